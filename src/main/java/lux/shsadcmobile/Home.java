/*
 * Main menu shown after sign-in. onCreate attaches a live listener to users/<uid> that copies
 * Name, Type, Department, Section and Year into fields and shows the name as the toolbar subtitle.
 * Every button wired afterwards reads those fields only when tapped, so its choice follows the
 * latest profile. Plain buttons start a screen through open, the three school buttons start MapOne
 * with a title through map, and the Desk and Offices buttons route by Type. A fixed About list of
 * six titles is shown through Adapter.
 */
package lux.shsadcmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hub screen: reads the signed-in user's profile and opens the other screens, some chosen by Type.
 */
public class Home extends AppCompatActivity {

    /**
     * These stay null until the first profile snapshot arrives, so a tap before then sees null
     * values.
     */
    public String name, type, dept, section, year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarHome);
        setSupportActionBar(toolbar);

        // A signed-in user is required; getCurrentUser is null otherwise.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseDatabase.getInstance().getReference().child("users").child(uid).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing child gives null. The casts assume each stored value is a string, and
                // any other stored type makes the cast throw.
                name = (String) dataSnapshot.child("Name").getValue();
                type = (String) dataSnapshot.child("Type").getValue();
                dept = (String) dataSnapshot.child("Department").getValue();
                section = (String) dataSnapshot.child("Section").getValue();
                year = (String) dataSnapshot.child("Year").getValue();
                getSupportActionBar().setSubtitle(name);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        open(R.id.news, News.class);
        open(R.id.corner, Corner.class);
        open(R.id.gallery, Gallery.class);
        open(R.id.calendar, Calendar.class);
        open(R.id.live, Tlive.class);
        map(R.id.shs, "SENIOR HIGH SCHOOL");
        map(R.id.jhs, "JUNIOR HIGH SCHOOL");
        map(R.id.gs, "GRADE SCHOOL");

        Button desk = (Button) findViewById(R.id.desk);
        desk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // String.valueOf turns a null type into "null", which falls to default. A tap
                // before the profile loads therefore shows Unavailable instead of throwing.
                switch (String.valueOf(type)) {
                    case "Student":
                        intent = new Intent(Home.this, Desk.class);
                        break;
                    case "Teacher":
                        // Teachers and Admins get the department as an extra; Students get no
                        // extras.
                        intent = new Intent(Home.this, Tdesk_all.class);
                        intent.putExtra("dept", dept);
                        break;
                    case "Admin":
                        intent = new Intent(Home.this, AdminDesk.class);
                        intent.putExtra("dept", dept);
                        break;
                    // Any other type, including a profile that has not loaded, starts nothing.
                    default:
                        Toast.makeText(getApplicationContext(), "Unavailable", Toast.LENGTH_LONG).show();
                        return;
                }
                startActivity(intent);
            }
        });

        Button offices = (Button) findViewById(R.id.offices);
        offices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same null handling applies here: until Type is one of the four known values,
                // only the Unavailable toast appears.
                switch (String.valueOf(type)) {
                    case "Student":
                    case "Teacher":
                        startActivity(new Intent(Home.this, Services.class));
                        break;
                    case "Guidance":
                    case "DOSS":
                        startActivity(new Intent(Home.this, Tservices.class));
                        break;
                    default:
                        Toast.makeText(getApplicationContext(), "Unavailable", Toast.LENGTH_LONG).show();
                }
            }
        });

        Button developers = (Button) findViewById(R.id.developers);
        developers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole profile is read at tap time, so Developers receives whatever has
                // loaded by then, possibly nulls.
                Intent intent = new Intent(Home.this, Developers.class);
                intent.putExtra("dept", dept);
                intent.putExtra("name", name);
                intent.putExtra("section", section);
                intent.putExtra("type", type);
                intent.putExtra("year", year);
                startActivity(intent);
            }
        });

        // The About titles are fixed in code and appear in this order.
        List<Album> albumList = new ArrayList<>();
        for (String t : new String[]{"HISTORY", "VISION and MISSION", "CORE VALUES", "SCHOOL SEAL",
                "HEARTER'S CREED", "SCHOOL HYMN"})
            albumList.add(new Album(t));
        RecyclerView about = (RecyclerView) findViewById(R.id.about);
        about.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the short list moves with the enclosing page instead of
        // scrolling on its own.
        about.setNestedScrollingEnabled(false);
        about.setAdapter(new Adapter(this, albumList));
    }

    /**
     * Wires the button with this id to start screen with no extras; screen is final so the click
     * listener can capture it.
     */
    private void open(int id, final Class<?> screen) {
        Button button = (Button) findViewById(id);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, screen));
            }
        });
    }

    /**
     * Wires a button to MapOne with title as its only extra; the three school buttons differ only
     * in this string.
     */
    private void map(int id, final String title) {
        Button button = (Button) findViewById(id);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home.this, MapOne.class);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
    }
}
