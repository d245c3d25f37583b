/*
 * Lays out a pad that draws its buttons and a two-image analog stick at one fixed alpha, moving
 * the image held in analogRing inside the rectangle of analogStick. Sections whose type contains
 * AUTOHOLD are never loaded. updateSize centres the ring, moveStick places it from stick values
 * scaled by analogOuterRadius, and moveByDirection places it at the outer radius for a direction
 * code. All three hand the target point and the stick's scaled rectangle to clampPositionInRect.
 */
package com.alnofen.newinput.device;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import com.alnofen.fbaapp.AppConfig;
import com.alnofen.newinput.IniFile;
import com.alnofen.newinput.IniSection;

public class StickOverlay extends OnScreenPad {

   public StickOverlay(final Context context, final String path, final int alpha, final String profileName, final int enabledButtonCount, final boolean analogEnabled) {
      super(context);
      this.skinPath = path;
      this.alpha = alpha;
      this.profileName = profileName;
      this.enabledButtonCount = enabledButtonCount;
      this.analogEnabled = analogEnabled;
      // The skin index comes from the app config, and smoothing is on only for indices below 4.
      this.skinId = AppConfig.getSkinIndex(this.context);
      this.smoothing = (this.skinId < 4);
   }

   @Override
   public void reset() {
      super.reset();
   }

   public void layoutForScreen(final int width, final int height, final DisplayMetrics metrics, final float scaleFactor) {
      // Without display metrics, the view's width and height divided by 213 are used. With
      // metrics, physical inches are taken with the longer side as x, so portrait and landscape
      // yield the same pair.
      float x = width / 213;
      float y = height / 213;
      if (metrics != null) {
         if (metrics.widthPixels > metrics.heightPixels) {
            x = metrics.widthPixels / metrics.xdpi;
            y = metrics.heightPixels / metrics.ydpi;
         } else {
            x = metrics.heightPixels / metrics.ydpi;
            y = metrics.widthPixels / metrics.xdpi;
         }
      }
      this.scale = 6.237f / Math.max(x, y);
      this.scale *= scaleFactor;
      this.scale = 1.0f;
      // updateSize then lays out the buttons and recentres the ring for this view size.
      this.updateSize(width, height);        
   }
   
   public void drawButtons(final Canvas canvas) {
      // Null slots are skipped; the analog images are drawn by drawOverlay instead.
      for (int i = 0; i < this.buttons.length; ++i) {
         if (this.buttons[i] != null) {
            this.buttons[i].draw2(canvas);
         }
      }
   }   
   
   @Override
   protected void loadSections(final IniFile file) {
      super.loadSections(file);
      // Alpha is applied after super has loaded the sections, since the images exist only then;
      // the analog stick and ring get the same alpha.
      for (int i = 0; i < this.buttons.length; ++i) {
         if (this.buttons[i] != null) {
            this.buttons[i].setAlpha2(this.alpha);
         }
      }
      if (this.analogStick != null) {
         this.analogStick.setAlpha2(this.alpha);
      }
      if (this.analogRing != null) {
         this.analogRing.setAlpha2(this.alpha);
      }
   }

   @Override
   protected void loadSection(final String type, final IniSection section, final String skinPath) {
      // Sections whose type contains AUTOHOLD are dropped, so no such control is ever created.
      if (!type.contains("AUTOHOLD")) {
         super.loadSection(type, section, skinPath);
      }
   }   
   
   @Override
   public void updateSize(final int viewWidth, final int viewHeight) {
      super.updateSize(viewWidth, viewHeight);
      // The ring takes the stick's scale and is placed at the stick's centre; e.g. stick x 100,
      // halfWidth 64 and scale 1.5 give centerX 196.
      if (this.analogStick != null && this.analogRing != null) {
         final float finalscale = this.analogStick.scale;
         final int centerX = this.analogStick.x + (int)(this.analogStick.halfWidth * finalscale);
         final int centerY = this.analogStick.y + (int)(this.analogStick.halfHeight * finalscale);
         this.analogRing.setScale(finalscale);
         this.analogRing.clampPositionInRect(centerX, centerY, this.analogStick.x, this.analogStick.y, (int)(this.analogStick.width * finalscale), (int)(this.analogStick.height * finalscale));
      }
   }

