/*
 * Robolectric tests for the Tservices inbox opened from Home. Concerns pushed under
 * services/<role>/<group> appear only for the matching signed-in user: Guidance users see their
 * grade and DOSS users their department. Rows and the Tservicesone detail screen show the concern,
 * sender, section and elapsed time. The open inbox keeps following database writes, including a
 * change to the user's own Department.
 */
package lux.shsadcmobile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TservicesTest extends AppTest {

    /**
     * The timestamp is in whole seconds since the epoch, set back by secondsAgo, and the reason is
     * always "Because"; push() stores the album under a new key at path.
     */
    static void send(String path, String concern, String name, String section, int secondsAgo) {
        int now = (int) (System.currentTimeMillis() / 1000);
        ref(path).push().setValue(new ServicesAlbum(concern, now - secondsAgo, "Because", name, section));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Tservices inbox() {
        Home home = start(Home.class);
        click(home, R.id.offices);
        return follow(home, Tservices.class);
    }

    @Test
    public void guidanceInboxListsItsYearAndOpensAConcernThatStopsListeningWhenLeft() {
        signIn("gina", "Gina Go", "Guidance", "Senior High School", null, "Grade 12");
        // 7300 seconds is two hours and 100 seconds, shown as "2 hours ago", and 90 seconds shows
        // as "1 minute ago". The Grade 11 entry must stay out of this Grade 12 inbox.
        send("services/Guidance/Grade 12", "Bullying", "Mara Cruz", "12 - Magis", 7300);
        send("services/Guidance/Grade 12", "Absences", "Tess Lim", null, 90);
        send("services/Guidance/Grade 11", "Elsewhere", "Other", "11 - A", 90);
        Tservices inbox = inbox();
        RecyclerView list = inbox.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Bullying", text(first, R.id.title));
        assertEquals("Mara Cruz", text(first, R.id.name));
        assertEquals("2 hours ago", text(first, R.id.ago));

        first.performClick();
        Tservicesone one = follow(inbox, Tservicesone.class);
        assertEquals("Mara Cruz", one.name.getText().toString());
        assertEquals("Bullying", one.concern.getText().toString());
        assertEquals("Because", one.reason.getText().toString());
        // The detail screen's ago field holds the section and sec holds the elapsed time; for a
        // concern sent with no section, ago shows "Teacher" instead.
        assertEquals("12 - Magis", one.ago.getText().toString());
        assertEquals("2 hours ago", one.sec.getText().toString());
        assertEquals(0, leave(one));

        row(list, 1).performClick();
        one = follow(inbox, Tservicesone.class);
        assertEquals("Absences", one.concern.getText().toString());
        assertEquals("Teacher", one.ago.getText().toString());
        assertEquals("1 minute ago", one.sec.getText().toString());
    }

    @Test
    public void dossInboxShowsEmptyMarkerThenItsDepartmentsConcernsAndFollowsAProfileChange() {
        signIn("dan", "Dan Uy", "DOSS", "Grade School", null, null);
        // This concern is filed under another department, so the inbox starts empty and shows its
        // empty marker.
        send("services/DOSS/Senior High School", "Elsewhere", "Other", "11 - A", 90);
        Tservices inbox = inbox();
        RecyclerView list = inbox.findViewById(R.id.recycler);
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.empty).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        send("services/DOSS/Grade School", "Broken fan", "Lia Tan", "6 - Faith", 90);
        // The database posts each delivery to the main looper instead of calling listeners inside
        // setValue, so the count is checked only after idle().
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        Tservicesone one = follow(inbox, Tservicesone.class);
        assertEquals("Broken fan", one.concern.getText().toString());
        assertEquals("6 - Faith", one.ago.getText().toString());
        leave(one);

        // Changing Department while the inbox is open must switch it to services/DOSS/Senior High
        // School, so the Grade School concern drops out and only the earlier entry is listed.
        ref("users/dan/Department").setValue("Senior High School");
        idle();
        list = inbox.findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Elsewhere", text(row(list, 0), R.id.title));
        assertEquals(0, leave(inbox));
    }
}
