/*
 * Opens the store listing for the configured package from the dialog's positive button, while the
 * dialog stays open after the click.
 */
package app.promo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class ForceUpdateShowListener implements DialogInterface.OnShowListener {

    public final AppConfig config;

    public ForceUpdateShowListener(AppConfig config) {
        this.config = config;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        final AlertDialog alertDialog = (AlertDialog) dialog;

        // This runs on show because the buttons exist only once the dialog is created; a listener
        // set directly on the button replaces the dialog's own handler, which would otherwise
        // dismiss it.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id="
                                + config.packageName));
                intent.setPackage("com.android.vending");
                config.context.startActivity(intent);
            }
        });
    }
}
