/*
 * Fills a blue progress bar from 0 to 100 in steps of 5, then opens SelectionActivity and
 * finishes. A background thread raises the shared progress field and sleeps between steps. It
 * posts each update to the Handler so the bar is changed on the main thread.
 */
package com.priravo.deshbhakti_song;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    ProgressBar progressBar;
    int progress = 0;
    /**
     * Created with no Looper while the activity is being built, so it binds to the main thread's
     * Looper and its posted Runnables may touch views.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        progressBar = findViewById(R.id.progressbar);
        progressBar.setProgress(progress);
        progressBar.getProgressDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // 20 steps of 5 at 150 ms each make the splash last about 3 seconds. An interrupt
                // only prints the stack trace and the loop carries on.
                while (progress < 100) {
                    progress += 5;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                        }
                    });

                    try {
                        Thread.sleep(150);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
            }
                Intent intent = new Intent(SplashActivity.this, SelectionActivity.class);
                startActivity(intent);
                finish();
            }
        }).start();

    }
}
