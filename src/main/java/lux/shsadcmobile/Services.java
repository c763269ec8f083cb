/*
 * Menu of the two offices. Both buttons go through open, which starts ServicesOne with a title
 * extra of GUIDANCE or DOSS. That string is the only difference between the two paths. The Up
 * arrow acts as Back.
 */
package lux.shsadcmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

/**
 * Lists the two offices; each opens ServicesOne with its "title".
 */
public class Services extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.services);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarServices);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Button guidance = (Button) findViewById(R.id.guidance);
        guidance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open("GUIDANCE");
            }
        });

        Button doss = (Button) findViewById(R.id.doss);
        doss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open("DOSS");
            }
        });
    }

    /**
     * title is the only extra, so ServicesOne can tell which office was chosen from this string
     * alone.
     */
    private void open(String title) {
        Intent intent = new Intent(Services.this, ServicesOne.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
