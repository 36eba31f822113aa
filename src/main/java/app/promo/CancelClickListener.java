/*
 * Dialog button listener that cancels its dialog, whichever button was pressed.
 */
package app.promo;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {


    public CancelClickListener(AppConfig appConfig) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
