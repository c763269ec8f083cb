/*
 * Shows a live list of concerns, filed under the Guidance and DOSS offices, whose name field
 * equals the name extra. onCreate reads the user's details from the launching intent and then
 * listens to the whole services node. Each change clears and refills three parallel lists (the
 * concern snapshots, their office, and a grade or year) and refreshes the adapter. Rows bind
 * through Tservices.MyViewHolder, and a tap sends the row's key, office and grade or year,
 * together with the user's details, to ConcernsOne.
 */
package lux.shsadcmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own concerns from services/Guidance/<grade> and services/DOSS/<dept>, matched by name.
 * A row opens ConcernsOne.
 */
public class Concerns extends AppCompatActivity {

    /**
     * User details from the launching intent; they are passed on unchanged to every ConcernsOne
     * this screen opens.
     */
    public String section, name, type, year, dept;
    /**
     * rows, typs and yeas are parallel: index i of each describes the same concern, so they must
     * always be cleared and appended together.
     */
    private final List<DataSnapshot> rows = new ArrayList<>();
    private final List<String> typs = new ArrayList<>();
    private final List<String> yeas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.concerns);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarConcerns);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getExtras() is dereferenced directly, so this screen must be started with extras.
        section = getIntent().getExtras().getString("section");
        name = getIntent().getExtras().getString("name");
        type = getIntent().getExtras().getString("type");
        year = getIntent().getExtras().getString("year");
        dept = getIntent().getExtras().getString("dept");

        // This is only a warning; the database listener below is attached whether or not the
        // device is online.
        if (!Tservices.isNetworkStatusAvialable(getApplicationContext()))
            Toast.makeText(getApplicationContext(), "You are offline.", Toast.LENGTH_LONG).show();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.concernsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final RecyclerView.Adapter<Tservices.MyViewHolder> adapter = new RecyclerView.Adapter<Tservices.MyViewHolder>() {
            @Override
            public Tservices.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new Tservices.MyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.serve_card, parent, false));
            }

            @Override
            public void onBindViewHolder(Tservices.MyViewHolder holder, int position) {
                // All three lists are read at the same position; they stay aligned because add
                // appends to all three at once.
                final DataSnapshot row = rows.get(position);
                final String typ = typs.get(position);
                final String yea = yeas.get(position);
                // Maps the snapshot onto ServicesAl. Its createdDate is shown on the card and also
                // sent as the tim extra.
                final ServicesAl model = row.getValue(ServicesAl.class);
                holder.settitle(model.getConcern());
                holder.setuid(model.getName());
                holder.setdate(model.getcreateddate());
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Concerns.this, ConcernsOne.class);
                        intent.putExtra("key", row.getKey());
                        intent.putExtra("typ", typ);
                        intent.putExtra("yea", yea);
                        intent.putExtra("tim", model.getcreateddate());
                        intent.putExtra("nam", model.getName());
                        intent.putExtra("section", section);
                        intent.putExtra("name", name);
                        intent.putExtra("type", type);
                        intent.putExtra("year", year);
                        intent.putExtra("dept", dept);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        recyclerView.setAdapter(adapter);

        // Listens to all of services rather than to one office, so a change under either Guidance
        // or DOSS rebuilds the whole list.
        FirebaseDatabase.getInstance().getReference().child("services").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The lists are rebuilt from scratch on every change, so removed concerns
                // disappear and no concern is listed twice.
                rows.clear();
                typs.clear();
                yeas.clear();
                // Every child of Guidance is a grade, and its key becomes yea. A match under
                // Guidance/Grade 11 gets typ Guidance and yea Grade 11.
                for (DataSnapshot grade : dataSnapshot.child("Guidance").getChildren())
                    add(grade, "Guidance", grade.getKey());
                // DOSS is read only under the user's own department, and those rows take the
                // user's year as yea instead of a key. Guidance rows always come before DOSS rows.
                add(dataSnapshot.child("DOSS").child(dept), "DOSS", year);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    // Keeps the children of node whose name is this user's.
    private void add(DataSnapshot node, String typ, String yea) {
        for (DataSnapshot c : node.getChildren()) {
            // Calling equals on name lets a child with no name field (getValue is null) simply
            // fail to match.
            if (name.equals(c.child("name").getValue())) {
                rows.add(c);
                typs.add(typ);
                yeas.add(yea);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp(){
        // The Up arrow behaves exactly like Back and returns to the previous screen.
        onBackPressed();
        return true;
    }
}
