package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.androidPRO.kof99evil.R;

class GameDetailCheckListener implements AdapterView.OnItemClickListener {

    final GameDetail detail;
    
    GameDetailCheckListener(GameDetail gameDetail)
    {
        this.detail = gameDetail;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {

        // Checking patches is active only on the IPS tabs.
        if (detail.patchTabShown)
        {
            boolean flag = GameDetail.patchChecked[i];
            // This flips the patch's checked state and keeps checkedPatches matching patchChecked
            // for position i.
            GameDetail.patchChecked[i] = !flag;
            if (GameDetail.patchChecked[i])
                detail.checkedPatches.add((long)i);
            else
                detail.checkedPatches.remove((long)i);
            com.alnofen.fbaapp.ViewHolder viewholder = (com.alnofen.fbaapp.ViewHolder)adapterview.getTag();
            TextView textView = (TextView)view.findViewById(R.id.item_check);
            // A checked item shows detail.checkMark as its left drawable; an unchecked one has no
            // drawable.
            if (GameDetail.patchChecked[i])
                textView.setCompoundDrawablesWithIntrinsicBounds(detail.checkMark, null, null, null);
            else
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textView.invalidate();
        }
    }
}
