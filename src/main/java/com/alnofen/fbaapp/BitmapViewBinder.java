/*
 * Lets a SimpleAdapter put Bitmap values into ImageView cells. Any other pairing of view and data
 * returns false, which leaves the binding to the adapter's default handling.
 */
package com.alnofen.fbaapp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

public class BitmapViewBinder implements SimpleAdapter.ViewBinder
{
    final GameListAct gameList;

    public BitmapViewBinder(GameListAct owner) {
        gameList = owner;
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation)
    {
        boolean result = false;
        // Both tests must hold. For example, a TextView given a String fails the first test and
        // comes back false untouched.
        if((view instanceof ImageView) & (data instanceof Bitmap))
        {
            ImageView imageView = (ImageView)view;
            Bitmap bitmap = (Bitmap)data;
            imageView.setImageBitmap(bitmap);
            result = true;
        }
        return result;
    }
}
