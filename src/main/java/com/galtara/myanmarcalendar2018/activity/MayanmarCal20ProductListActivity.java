/*
 * Shows the app's calendar-day products as a list with ad rows mixed in, and sends each tap either
 * to a web page or to a nested product list. onItemClick stores the tapped product and counts
 * taps. Odd taps continue at once. Even taps first try an interstitial, in this order: Google, a
 * ready Mintegral video, a loaded Facebook ad, then StartApp. Every path that continues ends in
 * performAction, which hides the wait dialog, preloads the next Google interstitial after odd taps
 * and starts the next screen. A banner is set up in onCreate and is paused and resumed with the
 * activity.
 */
package com.galtara.myanmarcalendar2018.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdInserter;
import ads.BannerAdManager;

import com.galtara.myanmarcalendar2018.MayanmarCal20App;
import com.galtara.myanmarcalendar2018.R;
import com.galtara.myanmarcalendar2018.adapter.MayanmarCal20RcvProductContainerAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import model.Product;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.Objects;

import com.google.android.gms.ads.interstitial.GoogleInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Acts as the adapter's click listener, so taps on list rows arrive in onItemClick.
 */
public class MayanmarCal20ProductListActivity extends AppCompatActivity implements MayanmarCal20RcvProductContainerAdapter.OnProductClickListener {

    private static final String TAG = MayanmarCal20ProductListActivity.class.getSimpleName();


    private RecyclerView rcvProductContainer;

    /**
     * Product from the latest tap. It is set in onItemClick before any ad path, because
     * performAction may run later from an ad callback and reads it. It is null until the first
     * tap.
     */
    private Product product;
    /**
     * Taps since this activity was created. Its parity decides whether a tap shows an interstitial
     * (even) and whether performAction preloads one (odd). Example: tap 1 navigates and starts a
     * Google load, and tap 2 tries to show that ad.
     */
    private int countClick = 0;
    private ProgressDialog Loader;

    private StartAppAd startAppAd;

    private InterstitialAd facebookInterstitialAd;
    /**
     * Set by a successful load and cleared once the ad is shown, so a non-null value means an
     * unshown ad is waiting for the next even tap.
     */
    private GoogleInterstitialAd googleInterstitialAd;
    private MayanmarCal20App app;

