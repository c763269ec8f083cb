/*
 * Checks that Login opens Home with the profile for a seeded account, and that it refuses empty
 * fields or a malformed address with a toast and no navigation.
 */
package lux.shsadcmobile;

import android.app.Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void signInOpensHome() {
        signIn("mara", "Mara Cruz", "Student", "Senior High School", "12 - Magis", "Grade 12");
        // Signing out right after seeding leaves Login to run the authentication itself.
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        Login login = start(Login.class);
        type(login, R.id.email, "mara@shsadc.edu");
        type(login, R.id.password, "secret");
        click(login, R.id.signIn);
        Home home = follow(login, Home.class);
        assertEquals("Mara Cruz", home.name);
        assertEquals("Student", home.type);
    }

    @Test
    public void emptyOrMalformedInputIsRefused() {
        Login login = start(Login.class);
        click(login, R.id.signIn);
        assertEquals("Input Email.", toast());
        type(login, R.id.email, "mara@shsadc.edu");
        click(login, R.id.signIn);
        assertEquals("Input Password.", toast());
        // Email is checked before password; here both fields are filled, but "mara" is not an
        // address, so sign-in still fails.
        type(login, R.id.email, "mara");
        type(login, R.id.password, "secret");
        click(login, R.id.signIn);
        assertEquals("Authentication Failed.", toast());
        assertNull(shadowOf((Activity) login).getNextStartedActivity());
    }
}
