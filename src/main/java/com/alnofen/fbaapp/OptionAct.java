/*
 * Settings screen built from the prefs XML, with click listeners on three preferences keyed
 * vpad_style_dialg, key_reset_config and key_feedback. showSkinPicker offers four built-in skins
 * from the app assets, followed by skins found under AppConfig.skinDirectory. A subfolder yields
 * an analog entry, a digital entry or both, depending on which complete sets of button images it
 * holds. Each entry has a preview that is drawn once and cached in the folder. The activity
 * registers itself with FbaApplication and in a static handle, and calls AppConfig.readSettings
 * each time it pauses.
 */
package com.alnofen.fbaapp;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionAct extends PreferenceActivity
{
    /**
     * Static handle to the last created screen for other classes, cleared when that screen is
     * destroyed.
     */
    static OptionAct instance;

    /**
     * Each visible subfolder is tested twice, so one folder can add two entries, analog first. For
     * example, a folder "blue" holding both full image sets adds "blue" plus the analog suffix,
     * then "blue" plus the digital suffix. Folder order follows File.listFiles, which promises no
     * order.
     */
    ArrayList<SkinEntry> scanSkins()
    {
        ArrayList<SkinEntry> items = new ArrayList<SkinEntry>();
        File root = new File(AppConfig.skinDirectory);
        // listFiles returns null if the folder is missing or unreadable; then no skin is added.
        File[] files = root.listFiles();
        if (files == null) return items;
        for (File f : files)
        {
            if (f.isHidden()) continue;
            if (!f.isDirectory()) continue;

            if (hasButtonImages(f.getAbsolutePath(), true))
            {
                Bitmap b = buildPreviewBitmap(f.getAbsolutePath(), true);
                SkinEntry entry = new SkinEntry(this, f.getName()+getString(com.androidPRO.kof99evil.R.string.VPadTypeAnalog), f.getAbsolutePath(), b);
                entry.type = "analog";
                items.add(entry);
            }
            if (hasButtonImages(f.getAbsolutePath(), false))
            {
                Bitmap b = buildPreviewBitmap(f.getAbsolutePath(), false);
                SkinEntry entry = new SkinEntry(this, f.getName()+getString(com.androidPRO.kof99evil.R.string.VPadTypeDigital), f.getAbsolutePath(), b);
                entry.type = "digital";
                items.add(entry);
            }
        }
        return items;
    }

    /**
     * Returns true only if every file the chosen pad type needs exists in the folder. Analog needs
     * 30 names, including the two ANALOG images. Digital needs 33, with five DPAD images in place
     * of those two.
     */
    boolean hasButtonImages(String path, boolean analog)
    {
        String root = path + "/";
        String[] analogFiles = new String[]
                {
                        "ANALOG.png",
                        "ANALOG_2.png",
                        "BUTTON_1.png",
                        "BUTTON_1_P.png",
                        "BUTTON_2.png",
                        "BUTTON_2_P.png",
                        "BUTTON_3.png",
                        "BUTTON_3_P.png",
                        "BUTTON_4.png",
                        "BUTTON_4_P.png",
                        "BUTTON_A.png",
                        "BUTTON_A_P.png",
                        "BUTTON_B.png",
                        "BUTTON_B_P.png",
                        "BUTTON_COIN.png",
                        "BUTTON_COIN_P.png",
                        "BUTTON_L1.png",
                        "BUTTON_L1_P.png",
                        "BUTTON_PLAYER.png",
                        "BUTTON_PLAYER2.png",
                        "BUTTON_PLAYER3.png",
                        "BUTTON_PLAYER4.png",
                        "BUTTON_R1.png",
                        "BUTTON_R1_P.png",
                        "BUTTON_START.png",
                        "BUTTON_START_P.png",
                        "BUTTON_X.png",
                        "BUTTON_X_P.png",
                        "BUTTON_Y.png",
                        "BUTTON_Y_P.png",
                };
        String[] digitalFiles = new String[]
                {
                        "BUTTON_1.png",
                        "BUTTON_1_P.png",
                        "BUTTON_2.png",
                        "BUTTON_2_P.png",
                        "BUTTON_3.png",
                        "BUTTON_3_P.png",
                        "BUTTON_4.png",
                        "BUTTON_4_P.png",
                        "BUTTON_A.png",
                        "BUTTON_A_P.png",
                        "BUTTON_B.png",
                        "BUTTON_B_P.png",
                        "BUTTON_COIN.png",
                        "BUTTON_COIN_P.png",
                        "BUTTON_DPAD.png",
                        "BUTTON_DPAD_DOWN.png",
                        "BUTTON_DPAD_LEFT.png",
                        "BUTTON_DPAD_RIGHT.png",
                        "BUTTON_DPAD_UP.png",
                        "BUTTON_L1.png",
                        "BUTTON_L1_P.png",
                        "BUTTON_PLAYER.png",
                        "BUTTON_PLAYER2.png",
                        "BUTTON_PLAYER3.png",
                        "BUTTON_PLAYER4.png",
                        "BUTTON_R1.png",
                        "BUTTON_R1_P.png",
                        "BUTTON_START.png",
                        "BUTTON_START_P.png",
                        "BUTTON_X.png",
                        "BUTTON_X_P.png",
                        "BUTTON_Y.png",
                        "BUTTON_Y_P.png",
                };
        if (analog)
        {
            int i;
            // The loop stops at the first absent file, so i ends below the length exactly when
            // something is missing. A folder lacking only BUTTON_Y_P.png stops at i = 29 and
            // returns false, while a complete one runs to i = 30.
            for (i = 0; i < analogFiles.length; i++)
            {
                File f = new File(root + analogFiles[i]);
                if (!f.exists())
                {
                    break;
                }
            }
            return (i >= analogFiles.length);
        }
        else
        {
            int i;
            for (i = 0; i < digitalFiles.length; i++)
            {
                File f = new File(root + digitalFiles[i]);
                if (!f.exists())
                {
                    break;
                }
            }
            return (i >= digitalFiles.length);
        }
    }

    /**
     * Returns the cached preview icon1.png (analog) or icon2.png (digital) when it exists.
     * Otherwise it draws one, writes it to that path and decodes it back, so later calls take the
     * cached branch. Both calls in scanSkins come after hasButtonImages has passed, so the source
     * images it decodes exist.
     */
    Bitmap buildPreviewBitmap(String path, boolean analog)
    {
        String root = path + "/";
        String fname = root + "icon1.png";
        if (!analog)
        {
            fname = root +"icon2.png";
        }
        Bitmap bmp;
        File f = new File(fname);

        BitmapFactory.Options dopts = com.alnofen.bluetooth.BitmapScaler.getDecodeOptions(this);

        if (f.exists())
        {
            bmp = BitmapFactory.decodeFile(fname, dopts);
        }
        else
        {
            // The canvas is 240 by 80. The stick or pad image fills the 80 by 80 square on the
            // left. The X and A buttons are 40 by 40 squares at x 100 and x 160, centred in height
            // (y 20 to 60).
            Bitmap b = Bitmap.createBitmap(240, 80, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(b);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            Bitmap b1;
            Bitmap b2;
            Bitmap b3;
            Bitmap b4;
            if (analog)
            {
                b1 = BitmapFactory.decodeFile(root + "ANALOG.png");
                b2 = BitmapFactory.decodeFile(root + "ANALOG_2.png");
                b3 = BitmapFactory.decodeFile(root + "BUTTON_X.png");
                b4 = BitmapFactory.decodeFile(root + "BUTTON_A.png");
                canvas.drawColor(0xff8DCFF1);
                canvas.drawBitmap(b1, null, new Rect(0, 0, 80, 80), paint);
                // The knob image sits in the middle of the base, inset 20 pixels on each side.
                canvas.drawBitmap(b2, null, new Rect(20, 20, 60, 60), paint);
                canvas.drawBitmap(b3, null, new Rect(100, 20, 140, 60), paint);
                canvas.drawBitmap(b4, null, new Rect(160, 20, 200, 60), paint);

                // Saving and then re-reading means the returned bitmap is decoded with dopts, just
                // like the cached case, rather than being the composed full-size one.
                com.alnofen.bluetooth.BitmapScaler.saveBitmap(b, fname);
                bmp = BitmapFactory.decodeFile(fname, dopts);
            }
            else
            {
                b1 = BitmapFactory.decodeFile(root + "BUTTON_DPAD.png");
                b3 = BitmapFactory.decodeFile(root + "BUTTON_X.png");
                b4 = BitmapFactory.decodeFile(root + "BUTTON_A.png");
                canvas.drawColor(0xff8DCFF1);
                canvas.drawBitmap(b1, null, new Rect(0, 0, 80, 80), paint);
                canvas.drawBitmap(b3, null, new Rect(100, 20, 140, 60), paint);
                canvas.drawBitmap(b4, null, new Rect(160, 20, 200, 60), paint);

                com.alnofen.bluetooth.BitmapScaler.saveBitmap(b, fname);
                bmp = BitmapFactory.decodeFile(fname, dopts);
            }
        }
        return bmp;
    }

    /**
     * Most recently created skin dialog, replaced each time showSkinPicker runs.
     */
    AlertDialog dialog;

    /**
     * Rows 0 to 3 are the built-in skins, with images loaded from assets and titles from the
     * vpad_style array, which therefore needs at least four entries. Scanned skins follow from row
     * 4 on. The scan runs again each time the dialog opens.
     */
    void showSkinPicker()
    {
        LayoutInflater factory = LayoutInflater.from(this);
        View v = factory.inflate(com.androidPRO.kof99evil.R.layout.icon_listview, null);
        ListView lv = (ListView) v.findViewById(com.androidPRO.kof99evil.R.id.ListView01);

        List<Map<String, Object>> listItems2 = new ArrayList<Map<String, Object>>();

        String[] skinNames = getResources().getStringArray(com.androidPRO.kof99evil.R.array.vpad_style);
        for (int i = 0; i < 4; i++)
        {
            Map<String, Object> listItem = new HashMap<String, Object>();

            if (i == 0) listItem.put("ItemImage", com.alnofen.bluetooth.BitmapScaler.loadAsset(this, "skin_1/icon1.png"));
            else if (i == 1) listItem.put("ItemImage", com.alnofen.bluetooth.BitmapScaler.loadAsset(this, "skin_default/icon1.png"));
            else if (i == 2) listItem.put("ItemImage", com.alnofen.bluetooth.BitmapScaler.loadAsset(this, "skin_1/icon2.png"));
            else if (i == 3) listItem.put("ItemImage", com.alnofen.bluetooth.BitmapScaler.loadAsset(this, "skin_default/icon2.png"));
            listItem.put("ItemTitle", skinNames[i]);
            listItems2.add(listItem);
        }

        ArrayList<SkinEntry> items = scanSkins();
        for (int i = 0; i < items.size(); i++)
        {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("ItemImage", items.get(i).icon);
            listItem.put("ItemTitle", items.get(i).name);
            listItems2.add(listItem);
        }

        SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItems2, com.androidPRO.kof99evil.R.layout.icon_listitem,
                new String[]
                        { "ItemImage", "ItemTitle" },
                new int[]
                        { com.androidPRO.kof99evil.R.id.imageView, com.androidPRO.kof99evil.R.id.checkedTextView });
        // On its own, SimpleAdapter sets an ImageView only from a resource id or an image URI
        // string, so the image values go through SkinIconViewBinder.
        listItemAdapter.setViewBinder(new SkinIconViewBinder(this));
        lv.setAdapter(listItemAdapter);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The click listener gets the scanned list, whose entries sit after the four fixed rows.
        lv.setOnItemClickListener(new SkinOptionClickListener(this, lv, items));

        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(getResources().getString(com.androidPRO.kof99evil.R.string.VpadStyle));
        b.setView(lv);
        b.setNegativeButton("cancel", new EmptyDialogClickListener(this));
        dialog = b.create();
        dialog.setOnShowListener(new SelectCurrentSkinListener(this, lv));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before content is added, so this call comes before
        // super.onCreate and the preference content.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        FbaApplication.getInstance().addActivity(this);
        instance = this;
        // Once the custom title feature is granted, this supplies the layout for the title bar.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, com.androidPRO.kof99evil.R.layout.title_bar_setting);
        addPreferencesFromResource(com.androidPRO.kof99evil.R.xml.prefs);
        // findPreference returns null for a key that is absent from prefs, so these three keys
        // must exist in that XML.
        Preference vpadItem = findPreference("vpad_style_dialg");
        vpadItem.setOnPreferenceClickListener(new OptionActionListener(this));

        Preference resetItem = findPreference("key_reset_config");
        resetItem.setOnPreferenceClickListener(new CleanConfigPreferenceListener(this));
        Preference feedbackItem = findPreference("key_feedback");
        feedbackItem.setOnPreferenceClickListener(new FeedbackPreferenceListener(this));

    }

    @Override
    protected void onPause()
    {
        // The settings are read back on every pause, not only when the screen closes.
        AppConfig.readSettings(this);
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Clears the handle only if it still points here, so a newer screen created before this
        // one is destroyed keeps its handle.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
