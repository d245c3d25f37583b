/*
 * Turns touches on the pad's view into button presses and analog stick values kept in the
 * inherited state. onTouch records each pointer's down flag and position in arrays indexed by
 * pointer id. In multi-touch mode, a down or move event hands pointer 0 to the pad's handleTouch;
 * every other event goes to dispatchTouches. dispatchTouches walks every id up to the highest one
 * seen. The pointer that owns the stick drives stickX, stickY and hat through
 * updatePointerPosition, while the others press or release button codes through
 * updateKeyForPointer, which records each hold in GameSettings. Each dispatch ends by notifying
 * the listener and sending the state.
 */
package com.alnofen.newinput;

import android.graphics.Point;
import android.os.Vibrator;
import android.util.FloatMath;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import com.alnofen.fbaapp.AppConfig;
import com.alnofen.fbaapp.GameSettings;
import com.alnofen.newinput.device.OnScreenPad;

public class TouchInput extends InputMapper implements android.view.View.OnTouchListener {
   private final OnScreenPad controller;
   public boolean smoothStickEnabled;
   /**
    * Maps each pointer id to the button code it last pressed, so a release or a slide can undo
    * that code even after the finger has left the button.
    */
   private final SparseIntArray pointerKeys = new SparseIntArray();
   /**
    * Indexed by pointer id, not by pointer index, so a finger's flag and position stay in one slot
    * across events.
    */
   private final boolean[] pointerDown = new boolean[256];
   private final int[] pointerX = new int[256];
   private final int[] pointerY = new int[256];
   /**
    * Id of the pointer driving the analog stick, or -1 when none does.
    */
   private int stickPointer = -1;
   private int mode = 0;
   private Vibrator vibrator = null;
   private boolean multiTouch = false;
   
   
   public TouchInput(final OnScreenPad controller, final View view, final InputListener listener, final Vibrator vibrator) {
      super(listener);
      this.controller = controller;
      this.vibrator = vibrator;
      this.multiTouch = false;
      this.smoothStickEnabled = AppConfig.isSmoothStickEnabled(view.getContext());
      // The smooth-stick flag is read only once, here. Touch events can arrive as soon as this
      // listener is registered.
      view.setOnTouchListener(this);
   }
   
   /**
    * Codes below 18 set one flag and also press that pad button; 18 to 21 set two of the flags 0
    * to 3 in state only; higher codes are unpacked below.
    */
   private void setKeyState(final int retro_key, final boolean pressed) {
      if (retro_key < 18) {
         this.state.pressed[retro_key] = pressed;
         this.controller.pressButton(retro_key, pressed);
      } else if (retro_key > 21) {
         // keys above 21 pack up to four button indices, five bits each
         for (int i = 0; i < 4; ++i) {
            // Each five bits hold one index, so 17 | 5 << 5 presses buttons 17 and 5; zero bits
            // mean empty, so index 0 can never be packed.
            final int k = retro_key >> i * 5 & 0x1F;
            if (k > 0) {
               this.state.pressed[k] = pressed;
               this.controller.pressButton(k, pressed);
            }
         }
      } else {
         switch (retro_key) {
            // Each diagonal pairs one of flags 0 and 1 with one of flags 2 and 3; the vibration
            // check below uses the same pairs.
            case 18: {
               this.state.pressed[0] = pressed;
               this.state.pressed[3] = pressed;
               break;
            }
            case 19: {
               this.state.pressed[0] = pressed;
               this.state.pressed[2] = pressed;
               break;
            }
            case 20: {
               this.state.pressed[1] = pressed;
               this.state.pressed[2] = pressed;
               break;
            }
            case 21: {
               this.state.pressed[1] = pressed;
               this.state.pressed[3] = pressed;
               break;
            }
         }
      }
   }
   
   
   
