package app.ui;

import android.app.ProgressDialog;

import com.pellania.mahamrityunjay.Player;

/**
 * Shows the player's loaded interstitial after a short pause, then dismisses the progress dialog.
 *
 */

 public class PlayerLoadingThread extends Thread {

	 public final Player player;
	 public final ProgressDialog dialog;

	 public PlayerLoadingThread(Player player, ProgressDialog dialog) {
		 super();
		 this.player = player;
		 this.dialog = dialog;
	 }

	@Override
	public void run() {
		try {
			// The short pause lets the progress dialog show before the interstitial call; an
			// interrupted sleep simply continues.
			sleep(400);
		} catch(Exception e) {}
		player.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Runs on the UI thread, which the dialog dismissal requires.
				player.interstitialAd.a_5.c();
				dialog.dismiss();


			}
		});
	}
}
