/*
 * Toggles one cell of a 10-by-6 grid of combination-key images, then redraws the 10 row key
 * images. A row's key is drawn pressed when any of its 6 cells is selected. All state lives in
 * GameSettingCombiKey arrays, which must hold at least 10 rows of 6.
 */
package com.alnofen.fbaapp;

import android.view.View;

class KeyGridClickListener implements View.OnClickListener
{
    final GameSettingCombiKey settings;

    KeyGridClickListener(GameSettingCombiKey owner) {
        settings = owner;
    }

    @Override
    public void onClick(View view)
    {
        // Finds the clicked image by comparing each cell's view identity. A view that is not in
        // the grid toggles nothing, but the key images are still redrawn.
        for(int row = 0; row < 10; ++row)
        {
            for(int col = 0; col < 6; ++col)
            {
                if(view == settings.comboImages[row][col])
                {
                    settings.comboSelected[row][col] = !settings.comboSelected[row][col];
                    if(settings.comboSelected[row][col])
                    {
                        // Drawables are chosen by column, so each of the 6 columns has its own
                        // pressed and normal pair.
                        settings.comboImages[row][col].setImageDrawable(settings.loadDrawable(settings.pressedComboDrawables[col]));
                    }
                    else
                    {
                        settings.comboImages[row][col].setImageDrawable(settings.loadDrawable(settings.normalComboDrawables[col]));
                    }
                }
            }
        }
        // keyPressed is rebuilt from scratch on each click. For example, deselecting the last
        // selected cell of row 2 leaves keyPressed[2] false.
        for(int combo = 0; combo < 10; ++combo)
        {
            settings.keyPressed[combo] = false;
        }
        for(int combo = 0; combo < 10; ++combo)
        {
            for(int key = 0; key < 6; ++key)
            {
                if(settings.comboSelected[combo][key])
                {
                    settings.keyPressed[combo] = true;
                }
            }
        }
        for(int combo = 0; combo < 10; ++combo)
        {
            if(settings.keyPressed[combo])
            {
                // Key drawables are chosen by row, so pressedKeyDrawables and normalKeyDrawables
                // each need 10 entries.
                settings.keyImages[combo].setImageDrawable(settings.loadDrawable(settings.pressedKeyDrawables[combo]));
            }
            else
            {
                settings.keyImages[combo].setImageDrawable(settings.loadDrawable(settings.normalKeyDrawables[combo]));
            }
        }
    }
}
