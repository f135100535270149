/*
 * Shared setup for the player tests: a local HTTP host serving generated WAV audio and small HLS
 * playlists, lectures seeded into the algebra course, sign-in, and the path from course details
 * through the lecture list to the player Intent. Downloads are driven by hand: runServices hands
 * the app's started-service intents to one ExoplayerDownloadService per test. The after-hook
 * destroys that service and clears DownloadService's static helper map so the next test's
 * application can build its own. playUntil advances the main looper's clock while real threads,
 * such as the host and Room, keep running.
 */
package com.renverix.student.video;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.renverix.student.AppTestBase;
import com.renverix.student.R;
import com.renverix.student.course.details.CourseDetailsActivity;
import com.renverix.student.course.lecturesVideos.LecturesAllVideoActivity;
import com.renverix.student.data.DatabaseClient;
import com.renverix.student.data.model.VideoLastPosition;
import com.renverix.student.models.Course;
import com.renverix.student.service.ExoplayerDownloadService;
import com.renverix.student.youtube.YouTubeActivity;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Local media host, a lecture of one's own in the algebra course, and the way to its player. */
abstract class VideoTestBase extends AppTestBase {
    /**
     * Its base address goes into mediaBase, set only after the host has started on a free port.
     */
    protected HttpServer media;
    protected String mediaBase;
    /**
     * Held responses wait on this latch; a test may open it early, and the after-hook opens it in
     * every case.
     */
    protected final CountDownLatch hold = new CountDownLatch(1);
    /**
     * Created from the first service intent in runServices and reused for every later one in the
     * same test.
     */
    private ServiceController<ExoplayerDownloadService> service;
    /**
     * Incremented before each start command, so each command gets a new id as the system would
     * give.
     */
    private int startId;
    /**
     * Static and only ever incremented, so each added lecture has a later timestamp than the one
     * added before it.
     */
    private static long newest = 1800000000000L;

