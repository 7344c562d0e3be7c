/*
 * Runs the dating quiz on one screen by reusing a single question view (Iibtlov) and two answer
 * views (Edtecakke1 and Edtecakke2). onCreate reads the name saved under "Zzzycuc", shows that
 * character's picture and greeting, and wires the two pictures and the YES and NO answers to
 * ChoiceClickListener instances with indices 0 to 3. Each show...Scene method rewrites the three
 * texts and swaps both answer listeners for a new index pair, from 6 and 7 up to 18 and 19.
 * showResult adds up the answers stored under "Ninwzor1" to "Ninwzor8" and shows one of two
 * verdicts.
 */
package com.valtalin.nello;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.ChoiceClickListener;

import androidx.appcompat.app.AppCompatActivity;

public final class QuizActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; showResult and showGirlNameScene read it, so they need onCreate to
     * have run first.
     */
    public SharedPreferences preferences;

    @Override
    public void onBackPressed() {
        // super is not called, so back opens the choice screen and this activity is not finished.
        this.startActivity(new Intent(this, GirlChoiceActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_nmywetvmi);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Same file name that AnalyticsApplication opens, so this screen shares keys with the rest
        // of the app.
        this.preferences = this.getSharedPreferences("Ntxutlfuz", MODE_PRIVATE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Null when nothing was saved; then none of the six checks below matches and the picture
        // and text keep their layout contents.
        String name = this.preferences.getString("Zzzycuc", (String)null);

        // Iibtlov is the question view that every scene and showResult later rewrite.
        ImageView imageView = (ImageView)this.findViewById(R.id.Xcygbze);
        TextView textView = (TextView)this.findViewById(R.id.Iibtlov);

        // The literal comes first so a null name gives false instead of throwing. Pictures run
        // labkoaew1 to labkoaew6 while backgrounds cycle brayma1, brayma2, brayma3 twice, so
        // "Mildred" gets labkoaew4 on brayma1.
        if ("Hattie".equals(name)) {
            imageView.setImageResource(R.drawable.labkoaew1);
            imageView.setBackgroundResource(R.drawable.brayma1);
            textView.setText("Hi! My name is " + name + ". And I like music. Are you ready to take the test and find out if you are ready for a real date?");
        }

        if ("Sandra".equals(name)) {
            imageView.setImageResource(R.drawable.labkoaew2);
            imageView.setBackgroundResource(R.drawable.brayma2);
            textView.setText("Hi! My name is " + name + ". And I like tv series. Are you ready to take the test and find out if you are ready for a real date?");
        }

        if ("Gail".equals(name)) {
            imageView.setImageResource(R.drawable.labkoaew3);
            imageView.setBackgroundResource(R.drawable.brayma3);
            textView.setText("Hi! My name is " + name + ". And I like football. Are you ready to take the test and find out if you are ready for a real date?");
        }

        if ("Mildred".equals(name)) {
            imageView.setImageResource(R.drawable.labkoaew4);
            imageView.setBackgroundResource(R.drawable.brayma1);
            textView.setText("Hi! My name is " + name + ". And I like shopping. Are you ready to take the test and find out if you are ready for a real date?");
        }

        if ("Debra".equals(name)) {
            imageView.setImageResource(R.drawable.labkoaew5);
            imageView.setBackgroundResource(R.drawable.brayma2);
            textView.setText("Hi! My name is " + name + ". And I like eating. Are you ready to take the test and find out if you are ready for a real date?");
        }

        if ("Pamela".equals(name)) {
            imageView.setImageResource(R.drawable.labkoaew6);
            imageView.setBackgroundResource(R.drawable.brayma3);
            textView.setText("Hi! My name is " + name + ". And I like dogs. Are you ready to take the test and find out if you are ready for a real date?");
        }
        // The two pictures get indices 0 and 1; the same variable is reused for the second lookup.
        ImageView imageView2 = (ImageView) this.findViewById(R.id.Gilgxinsn1);
        imageView2.setOnClickListener(new ChoiceClickListener(this, 0));
        imageView2 = (ImageView)this.findViewById(R.id.Gilgxinsn2);
        imageView2.setOnClickListener(new ChoiceClickListener(this, 1));
        TextView textView1 = (TextView)this.findViewById(R.id.Edtecakke1);
        textView1.setText("YES");
        textView1 = (TextView)this.findViewById(R.id.Edtecakke2);
        textView1.setText("NO");
        // Looked up again to attach listeners after the labels are set; findViewById returns the
        // same views, so YES gets index 2 and NO gets index 3.
        textView1 = (TextView)this.findViewById(R.id.Edtecakke1);
        textView1.setOnClickListener(new ChoiceClickListener(this, 2));
        textView1 = (TextView)this.findViewById(R.id.Edtecakke2);
        textView1.setOnClickListener(new ChoiceClickListener(this, 3));
    }

    /**
     * Reads eight answers as decimal integer strings and adds them. Every key must be present: a
     * missing one leaves a null Integer whose unboxing in the sum throws NullPointerException, and
     * a non-numeric string makes parseInt throw NumberFormatException.
     */
    public final void showResult() {
        // here the results sum up and we get a conclusion

        String answer = this.preferences.getString("Ninwzor1", (String)null);
        Integer q1 = answer != null ? Integer.parseInt(answer) : null;
        answer = this.preferences.getString("Ninwzor2", (String)null);
        Integer q2 = answer != null ? Integer.parseInt(answer) : null;
        answer = this.preferences.getString("Ninwzor3", (String)null);
        Integer q3 = answer != null ? Integer.parseInt(answer) : null;
        answer = this.preferences.getString("Ninwzor4", (String)null);
        Integer q4 = answer != null ? Integer.parseInt(answer) : null;
        answer = this.preferences.getString("Ninwzor5", (String)null);
        Integer q5 = answer != null ? Integer.parseInt(answer) : null;
        answer = this.preferences.getString("Ninwzor6", (String)null);
        Integer q6 = answer != null ? Integer.parseInt(answer) : null;
        answer = this.preferences.getString("Ninwzor7", (String)null);
        Integer q7 = answer != null ? Integer.parseInt(answer) : null;
        answer = this.preferences.getString("Ninwzor8", (String)null);
        Integer q8 = answer != null ? Integer.parseInt(answer) : null;
        // Example: answers 1, 1, 0, 1, 1, 0, 1, 1 sum to 6, which passes the test below; a sum of
        // 5 does not.
        int result = q1 + q2 + q3 + q4 + q5 + q6 + q7 + q8;

        TextView textView;

        // Sums of 6 or more get the positive verdict, and 5 or less get the other one.
        if (result > 5) {
            textView = (TextView)this.findViewById(R.id.Iibtlov);
            // Both branches clear the question, put the verdict in the first answer view and hide
            // the second.
            textView.setText("");
            textView = (TextView)this.findViewById(R.id.Edtecakke1);
            textView.setText("Well done! Your chances of winning a girl on the first date are quite high!!! \uD83D\uDE03");
            textView = (TextView)this.findViewById(R.id.Edtecakke2);
            // INVISIBLE, unlike GONE, keeps the view's space in the layout.
            textView.setVisibility(TextView.INVISIBLE);
        }
        else {
            textView = (TextView)this.findViewById(R.id.Iibtlov);
            textView.setText("");
            textView = (TextView)this.findViewById(R.id.Edtecakke1);
            textView.setText("It is unlikely that you will be able to win over a girl... You need to prepare better \uD83D\uDE14");
            textView = (TextView)this.findViewById(R.id.Edtecakke2);
            textView.setVisibility(TextView.INVISIBLE);
        }

    }

    /**
     * Every scene method follows the same pattern: fetch the question and both answer views, set
     * new texts, then call setOnClickListener on both answers. That call replaces the previous
     * scene's listener, so older indices no longer fire. Here the answers carry 6 and 7.
     */
    @SuppressLint("SetTextI18n")
    public final void showOrderScene() {
        TextView textView = (TextView)this.findViewById(R.id.Iibtlov);
        TextView textView1 = (TextView)this.findViewById(R.id.Edtecakke1);
        TextView textView2 = (TextView)this.findViewById(R.id.Edtecakke2);
        textView.setText("You went into a restaurant and took a table. What will you order?");
        textView1.setText("I'll take for myself and her what I love, let her get used to my tastes");
        textView2.setText("Let everyone order what they want");
        textView1.setOnClickListener(new ChoiceClickListener(this, 6));
        textView2.setOnClickListener(new ChoiceClickListener(this, 7));
    }

    /**
     * The answers carry indices 8 and 9.
     */
    @SuppressLint("SetTextI18n")
    public final void showConversationScene() {
        TextView textView = (TextView)this.findViewById(R.id.Iibtlov);
        TextView textView1 = (TextView)this.findViewById(R.id.Edtecakke1);
        TextView textView2 = (TextView)this.findViewById(R.id.Edtecakke2);
        textView.setText("Gradually, you start a conversation, how will you behave in the dialogue?");
        textView1.setText("I will only listen, I wonder what the girl is interested in");
        textView2.setText("I will speak and listen equally, trying my best to keep the conversation going");
        textView1.setOnClickListener(new ChoiceClickListener(this, 8));
        textView2.setOnClickListener(new ChoiceClickListener(this, 9));
    }

    /**
     * The stored name is offered as the second answer (index 11) next to the fixed "Suzanne"
     * (index 10); a null name leaves the second answer empty, since TextView shows null text as
     * empty.
     */
    @SuppressLint("SetTextI18n")
    public final void showGirlNameScene() {
        TextView textView = (TextView)this.findViewById(R.id.Iibtlov);
        TextView textView1 = (TextView)this.findViewById(R.id.Edtecakke1);
        TextView textView2 = (TextView)this.findViewById(R.id.Edtecakke2);
        textView.setText("What is the name of the girl you have chosen?");
        String name = this.preferences.getString("Zzzycuc", (String)null);
        textView1.setText("Suzanne");
        textView2.setText(name);
        textView1.setOnClickListener(new ChoiceClickListener(this, 10));
        textView2.setOnClickListener(new ChoiceClickListener(this, 11));
    }

    /**
     * The answers carry indices 12 and 13.
     */
    @SuppressLint("SetTextI18n")
    public final void showBillScene() {
        TextView textView = (TextView)this.findViewById(R.id.Iibtlov);
        TextView textView1 = (TextView)this.findViewById(R.id.Edtecakke1);
        TextView textView2 = (TextView)this.findViewById(R.id.Edtecakke2);
        textView.setText("You are having a good time and decide to take a walk in the park, but before that you need to pay the bill. The total amount turned out to be small and will not affect your budget. Pay for the girl?");
        textView1.setText("I will pay for myself and the girl, especially since it will not affect the budget much");
        textView2.setText("Let her pay for herself, and for me too, I already came with a bouquet, and I was also waiting for her");
        textView1.setOnClickListener(new ChoiceClickListener(this, 12));
        textView2.setOnClickListener(new ChoiceClickListener(this, 13));
    }

    /**
     * The answers carry indices 14 and 15.
     */
    @SuppressLint("SetTextI18n")
    public final void showGoodbyeScene() {
        TextView textView = (TextView)this.findViewById(R.id.Iibtlov);
        TextView textView1 = (TextView)this.findViewById(R.id.Edtecakke1);
        TextView textView2 = (TextView)this.findViewById(R.id.Edtecakke2);
        textView.setText("Meanwhile, it's getting dark outside and the girl says it's time for her to go home.");
        textView1.setText("Say goodbye and go home");
        textView2.setText("You had a few drinks at the restaurant, so I'll call a taxi and, if the girl doesn't mind, I'll walk her home");
        textView1.setOnClickListener(new ChoiceClickListener(this, 14));
        textView2.setOnClickListener(new ChoiceClickListener(this, 15));
    }

    /**
     * The answers carry indices 16 and 17.
     */
    @SuppressLint("SetTextI18n")
    public final void showInvitationScene() {
        TextView textView = (TextView)this.findViewById(R.id.Iibtlov);
        TextView textView1 = (TextView)this.findViewById(R.id.Edtecakke1);
        TextView textView2 = (TextView)this.findViewById(R.id.Edtecakke2);
        textView.setText("When she drove up to your companion's house, she said that she would like to invite you to visit. Will you come in?");
        textView1.setText("Why not, I'll look at her nest");
        textView2.setText("Visiting is good, but at home is better, so I will refuse");
        textView1.setOnClickListener(new ChoiceClickListener(this, 16));
        textView2.setOnClickListener(new ChoiceClickListener(this, 17));
    }

    /**
     * The answers carry indices 18 and 19, the highest set on this screen.
     */
    @SuppressLint("SetTextI18n")
    public final void showOvernightScene() {
        TextView textView = (TextView)this.findViewById(R.id.Iibtlov);
        TextView textView1 = (TextView)this.findViewById(R.id.Edtecakke1);
        TextView textView2 = (TextView)this.findViewById(R.id.Edtecakke2);
        textView.setText("You understand that you are made for each other and your relationship is for a long time. It's already half past one on the clock and the girl offers you to stay with her for the night...");
        textView1.setText("Why not, our feelings are mutual, especially staying the night does not necessarily mean intimacy");
        textView2.setText("Everything is happening too abruptly, perhaps I'd better go home");
        textView1.setOnClickListener(new ChoiceClickListener(this, 18));
        textView2.setOnClickListener(new ChoiceClickListener(this, 19));
    }

}
