/*
 * Robolectric tests of TelemetryClient.send: one binds the START action in the Google Play
 * services package to an in-process TelemetryService and checks the request arrives and the task
 * succeeds, the other makes that action unbindable and expects a completed, failed task.
 */
package com.galtara.myanmarcalendar2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import common.TelemetryClientOptions;
import common.TelemetryRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playservices.TelemetryService;
import telemetry.client.TelemetryClient;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {
    private static final String START = "com.google.android.gms.common.telemetry.service.START";

    private static Task<Void> send() {
        // The idle runs the bind and the callbacks posted to the main looper, so the task is
        // settled when returned.
        Task<Void> task = new TelemetryClient(Robo.app(), new TelemetryClientOptions("calendar")).send(new TelemetryRequest("opened"));
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    @Test
    public void sendReachesPlayServicesWithTheRequestAndTheTaskSucceeds() {
        TelemetryService service = new TelemetryService();
        // Only an intent with this action and package reaches the service.
        shadowOf(Robo.app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(START).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "TelemetryService"), service);

        assertTrue(send().isSuccessful());
        assertEquals("opened", service.requests.get(0).getEvent());
    }

    @Test
    public void aFailedBindFailsTheTask() {
        // Makes bindService fail for this action.
        shadowOf(Robo.app()).declareActionUnbindable(START);

        Task<Void> task = send();
        assertTrue(task.isComplete());
        assertFalse(task.isSuccessful());
    }
}
