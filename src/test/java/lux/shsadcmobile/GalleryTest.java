/*
 * Tests the Gallery list, the GalleryOne album detail and its photo viewer. album seeds one album
 * dated two hours back with two photos, a.jpg and b.jpg, under Photos. The viewer test points the
 * firebase.storage.dir system property at a temp folder that holds only galleryMainImages/b.jpg:
 * saving b gives "Image Saved" and saving a gives "Error". The property is restored in finally.
 * swipe drives the viewer with synthetic touch events to move between photos or close it.
 */
package lux.shsadcmobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends AppTest {

    /**
     * JUnit creates and deletes this folder for each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    static void album() {
        String key = ref("gallery").push().getKey();
        Map<String, Object> m = new HashMap<>();
        m.put("albumTitle", "Intramurals");
        m.put("Photographer", "Leo Tan");
        m.put("MainPic", "main.jpg");
        // Seconds: now - 7200 displays as "2 hours ago".
        m.put("createdDate", System.currentTimeMillis() / 1000 - 7200);
        ref("gallery/" + key).setValue(m);
        for (String file : new String[]{"a.jpg", "b.jpg"}) {
            Map<String, Object> photo = new HashMap<>();
            photo.put("img", "img-" + file);
            // file_name is the name looked up under galleryMainImages, which is why only b.jpg can
            // be saved.
            photo.put("file_name", file);
            ref("gallery/" + key + "/Photos").push().setValue(photo);
        }
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static GalleryOne openAlbum(Gallery gallery) {
        row((RecyclerView) gallery.findViewById(R.id.recycler), 0).performClick();
        return follow(gallery, GalleryOne.class);
    }

    /** Taps the grid's photo at a position; the viewer pops up with it. */
    static View tap(GalleryOne one, int position) {
        row((RecyclerView) one.findViewById(R.id.recycler), position).performClick();
        idle();
        // The viewer is returned so the caller can swipe on it.
        return one.findViewById(R.id.viewer);
    }

    /** A fling by (dx, dy) as timed touch events on the view. */
    static void swipe(View view, float dx, float dy) {
        // One DOWN at (150,150), then four MOVEs and an UP, 10 ms apart; for dx -300 the x steps
        // are 90, 30, -30, -90, ending at -150.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 150, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i,
                    i < 5 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 150 + dx * i / 5, 150 + dy * i / 5, 0));
        }
        idle();
    }

    @Test
    public void homeOpensGalleryAndAnAlbumShowsItsPhotosAndLeavingStopsListening() {
        album();
        signIn("mara", "Mara Cruz", "Student", "Senior High School", "12 - Magis", "Grade 12");
        Home home = start(Home.class);
        click(home, R.id.gallery);
        Gallery gallery = follow(home, Gallery.class);
        View card = row((RecyclerView) gallery.findViewById(R.id.recycler), 0);
        assertEquals("Intramurals", text(card, R.id.title));
        assertEquals("Leo Tan", text(card, R.id.author));
        assertEquals("2 hours ago", text(card, R.id.time));

        GalleryOne one = openAlbum(gallery);
        // The decor view lets text be found anywhere in the window.
        View screen = one.getWindow().getDecorView();
        assertEquals("Intramurals", text(screen, R.id.titles));
        assertEquals("Leo Tan", text(screen, R.id.org));
        assertEquals("2 hours ago", text(screen, R.id.auth));
        assertEquals(2, ((RecyclerView) one.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, one.findViewById(R.id.popup).getVisibility());
        tap(one, 1);
        assertEquals(View.VISIBLE, one.findViewById(R.id.popup).getVisibility());
        // Detail first, then the list; each must leave no listeners behind.
        assertEquals(0, leave(one));
        assertEquals(0, leave(gallery));
    }

    @Test
    public void viewerSwipesTogglesSavesAndShares() throws Exception {
        album();
        GalleryOne one = openAlbum(start(Gallery.class));
        File bucket = temp.newFolder();
        new File(bucket, "galleryMainImages").mkdirs();
        byte[] photo = {1, 2, 3};
        Files.write(new File(bucket, "galleryMainImages/b.jpg").toPath(), photo);
        // Kept so the finally block can restore it, or clear it if it was unset.
        String before = System.getProperty("firebase.storage.dir");
        System.setProperty("firebase.storage.dir", bucket.getPath());
        try {
            // Saving right after a tap, before the photo's own read has come back, saves that photo.
            row((RecyclerView) one.findViewById(R.id.recycler), 1).performClick();
            one.findViewById(R.id.save).performClick();
            idle();
            assertEquals("Image Saved", toast());

            // Position 0 is a.jpg, which has no stored file.
            View viewer = tap(one, 0);
            click(one, R.id.save);
            assertEquals("Error", toast());

            // Swiping left moves from a to b, the last photo.
            swipe(viewer, -300, 0);
            click(one, R.id.save);
            assertEquals("Image Saved", toast());
            // The copy lands in Campus Gallery on external storage with the stored bytes, and a
            // media-scanner broadcast names that file.
            File[] saved = new File(Environment.getExternalStorageDirectory(), "Campus Gallery").listFiles();
            assertEquals(1, saved.length);
            assertArrayEquals(photo, Files.readAllBytes(saved[0].toPath()));
            Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            assertEquals(Uri.fromFile(saved[0]), scan.getData());

            swipe(viewer, -300, 0); // already at the last photo: stays there
            swipe(viewer, 300, 0);
            swipe(viewer, 300, 0); // already at the first photo: stays there
            // "Error" proves the viewer stayed on a, the first photo.
            click(one, R.id.save);
            assertEquals("Error", toast());
        } finally {
            if (before == null) System.clearProperty("firebase.storage.dir");
            else System.setProperty("firebase.storage.dir", before);
        }

        View viewer = one.findViewById(R.id.viewer);
        // Tapping the viewer toggles the share, save and exit controls; a second tap brings them
        // back.
        viewer.performClick();
        for (int id : new int[]{R.id.share, R.id.save, R.id.exit}) assertEquals(View.INVISIBLE, one.findViewById(id).getVisibility());
        viewer.performClick();
        for (int id : new int[]{R.id.share, R.id.save, R.id.exit}) assertEquals(View.VISIBLE, one.findViewById(id).getVisibility());

        click(one, R.id.share);
        // Share opens a chooser wrapping ACTION_SEND, whose stream points at a non-empty file.
        Intent chooser = shadowOf(one).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File png = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(png.length() > 0);

        // A downward swipe closes the popup.
        swipe(viewer, 0, 300);
        assertEquals(View.INVISIBLE, one.findViewById(R.id.popup).getVisibility());
    }
}
