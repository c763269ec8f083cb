/*
 * Robolectric tests of the admin announcement desk, built on AppTest and DeskTest helpers that
 * seed the database, sign in a profile, drive activities and read toasts. The first test opens the
 * desk from Home and checks the listing. It then checks that swiping another account's post with
 * the same display name only shows a toast, and that confirming the user's own post removes it
 * from both the database and the list. The second test removes a different post while the confirm
 * panel is open and checks that confirming still deletes the swiped post.
 */
package lux.shsadcmobile;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AdminDeskTest extends AppTest {

    /** Drags a row sideways across the list with the finger, as a user swipes, and lets the animation end. */
    static void swipe(RecyclerView list, int position) {
        // The touches run along the row's vertical middle, from x=5 to x=305 in ten 30-pixel moves
        // 10 ms apart. The drag therefore lasts 110 ms and covers 300 pixels.
        View item = row(list, position);
        float y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 10; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 5 + 30 * i, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 305, y, 0));
        // Idling the main looper for two simulated seconds lets the swipe animation and any posted
        // callbacks finish before the asserts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void listsAdminPostsAndDeletesOnlyOnesOwn() {
        signIn("ana", "Ana Cruz", "Admin", "Senior High School", "Office", "None");
        // The two seeded posts differ in their last argument, 3600 and 60, and the asserts below
        // expect the 3600 post at row 0 and the 60 post at row 1.
        DeskTest.post("teachersDesk/Admin", "Assembly", "Friday at 8", "Ana Cruz", "ana", "Junior High School", 3600);
        // Another user of the same name, who may not delete Ana's posts, nor she theirs.
        DeskTest.post("teachersDesk/Admin", "Fair", "Book fair", "Ana Cruz", "ana.b", "Grade School", 60);
        Home home = start(Home.class);
        click(home, R.id.desk);
        AdminDesk desk = follow(home, AdminDesk.class);
        RecyclerView list = desk.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Book fair", DeskTest.text(row(list, 1), R.id.announce));
        assertEquals("Ana Cruz", DeskTest.text(row(list, 1), R.id.teacher));
        assertEquals("Assembly", DeskTest.text(row(list, 0), R.id.subj));

        // Row 1 belongs to a different account id with the same display name, so the desk must
        // judge ownership by id; the swipe is refused and the confirm panel stays hidden.
        swipe(list, 1);
        assertEquals("You can only delete your announcements.", toast());
        assertEquals(View.INVISIBLE, desk.findViewById(R.id.sure).getVisibility());

        swipe(list, 0);
        assertEquals(View.VISIBLE, desk.findViewById(R.id.sure).getVisibility());
        click(desk, R.id.yes);
        assertEquals("Deleted", toast());
        // The database and the list must agree: one post is left, and the list follows the
        // database through its listener.
        assertEquals(1, ((Map<?, ?>) value("teachersDesk/Admin")).size());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Book fair", DeskTest.text(row(list, 0), R.id.announce));
    }

    @Test
    public void confirmDeletesTheSwipedPostThoughTheListChangedAndLeavingStopsListening() {
        signIn("ana", "Ana Cruz", "Admin", "Senior High School", "Office", "None");
        String fair = DeskTest.post("teachersDesk/Admin", "Fair", "Book fair", "Ben Tan", "ben", "Grade School", 60);
        DeskTest.post("teachersDesk/Admin", "Assembly", "Friday at 8", "Ana Cruz", "ana", "Grade School", 60);
        DeskTest.post("teachersDesk/Admin", "Mass", "First Friday", "Ben Tan", "ben", "Grade School", 60);
        AdminDesk desk = start(AdminDesk.class);
        RecyclerView list = desk.findViewById(R.id.recycler);
        // Row 1 is the signed-in user's own Assembly post, as the final check (only First Friday
        // remains) confirms.
        swipe(list, 1);
        // Removing another post while the prompt is open shifts the list positions, so the delete
        // must target the post that was swiped, not whatever now sits at that row.
        ref("teachersDesk/Admin/" + fair).removeValue();
        idle();
        click(desk, R.id.yes);
        assertEquals("Deleted", toast());
        Map<?, ?> left = (Map<?, ?>) value("teachersDesk/Admin");
        assertEquals(1, left.size());
        assertEquals("First Friday", ((Map<?, ?>) left.values().iterator().next()).get("Details"));
        // Per the test's name, leave returning 0 is the check that leaving the desk stops its
        // listening.
        assertEquals(0, leave(desk));
    }
}