   /**
    * A finger that is down takes whatever code lies under it, or -1 for none. A lifted finger
    * releases the code stored for it, wherever it is now.
    */
   private void updateKeyForPointer(final boolean down, final int x, final int y, final int pointer) {
      int key;
      if (down) {
         key = this.controller.getTouchedButtons(x, y);
      } else {
         key = this.pointerKeys.get(pointer, -1);
      }
      if (!down) {
         this.pointerKeys.delete(pointer);
      } else {
         // When a held finger slides onto another button, the old code is released before the new
         // one is pressed; e.g. moving from code 4 to 5 releases 4, then presses 5. A stored -1
         // means there is nothing to release.
         final int old = this.pointerKeys.get(pointer, -1);
         this.pointerKeys.put(pointer, key);
         if (old != key && old != -1) {
            this.setKeyState(old, false);
            GameSettings.setButtonHeld(old, false);
         }
      }
      if (key != -1) {
         if (down && AppConfig.vibrateOnTouch && this.vibrator != null) {
            boolean doVibrate = false;
            // Vibrate only when the button is not already held, so repeated move events on a held
            // button do not buzz again; a diagonal buzzes if either of its two flags is off.
            if (key < 18) {
               doVibrate = !this.state.pressed[key];
            } else {
               switch (key) {
                  case 18: {
                     doVibrate = !this.state.pressed[0] || !this.state.pressed[3];
                     break;
                  }
                  case 19: {
                     doVibrate = !this.state.pressed[0] || !this.state.pressed[2];
                     break;
                  }
                  case 20: {
                     doVibrate = !this.state.pressed[1] || !this.state.pressed[2];
                     break;
                  }
                  case 21: {
                     doVibrate = !this.state.pressed[1] || !this.state.pressed[3];
                     break;
                  }
               }
            }
            if (AppConfig.vibrateOnTouch && doVibrate) {
               // Cancelling first stops any running pulse, so each new touch starts a fresh 15 ms
               // one.
               this.vibrator.cancel();
               this.vibrator.vibrate(15L);
            }
         }
         // Runs for both down and up, so every event for this pointer rewrites its held state even
         // when nothing changed.
         this.setKeyState(key, down);
         GameSettings.setButtonHeld(key, down);
      }
   }
   
   /**
    * Visits every id from 0 to maxPointer, including ids absent from this event whose down flags
    * were cleared earlier, so their stored codes get released. modified tracks only stick changes,
    * not buttons.
    */
   private void dispatchTouches(final boolean[] down, final int[] x, final int[] y, final int maxPointer) {
      boolean modified = false;
      for (int p = 0; p <= maxPointer; ++p) {
         // stickPointer is cleared before the check below, so the pointer that just lifted then
         // goes through updateKeyForPointer as a release.
         if (p == this.stickPointer && !down[p]) {
            this.stickPointer = -1;
            this.state.stickY = (this.state.stickX = 0.0f);
            this.state.hat = -1;
            modified = true;
         }
         if (p != this.stickPointer) {
            this.updateKeyForPointer(down[p], x[p], y[p], p);
         }
         // Runs after the button lookup, so a finger landing in the analog range first presses any
         // button code under it. Only from the next event on does it skip the button path.
         if (down[p] && this.updatePointerPosition(p, x[p], y[p])) {
            modified = true;
         }
      }
      if (this.listener != null) {
         // With the smooth stick the listener hears every event; otherwise only when the stick
         // state actually changed.
         if (this.smoothStickEnabled) {
            this.listener.onTouch(this.state.stickX, this.state.stickY);
         } else if (modified) {
            this.listener.onTouch(this.state.stickX, this.state.stickY);
         }
      }
      // The state is sent on every call, whether or not anything changed.
      this.sendState();
   }
   
   
   /**
    * Returns true only when the 8-way hat sector changes, so movement within one sector does not
    * count as modified.
    */
   private boolean updatePointerPosition(final int pointer, final int x, final int y) {
      boolean direction_change = false;
      if (this.controller.analogActive) {
         final Point offset = this.controller.getAnalogOffset(x, y);
         int dx = offset.x;
         int dy = offset.y;
         float distance = FloatMath.sqrt(dx * dx + dy * dy);
         // Any down pointer inside the analog range takes the stick from whichever pointer held
         // it. The owner keeps driving the stick outside the range until it lifts.
         if (this.controller.isInAnalogRange(distance)) {
            this.stickPointer = pointer;
         }
         if (pointer == this.stickPointer) {
            if (this.controller.hatMode) {
               // In hat mode the raw offset is replaced by the point toAnalogPoint returns, and
               // the distance is recomputed from it.
               final Point estimate = this.controller.toAnalogPoint(dx, dy);
               dx = estimate.x;
               dy = estimate.y;
               distance = FloatMath.sqrt(estimate.x * estimate.x + estimate.y * estimate.y);
            }
            // E.g. dx 30 and dy -40 give distance 50; with an analog value of 1.0 that yields
            // stickX 0.6 and stickY 0.8.
            float length = this.controller.getAnalogValue(distance);
            // Dividing by distance normalises the vector; a touch exactly at the centre gives
            // distance 0 and leaves both axes at 0. Y is negated because screen y grows downward.
            this.state.stickX = distance == 0.0f ? 0.0f : length * dx / distance;
            this.state.stickY = distance == 0.0f ? 0.0f : -length * dy / distance;
            final float angle = OnScreenPad.computeAngle(dx, dy);
            final int old_dir = this.state.hat;
            this.state.hat = OnScreenPad.directionFromAngle(angle, 8);
            direction_change = (old_dir != this.state.hat);
         }
      }
      return direction_change;
   }   
   
   
   
   
   
