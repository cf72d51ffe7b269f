package com.galtara.myanmarcalendar2018;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ads.FacebookAdsInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** In a sandbox of its own (native graphics), where no other test has set the SDK up yet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacebookAdsInitializerTest {
    @Test
    public void theFirstCallInitialisesAndASecondDoesNotAgain() {
        FacebookAdsInitializer.initialize(Robo.app());
        // The second call must see that setup has already begun and do nothing.
        FacebookAdsInitializer.initialize(Robo.app());
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one log line under the SDK's tag shows that setup ran once.
        assertEquals(1, ShadowLog.getLogsForTag("FBAudienceNetwork").size());
    }
}
