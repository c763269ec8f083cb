/*
 * Checks Tdesk_all, the teacher's desk opened from Home. openDesk seeds the teacher's Sections and
 * posts for two sections, one of them by another uid. A spinner picks among her sections, and the
 * Class list shows only her own posts there, while the Admin tab shows admin posts for her
 * department. A swipe asks for confirmation, and deleting a section's last post drops that section
 * from her list.
 */
package lux.shsadcmobile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class TdeskAllTest extends AppTest {

    static final String DESK = "teachersDesk/Senior High School/";

    static Tdesk_all openDesk() {
        signIn("lea", "Lea Reyes", "Teacher", "Senior High School", "Faculty", "None");
        // The spinner offers exactly these Sections keys: two entries, with 11 - Lux selected
        // first.
        ref("users/lea/Sections/11 - Lux").setValue(1);
        ref("users/lea/Sections/12 - Magis").setValue(1);
        DeskTest.post(DESK + "11 - Lux", "Art", "Bring paint", "Lea Reyes", "lea", "11 - Lux", 60);
        DeskTest.post(DESK + "12 - Magis", "Math", "Quiz on Monday", "Lea Reyes", "lea", "12 - Magis", 7200);
        // This post is stored under 12 - Magis but with uid santos, so it is never listed for lea.
        // The Magis list therefore shows two posts although three are stored.
        DeskTest.post(DESK + "12 - Magis", "PE", "Not hers", "Lea Reyes", "santos", "12 - Magis", 100);
        DeskTest.post(DESK + "12 - Magis", "Math", "Review on Friday", "Lea Reyes", "lea", "12 - Magis", 60);
        Home home = start(Home.class);
        click(home, R.id.desk);
        Tdesk_all desk = follow(home, Tdesk_all.class);
        assertEquals("Senior High School", desk.getIntent().getStringExtra("dept"));
        return desk;
    }

    /**
     * Returns 0 when value gives null, so a removed node counts as empty.
     */
    static int count(String path) {
        Object posts = value(path);
        return posts == null ? 0 : ((Map<?, ?>) posts).size();
    }

    @Test
    public void classTabListsOwnPostsOfTheSectionAndDeletesOne() {
        Tdesk_all desk = openDesk();
        Spinner spinner = desk.findViewById(R.id.spin);
        assertEquals(2, spinner.getCount());
        assertEquals("11 - Lux", spinner.getSelectedItem());
        RecyclerView list = desk.findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bring paint", DeskTest.text(row(list, 0), R.id.announce));

        spinner.setSelection(1);
        idle();
        list = desk.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Review on Friday", DeskTest.text(row(list, 1), R.id.announce));
        assertEquals("Quiz on Monday", DeskTest.text(row(list, 0), R.id.announce));

        AdminDeskTest.swipe(list, 1);
        assertEquals(View.VISIBLE, desk.findViewById(R.id.sure).getVisibility());
        click(desk, R.id.yes);
        assertEquals("Deleted", toast());
        // Three were stored and one was removed; the other uid's post stays, so 2 remain and the
        // section marker is still 1.
        assertEquals(2, count(DESK + "12 - Magis"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Quiz on Monday", DeskTest.text(row(list, 0), R.id.announce));
        assertEquals(1L, value("users/lea/Sections/12 - Magis"));
    }

    @Test
    public void deletingTheLastPostOfASectionDropsTheSection() {
        Tdesk_all desk = openDesk();
        RecyclerView list = desk.findViewById(R.id.recycler);
        AdminDeskTest.swipe(list, 0);
        click(desk, R.id.yes);
        assertEquals(0, count(DESK + "11 - Lux"));
        // The users/lea/Sections entry disappears only when a section's last post goes, and the
        // other section is left alone.
        assertNull(value("users/lea/Sections/11 - Lux"));
        assertEquals(1L, value("users/lea/Sections/12 - Magis"));
        assertEquals(View.VISIBLE, desk.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void anEarlierSectionNoLongerShowsTheEmptyImageAndLeavingStopsListening() {
        Tdesk_all desk = openDesk();
        Spinner spinner = desk.findViewById(R.id.spin);
        spinner.setSelection(1);
        idle();
        // Emptying the section that is not on show must leave the empty image hidden, because the
        // 12 - Magis list on screen still has posts.
        ref(DESK + "11 - Lux").removeValue();
        idle();
        assertEquals(View.INVISIBLE, desk.findViewById(R.id.empty).getVisibility());
        assertEquals(0, leave(desk));
    }

    @Test
    public void adminTabListsAdminPostsForTheDepartmentOnly() {
        DeskTest.post("teachersDesk/Admin", "Assembly", "Friday at 8", "Ana Cruz", "ana", "Senior High School", 60);
        DeskTest.post("teachersDesk/Admin", "Fair", "Book fair", "Ana Cruz", "ana", "Grade School", 60);
        Tdesk_all desk = openDesk();
        click(desk, R.id.admin);
        // The Admin tab hides the section spinner entirely.
        assertEquals(View.GONE, desk.findViewById(R.id.spin).getVisibility());
        RecyclerView list = desk.findViewById(R.id.recycler);
        // Of the two admin posts, only the one whose section matches her department, Senior High
        // School, is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Friday at 8", DeskTest.text(row(list, 0), R.id.announce));
        assertEquals("Senior High School", DeskTest.text(row(list, 0), R.id.sec));

        AdminDeskTest.swipe(list, 0);
        // Admin posts cannot be deleted from this screen: the swipe only toasts, and both posts
        // stay stored.
        assertEquals("Authentication Required", toast());
        assertEquals(2, count("teachersDesk/Admin"));
    }
}
