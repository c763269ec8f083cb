/*
 * Shows one news entry in full, using only the values News put into the launching intent rather
 * than reading the database again. onCreate copies title, author and article text into the views,
 * turns the creation time into a relative label with the same unit buckets as the list cards, and
 * loads the image through Glide. The toolbar up arrow and a home button both leave the screen; the
 * home button opens Home and finishes this activity.
 */
package lux.shsadcmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class NewsOne extends AppCompatActivity{

    private DatabaseReference myRef;
    private String key = null;
    ImageButton HomeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_one);

        Toolbar toolbar = findViewById(R.id.toolbar254);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final TextView Title = findViewById(R.id.title);
        final TextView Author = findViewById(R.id.author);
        final ImageView Image = findViewById(R.id.image);
        final TextView Date = findViewById(R.id.dat);
        final TextView Article = findViewById(R.id.article);

        HomeButton = findViewById(R.id.btnHome);
        HomeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // Calling finish after startActivity removes this screen from the back stack, so
                // pressing back from Home does not return here.
                Intent i = new Intent(NewsOne.this, Home.class);
                startActivity(i);
                finish();

            }

        });

        myRef = FirebaseDatabase.getInstance().getReference().child("news");

        // getExtras is null when no extras were sent, so this screen must be started the way News
        // starts it, with every extra set.
        key = getIntent().getExtras().getString("key");

        String img = getIntent().getExtras().getString("img");
        String det = getIntent().getExtras().getString("det");
        String auth = getIntent().getExtras().getString("auth");
        String tit = getIntent().getExtras().getString("tit");
        // Read as an int to match how News puts it. A missing da gives 0, which the arithmetic
        // below treats as the epoch start and so lands in the months branch.
        int da = getIntent().getExtras().getInt("da");

        Title.setText(tit);
        Author.setText(auth);
        Article.setText(det);

        long unixTime = System.currentTimeMillis() / 1000;
        int now = (int)unixTime;

        final int minute = 60;
        final int hour = 60 * minute;
        final int day = 24 * hour;
        final int week = 7 * day;
        final int month = 30 * day;
        String timeStr = null;
        // Same bucketing as the card's setdate. For example, a da 172,800 seconds in the past is
        // over a day but under a week, so 172800 / 86400 = 2 and the label reads "2 days ago".
        int duration = now - da;
        String format = null;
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

        Date.setText(timeStr);

        // Unlike the card, this requests no thumbnail pass and no fitCenter; the URL comes from
        // the img extra.
        Glide.with(this)
                .load(img)
                .apply( new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontTransform())
                .into(Image);

    }

    @Override
    public boolean onSupportNavigateUp(){

        // Treats up as back, then returns true to mark the press handled.
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public void onDestroy(){

        super.onDestroy();


    }

}
