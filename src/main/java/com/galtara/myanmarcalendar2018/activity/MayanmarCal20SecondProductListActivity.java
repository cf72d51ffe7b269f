/*
 * Lists the child products of one product passed in by intent, with ad rows mixed in, and opens
 * the tapped child's link in the web screen. Taps follow a fixed pattern. onItemClick stores the
 * product and counts the tap. Odd taps go straight to performAction. Even taps first try an
 * interstitial, in the order Google, ready Mintegral video, loaded Facebook, StartApp. Every path
 * that continues calls performAction, which hides the wait dialog, requests the next Google
 * interstitial after odd taps and starts the web screen. The click count starts at zero for each
 * instance, so the ad pattern starts over on this screen.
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
 * Registers itself as the adapter's listener in setUpProducts, so row taps arrive in onItemClick.
 */
public class MayanmarCal20SecondProductListActivity extends AppCompatActivity implements MayanmarCal20RcvProductContainerAdapter.OnProductClickListener {

    private RecyclerView rcvProductContainer;

    /**
     * The tapped child, set before any ad path so that performAction, which may run from a later
     * ad callback, opens the right link.
     */
    private Product product;
    /**
     * Parity drives the ad pattern. On tap 1 (odd) the screen navigates and preloads a Google ad.
     * On tap 2 (even) it tries to show an interstitial first.
     */
    private int countClick = 0;

    private StartAppAd startAppAd;

    private InterstitialAd facebookInterstitialAd;
    /**
     * Non-null only between a successful load and the moment the ad is shown.
     */
    private GoogleInterstitialAd googleInterstitialAd;

    /**
     * Shown when a tap starts and dismissed only in performAction.
     */
    private ProgressDialog Loader;

    private MayanmarCal20App app;

