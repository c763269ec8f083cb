/*
 * Checks that MyAnnounce shows its title text and that Gcard makes its image square.
 */
package lux.shsadcmobile;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PlainScreensTest extends AppTest {

    @Test
    public void plainScreensOpenTheirLayouts() {
        MyAnnounce announce = start(MyAnnounce.class);
        ViewGroup content = announce.findViewById(android.R.id.content);
        assertEquals("My Announcements", ((TextView) content.getChildAt(0)).getText().toString());

        Gcard gcard = start(Gcard.class);
        // The side is a third of the screen width by integer division, so a 1080-pixel width
        // expects 360 for both width and height.
        int third = gcard.getResources().getDisplayMetrics().widthPixels / 3;
        ViewGroup.LayoutParams square = gcard.findViewById(R.id.image).getLayoutParams();
        assertEquals(third, square.width);
        assertEquals(third, square.height);
    }
}
