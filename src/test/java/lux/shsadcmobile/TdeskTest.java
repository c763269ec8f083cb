/*
 * Checks Tdesk, the posting form reached through the desk for the user's Type. A teacher's post
 * goes under teachersDesk/department/section and marks that section under the user's Sections. An
 * admin's post goes under teachersDesk/Admin, with a department as its Section. Fields are
 * validated in the order section, subject, announcement, then connectivity, and a refused post
 * writes nothing and starts nothing.
 */
package lux.shsadcmobile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TdeskTest extends AppTest {

    /** Opens Tdesk as the app does: Home -> the desk for the user's Type -> its post button. */
    static Tdesk openForm(Class<? extends android.app.Activity> desk) {
        // desk must be the list that the user's Type leads to from Home: Tdesk_all for a teacher,
        // AdminDesk for an admin.
        Home home = start(Home.class);
        click(home, R.id.desk);
        android.app.Activity list = follow(home, desk);
        click(list, R.id.post);
        return follow(list, Tdesk.class);
    }

    static void pick(Spinner spinner, String item) {
        // Selects the last position whose item equals the text; if none matched, the assert fails
        // the test.
        for (int i = 0; i < spinner.getCount(); i++)
            if (item.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        assertEquals(item, spinner.getSelectedItem());
    }

    static void fill(Tdesk form, String section, String subject, String text) {
        pick(form.findViewById(R.id.section), section);
        type(form, R.id.subj, subject);
        type(form, R.id.announce, text);
        // post is clicked whatever was filled in, so fill also drives the refusal cases.
        click(form, R.id.post);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> onlyChild(String path) {
        // Returns the single pushed child; the size check shows that one submit wrote exactly
        // once.
        Map<String, Object> posts = (Map<String, Object>) value(path);
        assertEquals(1, posts.size());
        return (Map<String, Object>) posts.values().iterator().next();
    }

    @Test
    public void teacherPostsToTheChosenSection() {
        signIn("lea", "Lea Reyes", "Teacher", "Senior High School", "Faculty", "None");
        Tdesk form = openForm(Tdesk_all.class);
        Spinner spinner = form.findViewById(R.id.section);
        // A Senior High teacher's spinner has 19 entries, with "Select One" first; a Grade School
        // teacher gets 22 and an admin gets 4.
        assertEquals(19, spinner.getCount());
        assertEquals("Select One", spinner.getSelectedItem());
        fill(form, "11 - Lux", "Math", "Quiz on Monday");
        Map<String, Object> post = onlyChild("teachersDesk/Senior High School/11 - Lux");
        assertEquals("Quiz on Monday", post.get("Details"));
        assertEquals("Math", post.get("Subject"));
        assertEquals("Lea Reyes", post.get("Name"));
        assertEquals("lea", post.get("Uid"));
        assertEquals("11 - Lux", post.get("Section"));
        // createdDate is in seconds, so it is compared against current millis divided by 1000,
        // with a minute allowed.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - (Long) post.get("createdDate")) < 60);
        // The marker is stored as the number 1 and comes back as a Long.
        assertEquals(1L, value("users/lea/Sections/11 - Lux"));
        assertEquals("Posted", toast());
        Intent next = started(form, Tdesk_all.class);
        assertEquals("Senior High School", next.getStringExtra("dept"));
        // After posting, the form opens Tdesk_all with the department and finishes itself.
        assertTrue(form.isFinishing());
    }

    @Test
    public void adminPostsUnderAdmin() {
        signIn("ana", "Ana Cruz", "Admin", "Senior High School", "Office", "None");
        Tdesk form = openForm(AdminDesk.class);
        assertEquals(4, ((Spinner) form.findViewById(R.id.section)).getCount());
        fill(form, "Junior High School", "Assembly", "Friday at 8");
        Map<String, Object> post = onlyChild("teachersDesk/Admin");
        assertEquals("Junior High School", post.get("Section"));
        assertEquals("Ana Cruz", post.get("Name"));
        assertEquals("Friday at 8", post.get("Details"));
        // Admin posts leave no Sections marker.
        assertNull(value("users/ana/Sections"));
        started(form, AdminDesk.class);
    }

    @Test
    public void incompleteOrOfflinePostsAreRefused() {
        signIn("lea", "Lea Reyes", "Teacher", "Grade School", "Faculty", "None");
        Tdesk form = openForm(Tdesk_all.class);
        assertEquals(22, ((Spinner) form.findViewById(R.id.section)).getCount());
        // Each fill differs from a valid post in one field, so the refusals are checked in order.
        fill(form, "Select One", "Math", "Quiz");
        assertEquals("Select Section.", toast());
        fill(form, "4 - Kostka", "", "Quiz");
        assertEquals("Input Subject.", toast());
        fill(form, "4 - Kostka", "Math", "");
        assertEquals("Input Announcement.", toast());
        offline();
        fill(form, "4 - Kostka", "Math", "Quiz");
        assertEquals("You are offline.", toast());
        // Offline is checked last, after every field passes, and even then nothing is written.
        assertNull(value("teachersDesk"));
        assertNull(value("users/lea/Sections"));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** Tdesk with its post button tapped as soon as the screen is built, before the profile has loaded. */
    public static class TappedAtOnce extends Tdesk {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The click runs inside onCreate, straight after super.onCreate, so nothing queued on
            // the looper has run yet.
            findViewById(R.id.post).performClick();
        }
    }

    @Test
    public void postBeforeTheProfileHasLoadedAsksForASectionAndLeavingStopsListening() {
        signIn("lea", "Lea Reyes", "Teacher", "Grade School", "Faculty", "None");
        Tdesk form = start(TappedAtOnce.class);
        // With nothing loaded, the section check fails first; the spinner still fills to 22
        // entries afterwards.
        assertEquals("Select Section.", toast());
        assertEquals(22, ((Spinner) form.findViewById(R.id.section)).getCount());
        assertEquals(0, leave(form));
    }
}
