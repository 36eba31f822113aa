/*
 * Runnable that calls the static FullscreenActivity.hide with the activity it was given at
 * construction.
 */
package app.ui;

import com.pellania.mahamrityunjay.FullscreenActivity;

public class FullscreenHideTask implements Runnable{
    public final FullscreenActivity activity;

    public FullscreenHideTask(FullscreenActivity activity) {     
        this.activity = activity;
    }

    @Override
    public void run() {
    	FullscreenActivity.hide(activity);
    }
}
