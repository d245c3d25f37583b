/*
 * Hosts the native emulator in a SurfaceView and shows its frames through a private EGL context
 * using OpenGL ES 1 calls. surfaceCreated starts drawThread, which runs run(): it makes EGL
 * current on itself, so every GL call and buffer swap must stay on that thread, and it loops until
 * running drops. In single-threaded mode each pass calls emulateFrame to step the core and swap;
 * in multi-threaded mode it only redraws about every 10 ms, and a GameLoopThread is started as
 * well. UI-thread calls reach the loop through shared fields such as paused, romLoaded, emuState,
 * needsRedraw and stateRequest, so save, load and screenshot requests are queued and served
 * between frames.
 */
package com.alnofen.fba;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLU;
import android.util.AttributeSet;
import android.util.Log;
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

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the emulator through its own EGL context on drawThread; with threadCount above 1, a
 * separate GameLoopThread is started as well.
 */
public class FbaGLSurface extends SurfaceView implements SurfaceHolder.Callback, EmulatorControl, Runnable {
	/**
	 * EGL and GL handles, created and used only by the drawing thread inside run().
	 */
	GL10 gl;
	EGL10 egl;
	EGLDisplay eglDisplay;
	EGLSurface eglSurface;
	EGLContext eglContext;

	FbaActivity activity;
	int width, height;
	/**
	 * These defaults hold until openRom or resumeLastRom reads the real size from the core; the
	 * projection and viewport maths both divide by these values.
	 */
	private int videoWidth = 320;
	private int videoHeight = 240;

	private boolean paused = true;
	private boolean romLoaded = false;
	private Thread drawThread;
	private Thread gameThread;
	/**
	 * Raised by ROM loads, surface changes and reset. The next updateFrame rebuilds the projection
	 * and then clears the flag, because the GL context is current only on the drawing thread.
	 */
	private boolean needsRedraw;
	private Rect viewport;

	String saveStatePath;
	private boolean stateLocked = false;
	FrameSync frameSync = new FrameSync();
	private long lastTime = 0L;
	private int pendingFrames = 0;

	// 1 = load state, 2 = save state, 3 = screenshot
	volatile int stateRequest = 0;
	/**
	 * 2 is the only value for which frames are run and drawn; it is set through setFrameLimit.
	 */
	private int emuState = 0;
	int inputFlags = 0;
	/**
	 * runFrame's idle path notifies one waiter on this monitor, and close notifies all of them.
	 */
	final Object frameLock = new Object();
	/**
	 * Loop condition for run(); it is volatile so that a change made on the UI thread is seen by
	 * the drawing thread.
	 */
	volatile boolean running;

	/**
	 * This two-argument constructor does not call init(), so the surface callbacks and emulator
	 * start only once init() is called. The context must be an FbaActivity, or the cast throws.
	 */
	public FbaGLSurface(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		activity = (FbaActivity)context;
	}

	public FbaGLSurface(Context context) {
		super(context);
		activity = (FbaActivity)context;
		init();
	}

	/**
	 * Registers for surface callbacks, fixes the threading mode before any thread exists, takes
	 * focus so key input arrives, and initialises the core. It must run before the surface is
	 * created, or surfaceCreated is never delivered to this view.
	 */
	public void init()
	{
		getHolder().addCallback(this);

		getHolder().setType(SurfaceHolder.SURFACE_TYPE_GPU);

		// Decided once here; surfaceCreated and run() read multiThreaded, so a later change to
		// threadCount has no effect until init runs again.
		if (AppConfig.threadCount > 1)
			AppConfig.multiThreaded = true;
		else
			AppConfig.multiThreaded = false;

		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.requestFocus();

		initEmu();
		lastTime = 0;
		pendingFrames = 0;
		AppConfig.log("surface Initialise");
	}