    /**
     * Assigned only after a Google load fails and null until then, which is why onItemClick checks
     * for null before isReady.
     */
    MBInterstitialVideoHandler mInterstitalVideoHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mayanmar_cal20_activity_product_list);

        // The cast needs the application object to be a MayanmarCal20App, which supplies the ad
        // ids and the product list.
        app = (MayanmarCal20App) getApplicationContext();

        // The dialog covers each tap until performAction runs. It is made non-cancelable so back
        // cannot dismiss it while an ad decision is pending.
        Loader = new ProgressDialog(this);
        Loader.setMessage("Please wait...");
        Loader.setCancelable(false);

        Toolbar toolbar = findViewById(R.id.tbToolBar);
        setSupportActionBar(toolbar);
        // requireNonNull fails fast if the toolbar did not become the action bar, and the next
        // line then reuses the same bar without a check.
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(com.galtara.myanmarcalendar2018.R.string.app_name));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only the Facebook interstitial is requested at start. The Google one is first requested
        // by performAction after tap 1, so on tap 2 it may still be loading and the fallbacks
        // decide.
        facebookInterstitialAd = new InterstitialAd(this, app.getFacebookInterstitialId());
        loadFacebookInterstitialAd();
        startAppAd = new StartAppAd(this);


        bindViews();
        // Must run after bindViews, because setUpProducts sets the adapter on the RecyclerView
        // found there.
        setUpProducts(app.getCalendarDays());


        // The Mintegral banner managed here is paused in onPause and resumed in onResume.
        BannerAdManager.show(this, findViewById(R.id.layout_ad_container), findViewById(R.id.mintegral_banner_ad));


    }


    private void bindViews() {
        rcvProductContainer = findViewById(R.id.rcvProductContainer);

        // Rows are laid out in a single vertical column.
        rcvProductContainer.setLayoutManager(new LinearLayoutManager(this));

    }


    /**
     * Of all the listener's callbacks, only dismissal does anything: closing the Facebook ad
     * continues the tap through performAction. onItemClick shows this ad only when isAdLoaded is
     * true.
     */
    private void loadFacebookInterstitialAd() {
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = facebookInterstitialAd.buildLoadAdConfig();
        loadAdConfig.withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                performAction();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });

        facebookInterstitialAd.loadAd(loadAdConfig.build());
    }

    /**
     * Requests a Google interstitial into googleInterstitialAd. An empty id skips both this
     * request and the Mintegral fallback. Even taps then go to Facebook or StartApp, unless a
     * Mintegral handler already exists from an earlier failure.
     */
    private void loadGoogleInterstitialAd() {

        if (app.getInterstitialAdId().isEmpty()) return;


        AdRequest adRequest = new AdRequest.Builder().build();

        GoogleInterstitialAd.load(this, app.getInterstitialAdId(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull GoogleInterstitialAd interstitialAd) {
                // Stored for the next even tap. onItemClick attaches the show callbacks at that
                // point, not here.
                googleInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // Cleared so that onItemClick moves on to the fallbacks.
                googleInterstitialAd = null;
                // Fall back to a Mintegral interstitial
                loadMintegralInterstitialAd();
            }
        });
    }


    private void loadMintegralInterstitialAd() {

        // Each Google load failure builds a fresh handler that replaces the previous one, along
        // with its listener.
        mInterstitalVideoHandler = new MBInterstitialVideoHandler(this, app.getMintegralInterstitialPlacementId(), app.getMintegralInterstitialUnitId());


        mInterstitalVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                Log.e(TAG, "onLoadSuccess:" + Thread.currentThread());
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                Log.e(TAG, "onVideoLoadSuccess:" + Thread.currentThread());
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
                Log.e(TAG, "onVideoLoadFail errorMsg:" + s);
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                Log.e(TAG, "onVideoAdClicked");
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                Log.e(TAG, "onVideoComplete");
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
                Log.e(TAG, "onEndcardShow");
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                Log.e(TAG, "onShowFail=" + s);
                performAction();
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                Log.e(TAG, "onAdShow");
            }

            // Only a close or a failed show continues navigation. The reward callback below only logs.
            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                Log.e(TAG, "onAdClose rewardinfo :isCompleteView：" + rewardInfo.isCompleteView());
                performAction();
            }

            @Override
            public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                Log.e(TAG, "onAdCloseWithIVReward");
                Log.e(TAG,
                        rewardInfo.isCompleteView()
                                ? "Video playback/playable is complete."
                                : "Video playback/playable is not complete.");


            }


        });
        // onItemClick calls show() only once isReady reports this load is usable.
        mInterstitalVideoHandler.load();
    }


    /**
     * Finishes a tap. It relies on onItemClick having stored the product first, and every ad path
     * that continues calls it exactly once after the ad closes or fails to show.
     */
    private void performAction() {
        // The dialog shown in onItemClick is closed here on every path, including after an ad
        // failed to show.
        if (Loader != null && Loader.isShowing()) Loader.dismiss();

        // Preload the next interstitial for the following (even) click
        if (countClick % 2 == 1) loadGoogleInterstitialAd();

        // Rows of type PRODUCT open their link in the web screen. Any other type opens the nested
        // list, which lists this product's children. getType() must be non-null, since equals is
        // called on it.
        if (product.getType().equals("PRODUCT")) {
            Intent intent = new Intent(MayanmarCal20ProductListActivity.this, MayanmarCal20WebActivity.class);
            intent.putExtra("link", product.getLink());
            startActivity(intent);
        }
        else {
            Bundle bundle = new Bundle();
            // The nested activity reads the product back with getParcelable under this same
            // "product" key.
            bundle.putParcelable("product", product);
            Intent intent = new Intent(this, MayanmarCal20SecondProductListActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    private void setUpProducts(ArrayList<Product> products) {
        // insertAds receives this copy, and the adapter shows it, so the list returned by
        // app.getCalendarDays() is not passed to either of them.
        ArrayList<Product> productList = new ArrayList<>();
        productList.addAll(products);

        // Ad entries are added to the copy before the adapter is built, so the adapter's item
        // count includes them.
        new AdInserter<Product>(10, 1, 13).insertAds(productList, new Product(1));

        MayanmarCal20RcvProductContainerAdapter adapter = new MayanmarCal20RcvProductContainerAdapter(this, productList, this);
        rcvProductContainer.setAdapter(adapter);
        // Keeps as many off-screen views as there are rows, ad rows included, so rows scrolled
        // away are kept rather than rebound.
        rcvProductContainer.setItemViewCacheSize(adapter.getItemCount());
    }

    /**
     * The loader is shown first and only performAction hides it. For this reason every branch
     * below ends in a performAction call, either directly or from an ad callback.
     */
    @Override
    public void onItemClick(Product product) {
        Loader.show();
        countClick++;
        this.product = product;

        // Every second click shows an interstitial before continuing
        if (countClick % 2 == 0) {
            // A Google ad loaded after the previous odd tap takes priority. Its callback is
            // attached just before show, so both dismissal and a failed show continue the tap.
            if (googleInterstitialAd != null) {
                googleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        performAction();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        performAction();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared on show so the used ad is not shown twice. A replacement is
                        // requested only after the next odd tap.
                        googleInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
                googleInterstitialAd.show(this);

            }
            else {
                // This handler exists only after a Google load failure. Its listener continues the
                // tap when the ad closes or fails to show.
                if (mInterstitalVideoHandler != null && mInterstitalVideoHandler.isReady()) {
                    mInterstitalVideoHandler.show();
                }
                else if (facebookInterstitialAd.isAdLoaded()) {
                    // The tap continues through onInterstitialDismissed in the listener set in
                    // loadFacebookInterstitialAd.
                    facebookInterstitialAd.show();
                }
                else {
                    // This is the last fallback. Both adHidden and adNotDisplayed continue the
                    // tap, so the user still navigates when no StartApp ad appears.
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                            performAction();
                        }

                        @Override
                        public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                        }

                        @Override
                        public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                            performAction();
                        }
                    });
                }
            }
        }
        else {
            // Odd taps navigate at once, and this performAction call also starts the Google load
            // for the next tap.
            performAction();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen. super still runs and its result is returned.
        if (item.getItemId() == android.R.id.home) finish();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the Mintegral banner runs only while this screen is in front.
        BannerAdManager.pauseMintegralBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAdManager.resumeMintegralBanner();
    }
}
