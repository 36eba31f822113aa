/*
 * Dialog click handler that stores the chosen index under "selected3LanguagePos", reloads the
 * lyrics on the activity, and then closes the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.pellania.mahamrityunjay.LyricsActivity;

public class LanguageThreeClickListener implements DialogInterface.OnClickListener{

	public final LyricsActivity activity;

    public LanguageThreeClickListener(LyricsActivity activity) {
        this.activity = activity;

    }


	@Override
	public void onClick(DialogInterface dialog, int which) {

		SharedPreferences.Editor editor = activity.prefs
				.edit();
		editor.putInt("selected3LanguagePos", which);
		// commit writes synchronously before loadLyrics runs. Its boolean result is ignored.
		editor.commit();

		activity.loadLyrics();
		dialog.dismiss();

	}

}