	/**
	 * Builds an orthographic projection in which the size of the range, relative to the -0.5..0.5
	 * square, sets how large the image appears: a wider range shrinks the content along that axis.
	 */
	public void setupProjection(GL10 gl) {
		this.gl.glViewport(0, 0, width, height);
		gl.glClearColor(0f, 0f, 0f, 0);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();

		// Mode 1 maps the square onto the whole surface. Mode 2 widens the range by the ratio of
		// surface size to video size, so the square spans exactly videoWidth by videoHeight
		// pixels; for example, a 1280-wide surface with 320-wide video gives ±2.0.
		if (GameSettings.screenMode == 1) // stretch
			GLU.gluOrtho2D(gl, -.5f, .5f, -.5f, .5f);
		else if (GameSettings.screenMode == 2) // pixel perfect
			GLU.gluOrtho2D(gl, -0.5f * width / videoWidth, 0.5f * width
					/ videoWidth, -0.5f * height / videoHeight, 0.5f * height
					/ videoHeight);
		else if (GameSettings.screenMode == 4) {
			// Mode 4 at 1920x1080: the x range is ±1.5·1920/4320 = ±0.667, so the square spans
			// 1440x1080, a 4:3 box. In portrait the y range is narrowed instead.
			if (AppConfig.landscape) // 4:3
				GLU.gluOrtho2D(gl, -1.5f * width / (4 * height),
						1.5f * width / (4 * height), -0.5f, 0.5f);
			else
				GLU.gluOrtho2D(gl, -0.5f, 0.5f, -2.0f * height / (3 * width),
						2.0f * height / (3 * width));
		} else if (GameSettings.screenMode == 3) {
			// Mode 3 at 1920x1080: the x range is ±2·1920/3240 = ±1.185, so the square spans
			// 810x1080, which is 3:4.
			if (AppConfig.landscape) // 3:4 vertical
				GLU.gluOrtho2D(gl, -2.0f * width / (3 * height),
						2.0f * width / (3 * height), -0.5f, 0.5f);
			else
				GLU.gluOrtho2D(gl, -0.5f, 0.5f, -1.5f * height / (4 * width),
						1.5f * height / (4 * width));
		} else {
			// keep the video aspect ratio
			if (AppConfig.landscape) {
				// Compares the two aspect ratios by cross-multiplying. This is true when the video
				// is wider than the surface: for example, 448x224 on 1920x1080 gives 483840 >
				// 430080, a y range of ±0.5625 and an image of 1920x960.
				if (videoWidth * height > videoHeight * width)
				{
					GLU.gluOrtho2D(gl, -0.5f, 0.5f, -0.5f * videoWidth * height
							/ (videoHeight * width), 0.5f * videoWidth * height
							/ (videoHeight * width));
				} else {
					// The video is narrower than the surface, so the full height is used. For
					// example, 320x240 on 1920x1080 gives an x range of ±0.667 and an image of
					// 1440x1080.
					GLU.gluOrtho2D(gl, -0.5f * videoHeight * width
							/ (videoWidth * height), 0.5f * videoHeight * width
							/ (videoWidth * height), -0.5f, 0.5f);
				}
			} else {
				// Portrait always fills the width and lets the height follow the video ratio:
				// 320x240 on 1080x1920 gives a y range of ±1.185 and an image of 1080x810.
				GLU.gluOrtho2D(gl, -0.5f, 0.5f, -0.5f * videoWidth * height / (videoHeight * width), 0.5f * videoWidth * height / (videoHeight * width));
			}
		}

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

    /**
     * Logs the error and returns true when GL reports one; the label only marks the call site in
     * the log. glGetError reports one flag per call, so any further errors wait for later checks.
     */
    boolean checkGlError(GL10 gl, String info)
    {
        int error = gl.glGetError();
        if (error != 0)
        {
        	AppConfig.log("glerror:" + error + " at " + info);
            return true;
        }
        return false;
    }

    /**
     * Sets fixed state for 2D textured drawing and a default ±0.5 projection, which
     * setupProjection later replaces. It needs the context that initEgl made current on the same
     * thread.
     */
    private void initGl(GL10 gl)
	{
		String vendor = gl.glGetString(GL10.GL_VENDOR);
		AppConfig.log(vendor);
		String version = gl.glGetString(GL10.GL_VERSION);
		AppConfig.log(version);
		String extensions = gl.glGetString(GL10.GL_EXTENSIONS);
		AppConfig.log(extensions);

		gl.glDisable(GL10.GL_DITHER);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
		checkGlError(gl, "1");

		gl.glClearColor(0, 0, 0, 0);
		gl.glShadeModel(GL10.GL_FLAT);
		checkGlError(gl, "12");

		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		checkGlError(gl, "13");

		gl.glDisable(GL10.GL_BLEND);
		checkGlError(gl, "2");

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluOrtho2D(gl, -.5f, .5f, -.5f, .5f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		checkGlError(gl, "3");

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT); // init buffers once

	}

    /**
     * Asks for a 16-bit RGB 5-6-5 config with no depth buffer, takes the first match, and makes a
     * window surface on this view current on the calling thread. Errors are logged, not thrown,
     * and the method returns true on every path.
     */
    private boolean initEgl()
	{
		egl = (EGL10) EGLContext.getEGL();
		eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		int version[] = new int[2];
		egl.eglInitialize(eglDisplay, version);
		int[] config = new int[] { EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE,
				6, EGL10.EGL_BLUE_SIZE, 5, EGL10.EGL_DEPTH_SIZE, 0,
				EGL10.EGL_NONE };
		EGLConfig[] configsArray = new EGLConfig[1];
		int[] numConfigArray = new int[1];
		egl.eglChooseConfig(eglDisplay, config, configsArray, 1, numConfigArray);
		EGLConfig eglConfig = configsArray[0];
		eglContext = egl.eglCreateContext(eglDisplay, eglConfig,
				EGL10.EGL_NO_CONTEXT, null);
		eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig,
				this.getHolder(), null);
		// Binding is per thread, which is why all GL calls and eglSwapBuffers in this class run
		// inside run().
		egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
		gl = (GL10) eglContext.getGL();
		int error = egl.eglGetError();
		if (error != EGL10.EGL_SUCCESS) {
			AppConfig.log("egl error:" + error);
		}

		return true;
	}

