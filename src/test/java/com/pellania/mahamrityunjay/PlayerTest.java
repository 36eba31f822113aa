/*
 * Tests the Player screen under Robolectric with a paused main looper. tellDurations gives each
 * raw sound a known length, open builds the screen for one item, and play advances the clock while
 * starting any chained player the shadow leaves prepared. The tests cover per-item backgrounds and
 * repeat choices, counting and stopping at the chosen count, the repeat dialog, bells, shankh and
 * flowers, call-state pauses, the time formatter and the banner.
 */
package com.pellania.mahamrityunjay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.ui.AnimatedDrawable;
import app.ui.FlowerView;
import app.ui.PlaybackController;
import app.ui.TimeFormatter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private Player player;

    @Before
    public void tellDurations() {
        // Lengths in ms: two 15 s tracks, the 205 s mantra, a 2 s bell and a 3 s shankh. The
        // second MediaInfo argument is the preparation delay.
        int[][] tones = {{R.raw.jay_shiv_omkara, 15000}, {R.raw.shiv_mantra, 15000},
                {R.raw.maha_murtunajay, 205000}, {R.raw.bell, 2000}, {R.raw.shankhsound, 3000}};
        for (int[] t : tones) {
            // Keys use the android.resource URI of each sound, the form the shadow looks up when
            // that data source is set.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.pellania.mahamrityunjay/" + t[0]),
                    new ShadowMediaPlayer.MediaInfo(t[1], 0));
        }
    }

    private Player open(int pos) {
        player = Robolectric.buildActivity(Player.class, new Intent().putExtra("ITEM_POS", pos)).setup().get();
        return player;
    }

    // Advances the clock in 100 ms steps. The shadow does not start the player chained with
    // setNextMediaPlayer when the current one completes, as the platform does: start it here.
    private void play(int seconds) {
        // seconds × 10 steps of 100 ms, so play(5) runs 50 steps.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            PlaybackController c = player.audioPlayer;
            // A player left PREPARED is the one queued next, and starting it keeps playback going
            // past a track's end.
            if (c != null && c.player != null && shadowOf(c.player).getState() == State.PREPARED) {
                c.player.start();
            }
        }
    }

    private static int resOf(ImageView view) {
        // Drawables are compared by the resource they were created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private String counter() {
        return Player.counterText.getText().toString();
    }

    private boolean playing() {
        return player.audioPlayer.player.isPlaying();
    }

    private AlertDialog openRepeatDialog() {
        Player.counterText.performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachItemShowsItsBackgroundChoicesAndSavedChoice() {
        // Positions 0 and 1 read countPosAarti (2), and position 2 reads countPosMantra (3). Index
        // 2 of 1, 3, 5, 11, ∞ is 5, and index 3 of 11, 21, 51, 108, ∞ is 108.
        prefs.edit().putInt("countPosAarti", 2).putInt("countPosMantra", 3).commit();
        int[] backgrounds = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg1};
        String[] saved = {"5", "5", "108"};
        String[][] choices = {{"1", "3", "5", "11", "∞"}, {"11", "21", "51", "108", "∞"}};
        for (int pos = 0; pos < 3; pos++) {
            open(pos);
            assertEquals(backgrounds[pos], resOf(player.bgImage));
            assertEquals(saved[pos], counter());
            ListView list = openRepeatDialog().getListView();
            String[] kind = choices[pos < 2 ? 0 : 1];
            assertEquals(kind.length, list.getCount());
            for (int i = 0; i < kind.length; i++) {
                assertEquals(kind[i], list.getAdapter().getItem(i).toString());
            }
        }
    }

    @Test
    public void playCountsPausesResumesAndStopsAfterTheChosenCount() {
        // Index 1 sets a limit of 3 passes of the 15 s aarti, 45 s of playing.
        prefs.edit().putInt("countPosAarti", 1).commit();
        open(0);
        Player.playImage.performClick();
        assertTrue(playing());
        play(5);
        assertEquals("1", counter());
        assertEquals(R.drawable.ic_pause, resOf(Player.playImage));

        Player.playImage.performClick();
        // This is the position at the pause; 30 s later it must be unchanged.
        int at = player.audioPlayer.player.getCurrentPosition();
        play(30);
        assertFalse(playing());
        assertEquals(R.drawable.ic_play, resOf(Player.playImage));
        assertEquals(at, player.audioPlayer.player.getCurrentPosition());
        Player.playImage.performClick();
        assertTrue(playing());

        // Playing time 5 + 12 = 17 s falls in the second pass and 32 s in the third. At 47 s, past
        // 45 s, the player is released.
        play(12);
        assertEquals("2", counter());
        play(15);
        assertEquals("3", counter());
        play(15);
        assertNull(player.audioPlayer.player);
        assertEquals("3", counter());
        assertEquals(R.drawable.ic_play, resOf(Player.playImage));
        // after the stop, another count can still be chosen
        ListView list = openRepeatDialog().getListView();
        // Picking index 0 after the stop shows 1.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("1", counter());
    }

    @Test
    public void infinityNeverStops() {
        prefs.edit().putInt("countPosAarti", 4).commit();
        open(1);
        Player.playImage.performClick();
        // The limit is equal text in a separate instance, so the stop check must compare contents,
        // not references.
        player.audioPlayer.limit = new String("∞"); // the same text from another instance
        play(100);
        // 100 s of a 15 s track falls in the seventh pass, since 6 × 15 = 90 s.
        assertEquals("7", counter());
        assertTrue(playing());
    }

    @Test
    public void mantraCountsEveryTwentySecondsAndStopsAtElevenPerPass() {
        // No count is saved. The counter is 1 at 1 s and rises every 20 s, so 1 + 10 × 20 = 201 s
        // shows 11. Five more seconds (206 s) passes the 205 s track, and the player is gone with
        // the counter at 11.
        open(2);
        Player.playImage.performClick();
        String[] seen = new String[11];
        for (int i = 0; i < 11; i++) {
            play(i == 0 ? 1 : 20);
            seen[i] = counter();
        }
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11]", java.util.Arrays.toString(seen));
        assertTrue(playing());
        play(5);
        assertNull(player.audioPlayer.player);
        assertEquals("11", counter());
    }

    @Test
    public void timeFormatterPadsMinutesAndSeconds() {
        TimeFormatter f = new TimeFormatter();
        // Output truncates to whole seconds, so 999 ms is 00:00. Minutes and seconds pad to two
        // digits, and hours appear unpadded only from one hour up: 3725000 ms gives 1:02:05.
        assertEquals("00:00", f.formatMillis(999));
        assertEquals("01:05", f.formatMillis(65000));
        assertEquals("10:00", f.formatMillis(600000));
        assertEquals("1:02:05", f.formatMillis(3725000));
    }

    @Test
    public void repeatDialogSavesShowsAndStopsRunningPlayer() {
        open(2);
        Player.playImage.performClick();
        play(1);
        MediaPlayer running = player.audioPlayer.player;
        AlertDialog dialog = openRepeatDialog();
        ListView list = dialog.getListView();
        // Choosing index 3 while the mantra plays saves it, shows 108, drops the controller, ends
        // its MediaPlayer and closes the dialog.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        assertEquals(3, prefs.getInt("countPosMantra", 0));
        assertEquals("108", counter());
        assertNull(player.audioPlayer);
        assertEquals(State.END, shadowOf(running).getState());
        assertEquals(R.drawable.ic_play, resOf(Player.playImage));
        assertFalse(dialog.isShowing());
        // Time passing afterwards changes nothing, since no player remains.
        play(25);
        assertEquals("108", counter());
    }

    @Test
    public void bellsShankhAndFlowers() {
        open(0);
        for (ImageView bell : new ImageView[] {player.bell1Image, player.bell2Image}) {
            bell.performClick();
            MediaPlayer rung = player.bellSound;
            assertTrue(rung.isPlaying());
            assertTrue(bell.getAnimation() != null);
            // 3 s outlasts the 2 s bell, and the finished player is expected to reach END.
            play(3);
            assertEquals(State.END, shadowOf(rung).getState());
        }
        player.shankhImage.performClick();
        assertTrue(player.shankhSound.isPlaying());

        int before = player.frameMain.getChildCount();
        // Two seconds after the flower tap, the shankh runs zoomInAnim and frameMain holds one new
        // FlowerView of 70 drawables, appended after the earlier children.
        player.flowerImage.performClick();
        play(2);
        assertSame(player.zoomInAnim, player.shankhImage.getAnimation());
        assertEquals(before + 1, player.frameMain.getChildCount());
        FlowerView flowers = (FlowerView) player.frameMain.getChildAt(before);
        assertEquals(70, flowers.flowers.size());
        assertTrue(flowers.flowers.get(0) instanceof AnimatedDrawable);
    }

    @Test
    public void ringingPausesAndIdleResumesOnlyWhatTheCallPaused() {
        open(0);
        Player.playImage.performClick();
        play(1);
        // 1 and 0 are TelephonyManager's ringing and idle call states.
        shadowOf(player.telephonyManager).setCallState(1);
        assertFalse(playing());
        shadowOf(player.telephonyManager).setCallState(0);
        assertTrue(playing());

        // After a user pause, a ring followed by idle must not restart playback.
        Player.playImage.performClick();
        shadowOf(player.telephonyManager).setCallState(1);
        shadowOf(player.telephonyManager).setCallState(0);
        assertFalse(playing());
    }

    @Test
    public void bannerAtBottomAndBackFinishes() {
        open(0);
        assertSame(player.adContainer, player.bannerAd.getParent());
        // The container's height must equal the value adSize.a returns for this activity.
        assertEquals(player.bannerAd.adSize.a(player), player.adContainer.getLayoutParams().height);
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
