/*
 * Detects taps and long presses on RecyclerView rows and reports each with the row's view and
 * adapter position. Every intercepted event goes through one GestureDetector. A single tap-up
 * makes it return true, so onItemClick fires for that event. The long-press callback looks up the
 * row itself. Interception always returns false, so the RecyclerView keeps handling its own
 * scrolling.
 */
package app.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener that reports taps and long presses on RecyclerView rows.
 *
 */
public class RecyclerGestureListener implements RecyclerView.OnItemTouchListener {

	public GestureDetector gestureDetector;
	public RowActionListener callback;

	public RecyclerGestureListener(Context context,
			final RecyclerView recyclerView, final RowActionListener callback) {
		this.callback = callback;
		gestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onSingleTapUp(MotionEvent e) {
						return true;
					}

					@Override
					public void onLongPress(MotionEvent e) {
						View child = recyclerView.findChildViewUnder(e.getX(),
								e.getY());
						if (child != null && callback != null) {
							// The position can be RecyclerView.NO_POSITION (-1) when the child no
							// longer maps to an adapter item.
							callback.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
						}
					}
				});
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent motionEvent) {
		View childView = view.findChildViewUnder(motionEvent.getX(),
				motionEvent.getY());
		// The short-circuit means the detector sees no event that lands off a child or arrives
		// while callback is null, so it can miss the down of a gesture.
		if (childView != null && callback != null
				&& gestureDetector.onTouchEvent(motionEvent)) {
			callback.onItemClick(childView,
					view.getChildAdapterPosition(childView));
		}
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView rView, MotionEvent motionEvent) {
	}
}
