/*
 * One skin image on the pad. It loads up to five bitmap frames from the assets or from a file, and
 * all of its drawables share one bounds rect derived from position and scale. The positioning
 * methods take a center or corner, clamp it where needed, derive the top-left as center minus
 * scaled half size, and reset the bounds. draw2 paints the current frame, or falls back to frame
 * 0.
 */
package com.alnofen.newinput;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class SkinButton {
	/**
	 * Slot 0 is the base image set by the constructor; slots 1 to 4 are filled by loadFrame.
	 */
	public final Bitmap[] bitmaps = new Bitmap[ 5 ];
	public final BitmapDrawable[] drawables = new BitmapDrawable[ 5 ];

	public int alpha = 255;
	public float scale = 1.0f;
	public int x = 0;
	public int y = 0;
	/**
	 * Kept as floats and derived from x, y and the scaled half size.
	 */
	public float centerX = 0;
	public float centerY = 0;
	/**
	 * GameOverlay invalidates just this rect to repaint the button.
	 */
	public Rect bounds = null;
	public int frame = 0;
	public final int width;
	public final int height;
	/**
	 * Unscaled and truncated; a width of 101 gives 50.
	 */
	public final int halfWidth;
	public final int halfHeight;

	public int buttonId = -1;
	public boolean visible = false;
	/**
	 * Starts true so the first draw includes the button.
	 */
	public boolean dirty = true;
        
        
	public SkinButton(Resources resources, String bitmapPath, boolean isAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
		// Scales from 240 dpi to the screen density: a 120 px image on a 480 dpi screen decodes to
		// 240 px.
		options.inDensity = 240;

		if(isAssetPath) {
			final AssetManager mgr = resources.getAssets();
			try {

				final InputStream is = mgr.open(bitmapPath);
				bitmaps[0] = BitmapFactory.decodeStream(is, null, options);

				is.close();
			} catch(Exception e1) {
				e1.printStackTrace();
			}
		} else {
			bitmaps[0] = BitmapFactory.decodeFile(bitmapPath, options);
		}

		drawables[0] = new BitmapDrawable(resources, bitmaps[0]);
		// A failed load leaves size 0, so the bounds collapse to a point, but a drawable is still
		// created.
		if(bitmaps[0] == null) {
			width = height = 0;
			Log.e("debug", "img:" +bitmapPath);
		} else {
			width = bitmaps[0].getWidth();
			height = bitmaps[0].getHeight();
		}

		halfWidth = (int)(width / 2.0f);
		halfHeight = (int)(height / 2.0f);

		bounds = new Rect();
		frame = 0;
	}

	public void loadFrame(int index, Resources resources, String bitmapPath, boolean isAssetPath) {
		// Slots past 4 are ignored.
		if(index >= drawables.length) return;

		if(isAssetPath) {
			AssetManager mgr = resources.getAssets();
			try {
				final InputStream is = mgr.open(bitmapPath);
				// Decoded without the density options, so this frame is not rescaled the way frame
				// 0 is.
				bitmaps[index] = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e) {
				Log.e("debug", "img:" + bitmapPath);
				e.printStackTrace();
			}
		} else {
			bitmaps[index] = BitmapFactory.decodeFile(bitmapPath);
		}

		// The new drawable keeps its default alpha and empty bounds until setAlpha2 or a
		// positioning call updates it.
		drawables[index] = new BitmapDrawable(resources, bitmaps[index]);
	}

	public void draw2(Canvas canvas) {
		// A hidden button draws nothing; a frame that was never loaded falls back to frame 0.
		if(visible)
			if(drawables[frame] != null) {
				drawables[frame].draw(canvas);
			} else if(drawables[0] != null) {
				drawables[0].draw(canvas);
			}
	}

	public void setFrame(int index) {
		frame = index;
	}

	public void setAlpha2(int alpha) {
		this.alpha = alpha;

		for(int i = 0; i < 5; ++i) {
			if(drawables[i] != null)
				drawables[i].setAlpha(alpha);
		}
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
		// Center is the corner plus the scaled half size: x 100, halfWidth 50 and scale 1.5 give
		// 175.
		centerX = x + halfWidth * scale;
		centerY = y + halfHeight * scale;

		if(bounds != null) {
			// Size is scaled and truncated: width 100 at scale 1.5 gives a 150 px wide rect.
			bounds.set(x, y, x + (int)(width * scale), y + (int)(height * scale));
		}
		for(int i = 0; i < drawables.length; ++i) {
			if(drawables[i] != null)
				drawables[i].setBounds(bounds);
		}
	}

	/**
	 * Keeps the whole scaled image inside 0 to maxWidth and 0 to maxHeight. For width 100, scale 1
	 * and maxWidth 800, center 790 becomes 750, so x is 700.
	 */
	public void clampPosition(int centerX, int centerY, int maxWidth, int maxHeight) {
		this.centerX = centerX;
		this.centerY = centerY;
		if(this.centerX < halfWidth * scale)
			this.centerX = halfWidth * scale;
		if(this.centerY < halfHeight * scale)
			this.centerY = halfHeight * scale;

		if(this.centerX + halfWidth * scale > maxWidth)
			this.centerX = maxWidth - halfWidth * scale;
		if(this.centerY + halfHeight * scale > maxHeight)
			this.centerY = maxHeight - halfHeight * scale;

		x = (int)(this.centerX - halfWidth * scale);
		y = (int)(this.centerY - halfHeight * scale);
		if(bounds != null) {
			bounds.set(x, y, x + (int)(width * scale), y + (int)(height * scale));
			for(int i = 0; i < drawables.length; ++i) {
				if(drawables[i] != null)
					drawables[i].setBounds(bounds);
			}
		}
	}

	/**
	 * Same as clampPosition, but the limits are the given rect instead of the screen origin and
	 * size.
	 */
	public void clampPositionInRect(int centerX, int centerY, int rectX, int rectY, int rectWidth, int rectHeight) {
		this.centerX = centerX;
		this.centerY = centerY;
		if(this.centerX < rectX + halfWidth * scale)
			this.centerX = rectX + halfWidth * scale;
		if(this.centerY < rectY + halfHeight * scale)
			this.centerY = rectY + halfHeight * scale;

		if(this.centerX + halfWidth * scale > rectX + rectWidth)
			this.centerX = (rectX + rectWidth) - halfWidth * scale;
		if(this.centerY + halfHeight * scale > rectY + rectHeight)
			this.centerY = (rectY + rectHeight) - halfHeight * scale;

		x = (int)(this.centerX - halfWidth * scale);
		y = (int)(this.centerY - halfHeight * scale);
		if(bounds != null) {
			bounds.set(x, y, x + (int)(width * scale), y + (int)(height * scale));
			for(int i = 0; i < drawables.length; ++i) {
				if(drawables[i] != null)
					drawables[i].setBounds(bounds);
			}
		}
	}

	/**
	 * Clamps only against the left and top edges.
	 */
	public void moveTo(int centerX, int centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
		if(this.centerX < halfWidth * scale)
			this.centerX = halfWidth * scale;
		if(this.centerY < halfHeight * scale)
			this.centerY = halfHeight * scale;

		x = (int)(this.centerX - halfWidth * scale);
		y = (int)(this.centerY - halfHeight * scale);
		if(bounds != null) {
			bounds.set(x, y, x + (int)(width * scale), y + (int)(height * scale));
			for(int i = 0; i < drawables.length; ++i) {
				if(drawables[i] != null)
					drawables[i].setBounds(bounds);
			}
		}
	}
	/**
	 * Keeps the current center, truncated to int, and recomputes the corner and bounds for the new
	 * size.
	 */
	public void setScale(float scale) {
		this.scale = scale;
		moveTo((int)centerX, (int)centerY);
	}
}
