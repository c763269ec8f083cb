/*
 * Lets the signed-in user file a concern with one of two services, GUIDANCE or DOSS, chosen by the
 * title extra. A value listener on users/<uid> fills the profile fields, offers grade choices in a
 * spinner according to the department, and shows that spinner only for some user types. The Submit
 * handler picks the target path, checks that concern and reason are non-empty, and, if online,
 * pushes a ServicesAlbum under services/Guidance/<level> or services/DOSS/<dept> before opening
 * Services. onDestroy removes the profile listener.
 */
package lux.shsadcmobile;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class ServicesOne extends AppCompatActivity{

    /**
     * artUrl holds the title extra and decides both spinner visibility and the Submit path; level,
     * section, student, typ and dept are copied from the profile.
     */
    public String artUrl, uid, typ, level, G, section, concer, reaso, dept;
    public DatabaseReference databaseReference;
    /**
     * Kept so onDestroy can detach the same instance from users/<uid>.
     */
    private ValueEventListener userListener;
    ImageButton HomeButton;
    public EditText concern, reason;
    public Spinner teach;
    public String[] arrayS;
    ImageView Poster;
    public LinearLayout select;
    public long tsLong;
    public int time, stamp;
    public String student;
    /**
     * Parent node for the next push, rebuilt on each Submit tap from the title extra.
     */
    public DatabaseReference reference;

    /**
     * Same connectivity test as in News: true only when an active network exists and is connected.
     */
    public static boolean isNetworkStatusAvialable (Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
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
        setContentView(R.layout.services_one);

        Toolbar toolbar = findViewById(R.id.toolbar332);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        concern = findViewById(R.id.editConcern);
        reason = findViewById(R.id.editReason);

        // With the plain text input class and the done action, the keyboard for the reason box
        // offers done instead of a newline.
        reason.setImeOptions(EditorInfo.IME_ACTION_DONE);
        reason.setRawInputType(InputType.TYPE_CLASS_TEXT);

        HomeButton = findViewById(R.id.btnHome);
        HomeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // Finishing after opening Home keeps this form off the back stack.
                Intent i = new Intent(ServicesOne.this, Home.class);
                startActivity(i);
                finish();

            }

        });

        // Must be GUIDANCE or DOSS for Submit to pick a path, and it is compared case-sensitively
        // everywhere it is used.
        artUrl = getIntent().getStringExtra("title");

        TextView Title = findViewById(R.id.titles);
        Title.setText(artUrl);



        select = findViewById(R.id.teacher);

        // getCurrentUser returns null when nobody is signed in, so this screen expects a signed-in
        // user.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        uid = user.getUid();

        databaseReference = FirebaseDatabase.getInstance().getReference();
        // Profile fields arrive asynchronously. Until this first fires, typ, level, dept, student
        // and section are null, yet Submit reads them. onDestroy removes the listener.
        databaseReference.child("users").child(uid).addValueEventListener(userListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Each getValue result is cast to String, so these profile children must hold
                // text; an absent child gives null.
                level = (String) dataSnapshot.child("Year").getValue();

                student = (String) dataSnapshot.child("Name").getValue();

                section = (String) dataSnapshot.child("Section").getValue();

                typ = (String) dataSnapshot.child("Type").getValue();
                dept = (String) dataSnapshot.child("Department").getValue();

                // Default options, replaced below when the department matches one of the three
                // known names.
                arrayS = new String[]{"Grade 12", "Grade 11"};
                teach = findViewById(R.id.teach);

                // The match is exact and case-sensitive. Each known department installs its grade
                // list and selects the first entry, so a Junior High School user starts on Grade
                // 10.
                switch (dept) {

                    case ("Senior High School"):
                        arrayS = new String[]{"Grade 12", "Grade 11"};
                        ArrayAdapter<String> adapte = new ArrayAdapter<>(ServicesOne.this,
                                android.R.layout.simple_spinner_item, arrayS);
                        adapte.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
                        teach.setAdapter(adapte);

                        teach.setSelection(0);
                        break;

                    case ("Junior High School"):
                        arrayS = new String[]{"Grade 10", "Grade 9", "Grade 8","Grade 7"};
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ServicesOne.this,
                                android.R.layout.simple_spinner_item, arrayS);
                        adapter.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
                        teach.setAdapter(adapter);

                        teach.setSelection(0);
                        break;

                    case ("Grade School"):
                        arrayS = new String[]{"Grade 6", "Grade 5", "Grade 4",
                                "Grade 3", "Grade 2", "Grade 1"};
                        ArrayAdapter<String> adapt = new ArrayAdapter<>(ServicesOne.this,
                                android.R.layout.simple_spinner_item, arrayS);
                        adapt.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
                        teach.setAdapter(adapt);

                        teach.setSelection(0);
                        break;

                    // An unknown department only resets arrayS and leaves the spinner's adapter as
                    // it was.
                    default:

                        arrayS = new String[]{"Grade 12", "Grade 11"};
                        break;
                }



                // Students never see the grade selector. For other users, DOSS hides it, and a
                // Type of exactly "teacher" on any other service shows it; any other Type keeps
                // the layout's own visibility.
                if(typ.equals("Student")){
                    select.setVisibility(View.GONE);
                } else {

                    if (artUrl.equals("DOSS")) {
                        select.setVisibility(View.GONE);
                    } else if(typ.equals("teacher")) {
                        select.setVisibility(View.VISIBLE);
                    }
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        Button Submit = findViewById(R.id.submit);
        Submit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // A title matching neither case leaves reference as it was before this tap.
                switch (artUrl) {
                    case ("GUIDANCE"):

                        // A Type of "Teacher", in any case, replaces level with the spinner
                        // choice. Otherwise the profile's Year is used as the path segment.
                        if(typ.equalsIgnoreCase("Teacher")){

                            level = teach.getSelectedItem().toString();
                        }

                        G = "Guidance";

                        // For example, a teacher who picks "Grade 9" writes under
                        // services/Guidance/Grade 9, while a student whose Year is "Grade 11"
                        // writes under services/Guidance/Grade 11.
                        reference = FirebaseDatabase.getInstance()
                                .getReference()
                                .child("services")
                                .child(G)
                                .child(level);

                        break;

                    case ("DOSS"):

                        G = "DOSS";

                        // DOSS concerns are grouped by the user's department, not by grade.
                        reference = FirebaseDatabase.getInstance()
                                .getReference()
                                .child("services")
                                .child(G)
                                .child(dept);

                        break;

                    default:
                        break;
                }

                concer = concern.getText().toString();
                reaso = reason.getText().toString();

                // Validation runs after the path is chosen, so an empty field only shows a toast
                // and writes nothing. Whitespace counts as filled, because isEmpty is used without
                // trimming.
                if(concer.isEmpty()){
                    Toast.makeText(getApplicationContext(), "Input Concern.", Toast.LENGTH_LONG).show();
                //Else if the reason is blank
                } else if(reaso.isEmpty()){
                    Toast.makeText(getApplicationContext(), "Input Reason.", Toast.LENGTH_LONG).show();
                //Else all inputs are filled in
                } else {
                    // Seconds since the epoch, the same unit the news cards use for createdDate.
                    tsLong = System.currentTimeMillis()/1000;
                    stamp = (int) tsLong;

                    //set the data into the ServicesAlbum
                    ServicesAlbum complain = new ServicesAlbum(concer, stamp,
                            reaso, student, section);

                    //if condition that checks the network status
                    if (ServicesOne.isNetworkStatusAvialable(getApplicationContext())) {
                        //When the network is available, push the concern to Firebase

                        reference.push().setValue(complain);

                        //Result message
                        Toast.makeText(getApplicationContext(), "Concerns Updated.", Toast.LENGTH_LONG).show();
                        // The confirmation toast and the move to Services happen right after
                        // setValue is called, without waiting for the write to complete.
                        Intent i = new Intent(ServicesOne.this, Services.class);
                        startActivity(i);
                        finish();

                    } else {//if the Network or Internet connection is not available

                        //POP UP Message
                        Toast.makeText(getApplicationContext(), "You are offline.", Toast.LENGTH_LONG).show();

                    }//end of network checker

                }

            }

        });

    }

    @Override
    public boolean onSupportNavigateUp(){

        // Up behaves like back and returns true to mark the press handled.
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public void onDestroy(){

        super.onDestroy();
        // Removes the listener from the same users/<uid> path it was added on; removing it from
        // another path would leave it attached.
        databaseReference.child("users").child(uid).removeEventListener(userListener);


    }

}
