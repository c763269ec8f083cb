/*
 * Shows the "news" node of the Firebase Realtime Database as a list of cards and opens a detail
 * screen for the tapped one. onCreate shows a progress dialog when online, then attaches two
 * consumers to the same reference: a value listener that only reacts to an empty node, and a
 * FirebaseRecyclerAdapter that binds each child, ordered by createdDate, into a MyViewHolder.
 * Whichever of them fires first dismisses the dialog, so the loading field is shared state that
 * both must null-check. A tapped card hands its fields to NewsOne as intent extras, and onDestroy
 * detaches both the listener and the adapter.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class News extends AppCompatActivity {
    private RecyclerView recyclerView;
    private NewsAdapter adapter;
    private List<NewsAlbum> albumList;
    TextView textView1, dte;
    public String z;
    private ImageView offline;
    private DatabaseReference myRef;
    /**
     * Kept so onDestroy can remove exactly the listener that onCreate added; removal needs the
     * same instance.
     */
    private ValueEventListener countListener;
    /**
     * Stored for onDestroy, which calls cleanup on it; the local named adapter in onCreate is the
     * same object.
     */
    private FirebaseRecyclerAdapter<NewsAlbum, MyViewHolder> newsAdapter;

    /**
     * Null when onCreate found no network, because the dialog is only created when online; every
     * dismiss call therefore checks for null first.
     */
    ProgressDialog loading;

    /**
     * Returns true only when a ConnectivityManager exists, it reports an active network, and that
     * network is connected. A missing manager or no active network gives false. The result is a
     * snapshot taken at call time and does not follow later changes.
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
    private Button button;
    private LinearLayoutManager mLay;
    private ImageButton buttonGet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news);

        Toolbar toolbar = findViewById(R.id.toolbar4);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recycler);
        offline = findViewById(R.id.imageView9);

        dte = findViewById(R.id.author);


        // The empty-check listener and the adapter query both read from this reference, so they
        // see the same children.
        myRef = FirebaseDatabase.getInstance().getReference().child("news");


        // When offline only a toast appears and no dialog; the listener and adapter below are
        // attached either way.
        if (News.isNetworkStatusAvialable(getApplicationContext())) {
            loading = ProgressDialog.show(News.this, null, null, true,true);
        }
        else{

                Toast.makeText(getApplicationContext(), "You are offline.", Toast.LENGTH_LONG).show();

        }

        albumList = new ArrayList<>();
        adapter = new NewsAdapter(this, albumList);

        recyclerView.setHasFixedSize(true);
        // This manager is replaced a few steps below by mLay, which is the one the view keeps.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Keep up to 20 ViewHolders cached off screen for reuse
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Must match the child key under which each news entry stores its timestamp. orderByChild
        // returns children in ascending order of this value.
        String orderKey = "createdDate";
        // Reversed layout so the newest entries are shown first
        mLay = new LinearLayoutManager(this);
        mLay.setStackFromEnd(true);
        mLay.setReverseLayout(true);
        recyclerView.setLayoutManager(mLay);

        // This listener only acts on an empty node. With zero children no card is ever bound, so
        // this is where the dialog gets dismissed and the empty state is reported. onDestroy removes
        // it.
        myRef.addValueEventListener(countListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                long count = dataSnapshot.getChildrenCount();

                // A non-zero count is left to the adapter, whose first bind dismisses the dialog.
                if(count ==0 ) {
                    if (loading != null)
                        loading.dismiss();

                    Toast.makeText(getApplicationContext(), "News Empty.", Toast.LENGTH_SHORT)
                            .show();

                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read, such as one refused by database rules, also ends the loading
                // state and shows the database's own message.
                if (loading != null)
                    loading.dismiss();
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Uses the older FirebaseUI constructor, which takes the model class, card layout, holder
        // class and query. For each child the adapter inflates cornercard, builds a MyViewHolder
        // from it and deserializes the child into a NewsAlbum before calling populateViewHolder.
        FirebaseRecyclerAdapter<NewsAlbum, MyViewHolder> adapter = new FirebaseRecyclerAdapter<NewsAlbum, MyViewHolder>(
                NewsAlbum.class,
                R.layout.cornercard,
                MyViewHolder.class,
                myRef.orderByChild(orderKey)) {
            @Override
            protected void populateViewHolder(final MyViewHolder viewHolder, final NewsAlbum model, int position) {

                // Runs on every bind, so the first card shown dismisses the dialog; the isShowing
                // check in onDataChanged turns later calls into no-ops.
                onDataChanged();

                // The child's database key at this adapter position; NewsOne receives it as the
                // key extra.
                final String post_key = getRef(position).getKey();

                viewHolder.setThumbnail(model.getnewsimage());
                viewHolder.settitle(model.gettitle());
                viewHolder.setauthor(model.getauthor());
                // createdDate is in epoch seconds, and setdate turns it into relative text.
                viewHolder.setdate(model.getcreateddate());
                viewHolder.setdetails(model.getdetails());
                viewHolder.mView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        // Every extra name here must match what NewsOne reads. da is put as an int
                        // and read there with getInt, so changing its type on only one side makes
                        // NewsOne read 0.
                        Intent intent = new Intent(News.this, NewsOne.class);
                        intent.putExtra("key", post_key);
                        intent.putExtra("img", model.getnewsimage());
                        intent.putExtra("det", model.getdetails());
                        intent.putExtra("auth", model.getauthor());
                        intent.putExtra("tit", model.gettitle());
                        intent.putExtra("da", model.getcreateddate());

                        startActivity(intent);
                    }

                });
            }
            // Closes the dialog only if it exists and is still up, so the repeated calls from
            // populateViewHolder do nothing after the first.
            protected void onDataChanged()
            {
                if (loading != null && loading.isShowing())
                    loading.dismiss();
            }
        };
        newsAdapter = adapter;
        recyclerView.setItemAnimator( new DefaultItemAnimator() );
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Database listeners stay registered until removed, and this one holds a reference to the
        // activity, so it has to be detached here.
        myRef.removeEventListener(countListener);
        // cleanup stops the adapter's own listening on the query.
        newsAdapter.cleanup();
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // Multiplies dp by the display density and rounds; for example, 8 dp at a density of 2.0
        // gives 16 px.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public boolean onSupportNavigateUp(){

        // Treats the toolbar's up arrow like back and returns true to mark the press handled.
        onBackPressed();
        return true;
    }

    /**
     * Holds the views of a single news card
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        Context mContext;
        public TextView date;
        public String TAG;
        public TextView titl, auth;
        public ImageView thumbnai;
        /**
         * The whole card view. populateViewHolder attaches the click listener to it, and
         * setThumbnail takes its Context for Glide.
         */
        View mView;

        /**
         * Looks up each child view once per holder so that a bind only sets values; these ids must
         * exist in cornercard.
         */
        public MyViewHolder(View itemView){
            super(itemView);
            mView = itemView;
            titl = itemView.findViewById(R.id.title);
            thumbnai = itemView.findViewById(R.id.image);
            date = itemView.findViewById(R.id.time);
            auth = itemView.findViewById(R.id.author);
        }

        public void settitle(String Title){
            titl.setText(Title);
        }

        public void setThumbnail(String NewsImage){

            // The 0.1f thumbnail request shows a tenth-size version while the full image loads,
            // and ALL keeps both the source and the decoded result in Glide's disk cache.
            Glide.with(mView.getContext())
                    .load(NewsImage)
                    .thumbnail(0.1f)
                    .apply(new RequestOptions().fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontTransform())
                    .into(thumbnai);
        }

        // Details are not shown on the card
        public void setdetails(String details){

        }

        public void setauthor(String author){

            auth.setText(author);

        }

        public void setdate(int createdDate){
            // Current time in seconds, the same unit as createdDate, cast to int so it can be
            // subtracted from the int createdDate.
            long unixTime = System.currentTimeMillis() / 1000;
            int now = (int)unixTime;

            final int minute = 60;
            final int hour = 60 * minute;
            final int day = 24 * hour;
            final int week = 7 * day;
            // A month is a fixed 30 days, so 45 days shows as 1 month.
            final int month = 30 * day;
            String timeStr = null;
            // Elapsed seconds. Below, this is bucketed by the largest unit it reaches and floored
            // by integer division. For example, 7,200 seconds is past a minute and an hour but
            // under a day, so it becomes 7200 / 3600 = 2 and reads "2 hours ago". 5,400 seconds
            // gives 1 and the singular "1 hour ago".
            int duration = now - createdDate;
            String format = null;
            // Under a minute the raw seconds are shown, and a duration of 0 or 1 keeps the
            // singular word. A createdDate later than now gives a negative duration, which also
            // lands here.
            if (duration<minute) {
                format = "second";
                if (duration > 1) {
                    format = "seconds";
                }
            } else if (duration < hour) {
                format = "minute";
                duration = duration / minute;
                if (duration > 1) {
                    format = "minutes";
                }
            } else if (duration < day) {
                format = "hour";
                duration = duration / hour;
                if (duration > 1) {
                    format = "hours";
                }
            } else if (duration < week) {
                format = "day";
                duration = duration / day;
                if (duration > 1) {
                    format = "days";
                }
            } else if (duration < month) {
                format = "week";
                duration = duration / week;
                if (duration > 1) {
                    format = "weeks";
                }
            } else {
                format = "month";
                duration = duration / month;
                if (duration > 1) {
                    format = "months";
                }
            }

            timeStr = String.valueOf(duration) + " " + format + " ago";

            date.setText(timeStr);

        }
    }

}