   public void drawOverlay(final Canvas canvas) {
      if (this.analogStick != null) {
         // The ring is drawn after the stick, so it appears on top.
         this.analogStick.draw2(canvas);
      }
      if (this.analogRing != null) {
         this.analogRing.draw2(canvas);
      }       
   }

   public boolean moveStick(float x, final float y) {
      if (this.analogRing != null && this.analogStick != null) {
         final float finalscale = this.analogStick.scale;
         
         // x and y are multiplied by analogOuterRadius and offset from the stick's centre; y is
         // subtracted because it counts upward while screen y grows downward. E.g. halfWidth 64,
         // radius 40, x 0.5 and scale 1 give 84, 20 pixels right of centre.
         int numX = (int)((this.analogStick.halfWidth + this.analogOuterRadius * x) * finalscale);
         int numY = (int)((this.analogStick.halfHeight - this.analogOuterRadius * y) * finalscale);
         int startX;
         // An offset that would fall left of or above the stick's origin snaps that axis back to
         // the centre.
         if (numX < 0) {
            startX = (int)(this.analogStick.halfWidth * this.analogStick.scale);
         } else {
            startX = numX;
         }
         int startY;
         if (numY < 0) {
            startY = (int)(this.analogStick.halfHeight * this.analogStick.scale);
         } else {
            startY = numY;
         }
         
         final int numX2 = this.analogStick.x + startX;
         final int numY2 = this.analogStick.y + startY;
         
         this.analogRing.clampPositionInRect(numX2, numY2, this.analogStick.x, this.analogStick.y, (int)(this.analogStick.width * finalscale), (int)(this.analogStick.height * finalscale));
         // Returns true whenever both images exist, whether or not the ring moved.
         return true;
      }
      return false;
   }
   
   public boolean moveByDirection(final int direction) {
      boolean modified = false;
      
      if (this.analogRing != null && this.analogStick != null) {
         int dx = 0;
         int dy = 0;
         final float finalscale = this.analogStick.scale;
         // Codes 1, 3, 0 and 2 mean left, up, right and down; 18 to 21 combine them into the same
         // pairs TouchInput sets for those codes. Any other code leaves the ring centred.
         if (direction == 1) {
            dx = -this.analogOuterRadius;
         } else if (direction == 21) {
            dx = -this.analogOuterRadius;
            dy = -this.analogOuterRadius;
         } else if (direction == 3) {
            dy = -this.analogOuterRadius;
         } else if (direction == 18) {
            dx = this.analogOuterRadius;
            dy = -this.analogOuterRadius;
         } else if (direction == 0) {
            dx = this.analogOuterRadius;
         } else if (direction == 19) {
            dx = this.analogOuterRadius;
            dy = this.analogOuterRadius;
         } else if (direction == 2) {
            dy = this.analogOuterRadius;
         } else if (direction == 20) {
            dx = -this.analogOuterRadius;
            dy = this.analogOuterRadius;
         }
         
         // These offsets are already in screen direction, so dy is added here, unlike the
         // subtraction in moveStick.
         final int numX = (int)((this.analogStick.halfWidth + dx) * finalscale);
         final int numY = (int)((this.analogStick.halfHeight + dy) * finalscale);
         
         final int numX2 = this.analogStick.x + numX;
         final int numY2 = this.analogStick.y + numY;
         
         this.analogRing.clampPositionInRect(numX2, numY2, this.analogStick.x, this.analogStick.y, (int)(this.analogStick.width * finalscale), (int)(this.analogStick.height * finalscale));
         modified = true;
      }
      return modified;
   }   
}
