/*
 * Each pass builds the activity named in the current intent, lets two seconds of main-thread time
 * pass and saves that screen. It then stops at the main screen, or waits until the activity starts
 * another screen and follows that intent. The server stays up for the whole walk and is stopped in
 * finally, even when an assertion fails.
 */
package com.galtara.myanmarcalendar2018;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.galtara.myanmarcalendar2018.activity.MayanmarCal20MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its users do: the launcher activity from the manifest, against the config
 * server serving -Dconfig.data, then each screen that the previous one starts, until the main
 * screen shows. Each screen is saved as target/screens/NAME.png. Run: mvn -q test -Dtest=LaunchRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchRun {
    @Test
    public void launch() throws Exception {
        // new File throws NullPointerException when the config.data property is not set.
        HttpServer server = Robo.serve(new File(System.getProperty("config.data")));
        try {
            // Only the first pass uses the launcher intent; later passes use whatever the previous
            // screen started.
            Intent intent = Robo.app().getPackageManager().getLaunchIntentForPackage(Robo.app().getPackageName());
            while (true) {
                // The class comes from the intent's component, and asSubclass throws
                // ClassCastException if it is not an Activity. setup() takes the activity through
                // create, start and resume.
                Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                // Moves the looper clock on two seconds, so work posted with a delay of up to that
                // long runs before the capture.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                save(activity);
                if (activity instanceof MayanmarCal20MainActivity) {
                    return;
                }
                // Peeking leaves the started intent queued for the next line to take.
                Robo.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
                intent = shadowOf(activity).getNextStartedActivity();
                // The message names the screen and its latest toast, the usual clue to why no next
                // screen came.
                assertNotNull("no screen followed " + activity.getClass().getSimpleName() + "; its toast: " + ShadowToast.getTextOfLatestToast(), intent);
            }
        } finally {
            server.stop(0);
        }
    }

    private static void save(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, 720 by 1280 pixels at 360 by 640 dp and
        // xhdpi; createBitmap throws if either side is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on the first run; later runs overwrite the file for each screen
        // of the same name.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showed " + activity.getClass().getSimpleName() + ": " + file.getAbsolutePath());
    }
}
