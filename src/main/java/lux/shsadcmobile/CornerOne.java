/*
 * Shows one entry from the heartersCorner database node, chosen by the "key" extra of the
 * launching intent. The entry's images fill a horizontal list through a FirebaseRecyclerAdapter
 * bound to its Images child. A value listener on the entry fills the title, author, details and
 * organization views. The "da" extra becomes a relative age such as "3 hours ago". The listener
 * and the adapter are created in onCreate and released in onDestroy, which uses the same key to
 * reach the listener's path.
 */
package lux.shsadcmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

public class CornerOne extends AppCompatActivity {
    private List<NewsAlbum> albumList;
    ImageButton HomeButton;
    private NewsAdapter adapter;
    private DatabaseReference myRef;
    private LinearLayoutManager mLay;
    /**
     * Child key of the entry under heartersCorner. It is set in onCreate and reused in onDestroy
     * to detach the listener from the same path.
     */
    private String key=null;
    /**
     * Both fields are kept so onDestroy can undo the registrations made in onCreate.
     */
    private ValueEventListener entryListener;
    private FirebaseRecyclerAdapter<CornerOneAlbum, MyViewHolder> imagesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.corner_one);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar254);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final TextView Title=(TextView) findViewById(R.id.title);
        final TextView Author=(TextView) findViewById(R.id.auth);

        ImageView view = (ImageView) findViewById(R.id.image);

        final TextView Date=(TextView) findViewById(R.id.author);
        final TextView Article=(TextView) findViewById(R.id.article);
        final TextView Organ=(TextView) findViewById(R.id.org);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);



        // The list is horizontal and reversed, so the first image is drawn at the right end of the
        // row.
        mLay=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        mLay.setStackFromEnd(true);
        recyclerView.setLayoutManager(mLay);

        myRef= FirebaseDatabase.getInstance().getReference().child("heartersCorner");



        // The launching intent must carry extras with a "key" string. Without extras, getExtras()
        // returns null and this line throws.
        key= getIntent().getExtras().getString("key");
          // Each child under Images is mapped to a CornerOneAlbum, and each row shows the image
          // named by its img value.
          FirebaseRecyclerAdapter<CornerOneAlbum,MyViewHolder> adapter=new FirebaseRecyclerAdapter<CornerOneAlbum, MyViewHolder>(CornerOneAlbum.class,
                  R.layout.corneronecard,MyViewHolder.class,myRef.child(key).child("Images")) {
               @Override
               protected void populateViewHolder(final MyViewHolder viewHolder, final CornerOneAlbum model, int position) {
                   viewHolder.setImg(model.getimg());
               }
           };

           imagesAdapter = adapter;
           recyclerView.setItemAnimator( new DefaultItemAnimator());
           recyclerView.setAdapter( adapter );



         HomeButton=(ImageButton) findViewById(R.id.btnHome);
         // Opens Home and finishes this screen, so it is not left on the back stack.
         HomeButton.setOnClickListener( new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent i = new Intent(CornerOne.this, Home.class);
                 startActivity(i);
                 finish();

             }
         } );


        // "da" holds the creation time in seconds since the epoch
        int createdDate = getIntent().getExtras().getInt("da");
        // Whole seconds now, cast to int to match the int "da" value. toSecond is the entry's age
        // in seconds.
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
        // Picks the largest unit the age reaches, divides by it with integer division and adds "s"
        // when the result is above one. Example: an age of 90000 s is past DAY (86400) but under
        // WEEK, so 90000 / 86400 = 1 and the text is "1 day ago".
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
        Date.setText(timeAgo + " " + ext + " ago");


        // The listener stays attached until onDestroy and rewrites the four text views whenever the
        // entry changes. A missing child gives null, which is passed straight to setText.
        myRef.child(key).addValueEventListener(entryListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String ptitle=(String) dataSnapshot.child("Title").getValue();
                String pauthor=(String) dataSnapshot.child("Author").getValue();
                String pdetails=(String) dataSnapshot.child("Details").getValue();
                String porg=(String) dataSnapshot.child("Organization").getValue();

                Title.setText(ptitle);
                Author.setText(pauthor);
                Article.setText(pdetails);
                Organ.setText(porg);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


    }
    /**
     * Handles the toolbar up arrow by running the back action and finishing this screen. Returning
     * true marks the event as handled.
     */
    public boolean onSupportNavigateUp(){
        onBackPressed();
        finish();
        return true;
    }
    /**
     * Detaches the entry listener and stops the image adapter listening to the database, so
     * neither one updates views after the screen is gone.
     */
    public void onDestroy(){
        super.onDestroy();
        myRef.child(key).removeEventListener(entryListener);
        imagesAdapter.cleanup();
    }
    /**
     * Row holder for the image list. FirebaseRecyclerAdapter creates it through its View
     * constructor, given by MyViewHolder.class.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
       ImageView Img;


        View mView;
        public MyViewHolder(View itemView) {

            super(itemView);
            mView=itemView;

            Img=(ImageView) itemView.findViewById(R.id.imag);




        }

        /**
         * Loads img into the row's image view with Glide and shows a tenth-size thumbnail while
         * the full image loads.
         */
        public void setImg(String img) {
            Glide.with(mView.getContext()).load(img).thumbnail(0.1f)
                    .apply(new RequestOptions().centerCrop().dontTransform())
                    .into(Img);
        }



    }
}
