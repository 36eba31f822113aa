/*
 * Pages through drawable resource ids, one full-screen image per page. Each page's inflated layout
 * is also the key object returned to the pager, which is why isViewFromObject can compare by
 * identity and destroyItem can remove the object directly.
 */
package app.ui.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.pellania.mahamrityunjay.R;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    public ArrayList<Integer> items;
    public Activity activity;

    public BannerPagerAdapter(Activity activity, ArrayList<Integer> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false because the adapter adds the view itself; the root of
        // fullscreen_item must be a RelativeLayout for the cast to succeed.
        RelativeLayout layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.fullscreen_item, container, false);
        ((ImageView) layout.findViewById(R.id.ivFull)).setImageResource(items.get(position));
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        RelativeLayout layout = (RelativeLayout) object;
        container.removeView(layout);
    }
}
