/*
 * Robolectric tests for the Tlive screen, which a signed-in teacher opens from Home's live button.
 * A name and link that are both filled in are written under the database's live node, a "Posted"
 * toast appears, and Home opens. The other test shows the checks run in a fixed order: a missing
 * name, then a missing link, then being offline. Each gives its own toast and writes nothing.
 */
package lux.shsadcmobile;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TliveTest extends AppTest {

    static Tlive tlive() {
        signIn("ben", "Ben Lim", "Teacher", "Senior High School", "11 - Lux", "Grade 11");
        Home home = start(Home.class);
        click(home, R.id.live);
        return follow(home, Tlive.class);
    }

    @Test
    public void postWritesLiveLinkAndOpensHome() {
        Tlive tlive = tlive();
        type(tlive, R.id.name, "Assembly");
        type(tlive, R.id.link, "x1");
        click(tlive, R.id.pos);
        Map<?, ?> live = (Map<?, ?>) value("live");
        assertEquals("x1", live.get("Link"));
        assertEquals("Assembly", live.get("Name"));
        assertEquals("Posted", toast());
        follow(tlive, Home.class);
        assertTrue(tlive.isFinishing());
    }

    @Test
    public void emptyFieldsOrOfflineWriteNothing() {
        Tlive tlive = tlive();
        click(tlive, R.id.pos);
        assertEquals("Input event Name.", toast());
        type(tlive, R.id.name, "Assembly");
        click(tlive, R.id.pos);
        assertEquals("Input video key.", toast());
        type(tlive, R.id.link, "x1");
        // Both fields are filled now, so only the offline state can block the post. The null
        // database value and the absence of a started activity show that nothing was written and
        // no screen opened.
        offline();
        click(tlive, R.id.pos);
        assertEquals("You are offline.", toast());
        assertNull(value("live"));
        assertNull(shadowOf(tlive).getNextStartedActivity());
    }
}
