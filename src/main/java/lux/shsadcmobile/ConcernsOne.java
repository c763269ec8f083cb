/*
 * Shows one stored concern from the Firebase Realtime Database with how long ago it was posted,
 * and lets the user delete it after a confirmation step. Two groups of intent extras arrive. One
 * describes the current user and is only carried back to Concerns after a delete. The other names
 * the concern, its branch and its post time. onCreate builds myRef, attaches a value listener on
 * the concern's key that fills the text views, and wires the delete panel. onDestroy detaches that
 * listener with the same reference and key.
 */
package lux.shsadcmobile;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class ConcernsOne extends AppCompatActivity {
    /**
     * The ago view receives the poster's section or year from the listener, while sec receives the
     * relative-time text.
     */
    public TextView concern,textView5,reason,name,sec,ago;

    /**
     * These hold the current user's own extras; ty also decides which label the listener writes,
     * and all five are passed back to Concerns after a delete.
     */
    public String key,nam,ty,se,ye,dept;
    /**
     * Points at the year or department node; the listener, the delete and onDestroy all use its
     * child named by key, so it must be set before any of them run.
     */
    public DatabaseReference myRef;
    private ValueEventListener postListener;
    public ConstraintLayout sure;
    public Button yes,no;
    /**
     * Returns true only when the connectivity service exists and reports an active network that is
     * connected; it checks the device link, not whether the database answers.
     */
    public static boolean isNetworkStatusAvialable (Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
        {
            NetworkInfo netInfos = connectivityManager.getActiveNetworkInfo();
            if (netInfos != null)
                if (netInfos.isConnected())
                    return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.concerns_one);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar332);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ago = findViewById(R.id.textView12);
        name = findViewById(R.id.textView11);
        concern = findViewById(R.id.textView9);
        textView5 = findViewById(R.id.textView5);
        reason = findViewById(R.id.textView7);
        sec = findViewById(R.id.sec);

        // These extras describe the viewer rather than the concern being shown.
        nam = getIntent().getExtras().getString("name");
        ty = getIntent().getExtras().getString("type");
        ye = getIntent().getExtras().getString("year");
        se = getIntent().getExtras().getString("section");
        dept=getIntent().getExtras().getString("dept");

        ImageButton HomeButton = (ImageButton) findViewById(R.id.btnHome);
        HomeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(ConcernsOne.this, Home.class);
                startActivity(i);
                finish();
            }
        });

        // These extras identify the concern: key is its child name, typ picks the service branch,
        // yea the year node, tim its post time in epoch seconds, and nam the poster's name.
        key = getIntent().getExtras().getString("key");
        final String type = getIntent().getExtras().getString("typ");
        String year = getIntent().getExtras().getString("yea");
        int tim = getIntent().getExtras().getInt("tim");
        final String na = getIntent().getExtras().getString("nam");
        name.setText(na);

        // elapsed time in seconds since the concern was posted
        int differenceInSeconds=(int) (System.currentTimeMillis()/1000)-tim;
        // Every unit here counts seconds. A month is a fixed 30 days.
        int SECOND = 1;
        int MINUTE = 60 * SECOND;
        int HOUR = 60 * MINUTE;
        int DAY = 24 * HOUR;
        int WEEK = 7 * DAY;
        int MONTH = 30 * DAY;

        // This local String shadows the ago TextView field, which is why the listener reaches the
        // view through ConcernsOne.this.
        String ago;
            // The first bound above the difference picks the unit, and integer division truncates
            // the count; 7,500 seconds is past HOUR (3,600) but under DAY, so 7500/3600 = 2 prints
            // "2 hours ago". A count of 1 or less takes the singular word, and a negative
            // difference also lands in this first branch.
            if (differenceInSeconds < MINUTE) {
                if (differenceInSeconds>1){
                    ago = "seconds";
                    sec.setText(differenceInSeconds+" "+ago+" ago");
                }else{
                    ago = "second";
                    sec.setText(differenceInSeconds+" "+ago+" ago");
                }
            } else if (differenceInSeconds < HOUR) {
                // Here the count runs from 1 to 59, so 90 seconds gives 90/60 = 1 and the singular
                // "minute".
                if ((differenceInSeconds / MINUTE)>1){
                    ago = "minutes";
                    sec.setText(differenceInSeconds / MINUTE + " "+ago+" ago");
                }else{
                    ago = "minute";
                    sec.setText(differenceInSeconds / MINUTE + " "+ago+" ago");
                }

            } else if (differenceInSeconds < DAY) {
                if ((differenceInSeconds / HOUR)>1){
                    ago = "hours";
                    sec.setText(differenceInSeconds / HOUR + " "+ago+" ago");
                }else{
                    ago = "hour";
                    sec.setText(differenceInSeconds / HOUR + " "+ago+" ago");
                }

            } else if (differenceInSeconds <WEEK ) {
                if ((differenceInSeconds / DAY)>1){
                    ago = "days";
                    sec.setText(differenceInSeconds / DAY + " "+ago+" ago");
                }else{
                    ago = "day";
                    sec.setText(differenceInSeconds / DAY + " "+ago+" ago");
                }

            } else if (differenceInSeconds<MONTH ) {
                // From 7 to 29 days the count is whole weeks: 20 days is 1,728,000/604,800 = 2
                // weeks.
                if ((differenceInSeconds / WEEK)>1){
                    ago = "weeks";
                    sec.setText(differenceInSeconds / WEEK + " "+ago+" ago");
                }else{
                    ago = "week";
                    sec.setText(differenceInSeconds / WEEK + " "+ago+" ago");
                }

            } else {
                // From 30 days up the count is 30-day months, so 45 days is 3,888,000/2,592,000 =
                // 1 month.
                if ((differenceInSeconds / MONTH)>1){
                    ago = "months";
                    sec.setText(differenceInSeconds / MONTH + " "+ago+" ago");
                }else{
                    ago = "month";
                    sec.setText(differenceInSeconds / MONTH + " "+ago+" ago");
                }

            }

        // Only "Guidance" and "DOSS" assign myRef, which the listener attachment below needs.
        // Guidance entries sit under the concern's year, and DOSS entries sit under the viewer's
        // dept.
        switch (type) {
            case "Guidance":
                myRef = FirebaseDatabase.getInstance().getReference().child("services").child("Guidance").child(year);
                break;
            case "DOSS":
                myRef = FirebaseDatabase.getInstance().getReference().child("services").child("DOSS").child(dept);
                break;
            default:

        }

        // The listener stays attached, so the text refreshes whenever the stored concern changes,
        // until onDestroy removes it.
        postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each field is read as a raw value cast to String; a missing child yields null,
                // which leaves the TextView empty.
                final String rea = (String) dataSnapshot.child("reason").getValue();
                final String conc = (String) dataSnapshot.child("concern").getValue();
                final String sect = (String) dataSnapshot.child("section").getValue();
                reason.setText(rea);
                concern.setText(conc);
                // A Student sees the concern's section, a Teacher sees the year extra captured
                // from the intent, and any other type leaves the ago view as laid out.
                if (ty.equals("Student")) {
                    ConcernsOne.this.ago.setText(sect);
                }
                if (ty.equals("Teacher")) {
                    ConcernsOne.this.ago.setText(year);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // Attaching through the same reference and key that onDestroy uses lets this exact
        // listener be removed later.
        myRef.child(key).addValueEventListener(postListener);

        sure=findViewById(R.id.sure);
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);

        ImageButton del=findViewById(R.id.delete);
        del.setVisibility(View.VISIBLE);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on delete replaces the yes and no handlers, so only the latest pair is
                // active.
                final Animation slideUp = AnimationUtils.loadAnimation(ConcernsOne.this, R.anim.slideup);
                sure.setVisibility(View.VISIBLE);
                sure.startAnimation(slideUp);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal is attempted only when a connection is reported; when offline,
                        // the panel is hidden again and the data is left as is.
                        if (isNetworkStatusAvialable(getApplicationContext())) {
                            // The delete is issued without waiting for it to complete; the toast
                            // and the return to Concerns follow at once.
                            myRef.child(key).removeValue();
                            Toast.makeText(getApplicationContext(), "Concern Deleted.", Toast.LENGTH_LONG).show();
                            // Concerns is restarted with the viewer's own extras so it can rebuild
                            // its list for the same user before this activity finishes.
                            Intent i = new Intent(ConcernsOne.this,Concerns.class);
                            i.putExtra("section",se);
                            i.putExtra("name",nam);
                            i.putExtra("type",ty);
                            i.putExtra("year",ye);
                            i.putExtra("dept",dept);
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "You are offline.", Toast.LENGTH_LONG).show();
                            sure.setVisibility(View.INVISIBLE);
                        }

                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sure.setVisibility(View.INVISIBLE);
                    }
                });

            }
        });
    }
    @Override
    public boolean onSupportNavigateUp(){
        // Returning true marks the up navigation as handled after the back action and finish.
        onBackPressed();
        finish();
        return true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same myRef and key as the attachment in onCreate, so it depends on myRef having
        // been set there.
        myRef.child(key).removeEventListener(postListener);

    }
}
