/*
 * Tests the Corner list, its category tabs and the CornerOne post detail, all read from
 * heartersCorner. post seeds a post dated three days back and returns its key. The Images children
 * set how many pictures the detail's list shows. leave returning 0 checks that each screen removed
 * every database listener it registered once it was destroyed.
 */
package lux.shsadcmobile;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class CornerTest extends AppTest {

    static String post(String title, String category) {
        Map<String, Object> m = new HashMap<>();
        m.put("Title", title);
        m.put("Author", "Ana Reyes");
        m.put("Details", title + " details");
        m.put("Organization", "Student Council");
        m.put("Category", category);
        // createdDate in seconds: now minus 259200, which displays as "3 days ago".
        m.put("createdDate", System.currentTimeMillis() / 1000 - 3 * 86400);
        // The key is taken before the write, so the caller can attach children such as Images
        // under it.
        String key = ref("heartersCorner").push().getKey();
        ref("heartersCorner/" + key).setValue(m);
        return key;
    }

    static String text(Activity screen, View view, int id) {
        // A null view means the id is looked up in the activity's own layout.
        return ((TextView) (view == null ? screen.findViewById(id) : view.findViewById(id))).getText().toString();
    }

    static int shown(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    @Test
    public void homeOpensCornerAndACardOpensThePost() {
        String key = post("Fun Run", "Sports");
        // Two Images children, so the detail's list holds 2 entries.
        ref("heartersCorner/" + key + "/Images/i1/img").setValue("run1.jpg");
        ref("heartersCorner/" + key + "/Images/i2/img").setValue("run2.jpg");
        signIn("mara", "Mara Cruz", "Student", "Senior High School", "12 - Magis", "Grade 12");
        Home home = start(Home.class);
        click(home, R.id.corner);
        Corner corner = follow(home, Corner.class);

        View card = row((RecyclerView) corner.findViewById(R.id.recycler), 0);
        assertEquals("Fun Run", text(corner, card, R.id.title));
        assertEquals("Student Council", text(corner, card, R.id.author));
        assertEquals("3 days ago", text(corner, card, R.id.time));
        card.performClick();
        Intent intent = started(corner, CornerOne.class);
        // The card passes only the key; CornerOne loads the post from the database itself.
        assertEquals(key, intent.getStringExtra("key"));
        CornerOne one = start(CornerOne.class, intent);
        assertEquals("Fun Run", text(one, null, R.id.title));
        assertEquals("Ana Reyes", text(one, null, R.id.auth));
        assertEquals("Fun Run details", text(one, null, R.id.article));
        assertEquals("Student Council", text(one, null, R.id.org));
        // In the detail, the view with id author holds the time label, as asserted.
        assertEquals("3 days ago", text(one, null, R.id.author));
        assertEquals(2, shown(one));
        assertEquals(0, leave(one));
    }

    @Test
    public void categoryTabsFilterAllShowsEveryPostAndLeavingStopsListening() {
        post("Fun Run", "Sports");
        post("Quiz Bee", "Academics");
        post("Retreat", "Christian Life");
        Corner corner = start(Corner.class);
        View empty = corner.findViewById(R.id.empty);
        // Opens on All with all three posts.
        assertEquals(3, shown(corner));

        // The Sports tab filters by Category and moves the visible underline bar from All to
        // Sports.
        click(corner, R.id.sports);
        assertEquals(1, shown(corner));
        assertEquals("Fun Run", text(corner, row((RecyclerView) corner.findViewById(R.id.recycler), 0), R.id.title));
        assertEquals(View.VISIBLE, corner.findViewById(R.id.sportsBar).getVisibility());
        assertEquals(View.INVISIBLE, corner.findViewById(R.id.allBar).getVisibility());
        click(corner, R.id.christ);
        assertEquals("Retreat", text(corner, row((RecyclerView) corner.findViewById(R.id.recycler), 0), R.id.title));
        assertEquals(View.INVISIBLE, empty.getVisibility());

        // No post has this tab's category, so the list empties and the empty image shows.
        click(corner, R.id.pta);
        assertEquals(0, shown(corner));
        assertEquals(View.VISIBLE, empty.getVisibility());

        click(corner, R.id.all);
        assertEquals(3, shown(corner));
        assertEquals(View.INVISIBLE, empty.getVisibility());
        assertEquals(View.VISIBLE, corner.findViewById(R.id.allBar).getVisibility());
        assertEquals(0, leave(corner));
    }
}