    /**
     * Serves any NAME.wav: `seconds` of 8 kHz A-law WAV (it plays with no decoder: no track is rendered);
     * paths under /slow/ send half of it and then hang until the test ends; hls/master.m3u8 offers a
     * 360p and a 720p variant whose segments never arrive.
     */
    protected void startMedia(int seconds) throws Exception {
        byte[] wav = wav(seconds);
        // Port 0 lets the system pick a free port.
        media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool keeps a held /slow/ or .ts response from blocking other requests, such as
        // the playlists.
        media.setExecutor(Executors.newCachedThreadPool());
        media.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] body = wav;
            if (path.endsWith("master.m3u8")) {
                body = ("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.42e01e\"\nlow.m3u8\n"
                        + "#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720,CODECS=\"avc1.4d401f\"\nhigh.m3u8\n").getBytes();
            } else if (path.endsWith(".m3u8")) {
                body = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\nseg0.ts\n#EXT-X-ENDLIST\n".getBytes();
            }
            // The full length is declared even when only half is sent, so the client sees a body
            // still in progress rather than a complete file.
            ex.sendResponseHeaders(200, body.length);
            if (path.startsWith("/slow/") || path.endsWith(".ts")) {
                ex.getResponseBody().write(body, 0, body.length / 2);
                ex.getResponseBody().flush();
                // The handler thread waits here until the latch opens; an interrupt is swallowed
                // and the exchange is simply closed.
                try { hold.await(); } catch (InterruptedException e) { }
            } else {
                ex.getResponseBody().write(body);
            }
            ex.close();
        });
        media.start();
        mediaBase = "http://127.0.0.1:" + media.getAddress().getPort() + "/";
    }

    @After
    public void stopMedia() throws Exception {
        // One process holds one download service; Robolectric makes a new app for each test.
        if (service != null) service.destroy();
        // The map is static on DownloadService, so it outlives each test's application; left in
        // place, the next test would reuse a helper built for the old one.
        java.lang.reflect.Field helpers = DownloadService.class.getDeclaredField("downloadManagerHelpers");
        helpers.setAccessible(true);
        ((Map<?, ?>) helpers.get(null)).clear();
        // Opening the latch before stopping lets held handlers finish and close their exchanges.
        hold.countDown();
        if (media != null) media.stop(0);
    }

    static byte[] wav(int seconds) {
        // One byte per sample at 8000 samples a second: 30 s gives 240000 data bytes.
        int n = 8000 * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // RIFF header: the size after "RIFF" counts the 36 header bytes that follow it plus the
        // data, so the whole file is 44 + n bytes.
        out.writeBytes("RIFF".getBytes()); le(out, 36 + n, 4); out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4); le(out, 6, 2); le(out, 1, 2); le(out, 8000, 4); le(out, 8000, 4); le(out, 1, 2); le(out, 8, 2);
        out.writeBytes("data".getBytes()); le(out, n, 4);
        for (int i = 0; i < n; i++) out.write(0xD5);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        // Writes v's lowest bytes least significant first; le(out, 8000, 4) writes 0x40, 0x1F,
        // 0x00, 0x00.
        for (int i = 0; i < bytes; i++) out.write((v >> (8 * i)) & 0xFF);
    }

    /** A newest-first lecture of the algebra course. */
    protected void addLecture(String id, String title, String url, String cdnUrl) {
        // "url" holds the lecture's video id, which is also the saved-position key the resume test
        // reads, while "cdnUrl" is the media address the player loads.
        Map<String, Object> m = new HashMap<>();
        m.put("teacher", "Asha Rao"); m.put("timestamp", newest++); m.put("title", title);
        m.put("topic", "Equations"); m.put("subTopic", "Linear"); m.put("url", url); m.put("cdnUrl", cdnUrl);
        m.put("type", "paid"); m.put("live", 0);
        FirebaseFirestore.getInstance().collection("categories").document("math").collection("courses")
                .document("algebra").collection("lectures").document(id).set(m);
    }

    protected static void signIn() {
        Task<?> t = FirebaseAuth.getInstance().signInWithEmailAndPassword("riya@example.com", "password123");
        // Waits only for the task to complete, whatever its outcome.
        waitFor(t::isComplete);
    }

    /** The Intent a tap on the lecture's row sends: course details → "View all videos" → the row. */
    protected static Intent lectureIntent(String title) {
        Course algebra = new Course("algebra", "Algebra Basics", "Asha Rao", "algebra.png", "Numbers",
                "365", "math", "499", null);
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class)
                        .putExtra("course", algebra).putExtra("categoryName", "Mathematics")).setup().get();
        View all = details.findViewById(R.id.btnViewAllVideos);
        // The button is waited on until shown before it is tapped, and the Intent it starts opens
        // the lecture list.
        waitFor(() -> all.isShown());
        all.performClick();
        LecturesAllVideoActivity list = Robolectric.buildActivity(LecturesAllVideoActivity.class, started(details))
                .setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        AtomicReference<View> row = new AtomicReference<>();
        waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View v = rv.getChildAt(i);
                if (title.equals(((TextView) v.findViewById(R.id.tvTitle)).getText().toString())) row.set(v);
            }
            // Scrolls half a list height per try so rows further down get bound; rows are matched
            // by their title text, not by position.
            if (row.get() == null) rv.scrollBy(0, rv.getHeight() / 2);
            return row.get() != null;
        });
        // The tap goes to the row's container, and the Intent it starts is what YouTubeActivity is
        // built from.
        row.get().findViewById(R.id.container).performClick();
        return started(list);
    }

    /** Opens the lecture as a tap on its row does. */
    protected static ActivityController<YouTubeActivity> open(String title) {
        return Robolectric.buildActivity(YouTubeActivity.class, lectureIntent(title)).setup();
    }

    /** The network is up and validated (downloads wait for that); set before the download manager is made. */
    protected static void networkUp() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
    }

    /** Hands the service intents the app sent to the download service, as the system would. */
    protected void runServices() {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // The first intent builds and creates the service; later intents reuse it.
            if (service == null) service = Robolectric.buildService(ExoplayerDownloadService.class, i).create();
            service.withIntent(i).startCommand(0, ++startId);
        }
    }

    /** Runs the main looper with the clock moving on, until the condition holds. */
    protected static void playUntil(BooleanSupplier condition) {
        // At most 300 rounds of 100 ms, 30 s of looper clock; the 10 ms real sleep gives
        // background threads time to move.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // Fails the test if the condition still does not hold after the last round.
        org.junit.Assert.assertTrue("timed out playing", condition.getAsBoolean());
    }

    /** The position Room holds for the video (read off the main thread, as the app does). */
    protected static VideoLastPosition saved(String videoId) {
        AtomicReference<VideoLastPosition> got = new AtomicReference<>();
        // Room rejects main-thread queries by default, so the DAO call runs on its own thread;
        // join waits for it, and the result is null while nothing is saved yet.
        Thread t = new Thread(() -> got.set(DatabaseClient.Companion.getInstance(RuntimeEnvironment.getApplication())
                .getAppDatabase().videoLastPositionDao().getVideoDetails(videoId)));
        t.start();
        try { t.join(); } catch (InterruptedException e) { throw new RuntimeException(e); }
        return got.get();
    }
}
