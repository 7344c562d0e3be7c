/*
 * Sets up a full-screen, portrait screen of twelve tappable views and gives each one a
 * NavigationClickListener built with its position, so a tap on the view at index i passes index i
 * to that listener. The public preferences field is assigned before any listener is attached, so
 * it is already set by the time a click can arrive.
 */
package com.valtalin.nello;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import app.listeners.NavigationClickListener;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Girl choice screen. View i is bound to NavigationClickListener index i, which stores the girl's
 * name under "Zzzycuc" and opens the quiz.
 */
public final class GirlChoiceActivity extends AppCompatActivity {
    /**
     * The position in this array is the index handed to the listener, so reordering it changes
     * which girl each view selects; GameTest checks the views against its own name list in this
     * order.
     */
    private static final int[] GIRL_VIEWS = {R.id.Girl0, R.id.Girl1, R.id.Girl2, R.id.Girl3,
            R.id.Girl4, R.id.Girl5, R.id.Girl6, R.id.Girl7, R.id.Girl8, R.id.Girl9, R.id.Girl10,
            R.id.Girl11};

    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_girl_choice);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.preferences = this.getSharedPreferences("Ntxutlfuz", MODE_PRIVATE);
        for (int i = 0; i < GIRL_VIEWS.length; i++) {
            findViewById(GIRL_VIEWS[i]).setOnClickListener(new NavigationClickListener(this, i));
        }
    }
}
