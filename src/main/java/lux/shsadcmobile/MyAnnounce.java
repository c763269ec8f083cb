/*
 * Activity that, on creation, only inflates the my_announce layout and adds no behavior or state
 * of its own.
 */
package lux.shsadcmobile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MyAnnounce extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_announce);
    }
}