    /**
     * Created only when a Google load fails, so it can be null when onItemClick checks it.
     */
    MBInterstitialVideoHandler mInterstitalVideoHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mayanmar_cal20_activity_product_list);
        app = (MayanmarCal20App) getApplicationContext();

        // Non-cancelable, so back cannot hide the dialog while a tap waits on an ad.
        Loader = new ProgressDialog(this);
        Loader.setMessage("Please wait...");
        Loader.setCancelable(false);


        Toolbar toolbar = findViewById(R.id.tbToolBar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(com.galtara.myanmarcalendar2018.R.string.app_name));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The Facebook interstitial is requested once here. A Google one is requested only after
        // the first odd tap.
        facebookInterstitialAd = new InterstitialAd(this, app.getFacebookInterstitialId());
        loadFacebookInterstitialAd();
        startAppAd = new StartAppAd(this);

        bindViews();

        // The screen must be started with a "product" parcelable in its extras, as the top-level
        // list does for non-PRODUCT rows. getExtras() must be non-null, and requireNonNull stops
        // here if the key is absent.
        Product product = getIntent().getExtras().getParcelable("product");
        Objects.requireNonNull(product);

        // This local is the parent product. The field of the same name is set later to a tapped
        // child.
        setUpProducts(product);

        // The Mintegral banner set up here is paused and resumed in onPause and onResume.
        BannerAdManager.show(this, findViewById(R.id.layout_ad_container), findViewById(R.id.mintegral_banner_ad));

    }



    private void bindViews() {
        rcvProductContainer = findViewById(R.id.rcvProductContainer);

        rcvProductContainer.setLayoutManager(new LinearLayoutManager(this));

    }


    /**
     * Only dismissal has an effect: closing the Facebook ad runs performAction for the stored
     * product. onItemClick shows it only when isAdLoaded is true.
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
     * An empty id returns before any request, and then no Mintegral handler is built either. Even
     * taps in that case rely on Facebook or StartApp.
     */
    private void loadGoogleInterstitialAd() {
        if (app.getInterstitialAdId().isEmpty()) return;

        AdRequest adRequest = new AdRequest.Builder().build();

        GoogleInterstitialAd.load(this, app.getInterstitialAdId(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull GoogleInterstitialAd interstitialAd) {
                // Kept until the next even tap shows it.
                googleInterstitialAd = interstitialAd;
                Log.i("zzz", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("zzz", loadAdError.getMessage());
                // Cleared so that onItemClick skips to the fallbacks.
                googleInterstitialAd = null;
                // Fall back to a Mintegral interstitial
                loadMintegralInterstitialAd();
            }
        });
    }


    private void loadMintegralInterstitialAd() {

        // Each Google load failure replaces the handler and its listener with new ones.
        mInterstitalVideoHandler = new MBInterstitialVideoHandler(this, app.getMintegralInterstitialPlacementId(), app.getMintegralInterstitialUnitId());


        mInterstitalVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                Log.e("zzzz", "onLoadSuccess:" + Thread.currentThread());
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                Log.e("zzzz", "onVideoLoadSuccess:" + Thread.currentThread());
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
                Log.e("zzzz", "onVideoLoadFail errorMsg:" + s);
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                Log.e("zzzz", "onVideoAdClicked");
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                Log.e("zzzz", "onVideoComplete");
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
                Log.e("zzzz", "onEndcardShow");
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                Log.e("zzzz", "onShowFail=" + s);
                performAction();
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                Log.e("zzzz", "onAdShow");
            }

            // Navigation continues only on close or a failed show. The reward variant below just logs completion.
            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                Log.e("zzzz", "onAdClose rewardinfo :isCompleteView：" + rewardInfo.isCompleteView());
                performAction();
            }

            @Override
            public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                Log.e("zzzz", "onAdCloseWithIVReward");
                Log.e("zzzz",
                        rewardInfo.isCompleteView()
                                ? "Video playback/playable is complete."
                                : "Video playback/playable is not complete.");
            }


        });
        // show() is called from onItemClick only when isReady is true.
        mInterstitalVideoHandler.load();
    }


    /**
     * Unlike the top-level list, every tap here opens the web screen with the tapped product's
     * link. No type check is made.
     */
    private void performAction() {
        if (Loader != null && Loader.isShowing()) Loader.dismiss();

        // Preload the next interstitial for the following (even) click
        if (countClick % 2 == 1) loadGoogleInterstitialAd();

        Intent intent = new Intent(MayanmarCal20SecondProductListActivity.this, MayanmarCal20WebActivity.class);
        intent.putExtra("link", product.getLink());
        startActivity(intent);
    }


    private void setUpProducts(Product product) {
        // The parent's own list is passed to AdInserter and the adapter. No copy is made here, so
        // ad entries are added to the list returned by getProducts.
        ArrayList<Product> products = product.getProducts();

        new AdInserter<Product>(10, 1, 13).insertAds(products, new Product(1));

        // The adapter sees the list after ad entries are added, so its count includes them.
        MayanmarCal20RcvProductContainerAdapter adapter = new MayanmarCal20RcvProductContainerAdapter(this, products, this);
        rcvProductContainer.setAdapter(adapter);
        // Keeps every row's view cached off-screen instead of rebinding rows scrolled away.
        rcvProductContainer.setItemViewCacheSize(adapter.getItemCount());
    }

    @Override
    public void onItemClick(Product product) {
        // Every branch below ends in performAction, which closes this dialog.
        if (Loader != null) Loader.show();

        countClick++;
        // Must be set before any ad shows, because the callbacks reach performAction later.
        this.product = product;

        // Every second click shows an interstitial before continuing
        if (countClick % 2 == 0) {
            // Uses a Google ad loaded after the previous odd tap. Both dismissal and a failed show
            // continue the tap.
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
                        // Cleared on show so the same ad is not reused. A new one is requested
                        // only after the next odd tap.
                        googleInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
                googleInterstitialAd.show(this);
            }
            else {
                // The handler exists only after a Google load failure. It continues the tap on
                // close or on a failed show.
                if (mInterstitalVideoHandler != null && mInterstitalVideoHandler.isReady()) {
                    mInterstitalVideoHandler.show();
                }
                else if (facebookInterstitialAd.isAdLoaded()) {
                    // The tap continues through the dismissal callback set in
                    // loadFacebookInterstitialAd.
                    facebookInterstitialAd.show();
                }
                else {
                    // Last fallback. Whether the StartApp ad is hidden or never displayed, the tap
                    // still navigates.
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
            // Odd taps navigate at once and also start the Google load for the next even tap.
            performAction();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen and returns to the previous list. super still runs.
        if (item.getItemId() == android.R.id.home) finish();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so the Mintegral banner is active only while this screen is visible.
        BannerAdManager.pauseMintegralBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAdManager.resumeMintegralBanner();
    }
}
