/*
 * Turns a tap on a more-apps tile into a store-page view for that entry's package, limited to the
 * store app.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.pellania.mahamrityunjay.MainActivity;

/**
 * Opens the store page of the tapped more-apps entry.
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {

    public final MainActivity activity;

    public GridItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes MainActivity.moreApps directly, so the grid must list entries in that
        // list's order; MainScreenTest taps the second tile and expects com.example.b.
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri
                .parse("https://play.google.com/store/apps/details?id="
                        + MainActivity.moreApps.get(position).packageName));
        intent.setPackage("com.android.vending");
        activity.startActivity(intent);
    }
}
