/*
 * Adapts a list of MoreApp entries to rows that show each app's name and an icon loaded from a
 * URL. The adapter keeps the caller's list itself, not a copy, so later changes to that list
 * appear once the list view is notified. Positions double as item ids.
 */
package app.promo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.model.MoreApp;

import com.bumptech.glide.Glide;
import com.pellania.mahamrityunjay.R;

import java.util.ArrayList;

public class MoreAppsAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<MoreApp> items = new ArrayList<MoreApp>();
    public LayoutInflater inflater;

    public MoreAppsAdapter(Context context, ArrayList<MoreApp> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public TextView title;
        public ImageView icon;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();


        // A new row is inflated from moreapps_list on every call, and a new holder is built for it
        // each time.
        View view = inflater.inflate(R.layout.moreapps_list, null);

        holder.title = (TextView) view.findViewById(R.id.tvTitle);
        holder.icon = (ImageView) view.findViewById(R.id.ivIcon);

        view.setTag(holder);


        holder.title.setText(items.get(position).appName);
        // Glide loads this URL asynchronously, center-cropped, and shows ic_noappicon until the
        // image arrives.
        String imageURL = items.get(position).appIcon;
        // Loads the icon URL into the image view, with a placeholder drawable.
        Glide.with(context).load(imageURL).centerCrop().placeholder(R.drawable.ic_noappicon).into(holder.icon);

        return view;
    }
}
