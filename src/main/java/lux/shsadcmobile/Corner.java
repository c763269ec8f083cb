/*
 * Shows a filterable list of entries stored under the database node heartersCorner, with one tab
 * button per category. onCreate wires up the views and shows a progress dialog when a network is
 * connected, then calls loadCorner once for the unfiltered view. Each tab click stores a new
 * orderKey and selectedCategory, updates the indicator bars and calls loadCorner again. loadCorner
 * swaps in a fresh value listener, which toggles an empty-state image, and a fresh
 * FirebaseRecyclerAdapter, whose rows bind through MyViewHolder and open CornerOne on tap.
 * emptyQuery, emptyListener and cornerAdapter hold the current tab's listeners so that the next
 * load and onDestroy can detach them.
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
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter state lives in orderKey and selectedCategory; loadCorner builds both of its queries
 * from these two fields and a fixed database path.
 */
public class Corner extends AppCompatActivity {

    private ImageButton buttonGet;
    private Button button;
    private NewsAdapter adapter;
    private List<NewsAlbum> albumList;
    /**
     * Reference to the heartersCorner node; loadCorner assigns it again to the same path each time
     * it runs.
     */
    public DatabaseReference myRef;
    /**
     * Name of the child field the query orders by: "Category" for every category tab, and a
     * different fixed key for the all tab.
     */
    String orderKey;
    private ImageView offline;
    /**
     * Progress dialog that is created only when onCreate finds a connection, so it stays null
     * after an offline start; both places that dismiss it check for null first.
     */
    ProgressDialog loading;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLay;
    /**
     * Query of the current empty-state check, kept so that the next loadCorner can detach its
     * listener.
     */
    private Query emptyQuery;
    /**
     * Listener attached to emptyQuery; it must be the same instance to be removable.
     */
    private ValueEventListener emptyListener;
    /**
     * Adapter of the current tab, kept so that it can be cleaned up when the tab changes or the
     * activity is destroyed.
     */
    private FirebaseRecyclerAdapter<CornerAlbum, MyViewHolder> cornerAdapter;
    /**
     * Returns true only when an active network exists and reports itself connected; a missing
     * ConnectivityManager or no active network gives false.
     */
    public static boolean isNetworkStatusAvialable (Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfos = connectivityManager.getActiveNetworkInfo();
            if (netInfos != null)
                if (netInfos.isConnected())
                    return true;
        }
        return false;
    }
    public String z;
    ImageButton allButton, academicsButton, publicationsButton;
    ImageButton sportsButton, leadershipButton, recreationButton;
    ImageButton servicesButton, christButton, alumniButton, ptaButton;
    ImageView allBar, academicBar, publicationsBar, sportsBar, leadershipBar,
            recreationBar, servicesBar, christBar, alumniBar, ptaBar;
    TextView textView;
    /**
     * Value the orderKey child must equal. It is null on the all tab, where equalTo(null) keeps
     * only entries that have no value at that child.
     */
    String selectedCategory;

    /**
     * Order matters here: every view must be looked up before loadCorner runs, and both filter
     * fields must be set before the first loadCorner because the queries are built from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.corner);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        allButton = (ImageButton) findViewById(R.id.all);
        academicsButton = (ImageButton) findViewById(R.id.academics);
        publicationsButton = (ImageButton) findViewById(R.id.publications);
        sportsButton = (ImageButton) findViewById(R.id.sports);
        leadershipButton = (ImageButton) findViewById(R.id.leadership);
        recreationButton = (ImageButton) findViewById(R.id.recreation);
        servicesButton = (ImageButton) findViewById(R.id.services);
        christButton = (ImageButton) findViewById(R.id.christ);
        alumniButton = (ImageButton) findViewById(R.id.alumni);
        ptaButton = (ImageButton) findViewById(R.id.pta);
        allBar = (ImageView) findViewById(R.id.allBar);
        academicBar = (ImageView) findViewById(R.id.academicBar);
        publicationsBar = (ImageView) findViewById(R.id.pubBar);
        sportsBar = (ImageView) findViewById(R.id.sportsBar);
        leadershipBar = (ImageView) findViewById(R.id.leadBar);
        recreationBar = (ImageView) findViewById(R.id.recreationBar);
        servicesBar = (ImageView) findViewById(R.id.serveBar);
        christBar = (ImageView) findViewById(R.id.christBar);
        alumniBar = (ImageView) findViewById(R.id.alumniBar);
        ptaBar = (ImageView) findViewById(R.id.ptaBar);

        // An offline start only gets a toast; no dialog is created, so loading stays null.
        if (!isNetworkStatusAvialable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(),"You are offline.",Toast.LENGTH_LONG).show();
        }else {
            // The dialog is indeterminate and cancelable, so back can close it. Otherwise it
            // closes when the first row binds or when the query returns zero entries.
            loading = ProgressDialog.show(this, null, null, true, true);
        }
        albumList = new ArrayList<>();
        adapter = new NewsAdapter(this, albumList);

        recyclerView.setHasFixedSize(true);

        // Keeps up to 20 off-screen rows bound, so scrolling back does not rebind them and reload
        // their images.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        selectedCategory = null;
        orderKey = "eimee";


        mLay = new LinearLayoutManager(this);
        // Reverse layout combined with stack-from-end puts the last entry in query order at the
        // top and opens the list there.
        mLay.setStackFromEnd(true);
        mLay.setReverseLayout(true);
        recyclerView.setLayoutManager(mLay);
        myRef = FirebaseDatabase.getInstance().getReference().child("heartersCorner");
        // The first load shows the all tab, which matches the null category and the fixed orderKey
        // set above.
        loadCorner();

        // Every tab handler runs the same steps: set both filter fields, show only its own bar,
        // reload, then make only its own button unclickable so that tapping the active tab again
        // does not rebuild the list.
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null category with this fixed orderKey selects the all view, as described at
                // selectedCategory.
                selectedCategory = null;
                orderKey = "eimee";
                allBar.setVisibility(View.VISIBLE);
                academicBar.setVisibility(View.INVISIBLE);
                publicationsBar.setVisibility(View.INVISIBLE);
                sportsBar.setVisibility(View.INVISIBLE);
                leadershipBar.setVisibility(View.INVISIBLE);
                recreationBar.setVisibility(View.INVISIBLE);
                servicesBar.setVisibility(View.INVISIBLE);
                christBar.setVisibility(View.INVISIBLE);
                alumniBar.setVisibility(View.INVISIBLE);
                ptaBar.setVisibility(View.INVISIBLE);
                // Runs after both fields change; calling it earlier would rebuild the previous
                // tab's query.
                loadCorner();
                allButton.setClickable(false);
                academicsButton.setClickable(true);
                publicationsButton.setClickable(true);
                sportsButton.setClickable(true);
                leadershipButton.setClickable(true);
                recreationButton.setClickable(true);
                servicesButton.setClickable(true);
                christButton.setClickable(true);
                alumniButton.setClickable(true);
                ptaButton.setClickable(true);
            }
        });

        // equalTo matches category strings exactly, so each one must equal the stored Category
        // value character for character, including case.
        academicsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "Academics";
                orderKey = "Category";
                allBar.setVisibility(View.INVISIBLE);
                academicBar.setVisibility(View.VISIBLE);
                publicationsBar.setVisibility(View.INVISIBLE);
                sportsBar.setVisibility(View.INVISIBLE);
                leadershipBar.setVisibility(View.INVISIBLE);
                recreationBar.setVisibility(View.INVISIBLE);
                servicesBar.setVisibility(View.INVISIBLE);
                christBar.setVisibility(View.INVISIBLE);
                alumniBar.setVisibility(View.INVISIBLE);
                ptaBar.setVisibility(View.INVISIBLE);
                loadCorner();
                allButton.setClickable(true);
                academicsButton.setClickable(false);
                publicationsButton.setClickable(true);
                sportsButton.setClickable(true);
                leadershipButton.setClickable(true);
                recreationButton.setClickable(true);
                servicesButton.setClickable(true);
                christButton.setClickable(true);
                alumniButton.setClickable(true);
                ptaButton.setClickable(true);

            }
        });
        // Same step order as the other tabs; only the category string and the visible bar differ.
        publicationsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "Publications";
                orderKey = "Category";
                allBar.setVisibility(View.INVISIBLE);
                academicBar.setVisibility(View.INVISIBLE);
                publicationsBar.setVisibility(View.VISIBLE);
                sportsBar.setVisibility(View.INVISIBLE);
                leadershipBar.setVisibility(View.INVISIBLE);
                recreationBar.setVisibility(View.INVISIBLE);
                servicesBar.setVisibility(View.INVISIBLE);
                christBar.setVisibility(View.INVISIBLE);
                alumniBar.setVisibility(View.INVISIBLE);
                ptaBar.setVisibility(View.INVISIBLE);
                loadCorner();
                allButton.setClickable(true);
                academicsButton.setClickable(true);
                publicationsButton.setClickable(false);
                sportsButton.setClickable(true);
                leadershipButton.setClickable(true);
                recreationButton.setClickable(true);
                servicesButton.setClickable(true);
                christButton.setClickable(true);
                alumniButton.setClickable(true);
                ptaButton.setClickable(true);
            }
        });
        sportsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "Sports";
                orderKey = "Category";
                allBar.setVisibility(View.INVISIBLE);
                academicBar.setVisibility(View.INVISIBLE);
                publicationsBar.setVisibility(View.INVISIBLE);
                sportsBar.setVisibility(View.VISIBLE);
                leadershipBar.setVisibility(View.INVISIBLE);
                recreationBar.setVisibility(View.INVISIBLE);
                servicesBar.setVisibility(View.INVISIBLE);
                christBar.setVisibility(View.INVISIBLE);
                alumniBar.setVisibility(View.INVISIBLE);
                ptaBar.setVisibility(View.INVISIBLE);
                loadCorner();
                allButton.setClickable(true);
                academicsButton.setClickable(true);
                publicationsButton.setClickable(true);
                sportsButton.setClickable(false);
                leadershipButton.setClickable(true);
                recreationButton.setClickable(true);
                servicesButton.setClickable(true);
                christButton.setClickable(true);
                alumniButton.setClickable(true);
                ptaButton.setClickable(true);

            }
        });

        leadershipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "Leadership";
                orderKey = "Category";
                allBar.setVisibility(View.INVISIBLE);
                academicBar.setVisibility(View.INVISIBLE);
                publicationsBar.setVisibility(View.INVISIBLE);
                sportsBar.setVisibility(View.INVISIBLE);
                leadershipBar.setVisibility(View.VISIBLE);
                recreationBar.setVisibility(View.INVISIBLE);
                servicesBar.setVisibility(View.INVISIBLE);
                christBar.setVisibility(View.INVISIBLE);
                alumniBar.setVisibility(View.INVISIBLE);
                ptaBar.setVisibility(View.INVISIBLE);
                loadCorner();
                allButton.setClickable(true);
                academicsButton.setClickable(true);
                publicationsButton.setClickable(true);
                sportsButton.setClickable(true);
                leadershipButton.setClickable(false);
                recreationButton.setClickable(true);
                servicesButton.setClickable(true);
                christButton.setClickable(true);
                alumniButton.setClickable(true);
                ptaButton.setClickable(true);

            }
        });

        recreationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "Recreation";
                orderKey = "Category";
                allBar.setVisibility(View.INVISIBLE);
                academicBar.setVisibility(View.INVISIBLE);
                publicationsBar.setVisibility(View.INVISIBLE);
                sportsBar.setVisibility(View.INVISIBLE);
                leadershipBar.setVisibility(View.INVISIBLE);
                recreationBar.setVisibility(View.VISIBLE);
                servicesBar.setVisibility(View.INVISIBLE);
                christBar.setVisibility(View.INVISIBLE);
                alumniBar.setVisibility(View.INVISIBLE);
                ptaBar.setVisibility(View.INVISIBLE);
                loadCorner();
                allButton.setClickable(true);
                academicsButton.setClickable(true);
                publicationsButton.setClickable(true);
                sportsButton.setClickable(true);
                leadershipButton.setClickable(true);
                recreationButton.setClickable(false);
                servicesButton.setClickable(true);
                christButton.setClickable(true);
                alumniButton.setClickable(true);
                ptaButton.setClickable(true);

            }
        });

        servicesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "Services";
                orderKey = "Category";
                allBar.setVisibility(View.INVISIBLE);
                academicBar.setVisibility(View.INVISIBLE);
                publicationsBar.setVisibility(View.INVISIBLE);
                sportsBar.setVisibility(View.INVISIBLE);
                leadershipBar.setVisibility(View.INVISIBLE);
                recreationBar.setVisibility(View.INVISIBLE);
                servicesBar.setVisibility(View.VISIBLE);
                christBar.setVisibility(View.INVISIBLE);
                alumniBar.setVisibility(View.INVISIBLE);
                ptaBar.setVisibility(View.INVISIBLE);
                loadCorner();
                allButton.setClickable(true);
                academicsButton.setClickable(true);
                publicationsButton.setClickable(true);
                sportsButton.setClickable(true);
                leadershipButton.setClickable(true);
                recreationButton.setClickable(true);
                servicesButton.setClickable(false);
                christButton.setClickable(true);
                alumniButton.setClickable(true);
                ptaButton.setClickable(true);

            }
        });

        christButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This value contains a space, and the stored Category text must still match it
                // exactly.
                selectedCategory = "Christian Life";
                orderKey = "Category";
                allBar.setVisibility(View.INVISIBLE);
                academicBar.setVisibility(View.INVISIBLE);
                publicationsBar.setVisibility(View.INVISIBLE);
                sportsBar.setVisibility(View.INVISIBLE);
                leadershipBar.setVisibility(View.INVISIBLE);
                recreationBar.setVisibility(View.INVISIBLE);
                servicesBar.setVisibility(View.INVISIBLE);
                christBar.setVisibility(View.VISIBLE);
                alumniBar.setVisibility(View.INVISIBLE);
                ptaBar.setVisibility(View.INVISIBLE);
                loadCorner();
                allButton.setClickable(true);
                academicsButton.setClickable(true);
                publicationsButton.setClickable(true);
                sportsButton.setClickable(true);
                leadershipButton.setClickable(true);
                recreationButton.setClickable(true);
                servicesButton.setClickable(true);
                christButton.setClickable(false);
                alumniButton.setClickable(true);
                ptaButton.setClickable(true);

            }
        });

        alumniButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "Alumni";
                orderKey = "Category";
                allBar.setVisibility(View.INVISIBLE);
                academicBar.setVisibility(View.INVISIBLE);
                publicationsBar.setVisibility(View.INVISIBLE);
                sportsBar.setVisibility(View.INVISIBLE);
                leadershipBar.setVisibility(View.INVISIBLE);
                recreationBar.setVisibility(View.INVISIBLE);
                servicesBar.setVisibility(View.INVISIBLE);
                christBar.setVisibility(View.INVISIBLE);
                alumniBar.setVisibility(View.VISIBLE);
                ptaBar.setVisibility(View.INVISIBLE);
                loadCorner();
                allButton.setClickable(true);
                academicsButton.setClickable(true);
                publicationsButton.setClickable(true);
                sportsButton.setClickable(true);
                leadershipButton.setClickable(true);
                recreationButton.setClickable(true);
                servicesButton.setClickable(true);
                christButton.setClickable(true);
                alumniButton.setClickable(false);
                ptaButton.setClickable(true);

            }
        });

        // Last tab. Like the others, it leaves every button except its own clickable, so exactly
        // one tab is inactive after any click.
        ptaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "PTA";
                orderKey = "Category";
                allBar.setVisibility(View.INVISIBLE);
                academicBar.setVisibility(View.INVISIBLE);
                publicationsBar.setVisibility(View.INVISIBLE);
                sportsBar.setVisibility(View.INVISIBLE);
                leadershipBar.setVisibility(View.INVISIBLE);
                recreationBar.setVisibility(View.INVISIBLE);
                servicesBar.setVisibility(View.INVISIBLE);
                christBar.setVisibility(View.INVISIBLE);
                alumniBar.setVisibility(View.INVISIBLE);
                ptaBar.setVisibility(View.VISIBLE);
                loadCorner();
                allButton.setClickable(true);
                academicsButton.setClickable(true);
                publicationsButton.setClickable(true);
                sportsButton.setClickable(true);
                leadershipButton.setClickable(true);
                recreationButton.setClickable(true);
                servicesButton.setClickable(true);
                christButton.setClickable(true);
                alumniButton.setClickable(true);
                ptaButton.setClickable(false);

            }
        });

        // The default animator animates row insertions and removals as the adapter receives
        // database changes.
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Closes the progress dialog if it is still open. It is called on every row bind, so only the
     * first call has any effect.
     */
    protected void onDataChanged() {
        if (loading != null && loading.isShowing())
            loading.dismiss();
    }
    /**
     * Rebuilds the list from the current orderKey and selectedCategory. Both must be set before
     * calling this, because the query reads them when it is built. The previous tab's listener
     * and adapter are stopped first.
     */
    public void loadCorner() {
        // empty is final so that the listener below can use it. It stays hidden until the count
        // for the new query is known.
        final ImageView empty = (ImageView) findViewById(R.id.empty);
        myRef = FirebaseDatabase.getInstance().getReference().child("heartersCorner");
        empty.setVisibility(View.INVISIBLE);
        // Detaching the old listener and adapter stops the previous tab's queries from still
        // updating the empty image or the list. emptyQuery is null only before the first load.
        if (emptyQuery != null) {
            emptyQuery.removeEventListener(emptyListener);
            cornerAdapter.cleanup();
        }
        // Uses the same filter as the adapter's query, so the count matches the rows the list
        // shows.
        emptyQuery = myRef.orderByChild(orderKey).equalTo(selectedCategory);
        // A value listener fires with the whole matching set at first and again after every
        // change, so the empty image follows additions and deletions live.
        emptyQuery.addValueEventListener(emptyListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getChildrenCount returns a long; the int cast only feeds the zero test below.
                final int e = (int) dataSnapshot.getChildrenCount();
                // With zero entries no row ever binds, so onDataChanged never runs and the dialog
                // has to be closed here instead.
                if (e == 0) {
                    // no progress dialog exists when the activity was opened offline
                    if (loading != null)
                        loading.dismiss();
                    empty.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.INVISIBLE);
                }
            }
            // A cancelled read changes nothing: the empty image stays hidden and an open dialog
            // stays open.
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        // The adapter runs its own copy of the filtered query. It inflates cornercard for each
        // row, maps each matching snapshot to a CornerAlbum and hands both to MyViewHolder.
        FirebaseRecyclerAdapter<CornerAlbum, MyViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<CornerAlbum, MyViewHolder>
                (
                        CornerAlbum.class,
                        R.layout.cornercard,
                        MyViewHolder.class,
                        myRef.orderByChild(orderKey).equalTo(selectedCategory)
                ) {
            @Override
            protected void populateViewHolder(MyViewHolder viewHolder, CornerAlbum model, final int position) {
                // Closes the dialog on the first bind.
                onDataChanged();
                // The database key of the bound row is read now and captured for the click
                // handler, because the row's position can change later.
                final String post_key = getRef(position).getKey();
                viewHolder.setThumbnail(model.getmainpic());
                viewHolder.settitle(model.gettitle());
                viewHolder.setdate(model.getcreateddate());
                viewHolder.setorganization(model.getorganization());
                viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(Corner.this, CornerOne.class);

                        i.putExtra("key", post_key);
                        // "da" carries the created date, in epoch seconds, alongside the entry
                        // key.
                        i.putExtra("da", model.getcreateddate());
                        startActivity(i);

                    }
                });
            }
        };
        // Stored so that the next loadCorner and onDestroy can clean up this adapter.
        cornerAdapter = firebaseRecyclerAdapter;
        // Setting the new adapter replaces the previous tab's rows at once.
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    /**
     * Detaches the current tab's value listener and adapter so that no database callbacks reach
     * the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        emptyQuery.removeEventListener(emptyListener);
        cornerAdapter.cleanup();
    }

    /**
     * Converts density-independent pixels to whole pixels for this display. For example, 8 dp at
     * density 2.0 gives 16 px, and 5 dp at density 1.5 gives 7.5, which rounds to 8.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Public and static with a constructor that takes one View, because FirebaseRecyclerAdapter
     * creates the holders itself from the class it is given.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The whole row view, used to attach the click listener and as the context for Glide.
         */
        View mView;
        public ImageView thumbnai;
        public TextView titl;
        public TextView organ;
        public TextView date;
        public MyViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            titl = (TextView) itemView.findViewById(R.id.title);
            thumbnai = (ImageView) itemView.findViewById(R.id.image);
            date = (TextView) itemView.findViewById(R.id.time);
            organ = (TextView) itemView.findViewById(R.id.author);

        }

        public void settitle(String Title) {
            titl.setText(Title);
        }

        // Shows how long ago the given epoch-seconds timestamp was
        public void setdate(int createdDate){
            int now = (int) (System.currentTimeMillis() / 1000);
            // This is negative when the timestamp lies in the future, which falls into the seconds
            // branch.
            int ago = now - createdDate;
            String unit = null;
            int count = 0;

            final int minute = 60;

            final int hour = 60 * minute;

            final int day = 24 * hour;

            final int week = 7 * day;

            // Months are fixed 30-day spans, so the week branch covers 7 to 29 days and shows at
            // most 4 weeks. For example, ago = 9000 gives 9000 / 3600 = 2, so "2 hours ago"; ago =
            // 1000000 falls in the week branch and gives 1000000 / 604800 = 1, so "1 week ago".
            final int month = 30 * day;
            if (ago < minute) {

                count = ago;
                // The plural is used only above one, so a count of 0 or less reads "0 second ago".
                if (count > 1) {
                    unit = "seconds";
                } else {
                    unit = "second";
                }

            } else if (ago < hour) {

                count = ago / minute;
                if (count > 1) {
                    unit = "minutes";
                } else {
                    unit = "minute";
                }

            } else if (ago < day) {
                count = ago / hour;
                if (count > 1) {
                    unit = "hours";
                } else {
                    unit = "hour";
                }
            } else if (ago < week) {
                count = ago / day;
                if (count > 1) {
                    unit = "days";
                } else {
                    unit = "day";
                }
            } else if (ago < month) {
                count = ago / week;
                if (count > 1) {
                    unit = "weeks";
                } else {
                    unit = "week";
                }
            } else {
                count = ago / month;
                if (count > 1) {
                    unit = "months";
                } else {
                    unit = "month";
                }
            }
            date.setText(count + " " + unit + " ago");
        }

        /**
         * Loads the picture at the given location into the row image. thumbnail(0.1f) first shows
         * a 10%-size version, and DiskCacheStrategy.ALL caches both the source and the decoded
         * result, so rebinding a row that was scrolled back avoids a new download.
         */
        public void setThumbnail(String image) {
            Glide.with(mView.getContext())
                    .load(image)
                    .thumbnail(0.1f)
                    .apply(new RequestOptions()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontTransform())
                    .into(thumbnai);
        }

        public void setorganization(String organization) {
            organ.setText(organization);
        }
    }
}
