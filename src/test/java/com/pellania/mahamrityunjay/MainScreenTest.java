/*
 * Exercises the main screen end to end: the menu list, the more-apps grid filled from a list
 * fetched from a local AppManagerServer and kept in preferences, update prompts read from a served
 * file, the options menu's intents, and the native ad card. Each test writes the server's files
 * with serve, then calls launch. launch builds the activity and only then runs the queued
 * background check and drains the main looper. Calling launch again builds a fresh activity over
 * the same preferences and server, which is how the tests check what a later start does.
 */
package com.pellania.mahamrityunjay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.ui.NativeAdLoadListener;
import appmanager.AppManagerServer;
import b.d.b.a.e.a.ee2;
import b.d.b.a.e.a.p3;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static final String PKG = "com.pellania.mahamrityunjay";
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * Its root is the directory the server reads, so files written there are served; JUnit deletes
     * it after each test.
     */
    @Rule public TemporaryFolder data = new TemporaryFolder();
    /**
     * Holds the paused AsyncTask shadow's background work until runAll.
     */
    final PausedExecutorService background = new PausedExecutorService();
    AppManagerServer server;
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // UpdateChecker's AsyncTask runs only when launch() says so: no race with onCreate's prompt.
        ShadowPausedAsyncTask.overrideExecutor(background);
        server = AppManagerServer.start(0, data.getRoot());
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The server's base URL is stored under "server" before any activity is built.
        prefs.edit().putString("server", server.baseUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
        // shutdownNow drops any check still queued, so none runs after the server has stopped.
        background.shutdownNow();
    }

    void serve(String file, String body) throws Exception {
        // Files.write replaces an earlier file of the same name, so a test can change what the
        // server returns between launches.
        Files.write(new File(data.getRoot(), file).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Builds one entry. Every entry shares id 9, so only my_id (which orders MoreApp), the name
     * and the package differ; app(2, "b") gives my_id 2, app_name b and package com.example.b.
     */
    static String app(int myId, String name) {
        return "{\"id\":9,\"my_id\":" + myId + ",\"app_name\":\"" + name
                + "\",\"app_icon\":\"\",\"package_name\":\"com.example." + name + "\"}";
    }

    /** Starts the main screen, lets its server check finish and the main thread settle. */
    MainActivity launch() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // runAll executes the check queued during setup, and idle then runs the main-thread work
        // it posted.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static String titles(ViewGroup parent) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Reads tvTitle from each attached child; the ';' after each title keeps "a;b;"
            // distinct from "ab;".
            s.append(((TextView) parent.getChildAt(i).findViewById(R.id.tvTitle)).getText()).append(';');
        }
        return s.toString();
    }

    static void assertStore(Intent i, String pkg) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(STORE + pkg, i.getDataString());
        // The intent must be limited to the store app's package, not merely carry the URL.
        assertEquals("com.android.vending", i.getPackage());
    }

    @Test
    public void menuListOpensPlayerRowsAndGallery() {
        MainActivity a = launch();
        ViewGroup list = a.findViewById(R.id.myListView);
        assertEquals("Jay Shiv Omkara Aarti;Om Namah Shivay Dhun;Maha Mrityunjay Mantra;Lord Shiva Status;",
                titles(list));
        // Rows 0 to 2 open Player with ITEM_POS equal to the row. Row 3 opens StatusActivity, and
        // reading the -1 default shows that it carries no ITEM_POS.
        for (int row = 0; row < 4; row++) {
            assertTrue(((ImageView) list.getChildAt(row).findViewById(R.id.ivIcon)).getBackground() != null);
            ((AdapterView<?>) list).performItemClick(list.getChildAt(row), row, row);
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(row == 3 ? StatusActivity.class.getName() : Player.class.getName(),
                    i.getComponent().getClassName());
            assertEquals(row == 3 ? -1 : row, i.getIntExtra("ITEM_POS", -1));
        }
    }

    @Test
    public void serverCheckSavesListShownInOrderAndRefetchesOnlyChanges() throws Exception {
        // Entries arrive out of order (my_id 3, 1, 2) and must show as a, b, c.
        serve("moreapps.json", "[" + app(3, "c") + "," + app(1, "a") + "," + app(2, "b") + "]");
        MainActivity a = launch();
        assertTrue(prefs.getString("moreapps", "").contains("com.example.b"));
        ViewGroup grid = a.findViewById(R.id.GridView1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.recomCardView).getVisibility());
        assertEquals("a;b;c;", titles(grid));
        ((AdapterView<?>) grid).performItemClick(grid.getChildAt(1), 1, 1);
        // The second tile (index 1) must open com.example.b, so the grid order matches the sorted
        // list the click listener reads.
        assertStore(shadowOf(a).getNextStartedActivity(), "com.example.b");

        // Unchanged server data is not downloaded again: a hand-made value survives the check.
        String kept = "[" + app(1, "kept") + "]";
        prefs.edit().putString("moreapps", kept).commit();
        // A new launch with the same served file leaves the edited preference untouched and shows
        // it.
        assertEquals("kept;", titles(launch().findViewById(R.id.GridView1)));
        assertEquals(kept, prefs.getString("moreapps", ""));

        serve("moreapps.json", "[" + app(5, "e") + "," + app(4, "d") + "]");
        // Changing the served file makes the next launch take the new list, sorted by my_id 4 then
        // 5.
        assertEquals("d;e;", titles(launch().findViewById(R.id.GridView1)));
    }

    @Test
    public void malformedEntryKeepsEarlierEntries() {
        // Stored order is b (my_id 2), a (my_id 1), an entry holding only my_id, then z (my_id 0);
        // z never appears.
        prefs.edit().putString("moreapps", "[" + app(2, "b") + "," + app(1, "a") + ",{\"my_id\":0},"
                + app(0, "z") + "]").commit();
        // the loop stops at the bad entry and the sort is skipped: the earlier ones stay as stored
        assertEquals("b;a;", titles(launch().findViewById(R.id.GridView1)));
    }

    @Test
    public void emptyListKeepsCardHidden() throws Exception {
        prefs.edit().putString("moreapps", "[]").commit();
        // Both the stored and the served list are empty, so nothing can fill the grid.
        serve("moreapps.json", "[]");
        assertEquals(View.GONE, launch().findViewById(R.id.recomCardView).getVisibility());
    }

    @Test
    public void requiredUpdateCannotBeCancelledAndNoThanksCloses() throws Exception {
        // Differs from the optional-update file only in its third field, 0 here against 1 there.
        serve("update.txt", "[2," + PKG + ",0,Please update]\n");
        launch();
        // The checks below use the activity and dialog from this second launch.
        MainActivity a = launch();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Not cancelable, so back or a tap outside cannot dismiss it.
        assertFalse(shadowOf(d).isCancelable());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertStore(shadowOf(a).getNextStartedActivity(), PKG);
        // The store opens while the prompt stays up. Only the negative button leads to finishing,
        // which is visible after the looper idles.
        assertTrue(d.isShowing());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void optionalUpdateIsOfferedOnceADay() throws Exception {
        serve("update.txt", "[2," + PKG + ",1,New version]\n");
        launch();
        // The count after the first launch is the baseline, and the second launch must add exactly
        // one dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        MainActivity a = launch();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertStore(shadowOf(a).getNextStartedActivity(), PKG);
        // Unlike the required prompt, this one is dismissed by the positive button.
        assertFalse(d.isShowing());
        launch();
        // A third launch adds no further dialog.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void optionsMenuStartsItsIntents() {
        MainActivity a = launch();
        android.view.Menu menu = a.toolbar.getMenu();
        menu.performIdentifierAction(R.id.action_share, 0);
        Intent share = shadowOf(a).getNextStartedActivity();
        // Sharing goes through a chooser, and the wrapped send intent's text ends with this
        // package's store link.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE + PKG));
        menu.performIdentifierAction(R.id.action_feedback, 0);
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals("mailto:feedback@apps.example", mail.getDataString());
        menu.performIdentifierAction(R.id.action_rate, 0);
        assertStore(shadowOf(a).getNextStartedActivity(), PKG);
        menu.performIdentifierAction(R.id.action_moreapps, 0);
        // More apps and the privacy policy open the URLs held in string resources.
        assertEquals(a.getString(R.string.developer_page), shadowOf(a).getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.action_pp, 0);
        assertEquals(a.getString(R.string.privacy_policy), shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedLoadHidesCardAndLoadedAdsBindOneAssetByPriority() {
        MainActivity a = launch();
        assertTrue(ee2.b().a_5.muted);
        // With no ad loaded, the ad card stays GONE.
        assertEquals(View.GONE, a.adCard.getVisibility());

        // A listener built directly on the activity lets the test deliver ads without any network.
        NativeAdLoadListener listener = new NativeAdLoadListener(a);
        p3 previous = null;
        // Each ad drops the asset that won in the one before: rating, body, advertiser, store.
        int[] winners = {R.id.ad_stars, R.id.ad_body, R.id.ad_advertiser, R.id.ad_store};
        // Each pass has fewer fields. Pass 0 has all of them, pass 1 lacks the rating, pass 2 also
        // lacks the body, and pass 3 also lacks the advertiser, leaving only store. So the single
        // visible asset moves from stars to body to advertiser to store.
        for (int n = 0; n < 4; n++) {
            p3 ad = new p3();
            ad.headline = "Head";
            ad.callToAction = n == 0 ? "Install" : null;
            ad.c = n == 0 ? new p3.Icon(new ColorDrawable(0xff00ff00)) : null;
            ad.starRating = n < 1 ? 4.5 : null;
            ad.body = n < 2 ? "Body" : null;
            ad.advertiser = n < 3 ? "Adv" : null;
            ad.store = "Store";
            listener.a(ad);
            // Each new ad is expected to leave the one before it marked destroyed.
            assertTrue(previous == null || previous.destroyed);
            previous = ad;
            // Child n of adLayout is the view for pass n, so earlier views stay in place.
            UnifiedNativeAdView v = (UnifiedNativeAdView) a.adLayout.getChildAt(n);
            assertEquals("Head", ((TextView) v.getHeadlineView()).getText().toString());
            // A missing call to action leaves its view INVISIBLE, keeping its space, while a
            // missing icon goes GONE.
            assertEquals(n == 0 ? View.VISIBLE : View.INVISIBLE, v.getCallToActionView().getVisibility());
            assertEquals(n == 0 ? View.VISIBLE : View.GONE, v.getIconView().getVisibility());
            for (int id : winners) {
                assertEquals(id == winners[n] ? View.VISIBLE : View.GONE, v.findViewById(id).getVisibility());
            }
        }
        UnifiedNativeAdView first = (UnifiedNativeAdView) a.adLayout.getChildAt(0);
        // The first ad's 4.5 rating must reach its RatingBar.
        assertEquals(4.5f, ((RatingBar) first.getStarRatingView()).getRating(), 0.01);
        assertEquals("Install", ((TextView) first.getCallToActionView()).getText().toString());
        assertEquals("Store", ((TextView) a.adLayout.getChildAt(3).findViewById(R.id.ad_store)).getText().toString());
    }
}
