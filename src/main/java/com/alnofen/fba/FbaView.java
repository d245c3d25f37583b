/*
 * Shows emulator frames on a SurfaceView and drives the native FbaEmu core as the activity's
 * EmulatorControl. Once the surface exists, a render thread executes run(). In single-threaded
 * mode that thread steps the core and draws each frame. In multi-threaded mode a FrameStepThread
 * is also started, and run() only draws. Requests from the UI side to load or save state, or to
 * take a screenshot, are stored in pendingAction (with statePath) and carried out on the frame
 * threads. frameBitmap holds the latest frame and is locked on itself while the core fills it.
 * destRect places that bitmap on screen according to the screen mode.
 */
package com.alnofen.fba;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alnofen.bluetooth.FrameSync;
import com.alnofen.fbaapp.AppConfig;
import com.alnofen.fbaapp.GameSettings;
import com.alnofen.fbaapp.StateSlotManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FbaView extends SurfaceView
        implements SurfaceHolder.Callback, EmulatorControl, Runnable {
	
	/**
	 * Default size until openRom or resumeLastRom reads the real size from FbaEmu.
	 */
	private int videoWidth = 320;
	private int videoHeight = 240;
	
	/**
	 * Starts true; frames advance only after a ROM is loaded and setPaused(false) is called.
	 */
	private boolean paused = true;
	private boolean romLoaded = false;
	SurfaceHolder holder = null;
	/**
	 * Volatile because the frame threads poll it in their loops while the UI thread clears it.
	 */
	volatile boolean running;
	
	private long frameTimer = 0L;
	/**
	 * Number of coming draws that first clear the whole canvas to black; reset() sets it to 4.
	 */
	private int blackFrames = 0;
	
	FbaActivity activity;
	private Bitmap frameBitmap;
	private Rect destRect;
	private Paint paint;	

	/**
	 * Only the value 2 lets the core advance and live frames be copied; it is set by
	 * setFrameLimit.
	 */
	private int controlMode = 0;	
	
	/**
	 * Set by openRom and consumed by drawFrame, so destRect is recomputed on the render thread
	 * with the new video size.
	 */
	private boolean pendingLayout;

	private boolean stopRequested = false;	
	
	private Thread renderThread;
	private Thread workerThread;
	
	/**
	 * View size from onSizeChanged; updateDestRect sizes every mode from these values.
	 */
	int width;
	int height;
	
	FrameSync frameSync = new FrameSync();
	
	public FbaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (FbaActivity) context;		
	}

	public FbaView(Context context) {		
		super(context);

		activity = (FbaActivity) context;
		setupView();

	}
	
	public void setupView()
	{

		holder = this.getHolder();
		holder.setFormat(PixelFormat.RGB_565);
		holder.addCallback(this);
		
		// More than one thread selects multi-threaded mode. That choice decides the argument to
		// FbaEmu.init and whether surfaceCreated starts a second thread.
		if(AppConfig.threadCount > 1)
		{
			AppConfig.multiThreaded = true;
		}
		else
		{
			AppConfig.multiThreaded = false;
		}
		

		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.requestFocus();
		
		paint = new Paint();
		if(AppConfig.highGlQuality == true){			
			paint.setFilterBitmap(true);//使用双线性过滤来改进放大的纹围...消耗多一些性能
		}else{
			paint.setFilterBitmap(false);
		}

		initEmu();

		frameTimer = 0;
		blackFrames = 0;
	}

	private void drawFrame(boolean forcePaint) {
		if (romLoaded == false)
			return;
		
		// lockCanvas returns null while the surface is unavailable; the frame is then skipped
		// without posting.
		Canvas canvas = holder.lockCanvas();

		if (canvas != null) {
			
			if(pendingLayout)
			{
				updateDestRect();
				if(AppConfig.stopOnRedraw){
					activity.schedulePadRedraw();
				}
				pendingLayout = false;
			}
			
			// The black fill wipes leftovers outside destRect after a layout change, since the
			// bitmap covers only part of the canvas.
			if(blackFrames > 0)
			{
				canvas.drawColor(Color.BLACK);
				blackFrames--;
			}
			
			// Only a running, unpaused core writes a new frame; otherwise the last frame is
			// redrawn over black.
			if (controlMode == 2 && paused == false)
			{
				// Locking the bitmap keeps a state save in stepFrame from writing a PNG while the
				// core fills it.
				synchronized (frameBitmap) {
					FbaEmu.drawBmp(frameBitmap);
				}
		        canvas.drawBitmap(frameBitmap, null, destRect, paint);
			}
			else
			{
				canvas.drawColor(Color.BLACK);
		        canvas.drawBitmap(frameBitmap, null, destRect,
		        		paint);
			}
			holder.unlockCanvasAndPost(canvas);
		}
	}

	/**
	 * Computes destRect from width, height and GameSettings.screenMode, centring the image. Modes
	 * 3 and 4 fix one side to the view: in landscape a 720-pixel-high view gives a 540-wide rect
	 * for mode 3.
	 */
	private void updateDestRect() {
		if(AppConfig.landscape) // landscape
		{
			if(GameSettings.screenMode == 1) // full screen
			{
				destRect = new Rect(0, 0, width, height);
			}
			else
			if(GameSettings.screenMode == 2) // real size
			{
				int h = videoHeight;
				int w = videoWidth;
				int x =  (width - w) / 2;
				int y = (height - h) / 2;
				destRect = new Rect(x, y, x + w, y + h);
			}
			else
			if(GameSettings.screenMode == 3) // 3:4
			{
				int h = height;
				int w = height * 3 / 4;
				int x = (width - w) / 2;
				int y = (height - h) / 2;
				destRect = new Rect(x, y, x + w, y + h);
			}
			else
			if(GameSettings.screenMode == 4) // 4:3
			{
				int h = height;
				int w = height * 4 / 3;
				int x = (width - w) / 2;
				int y = (height - h) / 2;
				destRect = new Rect(x, y, x + w, y + h);
			}
			else // original ratio
			{
				int w, h;
				// Cross-multiplied aspect test: with video 320x240 and a 1280x720 view, 230400 is
				// not greater than 307200. So h=720, w=960, x=160 and y=0, giving
				// Rect(160,0,1120,720).
				if ((videoWidth * height) > (videoHeight * width)) {
					w = width;
					h = (width * videoHeight) / videoWidth;
				} else {
					h = height;
					w = (height * videoWidth) / videoHeight;
				}
				int x = (width - w) / 2;
				int y = (height - h) / 2;
				destRect = new Rect(x, y, x + w, y + h);
			}
		}
		else // portrait
		{
			if(GameSettings.screenMode == 1) // full screen
			{
				destRect = new Rect(0, 0, width, height);
			}
			else
			if(GameSettings.screenMode == 2) // real size
			{
				int h = videoHeight;
				int w = videoWidth;
				int x =  (width - w) / 2;
				int y = (height - h) / 2;
				destRect = new Rect(x, y, x + w, y + h);
			}
			else
			if(GameSettings.screenMode == 3) // 3:4
			{
				int w = width;
				int h = width * 4 / 3;
				int x = (width - w) / 2;
				int y = (height - h) / 2;
				destRect = new Rect(x, y, x + w, y + h);
			}
			else
			if(GameSettings.screenMode == 4) // 4:3
			{
				int w = width;
				int h = width * 3 / 4;
				int x = (width - w) / 2;
				int y = (height - h) / 2;
				destRect = new Rect(x, y, x + w, y + h);
			}
			else  // original ratio
			{
				// Portrait original ratio always fills the width: a 720-wide view with 320x240
				// video gives h=540, centred vertically.
				int w, h;
				w = width;
				h = (width * videoHeight) / videoWidth;
				int x = (width - w) / 2;
				int y = (height - h) / 2;
				destRect = new Rect(x, y, x + w, y + h);				
			}
		}
	}
	/**
	 * Writes the bitmap as a PNG and returns 0, or -1 if the file cannot be created, opened or
	 * closed. A failed flush is only logged.
	 */
	public int saveBitmap(Bitmap b,String strFileName, int width,int height) {		
		File myCaptureFile = new File(strFileName);
		Bitmap bitmap = b;
		try {
			myCaptureFile.createNewFile();
		} catch (IOException e) {			
			e.printStackTrace();
			return -1;
		}
        FileOutputStream out;
		try {
			out = new FileOutputStream(myCaptureFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return -1;
		}
		// With both sizes positive the image is scaled first; 0,0 keeps the bitmap's own size.
		if(width>0 && height>0){
			bitmap = Bitmap.createScaledBitmap(b, width, height, true);				
		}
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		try {
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}
		
	@Override
	public int openRom(String path) {
		// Any loaded ROM is unloaded first, so on a load error no ROM is left loaded and -1 paths
		// are cleared.
		unloadRom();		
		int error = FbaEmu.loadRom(path);		
		if (error == 0) {

			if (AppConfig.soundEnabled) {
				FbaEmu.setSoundEnable(1);
			} else {
				FbaEmu.setSoundEnable(0);
			}
			
			videoWidth = FbaEmu.getVideoWidth();
			videoHeight = FbaEmu.getVideoHeight();
			
			AppConfig.log("video size:" + videoWidth + " " + videoHeight);
			
			// The bitmap is made again when a ROM's video size differs from the one it has.
			if (frameBitmap == null || frameBitmap.getWidth() != videoWidth || frameBitmap.getHeight() != videoHeight) {
				frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight,
						Bitmap.Config.RGB_565);
			}
			
			frameBitmap.eraseColor(Color.BLACK);
			romLoaded = true;
			running = true;			
			
			AppConfig.currentRomPath = path;						
			GameSettings.inputFlags = FbaEmu.getRomInfo("", 0);	
			
			// The new video size only takes effect on screen at the next drawFrame.
			pendingLayout = true;

			AppConfig.log("emuLoadrom:"+ path+ error);
		}
		
		return error;
	}	
	
	@Override
	public void restart() {
		AppConfig.log("onRestart");
		// currentRomPath is read as the argument before openRom's unloadRom clears it; a
		// successful load sets it again.
		stopRequested = false;
		setPaused(true);
		openRom(AppConfig.currentRomPath);
		setPaused(false);
	}	
	
	@Override
	public void setFrameLimit(int limit) {		
		// In mode 2 the key maps for both players are handed to the core as well.
		controlMode = limit;
		if(controlMode == 2)
		{
			FbaEmu.setControl(FbaEmu.keyMapP1, FbaEmu.keyMapP2);
		}
	}

	@Override
	public void setPaused(boolean pause) {
		
		// Requests are ignored until a ROM is loaded, so the view stays paused before then.
		if (romLoaded == false || stopRequested == true)
			return;		
		
		paused = pause;
		
		AppConfig.log("emuSetPause:" + pause);
	}
	
	@Override
	public int loadState(String fileName){
		int error = FbaEmu.loadState(fileName);
		AppConfig.log("emu_loadstate:" + error);
		return error;
	}	
	
	
	@Override
	public void launchLoadState() {
		AppConfig.log("onLoadState");
		stopRequested = false;
		setPaused(true);
		
		StateSlotManager dlg = new StateSlotManager(activity, AppConfig.currentRomPath);
		dlg.setCallback(this);
		dlg.showLoadStateDialog();
	}

	int flags = 0;
	
	@Override
	public void setInputFlags(int f) {
		flags = f;
	}
	
	@Override
	public void launchSaveState() {
		AppConfig.log("onSaveState");
		stopRequested = false;
		setPaused(true);
		StateSlotManager dlg = new StateSlotManager(activity, AppConfig.currentRomPath);
		dlg.setCallback(this);
        dlg.showSaveStateDialog();
	}

	@Override
	public boolean saveStateTo(String fileName) {
		AppConfig.log("GameSaveState:" + fileName);		
		stopRequested = false;

		// statePath is written before the volatile pendingAction, so a frame thread that sees the
		// action also sees the path. The save itself happens in the next unpaused frame.
		statePath = fileName;
		pendingAction = 2;
		return true;
	}

	@Override
	public void close() {
		AppConfig.log("onClose");
		// Wakes any thread waiting on frameLock so it can see running cleared.
		synchronized(frameLock){
			frameLock.notifyAll();
		}
		stopRequested = false;
		setPaused(true);
		
	    running = false;
	    try {
	    	if(renderThread != null)
				renderThread.join();
	    	if(workerThread != null)
				workerThread.join();	    	
	    	workerThread = null;
	    	renderThread = null;
		} catch (InterruptedException e) {			
			e.printStackTrace();
		}

		// The core is unloaded and shut down only after both threads have joined, so no thread is
		// still calling into it.
		unloadRom();
		deinitEmu();
		
		((Activity) getContext()).finish();
	}

	@Override
	public boolean loadStateFrom(String fileName) {	
		AppConfig.log("GameLoadState:" + fileName);		
		stopRequested = false;
		statePath = fileName;
		pendingAction = 1;
		return true;
	}
	
	public int initEmu() {
		int error = 0;
		if (AppConfig.multiThreaded) {
			error = FbaEmu.init(1);
		} else {
			error = FbaEmu.init(0);
		}
		running = true;
		paused = true;
		AppConfig.log("emu_init():" + error);
		return error;
	}
	
	String getScreenShotPath() {
		String picsFolder = AppConfig.screenshotDir;

		String romName = AppConfig.getBaseName(AppConfig.currentRomPath);

		String picpath = null;
		int i;
		// Tries names ending _0.png through _31.png and returns the first that doesn't exist, or
		// null when all 32 exist.
		for (i = 0; i < 32; picpath = null) {
			String testName = picsFolder + romName + "_" + i + ".png";
			File f = new File(testName);
			if (!f.exists()) {
				picpath = testName;
				AppConfig.log("picpath:" + picpath);
				break;
			}
			i++;
		}
		return picpath;
	}
	
	@Override
	public int resumeLastRom() {
		
		// Reads the size from the core without loading anything, so a core that already holds a
		// ROM can be shown again.
		videoWidth = FbaEmu.getVideoWidth();
		videoHeight = FbaEmu.getVideoHeight();
		
		AppConfig.log("video size:" + videoWidth + " " + videoHeight);
		
		if (frameBitmap == null) {
			frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight,
					Bitmap.Config.RGB_565);
		}
		frameBitmap.eraseColor(Color.BLACK);
		
		romLoaded = true;
		running = true;
		
		AppConfig.log("emuResumeLast");
		
		return 0;
	}	

	/**
	 * currentRomPath is cleared even when no ROM was loaded.
	 */
	public int unloadRom() {
		int ret = 0;
		if(romLoaded)
		{
			romLoaded = false;
			paused = true;
			ret = FbaEmu.unloadRom();
			AppConfig.log("emu_unload" + ret);
		}
		AppConfig.currentRomPath = "";
		return ret;
	}
	
	public int deinitEmu() {
		running = false;
		paused = true;
		int error = FbaEmu.deinit();
		AppConfig.log("emu_exit()" + error);
		return error;
	}
		
	/**
	 * 1 loads the state at statePath, 2 saves it along with a PNG, 3 takes a screenshot, and 0
	 * means nothing is pending. It is volatile because the UI side writes it and the frame threads
	 * read it.
	 */
	volatile int pendingAction = 0;
	String statePath;

	@Override
	public void reset() {
		if(romLoaded){
			if (AppConfig.soundEnabled) {
				FbaEmu.setSoundEnable(1);
			} else {
				FbaEmu.setSoundEnable(0);
			}
		}
		updateDestRect();
		// The next four draws clear the canvas before drawing, removing output from the old
		// layout.
		blackFrames = 4;
	}

	@Override
	public void saveScreenshot() {
		// The screenshot is taken by run() on the render thread after its next pass.
		pendingAction = 3;
	}
	
	/**
	 * Monitor that close() and the idle branch of stepFrame notify.
	 */
	final Object frameLock = new Object();
	
	/**
	 * Multi-threaded step: it advances the core by one frame but never draws; drawing is left to
	 * run().
	 */
	void stepFrame() {
		if (romLoaded && controlMode == 2 && !paused) {
			activity.pollInputState();
	        if(pendingAction == 1)
	        {
	        	FbaEmu.loadState(statePath);
	        	pendingAction = 0;
	        }
	        else	        	
	        if(pendingAction == 2)
	        {
	        	FbaEmu.saveState(statePath);
	        	getScreenShotPath();
	        	// the render thread copies frames into the bitmap under the same lock
	        	synchronized (frameBitmap) {
	    			saveBitmap(frameBitmap,statePath + ".png", 0, 0);
	        	}
	    		pendingAction = 0;
	        }
			FbaEmu.coreLoop(1);			
		}
		else
		{
			// While idle, it sleeps 20 ms per pass and then notifies frameLock, so the loop
			// doesn't spin.
			try {
				Thread.sleep(20L);
				synchronized(frameLock){
					frameLock.notify();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Single-threaded step: it polls input, applies any pending load or save, advances one frame,
	 * and draws it.
	 */
	void runFrame() {
				
		if (romLoaded && controlMode == 2 && !paused) {
			activity.pollInputState();
	        if(pendingAction == 1)
	        {
	        	FbaEmu.loadState(statePath);
	        	pendingAction = 0;
	        }
	        else	        	
	        if(pendingAction == 2)
	        {
	        	FbaEmu.saveState(statePath);
	        	
	    		saveBitmap(frameBitmap,statePath + ".png", 0, 0);
	    		pendingAction = 0;
	        }
			int update = FbaEmu.coreLoop(1);			
			
			// The frame is drawn only when the core reports an update and the activity allows
			// drawing.
			if(update == 1 && activity.drawsFrame())
			{
				drawFrame(false);
			}
		}
		else
		{
			// While idle it still redraws, so black frames and layout changes show, then sleeps 20
			// ms.
			drawFrame(false);
			try {
				Thread.sleep(20L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	width = w;
    	height = h;
    	
    	// Only with orientationMode 0 does the view's shape decide landscape; otherwise the
    	// configured value stays.
    	if(width > height){
        	if(AppConfig.orientationMode==0)
        		AppConfig.landscape = true;
        	updateDestRect();
    	}else{
        	if(AppConfig.orientationMode==0)
        		AppConfig.landscape = false;
        	updateDestRect();
    	}       
        super.onSizeChanged(w, h, oldw, oldh);
    }
	
	@Override
	public void run() {
		// Runs until running is cleared; the screenshot request is checked after every pass.
		while (running) {
			if(AppConfig.multiThreaded)
			{
				drawFrame(true);
			}
			else
			{
				runFrame();
			}
			if (pendingAction == 3) {
	        	String picFileName = getScreenShotPath();
	        	if (picFileName != null)
	        	{
	        		saveBitmap(frameBitmap,picFileName, 0, 0);
	        	}
	    		pendingAction = 0;
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Called on each surface creation; threads started here are joined in surfaceDestroyed.
		if(romLoaded)
		{
			running = true;
		}
		if(AppConfig.multiThreaded)
		{
			workerThread = new FrameStepThread(this);
			workerThread.start();			
		}
		renderThread = new Thread(this);
		renderThread.start();
		AppConfig.log("surfaceCreated()...");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		running = false;
		// The frame threads end before the surface goes, so none draws on it or outlives it.
		try {
			if (renderThread != null)
				renderThread.join();
			if (workerThread != null)
				workerThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		AppConfig.log("surfaceDestroyed()...");
	}
}
