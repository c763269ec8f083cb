/*
 * Shows the calendar events stored for one day under calendar, keyed as yyyyMMdd. It starts with
 * today and switches whenever the user picks another day in the CalendarView. For the shown day, a
 * value listener shows or hides the no-events text and a FirebaseRecyclerAdapter lists each event.
 * Both are held in fields (dateRef, dateListener, dayAdapter), so a date change and onDestroy can
 * detach the current pair before anything new attaches.
 */
package lux.shsadcmobile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Calendar extends AppCompatActivity {
    public CalendarView calendar;
    public String date;

    public String z;

    public TextView event;

    public String mon;
    public String da;
    public TextView desc;
    private List<NewsAlbum> albumList;
    /**
     * myRef points at the calendar node, and dateRef is the child for the day currently shown.
     */
    private DatabaseReference myRef, dateRef;
    private ValueEventListener dateListener;
    /**
     * The adapter currently attached to the list. It is replaced on every date change, and the old
     * one is cleaned up first.
     */
    private FirebaseRecyclerAdapter<CalendarAlbum, MyViewHolder> dayAdapter;
    private ImageView offline;
    private NewsAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLay;

    TextView textView1;
    ProgressDialog loading;
    private Button button;
    private ImageButton buttonGet;
    public TextView full;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar9);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final CalendarView calendar = (CalendarView) findViewById(R.id.calendarView);
        event = (TextView) findViewById(R.id.events);
        full=(TextView) findViewById(R.id.full);

        // The first day number shown comes from this formatter in two-digit form, such as 05.
        // Later day picks show it unpadded, such as 5.
        DateFormat dateFormatter = new SimpleDateFormat("dd");
        dateFormatter.setLenient(false);
        Date today = new Date();
        String s = dateFormatter.format(today);
        event.setText(s);
        // Uses the same yyyyMMdd form that a day pick builds, so today and picked days reach nodes
        // named the same way.
        final DateFormat keyFormatter = new SimpleDateFormat("yyyyMMdd");
        keyFormatter.setLenient(false);
        date = keyFormatter.format(today);
        DateFormat weekdayFormatter = new SimpleDateFormat("EEE");
        weekdayFormatter.setLenient(false);
        String weekday = weekdayFormatter.format(today);
        full.setText(weekday);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        offline = (ImageView) findViewById(R.id.imageView9);
        myRef = FirebaseDatabase.getInstance().getReference().child("calendar");
        albumList = new ArrayList<>();
        adapter = new NewsAdapter(this, albumList);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        // This layout manager replaces the one set above. It is reversed and stacks from the end,
        // so the last event under the day appears at the top.
        mLay = new LinearLayoutManager(this);
        mLay.setStackFromEnd(true);
        mLay.setReverseLayout(true);
        recyclerView.setLayoutManager(mLay);
        dateRef = myRef.child(date);
        // Shows the un text only when the day has no events. The listener is kept in dateListener
        // so it can be removed later.
        dateRef.addValueEventListener(dateListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                int eventCount = (int) dataSnapshot.getChildrenCount();

                TextView un = (TextView) findViewById(R.id.un);
                if (eventCount == 0) {
                    un.setVisibility(View.VISIBLE);
                } else {

                    un.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // This local variable hides the NewsAdapter field inside onCreate. dayAdapter keeps the
        // reference that cleanup needs.
        final FirebaseRecyclerAdapter<CalendarAlbum, MyViewHolder> adapter =
                new FirebaseRecyclerAdapter<CalendarAlbum, MyViewHolder>(CalendarAlbum.class, R.layout.cal_item, MyViewHolder.class, myRef.child(date)) {
                    @Override
                    protected void populateViewHolder(MyViewHolder viewHolder, CalendarAlbum model, int position) {
                        viewHolder.setEvent(model.getEvent());
                    }
                };
        dayAdapter = adapter;
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                String dayNum = dayOfMonth + "";
                event.setText(dayNum);

                // Pads month and day to two digits so the key matches yyyyMMdd. Month index 2 and
                // day 5 become 03 and 05 after the year.
                if ((month + 1) < 10)
                    mon = "0" + (month + 1);
                else {
                    mon = "" + (month + 1);
                }
                if (dayOfMonth < 10)
                    da = "0" + dayOfMonth;
                else {
                    da = "" + dayOfMonth;
                }

                date = year + mon + da;
                // The previous date's listener and adapter stop, so only this date sets the view.
                dateRef.removeEventListener(dateListener);
                dayAdapter.cleanup();
                dateRef = myRef.child(date);
                // Takes the same shape as the first listener, but it watches the newly picked
                // day's node.
                dateRef.addValueEventListener(dateListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        int eventCount = (int) dataSnapshot.getChildrenCount();

                        TextView un = (TextView) findViewById(R.id.un);
                        if (eventCount == 0) {
                            un.setVisibility(View.VISIBLE);
                        } else {

                            un.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

                // Each pick builds a fresh adapter on the new day's node and swaps it into the
                // list, which rebinds every row.
                FirebaseRecyclerAdapter<CalendarAlbum, MyViewHolder> adapter =
                        new FirebaseRecyclerAdapter<CalendarAlbum, MyViewHolder>(CalendarAlbum.class, R.layout.cal_item, MyViewHolder.class, myRef.child(date)) {
                            @Override
                            protected void populateViewHolder(MyViewHolder viewHolder, CalendarAlbum model, int position) {
                                viewHolder.setEvent(model.getEvent());
                            }
                        };
                dayAdapter = adapter;
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches whichever day's listener and adapter are current at that moment.
        dateRef.removeEventListener(dateListener);
        dayAdapter.cleanup();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View mView;
        public TextView titl;
        /**
         * FirebaseRecyclerAdapter creates this holder from a cal_item view, and titl is that row's
         * event text.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            titl = (TextView) itemView.findViewById(R.id.vent);
        }
        public void setEvent(String event){
            titl.setText(event);
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back and closes this screen.
        onBackPressed();
        return true;
    }
}
