/*
 * Tests the Developers screen's navigation drawer. developers(type) signs in a user whose profile
 * has the given Type and reaches the screen from Home's button; pick runs a drawer item through
 * its menu. Concerns opens, with five profile extras, only for Student and Teacher; Guidance and
 * DOSS get "Unavailable". A null Type, or no signed-in user at the moment of the pick, gets
 * "Authentication Required". Each navigation away finishes Developers.
 */
package lux.shsadcmobile;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DevelopersTest extends AppTest {

    /** Opens Developers from Home's button, as the user does. */
    static Developers developers(String type) {
        signIn("ana", "Ana Reyes", type, "Junior High School", "9 - Faber", "Grade 9");
        Home home = start(Home.class);
        click(home, R.id.developers);
        return follow(home, Developers.class);
    }

    /** Picks a drawer item through the NavigationView's menu, which calls its listener. */
    static void pick(Developers dev, int item) {
        NavigationView nav = dev.findViewById(R.id.nav_view);
        // performIdentifierAction dispatches to the drawer's listener without a touch; idle then
        // lets any reads it starts complete.
        nav.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    @Test
    public void headerShowsUserAndHomeReturns() {
        Developers dev = developers("Student");
        NavigationView nav = dev.findViewById(R.id.nav_view);
        assertEquals("Ana Reyes", ((TextView) nav.getHeaderView(0).findViewById(R.id.UserName)).getText().toString());
        assertEquals("9 - Faber", ((TextView) nav.getHeaderView(0).findViewById(R.id.section)).getText().toString());
        pick(dev, R.id.nav_home);
        Home home = follow(dev, Home.class);
        assertTrue(dev.isFinishing());
        // Home receives the user's name through the Intent.
        assertEquals("Ana Reyes", home.name);
    }

    @Test
    public void concernsOpenForStudentsAndTeachers() {
        // Each pass signs in afresh and opens a new Developers, so the previous pass's Intents
        // don't interfere.
        for (String type : new String[]{"Student", "Teacher"}) {
            Developers dev = developers(type);
            pick(dev, R.id.nav_concerns);
            Intent concerns = started(dev, Concerns.class);
            assertEquals("9 - Faber", concerns.getStringExtra("section"));
            assertEquals("Ana Reyes", concerns.getStringExtra("name"));
            assertEquals(type, concerns.getStringExtra("type"));
            assertEquals("Grade 9", concerns.getStringExtra("year"));
            assertEquals("Junior High School", concerns.getStringExtra("dept"));
            assertTrue(dev.isFinishing());
        }
    }

    @Test
    public void concernsRefusedForOfficesAndSignedOut() {
        for (String type : new String[]{"Guidance", "DOSS"}) {
            Developers dev = developers(type);
            pick(dev, R.id.nav_concerns);
            assertEquals("Unavailable", toast());
            assertNull(shadowOf(dev).getNextStartedActivity());
            assertFalse(dev.isFinishing());
        }
        // The profile is written with a null Type while still signed in; this still counts as
        // needing authentication.
        Developers dev = developers(null);
        pick(dev, R.id.nav_concerns);
        assertEquals("Authentication Required", toast());
        assertNull(shadowOf(dev).getNextStartedActivity());
        dev = developers("Student");
        // Signing out after the screen opened shows the check is made when the item is picked.
        FirebaseAuth.getInstance().signOut();
        pick(dev, R.id.nav_concerns);
        assertEquals("Authentication Required", toast());
        assertNull(shadowOf(dev).getNextStartedActivity());
    }

    @Test
    public void logoutSignsOutAndOpensLogin() {
        Developers dev = developers("Student");
        pick(dev, R.id.nav_logout);
        // Logout has signed out by the time the item action returns.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        follow(dev, Login.class);
        assertTrue(dev.isFinishing());
    }
}
