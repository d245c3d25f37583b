package com.alnofen.fbaapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidPRO.kof99evil.R;
import com.alnofen.bluetooth.BitmapScaler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Grid adapter for the thumbnails of save states or IPS patches; paths, labels and checked are
 * read by the same position, so labels and checked must be at least as long as paths.
 */
public class ThumbnailGridAdapter extends BaseAdapter{
    private GameDetail detail = null;
    private LayoutInflater inflater = null;  
    private List<String> paths = null; 
    String[] labels;
    boolean[] checked;
    /**
     * Mode 1 means patch thumbnails under the IPS folder, with caching and check marks; any
     * other mode treats each name as a path without the ".png" suffix.
     */
    int mode;

    public ThumbnailGridAdapter(GameDetail detail, List<String> paths, 
    						String[] labels, boolean[] checked, int mode) {
        this.detail = detail;
        this.paths = paths;
        this.labels = labels;
        this.checked = checked;      
        this.mode = mode;
        inflater = LayoutInflater.from(detail);
    }
	@Override
	public int getCount() {
		return this.paths.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed; getView reads paths, labels and checked directly by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row has id 0, so callers must go by position.
		return 0;
	}

	/**
	 * Reuses the row's ViewHolder through the view tag, so the row layout must contain item_image,
	 * item_text and item_check.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;  
        if (convertView == null) {  
            holder = new ViewHolder();    
            // Inflated with a null parent, so the root's layout parameters from the layout file
            // are not applied.
            convertView = inflater.inflate(com.androidPRO.kof99evil.R.layout.item_grid_check, null);
    		holder.image = (ImageView) convertView.findViewById(R.id.item_image);
    		holder.text = (TextView) convertView.findViewById(R.id.item_text);
    		holder.check = (TextView) convertView.findViewById(R.id.item_check);
            convertView.setTag(holder);  
        } else {  
            holder = (ViewHolder) convertView.getTag();  
        }  		
        // The name is also the cache key in mode 1.
        String name = paths.get(position);
        Bitmap bitmap = loadThumbnail(name, position);
        
        holder.image.setImageBitmap(bitmap);
        // Only mode 1 fills the shared cache, so other modes decode and scale again on every bind.
        if(mode==1){  
        	// Later binds of the same name in mode 1 take the cached bitmap and skip decoding and
        	// scaling.
        	GameDetail.bitmapCache.put(name,  bitmap);
        }
			
    	// labels must have an entry for each position; a shorter array throws
    	// ArrayIndexOutOfBoundsException.
    	holder.text.setText(labels[position]);
        // Check marks are only updated in mode 1; other modes leave whatever drawable the recycled
        // view already had.
        if(mode==1){  
        	// In mode 1, checked must cover every position as well.
        	if(checked[position])
           	 	holder.check.setCompoundDrawablesWithIntrinsicBounds(detail.checkMark, null, null, null);
           	else holder.check.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return convertView;
	}
	
	/**
	 * The size handed to BitmapScaler for every decoded or placeholder image.
	 */
	private final int thumb_width = 192;
	private final int thumb_height = 112;
	
	
	/**
	 * Returns the cached bitmap when one exists; otherwise it loads the PNG or the placeholder and
	 * scales it to 192x112.
	 */
	private Bitmap loadThumbnail(String name, int position){
		Bitmap bitmap;
        bitmap = GameDetail.bitmapCache.get(name);
        if(bitmap!=null){
			// A cache hit prints the name and returns the cached bitmap as it is, without scaling.
			System.out.println(name);
		} 
		else{
	        String path;
        	
        	if(mode==1){
        		String romdir = AppConfig.getBaseName(detail.romPath);
            	String utf_name = AppConfig.getBaseName(name);    		 
            	// For example, romPath ".../kof98.zip" and patch ".../kof98/boss.dat" give ipsDir +
            	// "kof98/boss.png", since getBaseName strips the directory and extension.
            	path = AppConfig.ipsDir + romdir +"/" + utf_name +".png";    	
        	}else{
        		// For example, "saves/slot1" gives "saves/slot1.png".
        		path = name + ".png";
        	}
        	// The exists check only chooses between the file and the placeholder. A file that
        	// cannot be opened or decoded still reaches the scaler with a null bitmap.
        	if(new File(path).exists()){            		
    			// try-with-resources closes the stream once decoding is done.
    			try (FileInputStream in = new FileInputStream(path)) {
    				// If decoding fails this stays null, and the null is passed on to the scaler.
    				bitmap = BitmapFactory.decodeFileDescriptor(in.getFD());
    			} catch (FileNotFoundException e) {
    				// Errors are only printed, and bitmap keeps its null value.
    				e.printStackTrace();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
        	}
        	else{
        		// placeholder when no thumbnail file exists
        		bitmap = BitmapFactory.decodeResource(detail.getResources(),
        				com.androidPRO.kof99evil.R.drawable.no_pic);   
                 
        	}
        	// Both the file image and the placeholder are scaled to 192x112.
        	bitmap = BitmapScaler.scale(bitmap, thumb_width, thumb_height);
			
        }						        
		
		return bitmap;
	}

}
