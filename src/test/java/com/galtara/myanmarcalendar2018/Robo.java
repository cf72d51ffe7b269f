package com.galtara.myanmarcalendar2018;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.ConfigServer;

/** Test helpers: the config server on the build setting's address, waiting on the main looper, no network. */
final class Robo {
    /**
     * The cast holds while the manifest names MayanmarCal20App as the application.
     */
    static MayanmarCal20App app() {
        return (MayanmarCal20App) RuntimeEnvironment.getApplication();
    }

    /** Starts the config server on the port of the config.server setting, serving name/answer pairs. */
    static HttpServer serve(File folder, String... answers) throws IOException {
        // Answers come as name, body pairs. An odd count throws on the missing body.
        for (int i = 0; i < answers.length; i += 2) {
            Files.write(new File(folder, answers[i] + ".json").toPath(), answers[i + 1].getBytes());
        }
        // The port comes from the config.server property, the address the app calls. If the
        // property is unset, URI.create throws.
        return ConfigServer.start(URI.create(System.getProperty("config.server")).getPort(), folder);
    }

    /** Idles the main looper until done, letting background threads answer, for at most 20 s; says whether it got done. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            // Idles before each check, so work posted since the last pass is seen.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            // The deadline is checked after the condition, so a condition met at the last pass
            // still counts.
            if (System.currentTimeMillis() >= deadline) {
                return false;
            }
            // The pause gives background threads time to post their replies.
            Thread.sleep(20);
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", idleUntil(done));
    }

    static void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Both mobile and Wi-Fi are marked disconnected.
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }
}
