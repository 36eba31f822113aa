package app.promo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.model.AppItem;

import b.b.a.j;
import b.b.a.o.p.c.l;

import com.pellania.mahamrityunjay.R;

import java.util.ArrayList;

public class MoreAppsAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<AppItem> items = new ArrayList<AppItem>();
    public LayoutInflater inflater;

    public MoreAppsAdapter(Context context, ArrayList<AppItem> items) {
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    public class ViewHolder {
        public TextView title;
        public ImageView icon;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();


        // A new row is inflated on every call; convertView is never reused.
        View view = inflater.inflate(R.layout.moreapps_list, null);

        holder.title = (TextView) view.findViewById(R.id.tvTitle);
        holder.icon = (ImageView) view.findViewById(R.id.ivIcon);

        view.setTag(holder);


        holder.title.setText(items.get(position).title);
        String imageURL = items.get(position).iconUrl.toString();
        // Loads the icon URL into the image view, with a placeholder drawable.
        j requestBuilder = b.b.a.b_2.b(context).c();
        // Setting the model directly with its set flag marks the URL as the image source.
        requestBuilder.G = imageURL;
        requestBuilder.M = true;
        ((j) ((j) requestBuilder.b(l.c, new b.b.a.o.p.c.i())).b(R.drawable.ic_noappicon)).a(holder.icon);

        return view;
    }
}
