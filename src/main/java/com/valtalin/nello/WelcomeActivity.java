/*
 * Shows the opening screen in portrait and fullscreen and passes taps on the Iibtlov2 text to a
 * NavigationClickListener, which opens GirlChoiceActivity; pressing back closes the whole task.
 */
package com.valtalin.nello;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import app.listeners.NavigationClickListener;

import androidx.appcompat.app.AppCompatActivity;

public final class WelcomeActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and every activity below it in the task that
        // shares its affinity, not only this one.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mvzerww);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TextView textView = (TextView) findViewById(R.id.Iibtlov2);
        // The one-argument constructor fixes index 12, which sends taps to the listener's default
        // branch.
        textView.setOnClickListener(new NavigationClickListener(this));
    }
}
