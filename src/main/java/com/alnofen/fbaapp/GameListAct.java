/*
 * Shows the folders and ROM files under currentPath as a list and opens either a detail screen or
 * the emulator for the chosen row. loadGameList and scanGames each show a progress dialog and
 * start a worker thread. buildGameList rebuilds gameItems, with one map per row keyed GameThumb,
 * GameTitle, GameName and GamePath, and then posts message 0 to handler. refreshListView binds
 * those maps to the ListView. Row 0 is always the up-level entry, so a list of size 1 means
 * nothing was found. A translucent overlay TextView is added to the window in onCreate and removed
 * in onDestroy.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.waps.AppConnect;

import com.androidPRO.kof99evil.R;
import com.alnofen.fba.FbaActivity;
import com.alnofen.bluetooth.AppUtils;
import com.alnofen.util.FileEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity that lists the ROMs and folders under currentPath; as a StateSlotCallback its
 * loadStateFrom() launches the emulator with a state file.
 */
public class GameListAct extends Activity implements StateSlotCallback {
	private ListView gameListView;
	
	/**
	 * GameThumb holds either a drawable resource id or a decoded Bitmap; the other three keys hold
	 * strings, except that a folder whose listing fails has no GameName.
	 */
	ArrayList<HashMap<String, Object>> gameItems;
	
	/**
	 * The folder being listed; getParentPath and scanGames read it, and onPause and the exit menu
	 * item save it through AppConfig.saveConfig.
	 */
	String currentPath = null;
	/**
	 * Flipped by the sorting menu item and passed to AppUtils.listFiles on the next scan.
	 */
	boolean sortAscending;
	boolean fingerDown;
	boolean scrollStarted;
	/**
	 * Row that refreshListView scrolls to; an out-of-range value falls back to the last row.
	 */
	int selectedPosition;
	
	/**
	 * Maps a lower-cased ROM base name to a display title; filled by loadTitles and read only when
	 * AppConfig.titleMode is 1.
	 */
	HashMap<String, String> gameTitles;
	
    ProgressDialog progressDialog = null;
	FileEntry[] scannedFiles;
    ScrollHintState scrollHint = new ScrollHintState(this);
    TextView overlayText;
    private WindowManager windowManager;
    
    Button menuButton;
    /**
     * Row used by openGameDetail and loadStateFrom; it starts at -1 and must hold a valid
     * gameItems index before either is called.
     */
    int selectedIndex = -1;
    
    PopupWindow optionsPopup;
    
    private View rootView;
    private ListView popupList;
    private View popupView;
    private List<String> popupItems;
	
    /**
     * Filled from AppConnect config in initAppConnect; showBannerAd shows the banner only for the
     * exact string "true".
     */
    String adEnabled = "false";
    String adType = "0";    

	AdapterView.OnItemClickListener itemClickListener = 
			new GameListClickListener(this);
    AdapterView.OnItemLongClickListener itemLongClickListener = 
			new GameListLongClickListener( this);
	
    private Handler handler = new GameListHandler(this);
    

