/*
 * Lets the signed-in user write an announcement with a subject and post it to the teachersDesk
 * tree. A value listener on users/<uid> loads the user's Department, Name and Type into fields and
 * builds the section spinner. Type Admin gets a choice of school level; anyone else gets the class
 * sections of their own department. The post button reads those same fields, validates the choice
 * and both text boxes, checks connectivity, pushes a Tdeskalbum and opens the matching list
 * screen. Posting therefore relies on the listener having delivered at least once, and onDestroy
 * detaches it.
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
import android.widget.Spinner;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Tdesk extends AppCompatActivity {

    public String uid;
    public EditText subject;
    public String subj;
    public EditText announcement;
    public String announ;
    public Spinner section;
    public String finalS;
    public String name;
    public String typ;
    public String G;
    public String student;
    public String level;
    public String[] arrayS;
    public DatabaseReference reference;
    public DatabaseReference ref;
    public DatabaseReference databaseReference;
    private ValueEventListener userListener;
    ImageView Poster;
    ImageButton HomeButton;
    public long tsLong;
    public int stamp;
    public int time;


    /**
     * Returns true only when a connectivity service exists and its active network is present and
     * connected; any missing piece yields false. It reflects the device's link state, not whether
     * the database server can be reached.
     */
    public static boolean isNetworkStatusAvialable (Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null)
        {
            NetworkInfo netInfos = connectivityManager.getActiveNetworkInfo();
            if(netInfos != null)
                if(netInfos.isConnected())
                    return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tdesk);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar425);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        //Edit Texts for input Data
        subject = (EditText) findViewById(R.id.subj);
        announcement = (EditText) findViewById(R.id.announce);
        // Setting only the raw input type to plain text lets the keyboard offer the Done action
        // set above while leaving the view's display settings untouched.
        announcement.setImeOptions(EditorInfo.IME_ACTION_DONE);
        announcement.setRawInputType(InputType.TYPE_CLASS_TEXT);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // getCurrentUser is used without a null check, so a user must already be signed in before
        // this screen opens.
        uid = user.getUid();

        //getting values from firebase
        databaseReference = FirebaseDatabase.getInstance().getReference();
        // This listener re-runs whenever the user record changes, and each run rebuilds the
        // spinner from scratch. onDestroy removes it.
        databaseReference.child("users").child(uid).addValueEventListener(userListener = new ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                // These fields are shared with the post button's handler, which reads typ, level
                // and name when it builds and routes the post.
                level = (String) dataSnapshot.child("Department").getValue();
                name = (String) dataSnapshot.child("Name").getValue();
                typ = (String) dataSnapshot.child("Type").getValue();


                // typ must be present on the user record. An Admin chooses among school levels
                // rather than class sections.
                if (typ.equals("Admin")) {
                    // Every list starts with "Select One" at index 0, the placeholder the post
                    // handler rejects. Each array is sized to its last index plus one, here 4
                    // slots for indexes 0 to 3.
                    arrayS = new String[4];
                    arrayS[0] = "Select One";
                    arrayS[1] = "Senior High School";
                    arrayS[2] = "Junior High School";
                    arrayS[3] = "Grade School";
                } else {
                    // Only these three department names produce a list. Any other value leaves
                    // arrayS as an earlier run of this listener set it.
                    switch (level) {
                        case "Senior High School":
                            arrayS = new String[19];
                            arrayS[0] = "Select One";
                            arrayS[1] = "12 - Magis";
                            arrayS[2] = "12 - Humilitas";
                            arrayS[3] = "12 - Magnanimitas";
                            arrayS[4] = "12 - Sapientia";
                            arrayS[5] = "12 - Fides";
                            arrayS[6] = "12 - Amare";
                            arrayS[7] = "12 - Veritas";
                            arrayS[8] = "12 - Servire";
                            arrayS[9] = "12 - Eloquentia";
                            arrayS[10] = "11 - Lux";
                            arrayS[11] = "11 - Pax";
                            arrayS[12] = "11 - Spes";
                            arrayS[13] = "11 - Vita";
                            arrayS[14] = "11 - Gravitas";
                            arrayS[15] = "11 - Caritas";
                            arrayS[16] = "11 - Gratia";
                            arrayS[17] = "11 - Justitia";
                            arrayS[18] = "11 - Gaudium";
                            break;
                        case "Junior High School":
                            arrayS = new String[33];
                            arrayS[0] = "Select One";
                            arrayS[1] = "10 - Loyola";
                            arrayS[2] = "10 - Arrupe";
                            arrayS[3] = "10 - Faber";
                            arrayS[4] = "10 - Ricci";
                            arrayS[5] = "10 - Realino";
                            arrayS[6] = "10 - Gonzaga";
                            arrayS[7] = "10 - Canisius";
                            arrayS[8] = "10 - Hurtado";
                            arrayS[9] = "9 - Xavier";
                            arrayS[10] = "9 - Pignatelli";
                            arrayS[11] = "9 - Gonzalez";
                            arrayS[12] = "9 - Jogues";
                            arrayS[13] = "9 - Mayer";
                            arrayS[14] = "9 - Ogilvie";
                            arrayS[15] = "9 - Pro";
                            arrayS[16] = "9 - Southwell";
                            arrayS[17] = "8 - Berchmans";
                            arrayS[18] = "8 - Campion";
                            arrayS[19] = "8 - Arrowsmith";
                            arrayS[20] = "8 - Colombiere";
                            arrayS[21] = "8 - Kostka";
                            arrayS[22] = "8 - Miki";
                            arrayS[23] = "8 - Sales";
                            arrayS[24] = "8 - De Brito";
                            arrayS[25] = "7 - Claver";
                            arrayS[26] = "7 - Bellarmine";
                            arrayS[27] = "7 - Brebeuf";
                            arrayS[28] = "7 - Garate";
                            arrayS[29] = "7 - San Vitores";
                            arrayS[30] = "7 - Grodecz";
                            arrayS[31] = "7 - Regis";
                            arrayS[32] = "7 - Borgia";

                            break;
                        case "Grade School":
                            arrayS = new String[22];
                            arrayS[0] = "Select One";
                            arrayS[1] = "6 - Regis";
                            arrayS[2] = "6 - Realino";
                            arrayS[3] = "6 - Canisius";
                            arrayS[4] = "6 - Gonzaga";
                            arrayS[5] = "6 - Loyola";
                            arrayS[6] = "6 - Bellarmine";
                            arrayS[7] = "6 - Claver";
                            arrayS[8] = "5 - Sanvitores";
                            arrayS[9] = "5 - Hurtado";
                            arrayS[10] = "5 - Garate";
                            arrayS[11] = "5 - Xavier";
                            arrayS[12] = "5 - Faber";
                            arrayS[13] = "5 - Pongracz";
                            arrayS[14] = "5 - Ogilvie";
                            arrayS[15] = "4 - Campion";
                            arrayS[16] = "4 - Berchmans";
                            arrayS[17] = "4 - Pignatelli";
                            arrayS[18] = "4 - Del Castillo";
                            arrayS[19] = "4 - Jogues";
                            arrayS[20] = "4 - Brebeuf";
                            arrayS[21] = "4 - Kostka";
                            break;
                    }
                }
                // Rows are drawn with the list_items layout, and the adapter wraps whichever
                // arrayS the branches above produced.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(Tdesk.this,
                        R.layout.list_items,
                        arrayS);
                section.setAdapter(adapter);
                // Selection returns to the placeholder on every run, so an update to the user
                // record discards a section the user had already picked.
                section.setSelection(0);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        Button post = (Button) findViewById(R.id.post);
        // section is assigned after the listener is registered. This works because data callbacks
        // arrive later on the main thread, after onCreate has returned.
        section = (Spinner) findViewById(R.id.section);

        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the user record has loaded the spinner is empty, which counts as no choice.
                final String s = section.getSelectedItem() == null ? "Select One" : section.getSelectedItem().toString();
                ref = FirebaseDatabase.getInstance().getReference().child("users").child(uid).child("Sections");

                // Only the exact placeholder string is rejected here; every other entry goes to
                // default.
                switch (s) {
                    case "Select One":
                        Toast.makeText(getApplicationContext(), "Select Section.", Toast.LENGTH_SHORT).show();
                        break;

                    default:

                        subj = subject.getText().toString();
                        announ =announcement.getText().toString();
                        // An Admin's post always goes to the single teachersDesk/Admin node, and
                        // the picked level travels only inside the album. Others post under their
                        // department and chosen section, e.g. level "Senior High School" and s "12
                        // - Magis" give teachersDesk/Senior High School/12 - Magis.
                        if (typ.equals("Admin")) {
                            reference = FirebaseDatabase.getInstance().getReference().child("teachersDesk").child("Admin");
                        } else {
                            reference = FirebaseDatabase.getInstance().getReference().child("teachersDesk").child(level).child(s);
                            finalS = s;
                        }

                        // Subject is checked first, so only the first empty field is reported, and
                        // break leaves the switch with nothing written. isEmpty checks length
                        // alone, so text of only spaces passes.
                        if (subj.isEmpty()) {
                            Toast.makeText(getApplicationContext(), "Input Subject.", Toast.LENGTH_LONG).show();
                            break;
                        } else if (announ.isEmpty()) {
                            Toast.makeText(getApplicationContext(), "Input Announcement.", Toast.LENGTH_LONG).show();
                            break;
                        }else {
                            // Epoch seconds are narrowed to int before going into the album.
                            tsLong = System.currentTimeMillis() / 1000;
                            stamp = (int) tsLong;
                            Tdeskalbum album = new Tdeskalbum(announ, stamp, name, subj, s, uid);

                            // Connectivity is checked only after validation and album creation.
                            // When offline, a toast is shown, nothing is written and the filled-in
                            // form stays open for another try.
                            if (!isNetworkStatusAvialable(getApplicationContext())) {
                                Toast.makeText(getApplicationContext(),
                                        "You are offline.", Toast.LENGTH_LONG).show();
                            } else {

                                // push adds a child under a newly generated key, so repeated posts
                                // never overwrite one another. setValue is not awaited; the screen
                                // moves on at once.
                                reference.push().setValue(album);
                                if (!typ.equals("Admin")) {
                                    // For non-admins the chosen section is flagged with 1 under
                                    // the user's own Sections node. There is one entry per section
                                    // name, however many posts it receives.
                                    FirebaseDatabase.getInstance().getReference().child("users").child(uid).child("Sections").child(s).setValue(1);
                                    Toast.makeText(getApplicationContext(), "Posted", Toast.LENGTH_LONG).show();
                                    // Both branches pass the department as dept, then finish so
                                    // that back does not return to the form.
                                    Intent intent = new Intent(Tdesk.this, Tdesk_all.class);
                                    intent.putExtra("dept", level);
                                    startActivity(intent);
                                    // The slide transition is set right after startActivity so it
                                    // applies to that switch.
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    finish();

                                } else {
                                    Toast.makeText(getApplicationContext(), "Posted", Toast.LENGTH_LONG).show();
                                    Intent intent2 = new Intent(Tdesk.this, AdminDesk.class);
                                    intent2.putExtra("dept", level);
                                    startActivity(intent2);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    finish();


                                }

                            }

                        }
                        break;
                }
            }

        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Removal uses the same users/<uid> path the listener was added on, so user-record updates
        // stop rebuilding this destroyed screen's spinner.
        databaseReference.child("users").child(uid).removeEventListener(userListener);
    }
}
