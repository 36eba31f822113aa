/*
 * Animates falling flowers. Every time the view size changes, it builds 70 AnimatedDrawables that
 * share one flower drawable, and each gets its own random TranslateAnimation and start column.
 * onDraw shifts the canvas to each flower's start point, draws it, and then invalidates so the
 * next frame follows. onDraw relies on onSizeChanged having run first, because before that flowers
 * is empty and positions is null.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.pellania.mahamrityunjay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Custom view class to produce flower falling animation.
 *
 */
public class FlowerView extends View {

	public final List<Drawable> flowers = new ArrayList<Drawable>();
	public final Drawable flowerDrawable;
	public int flowerCount = 2;
	public int positions[][];

	public FlowerView(Context context) {
		super(context);

		setFocusable(true);
		setFocusableInTouchMode(true);

		Resources r = context.getResources();
		// Every AnimatedDrawable wraps this single instance, so the bounds set once here apply to
		// all flowers.
		flowerDrawable = r.getDrawable(R.drawable.flower);
		// setup the flowers
		flowerDrawable.setBounds(0, 0, flowerDrawable.getIntrinsicWidth(),
				flowerDrawable.getIntrinsicHeight());
	}

	@Override
	public void onDraw(Canvas canvas) {
		for (int i = 0; i < flowerCount; i++) {
			final Drawable f = flowers.get(i);
			canvas.save();
			canvas.translate(positions[i][0], positions[i][1]);
			f.draw(canvas);
			canvas.restore();
		}
		// Calling invalidate from onDraw requests a new frame on every frame, which is what keeps
		// the animations moving.
		invalidate();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Random r = new Random();
		LinearInterpolator interpolator = new LinearInterpolator();
		this.flowerCount = 70;
		positions = new int[flowerCount][];
		flowers.clear();
		for (int i = 0; i < flowerCount; i++) {

			// The horizontal drift ends between -h/10 and h/10; with h = 1000 that is 100 -
			// nextInt(200), giving -99..100 px. The vertical path runs from -100 to h + 1000.
			// nextInt needs h >= 5.
			Animation a = new TranslateAnimation(0, h / 10 - r.nextInt(h / 5), -100,
					h + 1000);

			a.setDuration(5000);
			a.initialize(20, 20, 20, 20);
			a.setInterpolator(interpolator);
			// This needs w > 30, because nextInt rejects a bound that is not positive.
			int x = r.nextInt(w - 30);
			int y = -30;
			positions[i] = new int[] { x, y };
			flowers.add(new AnimatedDrawable(flowerDrawable, a));
			// The random offset, from 0 to 5h ms (up to 4999 ms when h = 1000), staggers the start
			// times so the flowers do not fall together.
			a.setStartOffset(r.nextInt(h * 5));
			a.startNow();
		}
	}

}
