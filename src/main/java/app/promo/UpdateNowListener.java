/*
 * Sends the user to the store listing of the package saved by UpdateChecker, then cancels the
 * dialog.
 */
package app.promo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class UpdateNowListener implements DialogInterface.OnClickListener {

    public final AppConfig config;

    public UpdateNowListener(AppConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri
                .parse("https://play.google.com/store/apps/details?id="
                        + config.packageName));
        // Limits the intent to the store app; if that app is not installed, startActivity throws
        // ActivityNotFoundException.
        intent.setPackage("com.android.vending");
        config.context.startActivity(intent);
        dialog.cancel();
    }
}
