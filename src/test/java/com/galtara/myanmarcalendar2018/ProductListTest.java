/*
 * Loads product lists into the two list screens and checks the row count, the ad row and where
 * taps lead. Interstitials are steered through the static GoogleInterstitialAd.testAd and
 * MBInterstitialVideoHandler.testFill, and reset clears them after each test so none leaks into
 * the next. row runs queued main-thread work before looking up a view holder, because RecyclerView
 * binds rows during layout.
 */
package com.galtara.myanmarcalendar2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtara.myanmarcalendar2018.activity.MayanmarCal20ProductListActivity;
import com.galtara.myanmarcalendar2018.activity.MayanmarCal20SecondProductListActivity;
import com.galtara.myanmarcalendar2018.activity.MayanmarCal20WebActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.GoogleInterstitialAd;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

import java.util.ArrayList;

import model.Product;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    @After
    public void reset() {
        GoogleInterstitialAd.testAd = null;
        MBInterstitialVideoHandler.testFill = false;
    }

    private static Product product(String title, String type) {
        Product product = new Product();
        product.setTitle(title);
        product.setType(type);
        // The link ends in the title, so each tap's target can be checked by product name.
        product.setLink("https://example.org/" + title);
        return product;
    }

    /**
     * A category with two children, sent whole as a Parcelable to the sub-list screen.
     */
    private static Product category() {
        Product category = product("Holidays", "CATEGORY");
        category.getProducts().add(product("Thingyan", "PRODUCT"));
        category.getProducts().add(product("Thadingyut", "PRODUCT"));
        return category;
    }

    private static RecyclerView.ViewHolder row(Activity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null for a position that is not laid out, and tap would then throw on itemView.
        return ((RecyclerView) activity.findViewById(R.id.rcvProductContainer)).findViewHolderForAdapterPosition(position);
    }

    private static Intent tap(Activity activity, int position) {
        row(activity, position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsCarryAnAdRowAndTapsOpenTheSubListOrTheWebScreenEverySecondTapAfterTheInterstitials() {
        ArrayList<Product> products = new ArrayList<>();
        products.add(category());
        for (int i = 1; i <= 11; i++) {
            products.add(product("Day" + i, "PRODUCT"));
        }
        Robo.app().setCalendarDays(products);
        MayanmarCal20ProductListActivity activity = Robolectric.setupActivity(MayanmarCal20ProductListActivity.class);

        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.rcvProductContainer)).getAdapter();
        // Twelve products plus one ad row make 13 items, with the ad at position 10. The list
        // given to setCalendarDays stays at 12, so the ad row is not added to it.
        assertEquals(13, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(10));
        assertEquals(12, products.size());

        // The category row opens the sub-list, and the parceled children arrive in order, so index
        // 1 is Thadingyut.
        Intent subList = tap(activity, 0);
        assertEquals(MayanmarCal20SecondProductListActivity.class.getName(), subList.getComponent().getClassName());
        assertEquals("Thadingyut", ((Product) subList.getParcelableExtra("product")).getProducts().get(1).getTitle());

        // the second tap waits for the interstitial chain, which ends on StartApp's nothing to show
        assertNull(tap(activity, 1));
        // Lets the interstitial chain finish, after which the web screen starts with row 1's link,
        // Day1.
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(MayanmarCal20WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/Day1", web.getStringExtra("link"));
    }

    @Test
    public void subListShowsTheChildrenAndATapOpensTheChildsLink() {
        Intent intent = new Intent(Robo.app(), MayanmarCal20SecondProductListActivity.class).putExtra("product", category());
        MayanmarCal20SecondProductListActivity activity = Robolectric.buildActivity(MayanmarCal20SecondProductListActivity.class, intent).setup().get();

        // Row 1 of the sub-list is the category's second child.
        assertEquals("Thadingyut", ((TextView) row(activity, 1).itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("https://example.org/Thadingyut", tap(activity, 1).getStringExtra("link"));
    }

    /** Taps row 1 four times: the even taps meet a loaded Google, then a ready Mintegral ad, that fails to show. */
    private static void evenTapsOpenTheLinkWhenTheInterstitialFailsToShow(Activity activity) {
        // An interstitial that reports a show failure through the stored callback as soon as show
        // is called. The screen must still open the link.
        GoogleInterstitialAd.testAd = new GoogleInterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "Internal error"));
            }
        };
        // Mintegral has no fill at the start of each run, so both screens begin from the same
        // state.
        MBInterstitialVideoHandler.testFill = false;
        for (int i = 1; i <= 4; i++) {
            row(activity, 1).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent web = shadowOf(activity).getNextStartedActivity();
            // Every tap must open the link. A missing start becomes null here, so it fails the
            // assertion with the tap number instead of throwing.
            assertEquals("tap " + i, "https://example.org/Thadingyut", web == null ? null : web.getStringExtra("link"));
            // the odd taps preload: the first gets the Google ad, the third none, so Mintegral's loads
            GoogleInterstitialAd.testAd = null;
            // Set after the first tap, so from then on the Google request finds nothing and
            // Mintegral's ad loads.
            MBInterstitialVideoHandler.testFill = true;
        }
    }

    @Test
    public void bothListsOpenTheLinkWhenAReadyInterstitialFailsToShow() {
        // Sets an interstitial id for the app before either screen starts.
        Robo.app().setInterstitialAdId("interstitial");
        // The top list shows the category's two children, so row 1 is Thadingyut in both screens
        // and the helper's expected link holds for each.
        Robo.app().setCalendarDays(category().getProducts());
        evenTapsOpenTheLinkWhenTheInterstitialFailsToShow(Robolectric.setupActivity(MayanmarCal20ProductListActivity.class));
        Intent intent = new Intent(Robo.app(), MayanmarCal20SecondProductListActivity.class).putExtra("product", category());
        evenTapsOpenTheLinkWhenTheInterstitialFailsToShow(Robolectric.buildActivity(MayanmarCal20SecondProductListActivity.class, intent).setup().get());
    }
}
