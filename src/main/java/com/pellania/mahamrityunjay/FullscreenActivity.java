/*
 * Shows a swipeable pager of image resources passed in the launch intent, opened at the tapped
 * position. Shortly after creation, a delayed task that receives this activity is posted to the
 * main thread, and hide removes the action bar and the system bars.
 */
package com.pellania.mahamrityunjay;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui.FullscreenHideTask;
import app.ui.banner.BannerPagerAdapter;

import java.util.ArrayList;

public class FullscreenActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public ArrayList<Integer> images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen);

        //pictures and the tapped position from the gallery
        images = getIntent().getIntegerArrayListExtra("images");
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new BannerPagerAdapter(this, images));
        // A missing "position" extra opens the first page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));

        //hide the system chrome shortly after opening
        new Handler().postDelayed(new FullscreenHideTask(this), 300);
    }

    /**
     * Static and given the activity, so a posted task can call it. The action bar may be absent,
     * hence the null check. IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide
     * again.
     */
    public static void hide(FullscreenActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
