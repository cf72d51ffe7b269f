/*
 * Fills a RelativeLayout with a native ad, trying AdMob, then Mintegral, then StartApp, and
 * finally an in-app promotion from MayanmarCal20App.moreApps. Each fallback starts from the
 * previous network's failure callback, so the chain moves strictly in that order. The container's
 * first child is a placeholder that is hidden when an ad view is added and made visible when a
 * network fails. The app object supplies the unit ids and a cursor into the promotion list that
 * persists across loads.
 */
package ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.galtara.myanmarcalendar2018.MayanmarCal20App;
import com.galtara.myanmarcalendar2018.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;

import java.util.ArrayList;

import model.MoreAppItem;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.nativead.NativeAdOptions;

// Loads an AdMob native ad, falling back to Mintegral, then StartApp, then the app's own promo list.
public class NativeAdLoader {
    /**
     * Full width, wrapped height, centered in the container; reused for every ad view added below.
     */
    private final RelativeLayout.LayoutParams layoutParams;
    private final Context context;
    private final MayanmarCal20App app;
    private final RelativeLayout container;
    private final LayoutInflater inflater;
    /**
     * Kept and logged only; no branch reads it.
     */
    private final String extraMessage;
    /**
     * Set before the Mintegral load starts so attachMintegralView can add it once loading
     * succeeds.
     */
    ViewGroup mintegralView;

    /**
     * Loading starts in the constructor; load only creates the instance, and the ad listeners keep
     * it reachable.
     */
    private NativeAdLoader(Context context, LayoutInflater inflater, RelativeLayout container, String errorMessage) {
        this.context = context;
        this.app = ((MayanmarCal20App) context.getApplicationContext());
        this.inflater = inflater;
        this.container = container;
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        extraMessage = errorMessage;
        Log.e("Native Ads", "NativeAdLoaderCombined extraMessage :: " + errorMessage);
        loadAdMobNativeAd();
    }

    public static void load(Context context, LayoutInflater inflater, RelativeLayout container, String errorMessage) {
        new NativeAdLoader(context, inflater, container, errorMessage);
    }

