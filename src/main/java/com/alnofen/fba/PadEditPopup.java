/*
 * Builds the pad-edit popup window from the game_setting_softinput layout, sized to wrap its
 * content. Nine text buttons share one PadEditButtonListener that acts on the owner's game pad.
 * The move image uses the activity's touch listener, which drives the popup's drag position. The
 * owner FbaActivity is kept for those listeners; the Activity argument only supplies the window
 * context and the inflater.
 */
package com.alnofen.fba;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidPRO.kof99evil.R;

class PadEditPopup extends PopupWindow {
    /**
     * Created in the field initializer, before the constructor body runs, so owner is not yet set
     * at this point; the listener reads popup.owner only when a button is clicked.
     */
    private View.OnClickListener clickListener = new PadEditButtonListener(this);
    final FbaActivity owner;
    View contentView;
    TextView stickLargeButton;
    TextView stickSmallButton;
    TextView buttonsLargeButton;
    TextView buttonsSmallButton;
    TextView alphaLargeButton;
    TextView alphaSmallButton;
    TextView inputClearButton;
    TextView inputOkButton;
    TextView inputCancelButton;
    ImageView moveButton;
    
    public PadEditPopup(FbaActivity act, Activity context) {
        super(context);
        owner = act;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the views appear only once setContentView attaches them to this
        // popup.
        contentView = inflater.inflate(R.layout.game_setting_softinput, null);
        // Each lookup expects its id in the inflated layout; a missing id would leave a null and
        // fail when its listener is attached below.
        stickLargeButton = (TextView) contentView.findViewById(com.androidPRO.kof99evil.R.id.btnStickLarge);
        stickSmallButton = (TextView) contentView.findViewById(com.androidPRO.kof99evil.R.id.btnStickSmall);
        buttonsLargeButton = (TextView) contentView.findViewById(com.androidPRO.kof99evil.R.id.btnBtnLarge);
        buttonsSmallButton = (TextView) contentView.findViewById(com.androidPRO.kof99evil.R.id.btnBtnSmall);
        alphaLargeButton = (TextView) contentView.findViewById(com.androidPRO.kof99evil.R.id.btnAlphaLarge);
        alphaSmallButton = (TextView) contentView.findViewById(com.androidPRO.kof99evil.R.id.btnAlphaSmall);
        inputClearButton = (TextView) contentView.findViewById(com.androidPRO.kof99evil.R.id.btnInputClear);
        inputOkButton = (TextView) contentView.findViewById(com.androidPRO.kof99evil.R.id.btnInputOK);
        inputCancelButton = (TextView) contentView.findViewById(com.androidPRO.kof99evil.R.id.btnInputCancel);
        moveButton = (ImageView) contentView.findViewById(com.androidPRO.kof99evil.R.id.btnMove);
        
        stickLargeButton.setOnClickListener(clickListener);
        stickSmallButton.setOnClickListener(clickListener);
        buttonsLargeButton.setOnClickListener(clickListener);
        buttonsSmallButton.setOnClickListener(clickListener);
        alphaLargeButton.setOnClickListener(clickListener);
        alphaSmallButton.setOnClickListener(clickListener);
        inputClearButton.setOnClickListener(clickListener);
        inputOkButton.setOnClickListener(clickListener);
        inputCancelButton.setOnClickListener(clickListener);
        moveButton.setOnTouchListener(act.touchListener);
        setContentView(contentView);        
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
