/*
 * On callback a, calls a() on the previously held object and then replaces activity.nativeAd with
 * the new one. It then inflates the large layout into a view, binds the object to it, and appends
 * that view to adLayout.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.pellania.mahamrityunjay.MainActivity;
import com.pellania.mahamrityunjay.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoadListener implements b.d.b.a.a.q.j.a_2 {

	 public final MainActivity activity;

	    public NativeAdLoadListener(MainActivity activity) {
	        this.activity = activity;

	    }



	@Override
	public void a(b.d.b.a.a.q.j nativeAd) {
		if(activity.nativeAd != null){
			activity.nativeAd.a();
		}
		
		activity.nativeAd = nativeAd;
		
		// Inflating with a null parent means no parent layout params are applied to the root.
		UnifiedNativeAdView adView = (UnifiedNativeAdView) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.admob_native_large, null);
		
		activity.nativeAdBinder.bindNativeAd(nativeAd, adView);

		// addView appends; earlier views in adLayout are not removed here.
		activity.adLayout.addView(adView);

	}

}
