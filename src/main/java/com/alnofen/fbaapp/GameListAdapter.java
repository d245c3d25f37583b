/*
 * Colours each game title by what is known about the row's path. Rows whose path AppConfig treats
 * as a ROM turn black when found in romInfoMap. Unknown ones turn blue or red, depending on
 * whether the game list reports a save state. The path is read back from the row's GamePath text
 * after the default binding has filled it.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;

class GameListAdapter extends SimpleAdapter
{
    final GameListAct gameList;

    public GameListAdapter(GameListAct owner, Context context, List data, int resource, String[] from, int[] to)
    {
        super(context, data, resource, from, to);
        gameList = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = super.getView(position, convertView, parent);
        TextView titleView = (TextView)row.findViewById(com.androidPRO.kof99evil.R.id.GameTitle);
        // This read follows super.getView, so the path text is already bound for this position.
        String zipPath = (String)((TextView)row.findViewById(com.androidPRO.kof99evil.R.id.GamePath)).getText();
        // Non-ROM rows get no colour here, so they keep whatever colour the reused row view last
        // had.
        if(AppConfig.isRom(zipPath))
        {
            String romName = AppConfig.getBaseName(zipPath);
            // The lookup key is lower-cased, so only lower-case keys in romInfoMap can match.
            RomInfo info = AppConfig.romInfoMap.get(romName.toLowerCase());
            if(info == null)
            {
                if(gameList.hasSaveState(romName))
                {
                    titleView.setTextColor(Color.BLUE);
                }
                else
                {
                    titleView.setTextColor(Color.RED);
                }
            }
            else
            {
                titleView.setTextColor(Color.BLACK);
            }
        }
        return row;
    }
}
