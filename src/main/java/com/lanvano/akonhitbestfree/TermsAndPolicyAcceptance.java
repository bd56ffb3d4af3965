/*
 * Decides whether to show TermsAcceptanceActivity and records the user's acceptance. Both methods
 * use the "ARpreferences" file. Raising TERMS_AND_POLICY_VERSION above the stored value makes the
 * screen appear again.
 */
package com.lanvano.akonhitbestfree;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.medio.locale.LocaleManager;

public class TermsAndPolicyAcceptance {

    public static final int    TERMS_AND_POLICY_VERSION=1;
    public static final String ACCEPTANCE_KEY="acceptedTermsVer";


    public static void CheckTermsAccepted(@NonNull Context ctx){

        String country=LocaleManager.getSystemCountry(ctx);
        SharedPreferences prefs = ctx.getSharedPreferences("ARpreferences", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing has been stored, so a fresh install counts as not accepted.
        int prevAcceptedTermsVersion=prefs.getInt(ACCEPTANCE_KEY,0);

        if(prevAcceptedTermsVersion<TERMS_AND_POLICY_VERSION) {
            // An empty system country never opens the screen.
            if(!"".equals(country)) {
                if ("AT BE BG HR BA CY CZ DK EE FI FR GR ES NL IE LT LU LV MT DE PL PT RO SK SI SE HU IT GB".contains(country)) {
                    Intent intent = new Intent(ctx, TermsAcceptanceActivity.class);
                    ctx.startActivity(intent);
                }
            }
        }
    }

    public static void storeTermsAccepted(@NonNull Context ctx){
        SharedPreferences.Editor ed = ctx.getSharedPreferences("ARpreferences", Context.MODE_PRIVATE).edit();
        ed.putInt(ACCEPTANCE_KEY,TERMS_AND_POLICY_VERSION);
        // apply() writes in the background, so the new value is visible to later reads in the same
        // process right away.
        ed.apply();

    }

}
