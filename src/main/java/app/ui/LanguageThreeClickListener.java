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

		// The chosen index is committed synchronously before lyrics reload, so loadLyrics reads
		// the new third-language position.
		SharedPreferences.Editor prefEdit2 = activity.prefs
				.edit();
		prefEdit2.putInt("selected3LanguagePos", which);
		prefEdit2.commit();

		activity.loadLyrics();
		dialog.dismiss();

	}

}