   /**
    * Takes effect on the next touch event, where it decides whether down and move events go to
    * handleTouch or to button dispatch.
    */
   public void setMultiTouch(final boolean multiTouch) {
      this.multiTouch = multiTouch;
   }
   
   
   @Override
   public boolean onTouch(final View v, final MotionEvent event) {
      boolean downOrMove = false;
      // While the pad is hidden, returns false so the event is left for other handlers.
      if (this.controller.visible) {
         final int action = event.getAction();
         final int pointerCount = event.getPointerCount();
         switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            // Up and cancel end the gesture, clearing the flag of every pointer in the event.
            case MotionEvent.ACTION_CANCEL: {
               for (int i = 0; i < pointerCount; ++i) {
                  final int id = event.getPointerId(i);
                  this.pointerDown[id] = false;
               }
               break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
               // For pointer down and up, the shift extracts the pointer index from the action's
               // upper bits, and getPointerId turns it into the id the arrays use.
               final int id2 = event.getPointerId(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
               this.pointerDown[id2] = true;
               break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
               final int id2 = event.getPointerId(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
               this.pointerDown[id2] = false;
               break;
            }
            case MotionEvent.ACTION_DOWN: {
               for (int i = 0; i < pointerCount; ++i) {
                  final int id = event.getPointerId(i);
                  this.pointerDown[id] = true;
               }
               // In multi-touch mode a down or a move goes to handleTouch instead of button
               // dispatch.
               downOrMove = true;
               break;
            }
            case MotionEvent.ACTION_MOVE: {
               downOrMove = true;
               break;
            }
         }
         // Only down pointers get new coordinates, so a lifted id keeps its last position. maxId,
         // the largest id in this event, bounds the dispatch loop.
         int maxId = -1;
         for (int j = 0; j < pointerCount; ++j) {
            final int p = event.getPointerId(j);
            if (p > maxId) {
               maxId = p;
            }
            if (this.pointerDown[p]) {
               this.pointerX[p] = (int)event.getX(j);
               this.pointerY[p] = (int)event.getY(j);
            }
         }
         
         if (maxId != -1) {
            // Only pointer index 0 reaches handleTouch. Pointer down and up events never set
            // downOrMove, so they still go to dispatchTouches in this mode.
            if (this.multiTouch && downOrMove) {
               final int id3 = event.getPointerId(0);
               if (this.controller.handleTouch(this.pointerX[id3], this.pointerY[id3])) {
                  this.listener.onInput(true, 0, 0);
               }
            } else {
               this.dispatchTouches(this.pointerDown, this.pointerX, this.pointerY, maxId);
            }
         }
         return true;
      }
      return false;
   }
}