	/**
	 * Unbinds the context before destroying the surface and context, then terminates the display;
	 * run() calls this on exit, from the same thread that created them.
	 */
	private void releaseEgl()
	{
		egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE,
				EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		egl.eglDestroySurface(eglDisplay, eglSurface);
		egl.eglDestroyContext(eglDisplay, eglContext);
		egl.eglTerminate(eglDisplay);
	}

	/**
	 * Computes a pixel Rect for the image from the same screenMode cases as setupProjection,
	 * centring it by halving the leftover space. Landscape fits the image to the height, and
	 * portrait fits it to the width.
	 */
	private void updateViewport()
	{
		if (AppConfig.landscape) {
			if (GameSettings.screenMode == 1) // stretch
			{
				viewport = new Rect(0, 0, width, height);
			} else if (GameSettings.screenMode == 2) // pixel perfect
			{
				// width > height here
				int h = videoHeight;
				int w = videoWidth;
				// 320x240 video on 1920x1080 gives x 800 and y 420, so the rect runs from 800,420
				// to 1120,660.
				int x = (width - w) / 2;
				int y = (height - h) / 2;
				viewport = new Rect(x, y, x + w, y + h);
			} else if (GameSettings.screenMode == 3) // 3:4
			{
				int h = height;
				int w = 3 * height / 4;
				int x = (width - w) / 2;
				int y = (height - h) / 2;
				viewport = new Rect(x, y, x + w, y + h);
			} else if (GameSettings.screenMode == 4) // 4:3
			{
				int h = height;
				// 1920x1080 gives w = 1440 and x = 240, so the rect runs from 240,0 to 1680,1080.
				int w = 4 * height / 3;
				int x = (width - w) / 2;
				int y = (height - h) / 2;
				viewport = new Rect(x, y, x + w, y + h);
			} else // aspect
			{
				int h = height;
				// Width follows the video ratio from the full height: 320x240 video at 1080 high
				// gives 1440.
				int w = h * videoWidth / videoHeight;
				int x = (width - w) / 2;
				int y = (height - h) / 2;
				viewport = new Rect(x, y, x + w, y + h);
			}
		} else {
			if (GameSettings.screenMode == 1) // stretch
			{
				viewport = new Rect(0, 0, width, height);
			} else if (GameSettings.screenMode == 2) // pixel perfect
			{
				// width < height here
				int h = videoHeight;
				int w = videoWidth;
				int x = (width - w) / 2;
				int y = (height - h) / 2;
				viewport = new Rect(x, y, x + w, y + h);
			} else if (GameSettings.screenMode == 3) // 3:4
			{
				int w = width;
				// Portrait 3:4 at 1080x1920: h is 1440, and y is (1920 − 1440) / 2 = 240.
				int h = 4 * w / 3;
				int x = (width - w) / 2;
				int y = (height - h) / 2;
				viewport = new Rect(x, y, x + w, y + h);
			} else if (GameSettings.screenMode == 4) // 4:3
			{
				int w = width;
				int h = 3 * w / 4;
				int x = (width - w) / 2;
				int y = (height - h) / 2;
				viewport = new Rect(x, y, x + w, y + h);
			} else // aspect
			{
				int w = width;
				// 320x240 video at 1080 wide gives h 810 and y 555.
				int h = w * videoHeight / videoWidth;
				int x = (width - w) / 2;
				int y = (height - h) / 2;
				viewport = new Rect(x, y, x + w, y + h);
			}
		}
	}

