package app.gesture;

import android.view.View;

/**
 * Receives the taps and long presses that RecyclerGestureListener recognises on a row.
 */
public interface RowActionListener {

	/**
	 * One call per recognised gesture, with the row's view and its position.
	 */
	void onItemClick(View view, int position);

	void onItemLongClick(View view, int position);
}
