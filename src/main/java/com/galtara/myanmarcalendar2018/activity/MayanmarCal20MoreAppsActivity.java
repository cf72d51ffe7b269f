/*
 * Screen that lists other apps in a grid and opens a tapped app's store page. The request URL
 * comes from the native method MoreAppsUrl(), so the static block loads native-lib when the class
 * is initialized, before any instance can call it. onCreate builds the loader dialog before
 * fetchMoreApps(), which shows it and sends a POST with Volley. On success it parses the moreapps
 * array into moreAppsList and hands that list to a MoreAppsAdapter. Both the success and error
 * paths hide the loader, and failures show a toast.
 */
package com.galtara.myanmarcalendar2018.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import adapter.MoreAppsAdapter;

import ads.BannerAdManager;

import com.galtara.myanmarcalendar2018.R;

import java.util.ArrayList;
import java.util.Objects;

import model.MoreAppItem;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

public class MayanmarCal20MoreAppsActivity extends AppCompatActivity {
    static {
        System.loadLibrary("native-lib");
    }

    private AlertDialog dialogLoader;
    private final ArrayList<MoreAppItem> moreAppsList = new ArrayList<>();

    private GridView gridView;

    private void bindViews() {
        gridView = findViewById(R.id.gridView_moreApps);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes moreAppsList, the same list given to the adapter, so grid positions
            // line up with items.
            MoreAppItem moreAppItem = moreAppsList.get(position);
            try {
                // Tries the market: scheme first; the web store URL is used only when no app
                // handles that scheme.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + moreAppItem.getAppId())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + moreAppItem.getAppId())));
            }
        });
    }

    private void createLoader() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.mayanmar_cal20_dialog_progress);
        dialogLoader = builder.create();
        // Neither back nor an outside tap dismisses the dialog, so only hideLoader() closes it.
        dialogLoader.setCancelable(false);
        dialogLoader.setCanceledOnTouchOutside(false);
    }

    private void fetchMoreApps() {
        showLoader();
        // 1 = POST
        StringRequest stringRequest = new StringRequest(Request.Method.POST, MoreAppsUrl(), response -> {
            try {
                // A missing key or malformed JSON throws and lands in the catch below, where no
                // adapter is set; items parsed before the failure stay in moreAppsList.
                JSONArray jSONArray = new JSONObject(response).getJSONArray("moreapps");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    MoreAppItem moreAppItem = new MoreAppItem(jSONObject.getString("imgurl"), jSONObject.getString("appid"), jSONObject.getString("appname"));
                    moreAppsList.add(moreAppItem);
                }
                hideLoader();
                gridView.setAdapter(new MoreAppsAdapter(MayanmarCal20MoreAppsActivity.this, moreAppsList));
            } catch (Exception e) {
                hideLoader();
                Toast.makeText(MayanmarCal20MoreAppsActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
            }

        }, error -> {

            hideLoader();
            Toast.makeText(MayanmarCal20MoreAppsActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
        });
        // Creates a new request queue for this call; Volley delivers both callbacks on the main
        // thread, so they can touch views and the dialog.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    private void hideLoader() {
        if (dialogLoader.isShowing()) {
            dialogLoader.dismiss();
        }
    }

    private void showLoader() {
        if (!dialogLoader.isShowing()) {
            dialogLoader.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mayanmar_cal20_activity_more_apps);
        setSupportActionBar(findViewById(R.id.toolbar));
        Objects.requireNonNull(getSupportActionBar()).setTitle("More Apps");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bindViews();
        createLoader();
        fetchMoreApps();
        BannerAdManager.show(
                this,
                findViewById(R.id.rbanner),
                findViewById(R.id.mbBanner)
        );
    }

    public native String MoreAppsUrl();

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Finishes on this item ID and still passes every item on to the superclass.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BannerAdManager.pauseMintegralBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAdManager.resumeMintegralBanner();
    }
}
