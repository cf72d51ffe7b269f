/*
 * Starts the Audience Network SDK with its debugger turned on, and logs the initialization result
 * message.
 */
package ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

public class FacebookAdsInitializer implements AudienceNetworkAds.InitListener {

    public static void initialize(Context context) {
        // Skipped when already initialized, so repeated calls do nothing.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AdSettings.turnOnSDKDebugger(context);
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new FacebookAdsInitializer())
                    .initialize();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.e("FBAudienceNetwork", result.getMessage());
    }
}
