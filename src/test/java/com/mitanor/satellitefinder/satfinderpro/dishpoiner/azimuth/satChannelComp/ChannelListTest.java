/*
 * Robolectric tests cover the channel screens and the XML satellite parser. One test follows the
 * AR screen's channel button to the satellite list and checks that each row starts its own screen.
 * Another checks one channel screen's title, its rows and its up button. Two more feed
 * SatelliteParser inline XML. The rows helper lays out a list and checks its row texts.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.satChannelComp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp.MainComp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {

    /** Lays the list out and checks each row's name and, if given, its position text. */
    private static ListView rows(Activity activity, String[] names, String[] positions) {
        // populateItems makes the ListView build child views from its adapter, which it would not
        // otherwise do in a test, and without them getChildCount would be 0.
        ListView list = activity.findViewById(R.id.SatteliteLS);
        shadowOf(list).populateItems();
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.sat_name)).getText().toString());
            if (positions != null) {
                assertEquals(positions[i], ((TextView) list.getChildAt(i).findViewById(R.id.sat_pos)).getText().toString());
            }
        }
        return list;
    }

    @Test
    public void channelButtonOpensTheSatelliteListWhoseRowsOpenTheirScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // MainComp is built with location and camera permission granted, and its channel button
        // supplies the intent that launches SatchannelMain.
        MainComp mainComp = Robolectric.buildActivity(MainComp.class).setup().get();
        mainComp.findViewById(R.id.menuChannels).performClick();
        Intent started = shadowOf(mainComp).getNextStartedActivity();
        SatchannelMain main = Robolectric.buildActivity(SatchannelMain.class, started).setup().get();

        // Passing null positions checks only the names on this list.
        ListView list = rows(main, new String[]{"Astra 1G", "Astra 2", "Hot Bird", "Atlantic Bird 2", "Nilesat"}, null);
        Class<?>[] screens = {Astra1G.class, SecondChannelListActivity.class, Hotbird.class,
                AtlanticBird2Activity.class, FifthChannelListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Each tap passes the adapter's own item id, and rows and screens pair up by index.
            list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // A back press from the list sets the static splash delay from 2000 to 0 and finishes the
        // screen.
        MainComp.splashDelayMs = 2000;
        main.onBackPressed();
        assertEquals(0, MainComp.splashDelayMs);
        assertTrue(main.isFinishing());
    }

    @Test
    public void channelScreenShowsItsTitleAndRowsAndUpClosesIt() {
        Hotbird hotbird = Robolectric.buildActivity(Hotbird.class).setup().get();
        assertEquals("Hot Bird channels Frequencies", hotbird.getTitle().toString());
        rows(hotbird, new String[]{"Rai 1", "Rai 2", "Rai 3", "TV5Monde Europe"},
                new String[]{"11766 H 27500", "11766 H 27500", "11766 H 27500", "11137 H 27500"});

        // The home (up) menu item finishes the channel screen.
        shadowOf(hotbird).clickMenuItem(android.R.id.home);
        assertTrue(hotbird.isFinishing());
    }

    private static List<Satellite> parse(String xml) {
        SatelliteParser parser = new SatelliteParser();
        // The string goes in as UTF-8 bytes, and results are read back from the same parser
        // instance.
        parser.loadSatellites(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        return parser.getSatellites();
    }

    @Test
    public void parserReadsEachElementInOrderAndAMissingPositionAsNull() {
        // Only satnew elements become entries, in document order. A missing position attribute
        // gives a null position, and concatenating null yields the file name "null.png".
        List<Satellite> sats = parse("<satellites><satnew position=\"2 E\" name=\"B\"/>"
                + "<other name=\"X\"/><satnew name=\"A\"/></satellites>");
        assertEquals(2, sats.size());
        assertEquals("B", sats.get(0).name);
        assertEquals("2 E", sats.get(0).position);
        assertEquals("2 E.png", sats.get(0).fileName);
        assertEquals("A", sats.get(1).name);
        assertNull(sats.get(1).position);
        assertEquals("null.png", sats.get(1).fileName);
    }

    @Test
    public void malformedFileLeavesTheListEmptyWithoutThrowing() {
        // The root is never closed. The parse fails without throwing, and even the complete satnew
        // before the error is not returned.
        assertTrue(parse("<satellites><satnew name=\"A\" position=\"1\"/>").isEmpty());
    }
}
