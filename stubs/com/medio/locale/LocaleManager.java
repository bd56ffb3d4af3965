// Stand-in for the com.medio locale library, which no registry serves: the app's chosen language
// and country, kept in SharedPreferences, else the device's own.
package com.medio.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleManager {

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("locale", Context.MODE_PRIVATE);
    }

    private static Locale systemLocale() {
        return Resources.getSystem().getConfiguration().locale;
    }

    public static String getLanguage(Context ctx) {
        return prefs(ctx).getString("language", systemLocale().getLanguage());
    }

    public static String getCountry(Context ctx) {
        return prefs(ctx).getString("country", systemLocale().getCountry());
    }

    public static String getSystemCountry(Context ctx) {
        return systemLocale().getCountry();
    }

    public static Context updateConfig(Context ctx, String language) {
        Configuration config = new Configuration(ctx.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return ctx.createConfigurationContext(config);
    }

    public static void updateConfig(Context ctx, Configuration config) {
        config.setLocale(new Locale(getLanguage(ctx)));
        ctx.getResources().updateConfiguration(config, ctx.getResources().getDisplayMetrics());
    }
}
