/*
 * Tests the Concerns list and the ConcernsOne detail, including deletion. push writes a
 * ServicesAlbum at a new key under services/<office>/<grade or department>, with a timestamp 90
 * seconds in the past, and returns the key so a test can check that exact node afterwards. The
 * first test seeds four concerns and expects the student to see only the two that carry her name
 * under her grade and department. The second test passes a teacher's extras directly and checks
 * that deletion while offline is refused.
 */
package lux.shsadcmobile;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ConcernsTest extends AppTest {

    static String push(String path, String concern, String name, String section) {
        // Seconds, not milliseconds; now - 90 falls 90 seconds back, which the screens show as "1
        // minute ago".
        int now = (int) (System.currentTimeMillis() / 1000);
        com.google.firebase.database.DatabaseReference r = ref(path).push();
        r.setValue(new ServicesAlbum(concern, now - 90, "Because", name, section));
        return r.getKey();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void ownConcernsListedOpenedAndDeleted() {
        signIn("mara", "Mara Cruz", "Student", "Senior High School", "12 - Magis", "Grade 12");
        String guidance = push("services/Guidance/Grade 12", "Bullying", "Mara Cruz", "12 - Magis");
        // Wrong grade and a different author, so it must not be listed.
        push("services/Guidance/Grade 11", "Not mine", "Other", "11 - A");
        String doss = push("services/DOSS/Senior High School", "Broken fan", "Mara Cruz", "12 - Magis");
        // Her name, but filed under another department, so it must not be listed either.
        push("services/DOSS/Grade School", "Other office", "Mara Cruz", "12 - Magis");

        Home home = start(Home.class);
        click(home, R.id.developers);
        Developers developers = follow(home, Developers.class);
        ((NavigationView) developers.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_concerns, 0);
        // Concerns is reached through the Developers drawer, so the extras come from that screen.
        Concerns concerns = follow(developers, Concerns.class);
        RecyclerView list = concerns.findViewById(R.id.concernsList);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Bullying", text(row(list, 0), R.id.title));
        View second = row(list, 1);
        assertEquals("Broken fan", text(second, R.id.title));
        assertEquals("1 minute ago", text(second, R.id.ago));

        second.performClick();
        ConcernsOne one = follow(concerns, ConcernsOne.class);
        assertEquals("Mara Cruz", one.name.getText().toString());
        assertEquals("Broken fan", one.concern.getText().toString());
        assertEquals("Because", one.reason.getText().toString());
        // In ConcernsOne the field named ago shows the section and sec shows the relative time, as
        // these asserts check.
        assertEquals("12 - Magis", one.ago.getText().toString());
        assertEquals("1 minute ago", one.sec.getText().toString());

        click(one, R.id.delete);
        assertEquals(View.VISIBLE, one.sure.getVisibility());
        // Confirming removes only the opened node, shows a toast and starts Concerns again with
        // name and dept extras.
        click(one, R.id.yes);
        assertEquals("Concern Deleted.", toast());
        assertNull(value("services/DOSS/Senior High School/" + doss));
        assertNotNull(value("services/Guidance/Grade 12/" + guidance));
        Intent back = started(one, Concerns.class);
        assertEquals("Mara Cruz", back.getStringExtra("name"));
        assertEquals("Senior High School", back.getStringExtra("dept"));
        // Relaunching from that Intent lists the one concern that remains.
        concerns = start(Concerns.class, back);
        assertEquals(1, ((RecyclerView) concerns.findViewById(R.id.concernsList)).getAdapter().getItemCount());
    }

    @Test
    public void teacherSeesGradeAndOfflineDeleteRemovesNothing() {
        signIn("tess", "Tess Lim", "Teacher", "Junior High School", "8 - Rizal", "Grade 8");
        // No section is stored for this concern; at the detail, the ago field then shows "Grade
        // 7".
        String key = push("services/Guidance/Grade 7", "Absences", "Tess Lim", null);
        // The same five extras that Developers passes.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Concerns.class);
        intent.putExtra("section", "8 - Rizal");
        intent.putExtra("name", "Tess Lim");
        intent.putExtra("type", "Teacher");
        intent.putExtra("year", "Grade 8");
        intent.putExtra("dept", "Junior High School");
        Concerns concerns = start(Concerns.class, intent);
        row((RecyclerView) concerns.findViewById(R.id.concernsList), 0).performClick();
        ConcernsOne one = follow(concerns, ConcernsOne.class);
        assertEquals("Grade 7", one.ago.getText().toString());

        click(one, R.id.delete);
        // No hides the confirmation without deleting.
        click(one, R.id.no);
        assertEquals(View.INVISIBLE, one.sure.getVisibility());
        // Going offline before yes makes delete show a toast, hide the confirmation, start nothing
        // and leave the node in place.
        offline();
        click(one, R.id.delete);
        click(one, R.id.yes);
        assertEquals("You are offline.", toast());
        assertEquals(View.INVISIBLE, one.sure.getVisibility());
        assertNull(shadowOf((Activity) one).getNextStartedActivity());
        assertNotNull(value("services/Guidance/Grade 7/" + key));
    }
}
