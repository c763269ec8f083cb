/*
 * Robolectric base class for the app's screen tests. Before every test it signs out and empties
 * the database; tests then seed data through ref, sign a user in and drive activities with start,
 * click, type and follow. Every helper that can set off asynchronous work ends by running the main
 * looper until idle, so database callbacks and view updates have landed before the asserts. start
 * and leave share two static maps keyed by the activity: they hold its controller and the listener
 * count taken before it was built. leave therefore works only on activities returned by start, and
 * only once for each.
 */
package lux.shsadcmobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the app's tests: a fresh database, a signed-in user, and a user's actions. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Controller of each activity opened by start, kept so leave can drive that same controller
     * through pause, stop and destroy.
     */
    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();
    /**
     * Listener count read just before each activity was built; leave subtracts it from the count
     * after destroy.
     */
    private static final Map<Activity, Integer> listenersBefore = new HashMap<>();

    /**
     * Runs before every test so no sign-in or data carries over; writing null at the root clears
     * the whole tree.
     */
    @Before
    public void resetFirebase() {
        FirebaseAuth.getInstance().signOut();
        ref("").setValue(null);
    }

    /**
     * An empty path gives the root reference itself; any other path, such as "users/mara", is
     * resolved below the root.
     */
    static DatabaseReference ref(String path) {
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        return path.isEmpty() ? root : root.child(path);
    }

    /**
     * Runs every queued main-looper task, which delivers pending database and auth callbacks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a profile at users/<uid> and signs that user in through FirebaseAuth. */
    static void signIn(String uid, String name, String type, String dept, String section, String year) {
        Map<String, Object> profile = new HashMap<>();
        profile.put("Name", name);
        profile.put("Type", type);
        profile.put("Department", dept);
        profile.put("Section", section);
        profile.put("Year", year);
        ref("users/" + uid).setValue(profile);
        FirebaseAuth.getInstance().signInWithEmailAndPassword(uid + "@shsadc.edu", "secret");
        idle();
    }

    /** The value stored at a path, read through a single-value listener. */
    static Object value(String path) {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals; it stays null if nothing is stored at the path or the read is cancelled.
        final Object[] out = new Object[1];
        ref(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener fires only when the looper runs, so without idle this would always return
        // null.
        idle();
        return out[0];
    }

    static void offline() {
        // Clearing the active network makes connectivity checks in the app report no connection.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Counted before setup, so listeners registered during create, start and resume are
        // charged to this screen.
        int before = listeners();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.put(controller.get(), controller);
        listenersBefore.put(controller.get(), before);
        idle();
        return controller.get();
    }

    /** Leaves a screen as Android does (pause, stop, destroy) and gives how many database listeners it left behind. */
    static int leave(Activity screen) {
        // remove hands back the controller; an activity not opened by start gives null here, and
        // the call throws NullPointerException.
        screens.remove(screen).pause().stop().destroy();
        idle();
        // For example, 4 registrations before start and 4 after destroy gives 0, meaning the
        // screen removed everything it added.
        return listeners() - listenersBefore.remove(screen);
    }

    static int listeners() {
        try {
            // Reads a private static list on FirebaseDatabase by reflection; a missing field fails
            // the test with AssertionError.
            Field registrations = FirebaseDatabase.class.getDeclaredField("registrations");
            registrations.setAccessible(true);
            return ((List<?>) registrations.get(null)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T start(Class<T> screen) {
        // The default Intent carries no extras.
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The Intent that the activity started last, which must be for the given screen. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity consumes the Intent, so a second call sees the one after it, or
        // null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Follows the Intent that the activity started last, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Starting from the recorded Intent keeps every extra the source screen put in it.
        return start(screen, started(from, screen));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Only sets the text; it neither clicks nor idles.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        // Null if no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays the list out and gives its row at a position. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView only creates holders for rows it has laid out, so the list is measured
        // and laid out at 320 by 2000 first; a row below that height has no holder and the assert
        // fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
