/*
 * Collects an event name and a video key, then stores them as the single record under the
 * database's "live" node. Tapping post checks both fields, wraps them in a Tlivealbum and writes
 * it only when the device reports an active connection. After a write it shows a toast, opens Home
 * and finishes this screen. When offline it shows a toast and stays, so nothing is lost from the
 * form.
 */
package lux.shsadcmobile;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Tlive extends AppCompatActivity {
    ImageButton HomeButton;
    public DatabaseReference reference;
    public String subj;
    public String announ;
    public EditText nam;
    public EditText link;
    public String artUrl;
    public String student;
    public Spinner section;
    public String level;
    public String uid;
    public DatabaseReference ref;
    public String[] arrayS;
    public DatabaseReference databaseReference;
    public String G;
    public int stamp;
    public int time;
    ImageView Poster;
    /**
     * Returns true only when a connectivity manager exists, it has active network info, and that
     * network is connected; any missing step gives false. This checks the device link only, not
     * whether the database can be reached.
     */
    public static boolean isNetworkStatusAvialable (Context context)
    {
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
    public long tsLong;
    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.tlive);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar425);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nam = (EditText)findViewById(R.id.name);
        link = (EditText)findViewById(R.id.link);
        Button post = (Button)findViewById(R.id.pos);


        post.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                subj = nam.getText().toString();
                announ = link.getText().toString();

                // "live" is one node and setValue replaces it, so each post overwrites the
                // previous event rather than adding beside it.
                reference = FirebaseDatabase.getInstance().getReference().child("live");


                // The name is checked before the key, so when both are blank only the name prompt
                // is shown.
                if (subj.isEmpty()) {
                    Toast.makeText(getApplicationContext(),"Input event Name.",Toast.LENGTH_LONG).show();
                    return;
                }
                else if (announ.isEmpty())
                {
                    Toast.makeText(getApplicationContext(),"Input video key.",Toast.LENGTH_LONG).show();
                    return;
                }


                // The constructor takes (Link, Name), so the key from the link field goes first
                // and the event name second.
                Tlivealbum live = new Tlivealbum(announ,subj );

                if(isNetworkStatusAvialable(getApplicationContext()))
                {
                    // setValue runs asynchronously, so the toast and the move to Home happen
                    // before the write is confirmed.
                    reference.setValue(live);
                    Toast.makeText(getApplicationContext(),"Posted",Toast.LENGTH_LONG).show();
                    Intent i = new Intent(Tlive.this,Home.class);
                    startActivity(i);
                    finish();
                }
                else
                    Toast.makeText(getApplicationContext(),"You are offline.",Toast.LENGTH_LONG).show();




            }



        });




    }

    /**
     * Returning true marks up navigation as handled after going back and closing this screen.
     */
    public boolean onSupportNavigateUp(){
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public void onDestroy() {



        super.onDestroy();

    }


}
