/*
 * Handles the buttons of the pad-edit popup by changing the owner activity's game pad. Stick and
 * button scale step by 0.1 and alpha by 10, Clear resets the layout, and OK or Cancel end editing.
 */
package com.alnofen.fba;

import android.view.View;

import com.androidPRO.kof99evil.R;

class PadEditButtonListener implements View.OnClickListener
{
    final PadEditPopup popup;
    
    PadEditButtonListener(PadEditPopup pp) {
        popup = pp;
    }

    public void onClick(View v) {
        // No bounds are checked here; each new value is the current one plus or minus one step, so
        // a scale of 1.0 becomes 1.1 or 0.9.
        switch (v.getId()) {
            case R.id.btnStickLarge:
                popup.owner.gamePad.setStickScale(popup.owner.gamePad.getStickScale() + 0.1f);
                break;
            case R.id.btnStickSmall:
                popup.owner.gamePad.setStickScale(popup.owner.gamePad.getStickScale() - 0.1f);
                break;
            case R.id.btnBtnLarge:
                popup.owner.gamePad.setButtonsScale(popup.owner.gamePad.getButtonsScale() + 0.1f);
                break;
            case R.id.btnBtnSmall:
                popup.owner.gamePad.setButtonsScale(popup.owner.gamePad.getButtonsScale() - 0.1f);
                break;
            case R.id.btnAlphaLarge:
                popup.owner.gamePad.setAlpha(popup.owner.gamePad.getPadAlpha()+10);
                break;
            case R.id.btnAlphaSmall:
                popup.owner.gamePad.setAlpha(popup.owner.gamePad.getPadAlpha()-10);
                break;
            case R.id.btnInputClear:
                popup.owner.gamePad.resetLayout(-1);
                break;
            case R.id.btnInputOK:
                // OK saves the layout as the global one before leaving edit mode; Cancel leaves edit
                // mode before calling saveLayout(false), which writes the game's own layout. Both
                // close the popup and resume the game.
                popup.owner.gamePad.saveLayout(true);
                popup.owner.gamePad.setEditMode(false);
                // Dismissing leaves the activity's padEditPopup field set, so the menu's pad-edit
                // item shows this same popup again next time.
                popup.dismiss();
                popup.owner.emulatorView.setPaused(false);
                break;
            case R.id.btnInputCancel:
                popup.owner.gamePad.setEditMode(false);
                popup.owner.gamePad.saveLayout(false);
                popup.dismiss();
                popup.owner.emulatorView.setPaused(false);
                break;
        }
    }

}
