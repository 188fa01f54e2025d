package com.lanrerix.application.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import com.lanrerix.application.R;
import com.lanrerix.application.TestServer;
import com.lanrerix.application.utils.Constant;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetContentActivityTest {

    private TestServer server;
    /**
     * External storage folder the tests read downloaded items from.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "KimblApp");

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        Constant.PLAYER_URL = server.url("/player/");
        // commit writes synchronously, so the id is stored before the activity is built and reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserData", Context.MODE_PRIVATE).edit().putString("playerId", "7").commit();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Title and file name can differ, which lets a test give a title that points outside the
     * folder while the media path stays plain.
     */
    private String item(String title, String file) {
        server.answer("/media/" + file, "image " + file);
        return "{'image_display_type':'fade','play_duration':'5','image_video_name':'" + title
                + "','file_type':'image','image_video_path':'" + server.url("/media/" + file) + "'}";
    }

    private static String playlist(String... items) {
        return "{'playlist_id':'1','name':'P','from_time':'08:00','to_time':'18:00','playlist_screen':["
                + String.join(",", items) + "]}";
    }

    private static String section(String... playlists) {
        return "{'section_id':'1','horizontal':'800','Vertical':'600','playlist_content':["
                + String.join(",", playlists) + "]}";
    }

    private GetContentActivity fetch(String... sections) throws Exception {
        // The replace covers every nested item as well, so a title containing a single quote would
        // become a double quote and break the JSON.
        server.answer("/player/7", ("{'player_id':'7','player_code':'C1','player_pin':'1234',"
                + "'scroll_text':{'scrolling_text':'Hi'},'Section':[" + String.join(",", sections) + "]}").replace('\'', '"'));
        GetContentActivity activity = Robolectric.buildActivity(GetContentActivity.class).setup().get();
        // peek leaves the intent queued, so getNextStartedActivity below still finds it.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return activity;
    }

    private String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadsEveryItemThenOpensMain() throws Exception {
        // Two sections holding three playlists and four items; every item must reach both the
        // folder and the cache.
        GetContentActivity activity = fetch(section(playlist(item("a.png", "a.png"), item("b.png", "b.png")),
                playlist(item("c.png", "c.png"))), section(playlist(item("d.png", "d.png"))));

        for (String name : new String[] {"a.png", "b.png", "c.png", "d.png"}) {
            assertEquals("image " + name, read(new File(folder, name)));
            assertEquals("image " + name, read(new File(activity.getCacheDir(), name)));
        }
        // The stored data is checked at both ends: the player id and the title of the last item,
        // d.png.
        String stored = activity.getSharedPreferences("data", Context.MODE_PRIVATE).getString("dataList", "");
        assertTrue(stored, stored.contains("\"playerId\":\"7\"") && stored.contains("\"title\":\"d.png\""));
    }

    @Test
    public void keepsItemsOnDiskAndSkipsTitlesLeavingTheFolder() throws Exception {
        folder.mkdirs();
        Files.write(new File(folder, "a.png").toPath(), "old".getBytes());

        // The existing a.png must keep its "old" text, and the ../out.png title must not create a
        // file beside the folder. fetch still expects Download Complete.
        fetch(section(playlist(item("a.png", "a.png"), item("../out.png", "out.png"))));

        assertEquals("old", read(new File(folder, "a.png")));
        assertFalse(new File(folder.getParentFile(), "out.png").exists());
    }

    @Test
    public void emptySectionsAndPlaylistsAreSkipped() throws Exception {
        // Empty sections and playlists sit at the start, middle and end; every run must still
        // download each item and open MainActivity.
        fetch(section(), section(playlist(), playlist(item("a.png", "a.png")), playlist()),
                section(playlist(), playlist(item("b.png", "b.png"))), section(), section(playlist(item("c.png", "c.png"))), section());
        fetch(section(playlist(), playlist(), playlist(item("d.png", "d.png"))));
        fetch(section(playlist()), section(playlist(), playlist(item("e.png", "e.png"))));
        fetch(section(playlist()), section(), section(), section(playlist(item("f.png", "f.png"))));

        for (String name : new String[] {"a.png", "b.png", "c.png", "d.png", "e.png", "f.png"}) {
            assertEquals("image " + name, read(new File(folder, name)));
        }
    }

    @Test
    public void unknownLengthShowsNoPercentAndABrokenDownloadLeavesNoFile() throws Exception {
        // Chunked answers carry no length, so the progress text must not show a negative percent.
        // b.png also breaks off after its body.
        server.chunked.addAll(Arrays.asList("/media/a.png", "/media/b.png"));
        server.cutOff.add("/media/b.png");
        GetContentActivity activity = fetch(section(playlist(item("a.png", "a.png"), item("b.png", "b.png"))));

        assertEquals("image a.png", read(new File(folder, "a.png")));
        assertFalse(new File(folder, "b.png").exists() || new File(activity.getCacheDir(), "b.png").exists());
        String percent = ((TextView) activity.findViewById(R.id.textProgress)).getText().toString();
        assertFalse(percent, percent.startsWith("-"));
    }

    @Test
    public void noPlayerOrFailingServerOpensNothing() throws Exception {
        // An answer holding only a response field means there is no player: the test expects a
        // toast and no new screen.
        server.answer("/player/7", "{\"response\":\"No player\"}");
        GetContentActivity activity = Robolectric.buildActivity(GetContentActivity.class).setup().get();
        TestServer.waitFor(() -> "No content available".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        Constant.PLAYER_URL = server.url("/failing/");
        activity = Robolectric.buildActivity(GetContentActivity.class).setup().get();
        TestServer.waitFor(() -> "Check Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        // The unanswered path gets 500s; the test expects exactly three tries at it before the
        // connection toast.
        assertEquals(3, server.requests.stream().filter(r -> r.startsWith("GET /failing/7 ")).count());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
