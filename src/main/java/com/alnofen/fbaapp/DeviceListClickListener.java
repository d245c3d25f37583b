package com.alnofen.fbaapp;

import android.view.View;

class DeviceListClickListener implements View.OnClickListener {
    final DeviceListActivity activity;

    DeviceListClickListener(DeviceListActivity deviceListActivity)
    {
        super();
        this.activity = deviceListActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.doDiscovery();
        // The scan button hides itself once discovery has been started.
        view.setVisibility(View.GONE);
    }
}
