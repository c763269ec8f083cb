/*
 * Shows one about-page entry, whose title and body text arrive as the "title" and "text" intent
 * extras that Adapter puts on its click intent. The seal image is set only when the title is
 * "SCHOOL SEAL". The toolbar up arrow and a home button both lead away from the screen.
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

public class AboutOne extends AppCompatActivity {

    ImageButton HomeButton;
    ImageView Seal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_one);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar332);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        HomeButton = (ImageButton) findViewById(R.id.btnHome);
        HomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home is started before this activity finishes, so this screen is dropped from
                // the back stack instead of staying under Home.
                Intent intent = new Intent(AboutOne.this, Home.class);
                startActivity(intent);
                AboutOne.this.finish();
            }
        });

        String title = getIntent().getStringExtra("title");
        String text = getIntent().getStringExtra("text");

        TextView Title = (TextView) findViewById(R.id.titles);
        TextView Text = (TextView) findViewById(R.id.textView2);
        ImageView Seal = (ImageView) findViewById(R.id.seal);

        Title.setText(title);
        Text.setText(text);

        // A null title would make this switch throw NullPointerException, but Adapter never starts
        // this screen with one, because its own switch on the same name throws first.
        switch(title) {
            case "SCHOOL SEAL": Seal.setImageResource(R.drawable.school);
                Seal.setImageDrawable(getResources().getDrawable(R.drawable.school));
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports the up navigation as handled.
        onBackPressed();
        finish();
        return true;
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
    }
}
