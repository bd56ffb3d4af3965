/*
 * Walks the launch chain on a French-in-France first run: it resolves the launcher intent, builds
 * and sets up that activity, prints the visible text of its view tree, then follows the first
 * activity it started, until none is queued. Output goes to standard output and nothing is
 * asserted, so the test fails only on an exception.
 */
package com.lanvano.zxsdqwasxfgr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Starts the app as its launcher does, on a first run in France, and prints what each screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class StartTest {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (intent != null) {
            // resolveActivity gives null when nothing matches, which would throw here.
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
            // Setting the class name makes the intent explicit, and Class.forName needs the
            // resolved class on the test classpath.
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class),
                    intent.setClassName(info.packageName, info.name)).setup().get();
            System.out.println("== " + info.name);
            print(activity.getWindow().getDecorView());
            // Only the first queued start is followed; any later ones are ignored.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Depth first in child order; isShown needs the view and all its ancestors visible and
     * attached, and buttons print too since they are TextViews.
     */
    private static void print(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
    }
}
