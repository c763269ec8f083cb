/*
 * Shows one photo album: a grid of thumbnails read live from the Firebase path
 * gallery/<key>/Photos, plus a popup viewer that opens on a tap. The album key and an upload
 * timestamp arrive as intent extras. The timestamp becomes an "N units ago" label, and a listener
 * on the album node fills in the title and photographer. Tapping a thumbnail records its adapter
 * position, key and file name in shared fields, which the viewer's swipe, share and save handlers
 * then read and update. Swipes step through the adapter's items within the live photo count, and
 * onDestroy detaches every long-lived listener and the adapter.
 */
package lux.shsadcmobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class GalleryOne extends AppCompatActivity {
    private static int mWidth,mHeight;
    private List<NewsAlbum> albumList;
    private ImageView offline;
    private int context;

    private NewsAdapter adapter;
    private GridLayoutManager mLay;
    private RecyclerView recyclerView;
    public String key_back,z;
    /**
     * Album key taken from the launching intent; it selects the node gallery/<key> that every
     * album query below reads.
     */
    private String key = null;
    /**
     * Points at the database root only briefly; after onCreate it holds gallery/<key>, and the
     * removals in onDestroy depend on that.
     */
    private DatabaseReference myRef;
    private ImageButton buttonGet,save;
    public ImageButton HomeButton;
    public ImageView loadImg;
    private Button button;
    public static TouchImageView mode;
    public String key_next;
    public String key_name;
    public String filename;
    public String pimg;
    /**
     * Child count of the album's Photos node, refreshed by photosListener. onSwipeLeft treats it
     * as the exclusive upper bound, so it stays 0 until the first snapshot arrives and left swipes
     * are undone until then.
     */
    public int count;
    public String post_key;
    public ConstraintLayout pop;
    public float OriginalX;
    public float OriginalY;
    /**
     * Adapter position of the photo shown in the popup; a tap sets it and each swipe moves it by
     * one, reverting any step that would leave 0..count-1.
     */
    public int positionPublic;
    public float FinalX;
    public float FinalY;
    public int createdDate;
    CardView sq;
    public TouchImageView mage;
    public ImageButton share,exit;
    TextView textView1;
    ProgressDialog loading;
    /**
     * Held so onDestroy can remove these same listener objects; Firebase detaches a listener only
     * when given the instance that was added.
     */
    private ValueEventListener galleryListener, albumListener, photosListener;
    private FirebaseRecyclerAdapter<GalleryOneAlbum, MyViewHolder> photosAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_one);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar332);
        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        TextView titles = (TextView) findViewById(R.id.titles);
        TextView auth = (TextView) findViewById(R.id.auth);
        TextView org = (TextView) findViewById(R.id.org);
        ImageView view = (ImageView) findViewById(R.id.viewer);
        this.mage = (TouchImageView) findViewById(R.id.viewer);
        ImageView ivtouch = (ImageView) findViewById(R.id.image);
        pop = (ConstraintLayout) findViewById(R.id.popup);
        final Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slideup);
        final Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slidedown);
        loadImg = (ImageView) findViewById(R.id.load);
        save = (ImageButton) findViewById(R.id.save);
        exit = (ImageButton) findViewById(R.id.exit);
        share = (ImageButton) findViewById(R.id.share);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.setVisibility(View.INVISIBLE);
                pop.startAnimation(slideDown);
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sq = (CardView) findViewById(R.id.square1);
        HomeButton = (ImageButton) findViewById(R.id.btnHome);
        HomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Home and finishes this screen so that back does not return here.
                Intent i = new Intent(GalleryOne.this, Home.class);
                startActivity(i);
                finish();
            }});
        int d = 0;
        String unit;
        // Requires the launching intent to carry extras: a String "key" and an int "da", the
        // latter compared with seconds since the epoch.
        key = getIntent().getExtras().getString("key");
        int da = getIntent().getExtras().getInt("da");
        long currentDateTime = System.currentTimeMillis();
        // Seconds since the epoch, truncated to int to match the unit of da.
        int now = (int)(currentDateTime/1000);
        int diff = now - da;

        // Picks the largest unit whose threshold diff has reached and divides with truncation,
        // using the singular form when d is 1 or less. For example, diff 7200 falls under 86400
        // and gives d = 2, "2 hours ago", while diff 119 gives "1 minute ago". A da later than now
        // gives a negative diff, which lands in this first branch.
        if(diff<60)
        {
            d = diff;
            if(d>1)
                unit = "seconds";
            else
                unit="second";
        }
        else if(diff<3600)
        {
            d = diff/60;
            if(d>1)
                unit = "minutes";
            else
                unit="minute";
        }
        else if(diff<86400)
        {
            d = diff/3600;
            if(d>1)
                unit = "hours";
            else
                unit="hour";
        }
        else if(diff<604800)
        {
            d = diff/86400;
            if(d>1)
                unit = "days";
            else
                unit="day";
        }
        else if(diff<2592000)
        {
            d = diff/604800;
            if(d>1)
                unit = "weeks";
            else
                unit="week";
        }
        else
        {
            // Months count as 30 days here: diff 5184000 gives d = 2, "2 months". Everything from
            // 30 days up lands in this branch, so spans of years are also shown in months.
            d = diff/2592000;
            if(d>1)
                unit = "months";
            else
                unit="month";
        }
        auth.setText(d+" "+unit+" ago");

        myRef = FirebaseDatabase.getInstance().getReference();
        // Only the empty case is handled: when gallery has no children, it dismisses the progress
        // dialog if one exists and shows a toast. Non-empty snapshots do nothing.
        myRef.child("gallery").addValueEventListener(galleryListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                int e = (int) dataSnapshot.getChildrenCount();
                if(e==0)
                {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Gallery Empty.", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // From here on, myRef means this album's node, so the listeners, adapter and click
        // handlers below all read under gallery/<key>.
        myRef = FirebaseDatabase.getInstance().getReference().child("gallery").child(key);
        // Fires on every change to the album node and refreshes the title and photographer labels
        // from albumTitle and Photographer.
        myRef.addValueEventListener(albumListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String ptitle = (String) dataSnapshot.child("albumTitle").getValue();
                String pauthor = (String) dataSnapshot.child("Photographer").getValue();

                titles.setText(ptitle);
                org.setText(pauthor);


            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen rows bound, so scrolling back to them does not rebind them.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Three thumbnails per row.
        mLay = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLay);
        // Keeps count equal to the number of photos, so the swipe bounds follow additions and
        // deletions while the screen is open.
        myRef.child("Photos").addValueEventListener(photosListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                count = (int) dataSnapshot.getChildrenCount();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // Binds each child of Photos to a gallerycard row, mapping each snapshot to
        // GalleryOneAlbum and building MyViewHolder from its class. Rows follow database changes
        // while the adapter listens.
        FirebaseRecyclerAdapter<GalleryOneAlbum, MyViewHolder> adapter = new FirebaseRecyclerAdapter<GalleryOneAlbum, MyViewHolder>(
                GalleryOneAlbum.class,
                R.layout.gallerycard,
                MyViewHolder.class,
                myRef.child("Photos")

        ) {
            // Called as each row is bound, with that row's adapter position, which the click
            // handler below captures.
            @Override
            protected void populateViewHolder(MyViewHolder viewHolder, final GalleryOneAlbum model, final int position) {
                viewHolder.setThumbnail(model.getImg());
                viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Uses the position from bind time to look up the row's database key,
                        // which becomes key_name for naming saved files.
                        post_key = getRef(position).getKey();

                        key_name = post_key;
                        // filename comes with the tapped photo, so that save can use it at once.
                        filename = model.getFile_name();

                        // A one-time read confirms filename from the database.
                        myRef.child("Photos").child(post_key).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                filename = (String) dataSnapshot.child("file_name").getValue();
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });
                        pimg = model.getImg();

                        // Lets later swipes step onward from the tapped photo.
                        positionPublic = position;

                        // Loads the full image into the viewer. It shows a 10% scale version
                        // first, the load drawable while pending and the error drawable on
                        // failure; DiskCacheStrategy.ALL caches both source and decoded data on
                        // disk.
                        Glide.with(GalleryOne.this).
                                load(pimg).thumbnail(.1f).apply(new RequestOptions().fitCenter().placeholder(R.drawable.load).
                                error(R.drawable.error).diskCacheStrategy(DiskCacheStrategy.ALL)).into(mage);
                        pop.setVisibility(View.VISIBLE);
                        mage.setVisibility(View.VISIBLE);
                        pop.startAnimation(slideUp);
                    }
                });
                // Each bind also installs the popup's share, swipe and save handlers, replacing
                // the previous ones. They read only shared fields and adapter methods, so every
                // row's copy behaves alike.
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Share renders whatever the viewer currently draws into its drawing cache
                        // and writes it as PNG to test.png at the external storage root,
                        // overwriting the previous share. It then offers the file through an
                        // ACTION_SEND chooser; an IOException shows an Error toast.
                        mage.buildDrawingCache();
                        Bitmap bmap = mage.getDrawingCache();

                        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                        File file = new File(extStorageDirectory, "test.png");

                        try {

                            file.createNewFile();
                            OutputStream out = new FileOutputStream(file);
                            // PNG is lossless, so the quality value 100 is ignored.
                            bmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                            out.close();
                            Intent intent = new Intent(android.content.Intent.ACTION_SEND);

                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                            intent.setType("image/*");
                            startActivity(Intent.createChooser(intent, "Share Image Via..."));
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Swipes on the viewer step through the adapter's items. The key and file name
                // come from the adapter at once, and the image URL comes from a one-time read of
                // that photo's node.
                mage.setOnTouchListener(new OnSwipeTouchListener(GalleryOne.this) {

                    public void onSwipeRight() {
                        // Steps back, undoing the step if it would pass the first item: at 0 the
                        // position becomes -1, fails the check, and returns to 0.
                        positionPublic = positionPublic-1;
                        if(positionPublic>-1) {
                            key_next = getRef(positionPublic).getKey();

                            key_name = key_next;
                            filename = getItem(positionPublic).getFile_name();
                            // One read per swipe, so a later change cannot bring back this photo.
                            myRef.child("Photos").child(key_next).addListenerForSingleValueEvent(new ValueEventListener() {

                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    String img = (String) dataSnapshot.child("img").getValue();
                                    filename = (String) dataSnapshot.child("file_name").getValue();

                                    Glide.with(GalleryOne.this).
                                            load(img).thumbnail(.1f).apply(new RequestOptions().fitCenter().placeholder(R.drawable.load).
                                            error(R.drawable.error).diskCacheStrategy(DiskCacheStrategy.ALL)).into(mage);
                                    // Enables the viewer's drawing cache so share can read the
                                    // swiped-to image from it.
                                    mage.setDrawingCacheEnabled(true);

                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            });
                        }
                        else{
                            positionPublic = positionPublic +1;
                        }
                    }
                    public void onSwipeLeft() {
                        positionPublic = positionPublic+1;
                        // Steps forward up to count - 1: with count 5 and position 4, the step to
                        // 5 fails and is undone.
                        if(positionPublic<count) {
                            key_next = getRef(positionPublic).getKey();

                            key_name = key_next;
                            filename = getItem(positionPublic).getFile_name();
                            myRef.child("Photos").child(key_next).addListenerForSingleValueEvent(new ValueEventListener() {

                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    String img = (String) dataSnapshot.child("img").getValue();
                                    filename = (String) dataSnapshot.child("file_name").getValue();

                                    Glide.with(GalleryOne.this).
                                            load(img).thumbnail(.1f).apply(new RequestOptions().fitCenter().placeholder(R.drawable.load).
                                            error(R.drawable.error).diskCacheStrategy(DiskCacheStrategy.ALL)).into(mage);
                                    mage.setDrawingCacheEnabled(true);

                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            });
                        }
                        else {
                            positionPublic = positionPublic-1;
                        }
                    }
                    // Swiping down closes the popup the same way the exit button does.
                    public void onSwipeBottom() {
                        pop.setVisibility(View.INVISIBLE);
                        pop.startAnimation(slideDown);
                    }
                });

                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // filename, set by the last tap or swipe, names the object under
                        // "galleryMainImages".
                        final StorageReference photoRef = FirebaseStorage.getInstance().getReferenceFromUrl("gs://YOUR_PROJECT_ID.appspot.com").child("galleryMainImages").child(filename);
                        // Downloads into a Campus Gallery folder at the external storage root,
                        // creating it and any missing parents first.
                        File rootPath = new File(Environment.getExternalStorageDirectory(), "Campus Gallery");
                        if(!rootPath.exists()) {
                            rootPath.mkdirs();
                        }
                        // The local name is key_name with every -, +, ., ^, : and , removed, then
                        // reversed, plus .jpg. For example, key -Ab1:c becomes Ab1c and then
                        // c1bA.jpg. key_name must therefore already be set by a tap or swipe.
                        final String letNum = key_name.replaceAll("[-+.^:,]","");
                        String reverse = new StringBuilder(letNum).reverse().toString();
                        final String newname = reverse + ".jpg";
                        final File localFile = new File(rootPath, newname);
                        // The download runs asynchronously; its outcome is reported only through a
                        // toast.
                        photoRef.getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                            @Override
                            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                // Asks the media scanner to index the new file so that other
                                // gallery apps can list it.
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri contentUri = Uri.fromFile(localFile);
                                mediaScanIntent.setData(contentUri);
                                sendBroadcast(mediaScanIntent);
                                Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_SHORT).show();
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception exception) {
                                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }});
            }
        };
        // Kept in a field so onDestroy can call cleanup() on it.
        photosAdapter = adapter;
        recyclerView.setAdapter(adapter);
        // Tapping the viewer toggles share, save and exit together, using exit's visibility as the
        // state.
        mage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(exit.getVisibility()==View.VISIBLE)
                {
                    share.setVisibility(View.INVISIBLE);
                    save.setVisibility(View.INVISIBLE);
                    exit.setVisibility(View.INVISIBLE);
                }
                else
                {
                    share.setVisibility(View.VISIBLE);
                    save.setVisibility(View.VISIBLE);
                    exit.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Runs the default back handling, then finish(), closing this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

/**
 * Row holder for the grid. FirebaseRecyclerAdapter builds it from MyViewHolder.class, so it is
 * static and keeps a public constructor that takes a View.
 */
public static class MyViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnai;
    View mView;


    public MyViewHolder(View itemView) {
        super(itemView);
        mView = itemView;

        thumbnai = (ImageView) itemView.findViewById(R.id.image);


    }

    /**
     * Loads a thumbnail URL into the row's image with a 10% preview. dontTransform, applied last,
     * clears the transformations set before it, including fitCenter.
     */
    public void setThumbnail(String GalleryOneImage) {
        Glide.with(mView.getContext()).
                load(GalleryOneImage).thumbnail(.1f).apply(new RequestOptions().fitCenter().
                diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontTransform()).into(thumbnai);
    }
}

    /**
     * Up navigation: finishes this screen through the back handling, opens the Gallery screen and
     * returns true to mark the event handled.
     */
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        startActivity(new Intent(GalleryOne.this, Gallery.class));
        finish();
        return true;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Uses a fresh reference because myRef no longer points at the root. The single-value
        // reads need no removal, since they detach after one event.
        FirebaseDatabase.getInstance().getReference().child("gallery").removeEventListener(galleryListener);
        myRef.removeEventListener(albumListener);
        myRef.child("Photos").removeEventListener(photosListener);
        // Stops the adapter listening on Photos.
        photosAdapter.cleanup();
    }

}
