/*
 * Callback a receives an error code and hides the activity's adCard with GONE; d does nothing.
 */
package app.ui;

import android.view.View;

import com.pellania.mahamrityunjay.MainActivity;

 public class MainBannerAdListener extends b.d.b.a.a.b_2 {

	 public final MainActivity activity;

	 public MainBannerAdListener(MainActivity activity) {
		 super();
		 this.activity = activity;
	 }

	@Override
	public void a(int errorCode) {
		activity.adCard.setVisibility(View.GONE);
	}

	@Override
	public void d() {

	}
}