    private void loadAdMobNativeAd() {
        Log.e("Native Ads", "loadAdMobNativeAd:");
        // Video assets in the native ad start muted.
        VideoOptions adOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(adOptions).build();
        AdLoader adLoader = new AdLoader.Builder(context, app.getNativeAdId())
                .forNativeAd(this::showAdMobAd)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e("Native Ads", "onAdFailedToLoad: errorCode :: " + loadAdError);
                        // Shows the placeholder again before handing over to Mintegral.
                        container.getChildAt(0).setVisibility(View.VISIBLE);
                        loadMintegralNativeAd();
                    }
                })
                .withNativeAdOptions(nativeAdOptions)
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void showAdMobAd(NativeAd nativeAd) {
        Log.e("Native Ads", "loadAdMobNativeAd: Add Loaded");
        View layout = inflater.inflate(R.layout.native_admob_layout, null);
        populateAdMobView(nativeAd, layout);
        // Removes the view at index 1, an ad added by an earlier load, so the container holds the
        // placeholder plus only this new ad view.
        if (container.getChildCount() > 1) {
            container.removeViewAt(1);
        }
        container.getChildAt(0).setVisibility(View.INVISIBLE);
        container.addView(layout, layoutParams);
    }

    private void showLocalNativeAd() {
        // With an empty promotion list the placeholder stays visible and the chain ends here.
        if (MayanmarCal20App.moreApps.isEmpty()) {
            return;
        }
        // adInterval acts as a cursor into moreApps that wraps to zero once it runs past the end,
        // e.g. with three items and a cursor of 3 it resets to 0, shows item 0 and stores 1 for
        // the next call.
        if (app.getAdInterval() >= MayanmarCal20App.moreApps.size()) {
            app.setAdInterval(0);
        }
        MoreAppItem item = MayanmarCal20App.moreApps.get(app.getAdInterval());
        View layout = inflater.inflate(R.layout.native_local_layout, null, false);
        ImageView view = layout.findViewById(R.id.ad_poster);
        Glide.with(context).load(item.getImageUrl()).into(view);
        // Tapping the poster opens the item's store page.
        view.setOnClickListener(l -> openStore(item, l));
        if (container.getChildCount() > 1) {
            container.removeViewAt(1);
        }
        container.getChildAt(0).setVisibility(View.INVISIBLE);
        container.addView(layout, layoutParams);
        // Advancing the cursor after showing makes the next local ad show the following item.
        app.setAdInterval(app.getAdInterval() + 1);

    }

    private void populateAdMobView(NativeAd nativeAd, View admobView) {
        // Each asset view is registered with the NativeAdView before it is filled, and setNativeAd
        // comes last so the ad is bound to these registered views.
        NativeAdView adView = admobView.findViewById(R.id.ad_view);
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media_content));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing body, call to action or advertiser is hidden with INVISIBLE and keeps its
        // space in the layout, while a missing icon uses GONE and gives up its space.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        Log.e("Native Ads", "populateUnifiedNativeAdView: advertiser  :: " + nativeAd.getAdvertiser());
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    private void openStore(MoreAppItem item, View view) {
        try {
            // Tries the market scheme first; if no installed app handles it, startActivity throws
            // ActivityNotFoundException and the same id is opened as a web store URL instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.getAppId()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + item.getAppId()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    @SuppressLint("SetTextI18n")
    private void loadStartAppNativeAd() {
        Log.e("Native Ads", "loadStartAppNativeAd: ");
        StartAppNativeAd nativeAd = new StartAppNativeAd(context);
        AdEventListener listener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                Log.e("Native Ads", "onReceiveAd: ");
                NativeAdDetails nativeAdDetails = null;
                ArrayList<NativeAdDetails> ads = nativeAd.getNativeAds();
                // Only the first returned ad is used; an empty list ends the chain here without
                // trying the local promotion.
                if (ads.size() > 0) {
                    nativeAdDetails = ads.get(0);
                }
                if (nativeAdDetails == null) {
                    Log.e("Native Ads", "onReceiveAd: nativeAd is Null");
                    return;
                }
                View layout = inflater.inflate(R.layout.native_startapp_layout, null);
                View adView = layout.findViewById(R.id.startapp_ad_view);
                ImageView adProsterView = layout.findViewById(R.id.ad_prosterview);
                ImageView iconView = layout.findViewById(R.id.ad_icon);
                TextView headlineView = layout.findViewById(R.id.startapp_headline);
                TextView bodyView = layout.findViewById(R.id.startapp_body);
                Button callToActionView = layout.findViewById(R.id.startapp_call_to_action);

                iconView.setImageBitmap(nativeAdDetails.getSecondaryImageBitmap());
                adProsterView.setImageBitmap(nativeAdDetails.getImageBitmap());
                headlineView.setText(nativeAdDetails.getTitle());
                bodyView.setText(nativeAdDetails.getDescription());

                // The button label depends on whether the ad promotes an app.
                if (nativeAdDetails.isApp()) {
                    callToActionView.setText("Install");
                } else {
                    callToActionView.setText("Go");
                }

                // Only the call-to-action button is registered for click handling.
                nativeAdDetails.registerViewForInteraction(callToActionView);

                container.getChildAt(0).setVisibility(View.INVISIBLE);
                container.addView(layout, layoutParams);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.e("Native Ads", "onFailedToReceiveAd: StartApp :: " + ad.getErrorMessage());
                // Shows the placeholder and falls back to the local promotion list.
                container.getChildAt(0).setVisibility(View.VISIBLE);
                showLocalNativeAd();
            }
        };

        // Automatic bitmap download is turned on because onReceiveAd reads getImageBitmap and
        // getSecondaryImageBitmap directly.
        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                .setAutoBitmapDownload(true)
                .setSecondaryImageSize(2)
                .setPrimaryImageSize(4);

        // The result arrives later in onReceiveAd or onFailedToReceiveAd.
        nativeAd.loadAd(nativeAdPreferences, listener);
    }


    private void loadMintegralNativeAd() {
        Log.e("Native Ads", "NativeAdLoaderCombined getMintegralNative_pId :: " + app.getPopupAdId());
        // Needs an Activity context; the app's popup and rectangle ids are passed as the two
        // Mintegral ids.
        MBNativeAdvancedHandler handler = new MBNativeAdvancedHandler((Activity) context, app.getPopupAdId(), app.getRectangleAdId());
        handler.setNativeViewSize(720, 480);
        handler.setCloseButtonState(MBMultiStateEnum.positive);
        handler.setPlayMuteState(1);
        handler.autoLoopPlay(3);
        JSONObject object = null;
        // Styles the title and media content; if parsing fails the stack trace is printed and null
        // is passed as the style.
        try {
            object = new JSONObject("{\n" +
                    "\t\"list\": [{\n" +
                    "\t\t\"target\": \"title\",\n" +
                    "\t\t\"values\": {\n" +
                    "\t\t\t\"paddingLeft\": 15,\n" +
                    "\t\t\t\"backgroundColor\": \"yellow\",\n" +
                    "\t\t\t\"fontSize\": 15,\n" +
                    "\t\t\t\"fontFamily\": \"Microsoft YaHei\",\n" +
                    "\t\t\t\"color\": \"red\"\n" +
                    "\t\t}\n" +
                    "\t}, {\n" +
                    "\t\t\"target\": \"mediaContent\",\n" +
                    "\t\t\"values\": {\n" +
                    "\t\t\t\"paddingTop\": 10,\n" +
                    "\t\t\t\"paddingRight\": 10,\n" +
                    "\t\t\t\"paddingBottom\": 10,\n" +
                    "\t\t\t\"paddingLeft\": 10\n" +
                    "\t\t}\n" +
                    "\t}]\n" +
                    "}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.setViewElementStyle(object);
        // The ad view group is taken before load is called and attached only when loading
        // succeeds.
        mintegralView = handler.getAdViewGroup();
        handler.setAdListener(new NativeAdvancedAdListener() {
            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                Log.e("Native Ads", "MBridgeIds: extraMessage :: " + s);
                // On failure the chain moves to StartApp, and the Mintegral view is never added.
                loadStartAppNativeAd();
            }

            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                attachMintegralView();
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {

            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {

            }

            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onClose(MBridgeIds mBridgeIds) {

            }
        });
        handler.load();

    }

    private void attachMintegralView() {

        // The parent check keeps a second success callback from adding the same view twice, which
        // addView would reject with IllegalStateException because a view can have only one parent.
        if (mintegralView != null && mintegralView.getParent() == null) {
            container.addView(mintegralView);
        }
    }
}
