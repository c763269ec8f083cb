/*
 * Shows one service record chosen from the Tservices list. It reads the record key, type, year,
 * department, name and created time from the intent extras. It shows the name and a relative age
 * computed once, then rebuilds the services path from the type. A listener on that record fills in
 * reason, concern and section and stays attached until onDestroy. The Home button opens Home and
 * finishes, and the delete button is hidden.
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

public class Tservicesone extends AppCompatActivity {

    public String key;
    public DatabaseReference myRef;
    public TextView name;
    public TextView concern;
    public TextView reason;
    public TextView textView5;
    public String type;
    public TextView ago;
    public TextView sec;
    public String dept;
    private ValueEventListener postListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tservicesone);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar332);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        ago =(TextView) findViewById(R.id.textView12);
        name =(TextView) findViewById(R.id.textView11);
        concern =(TextView) findViewById(R.id.textView9);
        textView5 =(TextView) findViewById(R.id.textView5);
        reason = (TextView) findViewById(R.id.textView7);
        sec=(TextView) findViewById(R.id.sec);

        ImageButton HomeButton =(ImageButton) findViewById(R.id.btnHome);
        HomeButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Tservicesone.this,Home.class);
                startActivity(i);
                finish();
            }



        });

        // getExtras is dereferenced directly, so this screen expects to be opened with the extras
        // Tservices supplies.
        key = getIntent().getExtras().getString("key");

        dept = getIntent().getExtras().getString("dept");
        type = getIntent().getExtras().getString("typ");
        String year = getIntent().getExtras().getString("yea");
        // Read with getInt to match the int sent by the list; a missing value gives 0.
        final int tim = getIntent().getExtras().getInt("tim");
        String na = getIntent().getExtras().getString("nam");
        name.setText(na);

        // The age is computed once here, so it does not advance while the screen stays open. It
        // uses the same thresholds as the list rows; for example ago = 200 gives 200 / 60 = 3,
        // shown as "3 minutes ago".
        long now = System.currentTimeMillis() / 1000;
      int  ns= (int) now;



        int ago = ns - tim;

        int minute=60;
        int hour=60*minute;
        int day=hour*24;
        int week=day*7;
        int month=day*30;
        int quotient;
        String unit;
        if (ago<minute )
        {
            quotient=ago;
            if (quotient>1)
                unit="seconds";
            else
                unit="second";
        }
        else if (ago<hour )
        {
            quotient=ago/minute;
            if (quotient>1)
                unit="minutes";
            else
                unit="minute";
        }
        else if(ago<day )
        {
            quotient=ago/hour;
            if (quotient>1)
                unit="hours";
            else
                unit="hour";
        }
        else if(ago<week )
        {
            quotient=ago/day;
            if (quotient>1)
                unit="days";
            else
                unit="day";
        }
        else if(ago<month )
        {
            quotient=ago/week;
            if (quotient>1)
                unit="weeks";
            else
                unit="week";
        }
        else {
            quotient = ago / month;
            if (quotient > 1)
                unit = "months";
            else
                unit = "month";
        }

            sec.setText((quotient+ " "+unit+" ago"));

        sec.setText((quotient+ " "+unit+" ago"));

        // Guidance records sit under the year extra and DOSS records under the department extra,
        // matching the list's path choice.
        switch (type) {
            case "Guidance":
                myRef= FirebaseDatabase.getInstance().getReference().child("services").child("Guidance").child(year);
                break;
        }

        switch (type) {
            case "DOSS":
                myRef= FirebaseDatabase.getInstance().getReference().child("services").child("DOSS").child(dept);
                break;
        }


        // The listener stays attached, so edits to the record update the text while the screen is
        // open. onDestroy removes it.
        myRef.child(key).addValueEventListener(postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                String rea =(String) dataSnapshot.child("reason").getValue();
                String conc =(String) dataSnapshot.child("concern").getValue();
                String sect =(String) dataSnapshot.child("section").getValue();
                reason.setText(rea);

                concern.setText(conc);
                // The outer class is named explicitly because a local int called ago hides the
                // TextView field. A record with no section is shown as "Teacher".
                if(sect==null)
                    Tservicesone.this.ago.setText("Teacher");
                else
                    Tservicesone.this.ago.setText(sect);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });



        final ImageButton del = (ImageButton) findViewById(R.id.delete);

        // Hidden, so this screen offers no delete action.
        del.setVisibility(View.INVISIBLE);


    }


    /**
     * Returns true to mark up navigation as handled after going back and closing this screen.
     */
    public boolean onSupportNavigateUp(){
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public void onDestroy() {



        super.onDestroy();
        // Detaches from the same myRef.child(key) path the listener was added to in onCreate.
        myRef.child(key).removeEventListener(postListener);

    }
}
