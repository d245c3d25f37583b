/*
 * Lets the user assign a device key to each control of one player. onCreate loads the saved
 * mapping and shows one row per label from the key_map array, as "label: key name". Tapping a row
 * stores its position in keyIndex and opens KeySelect for a result. onActivityResult writes the
 * returned code into AppConfig.keyMappings for playerIndex and that row, then rebuilds the
 * adapter. Within this class the mapping is written back to storage only in onDestroy.
 */
package com.alnofen.fbaapp;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class KeyMapAct extends ListActivity
{
    /**
     * Row being edited. A click sets it before KeySelect opens, and it is read again when the
     * result comes back, so it must not change in between.
     */
    int keyIndex;
    /**
     * Player whose mapping is shown, taken from the launching intent (0 when absent). It is the
     * first index into AppConfig.keyMappings.
     */
    int playerIndex;
    /**
     * Display strings, parallel to keyLabels by index. Entries are replaced in place and the
     * adapter is rebuilt to show them.
     */
    String[] keyItems;
    /**
     * Control labels from the key_map resource array. Their count sets how many mapping slots are
     * shown and read.
     */
    String[] keyLabels;

    /**
     * Maps Android key codes to the short printable names used in the rows.
     */
    private SparseArray<String> keyCodeNames;
    /**
     * SparseArray.append falls back to an ordinary insert when a code is not above the last one
     * added, so the order of entries here does not affect lookups. Codes that are not in the table
     * are named by keyCodeName instead.
     */
    private void initKeyCodeNames(){
        keyCodeNames = new SparseArray<String>();
        keyCodeNames.append(KeyEvent.KEYCODE_UNKNOWN, "UNKNOWN");
        keyCodeNames.append(KeyEvent.KEYCODE_SOFT_LEFT, "SOFT_LEFT");
        keyCodeNames.append(KeyEvent.KEYCODE_SOFT_RIGHT, "SOFT_RIGHT");
        keyCodeNames.append(KeyEvent.KEYCODE_HOME, "HOME");
        keyCodeNames.append(KeyEvent.KEYCODE_BACK, "BACK");
        keyCodeNames.append(KeyEvent.KEYCODE_CALL, "CALL");
        keyCodeNames.append(KeyEvent.KEYCODE_ENDCALL, "ENDCALL");
        keyCodeNames.append(KeyEvent.KEYCODE_0, "0");
        keyCodeNames.append(KeyEvent.KEYCODE_1, "1");
        keyCodeNames.append(KeyEvent.KEYCODE_2, "2");
        keyCodeNames.append(KeyEvent.KEYCODE_3, "3");
        keyCodeNames.append(KeyEvent.KEYCODE_4, "4");
        keyCodeNames.append(KeyEvent.KEYCODE_5, "5");
        keyCodeNames.append(KeyEvent.KEYCODE_6, "6");
        keyCodeNames.append(KeyEvent.KEYCODE_7, "7");
        keyCodeNames.append(KeyEvent.KEYCODE_8, "8");
        keyCodeNames.append(KeyEvent.KEYCODE_9, "9");
        keyCodeNames.append(KeyEvent.KEYCODE_STAR, "STAR");
        keyCodeNames.append(KeyEvent.KEYCODE_POUND, "POUND");
        keyCodeNames.append(KeyEvent.KEYCODE_DPAD_UP, "DPAD_UP");
        keyCodeNames.append(KeyEvent.KEYCODE_DPAD_DOWN, "DPAD_DOWN");
        keyCodeNames.append(KeyEvent.KEYCODE_DPAD_LEFT, "DPAD_LEFT");
        keyCodeNames.append(KeyEvent.KEYCODE_DPAD_RIGHT, "DPAD_RIGHT");
        keyCodeNames.append(KeyEvent.KEYCODE_DPAD_CENTER, "DPAD_CENTER");
        keyCodeNames.append(KeyEvent.KEYCODE_VOLUME_UP, "VOLUME_UP");
        keyCodeNames.append(KeyEvent.KEYCODE_VOLUME_DOWN, "VOLUME_DOWN");
        keyCodeNames.append(KeyEvent.KEYCODE_POWER, "POWER");
        keyCodeNames.append(KeyEvent.KEYCODE_CAMERA, "CAMERA");
        keyCodeNames.append(KeyEvent.KEYCODE_CLEAR, "CLEAR");
        keyCodeNames.append(KeyEvent.KEYCODE_A, "A");
        keyCodeNames.append(KeyEvent.KEYCODE_B, "B");
        keyCodeNames.append(KeyEvent.KEYCODE_C, "C");
        keyCodeNames.append(KeyEvent.KEYCODE_D, "D");
        keyCodeNames.append(KeyEvent.KEYCODE_E, "E");
        keyCodeNames.append(KeyEvent.KEYCODE_F, "F");
        keyCodeNames.append(KeyEvent.KEYCODE_G, "G");
        keyCodeNames.append(KeyEvent.KEYCODE_H, "H");
        keyCodeNames.append(KeyEvent.KEYCODE_I, "I");
        keyCodeNames.append(KeyEvent.KEYCODE_J, "J");
        keyCodeNames.append(KeyEvent.KEYCODE_K, "K");
        keyCodeNames.append(KeyEvent.KEYCODE_L, "L");
        keyCodeNames.append(KeyEvent.KEYCODE_M, "M");
        keyCodeNames.append(KeyEvent.KEYCODE_N, "N");
        keyCodeNames.append(KeyEvent.KEYCODE_O, "O");
        keyCodeNames.append(KeyEvent.KEYCODE_P, "P");
        keyCodeNames.append(KeyEvent.KEYCODE_Q, "Q");
        keyCodeNames.append(KeyEvent.KEYCODE_R, "R");
        keyCodeNames.append(KeyEvent.KEYCODE_S, "S");
        keyCodeNames.append(KeyEvent.KEYCODE_T, "T");
        keyCodeNames.append(KeyEvent.KEYCODE_U, "U");
        keyCodeNames.append(KeyEvent.KEYCODE_V, "V");
        keyCodeNames.append(KeyEvent.KEYCODE_W, "W");
        keyCodeNames.append(KeyEvent.KEYCODE_X, "X");
        keyCodeNames.append(KeyEvent.KEYCODE_Y, "Y");
        keyCodeNames.append(KeyEvent.KEYCODE_Z, "Z");
        keyCodeNames.append(KeyEvent.KEYCODE_COMMA, "COMMA");
        keyCodeNames.append(KeyEvent.KEYCODE_PERIOD, "PERIOD");
        keyCodeNames.append(KeyEvent.KEYCODE_ALT_LEFT, "ALT_LEFT");
        keyCodeNames.append(KeyEvent.KEYCODE_ALT_RIGHT, "ALT_RIGHT");
        keyCodeNames.append(KeyEvent.KEYCODE_SHIFT_LEFT, "SHIFT_LEFT");
        keyCodeNames.append(KeyEvent.KEYCODE_SHIFT_RIGHT, "SHIFT_RIGHT");
        keyCodeNames.append(KeyEvent.KEYCODE_TAB, "TAB");
        keyCodeNames.append(KeyEvent.KEYCODE_SPACE, "SPACE");
        keyCodeNames.append(KeyEvent.KEYCODE_SYM, "SYM");
        keyCodeNames.append(KeyEvent.KEYCODE_EXPLORER, "EXPLORER");
        keyCodeNames.append(KeyEvent.KEYCODE_ENVELOPE, "ENVELOPE");
        keyCodeNames.append(KeyEvent.KEYCODE_ENTER, "ENTER");
        keyCodeNames.append(KeyEvent.KEYCODE_DEL, "DEL");
        keyCodeNames.append(KeyEvent.KEYCODE_GRAVE, "GRAVE");
        keyCodeNames.append(KeyEvent.KEYCODE_MINUS, "MINUS");
        keyCodeNames.append(KeyEvent.KEYCODE_EQUALS, "EQUALS");
        keyCodeNames.append(KeyEvent.KEYCODE_LEFT_BRACKET, "LEFT_BRACKET");
        keyCodeNames.append(KeyEvent.KEYCODE_RIGHT_BRACKET, "RIGHT_BRACKET");
        keyCodeNames.append(KeyEvent.KEYCODE_BACKSLASH, "BACKSLASH");
        keyCodeNames.append(KeyEvent.KEYCODE_SEMICOLON, "SEMICOLON");
        keyCodeNames.append(KeyEvent.KEYCODE_APOSTROPHE, "APOSTROPHE");
        keyCodeNames.append(KeyEvent.KEYCODE_SLASH, "SLASH");
        keyCodeNames.append(KeyEvent.KEYCODE_AT, "AT");
        keyCodeNames.append(KeyEvent.KEYCODE_NUM, "NUM");
        keyCodeNames.append(KeyEvent.KEYCODE_HEADSETHOOK, "HEADSETHOOK");
        keyCodeNames.append(KeyEvent.KEYCODE_FOCUS, "FOCUS");
        keyCodeNames.append(KeyEvent.KEYCODE_PLUS, "PLUS");
        keyCodeNames.append(KeyEvent.KEYCODE_MENU, "MENU");
        keyCodeNames.append(KeyEvent.KEYCODE_NOTIFICATION, "NOTIFICATION");
        keyCodeNames.append(KeyEvent.KEYCODE_SEARCH, "SEARCH");
        keyCodeNames.append(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, "MEDIA_PLAY_PAUSE");
        keyCodeNames.append(KeyEvent.KEYCODE_MEDIA_STOP, "MEDIA_STOP");
        keyCodeNames.append(KeyEvent.KEYCODE_MEDIA_NEXT, "MEDIA_NEXT");
        keyCodeNames.append(KeyEvent.KEYCODE_MEDIA_PREVIOUS, "MEDIA_PREVIOUS");
        keyCodeNames.append(KeyEvent.KEYCODE_MEDIA_REWIND, "MEDIA_REWIND");
        keyCodeNames.append(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, "MEDIA_FAST_FORWARD");
        keyCodeNames.append(KeyEvent.KEYCODE_MUTE, "MUTE");
        keyCodeNames.append(KeyEvent.KEYCODE_PAGE_UP, "PAGE_UP");
        keyCodeNames.append(KeyEvent.KEYCODE_PAGE_DOWN, "PAGE_DOWN");
        keyCodeNames.append(KeyEvent.KEYCODE_PICTSYMBOLS, "PICTSYMBOLS");
        keyCodeNames.append(KeyEvent.KEYCODE_SWITCH_CHARSET, "SWITCH_CHARSET");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_A, "BUTTON_A");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_B, "BUTTON_B");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_C, "BUTTON_C");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_X, "BUTTON_X");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_Y, "BUTTON_Y");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_Z, "BUTTON_Z");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_L1, "BUTTON_L1");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_R1, "BUTTON_R1");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_L2, "BUTTON_L2");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_R2, "BUTTON_R2");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_THUMBL, "BUTTON_THUMBL");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_THUMBR, "BUTTON_THUMBR");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_START, "BUTTON_START");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_SELECT, "BUTTON_SELECT");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_MODE, "BUTTON_MODE");
        keyCodeNames.append(KeyEvent.KEYCODE_VOLUME_MUTE, "VOLUME_MUTE");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_1, "BUTTON_1");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_2, "BUTTON_2");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_3, "BUTTON_3");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_4, "BUTTON_4");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_5, "BUTTON_5");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_6, "BUTTON_6");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_7, "BUTTON_7");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_8, "BUTTON_8");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_9, "BUTTON_9");
        keyCodeNames.append(KeyEvent.KEYCODE_BUTTON_10, "BUTTON_10");
    }

    /**
     * Builds a fresh adapter over keyItems each time. The array is changed in place, and setting a
     * new adapter redraws the rows with the edited strings.
     */
    private void refreshListAdapter()
    {
        ListAdapter adapter = new KeyMapAdapter(
                this, this, android.R.layout.simple_list_item_1, keyItems, this);

        setListAdapter(adapter);
    }

    /**
     * Turns a stored code into row text. 0 means no key and prints as "?" without a lookup. A
     * listed code gives its name, for example KEYCODE_A gives "A". A code not in the table, such
     * as 1000, gives "key 1000".
     */
    String keyCodeName(int code)
    {
        if (code == 0) return "?";
        return keyCodeNames.get(code, "key "+code);
    }

    /**
     * Passes the row's label for the title, plus the player and row indexes. Request code 0 is the
     * one onActivityResult accepts.
     */
    void startKeySelect()
    {
        String keyName = keyLabels[keyIndex];

        Intent keyDefIntent = new Intent(this, KeySelect.class);
        keyDefIntent.putExtra("key", keyName);
        keyDefIntent.putExtra("playerIndex", playerIndex);
        keyDefIntent.putExtra("keyIndex", keyIndex);

        startActivityForResult(keyDefIntent, 0);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes leave both the mapping and the row unchanged.
        if (resultCode == RESULT_OK && requestCode == 0)
        {
            // A result without this extra reads as 0. It is stored as a mapping of 0, which the
            // row shows as "label: ?".
            int key = data.getIntExtra("androidKeyCode", 0);

            // -1 clears the slot: the stored code becomes 0, the same value keyCodeName prints as
            // "?".
            if (key != -1)
            {
                keyItems[keyIndex] = keyLabels[keyIndex] + ": " + keyCodeName(key);
                // The change goes straight into the shared in-memory table and reaches storage
                // when onDestroy saves.
                AppConfig.keyMappings[playerIndex][keyIndex] = key;
            }
            else
            {
                keyItems[keyIndex] = keyLabels[keyIndex] + ": ?";
                AppConfig.keyMappings[playerIndex][keyIndex] = 0;
            }

            refreshListAdapter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The name table must exist before the rows are built below, because keyCodeName reads it.
        initKeyCodeNames();
        // Loads the saved codes before the rows read AppConfig.keyMappings.
        AppConfig.loadKeyMap(this);
        keyIndex = 0;
        playerIndex = getIntent().getIntExtra("playerIndex", 0);
        keyLabels = getResources().getStringArray(com.androidPRO.kof99evil.R.array.key_map);
        // keyMappings[playerIndex] needs at least as many slots as there are labels, because slot
        // i backs row i. For example, a slot holding 0 shows as "label: ?".
        keyItems = new String[keyLabels.length];
        for (int i = 0; i < keyLabels.length; i++)
        {
            keyItems[i] = keyLabels[i] + ": " + keyCodeName(AppConfig.keyMappings[playerIndex][i]);
        }

        refreshListAdapter();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // In this class this is the only place the mapping is persisted. Edits made on this screen
        // stay in memory until then.
        AppConfig.saveKeyMap(this);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // Remembered so that onActivityResult knows which row the picked key belongs to.
        keyIndex = position;
        startKeySelect();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
