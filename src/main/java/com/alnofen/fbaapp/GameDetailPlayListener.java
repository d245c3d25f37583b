/*
 * Starts a game from the detail screen. It loads every checked IPS patch into the emulator, then
 * launches FbaActivity with the ROM path and start mode 0, expecting a result.
 */
package com.alnofen.fbaapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alnofen.fba.FbaActivity;
import com.alnofen.fba.FbaEmu;

class GameDetailPlayListener implements View.OnClickListener {

    final GameDetail detail;
    
    GameDetailPlayListener(GameDetail gameDetail)
    {
        this.detail = gameDetail;
    }
    
    @Override
    public void onClick(View view) {

        int i;
        int patchCount = 0;
        int patchIndex = 0;
        // patchChecked must have at least ipsFiles.size() entries.
        for (i = detail.ipsFiles.size(); patchIndex < i; patchIndex++) {

            if (!GameDetail.patchChecked[patchIndex])
                continue;
            // The patch list is set up and enabled only once, before the first checked patch;
            // patchCount works as a flag and never goes past 1.
            if (patchCount == 0) {

                patchCount = 1;
                FbaEmu.ipsInit(AppConfig.appMode);
                FbaEmu.enableIpsPatch(1);
            }
            FbaEmu.addIpsPatch(detail.ipsFiles.get(patchIndex));
        }

        // With no checked patch, patching is disabled before launch.
        if (patchCount == 0)
            FbaEmu.enableIpsPatch(0);
        Intent intent = new Intent();
        intent.setClass(detail, FbaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("romPath", detail.romPath);
        bundle.putInt("startMode", 0);
        intent.putExtras(bundle);
        detail.startActivityForResult(intent, 0);
    }
}
