/*
 * Serves a two-app JSON list from a temporary folder and opens the more apps screen against it. It
 * then checks the grid that the screen builds: how many cells it has, the name in the second cell,
 * and that tapping that cell starts a view of the store page made from its appid.
 */
package com.galtara.myanmarcalendar2018;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galtara.myanmarcalendar2018.activity.MayanmarCal20MoreAppsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void gridFillsFromTheServersListAndATapOpensThatAppsStorePage() throws Exception {
        // imgurl, appid and appname carry each app's icon, id and name; only the name and id are
        // checked below.
        HttpServer server = Robo.serve(folder.getRoot(), "moreapps", "{\"moreapps\":["
                + "{\"imgurl\":\"one.png\",\"appid\":\"app.one\",\"appname\":\"One\"},"
                + "{\"imgurl\":\"two.png\",\"appid\":\"app.two\",\"appname\":\"Two\"}]}");
        try {
            MayanmarCal20MoreAppsActivity activity = Robolectric.setupActivity(MayanmarCal20MoreAppsActivity.class);
            GridView grid = activity.findViewById(R.id.gridView_moreApps);
            // The list arrives in the background, so the test waits until the screen has set an
            // adapter.
            Robo.waitFor(() -> grid.getAdapter() != null);

            assertEquals(2, grid.getAdapter().getCount());
            // A null convertView makes the adapter inflate a fresh cell.
            View cell = grid.getAdapter().getView(1, null, grid);
            assertEquals("Two", ((TextView) cell.findViewById(R.id.tvAppName)).getText().toString());
            // The id passed is 1 because the adapter uses the position as the id.
            grid.performItemClick(cell, 1, 1);
            assertEquals("market://details?id=app.two", shadowOf(activity).getNextStartedActivity().getDataString());
        } finally {
            // Stops at once, with no grace period, whether or not the assertions passed.
            server.stop(0);
        }
    }
}
