/*
 * Shows a list of image resource ids, one per row of the status_item layout. The overlay of a row
 * is shown only when selectedItems holds true for that row's position. clearSelection empties that
 * map and rebinds every row. getSelectedCount reports how many entries the map currently holds.
 */
package app.ui;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pellania.mahamrityunjay.R;

import java.util.ArrayList;

/**
 * Adapter for RecyclerView
 *
 */
public class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.ItemViewHolder> {

    public Activity activity;
    public ArrayList<Integer> items;
    /**
     * Maps adapter position to selected state; positions with no entry count as unselected.
     */
    public SparseBooleanArray selectedItems;

    public SelectionAdapter(Activity activity, ArrayList<Integer> items) {
        this.items = items;
        this.activity = activity;
        selectedItems = new SparseBooleanArray();
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params
        // while leaving attachment to the RecyclerView.
        return new ItemViewHolder(activity.getLayoutInflater().inflate(R.layout.status_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.imageView.setImageResource(items.get(position));
        // GONE keeps the hidden overlay out of the row's layout.
        holder.selectedOverlay.setVisibility(selectedItems.get(position, false) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clear all selections
     */
    public void clearSelection() {
        selectedItems.clear();
        // notifyDataSetChanged rebinds all rows, which is how every visible overlay gets hidden.
        notifyDataSetChanged();

    }

    public int getSelectedCount() {
        // size counts stored keys, so a position stored as false is still included.
        return selectedItems.size();
    }

    /**
     * Holds the row's image view and the selection overlay that onBindViewHolder toggles.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public LinearLayout selectedOverlay;

        public ItemViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            CardView cardView = (CardView) view.findViewById(R.id.card_view);
            selectedOverlay = (LinearLayout) view.findViewById(R.id.llSelected);
        }

    }

}
