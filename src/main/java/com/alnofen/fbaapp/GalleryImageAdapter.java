/*
 * Feeds the game detail gallery with one ImageView per screenshot path, or with a single
 * placeholder image when there are none. Each view is built fresh, sized from detail.pageHeight
 * and given the drawable named gallery_background as its backdrop.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.androidPRO.kof99evil.R;

class GalleryImageAdapter extends BaseAdapter {

    final GameDetail detail;
    int selectedIndex;
    int backgroundResId;
    
    public GalleryImageAdapter(GameDetail gameDetail, Context context)
    {
        super();
        selectedIndex = 0;
        detail = gameDetail;
        // The background is looked up by name in this app's package, once per adapter.
        backgroundResId = context.getResources().getIdentifier("gallery_background", "drawable", context.getPackageName());
    }

    @Override
    public int getCount() {

        // An empty path list still reports one item, so the gallery shows the placeholder view.
        if (detail.imagePaths.size() <= 0)
            return 1;
        else
        {
            return detail.imagePaths.size();
        }
    }

    @Override
    public Object getItem(int i) {

        return i;
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ImageView imageView = new ImageView(detail);
        if (detail.hasImages)
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes at half width and half height, so a quarter of the
            // pixels.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(detail.imagePaths.get(i), options);
            imageView.setImageBitmap(bitmap);
        }
        else
        if (AppConfig.appMode == 1)
            imageView.setImageResource(R.drawable.no_screenshot_cn);
        else
            imageView.setImageResource(R.drawable.no_screenshot);
        imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        // Width is four thirds of the height, e.g. pageHeight 300 gives a 400 by 300 cell.
        imageView.setLayoutParams(new Gallery.LayoutParams(4 * detail.pageHeight / 3, detail.pageHeight));
        imageView.setBackgroundResource(backgroundResId);
        return imageView;
    }
}
