/*
 * Checks Tconcerns, the detail screen for one concern, opened with its key, office, year, time and
 * name as extras. It shows the stored concern, deletes only that record, and leave must report 0
 * afterwards.
 */
package lux.shsadcmobile;

import android.content.Intent;
import android.view.View;

import com.google.firebase.database.DatabaseReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class TconcernsTest extends AppTest {

    @Test
    public void showsGuidanceConcernDeletesItAndLeavingStopsListening() {
        // tim is 20 days before now, in seconds. 20 days is about 2.9 weeks, so "2 weeks ago" is
        // expected.
        int tim = (int) (System.currentTimeMillis() / 1000) - 20 * 24 * 3600;
        DatabaseReference sent = ref("services/Guidance/Grade 12").push();
        sent.setValue(new ServicesAlbum("Bullying", tim, "At recess", "Mara Cruz", "12 - Magis"));
        // A concern under another year shows that delete removes only the Grade 12 record.
        ref("services/Guidance/Grade 11").push()
                .setValue(new ServicesAlbum("Other", tim, "Other", "Other", "11 - A"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tconcerns.class);
        intent.putExtra("key", sent.getKey());
        intent.putExtra("typ", "Guidance");
        intent.putExtra("yea", "Grade 12");
        intent.putExtra("tim", tim);
        intent.putExtra("nam", "Mara Cruz");
        Tconcerns screen = start(Tconcerns.class, intent);
        assertEquals("Mara Cruz", screen.name.getText().toString());
        assertEquals("Bullying", screen.concern.getText().toString());
        assertEquals("At recess", screen.reason.getText().toString());
        // As these assertions expect, the field named ago holds the section and sec holds the
        // relative time.
        assertEquals("12 - Magis", screen.ago.getText().toString());
        assertEquals("2 weeks ago", screen.sec.getText().toString());

        assertEquals(View.VISIBLE, screen.findViewById(R.id.delete).getVisibility());
        click(screen, R.id.delete);
        assertNull(value("services/Guidance/Grade 12"));
        assertNotNull(value("services/Guidance/Grade 11"));
        assertEquals("", screen.concern.getText().toString());
        assertEquals(0, leave(screen));
    }
}
