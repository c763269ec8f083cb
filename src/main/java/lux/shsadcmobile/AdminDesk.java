/*
 * Shows the posts stored under teachersDesk/Admin in a live list and lets the signed-in user
 * delete their own posts by swiping. onCreate sets up the toolbar and the post button, starts a
 * live read of the user's name, then calls loadAnnoun. loadAnnoun builds the
 * FirebaseRecyclerAdapter, a child-count listener and the swipe handler. The count field e is
 * shared by the count listener and the delete flow: it decides when the empty marker shows and
 * when a confirmed delete returns to Home. onDestroy detaches both listeners and the adapter that
 * setup registered.
 */
package lux.shsadcmobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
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

public class AdminDesk extends AppCompatActivity {
    public String s;
    public String se;
    public TextView titledesk;
    public String dep;
    public TextView name;
    /**
     * Firebase user ID of the signed-in user, set in onCreate. The swipe handler compares it with
     * a post's Uid child, and onDestroy uses it to reach the same users node again.
     */
    public String ui;
    public int count=-1;
    public Button classes;
    /**
     * Key of the last swiped post. Each confirm click resets it to the key captured for its own
     * swipe before deleting.
     */
    public String delKey;
    public Spinner areaSpinner;
    public String na;
    public String year;
    public String c;
    /**
     * Kept current by userListener from the user's Name child, and null until the first read
     * arrives.
     */
    public String user_name;
    /**
     * Name child of the last swiped post, read during the ownership check.
     */
    public String post_name;
    public ArrayAdapter<String> areasAdapter;
    public ImageView classImage;
    public Button admin;
    public String o;
    public RecyclerView recyclerView;
    public DatabaseReference ref;
    public ImageView adminMage;
    public int eo;
    public ImageView bottomdesk;
    public int ps;
    public String pos;
    public ImageButton lete;
    /**
     * Live adapter bound to teachersDesk/Admin. The swipe handler uses it to turn a row position
     * into a database key, and onDestroy must call cleanup on it.
     */
    public FirebaseRecyclerAdapter<DeskAlbum, MyViewHolder>
            adapter;
    public String type;
    public String select;
    List<FireModel> list;
    public RecyclerView recyclerVie;
    /**
     * Child count of teachersDesk/Admin, refreshed by countListener. A value of 0 shows the empty
     * image, and a delete confirmed while it is 1 sends the user to Home.
     */
    public int e;
    public int posish;
    /**
     * Overwritten on every bind, so it holds the key of whichever row was bound last rather than a
     * selected row.
     */
    public String post_key;
    /**
     * Created only when the device is online at start and null otherwise, which is why every
     * dismiss checks for null first.
     */
    ProgressDialog loading;
    TextView textView1;
    private LinearLayoutManager mLay;
    private Button button;
    public DatabaseReference Ref2;
    /**
     * Kept so that onDestroy can remove exactly the listeners that onCreate and loadAnnoun
     * registered.
     */
    private ValueEventListener userListener, countListener;
    /**
     * Returns true only when an active network exists and reports itself connected. A missing
     * connectivity service and no active network both give false. Every action that needs the
     * database checks this first.
     */
    public static boolean isNetworkStatusAvialable (Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfos = connectivityManager.getActiveNetworkInfo();
            if(netInfos != null)
                if(netInfos.isConnected())
                    return true;
        }
        return false;
    }
    private List<NewsAlbum> albumList;
    private DatabaseReference myRef;
    private ImageView offline;
    private ImageButton buttonGet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_desk);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar4256);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        name=(TextView) findViewById(R.id.noun);
        classes = (Button) findViewById(R.id.classes);
        admin = (Button) findViewById(R.id.admin);
        bottomdesk = (ImageView) findViewById(R.id.bottomdesk);
        ps=0;

        // The cancelable progress dialog closes when the first row binds or when the count
        // listener finds no posts. When offline, only a toast appears and loading stays null.
        if (isNetworkStatusAvialable(getApplicationContext())) {
            loading = ProgressDialog.show(AdminDesk.this, null, null, true, true);
        }
        else {
            Toast.makeText(getApplicationContext(), "You are offline.", Toast.LENGTH_SHORT).show();
        }

        Button post = (Button) findViewById(R.id.post);
        // Opens Tdesk with a slide-in-from-right transition, but only when online; otherwise only
        // a toast is shown.
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkStatusAvialable (getApplicationContext())) {
                    Intent i = new Intent(AdminDesk.this, Tdesk.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                else {
                    Toast.makeText(getApplicationContext(), "You are offline.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        myRef = FirebaseDatabase.getInstance().getReference();
        // Assumes a signed-in user. Its uid scopes the users lookup and the ownership check on
        // swipe.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        ui =  user.getUid();

        // Stored in userListener so onDestroy can detach it. user_name follows every change to the
        // Name child.
        myRef.child("users").child(ui).addValueEventListener(userListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                user_name = (String) dataSnapshot.child("Name").getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        loadAnnoun();
    }

    /**
     * Builds the list in order: layout, empty marker, count listener, adapter, then swipe
     * handling. The adapter must exist before any swipe, because onSwiped maps positions to keys
     * through it.
     */
    private void loadAnnoun() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        albumList = new ArrayList<>();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This layout manager replaces the one set just above. It reverses the layout and stacks
        // from the end, so the last child under teachersDesk/Admin appears at the top and the list
        // opens there.
        mLay = new LinearLayoutManager(this);
        mLay.setStackFromEnd(true);
        mLay.setReverseLayout(true);
        recyclerView.setLayoutManager(mLay);

        final ImageView empty= (ImageView) findViewById(R.id.empty);
        // Stays hidden until the count listener reports zero posts.
        empty.setVisibility(View.GONE);
        // With zero posts no row ever binds, so this listener is the only place the progress
        // dialog can be dismissed in that case.
        myRef.child("teachersDesk").child("Admin").addValueEventListener(countListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                e= (int)dataSnapshot.getChildrenCount();
                if(e==0){
                    if (loading != null) {
                        loading.dismiss();
                    }
                    empty.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        // Binds each child of teachersDesk/Admin as a DeskAlbum onto a desk_card2 row. Details go
        // to the title, the poster name to the name text and the created time to the relative time
        // text.
        adapter = new
                FirebaseRecyclerAdapter<DeskAlbum, MyViewHolder>(
                        DeskAlbum.class, R.layout.desk_card2, MyViewHolder.class, myRef.child("teachersDesk").child("Admin")) {

                    @Override
                    protected void populateViewHolder(MyViewHolder viewHolder, DeskAlbum model, int position) {
                        // Dismisses the progress dialog on the first bind, as soon as any post is
                        // on screen. Later binds find it already gone.
                        onDataChanged();
                        post_key=getRef(position).getKey();
                        viewHolder.settitle(model.getDetails());
                        viewHolder.setuid(model.getName());
                        viewHolder.setdate(model.getcreateddate());
                        viewHolder.setsubj(model.getSubject());
                        viewHolder.setsection(model.getSection());
                    }
                    protected void onDataChanged(){
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                    }
                };
        // Drag flags are 0, so dragging is off, and a swipe either left or right starts a delete
        // request.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                Toast.makeText(AdminDesk.this, "on Move", Toast.LENGTH_SHORT).show();
                // Returning false means no item is ever moved.
                return false;
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int swipeDir){
                // Reads the key right away, while the swiped position still matches the adapter,
                // before any asynchronous work.
                posish = viewHolder.getAdapterPosition();
                delKey = adapter.getRef(posish).getKey();
                // The key of the swiped post, so that the confirm button deletes this post even if
                // the list has changed since.
                final String swipedKey = delKey;
                // Reads the post once to check ownership. Only the poster, matched by the Uid
                // child, gets the confirm panel; a missing Uid fails the match.
                myRef.child("teachersDesk").child("Admin").child(delKey).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        post_name = (String) dataSnapshot.child("Name").getValue();
                        // Ownership goes by the poster's user ID, since two users may share a name.
                        if (ui.equals(dataSnapshot.child("Uid").getValue())) {
                        // The sure panel slides up with yes and no buttons. Each swipe sets new
                        // click listeners, replacing those left from any earlier swipe.
                        final ConstraintLayout sure = (ConstraintLayout) findViewById(R.id.sure);
                        Button no = (Button) findViewById(R.id.no);
                        Button yes = (Button) findViewById(R.id.yes);
                        Animation slideUp = AnimationUtils.loadAnimation(AdminDesk.this,
                                R.anim.slideup);
                        sure.setVisibility(View.VISIBLE);
                        sure.startAnimation(slideUp);
                        yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isNetworkStatusAvialable (getApplicationContext())) {
                                    // Reads the Admin node once and removes the captured post in
                                    // the success callback. The snapshot itself is not inspected.
                                    myRef.child("teachersDesk").child("Admin").addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            delKey = swipedKey;
                                            myRef.child("teachersDesk").child("Admin").child(delKey).removeValue();
                                            Toast.makeText(getApplicationContext(), "Deleted", Toast.LENGTH_SHORT).show();
                                            // An e equal to 1 is treated as deleting the only
                                            // post, and the desk then closes back to Home.
                                            if (e ==1) {
                                                Intent intent = new Intent(AdminDesk.this, Home.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onCancelled(DatabaseError cancelError) {
                                            Toast.makeText(getApplicationContext(), cancelError.getMessage(), Toast.LENGTH_SHORT).show();
                                            // Shows the read error and redraws the list so the
                                            // swiped row, which was not removed, comes back into
                                            // view.
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                                else {
                                    Toast.makeText(getApplicationContext(), "You are offline.", Toast.LENGTH_SHORT).show();
                                    sure.setVisibility(View.INVISIBLE);
                                    adapter.notifyDataSetChanged();
                                }
                                // Hides the panel right after the click in every case, before the
                                // read that leads to removal completes.
                                sure.setVisibility(View.INVISIBLE);
                            }
                        });
                        no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sure.setVisibility(View.INVISIBLE);
                                // Cancelling only redraws the list, which puts the swiped row back
                                // in place.
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else{
                            // Posts by other users cannot be deleted here; the swiped row is
                            // restored instead.
                            Toast.makeText(getApplicationContext(), "You can only delete your announcements.", Toast.LENGTH_SHORT).show();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A failed ownership read shows the database error and restores the row.
                        Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        adapter.notifyItemRangeChanged(0, e);
        adapter.notifyDataSetChanged();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Attaching the adapter starts it listening to teachersDesk/Admin. The touch helper is
        // attached afterwards to the same RecyclerView.
        recyclerView.setAdapter(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // Converts using the screen density and rounds to the nearest pixel, so 16 dp at density
        // 2.0 gives 32 px.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same listener objects from the same references they were added to. cleanup
        // then stops the adapter's own database listening.
        myRef.child("users").child(ui).removeEventListener(userListener);
        myRef.child("teachersDesk").child("Admin").removeEventListener(countListener);
        adapter.cleanup();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Leaving through super.onBackPressed, then starting Home and finishing, always lands the
        // user on a newly started Home screen.
        super.onBackPressed();
        startActivity(new Intent(AdminDesk.this, Home.class));
        finish();
        return true;
    }
    @Override
    public void onBackPressed() {
        // Uses the same exit path as the up button.
        super.onBackPressed();
        startActivity(new Intent(AdminDesk.this, Home.class));
        finish();
    }
    /**
     * Holds one desk_card2 row. FirebaseRecyclerAdapter creates it from the row view through this
     * public static class's View constructor.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public String t;

        public TextView titl;
        public TextView name;
        public TextView subj;
        public TextView sect;
        public TextView tim;

        View mView;
        DatabaseReference databaseReference;
        public TextView photographer;

        public MyViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            titl = (TextView) itemView.findViewById(R.id.announce);
            // Selectable text together with LinkMovementMethod lets the reader copy the post and
            // follow links in it.
            titl.setTextIsSelectable(true);
            titl.setMovementMethod(LinkMovementMethod.getInstance());
            tim = (TextView) itemView.findViewById(R.id.timeago);
            name = (TextView) itemView.findViewById(R.id.teacher);
            subj = (TextView) itemView.findViewById(R.id.subj);
            sect = (TextView) itemView.findViewById(R.id.sec);
        }

        /**
         * createdDate is in seconds since the epoch. The age is shown in the largest unit it
         * reaches, truncated, so 150 s gives 2 minutes and 90000 s gives 1 day.
         */
        public void setdate(int createdDate){
            long curTime = (int)(System.currentTimeMillis() / 1000);

            int timeDiff = (int)(curTime - createdDate);
            String message = "";
            // Only values above 1 take the plural, so both 0 and 1 read as second.
            if (timeDiff < 60) {

                if (timeDiff > 1)
                    message = timeDiff + " seconds";
                else
                    message = timeDiff + " second";
            }
            else if (timeDiff < (60 * 60))
            {
                timeDiff = timeDiff / 60;
                if (timeDiff > 1)
                    message = timeDiff + " minutes";
                else
                    message = timeDiff + " minute";
            }
            else if (timeDiff < (60 * 60 * 24))
            {
                timeDiff = (timeDiff / 60) / 60;
                if (timeDiff > 1)
                    message = timeDiff + " hours";
                else
                    message = timeDiff + " hour";
            }
            else if (timeDiff < (60 * 60 * 24 * 7))
            {
                timeDiff = ((timeDiff / 60) / 60) / 24;
                if (timeDiff > 1)
                    message = timeDiff + " days";
                else
                    message = timeDiff + " day";
            }
            else if (timeDiff < (60 * 60 * 24 * 30))
            {
                // Ages from 7 to 29 days are shown in weeks, so 20 days gives 2 weeks.
                timeDiff = (((timeDiff / 60) / 60) / 24) / 7;
                if (timeDiff > 1)
                    message = timeDiff + " weeks";
                else
                    message = timeDiff + " week";
            }
            else
            {
                // From 30 days on, months count as 30 days each, so 75 days gives 2 months.
                timeDiff = (((timeDiff / 60) / 60) / 24) / 30;
                if (timeDiff > 1)
                    message = timeDiff + " months";
                else
                    message = timeDiff + " month";
            }

            tim.setText(message +" ago");
        }
        public void setUid(String uid) {


        }

        public void settitle(String Title){
            titl.setText(Title);
        }
        public void setuid(String name){
            // Sets the poster name shown on the row.
            this.name.setText(name);
        }
        public void setsection(String section){
            sect.setText(section);
        }
        public void setsubj(String subject){
            subj.setText(subject);
        }
    }
}
