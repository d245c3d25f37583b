/*
 * Builds and shows the load and save pickers for the current ROM's state slots. Each show method
 * rebuilds the slot rows by checking the files on disk and binds them with a SimpleAdapter and
 * StateRowViewBinder. It also wires the click and cancel listeners, which read stateItems,
 * stateExists and callback from this object. setCallback must be called before a dialog is used,
 * since the listeners pass the chosen path to the callback and unpause through it.
 */
package com.alnofen.fbaapp;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.SimpleAdapter;

import com.androidPRO.kof99evil.R;
import com.alnofen.fba.EmulatorControl;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Manages the 8 save-state slots for one ROM. A slot's file is statePath + romName + ".N", and its
 * preview image is that path + ".png".
 */
public class StateSlotManager{	
	Context context;
	String romName;
	EmulatorControl callback = null;
	/**
	 * One map per slot, keyed StateName, StatePath, StateImage and StateInfo; a row's list
	 * position is the slot number the listeners receive as which.
	 */
	ArrayList<HashMap<String, Object>> stateItems;
	/**
	 * Filled by buildStateSlots and read by StateLoadClickListener to decide whether a slot has a
	 * file to load.
	 */
	boolean[] stateExists = new boolean[8];
	
	public StateSlotManager(Context context, String romPath){
        this.context = context;        	
    	// romName becomes the prefix of every slot file name.
    	romName = AppConfig.getBaseName(romPath);  
    	AppConfig.log("romName:"+romName);    	
	}
	
	private void buildStateSlots(){
		
		stateItems = new ArrayList<HashMap<String, Object>>();
		String strState = (String) context.getResources().getText(R.string.state_name);
		String strStateNull = (String) context.getResources().getText(R.string.state_null_name);
		String path, imgPath;
		
		// For example, romName "kof99" and slot 2 give the paths "kof99.2" and "kof99.2.png" under
		// statePath.
		String base = AppConfig.statePath + romName +".";	
		for(int i=0; i<8; i++) {
			path = base +i;
			imgPath = base + i + ".png";
			Bitmap bm;
			HashMap<String, Object> map = new HashMap<String, Object>();
			File saveFile = new File(path);
			if(saveFile.exists()){
				Date date = new Date(saveFile.lastModified());
				bm = loadStateBitmap(imgPath);
				// Previews are scaled to 160 by 90 without filtering; a missing or undecodable
				// image leaves StateImage null.
				if(bm != null) bm = Bitmap.createScaledBitmap(bm, 160, 90, false);
				
				// Slot labels count from 1, so slot 0 shows as the state name followed by 1.
				map.put("StateName", strState + (i+1) );
				map.put("StatePath", path);
				map.put("StateImage", bm);
				map.put("StateInfo", date.toGMTString());
	
				stateExists[i] = true;
			}
			else{
				map.put("StateName", strStateNull);
				map.put("StatePath", path);
				// Empty slots store a drawable resource id, which StateRowViewBinder leaves to the
				// adapter's default image binding.
				map.put("StateImage", com.androidPRO.kof99evil.R.drawable.blank_state);
				map.put("StateInfo", "");		 
				
				stateExists[i] = false;
			}
			stateItems.add(map);
			Log.v("FBA", "statepath:" + path);
		}
	}

	/**
	 * Returns null when the file is absent or cannot be decoded; the stream is closed after
	 * decoding.
	 */
	public Bitmap loadStateBitmap(String path){
		Bitmap bm = null;
		FileInputStream is;
		try {
			is = new FileInputStream(path);
		} catch (FileNotFoundException e) {
			is = null;
			e.printStackTrace();
		}		
		if(is != null) {
			BufferedInputStream bis=new BufferedInputStream(is);
			bm = BitmapFactory.decodeStream(bis);
			try {
				bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bm;
	}
	
	public void showLoadStateDialog(){        
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.state_title1);
		final AlertDialog stateDialog;
		final SimpleAdapter stateAdapter;
		
		// Slots are rebuilt on every show, so the rows reflect files saved since the last dialog.
		buildStateSlots();
		stateAdapter = new SimpleAdapter(context,
				stateItems,
				R.layout.state_row,
				new String[] {"StateImage", "StateName", "StateInfo", "StatePath"},
				new int[] {R.id.StateImage, R.id.StateName, R.id.StateInfo, R.id.StatePath});
		stateAdapter.setViewBinder(new StateRowViewBinder(this));

		builder.setAdapter(stateAdapter, new StateLoadClickListener(this));
		stateDialog = builder.create();
		// Touching outside cancels the dialog, which runs the cancel listener and resumes the
		// game.
		stateDialog.setCanceledOnTouchOutside(true);			
		stateDialog.setOnCancelListener(new StateLoadCancelListener(this));
		stateDialog.show();
		
	}

	public void setCallback(EmulatorControl callback) {
		this.callback = callback;
	}	
	public void showSaveStateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.state_title2);
		final AlertDialog stateDialog;
		final SimpleAdapter stateAdapter;
		
		buildStateSlots();

		stateAdapter = new SimpleAdapter(context,
				stateItems,
				R.layout.state_row,
				new String[] {"StateImage", "StateName", "StateInfo", "StatePath"},
				new int[] {R.id.StateImage, R.id.StateName, R.id.StateInfo, R.id.StatePath});
		stateAdapter.setViewBinder(new StateRowViewBinder(this));

		builder.setAdapter(stateAdapter, new StateSaveClickListener(this));

		stateDialog = builder.create();				
		stateDialog.setCanceledOnTouchOutside(true);
		stateDialog.setOnCancelListener(new StateSaveCancelListener(this));
		stateDialog.show();
    }
	
	
}
