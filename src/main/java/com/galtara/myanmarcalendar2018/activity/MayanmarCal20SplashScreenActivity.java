/*
 * Runs the launch sequence: after a two-second delay and a connectivity check it posts to a
 * custom-ads URL, then to an ad-configuration URL, both returned by native methods, and stores the
 * results in the application object and its static lists. The second response decides the outcome:
 * either a non-cancelable update dialog, or SDK setup, loading the product tree from an asset
 * whose name also comes from native code, and launching the main activity. Each request is sent
 * only from the previous one's success callback, so the IDs stored by getAdsId already exist when
 * MintegralInitialization reads them.
 */
package com.galtara.myanmarcalendar2018.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.galtara.myanmarcalendar2018.MayanmarCal20App;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.startapp.sdk.adsbase.StartAppSDK;

import model.MoreAppItem;
import model.Product;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MayanmarCal20SplashScreenActivity extends AppCompatActivity {

    static {
        // Runs when the class loads, so the native methods below are bound before onCreate can
        // call them.
        System.loadLibrary("native-lib");
    }

    /**
     * Supplies the URL that getAdsId posts to; the other two native methods supply the custom-ads
     * URL and the asset file name read by readJsonData.
     */
    public native String AdsUrl();

    public native String CustomAdsUrl();

    public native String ProductList();

    private MayanmarCal20App app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131427365);

        // The cast assumes the manifest's application class is MayanmarCal20App; the ad IDs and
        // the product list are all stored on this instance.
        app= (MayanmarCal20App) getApplicationContext();

        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> {
        });

        ads.FacebookAdsInitializer.initialize(getApplicationContext());

        // A no-argument Handler posts to the looper of the thread that calls onCreate, here the
        // main thread, so the check and the first request start about 2000 ms after creation.
        new Handler().postDelayed(() -> {

            // With no network, only a toast is shown and the sequence stops here; nothing in this
            // class retries or moves on to the main activity.
            if (MayanmarCal20App.isNetworkUnavailable(getApplicationContext(), (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
                Toast.makeText(MayanmarCal20SplashScreenActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            } else {
                getCustomAds();
            }
        }, 2000);

    }

    /**
     * Builds a Product tree from the array: entries typed "PRODUCT" are leaves, and any other type
     * gets its nested "products" array parsed by a recursive call.
     */
    private ArrayList<Product> readJsonArray(JSONArray productscontainer) {
        ArrayList<Product> list = new ArrayList<>();
        for (int i = 0; i < productscontainer.length(); i++) {
            try {
                JSONObject jsonobject = productscontainer.getJSONObject(i);
                String heading = jsonobject.getString("title");
                String type = jsonobject.getString("type");
                String link = jsonobject.getString("webLink");
                // Read before the type check, so every entry, leaves included, must have a
                // "products" array; if it is missing, the exception below skips that entry.
                JSONArray productscontainer2 = jsonobject.getJSONArray("products");

                Product ob = new Product();
                ob.setTitle(heading);
                ob.setType(type);
                ob.setLink(link);

                if (type.equals("PRODUCT")) {

                    list.add(ob);

                } else {

                    ob.setProducts(readJsonArray(productscontainer2));
                    list.add(ob);

                }

            } catch (JSONException e) {
                // The catch is inside the loop, so a malformed entry is dropped and the remaining
                // entries are still read.
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Uses the reward and exit IDs stored by getAdsId as the Mintegral app ID and key, so it must
     * run only after those setters.
     */
    private void MintegralInitialization() {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        Map<String, String> map2 = sdk.getMBConfigurationMap(app.getRewardAdId(), app.getExitAdId());
        sdk.setConsentStatus(this, 1);
        sdk.setDoNotTrackStatus(true);
        sdk.init(map2, MayanmarCal20SplashScreenActivity.this, new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
                Log.e("SDKInitStatus", "onInitSuccess");
            }

            @Override
            public void onInitFail(String errorMsg) {
                Log.e("SDKInitStatusInitFail", errorMsg);
            }
        });
        // Starts the main activity at once, without waiting for either init callback; this
        // activity is not finished here.
        startActivity(new Intent(MayanmarCal20SplashScreenActivity.this, MayanmarCal20MainActivity.class));
    }

    /**
     * The buffer is sized from available() and filled with one read, then decoded as UTF-8.
     */
    private void readJsonData() throws Exception {

        String jsondata = null;
        try {
            InputStream is = this.getAssets().open(ProductList());
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            jsondata = new String(buffer, "UTF-8");


        } catch (IOException e) {
            e.printStackTrace();
        }

        JSONArray jsonarray = new JSONArray(jsondata);
        ArrayList<Product> lst = readJsonArray(jsonarray);

        // Replaces the application's product list with the parsed tree, which the main activity
        // can read.
        app.setCalendarDays(lst);

    }

    /**
     * Parses promoted-app entries into the static moreApps and moreAppIds lists, then chains to
     * getAdsId.
     */
    private void getCustomAds() {

        final StringRequest stringRequest;
        // The POST carries no body.
        stringRequest = new StringRequest(Request.Method.POST, CustomAdsUrl(),
                response -> {
                    try {

                        JSONObject rootObj = new JSONObject(response);
                        if (rootObj.getString("success").equals("yes")) {

                            JSONArray profiles = rootObj.getJSONArray("data");
                            // Only the first element of "data" is read; it holds every entry as
                            // one delimited string.
                            String allcustom = profiles.getString(0);

                            if (allcustom != null && !allcustom.equals("")) {
                                // entries are separated by "^^", their fields by "**"
                                String[] arrCustoms = allcustom.split("\\^\\^");

                                for (String custom : arrCustoms) {
                                    MoreAppItem obCustom = new MoreAppItem();

                                    String[] arrdata = custom.split("\\*\\*");

                                    // For "img**Name**pkg^^x**y", the first entry yields an item
                                    // with app ID "pkg", and the second has only two fields, so it
                                    // is dropped.
                                    if (arrdata.length >= 3 && !arrdata[0].equals("") && !arrdata[1].equals("") && !arrdata[2].equals("")) {
                                        obCustom.setImageUrl(arrdata[0]);
                                        obCustom.setAppName(arrdata[1]);
                                        obCustom.setAppId(arrdata[2].trim());

                                        MayanmarCal20App.moreApps.add(obCustom);
                                        MayanmarCal20App.moreAppIds.add(arrdata[2].trim());
                                    }
                                }
                            }
                        }
                        // Runs whether or not "success" is "yes", but not when the response fails
                        // to parse, since the catch shows a toast instead.
                        getAdsId();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(MayanmarCal20SplashScreenActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
                    }
                }, error -> {

            // Any Volley error, including server errors, shows the same toast and ends the
            // sequence.
            Toast.makeText(MayanmarCal20SplashScreenActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();

        });

        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Copies the "addata" fields into the application object, then either shows the update dialog
     * or finishes start-up.
     */
    private void getAdsId() {
        final StringRequest stringRequest;
        stringRequest = new StringRequest(Request.Method.POST, AdsUrl(),
                response -> {
                    try {
                        JSONObject rootObj = new JSONObject(response);
                        if (rootObj.getString("success").equals("yes")) {

                            JSONObject profiles = rootObj.getJSONObject("addata");
                            // The Mintegral app ID and key are stored through the reward and exit
                            // setters; MintegralInitialization reads them back through the
                            // matching getters.
                            app.setRewardAdId(profiles.getString("MAppId"));
                            app.setExitAdId(profiles.getString("MAppKey"));
                            app.setMrecAdId(profiles.getString("placementId_MBanner"));
                            app.setSplashAdId(profiles.getString("UnitID_MBanner"));
                            app.setMintegralInterstitialPlacementId(profiles.getString("placementId_MInterstitial"));
                            app.setMintegralInterstitialUnitId(profiles.getString("UnitID_MInterstitial"));
                            app.setPopupAdId(profiles.getString("placementId_MNative"));
                            app.setRectangleAdId(profiles.getString("UnitID_MNative"));
                            app.setAppOpenAdId(profiles.getString("app_id"));
                            app.setBannerAdId(profiles.getString("ad_banner"));
                            app.setInterstitialAdId(profiles.getString("ad_full"));
                            app.setNativeAdId(profiles.getString("ad_native"));
                            app.setMoreAppsAdId(profiles.getString("fb_native"));
                            app.setExitAdIdSecondary(profiles.getString("fb_banner"));
                            app.setFacebookInterstitialId(profiles.getString("fb_full"));
                            app.setStartAppId(profiles.getString("startapp"));
                            app.setUpdateRequired(profiles.getString("update").equalsIgnoreCase("yes"));

                            // On the update path, SDK setup and the main activity launch are
                            // skipped, so the dialog is where this screen ends.
                            if (app.isUpdateRequired()) {
                                updateDialog(response);
                            } else {
                                try {
                                    StartAppSDK.init(this, app.getStartAppId(), false);
                                    StartAppSDK.enableReturnAds(false);
                                    // Exceptions from StartApp setup or asset parsing are caught
                                    // here, so MintegralInitialization still runs and the main
                                    // activity still opens.
                                    readJsonData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                MintegralInitialization();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(MayanmarCal20SplashScreenActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
                    }
                }, error -> Toast.makeText(MayanmarCal20SplashScreenActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show());

        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Parses the full response again to read the "updateapp" object, which holds the dialog text,
     * the button label and the store package name.
     */
    private void updateDialog(String response) {
        try {
            JSONObject rootObj = new JSONObject(response);
            JSONObject profiles = rootObj.getJSONObject("updateapp");
            String message = profiles.getString("message");
            String button = profiles.getString("button");
            String bundle = profiles.getString("app_bundle");

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Update!");
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton(button, (dialog, which) -> {
                try {
                    // Tries the store app's market scheme first; if no activity handles it, the
                    // catch opens the same listing over https.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + bundle)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + bundle)));
                }
            });
            // Without a cancel path, the only way out is the button, which leaves this activity
            // open behind the store.
            alertDialog.setCancelable(false);
            AlertDialog alert = alertDialog.create();
            alert.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
