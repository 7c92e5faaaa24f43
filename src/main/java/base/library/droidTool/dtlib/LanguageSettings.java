/*
 * Reads and writes the app language and applies it as a Locale to Resources. configLanguage
 * applies the stored value. setLanguage stores a new choice and calls configLanguage before the
 * listener, so the listener already sees the new locale.
 */
package base.library.droidTool.dtlib;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;

import java.util.Locale;

import base.library.droidTool.DroidTool;
import britevo.response.savethechildren.bangladesh.R;

/**
 * The app language, stored under pref "Language": "bn" (Bengali) or "en" (English, also when
 * empty).
 */
public class LanguageSettings {

    public interface onSetLanguageListener {
        void onSet();
    }

    DroidTool dt;

    public LanguageSettings(DroidTool dt) {
        this.dt = dt;
    }

    /** Applies the stored language to this context and to the application's resources. */
    public void configLanguage() {
        String language = dt.pref.getString("Language");
        Locale locale = new Locale(language.isEmpty() ? "en" : language);
        apply(dt.c.getResources(), locale);
        // The activity context and the application context can hold separate Resources, so both
        // are updated and strings loaded through either follow the language.
        apply(dt.c.getApplicationContext().getResources(), locale);
    }

    private void apply(Resources resources, Locale locale) {
        // Copies the current configuration so that only the locale changes and every other setting
        // stays.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** Lets the user choose; the chooser only closes with a choice, then the listener runs. */
    public void setLanguage(final onSetLanguageListener listener) {
        // The order matches the item labels below: which 0 is Bengali and 1 is English.
        final String[] codes = {"bn", "en"};
        new AlertDialog.Builder(dt.c)
                .setCancelable(false)
                .setItems(new String[]{dt.gStr(R.string.language_bengali), dt.gStr(R.string.language_english)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dt.pref.set("Language", codes[which]);
                        configLanguage();
                        listener.onSet();
                    }
                })
                .show();
    }
}
