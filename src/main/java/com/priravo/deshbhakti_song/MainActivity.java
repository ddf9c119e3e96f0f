/*
 * Shows a banner ad and a list of song titles read from SongStore, and opens ViewPagerActivity at
 * the tapped title. The titles are loaded once in onCreate. The store is opened just for that read
 * and closed right after it. The same list backs both the adapter and the click handler.
 */
package com.priravo.deshbhakti_song;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.priravo.deshbhakti_song.adapter.ListItemAdapter;
import com.priravo.deshbhakti_song.database.SongStore;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    ListView listView;
    ArrayList<String> titles;
    SongStore songStore;
    ListItemAdapter adapter;
    TextView toolbarTitle ;
    AdView adView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("देशभक्ति गीत");
        toolbarTitle.setGravity(Gravity.CENTER);

        listView = findViewById(R.id.listview);
        titles = new ArrayList<>();

        // The application context is given to getInstance. open() runs before getTitles() and
        // close() after it, so the store is held open only for this one read.
        songStore = SongStore.getInstance(this.getApplicationContext());
        songStore.open();
        titles = songStore.getTitles();
        songStore.close();

        adapter = new ListItemAdapter(this, titles);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position indexes the same list the adapter shows, so it maps straight to the
                // tapped title. ViewPagerActivity reloads the titles from the store and uses the
                // Position extra as its starting page.
                String title = titles.get(position);

                Intent intent = new Intent(MainActivity.this, ViewPagerActivity.class);
                intent.putExtra("Title", title);
                intent.putExtra("Position", position);
                startActivity(intent);
            }
        });

    }
}