	/**
	 * Rebuilds the projection first if it is flagged. It clears and draws the core frame only
	 * while a ROM is loaded, emuState is 2 and play is unpaused; otherwise the buffer keeps its
	 * contents, and the caller's swap shows them again.
	 */
	private void updateFrame(GL10 gl, boolean force)
	{
		if (needsRedraw){
			setupProjection(gl);
			if (AppConfig.stopOnRedraw)
			{
                // With stopOnRedraw set, each projection rebuild also asks the activity to redraw
                // its pad.
                activity.schedulePadRedraw();
            }
			needsRedraw = false;
		}
		if (romLoaded && emuState == 2 && !paused)
		{
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			FbaEmu.drawGL();
		}
	}

	/**
	 * Reapplies the sound setting to a loaded ROM, recomputes the viewport, and flags the drawing
	 * thread to rebuild its projection on the next frame.
	 */
	@Override
	public void reset() {
		if (romLoaded)
		{
			if (AppConfig.soundEnabled)
				FbaEmu.setSoundEnable(1);
			else
				FbaEmu.setSoundEnable(0);
		}
		updateViewport();
		pendingFrames = 4;
		needsRedraw = true;
	}

	/**
	 * Starts the core in the mode chosen in init (1 for multi-threaded, 0 for single) and applies
	 * the GL quality setting. It leaves the view running but paused and returns the core's result.
	 */
	public int initEmu() {
		int iret;

		if (AppConfig.multiThreaded)
			iret = FbaEmu.init(1);
		else
			iret = FbaEmu.init(0);

		if (AppConfig.highGlQuality)
			FbaEmu.setGLQuality(1);
		else
			FbaEmu.setGLQuality(0);

		running = true;
		paused = true;
		AppConfig.log("emu_init():" + iret);
		return iret;
	}

	/**
	 * close joins the threads before calling this, so no frame is still inside the core when
	 * deinit runs.
	 */
	public int deinitEmu() {
        running = false;
		paused = true;
		int iret = FbaEmu.deinit();
		AppConfig.log("emu_exit()" + iret);
		return iret;
	}

