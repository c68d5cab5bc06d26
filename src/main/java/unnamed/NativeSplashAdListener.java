/*
 * Renders a native ad into the splash activity once it loads. It inflates the native_fan layout
 * into the activity's native ad container and fills the title, social context, body,
 * call-to-action and sponsored label from the ad. It then installs an AdOptionsView and registers
 * the layout with only the call-to-action button as clickable. Error, media, click and impression
 * events are ignored. The views it creates are stored back on the activity in nativeAdLayout and
 * adContainer.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.calmevan.hidefile.R;
import com.calmevan.hidefile.activities.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class NativeSplashAdListener implements NativeAdListener {

    public final SplashActivity activity;

    public NativeSplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the one the activity currently holds in
        // nativeSplashAd.
        if (activity.nativeSplashAd == null || activity.nativeSplashAd != ad) {
            return;
        }

        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_container);
        // attachToRoot is false, so inflate returns the LinearLayout itself, and the addView call
        // below attaches it.
        activity.adContainer = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.native_fan, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adContainer);

        AdIconView adIconView = activity.adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.adContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.adContainer.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = activity.adContainer.findViewById(R.id.native_ad_call_to_action);
        TextView sponsoredLabel = activity.adContainer.findViewById(R.id.native_ad_sponsored_label);

        nativeAdTitle.setText(activity.nativeSplashAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.nativeSplashAd.getAdSocialContext());
        nativeAdBody.setText(activity.nativeSplashAd.getAdBodyText());
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        nativeAdCallToAction.setVisibility(activity.nativeSplashAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeSplashAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeSplashAd.getSponsoredTranslation());

        // Looked up on the activity, not inside adContainer.
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeSplashAd, activity.nativeAdLayout);
        // Clearing first leaves exactly one options view in the container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Only the call-to-action button is passed as clickable. The media and icon views are
        // passed as separate arguments.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        activity.nativeSplashAd.registerViewForInteraction(activity.adContainer, nativeAdMedia, adIconView, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
