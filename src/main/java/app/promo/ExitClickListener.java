/*
 * Closes the activity behind the dialog; the AppConfig must have been built with an Activity as
 * its context, or the cast throws ClassCastException.
 */
package app.promo;

import android.app.Activity;
import android.content.DialogInterface;

public class ExitClickListener implements DialogInterface.OnClickListener {

    public final AppConfig config;

    public ExitClickListener(AppConfig appConfig) {
        config = appConfig;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Activity) config.context).finish();
    }
}
