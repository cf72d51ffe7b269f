/*
 * Shows one banner ad in a given RelativeLayout by trying AdMob first, then Mintegral when AdMob
 * fails, then StartApp when Mintegral fails. Each step runs from the previous network's failure
 * callback, so only one network is loading at a time. The container's first child acts as a
 * placeholder that is hidden when an ad loads and shown again when one fails. The Mintegral view
 * is held in a static field so pauseMintegralBanner and resumeMintegralBanner can reach it from
 * lifecycle callbacks without an instance.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.galtara.myanmarcalendar2018.MayanmarCal20App;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

// Loads an AdMob banner, falling back to Mintegral and then StartApp on failure.
public class BannerAdManager {
    private final Context context;
    private final MayanmarCal20App app;
    private final RelativeLayout container;
    /**
     * Shared by every instance; each call to show overwrites it, and a Mintegral load failure sets
     * it to null so the pause and resume helpers become no-ops.
     */
    public static MBBannerView mintegralBanner;

    /**
     * Loading starts straight from the constructor; after that the instance stays reachable only
     * through the listeners it registers.
     */
    private BannerAdManager(Context context, RelativeLayout container, MBBannerView mintegralBanner) {
        this.context = context;
        this.app = ((MayanmarCal20App) context.getApplicationContext());
        this.container = container;
        BannerAdManager.mintegralBanner = mintegralBanner;
        loadAdMobBanner();

    }

    public static void show(Context context, RelativeLayout container, MBBannerView mintegralBanner) {
        new BannerAdManager(context, container, mintegralBanner);
    }

    private AdSize createAdSize() {
        // The context must be an Activity here, or this cast throws ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to density-independent units for the adaptive
        // size, e.g. 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    private void loadAdMobBanner() {
        // With no AdMob unit id nothing is added to the container and no fallback network is
        // tried.
        if (app.getBannerAdId() == null) {
            return;
        }
        AdView adView = new AdView(context);
        adView.setAdUnitId(app.getBannerAdId());
        adView.setAdSize(createAdSize());
        container.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e("Banner", "onAdFailedToLoad: ------" + "code :: " + loadAdError);
                // Makes the placeholder visible again before removing the failed AdView and
                // handing over to Mintegral.
                BannerAdManager.this.container.getChildAt(0).setVisibility(View.VISIBLE);
                container.removeView(adView);
                loadMintegralBanner();
            }

            @Override
            public void onAdClicked() {
                Log.e("Banner", "onAdClicked: ------");
            }

            @Override
            public void onAdLoaded() {
                // Hides the placeholder so only the loaded banner shows; the AdView itself stays
                // in the container.
                BannerAdManager.this.container.getChildAt(0).setVisibility(View.INVISIBLE);
                Log.e("Banner", "onAdLoaded: ------");
            }

            @Override
            public void onAdClosed() {
                Log.e("Banner", "onAdClosed: ------");
            }

            @Override
            public void onAdOpened() {
                Log.e("Banner", "onAdOpened: ------");
            }
        });
    }

    private void loadMintegralBanner() {
        Log.e("Banner", "Load Mintegral BannerAd");
        // Passes a 320 by 50 size together with the app's MREC and splash ids as the two Mintegral
        // ids.
        mintegralBanner.init(new BannerSize(1, 320, 50), app.getMrecAdId(), app.getSplashAdId());
        mintegralBanner.setAllowShowCloseBtn(true);
        mintegralBanner.setRefreshTime(60);
        mintegralBanner.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onLoadFailed(MBridgeIds ids, String msg) {
                Log.e("MBanner", "on load failed" + msg);
                // Releases and detaches the view and clears the static reference before falling
                // back, so later pause and resume calls do nothing.
                mintegralBanner.release();
                container.removeView(mintegralBanner);
                mintegralBanner = null;
                loadStartAppBanner();

            }

            @Override
            public void onLoadSuccessed(MBridgeIds ids) {
                Log.e("MBanner", "on load successed");
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                Log.e("MBanner", "onLogImpression");
            }

            @Override
            public void onClick(MBridgeIds ids) {
                Log.e("MBanner", "onAdClick");
            }

            @Override
            public void onLeaveApp(MBridgeIds ids) {
                Log.e("MBanner", "leave app");
            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {
                Log.e("MBanner", "showFullScreen");
            }

            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {
                Log.e("MBanner", "closeFullScreen");
            }

            @Override
            public void onCloseBanner(MBridgeIds mBridgeIds) {
                Log.e("MBanner", "onCloseBanner");
            }
        });
        mintegralBanner.load();

    }

    private void loadStartAppBanner() {
        // Needs an Activity context; the banner is attached before it loads, and on failure it is
        // removed again with the placeholder shown.
        Banner startAppBanner = new Banner((Activity) context);
        container.addView(startAppBanner);
        startAppBanner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                container.getChildAt(0).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                container.getChildAt(0).setVisibility(View.VISIBLE);
                container.removeView(startAppBanner);
            }

            @Override
            public void onClick(View view) {

            }

            @Override
            public void onImpression(View view) {

            }
        });
    }

    public static void pauseMintegralBanner() {
        if (mintegralBanner != null) {
            Log.e("MBanner", "onPause");
            mintegralBanner.onPause();
        }
    }

    public static void resumeMintegralBanner() {
        if (mintegralBanner != null) {
            Log.e("MBanner", "onResume");
            mintegralBanner.onResume();
        }
    }


}
