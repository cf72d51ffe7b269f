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

import c.m_2;
import c.o_2;

import com.galtara.myanmarcalendar2018.MayanmarCal20App;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.startapp.sdk.adsbase.StartAppSDK;

import d0.a_2;
import d0.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen that waits two seconds, loads custom ads, then ad ids, then either shows a forced
 * update dialog or sets up the ad SDKs and opens the main screen.
 */
public class MayanmarCal20SplashScreenActivity extends AppCompatActivity {

    static {
        System.loadLibrary("native-lib");
    }

    /**
     * The three native methods supply the ad config URL, the custom ads URL and the asset file
     * name of the product list.
     */
    public native String AdsUrl();

    public native String CustomAdsUrl();

    public native String ProductList();

    private MayanmarCal20App app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131427365);

        app= (MayanmarCal20App) getApplicationContext();

        g0.o_2.a(this, initializationStatus -> {
        });

        c0.b_2.a(getApplicationContext());

        // After a fixed 2000 ms delay the network check runs; when it fails only a toast is shown
        // and the splash stays open with no retry.
        new Handler().postDelayed(() -> {

            if (MayanmarCal20App.p(getApplicationContext(), (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
                Toast.makeText(MayanmarCal20SplashScreenActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            } else {
                getCustomAds();
            }
        }, 2000);

    }

    /**
     * Builds the product tree recursively; an entry whose type is not "PRODUCT" gets its
     * "products" array parsed as children.
     */
    private ArrayList<b_2> readJsonArray(JSONArray productscontainer) {
        ArrayList<b_2> list = new ArrayList<>();
        for (int i = 0; i < productscontainer.length(); i++) {
            // The try is per element, so an entry missing any of the four keys is skipped and the
            // rest are still read, even for a "PRODUCT" entry whose "products" key is absent.
            try {
                JSONObject jsonobject = productscontainer.getJSONObject(i);
                String heading = jsonobject.getString("title");
                String type = jsonobject.getString("type");
                String link = jsonobject.getString("webLink");
                JSONArray productscontainer2 = jsonobject.getJSONArray("products");

                b_2 ob = new b_2();
                ob.h(heading);
                ob.i(type);
                ob.j(link);

                if (type.equals("PRODUCT")) {

                    list.add(ob);

                } else {

                    ob.g(readJsonArray(productscontainer2));
                    list.add(ob);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private void MintegralInitialization() {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        // Needs the app id and key stored by getAdsId, so this must run only after that response
        // has been parsed.
        Map<String, String> map2 = sdk.getMBConfigurationMap(app.f(), app.g());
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
        // The main screen starts at once, without waiting for the init callbacks.
        startActivity(new Intent(MayanmarCal20SplashScreenActivity.this, MayanmarCal20MainActivity.class));
    }

    private void readJsonData() throws Exception {

        String jsondata = null;
        try {
            InputStream is = this.getAssets().open(ProductList());
            // available() is taken as the whole length of the asset, and one read() call is relied
            // on to fill the buffer.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            jsondata = new String(buffer, "UTF-8");


        } catch (IOException e) {
            e.printStackTrace();
        }

        // If opening the asset failed, jsondata is still null here and this constructor throws,
        // which the caller's catch absorbs.
        JSONArray jsonarray = new JSONArray(jsondata);
        ArrayList<b_2> lst = readJsonArray(jsonarray);

        app.H(lst);

    }

    private void getCustomAds() {

        final m_2 stringRequest;
        // Method 1 with this request type is taken to be a POST carrying no body.
        stringRequest = new m_2(1, CustomAdsUrl(),
                response -> {
                    try {

                        JSONObject rootObj = new JSONObject(response);
                        if (rootObj.getString("success").equals("yes")) {

                            JSONArray profiles = rootObj.getJSONArray("data");
                            // Only the first string in "data" is used; for example
                            // "a**b**c^^d**e**f" yields two ads.
                            String allcustom = profiles.getString(0);

                            if (allcustom != null && !allcustom.equals("")) {
                                // entries are separated by "^^", their fields by "**"
                                String[] arrCustoms = allcustom.split("\\^\\^");

                                for (String custom : arrCustoms) {
                                    a_2 obCustom = new a_2();

                                    String[] arrdata = custom.split("\\*\\*");

                                    // Pieces with fewer than three fields or an empty field are
                                    // dropped, and a fourth or later field is ignored.
                                    if (arrdata.length >= 3 && !arrdata[0].equals("") && !arrdata[1].equals("") && !arrdata[2].equals("")) {
                                        obCustom.d(arrdata[0]);
                                        obCustom.f(arrdata[1]);
                                        obCustom.e(arrdata[2].trim());

                                        // Both lists are static and only ever appended to, so
                                        // running the splash again adds the same ads a second
                                        // time.
                                        MayanmarCal20App.u.add(obCustom);
                                        MayanmarCal20App.v.add(arrdata[2].trim());
                                    }
                                }
                            }
                        }
                        // Ad ids are requested only after the custom ads response parses, and even
                        // when success is not "yes".
                        getAdsId();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(MayanmarCal20SplashScreenActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
                    }
                }, error -> {

            Toast.makeText(MayanmarCal20SplashScreenActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();

        });

        o_2.a(getApplicationContext()).a(stringRequest);
    }

    private void getAdsId() {
        final m_2 stringRequest;
        stringRequest = new m_2(1, AdsUrl(),
                response -> {
                    try {
                        JSONObject rootObj = new JSONObject(response);
                        // Any key missing from "addata" throws before the later setters run,
                        // leaving ids partly set.
                        if (rootObj.getString("success").equals("yes")) {

                            JSONObject profiles = rootObj.getJSONObject("addata");
                            app.z(profiles.getString("MAppId"));
                            app.A(profiles.getString("MAppKey"));
                            app.B(profiles.getString("placementId_MBanner"));
                            app.C(profiles.getString("UnitID_MBanner"));
                            app.D(profiles.getString("placementId_MInterstitial"));
                            app.E(profiles.getString("UnitID_MInterstitial"));
                            app.F(profiles.getString("placementId_MNative"));
                            app.G(profiles.getString("UnitID_MNative"));
                            app.u(profiles.getString("app_id"));
                            app.v(profiles.getString("ad_banner"));
                            app.w(profiles.getString("ad_full"));
                            app.x(profiles.getString("ad_native"));
                            app.t(profiles.getString("fb_native"));
                            app.r(profiles.getString("fb_banner"));
                            app.s(profiles.getString("fb_full"));
                            app.I(profiles.getString("startapp"));
                            // The update flag must be stored before the check below reads it.
                            app.J(profiles.getString("update").equalsIgnoreCase("yes"));

                            // When an update is required the ad SDKs are never set up and the main
                            // screen is never opened.
                            if (app.q()) {
                                updateDialog(response);
                            } else {
                                try {
                                    StartAppSDK.init(this, app.o(), false);
                                    StartAppSDK.enableReturnAds(false);
                                    // A failure in StartApp init or product parsing is logged, and
                                    // the Mintegral init and navigation still go ahead.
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

        o_2.a(getApplicationContext()).a(stringRequest);
    }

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
                    // The market: scheme is tried first; the web store page is the fallback if
                    // nothing can handle it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + bundle)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + bundle)));
                }
            });
            // Not cancelable, so the only way out is the update button.
            alertDialog.setCancelable(false);
            AlertDialog alert = alertDialog.create();
            alert.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
