/*
 * Lists teacher-desk posts from Firebase Realtime Database in one RecyclerView, under two tabs
 * that share it. The class tab reads the signed-in user's profile and Sections, fills a spinner
 * with the section keys, and each selection counts that user's posts under
 * teachersDesk/dep/section and rebuilds the list through loadAnnoun. The admin tab lists posts
 * under teachersDesk/Admin whose Section equals the dept extra. Both tabs share the adapter, the
 * count e, the empty image and the live section query, and each tab stops or replaces what the
 * other started. Swiping a class-tab row asks for confirmation and then deletes the post, and also
 * deletes the user's section entry when that post was the section's last.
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
import android.widget.AdapterView;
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
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class Tdesk_all extends AppCompatActivity {
    public TextView titledesk;
    public ImageView bottomdesk;
    public Button classes;
    public Button admin;
    public ImageView classImage;
    public ImageView adminMage;
    public TextView name;
    public DatabaseReference ref;
    public DatabaseReference Ref2;
    public String c;
    private DatabaseReference myRef;
    public String o;
    public String s;
    public String dept;
    public String dep;
    public String na;
    public Spinner areaSpinner;
    public String ui;
    public String pos;
    public FirebaseRecyclerAdapter<DeskAlbum, MyViewHolder> adapter;
    public RecyclerView recyclerVie;
    ProgressDialog loading;
    public String post_key;
    public int posish;
    public String type;
    public String delKey;
    public ImageButton lete;
    List<FireModel> list;
    TextView textView1;
    private ImageView offline;
    private Button button;
    private List<NewsAlbum> albumList;
    private LinearLayoutManager mLay;

    public RecyclerView recyclerView;

    private ImageButton buttonGet;
    public int e = 0;
    public int eo;
    public String year;
    public int ps;
    public ArrayAdapter<String> areasAdapter;
    public int count = -1;
    public String select;
    private Query sectionQuery;
    private ValueEventListener sectionListener;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Holds the views of one desk_card2 row, which both tabs' adapters fill through the setters
     * below. The announcement text is selectable, and LinkMovementMethod makes the links in it
     * clickable.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView titl, photographer,tim,name,subj,sect;
        DatabaseReference databaseReference;
        public String t;
        View mView;


        public MyViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            titl  = (TextView) itemView.findViewById(R.id.announce);
            titl.setTextIsSelectable(true);
            titl.setMovementMethod(LinkMovementMethod.getInstance());
            tim = (TextView) itemView.findViewById(R.id.timeago);
            name = (TextView) itemView.findViewById(R.id.teacher);
            subj = (TextView) itemView.findViewById(R.id.subj);
            sect = (TextView) itemView.findViewById(R.id.sec);
        }
        /**
         * Builds a relative age from a creation time in seconds. It picks the first unit whose
         * limit diff is below and divides with integer division, so the result is always rounded
         * down. For example, diff 7200 passes the hour limit of 86400, and 7200 / 3600 = 2 gives
         * "2 hours ago". Diff 864000 (ten days) falls in the week band, and 864000 / 604800 = 1
         * gives "1 week ago". Months are 30-day blocks. The singular word is used whenever the
         * quotient is 1 or less, so diff 0 gives "0 second ago".
         */
        public void setdate(int createdDate) {
            String result = "";

            // Milliseconds are divided by 1000 so that now is in seconds, the same unit as
            // createdDate.
            long now = System.currentTimeMillis() / 1000;
            int diff = (int) now - createdDate;
            if (diff < 60) {
                result = String.valueOf(diff);
                if (diff > 1){
                    result += " seconds";
                }else{
                    result += " second";
                }
            } else if (diff < 3600) {
                result = String.valueOf(diff / 60);
                if (diff / 60 > 1){
                    result += " minutes";
                }else{
                    result += " minute";
                }
            } else if (diff < 3600 * 24) {
                result = String.valueOf(diff / (60 * 60));
                if ((diff / (60 * 60))> 1){
                    result += " hours";
                }else{
                    result += " hour";
                }
            } else if (diff < 3600 * 24 * 7) {
                result = String.valueOf(diff / (3600 * 24));
                if (diff / (3600 * 24)> 1){
                    result += " days";
                }else{
                    result += " day";
                }
            } else if (diff < 3600 * 24 * 30) {
                result = String.valueOf(diff / (3600 * 24 * 7));
                if (diff / (3600 * 24 * 7)> 1){
                    result += " weeks";
                }else{
                    result += " week";
                }
            } else {
                result = String.valueOf(diff / (3600 * 24 * 30));
                if (diff / (3600 * 24 * 30)> 1){
                    result += " months";
                }else{
                    result += " month";
                }
            }
            result += " ago";
            this.tim.setText(result);
        }
        public void setUid(String uid) {

        }
        public void settitle(String Title) {

            titl.setText(Title);
        }
        public void setuid(String na) {


            name.setText(na);
        }
        public void setsection(String section) {


            sect.setText(section);
        }
        public void setsubj(String subject) {


            subj.setText(subject);
        }
    }
    /**
     * Returns true only when the system has a ConnectivityManager, an active network exists, and
     * that network reports it is connected. A null at either step gives false. Posting and
     * confirmed deletes check it before they go ahead.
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
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tdesk_all);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar425);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        name = (TextView) findViewById(R.id.noun);
        classes = (Button) findViewById(R.id.classes);
        admin = (Button) findViewById(R.id.admin);
        classImage = (ImageView) findViewById(R.id.gimage);
        adminMage = (ImageView) findViewById(R.id.dimage);
        bottomdesk = (ImageView) findViewById(R.id.bottomdesk);
        areaSpinner = (Spinner) findViewById(R.id.spin);
        ps=0;
        // The launching Intent must carry a "dept" extra. It is the Section value that the admin
        // tab matches.
        final Bundle extras = getIntent().getExtras();
        dept = extras.getString("dept");
        // This only warns the user. The screen still goes on to load from the database.
        if (!isNetworkStatusAvialable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "You are offline.", Toast.LENGTH_SHORT).show();

        }
        final Button post = (Button) findViewById(R.id.post);
        // Opens the Tdesk screen with a slide transition, but only while online. When offline it
        // shows the same toast as on start.
        post.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isNetworkStatusAvialable(getApplicationContext())) {
                    Intent i = new Intent(Tdesk_all.this, Tdesk.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    Toast.makeText(getApplicationContext(), "You are offline.", Toast.LENGTH_SHORT).show();

                }
            }
        });
        // The class tab is the one selected on start, so its button starts out disabled. loadClass
        // below fills it.
        classes.setClickable(false);
        myRef = FirebaseDatabase.getInstance().getReference();

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        // A signed-in user is needed here, because getCurrentUser returns null when no one is
        // signed in. The uid becomes both the profile path and the Uid value that the class
        // queries match.
        ui = user.getUid();
        loadClass();
        // Switches back to the class tab. It restores the class image, the spinner and the bottom
        // bar, then reruns loadClass, which rereads the profile, rebuilds the spinner and
        // reattaches the swipe helper.
        classes.setOnClickListener(new View.OnClickListener() {
                                       public void onClick(View v) {
                                           classImage.setVisibility(View.VISIBLE);
                                           adminMage.setVisibility(View.INVISIBLE);
                                           classes.setClickable(false);
                                           admin.setClickable(true);
                                           classes.setAlpha(1);
                                           admin.setAlpha(0.3f);
                                           areaSpinner.setVisibility(View.VISIBLE);
                                           bottomdesk.setVisibility(View.VISIBLE);
                                           loadClass();
                                       }
                                   }
        );
        // Switches to the admin tab. Hiding classImage is also what makes a swipe in this tab show
        // "Authentication Required" instead of the delete panel, because the swipe helper from
        // loadClass stays attached to the same list.
        admin.setOnClickListener(new View.OnClickListener() {
                                       public void onClick(View v) {
                                           final ImageView empty = (ImageView) findViewById(R.id.empty);
                                           recyclerView.setVisibility(View.VISIBLE);
                                           empty.setVisibility(View.INVISIBLE);
                                           classImage.setVisibility(View.INVISIBLE);
                                           adminMage.setVisibility(View.VISIBLE);
                                           classes.setClickable(true);
                                           classes.setAlpha(0.3f);
                                           admin.setAlpha(1);
                                           admin.setClickable(false);
                                           bottomdesk.setVisibility(View.INVISIBLE);
                                           areaSpinner.setVisibility(View.GONE);
                                           // The class tab's count stops, so that it cannot show
                                           // the empty image over this tab.
                                           if (sectionQuery != null) sectionQuery.removeEventListener(sectionListener);
                                           // This finds the same view as recyclerView in loadClass
                                           // (both use R.id.recycler), so the two tabs take turns
                                           // owning one list.
                                           recyclerVie = (RecyclerView) findViewById(R.id.recycler);
                                           albumList = new ArrayList<>();
                                           recyclerVie.setHasFixedSize(true);
                                           recyclerVie.setLayoutManager(new LinearLayoutManager(Tdesk_all.this));
                                           mLay = new LinearLayoutManager(Tdesk_all.this);
                                           // Reverse layout together with stack-from-end puts the
                                           // query's last child at the top, so the list reads
                                           // backwards from the end of the result.
                                           mLay.setStackFromEnd(true);
                                           mLay.setReverseLayout(true);
                                           recyclerVie.setLayoutManager(mLay);
                                           // A one-time count of admin posts for dept, used to
                                           // show the empty image when there are none. It
                                           // completes asynchronously, so e can still hold the
                                           // class tab's count when the adapter below is built.
                                           myRef.child("teachersDesk").child("Admin").orderByChild("Section").equalTo(dept).addListenerForSingleValueEvent(new ValueEventListener() {
                                               public void onDataChange(DataSnapshot dataSnapshot) {

                                                   e = (int) dataSnapshot.getChildrenCount();

                                                   if(e==0){
                                                       empty.setVisibility(View.VISIBLE);
                                                   }

                                               }

                                               public void onCancelled(DatabaseError databaseError) {
                                               }
                                           });
                                           // The old adapter's database listeners are removed
                                           // before it is replaced, so the class query stops
                                           // feeding rows.
                                           if (adapter != null) adapter.cleanup();
                                           // The FirebaseUI adapter listens to the query itself:
                                           // each matching child becomes a DeskAlbum and a row.
                                           // Rows are added or removed as the data changes,
                                           // without another read.
                                           adapter = new FirebaseRecyclerAdapter<DeskAlbum, Tdesk_all.MyViewHolder>(DeskAlbum.class, R.layout.desk_card2, Tdesk_all.MyViewHolder.class, myRef.child("teachersDesk").child("Admin").orderByChild("Section").equalTo(dept)
                                           ) {
                                               @Override
                                               protected void populateViewHolder(Tdesk_all.MyViewHolder viewHolder, DeskAlbum model, int position) {
                                                   // The key of the row just bound. It is overwritten
                                                   // on every bind, so it holds the most recently bound
                                                   // row, not a chosen one.
                                                   post_key = getRef(position).getKey();



                                                   viewHolder.settitle(model.getDetails());
                                                   viewHolder.setuid(model.getName());
                                                   viewHolder.setdate(model.getcreateddate());
                                                   viewHolder.setsubj(model.getSubject());
                                                   viewHolder.setsection(model.getSection());


                                               }
                                           };
                                           adapter.notifyItemRangeChanged(0, e);
                                           adapter.notifyDataSetChanged();
                                           recyclerVie.setItemAnimator(new DefaultItemAnimator());

                                           // Rows appear as soon as FirebaseUI delivers the
                                           // query's data. Until then the list is empty.
                                           recyclerVie.setAdapter(adapter);
                                       }
                                   }
        );


    }
    /**
     * Fills the class tab in two nested reads. The first reads the profile for dep. The second
     * reads the user's Sections, builds the spinner from their keys and restores the last
     * selection. Each selection then starts a live count and calls loadAnnoun for the chosen
     * section. The swipe-to-delete helper is attached at the end of the method, right away, and
     * does not wait for the reads.
     */
    public void loadClass(){
        final ImageView empty = (ImageView) findViewById(R.id.empty);
        empty.setVisibility(View.INVISIBLE);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        albumList = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLay = new LinearLayoutManager(this);
        mLay.setStackFromEnd(true);
        mLay.setReverseLayout(true);
        recyclerView.setLayoutManager(mLay);
        myRef.child("users").child(ui).addListenerForSingleValueEvent(new ValueEventListener() {

            public void onDataChange(final DataSnapshot dataSnapshot) {
                // dep names the node under teachersDesk that holds this department's sections.
                // Every class path below needs it.
                dep = (String) dataSnapshot.child("Department").getValue();
                na = (String) dataSnapshot.child("Name").getValue();
                type = (String) dataSnapshot.child("Type").getValue();
                // This read is nested because dep must be set before any section is selected.
                myRef.child("users").child(ui).child("Sections").addListenerForSingleValueEvent(new ValueEventListener() {
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // eo is the number of sections the user has. Zero shows the empty image
                        // and hides the list.
                        eo = (int) dataSnapshot.getChildrenCount();

                        if (eo==0){
                            empty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.INVISIBLE);
                        }
                        // The spinner entries are the Sections child keys, in the order Firebase
                        // returns them. count starts at -1 and goes up by one for each key, so
                        // after the first load it equals the last index. For example, 3 sections
                        // give count 2, which loadAnnoun checks ps against.
                        List<String> areas = new ArrayList<String>();
                        for(DataSnapshot areaSnapshot: dataSnapshot.getChildren()) {
                            String name = areaSnapshot.getKey();
                            count=count+1;
                            areas.add(name);
                        }
                        areasAdapter = new ArrayAdapter<String>(Tdesk_all.this, android.R.layout.simple_spinner_item, areas);
                        areasAdapter.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
                        areaSpinner.setAdapter(areasAdapter);
                        // ps brings back the section chosen before. When ps equals eo, one past
                        // the last index, it falls back to 0. For example, with 3 sections, ps 3
                        // selects 0 and ps 1 stays 1.
                        if (ps ==eo){
                            areaSpinner.setSelection(0);
                        } else{
                            areaSpinner.setSelection(ps);
                        }
                        // The spinner reports its current selection once it lays out, even though
                        // the listener is set after setSelection. That first report is what loads
                        // the first list.
                        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                // s is the chosen section key. Every class path uses it, including
                                // the deletes.
                                s = areaSpinner.getSelectedItem().toString();
                                empty.setVisibility(View.INVISIBLE);
                                // The position is saved so that a later loadClass selects the same
                                // section again.
                                ps= position;
                                // Counts this teacher's posts in the section under
                                // teachersDesk/dep/s, in place of the previous section's count. A
                                // zero result shows the empty image.
                                ref = FirebaseDatabase.getInstance().getReference().child("teachersDesk").child(dep).child(s);
                                if (sectionQuery != null) sectionQuery.removeEventListener(sectionListener);
                                sectionQuery = myRef.child("teachersDesk").child(dep).child(s).orderByChild("Uid").equalTo(ui);
                                sectionQuery.addValueEventListener(sectionListener = new ValueEventListener() {
                                    public void onDataChange(DataSnapshot dataSnapshot) {

                                        e = (int) dataSnapshot.getChildrenCount();
                                        if (e==0){
                                            empty.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    public void onCancelled(DatabaseError databaseError) {
                                    }
                                });
                                // This is called right after the count listener is added, without
                                // waiting for it. So loadAnnoun can use the count from the
                                // previous section.
                                loadAnnoun();
                            }
                            public void onNothingSelected(AdapterView<?> parentView) {
                            }
                        });
                    }
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
            }
            public void onCancelled(DatabaseError databaseError) {
            }
        });




        // Allows left and right swipes only. The first argument, 0, turns off dragging.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                Toast.makeText(Tdesk_all.this, "on Move", Toast.LENGTH_SHORT).show();
                return false;
            }


            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // Captured at swipe time. The confirm button deletes the post that was at this
                // position, even if the list has changed since.
                posish = viewHolder.getAdapterPosition();
                final String swipedKey = adapter.getRef(posish).getKey();
                // A visible classImage means the class tab is showing. In the admin tab the delete
                // is refused, and notifyDataSetChanged rebinds the list so the swiped-away row
                // comes back.
                if (classImage.getVisibility() == View.VISIBLE) {
                    // The yes and no listeners are set again on every swipe, so the panel acts
                    // only on the latest swipe's key.
                    final ConstraintLayout sure = (ConstraintLayout) findViewById(R.id.sure);
                    final Button no = (Button) findViewById(R.id.no);
                    final Button yes = (Button) findViewById(R.id.yes);
                    Animation slideUp = AnimationUtils.loadAnimation(Tdesk_all.this, R.anim.slideup);
                    sure.setVisibility(View.VISIBLE);
                    sure.startAnimation(slideUp);
                    yes.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (isNetworkStatusAvialable(getApplicationContext())) {
                                // Counts this user's posts in section s before deleting. ei is the
                                // count before the delete, so ei 1 means the swiped post was the
                                // last one, and then the section is also removed from
                                // users/ui/Sections. For example, with one post both entries go;
                                // with three posts only the post goes.
                                myRef.child("teachersDesk").child(dep).child(s).orderByChild("Uid").equalTo(ui).addListenerForSingleValueEvent(new ValueEventListener() {
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        delKey = swipedKey;
                                        int ei = (int) dataSnapshot.getChildrenCount();
                                        myRef.child("teachersDesk").child(dep).child(s).child(delKey).removeValue();
                                        areasAdapter.notifyDataSetChanged();
                                        Toast.makeText(getApplicationContext(), "Deleted", Toast.LENGTH_SHORT).show();
                                        if (ei==1){
                                            myRef.child("users").child(ui).child("Sections").child(s).removeValue();
                                        }
                                    }
                                    public void onCancelled(DatabaseError da) {
                                    }
                                });
                            } else {
                                Toast.makeText(getApplicationContext(), "You are offline.", Toast.LENGTH_SHORT).show();
                                sure.setVisibility(View.INVISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                            // The panel closes right after the tap. The delete itself happens
                            // later, in the read's callback.
                            sure.setVisibility(View.INVISIBLE);
                        }
                    });
                    no.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Cancel closes the panel. Rebinding the list brings back the row that
                            // was swiped out.
                            sure.setVisibility(View.INVISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "Authentication Required", Toast.LENGTH_SHORT).show();
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // The previous run's helper is detached, so that one swipe asks only once.
        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
        // Attached to recyclerView, the shared list. So it also receives swipes while the admin
        // tab is showing.
        itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Builds the class adapter for teachersDesk/dep/s filtered to posts whose Uid equals ui, in
     * place of the previous one. This only runs when ps is a valid spinner index from 0 to count.
     */
    private void loadAnnoun(){
        if (ps<= count &&ps>-1) {
            if (adapter != null) adapter.cleanup();
            adapter = new FirebaseRecyclerAdapter<DeskAlbum, MyViewHolder>(DeskAlbum.class, R.layout.desk_card2, MyViewHolder.class, myRef.child("teachersDesk").child(dep).child(s).orderByChild("Uid").equalTo(ui)
            ) {
                @Override
                protected void populateViewHolder(MyViewHolder viewHolder, DeskAlbum model, int position) {
                    post_key = getRef(position).getKey();
                    // Points at the row's own post node, teachersDesk/dep/s/key. Like post_key, it
                    // is overwritten on every bind.
                    ref = FirebaseDatabase.getInstance().getReference().child("teachersDesk").child(dep).child(s).child(post_key);


                    viewHolder.settitle(model.getDetails());
                    viewHolder.setuid(model.getName());
                    viewHolder.setdate(model.getcreateddate());
                    viewHolder.setsubj(model.getSubject());
                    viewHolder.setsection(model.getSection());


                }

            };
            adapter.notifyItemRangeChanged(0, e);
            adapter.notifyDataSetChanged();
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            recyclerView.setAdapter(adapter);
        }
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
        return px;
    }

    /**
     * Removes the live section-count listener and the adapter's listeners, so that no database
     * callbacks reach the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sectionQuery != null) sectionQuery.removeEventListener(sectionListener);
        if (adapter != null) adapter.cleanup();
    }

    /**
     * The toolbar's up arrow works the same as back: it runs the default back handling, starts
     * Home and finishes. Returning true marks the up press as handled.
     */
    public boolean onSupportNavigateUp(){
        super.onBackPressed();
        startActivity(new Intent(this, Home.class));
        finish();
        return true;
    }
    /**
     * The default back handling runs first, then Home is started and this activity finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, Home.class));
        finish();
    }
}