    /**
     * Builds the five-entry category popup on the first call and reuses it afterwards; each call
     * drops it down under parent and attaches a fresh ListModeClickListener to its list.
     */
    void showOptionsPopup(View parent) 
    {  
        if (null == optionsPopup) 
        {  
            LayoutInflater inflater = (LayoutInflater)  
                getSystemService(LAYOUT_INFLATER_SERVICE);  

            popupView = inflater.inflate(com.androidPRO.kof99evil.R.layout.game_catagory, null);  
            popupList = (ListView) popupView.findViewById(R.id.lv_list);  

            popupItems = new ArrayList<String>();  
            popupItems.add(getResources().getString(com.androidPRO.kof99evil.R.string.RomAll));
            popupItems.add(getResources().getString(com.androidPRO.kof99evil.R.string.RomSupport));
            popupItems.add(getResources().getString(com.androidPRO.kof99evil.R.string.RomMyFavor));
            popupItems.add(getResources().getString(com.androidPRO.kof99evil.R.string.RomSystem));
            popupItems.add(getResources().getString(com.androidPRO.kof99evil.R.string.RomGameType));

            StringListAdapter adapter = new StringListAdapter(this, popupItems);  
            popupList.setAdapter(adapter);  

            optionsPopup = new PopupWindow(popupView,  
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);  
        }

        optionsPopup.setFocusable(true);  
        optionsPopup.setOutsideTouchable(true); 
        // A background drawable is set so that the outside-touch setting takes effect and a tap
        // outside closes the popup.
        optionsPopup.setBackgroundDrawable(new BitmapDrawable());
        
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE); 
        int width = manager.getDefaultDisplay().getWidth();
        int popwidth = optionsPopup.getWidth();
        int xOff = width/2 - popwidth/2;

