/*
 * Robolectric tests drive StatusActivity's picture grid the way a user would, then check what it
 * shows, starts and writes. setUp gives each test a new, resumed activity. touch sends real down
 * and up events to the RecyclerView, and it advances the main looper by hand, because that looper
 * only runs when it is idled. title and press read and drive the selection action mode through the
 * activity's actionMode and actionCallback. The tests cover the grid layout, a tap opening
 * FullscreenActivity, long-press selection, Select all, and sharing selected pictures as JPEG
 * content URIs.
 */
package com.pellania.mahamrityunjay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {

    /**
     * Kept so a test can call recreate() and then read the new activity instance from it.
     */
    private ActivityController<StatusActivity> controller;
    private StatusActivity activity;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start, resume and visible, so the grid has
        // laid out its cells before any test touches them.
        controller = Robolectric.buildActivity(StatusActivity.class).setup();
        activity = controller.get();
        looper().idle();
    }

    private static ShadowLooper looper() {
        return shadowOf(Looper.getMainLooper());
    }

    /**
     * Gives null for a position that is not laid out on screen, and touch would then throw, so the
     * tests only use low positions.
     */
    private View cell(int pos) {
        return activity.recyclerView.getLayoutManager().findViewByPosition(pos);
    }

    /** Down and up at the cell's centre; a long press waits past the timeout in between. */
    private void touch(int pos, boolean longPress) {
        View c = cell(pos);
        // The centre is in the RecyclerView's own coordinates, because getLeft and getTop are
        // relative to the parent that receives the events. For example, a cell at left 0 with
        // width 360 gives x = 180.
        float x = c.getLeft() + c.getWidth() / 2f;
        float y = c.getTop() + c.getHeight() / 2f;
        // Both events share this down time, so the up belongs to the same gesture as the down.
        long down = SystemClock.uptimeMillis();
        RecyclerView grid = activity.recyclerView;
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            // Waiting the long-press timeout plus 100 ms lets the pending long-press callback run
            // before the up arrives.
            looper().idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // past the double-tap timeout, so the next tap is a tap of its own
        looper().idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
    }

    private String title() {
        // Fails with a message when no mode is active, rather than with a NullPointerException on
        // getTitle.
        assertNotNull("no action mode", activity.actionMode);
        return String.valueOf(activity.actionMode.getTitle());
    }

    /**
     * Calls the callback directly with the mode's own menu item, so no toolbar view has to be
     * found or clicked. It needs an active mode.
     */
    private void press(int itemId) {
        activity.actionCallback.onActionItemClicked(activity.actionMode,
                activity.actionMode.getMenu().findItem(itemId));
    }

    private static int resOf(ImageView view) {
        // The shadow records which resource id the drawable was loaded from, so a cell or page can
        // be compared with an entry of imageIds.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void gridLaysOutPictureCellsInThreeColumns() {
        assertEquals(201, activity.adapter.getItemCount());
        // Only the last entry is pinned: index 200 must be the drawable named n201.
        assertEquals(activity.getResources().getIdentifier("n201", "drawable", activity.getPackageName()),
                (int) activity.imageIds.get(200));
        View first = cell(0);
        assertEquals(activity.imageIds.get(0).intValue(), resOf(first.findViewById(R.id.imageView)));
        // Cells 0 to 2 share a row from left to right, and cell 3 starts the next row in the first
        // column, which makes three columns.
        assertEquals(first.getTop(), cell(2).getTop());
        assertTrue(cell(1).getLeft() > first.getLeft() && cell(2).getLeft() > cell(1).getLeft());
        assertEquals(first.getLeft(), cell(3).getLeft());
        assertTrue(cell(3).getTop() > first.getTop());
    }

    @Test
    public void tapOpensViewerThatShowsSwipesAndHidesChrome() {
        touch(4, false);
        // getNextStartedActivity removes and returns the newest started intent, or gives null when
        // none was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.imageIds, intent.getIntegerArrayListExtra("images"));
        assertEquals(4, intent.getIntExtra("position", -1));

        FullscreenActivity viewer = Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        View decor = viewer.getWindow().getDecorView();
        // At launch the fullscreen flag is clear and the action bar is shown. Within 300 ms both
        // bars are hidden.
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        assertTrue(viewer.getSupportActionBar().isShowing());
        looper().idleFor(Duration.ofMillis(300));
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(flags, decor.getSystemUiVisibility() & flags);
        assertFalse(viewer.getSupportActionBar().isShowing());

        assertEquals(4, pager.getCurrentItem());
        assertEquals(activity.imageIds.get(4).intValue(), resOf(shownPage(pager)));
        pager.beginFakeDrag();
        // A negative drag of 0.7 page widths moves the content left past half a page, so the
        // settle lands on the next page. For example, a width of 480 gives a drag of -336 px.
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        // Advancing the clock lets the settle scroller's duration run out.
        looper().idleFor(Duration.ofSeconds(1));
        pager.computeScroll(); // Robolectric draws no frames: run the one that ends the settle
        assertEquals(5, pager.getCurrentItem());
        assertEquals(activity.imageIds.get(5).intValue(), resOf(shownPage(pager)));
    }

    /**
     * The page on screen is the child whose left edge equals the pager's scrollX. If none matches,
     * for example mid-scroll, the helper throws.
     */
    private static ImageView shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page.findViewById(R.id.ivFull);
            }
        }
        throw new AssertionError("no page at scrollX " + pager.getScrollX());
    }

    @Test
    public void longPressStartsModeTapsToggleAndLastUnselectEndsIt() {
        // A long press starts the mode with that cell selected. Later plain taps toggle cells
        // instead of opening the viewer.
        touch(0, true);
        assertNotNull(activity.actionMode);
        assertEquals("1 Selected", title());
        touch(5, false);
        assertEquals("2 Selected", title());
        assertEquals(View.VISIBLE, cell(5).findViewById(R.id.llSelected).getVisibility());
        touch(0, false);
        assertEquals("1 Selected", title());
        touch(5, false);
        // Unselecting the last picture ends the mode by itself.
        assertNull(activity.actionMode);
        assertEquals(0, activity.adapter.getSelectedCount());
        // None of the taps above, made while the mode was active, started the viewer.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // a selection does not outlive its screen: after a rotation a tap opens the viewer
        touch(0, true);
        // recreate() acts like a rotation: a new activity instance is built, so the field is read
        // again.
        controller.recreate();
        activity = controller.get();
        looper().idle();
        touch(3, false);
        assertEquals(FullscreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectAllSelectsEveryPictureAndSecondPressClearsAndEnds() {
        touch(0, true);
        press(R.id.action_select_all);
        // After Select all, the title changes from the "N Selected" form to count/total.
        assertEquals("201/201", title());
        assertEquals(201, activity.adapter.getSelectedCount());
        // A second Select all clears every selection and ends the mode.
        press(R.id.action_select_all);
        assertNull(activity.actionMode);
        assertEquals(0, activity.adapter.getSelectedCount());
    }

    @Test
    public void endingModeClearsSelection() {
        touch(1, true);
        press(R.id.action_select_all);
        // Finishing the mode from outside, not through a menu item, must also clear the selection.
        activity.actionMode.finish();
        assertNull(activity.actionMode);
        assertEquals(0, activity.adapter.getSelectedCount());
        // a new mode starts from nothing: its Select all selects every picture again
        touch(1, true);
        assertEquals("1 Selected", title());
        press(R.id.action_select_all);
        assertEquals("201/201", title());
    }

    @Test
    public void shareWritesJpegsAndSendsTheirContentUris() throws Exception {
        touch(2, true);
        touch(7, false);
        press(R.id.action_share);
        Intent chooser = null;
        // The images are written off the main thread, so this polls up to 100 times, idling and
        // sleeping 50 ms each time (about 5 s), before it gives up.
        for (int i = 0; i < 100 && chooser == null; i++) {
            looper().idle();
            chooser = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull("no chooser started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        File dir = new File(activity.getCacheDir(), "images");
        File[] files = dir.listFiles();
        // Exactly two files are expected, one for each selected picture (positions 2 and 7).
        assertEquals(2, files.length);
        assertEquals(2, uris.size());
        for (Uri uri : uris) {
            assertEquals("content", uri.getScheme());
            assertEquals("com.pellania.mahamrityunjay.fileprovider", uri.getAuthority());
            // The URI's last path segment is taken as the file name inside cache/images.
            File file = new File(dir, uri.getLastPathSegment());
            // 0xFF 0xD8 is the JPEG start-of-image marker.
            assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head(file));
        }
        assertNull(activity.actionMode);
    }

    private static byte[] head(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] b = new byte[2];
            // A file shorter than two bytes fails here rather than being compared with a partly
            // filled array.
            assertEquals(2, in.read(b));
            return b;
        }
    }
}
