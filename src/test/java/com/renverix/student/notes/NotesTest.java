/*
 * Tests the notes screens reached from a course page: NotesActivity and its topic and sub-topic
 * screens. It also covers how a tapped note is downloaded with DownloadManager and then opened as
 * a PDF through a FileProvider content URI. Helpers sign in and wait for completion, open
 * CourseDetailsActivity with a hand-built Course, seed extra note documents for the algebra
 * course, and click list rows by their text. The tests check what a buyer sees against another
 * account, the topic drill-down, the permission request, the completion broadcast, reuse of a
 * downloaded file, and a file missing from Storage.
 */
package com.renverix.student.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.renverix.student.AppTestBase;
import com.renverix.student.R;
import com.renverix.student.course.details.CourseDetailsActivity;
import com.renverix.student.models.Course;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class NotesTest extends AppTestBase {

    /** Each test has its own external files folder; FileProvider keeps the first one it saw. */
    @Before
    public void forgetFileProviderRoots() {
        // Without clearing the static cache, content URIs would be resolved against an external
        // files folder from an earlier test.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private void signIn(String email, String password) {
        // A one-element array lets the lambda set the flag, and waitFor holds the test until the
        // sign-in task has completed, whether it succeeded or failed.
        boolean[] done = {false};
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(t -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /** The course page as the dashboard opens it, then its notes card. */
    private NotesActivity openNotes(String courseId, String title) {
        // The category id "math" and the course id are what the notes are looked up under; note()
        // writes under math/algebra, so only the algebra course picks its notes up.
        Course course = new Course(courseId, title, "Asha Rao", courseId + ".png", "About", "365",
                "math", "499", 0);
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class)
                        .putExtra("course", course).putExtra("categoryName", "Mathematics")).setup().get();
        // The notes card must start NotesActivity; that intent is then built into the activity, so
        // extras flow as in the app.
        details.findViewById(R.id.cv_notes).performClick();
        Intent next = started(details);
        assertEquals(NotesActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NotesActivity.class, next).setup().get();
    }

    /**
     * Writes one note document with a fixed timestamp under the algebra course; callers choose ids
     * that do not clash with the notes already stored there.
     */
    private static void note(String id, String filename, String title, String topic, String subTopic, String type) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("filename", filename);
        doc.put("timestamp", 1700000300000L);
        doc.put("title", title);
        doc.put("topic", topic);
        doc.put("subTopic", subTopic);
        doc.put("type", type);
        FirebaseFirestore.getInstance().collection("categories/math/courses/algebra/notes").document(id).set(doc);
    }

    /**
     * Returns the texts of one list only, so other views on the screen cannot cause a false match.
     */
    private static List<String> shown(Activity activity, int listId) {
        return texts(activity.findViewById(listId));
    }

    @Test
    public void buyerGetsEveryNoteOthersTheFreeOnesAndAnEmptyCourseShowsTheEmptyView() {
        signIn("riya@example.com", "password123");
        NotesActivity notes = openNotes("algebra", "Algebra Basics");
        // A buyer sees the paid note "Solving linear equations" as well as the free "Variables
        // cheat sheet".
        waitFor(() -> shown(notes, R.id.rv_notes).contains("Solving linear equations"));
        assertTrue(shown(notes, R.id.rv_notes).contains("Variables cheat sheet"));
        notes.findViewById(R.id.tv_topics).performClick();
        waitFor(() -> shown(notes, R.id.rv_topics).size() == 2);
        assertTrue(shown(notes, R.id.rv_topics).containsAll(List.of("Foundations", "Equations")));
        // While the topic list is shown, the notes list is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, notes.findViewById(R.id.rv_notes).getVisibility());

        // A fresh account without a purchase sees only free notes, and its topic list is exactly
        // the single lowercase "foundations".
        FirebaseAuth.getInstance().addAccount("stu9", "neel@example.com", "secret99");
        signIn("neel@example.com", "secret99");
        NotesActivity free = openNotes("algebra", "Algebra Basics");
        waitFor(() -> shown(free, R.id.rv_notes).contains("Variables cheat sheet"));
        assertFalse(shown(free, R.id.rv_notes).contains("Solving linear equations"));
        free.findViewById(R.id.tv_topics).performClick();
        waitFor(() -> shown(free, R.id.rv_topics).equals(List.of("foundations")));

        // geometry has no notes, so the empty view shows "No results", the progress bar is hidden
        // and no rows are bound.
        NotesActivity empty = openNotes("geometry", "Geometry");
        waitFor(() -> empty.findViewById(R.id.fl_empty).getVisibility() == View.VISIBLE);
        assertTrue(texts(empty).contains("No results"));
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.pb_notes).getVisibility());
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.rv_notes)).getChildCount());
    }

    @Test
    public void topicListsItsNotesAndSubTopicsAndASubTopicOpensItsOwnNotesAndTheirRowsOpenNotes() throws Exception {
        // The extra paid note needs a file at notes/quadratic.pdf in the Storage folder, so an
        // existing PDF is copied there under that name.
        note("note3", "quadratic.pdf", "Quadratic formula", "Equations", "Quadratic", "paid");
        File storage = FirebaseStorage.getInstance().getFolder();
        Files.copy(new File(storage, "notes/variables.pdf").toPath(), new File(storage, "notes/quadratic.pdf").toPath());
        // Granting storage permissions up front lets a tap go straight to the download instead of
        // the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("riya@example.com", "password123");
        NotesActivity notes = openNotes("algebra", "Algebra Basics");
        notes.findViewById(R.id.tv_topics).performClick();
        waitFor(() -> shown(notes, R.id.rv_topics).contains("Equations"));
        clickText(notes.findViewById(R.id.rv_topics), "Equations");
        Intent topicIntent = started(notes);
        assertEquals(NotesTopicActivity.class.getName(), topicIntent.getComponent().getClassName());
        NotesTopicActivity topic = Robolectric.buildActivity(NotesTopicActivity.class, topicIntent).setup().get();
        // The topic screen is titled with the topic that was tapped.
        assertEquals("Equations", topic.getTitle().toString());
        waitFor(() -> shown(topic, R.id.rv_notes).containsAll(List.of("Solving linear equations", "Quadratic formula")));
        // The topic screen lists only notes whose topic is Equations.
        assertFalse(shown(topic, R.id.rv_notes).contains("Variables cheat sheet"));
        topic.findViewById(R.id.tv_topics).performClick();
        // Sub-topics are listed in the order Linear, then Quadratic.
        waitFor(() -> shown(topic, R.id.rv_sub_topics).equals(List.of("Linear", "Quadratic")));
        // This switches back from the sub-topic list to the notes list, so the note row can be
        // tapped.
        topic.findViewById(R.id.tv_all_lectures).performClick();
        clickText(topic.findViewById(R.id.rv_notes), "Quadratic formula");
        ShadowDownloadManager dm = shadowOf((DownloadManager) topic.getSystemService(Context.DOWNLOAD_SERVICE));
        // The file is not in Downloads yet, so this first tap queues exactly one download.
        waitFor(() -> dm.getRequestCount() == 1);
        assertNoteUrl("quadratic.pdf", shadowOf(dm.getRequest(0)).getUri());
        // The download lands in the app's Download folder.
        Files.copy(new File(storage, "notes/quadratic.pdf").toPath(),
                new File(topic.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "quadratic.pdf").toPath());
        // Reopens the sub-topic list, now that the downloaded file is in place, so the sub-topic
        // screen will find it.
        topic.findViewById(R.id.tv_topics).performClick();

        clickText(topic.findViewById(R.id.rv_sub_topics), "Quadratic");
        Intent subIntent = started(topic);
        assertEquals(NotesSubTopicActivity.class.getName(), subIntent.getComponent().getClassName());
        NotesSubTopicActivity sub = Robolectric.buildActivity(NotesSubTopicActivity.class, subIntent).setup().get();
        assertEquals("Quadratic", sub.getTitle().toString());
        // The sub-topic list's texts are exactly "1" followed by the one note in the Quadratic
        // sub-topic.
        waitFor(() -> shown(sub, R.id.rv_notes).equals(List.of("1", "Quadratic formula")));
        clickText(sub.findViewById(R.id.rv_notes), "Quadratic formula");
        // The file is already in Downloads, so this tap opens it rather than downloading again.
        assertOpensPdf(started(sub), "quadratic.pdf");
    }

    @Test
    public void aTappedNoteIsDownloadedIntoDownloadsAndOpensAsPdfOnceComplete() throws Exception {
        signIn("riya@example.com", "password123");
        NotesActivity notes = openNotes("algebra", "Algebra Basics");
        waitFor(() -> shown(notes, R.id.rv_notes).contains("Solving linear equations"));
        RecyclerView rv = notes.findViewById(R.id.rv_notes);
        clickText(rv, "Solving linear equations");
        // Without the permissions the tap only requests them, with request code 120, and queues no
        // download.
        assertEquals(120, shadowOf(notes).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started intent carrying the platform's
        // request-permissions action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(notes).getAction());
        assertEquals(0, shadowOf((DownloadManager) notes.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickText(rv, "Solving linear equations");
        DownloadManager manager = (DownloadManager) notes.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager dm = shadowOf(manager);
        waitFor(() -> dm.getRequestCount() == 1);
        DownloadManager.Request request = dm.getRequest(0);
        ShadowDownloadManager.ShadowRequest r = shadowOf(request);
        File stored = new File(FirebaseStorage.getInstance().getFolder(), "notes/linear-equations.pdf");
        assertNoteUrl("linear-equations.pdf", r.getUri());
        File downloads = notes.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File target = new File(downloads, "linear-equations.pdf");
        // The target must be the app's own Downloads folder under external files. Canonical paths
        // are compared so that the same folder reached by different paths still matches.
        assertEquals(target.getCanonicalPath(), new File(r.getDestination().getPath()).getCanonicalPath());
        // The request allows both Wi-Fi and mobile networks, combined as a bit mask.
        assertEquals(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE,
                r.getAllowedNetworkTypes());

        // The download manager writes the file and broadcasts its completion.
        Files.copy(stored.toPath(), target.toPath());
        // The broadcast carries download id 0, which the activity has to accept as this download's
        // completion before it shows the toast and opens the file.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        waitFor(() -> "Download completed".equals(ShadowToast.getTextOfLatestToast()));
        assertOpensPdf(started(notes), "linear-equations.pdf");

        // Once downloaded, a tap opens it without another download.
        clickText(rv, "Solving linear equations");
        assertOpensPdf(started(notes), "linear-equations.pdf");
        // Still one request: the second tap found the file already downloaded.
        assertEquals(1, dm.getRequestCount());

        // An object missing from Storage is reported.
        note("note4", "missing.pdf", "Missing sheet", "Equations", "Linear", "paid");
        NotesActivity again = openNotes("algebra", "Algebra Basics");
        waitFor(() -> shown(again, R.id.rv_notes).contains("Missing sheet"));
        clickText(again.findViewById(R.id.rv_notes), "Missing sheet");
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("notes/missing.pdf"));
        assertEquals(1, dm.getRequestCount());
    }

    /** The note's download URL as Storage hands it out: http on this machine. */
    private static void assertNoteUrl(String filename, Uri url) {
        // Storage runs on this machine over plain http, so only the scheme, host and path are
        // compared and the port is ignored.
        assertEquals("http://127.0.0.1", url.getScheme() + "://" + url.getHost());
        assertEquals("/notes/" + filename, url.getPath());
    }

    /**
     * The view intent must carry the PDF MIME type, a content URI from the app's provider under
     * its downloads root, and the read grant flag so the opening app can read the file.
     */
    private static void assertOpensPdf(Intent view, String filename) {
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content://com.renverix.student.provider/downloads/" + filename, view.getData().toString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Clicks the row of a list that shows the text (a note row or a topic row). */
    private static void clickText(RecyclerView rv, String text) {
        // Waits for the text first; then the first laid-out row that contains it is clicked.
        waitFor(() -> texts(rv).contains(text));
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (texts(row).contains(text)) {
                View target = row.findViewById(R.id.tv_topic);
                (target != null ? target : row).performClick();
                // Idling the main looper runs the work the click posted before the caller checks
                // for started intents or requests.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // The message lists every text in the list, so a missing row is easy to diagnose.
        throw new AssertionError(text + " not in " + texts(rv));
    }
}
