/*
 * Shows one guidance record stored under services/Guidance/<year>/<key>. The year, key, a posting
 * time in epoch seconds and a poster name all come from the launching intent's extras. The name
 * and a relative age label are set once in onCreate, while a value listener on the record fills
 * the reason, concern and section views. The delete button removes that same record, and onDestroy
 * detaches the listener through the key and listener kept in fields.
 */
package lux.shsadcmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Tconcerns extends AppCompatActivity {

    public TextView ago;
    public TextView name;
    public TextView textView5;
    public TextView sec;
    public TextView concern;
    public TextView reason;
    public String key;
    public DatabaseReference myRef;
    private ValueEventListener postListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tservicesone);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar332);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        ago = (TextView) findViewById(R.id.textView12);
        name = (TextView) findViewById(R.id.textView11);
        concern = (TextView) findViewById(R.id.textView9);
        textView5 = (TextView) findViewById(R.id.textView5);
        reason = (TextView) findViewById(R.id.textView7);
        sec = (TextView) findViewById(R.id.sec);

        ImageButton HomeButton = (ImageButton) findViewById(R.id.btnHome);
        HomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Tconcerns.this, Home.class);
                startActivity(i);
                finish();
            }
        });

        // The extras bundle must be present. key is kept in a field because the listener, the
        // delete button and onDestroy all reach the record through it.
        key = getIntent().getExtras().getString("key");


        //read the extras passed from the previous activity
        Intent intent = getIntent();
        String year = intent.getExtras().getString("yea");
        int tim = intent.getExtras().getInt("tim");
        String na = intent.getExtras().getString("nam");
        name.setText(na);

        // Both the clock reading and tim are whole seconds, so the difference is elapsed seconds.
        // A tim later than the device clock gives a negative value, which falls into the seconds
        // branch.
        int curTime = (int) (System.currentTimeMillis() / 1000);
        curTime = curTime - tim;
        // curTime is the elapsed time in seconds

        String unit;
        // Each branch uses integer division, so counts round down. For example, 7500 elapsed
        // seconds is not under 3600 but is under 86400, giving 7500 / 3600 = 2 and "2 hours ago".
        // A count of 1 or 0 keeps the singular unit.
        if(curTime < 60) {
            unit = "second";
            if (curTime > 1) unit = unit + "s"; // This will append "s" at the end of the
// string for pluralized units.
        }else if (curTime < 60 * 60) {
            unit = "minute";
            curTime = curTime /60;
            if(curTime > 1) unit = unit +"s";
        }else if (curTime < 60 * 60 * 24) {
            unit = "hour";
            curTime = curTime / (60 * 60);
            if(curTime > 1) unit = unit +"s";
        }else if (curTime < 60 * 60 * 24 * 7) {
            unit = "day";
            curTime = curTime / (60 * 60 * 24);
            if(curTime > 1) unit = unit +"s";
        }else if (curTime < 60 * 60 * 24 * 30) {
            // This will do Weeks.
            unit = "week";
            curTime = curTime / (60 * 60 * 24 * 7);
            if(curTime > 1) unit = unit +"s";
        }else {
            // Months are fixed 30-day blocks, so 45 days gives 1 month.
            unit = "month";
            curTime = curTime / (60 * 60 * 24*30);
            if(curTime > 1) unit = unit +"s";
        }
        sec.setText(curTime + " " +unit+" ago");


        // myRef points at the year node; the record itself is always reached as myRef.child(key).
        myRef = FirebaseDatabase.getInstance().getReference().child("services").child("Guidance").child(year);
        // The listener keeps firing on every change until onDestroy removes it. After a delete it
        // fires again with no data, and getValue() then returns null for each child.
        myRef.child(key).addValueEventListener(postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The casts expect each of these children to hold text; a missing child yields
                // null.
                String rea = (String) dataSnapshot.child("reason").getValue();
                String conc = (String) dataSnapshot.child("concern").getValue();
                String sect = (String) dataSnapshot.child("section").getValue();
                reason.setText(rea);
                concern.setText(conc);
                ago.setText(sect);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        ImageButton del = (ImageButton) findViewById(R.id.delete);
        del.setVisibility(View.VISIBLE);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This deletes the whole record, but the activity stays open showing the now-empty
                // views.
                myRef.child(key).removeValue();
            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener must be removed from the same child reference it was added to. Otherwise it
        // keeps writing into views of a destroyed activity.
        myRef.child(key).removeEventListener(postListener);
    }

}