        optionsPopup.showAsDropDown(parent, 0, 0);
        popupList.setOnItemClickListener(new ListModeClickListener(this));
    }
	
	/**
	 * Appends rows to gameItems, first an up-level row whose GameName and GamePath are currentPath
	 * itself, then, in the array's order, one row per visible folder and one per file that
	 * AppConfig.isRom accepts; a null array yields only the up-level row.
	 */
	private void addGameItems(FileEntry[] files)
	{
		HashMap<String, Object> item = new HashMap<String, Object>();  
		item.put("GameThumb", R.drawable.updir);
		String lbl_parent = getResources().getString(com.androidPRO.kof99evil.R.string.upLevelDir);			
        item.put("GameTitle", lbl_parent);
        item.put("GameName", currentPath);
        item.put("GamePath", currentPath);
		gameItems.add(item);
		  
		if(files != null)
		{
			// Icons are decoded as if drawn for the 160 dpi default density and scaled to the
			// screen's density, so they keep the same physical size on every screen.
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inTargetDensity = getResources().getDisplayMetrics().densityDpi;
			opts.inDensity = DisplayMetrics.DENSITY_DEFAULT;
			
	 		for(FileEntry file : files)
			{
   		    	if (file.file.isDirectory() && !file.file.isHidden())
   		    	{
   		    		String filePath = file.file.getPath();
   		    		item = new HashMap<String, Object>();  
   		    		item.put("GameThumb", com.androidPRO.kof99evil.R.drawable.dir);
   	    			item.put("GameTitle", AppConfig.getTitle(filePath));
   	    			// list() can return null when the folder cannot be read, and then the row gets
   	    			// no file count.
   	    			if(file.file.list() != null)
   	    				item.put("GameName", "files:"+ file.file.list().length);
   		    		item.put("GamePath", filePath);
   		    		gameItems.add(item);
   		    	}
  		    	else if (file.file.isFile())
   		    	{
  		    		String filePath = file.file.getPath();
  		    		String fileSize = "";
  		    		// Both size tests are strict and keep one decimal: 1,572,864 bytes shows as
  		    		// 1.5 MB, 2,000 bytes gives 1.953 then round(19.53)/10 = 2.0 KB, and exactly
  		    		// 1,024 bytes shows as 1024 Bytes.
  		    		long fileLen = file.file.length();
  		    		if(fileLen > (1024*1024))
  		    		{
  		    			float mb = fileLen / (float)(1024*1024);
  		    			mb = Math.round(mb*10)/10.0f;
  		    			fileSize = "  (" + mb + " MB)";
  		    		}
  		    		else if(fileLen > 1024)
  		    		{
  		    			float kb = fileLen / (float)1024;
  		    			kb = Math.round(kb*10)/10.0f;
  		    			fileSize = "  (" + kb + " KB)";
  		    		}
  		    		else
  		    		{
  		    			fileSize = "  (" + fileLen + " Bytes)";
  		    		}

  		    		if(!AppConfig.isRom(filePath))
  		    			continue;
   		    		item = new HashMap<String, Object>();
   		    		String name = AppConfig.getBaseName(filePath).toLowerCase();
   		    		// Icon names are prefixed with "a" when they start with a digit
   		    		if(Character.isDigit(name.charAt(0)))
   		    			name = "a"+ name;   
   		    		
   		    		// The icon path is built from iconDir, the icon subfolder, the lower-cased
   		    		// base name and .ico, so a base name 1941 looks for icon/a1941.ico.
   		    		String icoPath = AppConfig.iconDir +"icon/"+ name +".ico";
   		    		Bitmap bmp = BitmapFactory.decodeFile(icoPath, opts);
   		    		// A missing or undecodable icon gives null, so the generic games drawable is
   		    		// used instead.
   		    		if(bmp != null)
   		    			item.put("GameThumb", bmp);
   		    		else 
   		    			item.put("GameThumb", com.androidPRO.kof99evil.R.drawable.games);
   		    		
   		    		String title = null;
   		    		// In title mode 1 a known name puts the mapped title on top and the file title
   		    		// with size below; an unknown name leaves title null and falls through to the
   		    		// default layout.
   		    		if(AppConfig.titleMode == 1){
   		    			title = gameTitles.get(AppConfig.getBaseName(filePath).toLowerCase());
   		    			if(title != null){
   			    			item.put("GameTitle", title);
   			    			item.put("GameName", AppConfig.getTitle(filePath)+ fileSize);
   		    			}
   		    		}
   		    		
   		    		if(title == null){   		    	
   	    	    		// .fba files show a fixed "fba game" label with the size instead of the
   	    	    		// file title.
   	    	    		if(filePath.endsWith(".fba")){
   	    	    			item.put("GameTitle", AppConfig.getBaseName(filePath));
   	    	    			item.put("GameName", "fba game"+ fileSize);
   	    	    		}
   	    	    		else{
   	    	    			item.put("GameTitle", AppConfig.getBaseName(filePath));
   	    	    			item.put("GameName", AppConfig.getTitle(filePath)+ fileSize);
   	    	    		}
   		    		}

					item.put("GamePath", filePath);
   		    		gameItems.add(item);
   		    	}
			}
		}
	}
	
    void buildGameList(FileEntry[] files)
    {
    	// A new list is created on each build, so rows from an earlier folder never carry over.
    	gameItems = new ArrayList<HashMap<String, Object>>();
    	if(files == null)
    	{
    		handler.sendEmptyMessage(0);
    	}

    	addGameItems(files);
    	handler.sendEmptyMessage(0);
    }

	@Override
	public boolean saveStateTo(String filepath) {
		// Saving a state is not handled from the list screen, so this always reports false.
		return false;
	}

    @Override
	public boolean loadStateFrom(String filepath) {
		HashMap<String, Object> item = gameItems.get(selectedIndex);
		String path = (String)item.get("GamePath");
  			
		Intent intent = new Intent();
		intent.setClass(GameListAct.this, FbaActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("romPath", path);
		bundle.putInt("startMode", 1);
		bundle.putString("statePath", filepath);
		intent.putExtras(bundle);
		GameListAct.this.startActivityForResult(intent, 0);
		return true;
	}

	/**
	 * The overlay window is neither touchable nor focusable, so touches still reach the list
	 * beneath it; windowManager is kept here because onDestroy needs it to remove the view.
	 */
	private void showOverlay()
    {
    	overlayText = (TextView) View.inflate(this, R.layout.overlay, null);
    	
    	windowManager = getWindowManager();  
    	LayoutParams wl = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
    			LayoutParams.TYPE_APPLICATION, LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_FOCUSABLE,
    			PixelFormat.TRANSLUCENT);
    	windowManager.addView(overlayText, wl);
    }

	/**
	 * Cuts at the last slash: /sdcard/roms gives /sdcard, /sdcard gives /, /sdcard/roms/ gives
	 * /sdcard/roms, and a path without a slash comes back unchanged.
	 */
	final String getParentPath()
	{
		int pos = currentPath.lastIndexOf('/');
		if(pos > 0) 
			return currentPath.substring(0, pos);
		else if(pos == 0)
			return "/";
		else
			return currentPath;
	}
	
	/**
	 * The folder is listed on the calling thread with the current sort order before the progress
	 * dialog appears; ReloadThread is then started with this activity.
	 */
	final void scanGames()
	{
		File file = new File(currentPath);
		scannedFiles = AppUtils.listFiles(file, sortAscending);
		progressDialog = ProgressDialog.show(this, (String)getResources().getText(R.string.prg_title),
    				(String)getResources().getText(R.string.prg_findgame), true);
		new ReloadThread(this).start();
	}
	
	final void refreshListView()
	{
		SimpleAdapter adapter = new GameListAdapter(this, this,
				gameItems,
                com.androidPRO.kof99evil.R.layout.file_row, 					
                new String[] { "GameThumb", "GameTitle", "GameName", "GamePath"},
                new int[] { R.id.GameThumb, R.id.GameTitle, R.id.GameName, R.id.GamePath});

	    adapter.setViewBinder(new BitmapViewBinder(this));
	    gameListView.setAdapter(adapter);
	    
		// With only the up-level row a no-files toast is shown. Otherwise selectedPosition is
		// restored, and if it is out of range the last row is selected, e.g. 40 on a 12-row list
		// selects row 11.
		if(gameItems.size() <= 1)
  			Toast.makeText(this, R.string.nofile_found_msg, Toast.LENGTH_SHORT).show();
		else if(selectedPosition >= 0 && selectedPosition < gameListView.getCount())
			gameListView.setSelection(selectedPosition);
		else if(gameListView.getCount() > 0)
			gameListView.setSelection(gameListView.getCount() - 1);
	}

    public void showBannerAd(){ 
        LinearLayout adLayout=(LinearLayout)findViewById(R.id.AdLinearLayout);   
        if(adEnabled.equals("true"))
        	AppConnect.getInstance(this).showBannerAd(this, adLayout); 
    } 

    
    /**
     * Reads a GBK text file into a fresh gameTitles map. Each trimmed line has the form key, one
     * character, value, one character, so kof99,"KOF 99" gives key kof99 and value KOF 99. Any
     * read error is printed, and the lines read so far stay in the map.
     */
    void loadTitles(String filepath) 	
	{
		gameTitles = new HashMap<String, String>();
        try
        {
            FileInputStream fin = new FileInputStream(filepath);
            InputStreamReader reader = new InputStreamReader(fin, "GBK");
            BufferedReader bufreader = new BufferedReader(reader);
            String line = bufreader.readLine();
            while(line != null)
            {
            	line = line.trim();
            	
            	int pos = line.indexOf(",");
            	// Skips lines without a comma, lines that start with one, and lines too short to
            	// leave at least one value character between the two skipped characters.
            	if(pos > 0 && pos+2 < line.length()-1)
            	{
            		String key = line.substring(0, pos);
            		String value = line.substring(pos+2, line.length()-1);
            		gameTitles.put(key, value);
            	}

            	line = bufreader.readLine();
            }
            bufreader.close();
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
	}
    
	/**
	 * The dialog is kept in progressDialog so that it can be dismissed once GameListLoader has
	 * finished.
	 */
	void loadGameList()
	{
  	   progressDialog = ProgressDialog.show(this, (String)getResources().getText(R.string.prg_title),
		    (String)getResources().getText(R.string.prg_findgame), true);
       new GameListLoader(this).start();
	}

	/**
	 * Registers with AppConnect and reads listad and adtype from its config, which default to
	 * "false" and "0".
	 */
	void initAppConnect()
	{
		AppConnect.getInstance("YOUR_WAPS_APP_ID","gfan",this);
	    adEnabled = AppConnect.getInstance(this).getConfig("listad", "false");
	    adType = AppConnect.getInstance(this).getConfig("adtype", "0");	
	}
	
	void closeAppConnect()
	{
		AppConnect.getInstance(this).close();   
	}

	/**
	 * Returns false without opening anything if the selected path no longer exists. Otherwise it
	 * opens GameDetail with the path, a title (GameName when GameTitle is empty) and startMode 0,
	 * then logs the open.
	 */
	public boolean openGameDetail()
	{
		HashMap<String, Object> item = gameItems.get(selectedIndex);
		String path = (String)item.get("GamePath");
  			
		File file = new File(path);
  		if(!file.exists())
  			return false;
  			
  		String title = (String)item.get("GameTitle");
  		if(title.equals(""))
  			title = (String)item.get("GameName"); 
  		
  		Intent intent = new Intent();
		intent.setClass(GameListAct.this, GameDetail.class);
		Bundle bundle = new Bundle();
		bundle.putString("romPath", path);
		bundle.putString("romTitle", title);
		bundle.putInt("startMode", 0);
		intent.putExtras(bundle);
		GameListAct.this.startActivityForResult(intent, 0);

  		AppConfig.logEvent("RomOpen:"+ path);
  		return true;
	}

    boolean hasSaveState(String filepath)
    {
    	// filepath is added as given between datDir and .dat, so kof99 checks datDir + kof99.dat.
    	String datPath = AppConfig.datDir + filepath+".dat";
    	File file = new File(datPath);
    	if(file.exists())
    		return true;
    	else
    		return false;
    }
    
    void showBoardTypeDialog()
    {
    	// The order matches the board id array that onCreate indexes with AppConfig.boardFilter.
    	String[] items = new String[]{
    			getResources().getString(R.string.BoardCPS1),
    			getResources().getString(R.string.BoardCPS2),
    			getResources().getString(R.string.BoardCPS3),
    			getResources().getString(R.string.BoardNEOGEO),
    			getResources().getString(R.string.BoardPGM),
    			getResources().getString(R.string.BoardOthers)};
    	
    	BoardTypeDialogListener listener = new BoardTypeDialogListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items, listener);
		
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show(); 
    }
    
    void showGenreDialog()
    {
    	// The order matches the genre id array that onCreate indexes with AppConfig.genreFilter.
    	String[] items = new String[]{
    			getResources().getString(R.string.TypeFight),
    			getResources().getString(R.string.TypeAction),
    			getResources().getString(R.string.TypeShoot),
    			getResources().getString(R.string.TypeSports),
    			getResources().getString(R.string.TypeCasual),
    			getResources().getString(R.string.TypeOthers)};
    	
    	GenreDialogListener listener = new GenreDialogListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items, listener);
		
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show(); 
    }
    
    void showMiscDialog()
    {
    	String[] items = new String[]{
    			getResources().getString(com.androidPRO.kof99evil.R.string.RomAddFavor),
    			getResources().getString(com.androidPRO.kof99evil.R.string.RomDelFavor),
    			getResources().getString(com.androidPRO.kof99evil.R.string.RomDelete)};
    	
    	// GameListOptionClickListener gets the index of the chosen action: add favorite, remove
    	// favorite or delete.
    	GameListOptionClickListener listener = new GameListOptionClickListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items, listener);
		
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show(); 
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        FbaApplication.getInstance().addActivity(this);
        
        // requestWindowFeature must run before setContentView, or the framework rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(com.androidPRO.kof99evil.R.layout.listview, null);
        setContentView(view);
        rootView = view;
        
        initAppConnect();
		showOverlay();

	    gameListView = (ListView)findViewById(R.id.filelist);
		gameListView.setLongClickable(true);
		gameListView.setOnItemClickListener(itemClickListener);
		gameListView.setOnItemLongClickListener(itemLongClickListener);
		gameListView.setOnScrollListener(new GameListScrollListener(this));
		gameListView.setOnTouchListener(new TouchFlagListener(this));

		// currentPath is set before loadGameList starts the loader thread.
		currentPath = AppConfig.getStartPath(this);
		loadGameList();
		AppConfig.initDirs(this);
				
		menuButton = (Button)findViewById(R.id.menuBtn);
		
		// sortMode picks the button label. Modes 3 and 4 index arrays by boardFilter and genreFilter,
		// which must stay in 0..5.
		if(AppConfig.sortMode == 0)
			menuButton.setText(com.androidPRO.kof99evil.R.string.RomAll);
		else if(AppConfig.sortMode == 1)
			menuButton.setText(com.androidPRO.kof99evil.R.string.RomSupport);
		else if(AppConfig.sortMode == 2)
			menuButton.setText(com.androidPRO.kof99evil.R.string.RomMyFavor);
		else if(AppConfig.sortMode == 3)
		{
			int[] ids = new int[]{R.string.BoardCPS1, R.string.BoardCPS2, R.string.BoardCPS3, 
					R.string.BoardNEOGEO, R.string.BoardPGM, R.string.BoardOthers};
			menuButton.setText(ids[AppConfig.boardFilter]);
		}
		else if(AppConfig.sortMode == 4)
		{
			int[] ids = new int[]{R.string.TypeFight, R.string.TypeAction, R.string.TypeShoot, 
					R.string.TypeSports, R.string.TypeCasual, R.string.TypeOthers};
			menuButton.setText(ids[AppConfig.genreFilter]);
		}
        
		menuButton.setOnClickListener(new ViewClickListener(this));
        
		showBannerAd(); 

		com.umeng.update.c.a(false);
		com.umeng.update.c.a(this);
	}
	
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(com.androidPRO.kof99evil.R.menu.main_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    protected  void onDestroy() {
        // Removes the overlay window that showOverlay added, so that it does not outlive the
        // activity.
        windowManager.removeView(overlayText);
        closeAppConnect();
    	super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back opens the options menu instead of closing the list. onKeyUp also swallows Back, so
    	// the default finish never runs and the exit item is the way out.
    	if(keyCode == KeyEvent.KEYCODE_BACK)
    	{
    		openOptionsMenu();
    		return true;
    	}
		return super.onKeyDown(keyCode, event);
	}

	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if(keyCode == KeyEvent.KEYCODE_BACK)
    		return true;
		return super.onKeyUp(keyCode, event);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	super.onOptionsItemSelected(item);
        switch (item.getItemId())
        {
        case R.id.sorting:
            // Flipping the order rescans the folder straight away with the new order.
            sortAscending = !sortAscending;
            scanGames();
			break;
        case R.id.setting:
        {
    		Intent intent = new Intent();
    		intent.setClass(this, OptionAct.class);
    		this.startActivity(intent);
        }
        	break;
        case R.id.about:
		{
			Intent intent = new Intent();			
			intent.setClass(this, HelpAct.class);
			this.startActivity(intent);
		}
			break;
        case R.id.exit:
        	// currentPath is saved before the application is asked to terminate. Every item is
        	// reported as handled by returning true.
        	AppConfig.saveConfig(this, currentPath);
        	FbaApplication.getInstance().onTerminate();
			break;
        default:
        }
        
        return true;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
    	super.onOptionsMenuClosed(menu);
    }
	
	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	return super.onPrepareOptionsMenu(menu);
    }
	
	@Override
	protected void onPause() {
		// Saves the config with currentPath each time the screen leaves the foreground.
		AppConfig.saveConfig(this, currentPath);
		super.onPause();
	}	 

    @Override
    protected void onResume() {    	
    	super.onResume();
    }
    
}
