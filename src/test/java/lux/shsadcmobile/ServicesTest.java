/*
 * Checks ServicesOne, the concern form reached from Home's offices button through Services. Its
 * title extra picks the office. Guidance concerns are filed under the student's year, or under the
 * grade a teacher picks in a spinner; DOSS concerns are filed under the department. Input is
 * checked concern first, then reason, and an offline submit writes nothing; a successful submit
 * toasts and goes back to Services.
 */
package lux.shsadcmobile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServicesTest extends AppTest {

    /** Home -> Services -> ServicesOne for the office button given. */
    static ServicesOne open(int office) {
        // Nobody is signed in here, so each caller runs signIn first with a Type whose offices
        // button leads to Services.
        Home home = start(Home.class);
        click(home, R.id.offices);
        Services services = follow(home, Services.class);
        click(services, office);
        return follow(services, ServicesOne.class);
    }

    /** The only concern stored under a path. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> only(String path) {
        // Push keys are not known in advance, so the single child is taken from the values; the
        // size check also shows that the submit wrote only once.
        Map<String, Object> node = (Map<String, Object>) value(path);
        assertEquals(1, node.size());
        return (Map<String, Object>) node.values().iterator().next();
    }

    @Test
    public void studentSendsConcernToGuidanceOfHerYear() {
        signIn("mara", "Mara Cruz", "Student", "Senior High School", "12 - Magis", "Grade 12");
        ServicesOne form = open(R.id.guidance);
        assertEquals("GUIDANCE", ((TextView) form.findViewById(R.id.titles)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.teacher).getVisibility());

        click(form, R.id.submit);
        assertEquals("Input Concern.", toast());
        type(form, R.id.editConcern, "Bullying");
        click(form, R.id.submit);
        assertEquals("Input Reason.", toast());
        // Nothing is written until both fields pass, so the whole services node is still absent.
        assertNull(value("services"));

        type(form, R.id.editReason, "At recess");
        // now is read in seconds just before the click, and createdDate must fall within 5 of it.
        long now = System.currentTimeMillis() / 1000;
        click(form, R.id.submit);
        assertEquals("Concerns Updated.", toast());
        started(form, Services.class);
        Map<String, Object> sent = only("services/Guidance/Grade 12");
        assertEquals("Bullying", sent.get("concern"));
        assertEquals("At recess", sent.get("reason"));
        assertEquals("Mara Cruz", sent.get("name"));
        assertEquals("12 - Magis", sent.get("section"));
        assertTrue(Math.abs((Long) sent.get("createdDate") - now) < 5);
    }

    @Test
    public void teacherSendsToChosenGradeAndDossToDepartment() {
        signIn("tess", "Tess Lim", "Teacher", "Junior High School", "8 - Rizal", "Grade 8");
        ServicesOne form = open(R.id.guidance);
        assertEquals(View.VISIBLE, form.findViewById(R.id.teacher).getVisibility());
        Spinner grades = form.findViewById(R.id.teach);
        assertEquals(4, grades.getCount());
        // The teacher spinner holds four grades. Position 3 files under Grade 7, and in the
        // lowercase test position 1 files under Grade 9; the profile's own year is not used.
        grades.setSelection(3);
        type(form, R.id.editConcern, "Absences");
        type(form, R.id.editReason, "Two weeks");
        click(form, R.id.submit);
        assertEquals("Absences", only("services/Guidance/Grade 7").get("concern"));

        // follow picks up the Services screen that the submit started, so the second form is
        // reached the normal way.
        Services services = follow(form, Services.class);
        click(services, R.id.doss);
        form = follow(services, ServicesOne.class);
        assertEquals("DOSS", ((TextView) form.findViewById(R.id.titles)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.teacher).getVisibility());
        type(form, R.id.editConcern, "Broken fan");
        type(form, R.id.editReason, "Room 8");
        click(form, R.id.submit);
        assertEquals("Broken fan", only("services/DOSS/Junior High School").get("concern"));
        // Guidance still holds just one year, so the DOSS concern did not land there.
        assertEquals(1, ((Map<?, ?>) value("services/Guidance")).size());
    }

    @Test
    public void teacherTypedInLowerCaseSendsToTheChosenGrade() {
        // Type is "teacher" in lower case and year is "None", yet the spinner choice is still
        // used, so the teacher check is expected to ignore case.
        signIn("tess", "Tess Lim", "teacher", "Junior High School", "8 - Rizal", "None");
        ServicesOne form = start(ServicesOne.class, new Intent(RuntimeEnvironment.getApplication(), ServicesOne.class)
                .putExtra("title", "GUIDANCE"));
        ((Spinner) form.findViewById(R.id.teach)).setSelection(1);
        type(form, R.id.editConcern, "Absences");
        type(form, R.id.editReason, "Two weeks");
        click(form, R.id.submit);
        assertEquals("Absences", only("services/Guidance/Grade 9").get("concern"));
    }

    @Test
    public void offlineSubmitWritesNothing() {
        signIn("mara", "Mara Cruz", "Student", "Senior High School", "12 - Magis", "Grade 12");
        ServicesOne form = open(R.id.doss);
        offline();
        type(form, R.id.editConcern, "Bullying");
        type(form, R.id.editReason, "At recess");
        click(form, R.id.submit);
        assertEquals("You are offline.", toast());
        assertNull(shadowOf((Activity) form).getNextStartedActivity());
        assertNull(value("services"));
    }
}
