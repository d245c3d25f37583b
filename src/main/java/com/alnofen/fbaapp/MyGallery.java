/*
 * Horizontal strip of game tiles, one per GameEntry. Each tile shows the entry's icon stretched to
 * fit and its name in the entry's text colour. When a layout pass finds a new width, onLayout
 * sizes the tiles to one columnCount-th of it and rebuild recreates every tile. selectItem moves a
 * highlight background between tiles, tracked by selectedIndex.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MyGallery extends HorizontalScrollView {

    public MyGallery(Context context) {
        super(context);
        this.context = context;
    }

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private Context context;

    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private List<TextView> labelViews = new ArrayList<TextView>();
    /**
     * -1 means no tile is highlighted. It is reset on every rebuild.
     */
    private int selectedIndex = -1;
    private int columnCount = 4;
    /**
     * width is the last width the tiles were built for, and stays 0 until the first build.
     */
    private int width, itemSize;
    private int initialIndex = 0;
    private float zoomScale = 1.2f;
    private List<GameEntry> items;
    private int slideDuration = 200;
    private View.OnClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;
    private LayoutInflater inflater;
    private int offsetY = -5;

    /**
     * Uses items, inflater and the two click listeners as they are at build time. The deprecation
     * warning is for FILL_PARENT.
     */
    @SuppressWarnings("deprecation")
    private void rebuild() {
        // Called again on every width change, so the old tiles and selection are dropped first.
        removeAllViews();
        imageViews.clear();
        labelViews.clear();
        selectedIndex = -1;
        LinearLayout lineLayout = new LinearLayout(context);
        lineLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // construct and put views
        for (int i = 0; i < items.size(); i++) {

            // construct components
            final GameEntry item = items.get(i);
            FrameLayout frameLayout = (FrameLayout) inflater
                    .inflate(com.androidPRO.kof99evil.R.layout.mygallery_item, null);
            // Tiles keep a 16:9 shape. With a width of 1080, itemSize is 1080 / 4 = 270, and the
            // height is 270*9/16 = 151 after integer division.
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    itemSize, itemSize*9/16));
            // init image view
            ImageView imageView = (ImageView) frameLayout
                    .findViewById(com.androidPRO.kof99evil.R.id.image);
            // The tag holds the tile's position, which the shared click listeners receive along
            // with the view.
            imageView.setTag(i);
            imageView.setOnClickListener(itemClickListener);
            imageView.setOnLongClickListener(itemLongClickListener);

            // init text view
            TextView textView = (TextView) frameLayout.findViewById(com.androidPRO.kof99evil.R.id.text);
            textView.setText(item.name);
            textView.setTextColor(item.textColor);

            imageView.setImageBitmap(item.icon);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // put to line layout
            lineLayout.addView(frameLayout);
            imageViews.add(imageView);
            labelViews.add(textView);

            // select and reset
            selectItem(i);

        }
        addView(lineLayout);
        selectItem(initialIndex);
    }

    /**
     * index is unboxed for the comparison, so a null throws, and it must be a valid tile position.
     * Selecting the tile that is already current does nothing.
     */
    public void selectItem(Integer index) {

        if (index != selectedIndex) {

            if (selectedIndex != -1)
                imageViews.get(selectedIndex).setBackgroundResource(0);
            imageViews.get(index).setBackgroundResource(
                    com.androidPRO.kof99evil.R.drawable.select_effect);
            selectedIndex = index;
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layout pass calls this, so only a real width change rebuilds. While getWidth() is
        // 0 it matches the initial 0 and nothing is built.
        if (width != getWidth()) {
            width = getWidth();
            itemSize = width / columnCount;
            // rebuild the items for the new width
            rebuild();
        }
    }

}
