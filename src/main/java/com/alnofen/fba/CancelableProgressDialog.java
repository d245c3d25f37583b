/*
 * Shows an indeterminate, cancelable progress dialog while a net play connection is being made.
 * Cancelling it tears down the activity's connection state, and an optional click listener turns
 * any touch release into a positive-button click.
 */
package com.alnofen.fba;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;

class CancelableProgressDialog extends ProgressDialog implements DialogInterface.OnCancelListener {
    private DialogInterface.OnClickListener clickListener;
    final FbaActivity activity;
    
    public CancelableProgressDialog(FbaActivity act) {
        super(act);
        activity = act;
        setIndeterminate(true);
        setCancelable(true);
        setOnCancelListener(this);        
    }
    
    public void setClickListener(DialogInterface.OnClickListener l) {
        clickListener = l;
    }
    
    /**
     * With a listener set, every ACTION_UP is consumed and reported as BUTTON_POSITIVE; other
     * actions, or no listener, go to normal dispatch.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (clickListener != null) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP) {
                clickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onCancel(DialogInterface dialog) {
        activity.connectingDialog = null;                    
        // Disconnects before dropping the reference, so netplayConnection must be non-null
        // whenever the dialog is cancelled.
        activity.netplayConnection.disconnect();                
        activity.netplayConnection = null;
        activity.netplayActive = false;
    }

}
