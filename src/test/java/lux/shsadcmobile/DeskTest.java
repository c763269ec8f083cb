/*
 * Tests the Desk screen, which lists teachersDesk/<department>/<section> for the signed-in
 * student's own department and section. post writes a Tdeskalbum dated ageSeconds back and returns
 * its key. The first test checks that posts from another section are left out, and that adapter
 * position 1 (newer) is drawn above position 0 (older), so the list is shown in reverse order. It
 * also checks that leaving the screen removes its listeners.
 */
package lux.shsadcmobile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeskTest extends AppTest {

    /**
     * Path that matches Mara's department and section in signIn.
     */
    static final String SECTION = "teachersDesk/Senior High School/12 - Magis";

    /** Posts as the user with the given uid, as Tdesk does, and gives the post's key. */
    static String post(String path, String subject, String details, String name, String uid, String section, long ageSeconds) {
        // For example, ageSeconds 7200 shows as "2 hours ago" and 60 as "1 minute ago".
        int when = (int) (System.currentTimeMillis() / 1000 - ageSeconds);
        DatabaseReference post = ref(path).push();
        post.setValue(new Tdeskalbum(details, when, name, subject, section, uid));
        return post.getKey();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Desk openDesk() {
        Home home = start(Home.class);
        click(home, R.id.desk);
        return follow(home, Desk.class);
    }

    @Test
    public void listsTheSectionsPostsNewestOnTopAndLeavingStopsListening() {
        signIn("mara", "Mara Cruz", "Student", "Senior High School", "12 - Magis", "Grade 12");
        post(SECTION, "Math", "Quiz on Monday", "Ms. Reyes", "reyes", "12 - Magis", 7200);
        post(SECTION, "Science", "Bring goggles", "Mr. Santos", "santos", "12 - Magis", 60);
        // Same department but another section, so it must not appear.
        post("teachersDesk/Senior High School/11 - Lux", "Art", "Other class", "Ms. Lim", "lim", "11 - Lux", 60);
        Desk desk = openDesk();
        // The header shows the section in upper case.
        assertEquals("12 - MAGIS", ((TextView) desk.findViewById(R.id.sect)).getText().toString());
        RecyclerView list = desk.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // Adapter order is oldest first, so the newer post sits at position 1 yet must appear
        // higher on screen.
        View newest = row(list, 1), oldest = row(list, 0);
        assertTrue(newest.getTop() < oldest.getTop());
        assertEquals("Science", text(newest, R.id.subj));
        assertEquals("Bring goggles", text(newest, R.id.announce));
        assertEquals("Mr. Santos", text(newest, R.id.teacher));
        assertEquals("12 - Magis", text(newest, R.id.sec));
        assertEquals("1 minute ago", text(newest, R.id.timeago));
        assertEquals("Quiz on Monday", text(oldest, R.id.announce));
        assertEquals("2 hours ago", text(oldest, R.id.timeago));
        assertEquals(View.INVISIBLE, desk.findViewById(R.id.empty).getVisibility());
        assertEquals(0, leave(desk));
    }

    @Test
    public void emptySectionShowsTheEmptyImage() {
        signIn("mara", "Mara Cruz", "Student", "Senior High School", "12 - Magis", "Grade 12");
        Desk desk = openDesk();
        // Nothing is stored under her section, so the list is empty and the empty image shows.
        assertEquals(View.VISIBLE, desk.findViewById(R.id.empty).getVisibility());
        assertEquals(0, ((RecyclerView) desk.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }
}
