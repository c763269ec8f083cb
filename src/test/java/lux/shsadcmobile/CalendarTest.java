/*
 * Tests the Calendar screen, whose events live under calendar/<yyyyMMdd> as pushed children that
 * each hold an Event field. pick reaches into the CalendarView's private delegate and calls the
 * date-change listener the screen registered, standing in for a tap on a day. Months are
 * zero-based as in CalendarView, so (2024, 0, 5) means 5 January 2024 and reads the key 20240105.
 * event reads the text of one row, and events counts the rows.
 */
package lux.shsadcmobile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

public class CalendarTest extends AppTest {

    /** Picks a day: calls the listener the app set on the CalendarView (held by its delegate), as a tap on a day would. */
    static void pick(Calendar screen, int year, int month, int day) throws Exception {
        CalendarView view = screen.findViewById(R.id.calendarView);
        // mDelegate and mOnDateChangeListener are private platform field names; if either is
        // absent, getDeclaredField throws NoSuchFieldException and the test fails.
        Field f = CalendarView.class.getDeclaredField("mDelegate");
        f.setAccessible(true);
        Object delegate = f.get(view);
        f = delegate.getClass().getDeclaredField("mOnDateChangeListener");
        f.setAccessible(true);
        ((CalendarView.OnDateChangeListener) f.get(delegate)).onSelectedDayChange(view, year, month, day);
        // Lets the query for the newly picked day answer before the caller asserts.
        idle();
    }

    static String text(Calendar screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String event(Calendar screen, int position) {
        return ((TextView) row((RecyclerView) screen.findViewById(R.id.recycler), position).findViewById(R.id.vent)).getText().toString();
    }

    static int events(Calendar screen) {
        return ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    @Test
    public void homeOpensTodayAndAPickedDateShowsItsEvents() throws Exception {
        Date now = new Date();
        // Today's key is built with the same pattern the data uses, so the day the screen opens on
        // has one event.
        ref("calendar/" + new SimpleDateFormat("yyyyMMdd").format(now)).push().child("Event").setValue("Foundation Day");
        ref("calendar/20240105").push().child("Event").setValue("Classes resume");
        signIn("mara", "Mara Cruz", "Student", "Senior High School", "12 - Magis", "Grade 12");
        Home home = start(Home.class);
        click(home, R.id.calendar);
        Calendar calendar = follow(home, Calendar.class);
        // Opened without a pick, the header shows today's day of month as two digits and its short
        // weekday name.
        assertEquals(new SimpleDateFormat("dd").format(now), text(calendar, R.id.events));
        assertEquals(new SimpleDateFormat("EEE").format(now), text(calendar, R.id.full));
        assertEquals("Foundation Day", event(calendar, 0));
        // Hidden because today has an event.
        assertEquals(View.INVISIBLE, calendar.findViewById(R.id.un).getVisibility());

        pick(calendar, 2024, 0, 5);
        // A picked day shows without padding: the 5th reads "5".
        assertEquals("5", text(calendar, R.id.events));
        assertEquals(1, events(calendar));
        assertEquals("Classes resume", event(calendar, 0));
    }

    @Test
    public void noEventsShowsUn() throws Exception {
        ref("calendar/20241225").push().child("Event").setValue("Christmas");
        // Opened directly with no event seeded for today, so un is visible before any pick.
        Calendar calendar = start(Calendar.class);
        View un = calendar.findViewById(R.id.un);
        assertEquals(View.VISIBLE, un.getVisibility());
        pick(calendar, 2024, 11, 25);
        assertEquals("Christmas", event(calendar, 0));
        assertEquals(View.INVISIBLE, un.getVisibility());
        pick(calendar, 2024, 11, 26);
        // The 26th has no node, so the list empties and un shows again.
        assertEquals(0, events(calendar));
        assertEquals(View.VISIBLE, un.getVisibility());
    }
}
