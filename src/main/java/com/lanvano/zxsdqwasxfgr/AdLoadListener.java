package com.lanvano.zxsdqwasxfgr;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Passes false to _access$102 on load and true on failure. Only a loaded ad leads to _access$300
 * with adViewBox.
 */
class AdLoadListener extends AdListener {
    final BaseActivity activity;
    final RelativeLayout adViewBox;

    AdLoadListener(BaseActivity activity, RelativeLayout adViewBox) {
        this.activity = activity;
        this.adViewBox = adViewBox;
    }

    @Override
    public void onAdLoaded() {
        BaseActivity._access$102(activity, false);
        BaseActivity._access$300(activity, adViewBox, BaseActivity._access$000(activity));
    }

    @Override
    public void onAdFailedToLoad(int err) {
        BaseActivity._access$102(activity, true);
    }
}
