/*
 * Key-capture screen started by the key mapping list. It reads the key label, player index and key
 * index from the launching intent and shows the label in the window title. It then fills the
 * window with a layout built from a cancel button, a remove button and a key capture view, each of
 * which is handed this activity.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public class KeySelect extends Activity
{
    int keyIndex;
    int playerIndex;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        keyIndex = getIntent().getIntExtra("keyIndex", 0);
        playerIndex = getIntent().getIntExtra("playerIndex", 0);
        String keyName = getIntent().getStringExtra("key");

        String title = getResources().getString(com.androidPRO.kof99evil.R.string.KeyDlgTitle);
        setTitle(title+": "+keyName);

        CancelKeyButton btnCancel = new CancelKeyButton(this, this);
        RemoveKeyButton btnRemove = new RemoveKeyButton(this, this);
        KeyCaptureView keyCaptureView = new KeyCaptureView(this, this);

        KeySelectLayout layouts = new KeySelectLayout(this, this, btnCancel, btnRemove, keyCaptureView);
        setContentView(layouts, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
