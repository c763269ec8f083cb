/*
 * Shows the photo albums stored under the "gallery" node of the Firebase Realtime Database as a
 * list of cards, each opening GalleryOne when tapped. A FirebaseRecyclerAdapter turns each child
 * into a GalleryAlbum and binds it into a MyViewHolder. A separate value listener on the same
 * reference handles the case with no children. The loading dialog exists only when the device was
 * online at start, and the adapter callbacks or the empty-case listener close it. onDestroy
 * detaches both listeners from the shared reference.
 */
package lux.shsadcmobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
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

public class Gallery extends AppCompatActivity {

    TextView textView1;
    public String text;
    ProgressDialog loading;
    private Button button;
    private ImageButton buttonGet;
    private RecyclerView recyclerView;
    private NewsAdapter adapter;
    private ImageView offline;
    private List<NewsAlbum> albumList;
    private DatabaseReference myRef;
    private LinearLayoutManager mLay;
    private ValueEventListener countListener;
    private FirebaseRecyclerAdapter<GalleryAlbum, MyViewHolder> albumsAdapter;

    /**
     * Returns true only when the connectivity service exists and reports an active network that is
     * connected; a missing service, no active network or a disconnected one all give false.
     */
    public static boolean isNetworkStatusAvialable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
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
        setContentView(R.layout.gallery);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar425);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        offline = (ImageView) findViewById(R.id.imageView9);
        ImageView empty = (ImageView) findViewById(R.id.empty);
        empty.setVisibility(View.INVISIBLE);
        myRef = FirebaseDatabase.getInstance().getReference().child("gallery");
        // Storage permissions are granted at runtime from API 23 on. Both are asked for in one
        // request, with request code 1, since a second request made while the first is still
        // pending is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        if (isNetworkStatusAvialable(getApplicationContext())) {
            // Shows an indeterminate, cancelable spinner with no title or message; when offline,
            // loading stays null, which is why every later dismiss checks it first.
            loading = ProgressDialog.show(this, null, null, true, true);
        } else {
            Toast.makeText(getApplicationContext(), "You are offline.", Toast.LENGTH_LONG).show();
        }
        albumList = new ArrayList<>();
        adapter = new NewsAdapter(this, albumList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Newest albums first
        mLay = new LinearLayoutManager(this);
        // A reversed layout draws the adapter's last item at the top; with stack-from-end the list
        // is anchored to that top edge instead of the bottom.
        mLay.setStackFromEnd(true);
        mLay.setReverseLayout(true);
        recyclerView.setLayoutManager(mLay);

        // Handles an empty "gallery" node: with no rows to bind, nothing else dismisses the
        // spinner or reveals the empty image. The image is hidden again once there are albums.
        myRef.addValueEventListener(countListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getChildrenCount returns a long; only the zero check matters here, so the int
                // cast does not change the branch taken.
                int childCount = (int) dataSnapshot.getChildrenCount();
                if (childCount == 0) {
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
        // FirebaseUI inflates cornercard for each child of myRef, maps the child to GalleryAlbum
        // and creates MyViewHolder from its class by reflection.
        FirebaseRecyclerAdapter<GalleryAlbum, MyViewHolder> firebaseRecyclerAdapter =
                new FirebaseRecyclerAdapter<GalleryAlbum, MyViewHolder>(
                        GalleryAlbum.class, R.layout.cornercard, MyViewHolder.class, myRef) {
                    @Override
                    protected void onDataChanged() {
                        if ((loading != null) && (loading.isShowing()))
                            loading.dismiss();
                    }

                    @Override
                    protected void populateViewHolder(final MyViewHolder viewHolder, final GalleryAlbum model, final int position) {
                        // Called here as well, so the spinner also closes as soon as any row is
                        // bound.
                        onDataChanged();
                        // The child's database key identifies the album to GalleryOne, which
                        // receives it as the "key" extra.
                        final String post_key = getRef(position).getKey();
                        viewHolder.setThumbnail(model.getmainpic());
                        viewHolder.settitle(model.getalbumtitle());
                        viewHolder.setauthor(model.getphotographer());
                        viewHolder.setdate(model.getcreateddate());
                        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Gallery.this, GalleryOne.class);
                                intent.putExtra("key", post_key);
                                // The date goes as an int extra and the main picture as a string
                                // extra, taken from the model bound at this position.
                                intent.putExtra("da", model.getcreateddate());
                                intent.putExtra("ma", model.getmainpic());
                                startActivity(intent);
                            }
                        });
                    }
                };
        // Stored so onDestroy can call cleanup, which stops the adapter listening to myRef.
        albumsAdapter = firebaseRecyclerAdapter;
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    /**
     * Converts density-independent pixels to pixels, rounded; for example 8 dp at a density of 2.0
     * gives 16 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Gallery.this.finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation runs the back handling, then opens Home explicitly and finishes this
        // screen; returning true marks the navigation as handled.
        super.onBackPressed();
        Intent intent = new Intent(this, Home.class);
        startActivity(intent);
        Gallery.this.finish();
        return true;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Both listeners are detached so no database callback reaches this destroyed activity's
        // views, and the dialog is closed so its window is not left attached.
        myRef.removeEventListener(countListener);
        albumsAdapter.cleanup();
        if (loading != null)
            loading.dismiss();
    }

    /**
     * FirebaseRecyclerAdapter builds this holder by reflection, which relies on the class being
     * public and static with a public constructor taking a View.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View mView;
        public TextView titl;
        public TextView photographer;
        public TextView tim;
        public ImageView thumbnai;

        public MyViewHolder(View view) {
            super(view);
            mView = view;
            titl = (TextView) view.findViewById(R.id.title);
            tim = (TextView) view.findViewById(R.id.time);
            thumbnai = (ImageView) view.findViewById(R.id.image);
            photographer = (TextView) view.findViewById(R.id.author);
        }
        public void settitle(String Title) {
            titl.setText(Title);
        }

        public void setauthor (String author){
            photographer.setText(author);
        }

        public void setThumbnail(String GalleryImage) {

            // Glide first shows a copy at a tenth of the full size while the full image loads, and
            // caches both the source and the decoded result on disk.
            Glide.with(mView.getContext())
                    .load(GalleryImage)
                    .thumbnail(0.1f)
                    .apply(new RequestOptions()
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontTransform())
                    .into(thumbnai);

        }

        // Shows the creation time (unix seconds) as a relative "... ago" text
        public void setdate(int createdDate) {
            // Current time in seconds, matching the unit of createdDate.
            long now = System.currentTimeMillis() / 1000;
            String ago;
            int diff = (int) now - createdDate;
            // Each branch picks the largest unit that fits and divides the difference by it. For
            // example, 7200 gives 2 hours ago, 90 gives 1 minute ago and 28 days gives 4 weeks
            // ago. A zero or negative difference stays in the seconds branch, so a date 5 seconds
            // in the future shows as -5 second ago.
            if (diff < 60) {
                ago = diff > 1 ? "seconds" : "second";
            } else if (diff < 60 * 60) {
                ago = diff / 60 > 1 ? "minutes" : "minute";
                diff = diff / 60;
            } else if (diff < 24 * 3600) {
                ago = diff / 3600 > 1 ? "hours" : "hour";
                diff = diff / 3600;
            } else if (diff < 7 * 24 * 3600) {
                ago = diff / (24 * 3600) > 1 ? "days" : "day";
                diff = diff / (24 * 3600);
            } else if (diff < 30 * 24 * 3600) {
                ago = diff / (7 * 24 * 3600) > 1 ? "weeks" : "week";
                diff = diff / (7 * 24 * 3600);
            } else {
                // Months count as 30 days, so 65 days gives 65 / 30 = 2 and the text 2 months ago.
                ago = diff / (30 * 24 * 3600) > 1 ? "months" : "month";
                diff = diff / (30 * 24 * 3600);
            }
            tim.setText( diff + " " + ago + " ago");
        }
    }
}