	@Override
	public int openRom(String filename)
	{
		int iret;
        // Unloading first also clears currentRomPath, so restart's argument has already been read
        // before this point.
        unloadGame();
		iret = FbaEmu.loadRom(filename);
		// 0 means success; on any other result romLoaded stays false and currentRomPath stays
		// empty.
		if (iret == 0)
		{
			if (AppConfig.soundEnabled)
				FbaEmu.setSoundEnable(1);
			else
				FbaEmu.setSoundEnable(0);

			// The new size feeds setupProjection, and needsRedraw makes the drawing thread apply
			// it on the next frame.
			videoWidth = FbaEmu.getVideoWidth();
			videoHeight = FbaEmu.getVideoHeight();
			Log.d("debug", "video size:" + videoWidth + " " + videoHeight);
			needsRedraw = true;

			romLoaded = true;
            running = true;
			AppConfig.currentRomPath = filename;
			GameSettings.inputFlags = FbaEmu.getRomInfo("", 0);
			AppConfig.log("emuLoadrom:" + filename + iret);
		}
		return iret;
	}

	/**
	 * Marks a ROM as loaded without calling loadRom, so it relies on the core already holding one.
	 * It only refreshes the video size and always returns 0.
	 */
	@Override
	public int resumeLastRom()
	{
		videoWidth = FbaEmu.getVideoWidth();
		videoHeight = FbaEmu.getVideoHeight();

		AppConfig.log("video size:" + videoWidth + " " + videoHeight);
		romLoaded = true;
        running = true;
		AppConfig.log("emuResumeLast");
		return 0;
	}

	/**
	 * Unloads only when a ROM is marked loaded, and returns 0 otherwise; currentRomPath is cleared
	 * in both cases.
	 */
	public int unloadGame() {
		int iret = 0;

		if (romLoaded) {
			romLoaded = false;
			paused = true;
			iret = FbaEmu.unloadRom();
			AppConfig.log("emu_unload" + iret);
		}
		AppConfig.currentRomPath = "";
		return iret;
	}

