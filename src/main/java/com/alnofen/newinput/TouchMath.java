package com.alnofen.newinput;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.Display;
import android.view.View;

public final class TouchMath {
   /**
    * Clamp the point to the octagon of the given radius centred on the origin
    * @param x horizontal offset from the centre
    * @param y vertical offset from the centre
    * @param radius distance from the centre to the octagon's vertices
    * @return a new Point instance with the resulting coordinates, unchanged when the point lies inside
    */
   public static Point scaleToEdge(final int x, final int y, final int radius) {
      final float r = radius;
      // l is the per-axis coordinate of a diagonal vertex: for radius 100, l is about 70.7, so the
      // vertex sits at (70.7, 70.7).
      final float l = r * FloatMath.sqrt(0.5f);
      final float dx = (x < 0) ? -1.0f : 1.0f;
      final float dy = (y >= 0) ? 1.0f : -1.0f;
      final Point loc = new Point();
      loc.x = x;
      loc.y = y;
      // Points nearer the x axis are tested against the edge from the axis vertex (r, 0) to the
      // diagonal vertex; the others against the edge from (0, r).
      if (x * dx > y * dy) {
         intersectSegments(0.0f, 0.0f, x, y, r * dx, 0.0f, l * dx, l * dy, loc);
      } else {
         intersectSegments(0.0f, 0.0f, x, y, 0.0f, r * dy, l * dx, l * dy, loc);
      }
      return loc;
   }
   
   
   /**
    * Returns null when there is no view or its context is not an Activity, so callers must handle
    * null.
    */
   public static DisplayMetrics getDisplayMetrics(final View reference) {
      DisplayMetrics metrics;
      if (reference == null) {
         metrics = null;
      } else {
         final Context ctx = reference.getContext();
         if (!(ctx instanceof Activity)) {
            metrics = null;
         } else {
            metrics = new DisplayMetrics();
            final Display display = ((Activity)ctx).getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
         }
      }
      return metrics;
   }
   
   /**
    * Max is checked first, so when min exceeds max the result is min.
    */
   public static <T extends Comparable<? super T>> T clamp(T x, final T min, final T max) {
      if (x.compareTo(max) >= 0) {
         x = max;
      }
      if (x.compareTo(min) <= 0) {
         x = min;
      }
      return x;
   }
   
   
   
   
   
   
   /**
    * Compute the segment-segment intersection
    * 
    * @param x1 x of start for segment 0
    * @param y1 y of start for segment 0
    * @param x2 x of end for segment 0
    * @param y2 y of end for segment 0
    * @param x3 x of start for segment 1
    * @param y3 y of start for segment 1
    * @param x4 x of end for segment 1
    * @param y4 y of end for segment 1
    * @param loc the computed point 
    * @return true if the two segments intersects
    */
   private static boolean intersectSegments(final float x1, final float y1, final float x2, final float y2, final float x3, final float y3, final float x4, final float y4, final Point loc) {
      final float dx12 = x2 - x1;
      final float dy12 = y2 - y1;
      final float dx34 = x4 - x3;
      final float dy34 = y4 - y3;
      final float denom = -dx34 * dy12 + dx12 * dy34;
      // Parallel or zero-length segments have no single intersection; loc is then left untouched.
      if (denom == 0.0f) {
         return false;
      }
      // parameter along segment 1
      final float t34 = (-dy12 * (x1 - x3) + (y1 - y3) * dx12) / denom;
      // parameter along segment 0
      final float t12 = (dx34 * (y1 - y3) - dy34 * (x1 - x3)) / denom;
      // Both ends of segment 1 count, so a ray through the diagonal vertex still meets its edge.
      if (t34 < 0.0f || t34 > 1.0f) {
         return false;
      }
      if (t12 < 0.0f || t12 > 1.0f) {
         return false;
      }
      // Coordinates are truncated toward zero, so the result can lie up to one unit inside the
      // edge.
      loc.x = (int)(dx12 * t12 + x1);
      loc.y = (int)(t12 * dy12 + y1);
      return true;
   }
}
