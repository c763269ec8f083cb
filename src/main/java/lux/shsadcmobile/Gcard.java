/*
 * Activity that shows the gcard layout and resizes its image to a square one third of the screen
 * width.
 */
package lux.shsadcmobile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Gcard extends AppCompatActivity {
public CardView card;
    ImageView ma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcard);
        card = (CardView) findViewById(R.id.square1);
        ma = (ImageView) findViewById(R.id.image);
        // Integer division truncates: a 1080-pixel-wide screen gives 360, and a 1081-pixel one
        // also gives 360.
        int width = getResources().getDisplayMetrics().widthPixels / 3;
        // square image, a third of the screen width on each side
        ma.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
    }
}
