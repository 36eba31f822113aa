/*
 * Plays one of three audio tracks on a full-screen page. The ITEM_POS extra picks the track and
 * indexes the parallel lists of backgrounds, audio resources and titles. A play tap toggles a
 * PlaybackController that is built lazily from the track and the chosen repeat count. The repeat
 * choice is saved in shared preferences per group, where items 0 and 1 share one key and other
 * items use another, and changing it discards the current controller so the next tap rebuilds it.
 * Bell, shankh and flower taps give one-off sound or visual effects, a phone-state listener pauses
 * and resumes playback around calls, and onDestroy releases the players and the listener.
 */
package com.pellania.mahamrityunjay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.FlowerView;
import app.ui.PlaybackController;
import app.ui.PlayerAdListener;
import app.ui.PlayerLoadingThread;

import b.d.b.a.a.d;
import b.d.b.a.a.e;
import b.d.b.a.a.f;
import b.d.b.a.a.i;

import java.util.ArrayList;

/**
 * Keeps its views, players and selected item as fields so that the listeners created in onCreate
 * all read and change the same state.
 */
public class Player extends AppCompatActivity {

    public FlowerView effectView;

    public Animation zoomInAnim;
    public Animation zoomOutAnim;
    public Animation bellAnim;


    public ImageView bgImage, bell1Image, bell2Image, flowerImage, shankhImage,lyricsImage;
    /**
     * Static, so every instance of this activity shares one reference, which each onCreate
     * replaces with its own view.
     */
    public static ImageView playImage;
    public static TextView counterText;
    public FrameLayout frameMain;

    //admob
    public f bannerAd;
    public i interstitialAd;
    public LinearLayout adContainer;

    //shared preference
    public SharedPreferences prefs;

