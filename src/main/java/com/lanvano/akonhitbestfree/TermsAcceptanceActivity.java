/*
 * Shows a full-screen terms screen in the saved app language and keeps the user there until they
 * accept. The saved locale is applied to the base context before creation. onCreate then builds an
 * underlined license line from a string resource containing {0} and {1} markers, and tapping that
 * line opens the terms dialog. Accepting stores the acceptance through TermsAndPolicyAcceptance
 * and closes the screen. Pressing back closes the app's stack instead of returning to it.
 */
package com.lanvano.akonhitbestfree;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.medio.locale.LocaleManager;
import com.lanvano.akonhitbestfree.util.Utilities;

public class TermsAcceptanceActivity extends Activity {

    private Activity    mActivity = null;
    private Context     mContext = null;
    private String mLang="";
    private String mCountry="";

    /**
     * Result of getSpanFromString: the text with both markers removed, plus the start and end
     * offsets of the underlined part within that text.
     */
    public class SpanHolder {
        public String string = null;
        public int startPos = 0;
        public int endPos = 0;
    }

    @Override
    protected void attachBaseContext(Context base) {
        mLang=LocaleManager.getLanguage(base);
        mCountry=LocaleManager.getCountry(base);
        // The locale has to be applied here, before the base context is attached, so the resources
        // read in onCreate come from the saved language.
        super.attachBaseContext(LocaleManager.updateConfig(base,mLang));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;
        mContext = this;

        setContentView(R.layout.activity_terms_acceptance);

        setStatusBarColor();

        final Typeface fontLato=Typeface.createFromAsset(getAssets(),"Lato-Black.ttf");

        final TextView textViewLicense = findViewById(R.id.license_info);

        textViewLicense.setTypeface(fontLato);
        // The offsets index into the marker-free string, so the underline lands on exactly the
        // characters the user sees.
        SpanHolder spanLicense = getSpanFromString(getString(R.string.license_info));
        SpannableString spannedLicense = new SpannableString(spanLicense.string);

        spannedLicense.setSpan(new UnderlineSpan(), spanLicense.startPos, spanLicense.endPos,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textViewLicense.setText(spannedLicense);
        // The listener is on the whole TextView, so tapping anywhere in it opens the dialog, not
        // only the underlined words.
        textViewLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.showTermsOfUseDialog(mActivity);
            }
        });

        TextView textViewAppName = findViewById(R.id.text_welcome);
        textViewAppName.setTypeface(fontLato);
        textViewAppName.setText(R.string.welcome);

        Button acceptBtn = findViewById(R.id.acceptBtn);
        acceptBtn.setTypeface(fontLato);

        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is stored before finishing so that the next TermsAndPolicyAcceptance
                // check does not open this screen again.
                TermsAndPolicyAcceptance.storeTermsAccepted(mActivity);
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleManager.updateConfig(mContext,newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back does not dismiss the terms. It finishes this activity and the ones below it in the
        // task with the same affinity, so the app cannot be reached without accepting.
        ActivityCompat.finishAffinity(mActivity);
    }

    public static void applySpan(SpannableString spannable, String text, ClickableSpan span) {
        // Only the first occurrence of text gets the span. The text must occur in spannable,
        // because a missing match leaves start at -1.
        int start = spannable.toString().indexOf(text);
        spannable.setSpan(span, start, start + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static Spanned fromHtml(String html)  {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY);
        }
        else{
            return Html.fromHtml(html);
        }
    }

    /**
     * On API 21 and above, the translucent-status flag must be cleared and the
     * draw-system-bar-backgrounds flag set, otherwise setStatusBarColor has no visible effect.
     */
    private void  setStatusBarColor(){
        // Set the BAR Color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            if (window != null) {
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // finally change the color
                window.setStatusBarColor(Color.parseColor("#FF0e5994"));
            }
        }
    }

    private SpanHolder getSpanFromString(String spanStr){
        SpanHolder tmpSpanHolder = new SpanHolder();
        String tmpStr=null;
        // Example: "Read {0}terms{1} here" gives startPos 5, then "Read terms{1} here" gives
        // endPos 10, and the final text "Read terms here" is underlined from 5 to 10, covering
        // "terms".
        tmpSpanHolder.startPos=spanStr.indexOf("{0}");
        tmpStr= spanStr.replace("{0}","");
        // This search runs after "{0}" is removed, so endPos already allows for those three
        // characters. The resource must contain "{0}" before "{1}".
        tmpSpanHolder.endPos=tmpStr.indexOf("{1}");
        tmpStr =tmpStr.replace("{1}","");
        tmpSpanHolder.string=tmpStr;
        return tmpSpanHolder;
    }
}
