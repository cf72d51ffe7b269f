/*
 * Application object that holds app-wide ad configuration: a set of ad unit IDs and an interval
 * value, filled in through setters and read back through getters. It also holds a list of calendar
 * days and two static lists typed for more-apps items and IDs. Activities reach it by casting
 * getApplicationContext(), so anything set here is shared by every screen for the life of the
 * process. isNetworkUnavailable() is static and needs no instance.
 */
package com.galtara.myanmarcalendar2018;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.ArrayList;

import model.Product;
import model.MoreAppItem;

/**
 * No lifecycle method is overridden, so the fields hold only what setters store after the process
 * starts.
 */
public class MayanmarCal20App extends Application {

    /**
     * No update is required until setUpdateRequired(true) is called.
     */
    private boolean updateRequired = false;
    /**
     * Every ad ID starts as an empty string, so a getter called before its setter returns ""
     * rather than null.
     */
    private String bannerAdId = "";
    private String interstitialAdId = "";
    private String nativeAdId = "";
    private String appOpenAdId = "";
    private String rewardAdId = "";
    private String exitAdId = "";
    private String mrecAdId = "";
    private String splashAdId = "";
    private String mintegralInterstitialPlacementId = "";
    private String mintegralInterstitialUnitId = "";
    private String popupAdId = "";
    private String rectangleAdId = "";
    private String moreAppsAdId = "";
    private String facebookInterstitialId = "";
    private String exitAdIdSecondary = "";
    private String startAppId = "";
    /**
     * Both counters start at zero, and setAdInterval() stores its value with no range check.
     */
    private int clickCount = 0;
    private int adInterval = 0;


    /**
     * setCalendarDays() stores the list reference itself and getCalendarDays() returns it, so
     * callers share one list and a change made through either side is visible to both.
     */
    private ArrayList<Product> calendarDays = new ArrayList<>();
    /**
     * Static, so these lists belong to the class rather than the Application instance and can be
     * reached without a context.
     */
    public static ArrayList<MoreAppItem> moreApps = new ArrayList<>();
    public static ArrayList<String> moreAppIds = new ArrayList<>();

    /**
     * Returns true only when both queried networks report DISCONNECTED, so a connecting or
     * suspended state counts as available, and a network the device lacks (no NetworkInfo) as
     * disconnected. Any exception while querying shows a toast and is treated as no network. The
     * context is used only for that toast.
     */
    public static boolean isNetworkUnavailable(Context context, ConnectivityManager connectivityManager) {
        try {
            NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo info2 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A missing NetworkInfo is mapped to DISCONNECTED before comparing, so getState() is
            // never called on null.
            NetworkInfo.State state = info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
            NetworkInfo.State state2 = info2 == null ? NetworkInfo.State.DISCONNECTED : info2.getState();
            return state == NetworkInfo.State.DISCONNECTED && state2 == NetworkInfo.State.DISCONNECTED;
        } catch (Exception e) {
            Toast.makeText(context, "Something Wrong", Toast.LENGTH_SHORT).show();
            // Returning true sends callers such as the rate button down their no-connection
            // branch.
            return true;
        }
    }

    public void setExitAdId(String str) {
        this.exitAdId = str;
    }

    public void setMrecAdId(String str) {
        this.mrecAdId = str;
    }

    public void setSplashAdId(String str) {
        this.splashAdId = str;
    }

    public void setMintegralInterstitialPlacementId(String str) {
        this.mintegralInterstitialPlacementId = str;
    }

    public void setMintegralInterstitialUnitId(String str) {
        this.mintegralInterstitialUnitId = str;
    }

    public void setPopupAdId(String str) {
        this.popupAdId = str;
    }

    public void setRectangleAdId(String str) {
        this.rectangleAdId = str;
    }

    public void setCalendarDays(ArrayList<Product> arrayList) {
        this.calendarDays = arrayList;
    }

    public void setStartAppId(String str) {
        this.startAppId = str;
    }

    /**
     * Only this setter changes the flag, and isUpdateRequired() reports the last value stored.
     */
    public void setUpdateRequired(boolean z) {
        this.updateRequired = z;
    }

    public String getBannerAdId() {
        return bannerAdId;
    }

    public String getFacebookInterstitialId() {
        return facebookInterstitialId;
    }

    public String getInterstitialAdId() {
        return interstitialAdId;
    }

    public String getNativeAdId() {
        return nativeAdId;
    }

    public String getAppOpenAdId() {
        return appOpenAdId;
    }

    public int getAdInterval() {
        return adInterval;
    }

    public String getRewardAdId() {
        return rewardAdId;
    }

    public String getExitAdId() {
        return exitAdId;
    }

    public String getMrecAdId() {
        return mrecAdId;
    }

    public String getSplashAdId() {
        return splashAdId;
    }

    public String getMintegralInterstitialPlacementId() {
        return mintegralInterstitialPlacementId;
    }

    public String getMintegralInterstitialUnitId() {
        return mintegralInterstitialUnitId;
    }

    public String getPopupAdId() {
        return popupAdId;
    }

    public String getRectangleAdId() {
        return rectangleAdId;
    }

    public ArrayList<Product> getCalendarDays() {
        return calendarDays;
    }

    public String getStartAppId() {
        return startAppId;
    }

    public boolean isUpdateRequired() {
        return updateRequired;
    }
    public void setMoreAppsAdId(String str) {
        this.moreAppsAdId = str;
    }
    public void setFacebookInterstitialId(String str) { this.facebookInterstitialId=str;}

    public void setExitAdIdSecondary(String str) { this.exitAdIdSecondary=str;}

    public void setBannerAdId(String str) {
        this.bannerAdId = str;
    }

    public void setInterstitialAdId(String str) {
        this.interstitialAdId = str;
    }

    public void setNativeAdId(String str) {
        this.nativeAdId = str;
    }

    public void setAppOpenAdId(String str) {
        this.appOpenAdId = str;
    }

    public void setAdInterval(int i) {
        this.adInterval = i;
    }

    public void setRewardAdId(String str) {
        this.rewardAdId = str;
    }
}
