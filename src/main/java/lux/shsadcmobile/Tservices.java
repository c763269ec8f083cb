/*
 * Lists service records for the signed-in user, read from a path chosen by that user's own record.
 * A listener on users/<uid> reads Type, plus Year or Department, and points myRef at
 * services/Guidance/<Year> or services/DOSS/<Department>. A count listener on that path toggles an
 * empty-list image, and a FirebaseRecyclerAdapter fills the list with cards. Each change to the
 * user record tears down the old count listener and adapter before building new ones, and
 * onDestroy detaches whatever is current. A progress dialog shown when online is dismissed by the
 * first bound row, an empty result or a cancelled read. Tapping a card opens Tservicesone with the
 * record key and the parts needed to rebuild its path.
 */
package lux.shsadcmobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class Tservices extends AppCompatActivity {

    ProgressDialog  loading;
    public DatabaseReference ref;
    public String type;
    private LinearLayoutManager mLay;
    public String ui;
    private ImageButton buttonGet;
    public String year;
    TextView textView1;
    public TextView less;
    public String dept;
    private Button button;
    /**
     * Returns true only when a connectivity manager exists and its active network is non-null and
     * connected; every other case returns false.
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

    private List<NewsAlbum> albumList;
    private RecyclerView recyclerView;
    private NewsAdapter adapter;
    /**
     * Starts at the database root and is reassigned to the services path inside the user listener;
     * onDestroy removes countListener from whatever path it holds at that point.
     */
    private DatabaseReference myRef ;
    /**
     * Both listeners are kept in fields so they can be detached later, userListener in onDestroy
     * and countListener before each rebuild.
     */
    private ValueEventListener userListener, countListener;
    private FirebaseRecyclerAdapter<ServicesAl, MyViewHolder> servicesAdapter;
    private ImageView offline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tservices);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar885);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Initialize data
        recyclerView =(RecyclerView) findViewById(R.id.recycler);
        offline =(ImageView) findViewById(R.id.imageView9);



        //DatabaseRef

        myRef= FirebaseDatabase.getInstance().getReference();
        // The dialog is created only when online, so it stays null offline and every dismiss call
        // checks for null first. The last argument makes it cancelable by the user.
        boolean mNetwork = Tservices.isNetworkStatusAvialable (getApplicationContext());
        if(mNetwork){
            loading = ProgressDialog.show(this, null, null, true, true);
        }
     else
            Toast.makeText(getApplicationContext(), "You are offline.", Toast.LENGTH_LONG).show();


        albumList = new ArrayList<>();
        adapter = new NewsAdapter(this, albumList);

        recyclerView.setHasFixedSize(true);

        // This first layout manager is replaced a few lines down by mLay.
        recyclerView .setLayoutManager(new LinearLayoutManager(this));
        mLay = new LinearLayoutManager(this);
        // Reverse layout combined with stacking from the end shows the last child in database
        // order at the top of the list.
        mLay.setStackFromEnd(true);
        mLay.setReverseLayout(true);
        recyclerView.setLayoutManager(mLay);

        // A signed-in user is required here, since getUid is called on the result without a null
        // check.
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        ui = user.getUid();
        less =(TextView) findViewById(R.id.useless);
        final ImageView empty = (ImageView) findViewById(R.id.empty);
        final ImageView expand = (ImageView) findViewById(R.id.expandedImage);
        // Stays hidden until the count listener reports zero children.
        empty.setVisibility(View.INVISIBLE);



        // Pick the services node from the user's type. Each change to the user record drops the
        // previous count listener and adapter before building new ones.
        myRef.child("users").child(ui).addValueEventListener(userListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                type = (String) dataSnapshot.child("Type").getValue();
                dept = (String) dataSnapshot.child("Department").getValue();
                // Cleanup must come before myRef is reassigned below, because myRef still points
                // at the old path where countListener is attached.
                if (servicesAdapter != null) {
                    myRef.removeEventListener(countListener);
                    servicesAdapter.cleanup();
                }
                // Guidance accounts read from services/Guidance/<Year> and also get the Guidance
                // header image.
                switch (type) {
                    case "Guidance":
                        expand.setImageResource(R.drawable.serviceimage2);
                        year = (String) dataSnapshot.child("Year").getValue();
                        myRef = FirebaseDatabase.getInstance().getReference().child("services").child(type).child(year);
                        break;

                }

                // DOSS accounts read from services/DOSS/<Department>.
                switch (type) {
                    case "DOSS":
                        myRef = FirebaseDatabase.getInstance().getReference().child("services").child(type).child(dept);
                        break;

                }


                //Firebase
                myRef.addValueEventListener(countListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Only the empty marker is set here. The rows themselves come from the
                        // adapter below.
                        int mPostCount = (int) dataSnapshot.getChildrenCount();



                        // With no children the adapter binds no rows, so the dialog is dismissed
                        // here instead of in onDataChanged.
                        if (mPostCount == 0) {
                            if (loading != null)
                                loading.dismiss();
                            empty.setVisibility(View.VISIBLE);

                        } else {
                            empty.setVisibility(View.INVISIBLE);
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });




                // Mirrors each child of myRef as a ServicesAl and binds it into a serve_card row
                // through MyViewHolder.
                FirebaseRecyclerAdapter mAdapter = new FirebaseRecyclerAdapter<ServicesAl, MyViewHolder>(ServicesAl.class, R.layout.serve_card, MyViewHolder.class, myRef) {

                    @Override
                    protected void populateViewHolder(MyViewHolder viewHolder, final ServicesAl model, int position) {

                        // Runs on every bind, so the first row shown dismisses the loading dialog.
                        onDataChanged();

                        // The child key, sent with type, year and dept, lets the detail screen
                        // rebuild services/<type>/<year or dept>/<key>.
                        final String post_key = getRef(position).getKey();
                        viewHolder.settitle(model.getConcern());
                        viewHolder.setuid(model.getName());
                        viewHolder.setdate(model.getcreateddate());


                        viewHolder.mView.setOnClickListener((new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Tservices.this, Tservicesone.class);
                                intent.putExtra("key", post_key);
                                intent.putExtra("typ",type);
                                intent.putExtra("yea",year);
                                // Sent as an int, and Tservicesone reads it back with getInt.
                                intent.putExtra("tim",model.getcreateddate());
                                intent.putExtra("nam",model.getName());
                                intent.putExtra("dept",dept);

                                startActivity(intent);

                            }

                        }));
                    }
                    // Dismisses only when the dialog exists and is still showing, so repeated
                    // calls from each bind do nothing after the first.
                    protected void onDataChanged() {

                        if (loading != null && loading.isShowing())
                            loading.dismiss();

                    }
                };



                // Kept so the next user change or onDestroy can clean it up along with
                // countListener.
                servicesAdapter = mAdapter;
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(mAdapter);






            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Clears the dialog and shows the database error message when the user record
                // cannot be read.
                if (loading != null)
                    loading.dismiss();
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });






    }

    /**
     * Holds one service card's views, and the adapter is given this class to build each row from
     * an inflated serve_card view.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        DatabaseReference databaseReference;
        View mView;
        public String t;
        public TextView photographer;
        public TextView titl;
        public TextView name;
        public TextView tim;


        public MyViewHolder(View itemView) {
            super(itemView);
            mView = itemView;


            titl =(TextView) itemView.findViewById(R.id.title);
            tim =(TextView) itemView.findViewById(R.id.ago);
            name =(TextView) itemView.findViewById(R.id.name);

        }



        /**
         * Takes the created time in epoch seconds and shows the age in the largest unit it
         * reaches, with a 30-day month. Example: 8 days gives ago = 691200, which is at least a
         * week (604800) but under a month (2592000), so 691200 / 604800 = 1 and the text is "1
         * week ago". A quotient of 1 or less takes the singular unit.
         */
        public void setdate(int createdDate) {
            int now = (int)(System.currentTimeMillis() /1000);

            int ago=now-createdDate;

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
            tim.setText(quotient+" "+unit+ " ago");

        }


        public void setUid(String uid) {


        }


        /**
         * Writes the same title view as settitle.
         */
        public void setConcern(String concern) {


            titl.setText(concern);

        }



        public void settitle(String Title) {
            titl.setText(Title);
        }

        /**
         * Shows the record's name in the name view.
         */
        public void setuid(String na) {
            name.setText(na);
        }



    }

    /**
     * Converts dp to whole pixels with the screen density; at density 2.0, 8 dp gives 16 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses a new reference to the same users/<uid> path to detach the listener added in
        // onCreate.
        FirebaseDatabase.getInstance().getReference().child("users").child(ui).removeEventListener(userListener);
        if (servicesAdapter != null) {
            myRef.removeEventListener(countListener);
            servicesAdapter.cleanup();
        }
    }

    /**
     * Returns true to mark up navigation as handled after going back.
     */
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }


}
