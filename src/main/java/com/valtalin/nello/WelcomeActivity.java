package com.valtalin.nello;

import android.os.Bundle;
import android.widget.TextView;

import app.listeners.NavigationClickListener;

import androidx.appcompat.app.AppCompatActivity;

public final class WelcomeActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every one below it in the task, so back leaves
        // the app.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mvzerww);
        // 1024 is FLAG_FULLSCREEN, which hides the status bar. The 1 below requests portrait.
        this.getWindow().setFlags(1024, 1024);
        this.setRequestedOrientation(1);
        TextView textView = (TextView) findViewById(R.id.Iibtlov2);
        textView.setOnClickListener(new NavigationClickListener(this));
    }
}
