package com.lanvano.zxsdqwasxfgr;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Passes false to setAdFailedToLoad on load and true on failure. Only a loaded ad leads to
 * showAdView with adViewBox.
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
        BaseActivity.setAdFailedToLoad(activity, false);
        BaseActivity.showAdView(activity, adViewBox, BaseActivity.getAdView(activity));
    }

    @Override
    public void onAdFailedToLoad(int err) {
        BaseActivity.setAdFailedToLoad(activity, true);
    }
}
