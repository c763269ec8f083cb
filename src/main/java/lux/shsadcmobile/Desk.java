/*
 * Lists the posts for the signed-in user's department and section. It first listens to the user's
 * record under users. Each time that record changes, it reads Department, Section, Type and Name,
 * points myRef at teachersDesk/department/section, and builds a count listener and a
 * FirebaseRecyclerAdapter on that node. The count listener shows or hides an empty-state image,
 * and binding a row dismisses the progress dialog shown when online. The current listeners and
 * adapter are kept in fields so the next rebuild and onDestroy can release them.
 */
package lux.shsadcmobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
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

public class Desk  extends AppCompatActivity {
    public ImageButton lete;
    TextView textView1;
    private List<NewsAlbum> albumList;
    private NewsAdapter adapter;
    private RecyclerView recyclerView;
    public DatabaseReference ref;
    public TextView name;
    public String o;
    private ImageButton buttonGet;
    private Button button;
    public String c;
    private LinearLayoutManager mLay;
    private DatabaseReference myRef;
    public String dep;
    public String year;
    public String pos;
    public String type;
    public String na;
    public String ui;
    private ImageView offline;
    ProgressDialog loading;
    private ValueEventListener userListener, countListener;
    private FirebaseRecyclerAdapter<DeskAlbum, MyViewHolder> deskAdapter;
    /**
     * Returns true only when a ConnectivityManager exists and its active network reports
     * connected. A null manager or no active network gives false.
     */
    public static boolean isNetworkStatusAvialable (Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(context.CONNECTIVITY_SERVICE);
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
        setContentView(R.layout.desk);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar425);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lete = (ImageButton) findViewById(R.id.lete);
        name=(TextView) findViewById(R.id.noun);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // The progress dialog is created only when online. Offline, loading stays null, so every
        // later dismiss checks for null first.
        if (isNetworkStatusAvialable(getApplicationContext())) {
            loading = ProgressDialog.show(this, null, null, true, true);
        } else {
            Toast.makeText(getApplicationContext() ,"You are offline." ,Toast.LENGTH_LONG).show();
        }
        albumList = new ArrayList<>();
        adapter = new NewsAdapter(this, albumList);

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));




        c=null;
        o="eimee";
        // Replaces the layout manager set just above. This one is vertical, reversed and stacked
        // from the end, so the adapter's last item is drawn at the top.
        mLay=new LinearLayoutManager(this);
        mLay.setStackFromEnd(true);
        mLay.setReverseLayout(true);
        recyclerView.setLayoutManager(mLay);


        final TextView sec=(TextView) findViewById(R.id.sect);
        myRef=FirebaseDatabase.getInstance().getReference();

        // Requires a signed-in user: with none, getCurrentUser returns null and getUid throws.
        FirebaseUser user= FirebaseAuth.getInstance().getCurrentUser();
        ui= user.getUid();
        // Stays hidden until the count listener finds the section empty.
        ImageView empty= (ImageView) findViewById(R.id.empty);
        empty.setVisibility(View.INVISIBLE);




        // This fires on every change to the user record. Each time it drops the previous count
        // listener and adapter, re-points myRef and builds fresh ones, so the list is rebound.
        myRef.child("users").child(ui).addValueEventListener(userListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // dep and year must be non-null below, because they become child path segments and
                // year is upper-cased.
                dep= (String) dataSnapshot.child("Department").getValue();
                year= (String) dataSnapshot.child("Section").getValue();
                type= (String) dataSnapshot.child("Type").getValue();
                na= (String) dataSnapshot.child("Name").getValue();

                // Removal must happen before myRef is re-pointed, because the old count listener
                // is registered on the old reference. A non-null deskAdapter means an earlier call
                // also registered a count listener.
                if (deskAdapter != null) {
                    myRef.removeEventListener(countListener);
                    deskAdapter.cleanup();
                }
                // Posts are grouped by department and then by section, so this node holds the
                // posts for the user's section.
                myRef= FirebaseDatabase.getInstance().getReference().child("teachersDesk").child(dep).child(year);
                sec.setText(year.toUpperCase());

                // With zero children the progress dialog is dismissed and the empty image is
                // shown. It is hidden again once the section has a post.
                myRef.addValueEventListener(countListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Only the number of direct children is used. Any count above zero hides
                        // the empty image.
                        int count = (int)dataSnapshot.getChildrenCount();
                        if(count==0){

                            if(loading!=null) {
                                loading.dismiss();
                            }
                            empty.setVisibility(View.VISIBLE);

                        } else {
                            empty.setVisibility(View.INVISIBLE);
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
                // Each child of the section node maps to a DeskAlbum. The row shows its Details,
                // Name, Section, createdDate and Subject.
                FirebaseRecyclerAdapter<DeskAlbum,MyViewHolder> adapter=new FirebaseRecyclerAdapter<DeskAlbum, MyViewHolder>(DeskAlbum.class,
                        R.layout.desk_card2,MyViewHolder.class,myRef) {
                    @Override
                    protected void populateViewHolder(final MyViewHolder viewHolder, DeskAlbum model, int position) {
                        // Runs on every bind, but only the first call finds the dialog showing and
                        // dismisses it.
                        onDataChanged();
                        // pos ends up holding the key of the row bound most recently.
                        pos = getRef(position).getKey();
                        viewHolder.settitle(model.getDetails());
                        viewHolder.setuid(model.getName());
                        viewHolder.setsection(model.getSection());
                        viewHolder.setdate(model.getcreateddate());
                        viewHolder.setsubj(model.getSubject());
                    }

                    protected void onDataChanged() {
                        if(loading!=null && loading.isShowing()) {
                            loading.dismiss();
                        }
                    }

                };
                // Stored so the next change to the user record, or onDestroy, can clean it up.
                deskAdapter = adapter;
                recyclerView.setItemAnimator( new DefaultItemAnimator());
                recyclerView.setAdapter( adapter );
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read of the user record closes the dialog and shows the database
                // error message.
                if(loading!=null) {
                    loading.dismiss();
                }
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }


        });







    }
    /**
     * Converts density-independent pixels to whole pixels. At a density of 2.0, 8 dp becomes 16.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // myRef no longer points at the users path after the first update, so a new reference to
        // that path is used to detach userListener. The section listener and adapter exist only
        // once deskAdapter is set.
        FirebaseDatabase.getInstance().getReference().child("users").child(ui).removeEventListener(userListener);
        if (deskAdapter != null) {
            myRef.removeEventListener(countListener);
            deskAdapter.cleanup();
        }
    }

    /**
     * The toolbar up arrow just runs the back action. Returning true marks it as handled.
     */
    public boolean onSupportNavigateUp(){
        onBackPressed();

        return true;
    }

    /**
     * Row holder for one post. The adapter creates it through its View constructor.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView titl,tim,name,subj,sect;
        View mView;
        DatabaseReference databaseReference;



        public MyViewHolder(View itemView) {
            super(itemView);
            mView=itemView;
            titl=(TextView) itemView.findViewById(R.id.announce);
            // Links in the post text can be tapped, and the text can be selected and copied.
            titl.setMovementMethod(LinkMovementMethod.getInstance());
            titl.setTextIsSelectable(true);


            tim=(TextView) itemView.findViewById(R.id.timeago);
            name=(TextView) itemView.findViewById(R.id.teacher);
            subj=(TextView) itemView.findViewById(R.id.subj);
            sect=(TextView) itemView.findViewById(R.id.sec);

        }

        public void setUid(String uid) {
        }

        public String t;
        // createdDate is in seconds since the epoch
        public void setdate(int createdDate){
            // Uses the same bucketing as the entry screen. Example: an age of 5400 s is past HOUR
            // (3600) but under DAY, so 5400 / 3600 = 1 and tim shows "1 hour ago". An age of 45 s
            // shows "45 seconds ago".
            final long curTime = System.currentTimeMillis() / 1000;
            final int now = (int) curTime;
            final int toSecond = now - createdDate;
            final int MINUTE = 60;
            final int HOUR = 60 * MINUTE;
            final int DAY = 24 * HOUR;
            final int WEEK = 7 * DAY;
            final int MONTH = 30 * DAY;
            int timeAgo;
            String ext;
            if (toSecond < MINUTE) {
                timeAgo = toSecond;
                ext = "second";
                if (timeAgo > 1) {
                    ext += "s";
                }
            } else if (toSecond < HOUR) {
                timeAgo = toSecond / MINUTE;
                ext = "minute";
                if (timeAgo > 1) {
                    ext += "s";
                }
            } else if (toSecond < DAY) {
                timeAgo = toSecond / HOUR;
                ext = "hour";
                if (timeAgo > 1) {
                    ext += "s";
                }
            } else if (toSecond < WEEK) {
                timeAgo = toSecond / DAY;
                ext = "day";
                if (timeAgo > 1) {
                    ext += "s";
                }
            } else if(toSecond < MONTH){
                timeAgo = toSecond / WEEK;
                ext = "week";
                if (timeAgo > 1) {
                    ext += "s";
                }
            }else {
                timeAgo = toSecond / MONTH;

                ext = "month";
                if (timeAgo > 1) {
                    ext += "s";
                }
            }
            tim.setText(timeAgo + " " + ext + " ago");

        }
        public void settitle(String Title) {
            titl.setText(Title);
        }



        /**
         * Sets the name view. The adapter passes the post's Name here.
         */
        public void setuid(String userName) {
            name.setText(userName);
        }
        public void setsection(String section) {
            sect.setText(section);
        }
        public void setsubj(String subject) {
            subj.setText(subject);
        }
    }
}
