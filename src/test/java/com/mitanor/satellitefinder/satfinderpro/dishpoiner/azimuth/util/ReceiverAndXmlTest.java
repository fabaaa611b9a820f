/*
 * Tests cover two things. The first is how ConnectionFactory fills a ReceiverConnection from the
 * default shared preferences, including its defaults and its port fallback. The second is how
 * NetworkUtils checks response codes and turns an XML reply into JSON. A JDK HttpServer on a
 * loopback port is started before each test and stopped after it. It serves a canned XML reply, an
 * empty 204 and a 500, which open reaches through plain HttpURLConnection objects.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.util;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.connection.ReceiverConnection;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp.ConnectionFactory;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ReceiverAndXmlTest {

    /**
     * The second item holds an empty element and a repeated one, so the test can show how each of
     * them maps to JSON.
     */
    private static final String REPLY = "<list><item><name>One</name><ref>1</ref></item>"
            + "<item><name>Two</name><note/><ref>2</ref><alias>Deux</alias><alias>Zwei</alias></item></list>";

    /**
     * A bare activity supplies the context, the default preferences and the cache directory.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    private HttpServer server;

    @Before
    public void serve() throws IOException {
        // Port 0 lets the system choose a free port, which open reads back through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/xml", ex -> {
            byte[] body = REPLY.getBytes(StandardCharsets.UTF_8);
            // The length is given in bytes, and the exchange is closed once the body is written.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        // A length of -1 tells HttpServer to send no body, which both the 204 and the 500 reply
        // need.
        server.createContext("/none", ex -> { ex.sendResponseHeaders(204, -1); ex.close(); });
        server.createContext("/fail", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private HttpURLConnection open(String path) throws IOException {
        // The connection is returned unconnected, and checkResponse or getInputStream then
        // connects it.
        return (HttpURLConnection) new URL("http://127.0.0.1:" + server.getAddress().getPort() + path).openConnection();
    }

    @Test
    public void connectionHasTheDefaultsWhenNothingIsStored() {
        ReceiverConnection c = ConnectionFactory.createConnection(activity);
        assertEquals("", c.hostname);
        assertEquals(80, c.port);
        assertEquals("root", c.username);
        assertEquals("dreambox", c.password);
        // The default sync delay is seven days in milliseconds, 604,800,000.
        assertEquals(7L * 24 * 60 * 60 * 1000, c.syncDelay);
        assertEquals(activity.getCacheDir(), c.cacheDir);
    }

    @Test
    public void connectionUsesStoredValuesAndPort80ForABadPort() {
        // The port is stored as a string and the sync delay as a long, and the factory reads each
        // in that form.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("hostnamePref", "box.local")
                .putString("portPref", "8080").putString("usernamePref", "me").putString("passwordPref", "pw")
                .putLong("syncDelay", 5000L).commit();
        ReceiverConnection c = ConnectionFactory.createConnection(activity);
        assertEquals("box.local 8080 me pw 5000", c.hostname + " " + c.port + " " + c.username + " " + c.password + " " + c.syncDelay);

        // A port that does not parse as a number falls back to 80.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("portPref", "abc").commit();
        assertEquals(80, ConnectionFactory.createConnection(activity).port);
    }

    @Test
    public void servedXmlReplyIsReadAsJson() throws Exception {
        HttpURLConnection cnx = open("/xml");
        NetworkUtils.checkResponse(cnx);
        // The result is keyed by the root element name, and the repeated item elements become a
        // JSONArray.
        JSONArray items = NetworkUtils.parse(cnx.getInputStream()).getJSONObject("list").getJSONArray("item");
        assertEquals(2, items.length());
        JsonAccessor first = new JsonAccessor(items.getJSONObject(0));
        JsonAccessor second = new JsonAccessor(items.getJSONObject(1));
        assertEquals("One", first.getString("name"));
        assertEquals("1", first.getString("ref"));
        assertEquals("Two", second.getString("name"));
        assertEquals("2", second.getString("ref"));
        // The empty note element becomes an empty string, and the repeated alias elements become
        // an array whose join quotes each value.
        assertEquals("", items.getJSONObject(1).getString("note"));
        assertEquals("\"Deux\",\"Zwei\"", items.getJSONObject(1).getJSONArray("alias").join(","));
        // getStringOrDefault returns the default both for the empty note and for a key that is
        // absent.
        assertEquals("none", second.getStringOrDefault("note", "none"));
        assertEquals("none", second.getStringOrDefault("missing", "none"));
    }

    @Test
    public void malformedXmlGivesNull() throws Exception {
        // The mismatched tags make parse return null rather than throw.
        assertNull(NetworkUtils.parse(new ByteArrayInputStream("<list><item></list>".getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void onlyHttp200And204AreAccepted() throws Exception {
        // The 204 reply is accepted without throwing.
        NetworkUtils.checkResponse(open("/none"));
        for (java.net.URLConnection refused : new java.net.URLConnection[]{
                open("/fail"), new File("reply.xml").toURI().toURL().openConnection()}) {
            try {
                NetworkUtils.checkResponse(refused);
                // fail() throws an AssertionError, which the IOException catch does not catch, so
                // a refused connection that passes makes the test fail.
                fail();
            } catch (IOException expected) {
            }
        }
    }
}
