/*
 * Robolectric tests that drive the app through the Android framework: the launcher opening
 * BaseActivity and its banner, the once-only terms prompt, the terms screen's styled text, dialog,
 * accept and back handling, the shipped position-switching array, the span and HTML helpers, and
 * the kept language. Each activity is built through setup(), which runs its lifecycle up to
 * resume.
 */
package com.lanvano.zxsdqwasxfgr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lanvano.akonhitbestfree.R;
import com.lanvano.akonhitbestfree.TermsAcceptanceActivity;
import com.lanvano.akonhitbestfree.TermsAndPolicyAcceptance;
import com.lanvano.akonhitbestfree.util.PositionSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private TermsAcceptanceActivity terms() {
        return Robolectric.buildActivity(TermsAcceptanceActivity.class).setup().get();
    }

    @Test
    public void launcherStartsBaseActivityWhichShowsTheBannerOnlyOnceLoaded() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(BaseActivity.class.getName(), launcher.getComponent().getClassName());
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, launcher).setup().get();
        // The banner is already in the box after setup because the stub AdView reports a load at
        // once.
        assertTrue(((RelativeLayout) activity.findViewById(R.id.ad_view_box)).getChildAt(0) instanceof AdView);
        RelativeLayout box = new RelativeLayout(activity);
        // A fresh, empty box shows that a failed load adds nothing; the error code is passed as
        // is.
        new AdLoadListener(activity, box).onAdFailedToLoad(3);
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void termsAreAskedOnceOnAFirstRunInTheEuOnly() {
        for (String qualifiers : new String[] {"en-rUS", "fr", "fr-rFR"}) {
            RuntimeEnvironment.setQualifiers(qualifiers);
            // All three checks run before any assertion, so the queue of started activities holds
            // what all of them asked for together.
            TermsAndPolicyAcceptance.CheckTermsAccepted(app);
        }
        assertEquals(TermsAcceptanceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity pops the queue, so null here proves that only one of the three
        // locales led to a start.
        assertNull(shadowOf(app).getNextStartedActivity());
        TermsAndPolicyAcceptance.storeTermsAccepted(app);
        // After the accepted version is stored, the same check queues nothing.
        TermsAndPolicyAcceptance.CheckTermsAccepted(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void termsScreenShowsTextUnderlineFontAndStatusBarColour() {
        TermsAcceptanceActivity activity = terms();
        TextView welcome = activity.findViewById(R.id.text_welcome);
        TextView license = activity.findViewById(R.id.license_info);
        assertEquals(activity.getString(R.string.welcome), welcome.getText().toString());
        Spanned text = (Spanned) license.getText();
        assertEquals("Before you start, please read and accept our Terms of Use.", text.toString());
        UnderlineSpan underline = text.getSpans(0, text.length(), UnderlineSpan.class)[0];
        // The span must cover exactly the link words, not the whole sentence.
        assertEquals("Terms of Use", text.subSequence(text.getSpanStart(underline), text.getSpanEnd(underline)).toString());
        Typeface lato = Typeface.createFromAsset(activity.getAssets(), "Lato-Black.ttf");
        assertEquals(lato, license.getTypeface());
        assertEquals(lato, welcome.getTypeface());
        assertEquals(Color.parseColor("#FF0e5994"), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void tappingTheLicenseShowsTheTermsOfUse() {
        TermsAcceptanceActivity activity = terms();
        activity.findViewById(R.id.license_info).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Only the plain text is compared, since the dialog message and a fresh fromHtml result
        // are separate span objects.
        assertEquals(TermsAcceptanceActivity.fromHtml(activity.getString(R.string.terms_of_use)).toString(),
                shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void acceptStoresTheVersionAndCloses() {
        TermsAcceptanceActivity activity = terms();
        activity.findViewById(R.id.acceptBtn).performClick();
        // The default 0 makes a missing key fail the test rather than pass.
        assertEquals(1, app.getSharedPreferences("ARpreferences", Context.MODE_PRIVATE).getInt("acceptedTermsVer", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheTask() {
        TermsAcceptanceActivity activity = terms();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void positionSwitcherFollowsTheShippedArray() {
        PositionSwitcher switcher = new PositionSwitcher(app);
        int[] array = app.getResources().getIntArray(R.array.switching_array);
        int end = 0;
        // The shipped array is read up to a -1 sentinel, which it must contain or the loop runs
        // past its end; with a made-up {2, 0, 1, -1}, end stops at 3.
        while (array[end] != -1) {
            // Each index maps to the array value and indexOf maps it back, so the switch is
            // checked both ways.
            assertEquals(array[end], switcher.getSwitchedPosition(end));
            assertTrue(switcher.contain(array[end]));
            assertEquals(end, switcher.indexOf(array[end]));
            end++;
        }
        assertEquals(end, switcher.size());
        // The first index past the end maps to 0, and a null context gives an empty switcher.
        assertEquals(0, switcher.getSwitchedPosition(end));
        assertFalse(switcher.contain(-1));
        assertEquals(0, new PositionSwitcher(null).size());
    }

    @Test
    public void applySpanMarksOnlyTheFirstOccurrenceAndFromHtmlStyles() {
        SpannableString text = new SpannableString("ab ab");
        URLSpan span = new URLSpan("x");
        TermsAcceptanceActivity.applySpan(text, "ab", span);
        assertEquals(0, text.getSpanStart(span));
        // In "ab ab" the span covers 0 to 2, the first match, and the second "ab" at 3 stays
        // unmarked.
        assertEquals(2, text.getSpanEnd(span));
        Spanned html = TermsAcceptanceActivity.fromHtml("<b>bold</b> plain");
        assertEquals("bold plain", html.toString());
        // The bold span ends at 4, the length of "bold", so the tag is dropped from the text and
        // kept as a style.
        assertEquals(4, html.getSpanEnd(html.getSpans(0, html.length(), StyleSpan.class)[0]));
    }

    @Test
    public void termsScreenKeepsTheChosenLanguage() {
        // Written to the same preferences file and key the locale manager reads, and committed
        // synchronously so the activity sees it at creation.
        app.getSharedPreferences("locale", Context.MODE_PRIVATE).edit().putString("language", "de").commit();
        var controller = Robolectric.buildActivity(TermsAcceptanceActivity.class).setup();
        assertEquals("de", controller.get().getResources().getConfiguration().locale.getLanguage());
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.setLocale(Locale.ITALY);
        // The Italian locale passed here is expected to be overridden by the stored language on
        // whichever activity instance the controller now holds.
        controller.configurationChange(config);
        assertEquals("de", controller.get().getResources().getConfiguration().locale.getLanguage());
    }
}
