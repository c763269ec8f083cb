/*
 * Hosts a navigation drawer screen whose header shows the name and section passed in by the
 * launching intent. onCreate stores the dept, name, section, type and year extras in fields, and
 * the drawer handler reads them later. Choosing home opens Home. Choosing logout signs out and
 * opens Login. Choosing concerns opens Concerns with all five extras for Student and Teacher
 * users. Online, the concerns item also needs a signed-in user, while offline it goes by type
 * alone.
 */
package lux.shsadcmobile;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;

public class Developers extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public String user;
    public String uid;
    /**
     * dept, section, name, year and type are filled from the intent extras in onCreate and
     * forwarded to Concerns.
     */
    public String dept;
    public String section;
    public String name;
    public String year;
    public String type;
    public DatabaseReference myRef;

    /**
     * Returns true only when a ConnectivityManager exists and its active network reports
     * connected. The result decides which concerns branch runs.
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
        setContentView(R.layout.developer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar55);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's menu button. syncState makes the icon match the
        // drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // The first header view holds the user name and section labels.
        View hView =  navigationView.getHeaderView(0);
        TextView nav_user = (TextView)hView.findViewById(R.id.UserName);
        final TextView sec = (TextView)hView.findViewById(R.id.section);

        // The launching intent must carry extras. A key that is missing from them just leaves its
        // field null.
        dept= getIntent().getExtras().getString("dept");
        name= getIntent().getExtras().getString("name");
        section= getIntent().getExtras().getString("section");
        type=getIntent().getExtras().getString("type");
        year=getIntent().getExtras().getString("year");

        nav_user.setText(name);
        sec.setText(section);






    }
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only leaves the screen when the drawer is already
        // closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Returning false keeps the options menu from being shown, so the items inflated above
        // never appear.
        return false;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            // Opens Home with a slide transition and finishes this screen, so back does not return
            // here.
            Intent intent = new Intent( this , Home.class);
            startActivity(intent);
            overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        }

        if (id == R.id.nav_concerns) {
            // Stays -1 when type matches none of the four names, which sends the second switch to
            // its default case.
            int conditionToTest = -1;//for switch statement
            final int STUDENT = 0;
            final int TEACHER = 1;
            final int GUIDANCE = 2;
            final int DOSS = 3;

            // Online, a signed-in user is required before type is checked. Without one, the toast
            // asks for authentication.
            if (isNetworkStatusAvialable(getApplicationContext())) {
                FirebaseUser user= FirebaseAuth.getInstance().getCurrentUser();
                if(user!=null){

                            // A null type, as when the screen was opened without one, matches no
                            // case and ends in the default toast.
                            if (type != null) switch (type) {
                                case "Student":
                                    conditionToTest = STUDENT;
                                    break;
                                case "Teacher":
                                    conditionToTest = TEACHER;
                                    break;
                                case "Guidance":
                                    conditionToTest = GUIDANCE;
                                    break;
                                case "DOSS":
                                    conditionToTest = DOSS;
                                    break;
                            }
                            // Student and Teacher both open Concerns with the same five extras and
                            // finish this screen, while Guidance and DOSS get an "Unavailable"
                            // toast. Example: type "Teacher" sets conditionToTest to 1 and takes
                            // the TEACHER case.
                            switch (conditionToTest) {
                                case STUDENT:
                                    Intent intent = new Intent(this, Concerns.class);
                                    intent.putExtra("section", section);
                                    intent.putExtra("name", name);
                                    intent.putExtra("type", type);
                                    intent.putExtra("year", year);
                                    intent.putExtra("dept", dept);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    finish();
                                    break;
                                case TEACHER:
                                    Intent intent1 = new Intent(this, Concerns.class);
                                    intent1.putExtra("section", section);
                                    intent1.putExtra("name", name);
                                    intent1.putExtra("type", type);
                                    intent1.putExtra("year", year);
                                    intent1.putExtra("dept", dept);
                                    startActivity(intent1);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    finish();
                                    break;

                                case GUIDANCE:
                                    Toast.makeText(getApplicationContext(), "Unavailable", Toast.LENGTH_LONG).show();
                                    break;
                                case DOSS:
                                    Toast.makeText(getApplicationContext(), "Unavailable", Toast.LENGTH_LONG).show();
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), "Authentication Required", Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                        else{
                            Toast.makeText(getApplicationContext(), "Authentication Required", Toast.LENGTH_LONG).show();
                        }



            }
            else {
                // Offline, the same routing runs without checking for a signed-in user. An unknown
                // type reports being offline instead of asking for authentication.
                if (type != null) {
                    switch (type) {
                        case "Student":
                            conditionToTest = STUDENT;
                            break;
                        case "Teacher":
                            conditionToTest = TEACHER;
                            break;
                        case "Guidance":
                            conditionToTest = GUIDANCE;
                            break;
                        case "DOSS":
                            conditionToTest = DOSS;
                            break;
                    }
                    switch (conditionToTest) {
                        case STUDENT:
                            Intent intent = new Intent(this, Concerns.class);
                            intent.putExtra("section", section);
                            intent.putExtra("name", name);
                            intent.putExtra("type", type);
                            intent.putExtra("year", year);
                            intent.putExtra("dept", dept);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            finish();
                            break;
                        case TEACHER:
                            Intent intent1 = new Intent(this, Concerns.class);
                            intent1.putExtra("section", section);
                            intent1.putExtra("name", name);
                            intent1.putExtra("type", type);
                            intent1.putExtra("year", year);
                            intent1.putExtra("dept", dept);
                            startActivity(intent1);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            finish();
                            break;

                        case GUIDANCE:
                            Toast.makeText(getApplicationContext(), "Unavailable", Toast.LENGTH_LONG).show();
                            break;
                        case DOSS:
                            Toast.makeText(getApplicationContext(), "Unavailable", Toast.LENGTH_LONG).show();
                            break;
                        default:
                            Toast.makeText(getApplicationContext(), "You are offline", Toast.LENGTH_LONG).show();
                    }
                }
                else {//null type
                    Toast.makeText(getApplicationContext() ,"You are offline." ,Toast.LENGTH_LONG).show();
                }
            }


        }

        if (id == R.id.nav_logout) {
            // Signs out of FirebaseAuth before opening Login and finishing this screen.
            FirebaseAuth.getInstance().signOut();
            startActivity(new Intent(Developers.this, Login.class));
            finish();
        }

        // Runs for every item, including after the finish() calls above. Returning true marks the
        // item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
