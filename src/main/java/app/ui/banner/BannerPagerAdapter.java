package app.ui.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Page count follows the list passed in; the list is held by reference, not copied.
 */
public class BannerPagerAdapter extends a.r.a.a_2 {

    public ArrayList<Integer> items;
    public Activity activity;

    public BannerPagerAdapter(Activity activity, ArrayList<Integer> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public boolean a(View view, Object object) {
        // A page view is its own key object, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // The cast assumes every page object was created as a RelativeLayout.
        RelativeLayout layout = (RelativeLayout) object;
        container.removeView(layout);
    }
}