	/**
	 * Single-threaded frame step, called from run(). While playing, it polls input, serves a
	 * queued load or save between frames, advances the core, and swaps only when a new frame came
	 * back and the activity wants it drawn. When idle, it presents the current buffer and sleeps.
	 */
	void emulateFrame(GL10 gl)
	{
		if(romLoaded && emuState == 2 && !paused)
		{
			this.activity.pollInputState();
			if(this.stateRequest == 1){
				FbaEmu.loadState(saveStatePath);
				this.stateRequest = 0;
			}
			else if(this.stateRequest == 2){
				// A save also writes a thumbnail: the frame is read into an RGB 565 bitmap of the
				// video size and stored scaled to 320x180 under the state path plus .png.
				FbaEmu.saveState(saveStatePath);
				Bitmap bitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.RGB_565);
				FbaEmu.drawBmp(bitmap);
				this.saveBitmap(bitmap,this.saveStatePath+".png",320,180);
				bitmap.recycle();
				this.stateRequest = 0;
			}
			int drawFrame = FbaEmu.coreLoop(1);
			// A result of 1 means a new frame was produced; otherwise no swap happens, avoiding
			// repeats of stale frames; frame skip may leave one out.
			if(drawFrame == 1 && activity.drawsFrame())
			{
				updateFrame(gl, false);
				egl.eglSwapBuffers(eglDisplay, eglSurface);
			}
		}
		else
		{
			updateFrame(gl, false);
			egl.eglSwapBuffers(eglDisplay, eglSurface);
			try {
				// The 20 ms sleep limits the idle loop to about 50 passes a second.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * Does the same per-frame steps as emulateFrame but without GL drawing or a swap, so it needs
     * no EGL context.
     */
    void runFrame()
    {
        if(romLoaded && emuState == 2 && !paused)
        {
            this.activity.pollInputState();
			if(this.stateRequest == 1){
                FbaEmu.loadState(saveStatePath);
                this.stateRequest = 0;
            }
			else if(this.stateRequest == 2){
                FbaEmu.saveState(saveStatePath);
				Bitmap bitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.RGB_565);
                FbaEmu.drawBmp(bitmap);
				this.saveBitmap(bitmap,this.saveStatePath+".png",320,180);
                bitmap.recycle();
				this.stateRequest = 0;
			}

			FbaEmu.coreLoop(1);
        }
        else
        {
			try {
				Thread.sleep(20);
				// After the idle sleep, wakes one thread waiting on frameLock, if there is one.
				synchronized (frameLock) {
                    frameLock.notify();
                }
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
    }

	/**
	 * Stores the state that every frame path checks; only 2 lets frames run, and entering 2 also
	 * sends keyMapP1 and keyMapP2 to the core.
	 */
	@Override
	public void setFrameLimit(int flag)
	{
		emuState = flag;
		if(flag == 2)
			FbaEmu.setControl(FbaEmu.keyMapP1, FbaEmu.keyMapP2);
	}

	@Override
	public void setInputFlags(int flags) { this.inputFlags = flags; }

	/**
	 * Shuts down in order: wake frameLock waiters, stop and pause, join both threads, unload the
	 * ROM, deinit the core, then finish the activity. Joining first means no thread is inside a
	 * core call during the unload.
	 */
	@Override
	public void close() {
		AppConfig.log("onClose");
		synchronized (frameLock) {
            frameLock.notifyAll();
        }

        // Cleared first so that the setPaused call below is not ignored.
        stateLocked = false;
		this.setPaused(true);
		this.running = false;

		try {
            if(drawThread != null) drawThread.join();
            if(gameThread != null) gameThread.join();
            gameThread = null;
            drawThread = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.unloadGame();
		this.deinitEmu();
		((Activity)this.getContext()).finish();

	}

	/**
	 * Unlike loadStateFrom, this loads at once on the caller's thread and returns the core's
	 * result.
	 */
	@Override
	public int loadState(String path) {
		int error = FbaEmu.loadState(path);
		AppConfig.log("emu_loadstate:" + error);
		return error;
	}

	/**
	 * Reloads the ROM at currentRomPath and unpauses. If the load fails, romLoaded is false, so
	 * setPaused(false) is ignored and play stays paused.
	 */
	@Override
	public void restart()
	{
		AppConfig.log("onRestart");
		this.stateLocked = false;
		this.setPaused(true);
		this.openRom(AppConfig.currentRomPath);
		this.setPaused(false);
	}

	@Override
	public void launchLoadState() {
		// force pause emulator and menu
		AppConfig.log("onLoadState");
		this.stateLocked = false;
		this.setPaused(true);
		// The dialog receives this view as its callback.
		StateSlotManager gm = new StateSlotManager(activity, AppConfig.currentRomPath);
		gm.setCallback(this);
		gm.showLoadStateDialog();
	}

	@Override
	public void launchSaveState() {
		// force pause emulator and menu
		AppConfig.log("onSaveState");
		this.stateLocked = false;
		this.setPaused(true);
		StateSlotManager gm = new StateSlotManager(activity, AppConfig.currentRomPath);
		gm.setCallback(this);
		gm.showSaveStateDialog();
	}

	@Override
	public void saveScreenshot() {
		// Only queues the request; run() takes the screenshot after its current pass, whether or
		// not play is paused.
		this.stateRequest = 3;
	}

	@Override
	public boolean loadStateFrom(String path) {
        AppConfig.log("GameLoadState:" + path);
        this.stateLocked = false;
        this.saveStatePath = path;
        this.stateRequest = 1;
        return true;
	}

	@Override
	public boolean saveStateTo(String path) {
		AppConfig.log("GameSaveState:" + path);
		this.stateLocked = false;
		this.saveStatePath = path;
		this.stateRequest = 2;
		return true;
	}

	@Override
	public void setPaused(boolean flag) {
		if(romLoaded && !stateLocked){
			paused = flag;
			AppConfig.log("emuSetPause:" + flag);
		}
	}

	/**
	 * Writes the bitmap as a PNG, scaling it first only when both target sizes are positive; 0,0
	 * keeps the original size. Returns -1 if the file cannot be created or opened, and 0 once the
	 * stream closes without error, even if the flush failed and was only logged.
	 */
	public int saveBitmap(Bitmap bitmap,String path,int target_width,int target_height) {
		File file = new File(path);
		int iret = -1;
		try {
			// createNewFile returns false for a file that already exists, which is not treated as
			// an error; the stream below truncates that file.
			file.createNewFile();
		} catch (IOException e2) {
			e2.printStackTrace();
			return iret; // ioexception
		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return iret; // fileoutputstream file exception
		}
		Bitmap saveBitmap = bitmap;
		if(target_width > 0 && target_height > 0)
			saveBitmap = Bitmap.createScaledBitmap(bitmap, target_width, target_height, true);
		saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		try {
			fOut.close();
			iret = 0; // everything is ok
		} catch (IOException e3) {
			e3.printStackTrace();
		}
		return iret;
	}

	/**
	 * Picks the first unused name of the form screenshotDir + base name + _n.png for n from 0 to
	 * 31. For example, with game_0.png and game_1.png present, it returns the game_2.png path; it
	 * returns null when all 32 exist.
	 */
	String getScreenShotPath() {
		String gameshortname = AppConfig.getBaseName(AppConfig.currentRomPath);
		int min_screenshot = 0;
		int max_screenshot = 32;
		String screenshotPath = null;
		int index;
		for (index = min_screenshot; index < max_screenshot; index++) {
			screenshotPath = AppConfig.screenshotDir + gameshortname + "_" + index + ".png";
			File f1 = new File(screenshotPath);
			if (!f1.exists()) // the file not exist
				break;
		}
		if(index < max_screenshot) {
            AppConfig.log("picpath:" + screenshotPath);
            return screenshotPath;
        }
		return null;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;
		if (width > height) {
			if (AppConfig.orientationMode == 0)
				AppConfig.landscape = true;
			updateViewport();
		} else {
			if (AppConfig.orientationMode == 0)
				AppConfig.landscape = false;
			updateViewport();
		}
		AppConfig.log("onSizeChanged()...");
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int w, int h) {
		width = w;
		height = h;

		AppConfig.log("surfaceChanged()...");
		needsRedraw = true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0)
	{
        if(this.romLoaded) this.running = true;
		if(AppConfig.multiThreaded)
        {
            gameThread =  new GameLoopThread(this);
            gameThread.start();
        }
        drawThread = new Thread(this);
        drawThread.start();
		AppConfig.log("surfaceCreated()...");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		// EGL is released by run() when it returns, which happens before this returns.
		this.running = false;
		try {
            if(drawThread != null) drawThread.join();
            if(gameThread != null) gameThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
		AppConfig.log("surfaceDestroyed()...");
	}

	@Override
	public void run()
	{
		initEgl();
		initGl(gl);
		if (AppConfig.multiThreaded)
			FbaEmu.init(1);
		else
			FbaEmu.init(0);

		AppConfig.log("drawThread start");

		while (this.running)
		{
			if (AppConfig.multiThreaded)
			{
				updateFrame(gl, true);
				egl.eglSwapBuffers(eglDisplay, eglSurface);
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			else {// for non-glthread rendering
				emulateFrame(gl);
			}
			// The screenshot is the core's current frame at video size with no scaling. The
			// request is cleared even when no free file name is found.
			if (this.stateRequest == 3) {
				String path = getScreenShotPath();
				if (path != null) {
					Bitmap bitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.RGB_565);
					FbaEmu.drawBmp(bitmap);
					this.saveBitmap(bitmap, path, 0, 0);
					bitmap.recycle();
				}
				this.stateRequest = 0;
			}
		}

		AppConfig.log("drawThread end");
		releaseEgl();

	}

}
