/*
 * The app's home screen: it inflates the splash layout and registers itself as the click listener
 * of its two buttons. onClick routes by view id, starting MainActivity for the start button and
 * Activity_SaveImageView_News for my_work.
 */
package com.briledor.newsphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.breakingnewsphotoeditor.photo.editor.frame.R;

/**
 * Home screen, opened by the start screen: one button opens the frame list, the other the saved
 * images.
 */
public class Splash extends Activity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        findViewById(R.id.start).setOnClickListener(this);
        findViewById(R.id.my_work).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two registered buttons fall through with no action.
        switch (v.getId()) {
            case R.id.start:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.my_work:
                startActivity(new Intent(this, Activity_SaveImageView_News.class));
                break;
        }
    }
}
