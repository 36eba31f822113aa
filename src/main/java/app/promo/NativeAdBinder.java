/*
 * Takes a loaded native ad and its layout, registers the layout's asset views, fills them, and
 * only then attaches the ad with setNativeAd. Registration must come first because every fill step
 * reads the views back through the adView getters. Below the headline, call to action and icon, at
 * most one secondary line is shown, chosen by a priority cascade.
 */
package app.promo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import b.d.b.a.a.q.j;
import b.d.b.a.e.a.p3;

import com.pellania.mahamrityunjay.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Registers the asset views of a native ad layout with the {@link UnifiedNativeAdView},
 * fills them from the ad and finally attaches the ad to the view.
 */
public class NativeAdBinder {

    public void bindNativeAd(j nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Registered before any ad content is attached, so any ImageView later added to the media
        // view gets adjustViewBounds and keeps its drawable's aspect ratio.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        // Each setter tells adView which child shows which asset; an id missing from the layout
        // yields null here and a NullPointerException at the matching fill step below.
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is set without a null check.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

        // The remaining assets may be missing, so they are checked before being displayed.
        if (nativeAd.d() == null) {
            // INVISIBLE, unlike the GONE used elsewhere, keeps the button's space in the layout
            // when d() returns null.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        // The icon comes from field c of the concrete p3 type, so this cast throws
        // ClassCastException for any other implementation of j.
        p3 nativeAdImpl = (p3) nativeAd;

        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Priority order is f(), c(), b(), g(): the first non-null one decides which of rating,
        // body, advertiser or store is shown, and the other three are set GONE. For example, f()
        // null and c() non-null shows only the body with c()'s text; all four null hides all four.
        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
            if (nativeAd.c() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
                adView.getBodyView().setVisibility(View.GONE);
                if (nativeAd.b() == null) {
                    adView.getStarRatingView().setVisibility(View.GONE);
                    adView.getBodyView().setVisibility(View.GONE);
                    adView.getAdvertiserView().setVisibility(View.GONE);
                    if (nativeAd.g() == null) {
                        adView.getStarRatingView().setVisibility(View.GONE);
                        adView.getBodyView().setVisibility(View.GONE);
                        adView.getAdvertiserView().setVisibility(View.GONE);
                        // None of the four values is present, so no secondary line is shown.
                        adView.getStoreView().setVisibility(View.GONE);
                    } else {
                        adView.getStarRatingView().setVisibility(View.GONE);
                        adView.getBodyView().setVisibility(View.GONE);
                        adView.getAdvertiserView().setVisibility(View.GONE);
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getStoreView()).setText(nativeAd.g());
                    }
                } else {
                    adView.getStarRatingView().setVisibility(View.GONE);
                    adView.getBodyView().setVisibility(View.GONE);
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    adView.getStoreView().setVisibility(View.GONE);
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
                }
            } else {
                adView.getStarRatingView().setVisibility(View.GONE);
                adView.getBodyView().setVisibility(View.VISIBLE);
                adView.getAdvertiserView().setVisibility(View.GONE);
                adView.getStoreView().setVisibility(View.GONE);
                ((TextView) adView.getBodyView()).setText(nativeAd.c());
            }
        } else {
            // A rating wins even when the other values exist; its value goes through floatValue()
            // for the RatingBar.
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            adView.getBodyView().setVisibility(View.GONE);
            adView.getAdvertiserView().setVisibility(View.GONE);
            adView.getStoreView().setVisibility(View.GONE);
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.f().floatValue());
        }

        // Attaches the populated native ad to the view.
        adView.setNativeAd(nativeAd);
    }

}
