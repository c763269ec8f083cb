/*
 * Checks MapOne, opened from Home's department buttons or straight from an Intent with a title
 * extra. floor presses one floor button and then checks the highlight bars, the room list and the
 * map image together. The tests call it in an order that shows each press replaces what the
 * previous floor showed.
 */
package lux.shsadcmobile;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MapTest extends AppTest {

    /**
     * FLOORS and BARS are parallel arrays with zero-based positions: index 0 holds the first
     * floor's button and its bar.
     */
    static final int[] FLOORS = {R.id.first, R.id.second, R.id.third, R.id.fourth, R.id.fifth};
    static final int[] BARS = {R.id.barone, R.id.bartwo, R.id.barthree, R.id.barfour, R.id.barfive};

    static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
    }

    /** Signs in a student and presses one of Home's map buttons. */
    static MapOne openFromHome(int button) {
        signIn("mara", "Mara Cruz", "Student", "Senior High School", "12 - Magis", "Grade 12");
        Home home = start(Home.class);
        click(home, button);
        return follow(home, MapOne.class);
    }

    /** Presses a floor button and checks its bar alone shows, the list's six rooms and the map drawn. */
    static void floor(MapOne map, int floor, String firstRoom, int mapImage) {
        click(map, FLOORS[floor]);
        for (int i = 0; i < BARS.length; i++) {
            // The other bars must be INVISIBLE, not GONE, so they still keep their place in the
            // layout.
            assertEquals(i == floor ? View.VISIBLE : View.INVISIBLE, map.findViewById(BARS[i]).getVisibility());
        }
        RecyclerView list = map.recyclerView;
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(firstRoom, title(list, 0));
        assertEquals("6 - SCHOOL HYMN", title(list, 5));
        // Both Senior and Junior High expect mapjhs on floor index 1 and mapshs on every other
        // floor.
        assertEquals(mapImage, shadowOf(map.mapImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void homeOpensTheSeniorHighMapAndFloorButtonsSwitchIt() {
        MapOne map = openFromHome(R.id.shs);
        assertEquals("1 - Senior High Clinic", title(map.recyclerView, 0));
        // Floor 1 is pressed before floor 0, so the return to the first floor shows that the list
        // and image are rebuilt rather than left over from the start.
        floor(map, 1, "1 - Senior High DOSS", R.drawable.mapjhs);
        floor(map, 0, "1 - Senior High Clinic", R.drawable.mapshs);
        floor(map, 2, "1 - Senior High Faculty", R.drawable.mapshs);
        floor(map, 3, "1 - Senior High ICT Laboratory", R.drawable.mapshs);
        floor(map, 4, "1 - Senior High Physics Lab", R.drawable.mapshs);
    }

    @Test
    public void juniorHighFloorsListItsRooms() {
        MapOne map = start(MapOne.class, new Intent(RuntimeEnvironment.getApplication(), MapOne.class)
                .putExtra("title", "JUNIOR HIGH SCHOOL"));
        floor(map, 1, "1 - Junior High DOSS", R.drawable.mapjhs);
        floor(map, 0, "1 - Junior High Clinic", R.drawable.mapshs);
        floor(map, 4, "1 - Junior High Physics Lab", R.drawable.mapshs);
    }

    @Test
    public void homeOpensTheGradeSchoolMapAndEachFloorListsItsOwnEntries() {
        MapOne map = openFromHome(R.id.gs);
        RecyclerView list = map.recyclerView;
        // Grade School lists four entries instead of six, and pressing the third floor keeps that
        // count while replacing the last title.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("1 - Grade School", title(list, 0));
        assertEquals("4 - Is the 1st Floor", title(list, 3));
        click(map, R.id.third);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("4 - Is the 3st Floor", title(list, 3));
    }
}
