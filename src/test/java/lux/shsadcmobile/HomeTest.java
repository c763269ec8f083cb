/*
 * Checks that Home sends each of its buttons to the right screen for the signed-in profile. Every
 * test starts from home(), which seeds a Senior High student and opens Home, then checks each
 * click against the activity it starts. The desk and offices test rewrites the stored user Type
 * partway through, so one Home instance has to reroute on live profile changes. The about list is
 * checked card by card, through the AboutOne page it opens and back to Home.
 */
package lux.shsadcmobile;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /**
     * signIn's arguments come back as the Developers extras name, type, dept, section and year,
     * which lets the last block of buttonsOpenEachScreen check them one for one.
     */
    static Home home() {
        signIn("mara", "Mara Cruz", "Student", "Senior High School", "12 - Magis", "Grade 12");
        return start(Home.class);
    }

    @Test
    public void buttonsOpenEachScreen() {
        Home home = home();
        assertEquals("Mara Cruz", home.getSupportActionBar().getSubtitle());
        // ids and screens are parallel arrays, so entry i of one must stay matched to entry i of
        // the other.
        int[] ids = {R.id.news, R.id.corner, R.id.gallery, R.id.calendar, R.id.live};
        Class<?>[] screens = {News.class, Corner.class, Gallery.class, Calendar.class, Tlive.class};
        for (int i = 0; i < ids.length; i++) {
            click(home, ids[i]);
            started(home, screens[i].asSubclass(android.app.Activity.class));
        }
        int[] maps = {R.id.shs, R.id.jhs, R.id.gs};
        String[] titles = {"SENIOR HIGH SCHOOL", "JUNIOR HIGH SCHOOL", "GRADE SCHOOL"};
        // All three map buttons open the same MapOne, and only the upper-case title extra tells
        // the departments apart.
        for (int i = 0; i < maps.length; i++) {
            click(home, maps[i]);
            assertEquals(titles[i], started(home, MapOne.class).getStringExtra("title"));
        }
        click(home, R.id.developers);
        Intent dev = started(home, Developers.class);
        assertEquals("Senior High School", dev.getStringExtra("dept"));
        assertEquals("Mara Cruz", dev.getStringExtra("name"));
        assertEquals("12 - Magis", dev.getStringExtra("section"));
        assertEquals("Student", dev.getStringExtra("type"));
        assertEquals("Grade 12", dev.getStringExtra("year"));
    }

    @Test
    public void deskAndOfficesRouteByType() {
        Home home = home();
        click(home, R.id.desk);
        started(home, Desk.class);
        click(home, R.id.offices);
        started(home, Services.class);

        // Writing Type and then idling lets Home see the new value before the next click. Student
        // and Teacher both reach Services from offices but differ on desk.
        ref("users/mara/Type").setValue("Teacher");
        idle();
        click(home, R.id.desk);
        assertEquals("Senior High School", started(home, Tdesk_all.class).getStringExtra("dept"));
        click(home, R.id.offices);
        started(home, Services.class);

        // Department changes too, and the dept extra follows it to Grade School, so the desk reads
        // the current profile rather than the one present at start.
        ref("users/mara/Type").setValue("Admin");
        ref("users/mara/Department").setValue("Grade School");
        idle();
        click(home, R.id.desk);
        assertEquals("Grade School", started(home, AdminDesk.class).getStringExtra("dept"));

        for (String office : new String[]{"Guidance", "DOSS"}) {
            ref("users/mara/Type").setValue(office);
            idle();
            click(home, R.id.offices);
            started(home, Tservices.class);
        }
        // Type is still DOSS from the last pass of the loop, so this shows an office type has no
        // desk; a null next activity shows that the toast took the place of navigation.
        click(home, R.id.desk);
        assertEquals("Unavailable", toast());
        assertNull(shadowOf(home).getNextStartedActivity());

        ref("users/mara/Type").setValue("Parent");
        idle();
        click(home, R.id.offices);
        assertEquals("Unavailable", toast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aboutCardsOpenTheirPage() {
        Home home = home();
        RecyclerView about = home.findViewById(R.id.about);
        assertEquals(6, about.getAdapter().getItemCount());
        assertEquals("HISTORY", ((TextView) row(about, 0).findViewById(R.id.title)).getText().toString());

        // The click goes to the frames view inside the card. Position 0 is HISTORY, which has no
        // seal image; position 3 is SCHOOL SEAL, which has one.
        row(about, 0).findViewById(R.id.frames).performClick();
        AboutOne history = follow(home, AboutOne.class);
        assertEquals("HISTORY", ((TextView) history.findViewById(R.id.titles)).getText().toString());
        assertTrue(((TextView) history.findViewById(R.id.textView2)).getText().toString().startsWith("In 1953"));
        assertNull(((ImageView) history.findViewById(R.id.seal)).getDrawable());

        row(about, 3).findViewById(R.id.frames).performClick();
        AboutOne seal = follow(home, AboutOne.class);
        assertEquals("SCHOOL SEAL", ((TextView) seal.findViewById(R.id.titles)).getText().toString());
        assertTrue(((TextView) seal.findViewById(R.id.textView2)).getText().toString().startsWith("The shield"));
        assertNotNull(((ImageView) seal.findViewById(R.id.seal)).getDrawable());

        click(seal, R.id.btnHome);
        started(seal, Home.class);
        assertTrue(seal.isFinishing());
    }
}
