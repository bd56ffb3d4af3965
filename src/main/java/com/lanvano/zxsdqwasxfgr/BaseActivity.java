/*
 * Sets up the start screen, runs the terms check, then builds a banner AdView in code and starts
 * its load, handing the ad box to an AdLoadListener. The package-private static helpers let other
 * code in this package read the banner, record a failed load and put the banner into the box.
 */
package com.lanvano.zxsdqwasxfgr;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lanvano.akonhitbestfree.R;
import com.lanvano.akonhitbestfree.TermsAndPolicyAcceptance;

/**
 * The app's start: asks for the terms where they are due and shows a banner once it loads.
 */
public class BaseActivity extends Activity {

    private AdView mAdView = null;
    private boolean mAdFailedToLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, which returns null until the layout is inflated.
        setContentView(R.layout.activity_base);

        TermsAndPolicyAcceptance.CheckTermsAccepted(this);

        RelativeLayout adViewBox = findViewById(R.id.ad_view_box);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        mAdView.setAdListener(new AdLoadListener(this, adViewBox));
        // Whatever the listener does with the box depends on when this load reports back; with the
        // stub AdView that happens before onCreate returns.
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    static AdView getAdView(BaseActivity activity) {
        return activity.mAdView;
    }

    static void setAdFailedToLoad(BaseActivity activity, boolean failed) {
        activity.mAdFailedToLoad = failed;
    }

    static void showAdView(BaseActivity activity, RelativeLayout adViewBox, AdView adView) {
        // Clearing first keeps the box to a single child, and calling showAdView again with the
        // same banner does not add it twice, which Android refuses for a view that already has a
        // parent.
        adViewBox.removeAllViews();
        adViewBox.addView(adView);
    }
}
