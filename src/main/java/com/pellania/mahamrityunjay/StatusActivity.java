/*
 * Shows the 201 drawables n1 to n201 in a three-column grid. A tap opens the full-screen viewer at
 * that position, and a long press starts a multi-select action mode. The gesture listener,
 * toggleSelection and the action mode callback share the adapter's selectedItems and the
 * actionMode field, where a null actionMode means no selection is active. The share action runs
 * ShareTask, which writes each selected image as a JPEG into cache/images, shares the files
 * through content URIs, and then ends the action mode, whose destroy callback clears the
 * selection.
 */
package com.pellania.mahamrityunjay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gesture.RecyclerGestureListener;
import app.gesture.RowActionListener;
import app.ui.SelectionAdapter;
import app.ui.StatusAdListener;

import b.d.b.a.a.d;
import b.d.b.a.a.e;
import b.d.b.a.a.f;
import b.d.b.a.a.i;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StatusActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public SelectionAdapter adapter;

    public ArrayList<Integer> imageIds = new ArrayList<Integer>();

    //action mode
    public StatusActivity.ActionModeCallback actionCallback;
    /**
     * The selection mode of this screen. A null value means no selection mode is active.
     */
    public ActionMode actionMode;
    /**
     * Records whether select-all last marked every item, so that its next press clears the
     * selection instead.
     */
    public boolean allSelected = false;

    //admob
    public f bannerAd;
    public i interstitialAd;
    public LinearLayout adContainer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //admob interstitial ad show
        if (interstitialAd.a()) {
            interstitialAd.a_5.c();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_activity);

        //toolbar intilization and set as action bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //recycler view
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view_1);
        recyclerView.setHasFixedSize(true);

        //grid view of 3 col with layout manager
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        actionCallback = new StatusActivity.ActionModeCallback();

        //images array
        imageIds.clear();
        // getIdentifier looks up each drawable by name and returns 0 for a name it cannot find;
        // the list index is the grid position used everywhere else.
        for (int i = 1; i <= 201; i++) {
            String name = "n" + String.valueOf(i);
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            imageIds.add(id);
        }

        // create an Object for Adapter
        //set adapter to recyklerview
        adapter = new SelectionAdapter(this, imageIds);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        //recycler view listener
        recyclerView.addOnItemTouchListener(new RecyclerGestureListener(this, recyclerView, new RowActionListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // if action mode is null then open the FullscreenActivity
                //pass image array list and postion on click
                if (actionMode == null) {
                    Intent intent = new Intent(StatusActivity.this, FullscreenActivity.class);
                    intent.putIntegerArrayListExtra("images", imageIds);
                    intent.putExtra("position", pos);
                    startActivity(intent);
                } else {
                    // While a selection mode is active, a plain tap also toggles instead of
                    // opening the image.
                    toggleSelection(StatusActivity.this, pos);
                }
            }

            @Override
            public void onItemLongClick(View v, int pos) {
                // A long press toggles in either state, so it is what starts the selection mode.
                toggleSelection(StatusActivity.this, pos);
            }
        }));

        //admob banner ad
        adContainer = (LinearLayout) findViewById(R.id.llAdvertise);
        bannerAd = new f(StatusActivity.this);
        bannerAd.setAdUnitId(getString(R.string.Banner_ID));
        adContainer.addView(bannerAd);
        d.a_2 builder = new d.a_2();
        builder.a.a("B3EEABB8EE11C2BE770B684D95219ECB");
        d adRequest = builder.a();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The width is in density-independent pixels; for example, 1440 pixels at density 4.0
        // gives 360.
        int adWidth = (int) (widthPixels / density);
        e adSize = e.a(StatusActivity.this, adWidth);
        bannerAd.setAdSize(adSize);
        bannerAd.a(adRequest);

        //admob interstitial ads
        interstitialAd = new i(StatusActivity.this);
        interstitialAd.a(getResources().getString(R.string.Interstitial_ID));
        // Create ad request.
        d interstitialRequest = new d.a_2().a();
        //Begin loading your interstitial.
        interstitialAd.a_5.a(interstitialRequest.a);
        interstitialAd.a(new StatusAdListener(this));

    }

    //action mode implementation
    //Toggle the selection state of an item, starting the action mode if needed.
    //If the item was the last one in the selection and is unselected, the selection is stopped.
    public static void toggleSelection(StatusActivity activity, int position) {
        // The mode starts before the entry changes, so actionMode is non-null when the title is
        // set below.
        if (activity.actionMode == null) {
            activity.actionMode = activity.startSupportActionMode(activity.actionCallback);
        }
        SelectionAdapter adapter = activity.adapter;
        // A selected position is deleted rather than stored as false, so the keys left are exactly
        // the selected positions.
        if (adapter.selectedItems.get(position, false)) {
            adapter.selectedItems.delete(position);

        } else {
            adapter.selectedItems.put(position, true);
        }

        // Only the toggled cell is rebound, so that just its selected look updates.
        adapter.notifyItemRangeChanged(position, 1);
        int selectedCount = adapter.getSelectedCount();
        // Removing the last selected item closes the action mode and clears the reference.
        if (selectedCount == 0) {
            activity.actionMode.finish();
            activity.actionMode = null;
        } else {
            // The title shows the count; for example, selecting positions 4 and 7 gives "2
            // Selected".
            activity.actionMode.setTitle(selectedCount + " Selected");
            activity.actionMode.invalidate();
        }

    }

    /**
     * The files are written in the background, with the dialog shown on the UI thread before the
     * work and the share intent sent from it afterwards.
     */
    public class ShareTask extends AsyncTask<Object, Object, Object> {
        public ArrayList<Uri> shareUris;
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(StatusActivity.this);
            progressDialog.setMessage("Please wait....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

        }

        @Override
        public Object doInBackground(Object... objects) {
            //delete cache
            deleteRecursive(new File(getCacheDir(), "images"));
            //put selected item in list
            Log.d("Jordan", adapter.selectedItems.size() + " Lee");
            // The keys of selectedItems are grid positions, copied here in keyAt order before any
            // file is written.
            List<Integer> items = new ArrayList<Integer>(adapter.selectedItems.size());
            for (int i = 0; i < adapter.selectedItems.size(); i++) {
                items.add(adapter.selectedItems.keyAt(i));
            }
            shareUris = new ArrayList<Uri>();

            for (int i = 0; i < items.size(); i++) {
                // imageIds maps each grid position to its drawable id.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageIds.get(items.get(i)));

                File imagesDir = new File(getCacheDir(), "images");
                try {
                    //create directory
                    imagesDir.mkdirs();
                    //create file in directory
                    File imageFile = new File(imagesDir, "/Shiva_Status" + (i + 1) + ".jpg");
                    FileOutputStream stream = new FileOutputStream(imageFile);
                    //compress image
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                    stream.close();
                    //content uri of the image for sharing
                    Uri uri = FileProvider.getUriForFile(StatusActivity.this, "com.pellania.mahamrityunjay.fileprovider", imageFile);
                    shareUris.add(uri);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            //share multiple images
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("image/jpeg");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUris);
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the shared content URIs.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Send mail..."));
            // Ending the mode runs onDestroyActionMode, which clears selectedItems. It happens
            // here, after doInBackground has read the selection; ending it earlier would leave
            // nothing to share.
            actionMode.finish();
        }
    }

    //to delete directory
    public void deleteRecursive(File fileOrDirectory) {
        // Children are deleted first because File.delete only removes an empty directory; a path
        // that does not exist is neither a directory nor deleted.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    //menu class for actionmode
    public class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                //select all selected
                case R.id.action_select_all:
                    if (!allSelected) {
                        // Every position from 0 to getItemCount() - 1 is marked, and the title
                        // shows selected over total, for example 201/201.
                        int items = adapter.getItemCount();
                        for (int i = 0; i < items; i++) {
                            adapter.selectedItems.put(i, true);
                        }

                        adapter.notifyDataSetChanged();

                        int selectedCount = adapter.getSelectedCount();
                        actionMode.setTitle(selectedCount + "/" + imageIds.size());
                        actionMode.invalidate();
                        allSelected = true;

                    } else {
                        // The second press clears the selection and closes the mode.
                        adapter.clearSelection();
                        allSelected = false;
                        actionMode.finish();
                        actionMode = null;
                    }
                    return true;

                case R.id.action_share:
                    // ShareTask ends the action mode itself once the share intent has been sent.
                    new ShareTask().execute();
                    return true;
            }
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // inflate contextual menu
            mode.getMenuInflater().inflate(R.menu.menu_action_mode, menu);
            // Returning true lets the action mode be created with this menu.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // When the action mode is destroyed, the selection and the select-all toggle are cleared
            // and the reference is reset, so the next toggle starts a new mode.
            adapter.selectedItems.clear();
            adapter.notifyDataSetChanged();
            allSelected = false;
            actionMode = null;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework that the menu was not changed.
            return false;
        }
    }
}