    //media player items
    public PlaybackController audioPlayer = null;
    /**
     * bellSound keeps only the most recent tap's player, while shankhSound is a single player
     * created in onCreate, reused for every tap and released in onDestroy.
     */
    public MediaPlayer bellSound, shankhSound;
    //each bell player is released when its ring ends
    public final MediaPlayer.OnCompletionListener releaseWhenDone = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };
    /**
     * imageIds, audioIds and titles are parallel lists indexed by itemPos; onCreate fills each
     * with three entries, so valid positions are 0 to 2.
     */
    public ArrayList<Integer> imageIds = new ArrayList<Integer>(), audioIds = new ArrayList<Integer>();
    public ArrayList<String> titles = new ArrayList<String>();
    /**
     * Five labels for the repeat dialog; countIndex (0 to 4) picks one, and the index, not the
     * label, is what gets saved.
     */
    public String[] repeatOptions=new String[5];
    public int itemPos, countIndex;

    //phone listener
    public TelephonyManager telephonyManager;
    public PhoneStateListener phoneListener;
    /**
     * Set only when a ringing call paused the music, so the idle state knows whether it should
     * resume.
     */
    public boolean pausedByCall = false;


    @Override
    public void onBackPressed() {
        // The activity's own back handling runs first, and the interstitialAd check follows it.
        super.onBackPressed();
        //admob interstitial ad show
        if (interstitialAd.a())
            interstitialAd.a_5.c();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);

        //Display Changes
        //fullscreen display with statusbar and navigation bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            Drawable background = this.getResources().getDrawable(R.drawable.bg1);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
            window.setBackgroundDrawable(background);
        }

        //keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //extra object creation and animation
        frameMain = (FrameLayout) findViewById(R.id.flMain);
        bgImage = (ImageView) findViewById(R.id.ivBG);
        bell1Image = (ImageView) findViewById(R.id.ivBell1);
        bell2Image = (ImageView) findViewById(R.id.ivBell2);
        flowerImage = (ImageView) findViewById(R.id.ivFlower);
        shankhImage = (ImageView) findViewById(R.id.ivShankh);
        playImage = (ImageView) findViewById(R.id.ivPlay);
        lyricsImage= (ImageView) findViewById(R.id.ivLyrics);
        counterText=(TextView) findViewById(R.id.tvCount);

        shankhSound = MediaPlayer.create(this, R.raw.shankhsound);
        zoomInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        zoomOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);

        //image and audio resources and titles
        imageIds.clear();
        audioIds.clear();
        titles.clear();

        //image
        imageIds.add(R.drawable.bg1);
        imageIds.add(R.drawable.bg2);
        imageIds.add(R.drawable.bg1);
        //audio
        audioIds.add(R.raw.jay_shiv_omkara);
        audioIds.add(R.raw.shiv_mantra);
        audioIds.add(R.raw.maha_murtunajay);
        //audio tittle name
        titles.add("Jay Shiv Omkara Aarti");
        titles.add("Om Namah Shivay Dhun");
        titles.add("Maha Mrityunjay Mantra");

        //initialize SharedPreferences and get data as per item postion
        prefs=PreferenceManager.getDefaultSharedPreferences(Player.this);
        // getExtras() is dereferenced directly, so the launching intent must carry the ITEM_POS
        // extra.
        itemPos=getIntent().getExtras().getInt("ITEM_POS");

        //set max repeat count as per item position
        bgImage.setImageResource(imageIds.get(itemPos));
        // Items 0 and 1 share the shorter repeat set and the countPosAarti key, and any other item
        // uses the longer set and countPosMantra; for example, item 2 with a saved index of 3
        // shows 108.
        if(itemPos==0||itemPos==1){
            repeatOptions[0]="1";
            repeatOptions[1]="3";
            repeatOptions[2]="5";
            repeatOptions[3]="11";
            repeatOptions[4]="\u221e";
            countIndex=prefs.getInt("countPosAarti",0);
        }
        else{
            repeatOptions[0]="11";
            repeatOptions[1]="21";
            repeatOptions[2]="51";
            repeatOptions[3]="108";
            repeatOptions[4]="\u221e";
            countIndex=prefs.getInt("countPosMantra",0);
        }

        //play button action
        playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    //check current state of music
                    if(audioPlayer.player.isPlaying()){
                        // When interstitialAd.a() holds, a non-cancelable progress dialog is shown
                        // and handed to PlayerLoadingThread; the pause below runs either way.
                        if (interstitialAd.a()) {
                            final ProgressDialog progressBar = ProgressDialog.show(Player.this, "", "Ad Showing...");
                            progressBar.setCancelable(false);
                            progressBar.setCanceledOnTouchOutside(false);
                            new PlayerLoadingThread(Player.this, progressBar).start();
                        }
                        audioPlayer.player.pause();
                        playImage.setImageResource(R.drawable.ic_play);
                    }
                    else{
                        audioPlayer.player.start();
                        playImage.setImageResource(R.drawable.ic_pause);
                    }
                }
                catch(Exception e){
                    //if no audio run then start with audio id and repeat count
                    audioPlayer = new PlaybackController(Player.this,audioIds.get(itemPos),repeatOptions[countIndex],itemPos);
                    playImage.setImageResource(R.drawable.ic_pause);
                }
            }
        });

        //repeat option on text view as alert dialog
        counterText.setText(repeatOptions[countIndex]);
        counterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Player.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setTitle("Repeat Count");
                builder.setSingleChoiceItems(repeatOptions,countIndex, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        //save data in sahred preferences
                        SharedPreferences.Editor editor = prefs.edit();
                        // The key follows the same item grouping as onCreate, and commit writes
                        // the value synchronously before the label and index are updated.
                        editor.putInt((itemPos==0||itemPos==1)?"countPosAarti":"countPosMantra",id);
                        editor.commit();
                        counterText.setText(repeatOptions[id]);
                        countIndex=id;
                        //music reinitialise with repeat count
                        if(audioPlayer!=null&&audioPlayer.player!=null){
                            audioPlayer.player.stop();
                            audioPlayer.player.release();
                            audioPlayer.nextPlayer.release();
                            audioPlayer=null;
                            playImage.setImageResource(R.drawable.ic_play);
                        }
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog=builder.create();
                dialog.show();
            }
        });

        //send data to lyrics activity
        lyricsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Player.this,LyricsActivity.class)
                        .putExtra("title",titles.get(itemPos))
                        .putExtra("itemPos",itemPos));
            }
        });
        //shankh image zoom in zoom out effect
        zoomOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting the zoom-in when the zoom-out ends plays the two animations back to
                // back on the shankh image.
                shankhImage.startAnimation(zoomInAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        shankhImage.startAnimation(zoomOutAnim);

        //bell click and animation action listener
        bell1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap creates a new MediaPlayer, so taps can ring over each other; each one
                // is released when its ring ends.
                bellSound = MediaPlayer.create(Player.this, R.raw.bell);
                bellSound.setOnCompletionListener(releaseWhenDone);
                bellAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bellanimation);
                bellSound.start();
                v.startAnimation(bellAnim);
            }
        });

        //bell click and animation action listener
        bell2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bellSound = MediaPlayer.create(Player.this, R.raw.bell);
                bellSound.setOnCompletionListener(releaseWhenDone);
                bellAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bellanimation);
                bellSound.start();
                v.startAnimation(bellAnim);
            }
        });

        //shankh sound action listener
        shankhImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shankhSound.start();
            }
        });

        //flower shower action listener
        flowerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap adds another FlowerView to frameMain, and effectView keeps only the
                // newest one.
                effectView = new FlowerView(Player.this);
                frameMain.addView(effectView);
            }
        });

        //phone listener for calling pause listener
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // phoneListener is already set here because the instance initializer below runs when the
        // activity is constructed, before onCreate.
        if (telephonyManager != null)
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        //admob banner ad
        adContainer = (LinearLayout) findViewById(R.id.llAdvertise);
        bannerAd = new f(this);
        bannerAd.setAdUnitId(getString(R.string.Banner_ID));
        adContainer.addView(bannerAd);
        d.a_2 builder = new d.a_2();
        builder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        d adRequest = builder.a();
        // The width passed to e.a is the screen width in density-independent pixels; for example,
        // 1080 pixels at density 3.0 gives 360.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        e adSize = e.a(this, adWidth);
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only with an active network does the container get full width and a height from
        // adSize.a(this); otherwise it keeps its inflated layout.
        boolean isConnected = conMgr.getActiveNetworkInfo() != null;
        if (isConnected) {
            adContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adSize.a(this)));
        }
        bannerAd.setAdSize(adSize);
        bannerAd.a(adRequest);

        //admob interstitial ads
        interstitialAd = new i(this);
        interstitialAd.a(getResources().getString(R.string.Interstitial_ID));
        // Create ad request.
        d interstitialRequest = new d.a_2().a();
        //Begin loading your interstitial.
        interstitialAd.a_5.a(interstitialRequest.a);
        interstitialAd.a(new PlayerAdListener(this));

    }

    //call state listener
    {
        // The instance initializer builds the listener at construction, so the same object is
        // registered in onCreate and unregistered in onDestroy.
        phoneListener = new PhoneStateListener() {
            public void onCallStateChanged(int state, String incomingNumber) {
                //if the phone is ringing then pause music and remember it
                try {
                    // Music is paused only if it was playing, and the flag remembers that the
                    // call caused the pause.
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        // If no track has been started, audioPlayer is null and the exception is
                        // swallowed, so a call that rings before any playback changes nothing.
                        if (audioPlayer.player.isPlaying()) {
                            audioPlayer.player.pause();
                            pausedByCall = true;
                        }
                    }
                } catch (Exception e) {
                }
                //if the phone is idle again then resume music paused by the call
                try {
                    // Playback resumes only if the ringing pause set the flag, so music the
                    // user paused stays paused.
                    if (state == TelephonyManager.CALL_STATE_IDLE) {
                        if (pausedByCall) {
                            audioPlayer.player.start();
                            pausedByCall = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }
    @Override
    public void onDestroy() {
        //stop and release audio
        try{
            // The controller's scheduled progressTask is removed before its players are released;
            // if no track was ever started, audioPlayer is null and the empty catch skips this
            // block.
            audioPlayer.handler.removeCallbacks(audioPlayer.progressTask);
            audioPlayer.player.release();
            audioPlayer.nextPlayer.release();
            audioPlayer=null;
        }
        catch(Exception e){}
        // shankhSound is created unconditionally in onCreate, so it is released here without a
        // check.
        shankhSound.release();
        // Registering with LISTEN_NONE stops call-state callbacks from reaching this destroyed
        // activity.
        if (telephonyManager != null)
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }
}
