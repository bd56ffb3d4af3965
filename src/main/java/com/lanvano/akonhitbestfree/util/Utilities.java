/*
 * Shows the terms of use, an HTML string resource rendered through
 * TermsAcceptanceActivity.fromHtml, in a modal dialog whose OK button only dismisses it.
 */
package com.lanvano.akonhitbestfree.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanvano.akonhitbestfree.R;
import com.lanvano.akonhitbestfree.TermsAcceptanceActivity;

public class Utilities {

    public static void showTermsOfUseDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(TermsAcceptanceActivity.fromHtml(activity.getString(R.string.terms_of_use)))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
