/*
 * Shows a building map and a one-column list of entries for the building named by the 'title'
 * extra of the launching intent, one floor at a time. Five floor buttons each pair with a bar
 * image, and the visible bar is the only record of the selected floor. A click shows its own bar,
 * hides the other four, disables its own button, empties the shared list and calls prepareAlbums.
 * prepareAlbums reads the bars in order to pick the floor, appends that floor's entries to the
 * list the adapter holds and notifies the adapter. A home button opens Home and closes this
 * screen.
 */
package lux.shsadcmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MapOne extends AppCompatActivity {

    /**
     * Visibility of these bars is the selected-floor state read by prepareAlbums; after any floor
     * click exactly one is visible.
     */
    ImageView firstBar, secondBar, thirdBar, fourthBar, fifthBar;
    /**
     * Floor selectors, in the same order as the bars; the selected one is made unclickable, so
     * tapping it again does not rebuild the same list.
     */
    ImageButton one, two, three, four, five;
    /**
     * The adapter is given this same list instance, so it must be changed in place (clear and
     * add), never reassigned, for the adapter to see the change.
     */
    private List<Album> albumList;
    EditText editText;
    ListView listView;
    public RecyclerView recyclerView;
    ArrayList<String> listItems;
    /**
     * Picks the branch in prepareAlbums by exact match; it is read once in onCreate.
     */
    public String title;
    /**
     * Filled only by the GRADE SCHOOL branch and rebuilt on every call there.
     */
    public String[] onefloor, twofloor, threefloor, fourfloor, fivefloor;
    private MapOneAdapter adapter;
    String[] items;
    int length;
    TextView details;
    /**
     * Cast to TouchImageView from the layout; prepareAlbums sets its picture.
     */
    public TouchImageView mapImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.map_one);
        // The toolbar becomes the action bar, and enabling the up arrow routes its tap to
        // onSupportNavigateUp.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar254);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Buttons and bars must be found before prepareAlbums runs at the end of setup, since it
        // reads bar visibility.
        one = findViewById(R.id.first);
        two = findViewById(R.id.second);
        three = findViewById(R.id.third);
        four = findViewById(R.id.fourth);
        five = findViewById(R.id.fifth);
        firstBar = findViewById(R.id.barone);
        secondBar = findViewById(R.id.bartwo);
        thirdBar = findViewById(R.id.barthree);
        fourthBar = findViewById(R.id.barfour);
        fifthBar = findViewById(R.id.barfive);

        // Requires the launching intent to carry extras, since getExtras returns null otherwise
        // and this line throws; a missing 'title' key leaves title null, and the switch in
        // prepareAlbums then throws NullPointerException.
        title = getIntent().getExtras().getString("title");

        mapImage = (TouchImageView) findViewById(R.id.img);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        // The list is created before the adapter so both share the one instance; a
        // GridLayoutManager with span count 1 lays items out in a single column.
        albumList = new ArrayList<>();
        adapter = new MapOneAdapter(this, albumList);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The first fill uses whatever bar visibility the layout declares, since no button has
        // been clicked yet; if no bar starts visible, nothing is added for any title.
        prepareAlbums();

        // Order matters: the list is cleared first because prepareAlbums only appends, and the
        // bars are set before the call because it reads them, so after this click it takes the
        // first-bar branch.
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                albumList.clear();
                firstBar.setVisibility(View.VISIBLE);
                secondBar.setVisibility(View.INVISIBLE);
                thirdBar.setVisibility(View.INVISIBLE);
                fourthBar.setVisibility(View.INVISIBLE);
                fifthBar.setVisibility(View.INVISIBLE);
                one.setClickable(false);
                two.setClickable(true);
                three.setClickable(true);
                four.setClickable(true);
                five.setClickable(true);
                prepareAlbums();
            }
        });

        // Same steps as the first listener, with the second bar shown and the second button
        // disabled; the three listeners below differ only in which index is chosen.
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                albumList.clear();
                firstBar.setVisibility(View.INVISIBLE);
                secondBar.setVisibility(View.VISIBLE);
                thirdBar.setVisibility(View.INVISIBLE);
                fourthBar.setVisibility(View.INVISIBLE);
                fifthBar.setVisibility(View.INVISIBLE);
                one.setClickable(true);
                two.setClickable(false);
                three.setClickable(true);
                four.setClickable(true);
                five.setClickable(true);
                prepareAlbums();
            }
        });

        // Third floor: shows only thirdBar, which prepareAlbums checks after the first two bars.
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                albumList.clear();
                firstBar.setVisibility(View.INVISIBLE);
                secondBar.setVisibility(View.INVISIBLE);
                thirdBar.setVisibility(View.VISIBLE);
                fourthBar.setVisibility(View.INVISIBLE);
                fifthBar.setVisibility(View.INVISIBLE);
                one.setClickable(true);
                two.setClickable(true);
                three.setClickable(false);
                four.setClickable(true);
                five.setClickable(true);
                prepareAlbums();
            }
        });

        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                albumList.clear();
                firstBar.setVisibility(View.INVISIBLE);
                secondBar.setVisibility(View.INVISIBLE);
                thirdBar.setVisibility(View.INVISIBLE);
                fourthBar.setVisibility(View.VISIBLE);
                fifthBar.setVisibility(View.INVISIBLE);
                one.setClickable(true);
                two.setClickable(true);
                three.setClickable(true);
                four.setClickable(false);
                five.setClickable(true);
                prepareAlbums();
            }
        });

        // Fifth floor: fifthBar is the last bar tested, so it is reached only because the four
        // before it were just hidden.
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                albumList.clear();
                firstBar.setVisibility(View.INVISIBLE);
                secondBar.setVisibility(View.INVISIBLE);
                thirdBar.setVisibility(View.INVISIBLE);
                fourthBar.setVisibility(View.INVISIBLE);
                fifthBar.setVisibility(View.VISIBLE);
                one.setClickable(true);
                two.setClickable(true);
                three.setClickable(true);
                four.setClickable(true);
                five.setClickable(false);
                prepareAlbums();
            }
        });

        ImageButton HomeButton = findViewById(R.id.btnHome);
        HomeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts Home and then finishes, so pressing back from Home does not return to
                // this map.
                Intent i = new Intent(MapOne.this, Home.class);
                startActivity(i);
                finish();


            }
        });

    }

    /**
     * Appends the entries for the current title and floor (six, or four for the grade school),
     * then notifies the adapter. It assumes
     * albumList was cleared by the caller or is still empty. Bars are tested in order from first
     * to fifth, and the first visible one wins. Only the first two floors set the map image; the
     * others keep whatever image was shown before.
     */
    public void prepareAlbums() {

        // In the high-school branches only a1 depends on the floor; a2 to a6 are the same five
        // entries on every floor.
        Album a1, a2, a3, a4, a5, a6;
        // A String switch compares with equals, so case and spacing must match a label exactly.
        switch (title) {
            case "SENIOR HIGH SCHOOL":
                // With no bar visible none of these branches runs, so nothing is added and the
                // adapter is not notified.
                if (firstBar.getVisibility() == View.VISIBLE) {
                    mapImage.setImageResource(R.drawable.mapshs);
                    // The second call replaces the image set by the first, so the drawable passed
                    // here is what shows.
                    mapImage.setImageDrawable(getResources().getDrawable(R.drawable.mapshs));

                    a1 = new Album("1 - Senior High Clinic");
                    albumList.add(a1);

                    a2 = new Album("2 - VISION and MISSION");
                    albumList.add(a2);

                    a3 = new Album("3 - CORE VALUES");
                    albumList.add(a3);

                    a4 = new Album("4 - SCHOOL SEAL");
                    albumList.add(a4);

                    a5 = new Album("5 - HEARTER'S CREED");
                    albumList.add(a5);

                    a6 = new Album("6 - SCHOOL HYMN");
                    albumList.add(a6);

                    // Notifies once, after all six adds, so the list redraws with the whole floor.
                    adapter.notifyDataSetChanged();

                } else if (secondBar.getVisibility() == View.VISIBLE) {
                    mapImage.setImageResource(R.drawable.mapjhs);
                    mapImage.setImageDrawable(getResources().getDrawable(R.drawable.mapjhs));

                    a1 = new Album("1 - Senior High DOSS");
                    albumList.add(a1);

                    a2 = new Album("2 - VISION and MISSION");
                    albumList.add(a2);

                    a3 = new Album("3 - CORE VALUES");
                    albumList.add(a3);

                    a4 = new Album("4 - SCHOOL SEAL");
                    albumList.add(a4);

                    a5 = new Album("5 - HEARTER'S CREED");
                    albumList.add(a5);

                    a6 = new Album("6 - SCHOOL HYMN");
                    albumList.add(a6);

                    adapter.notifyDataSetChanged();

                } else if (thirdBar.getVisibility() == View.VISIBLE) {
                    // From the third floor on no image call is made, so going from floor two to
                    // floor three, for example, keeps mapjhs on screen.
                    a1 = new Album("1 - Senior High Faculty");
                    albumList.add(a1);

                    a2 = new Album("2 - VISION and MISSION");
                    albumList.add(a2);

                    a3 = new Album("3 - CORE VALUES");
                    albumList.add(a3);

                    a4 = new Album("4 - SCHOOL SEAL");
                    albumList.add(a4);

                    a5 = new Album("5 - HEARTER'S CREED");
                    albumList.add(a5);

                    a6 = new Album("6 - SCHOOL HYMN");
                    albumList.add(a6);

                    adapter.notifyDataSetChanged();

                } else if (fourthBar.getVisibility() == View.VISIBLE) {
                    a1 = new Album("1 - Senior High ICT Laboratory");
                    albumList.add(a1);

                    a2 = new Album("2 - VISION and MISSION");
                    albumList.add(a2);

                    a3 = new Album("3 - CORE VALUES");
                    albumList.add(a3);

                    a4 = new Album("4 - SCHOOL SEAL");
                    albumList.add(a4);

                    a5 = new Album("5 - HEARTER'S CREED");
                    albumList.add(a5);

                    a6 = new Album("6 - SCHOOL HYMN");
                    albumList.add(a6);

                    adapter.notifyDataSetChanged();

                } else if (fifthBar.getVisibility() == View.VISIBLE) {
                    a1 = new Album("1 - Senior High Physics Lab");
                    albumList.add(a1);

                    a2 = new Album("2 - VISION and MISSION");
                    albumList.add(a2);

                    a3 = new Album("3 - CORE VALUES");
                    albumList.add(a3);

                    a4 = new Album("4 - SCHOOL SEAL");
                    albumList.add(a4);

                    a5 = new Album("5 - HEARTER'S CREED");
                    albumList.add(a5);

                    a6 = new Album("6 - SCHOOL HYMN");
                    albumList.add(a6);

                    adapter.notifyDataSetChanged();
                }
                // The break keeps execution out of the junior-high branch.
                break;
            case "JUNIOR HIGH SCHOOL":
                // Same structure as the senior-high branch with 'Junior High' in the first entry;
                // the first floor also uses mapshs.
                if (firstBar.getVisibility() == View.VISIBLE) {
                    mapImage.setImageResource(R.drawable.mapshs);
                    mapImage.setImageDrawable(getResources().getDrawable(R.drawable.mapshs));

                    a1 = new Album("1 - Junior High Clinic");
                    albumList.add(a1);

                    a2 = new Album("2 - VISION and MISSION");
                    albumList.add(a2);

                    a3 = new Album("3 - CORE VALUES");
                    albumList.add(a3);

                    a4 = new Album("4 - SCHOOL SEAL");
                    albumList.add(a4);

                    a5 = new Album("5 - HEARTER'S CREED");
                    albumList.add(a5);

                    a6 = new Album("6 - SCHOOL HYMN");
                    albumList.add(a6);

                    adapter.notifyDataSetChanged();

                } else if (secondBar.getVisibility() == View.VISIBLE) {
                    // The resource set here is replaced by the drawable on the next line, so this
                    // floor ends up showing mapjhs, the same as the senior-high second floor.
                    mapImage.setImageResource(R.drawable.mapshs);
                    mapImage.setImageDrawable(getResources().getDrawable(R.drawable.mapjhs));

                    a1 = new Album("1 - Junior High DOSS");
                    albumList.add(a1);

                    a2 = new Album("2 - VISION and MISSION");
                    albumList.add(a2);

                    a3 = new Album("3 - CORE VALUES");
                    albumList.add(a3);

                    a4 = new Album("4 - SCHOOL SEAL");
                    albumList.add(a4);

                    a5 = new Album("5 - HEARTER'S CREED");
                    albumList.add(a5);

                    a6 = new Album("6 - SCHOOL HYMN");
                    albumList.add(a6);

                    adapter.notifyDataSetChanged();

                } else if (thirdBar.getVisibility() == View.VISIBLE) {
                    a1 = new Album("1 - Junior High Faculty");
                    albumList.add(a1);

                    a2 = new Album("2 - VISION and MISSION");
                    albumList.add(a2);

                    a3 = new Album("3 - CORE VALUES");
                    albumList.add(a3);

                    a4 = new Album("4 - SCHOOL SEAL");
                    albumList.add(a4);

                    a5 = new Album("5 - HEARTER'S CREED");
                    albumList.add(a5);

                    a6 = new Album("6 - SCHOOL HYMN");
                    albumList.add(a6);

                    adapter.notifyDataSetChanged();

                } else if (fourthBar.getVisibility() == View.VISIBLE) {
                    a1 = new Album("1 - Junior High ICT Laboratory");
                    albumList.add(a1);

                    a2 = new Album("2 - VISION and MISSION");
                    albumList.add(a2);

                    a3 = new Album("3 - CORE VALUES");
                    albumList.add(a3);

                    a4 = new Album("4 - SCHOOL SEAL");
                    albumList.add(a4);

                    a5 = new Album("5 - HEARTER'S CREED");
                    albumList.add(a5);

                    a6 = new Album("6 - SCHOOL HYMN");
                    albumList.add(a6);

                    adapter.notifyDataSetChanged();

                } else if (fifthBar.getVisibility() == View.VISIBLE) {
                    a1 = new Album("1 - Junior High Physics Lab");
                    albumList.add(a1);

                    a2 = new Album("2 - VISION and MISSION");
                    albumList.add(a2);

                    a3 = new Album("3 - CORE VALUES");
                    albumList.add(a3);

                    a4 = new Album("4 - SCHOOL SEAL");
                    albumList.add(a4);

                    a5 = new Album("5 - HEARTER'S CREED");
                    albumList.add(a5);

                    a6 = new Album("6 - SCHOOL HYMN");
                    albumList.add(a6);

                    adapter.notifyDataSetChanged();
                }
                break;
            // Lists the visible floor's four entries and keeps the map image. A title matching no
            // case leaves the list unchanged.
            case "GRADE SCHOOL":
                // All five arrays are rebuilt on each call though only one is used; they differ
                // only in the floor number of the fourth entry.
                onefloor = new String[]{"1 - Grade School", "2 - Building Chosen", "3 - This item", "4 - Is the 1st Floor"};
                twofloor = new String[]{"1 - Grade School", "2 - Building Chosen", "3 - This item", "4 - Is the 2st Floor"};
                threefloor = new String[]{"1 - Grade School", "2 - Building Chosen", "3 - This item", "4 - Is the 3st Floor"};
                fourfloor = new String[]{"1 - Grade School", "2 - Building Chosen", "3 - This item", "4 - Is the 4st Floor"};
                fivefloor = new String[]{"1 - Grade School", "2 - Building Chosen", "3 - This item", "4 - Is the 5st Floor"};
                // The chained conditional tests the bars in the same order as the if-else chains:
                // with only secondBar visible the first test fails and twofloor is chosen; with
                // none visible, the empty array adds no rows.
                String[] floor = firstBar.getVisibility() == View.VISIBLE ? onefloor
                        : secondBar.getVisibility() == View.VISIBLE ? twofloor
                        : thirdBar.getVisibility() == View.VISIBLE ? threefloor
                        : fourthBar.getVisibility() == View.VISIBLE ? fourfloor
                        : fifthBar.getVisibility() == View.VISIBLE ? fivefloor : new String[0];
                for (String item : floor) {
                    albumList.add(new Album(item));
                }
                // Unlike the other branches, the notify here runs even when nothing was added.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Makes the up arrow act like back; returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        finish();
        return true;
    }

    /**
     * Only delegates to the base class; no listeners or resources are released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
