/*
 * Wraps another Drawable and draws it under the matrix that the animation gives for the current
 * animation time. Size, opacity, alpha and filter calls are all forwarded to the wrapped drawable.
 * With no wrapped drawable it draws nothing, reports -1 for both sizes and reports TRANSPARENT
 * opacity.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/***
 * Wrapper that applies an animation's transformation to a plain Drawable.
 */
public class AnimatedDrawable extends Drawable {

	public Drawable drawable;
	public Animation animation;
	/**
	 * One Transformation is reused for every frame and filled in place by getTransformation, so no
	 * new object is made per draw.
	 */
	public Transformation transformation;

	public AnimatedDrawable(Drawable drawable, Animation animation) {
		this.drawable = drawable;
		this.transformation = new Transformation();
		this.animation = animation;
	}

	@Override
	public void draw(Canvas canvas) {
		if (drawable != null) {
			// Saving and then restoring to rc keeps the animation matrix from leaking into
			// whatever the canvas draws next.
			int rc = canvas.save();

			if (animation != null) {
				// The animation has to be initialized and started by its owner. Only the sampled
				// matrix is applied, so the transformation's alpha has no effect here.
				animation.getTransformation(
						AnimationUtils.currentAnimationTimeMillis(),
						transformation);
				canvas.concat(transformation.getMatrix());
			}
			drawable.draw(canvas);
			canvas.restoreToCount(rc);
		}
	}

	@Override
	public int getIntrinsicHeight() {
		// -1 is the Drawable convention for having no intrinsic size.
		return drawable != null ? drawable.getIntrinsicHeight() : -1;
	}

	@Override
	public int getIntrinsicWidth() {
		return drawable != null ? drawable.getIntrinsicWidth() : -1;
	}

	@Override
	public int getOpacity() {
		return drawable != null ? drawable.getOpacity()
				: android.graphics.PixelFormat.TRANSPARENT;
	}

	@Override
	public void setAlpha(int alpha) {
		if (drawable != null) {
			drawable.setAlpha(alpha);
		}
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		if (drawable != null) {
			drawable.setColorFilter(cf);
		}
	}

	@Override
	public void setDither(boolean dither) {
		if (drawable != null) {
			drawable.setDither(dither);
		}
	}

	@Override
	public void setFilterBitmap(boolean filter) {
		if (drawable != null) {
			drawable.setFilterBitmap(filter);
		}
	}
}
