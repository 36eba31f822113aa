/*
 * Builds the app's home screen: a four-row list of titles that opens either a player or a status
 * screen, a grid of recommended apps read from saved JSON, update prompts, and a native ad area.
 * onCreate fills three parallel lists (titles, subtitles, icons) and wraps them in an adapter that
 * reads titles and icons by position. The recommendation list, its adapter, the preferences and
 * the recommendation card are static, so loadMoreApps can refresh the grid without an activity
 * reference, but only after onCreate has set prefs. Ad setup runs in a fixed order: the setup call
 * first, then the mute state, then a loader that gets its listeners and options before it is
 * built.
 */
package com.pellania.mahamrityunjay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.util.Preconditions;

import app.promo.AppConfig;
import app.promo.CancelClickListener;
import app.promo.ExitClickListener;
import app.promo.ForceUpdateShowListener;
import app.promo.MenuHandler;
import app.promo.MoreAppsAdapter;
import app.promo.NativeAdBinder;
import app.promo.UpdateChecker;
import app.promo.UpdateNowListener;
import app.ui.AdLoadListener;
import app.ui.GridItemClickListener;
import app.ui.MainBannerAdListener;
import app.ui.NativeAdLoadListener;
import app.ui.model.MoreApp;
import b.d.b.a.a.o;
import b.d.b.a.a.q.j;
import b.d.b.a.e.a.d1;
import b.d.b.a.e.a.dc2;
import b.d.b.a.e.a.ee2;
import b.d.b.a.e.a.s9;
import b.d.b.a.e.a.w3;
import b.d.b.a.e.a.wb2;
import b.d.b.a.e.a.xa2;

import com.pellania.extra.ExpandableHeightGridView;
import com.pellania.extra.ExpandableHeightListview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    public Toolbar toolbar;
    /**
     * One placeholder object per title; the adapter uses only its row count and position, never
     * the object itself.
     */
    public ArrayList<Object> items = new ArrayList<Object>();
    public MenuListAdapter listAdapter;
    /**
     * Index-aligned with titles and subtitles: entry i of each list describes row i.
     */
    public ArrayList<Integer> iconIds = new ArrayList<Integer>();
    public ArrayList<String> titles = new ArrayList<String>();
    public ArrayList<String> subtitles = new ArrayList<String>();
    public ExpandableHeightGridView appGrid;
    public CardView adCard;
    public LinearLayout adLayout;
    /**
     * Static so the static loadMoreApps can clear and refill the list that the grid adapter was
     * built on, which refreshes the grid in place.
     */
    public static ArrayList<MoreApp> moreApps = new ArrayList<MoreApp>();
    public static MoreAppsAdapter moreAppsAdapter;
    public static SharedPreferences prefs;
    public MenuHandler menuHandler = new MenuHandler(this);
    public static CardView recomCard;
    public ExpandableHeightListview titleList;
    public j nativeAd;
    public NativeAdBinder nativeAdBinder;
    public Intent launchIntent;

    /**
     * Reads the "moreapps" preference as a JSON array and rebuilds moreApps from it, then sorts it
     * by MoreApp's natural ordering. Each entry must have id, my_id, app_name, app_icon and
     * package_name. A missing key or bad JSON stops parsing: entries read before the failure stay
     * in the list unsorted. An empty stored string fails to parse and leaves the list empty. prefs
     * must be set first, since it is read without a null check.
     */
    public static void loadMoreApps() {
        moreApps.clear();
        String jsonStr = prefs.getString("moreapps", "");

        try {
            JSONArray ja = new JSONArray(jsonStr);
            for (int i = 0; i<ja.length(); i++){
                JSONObject jo = ja.getJSONObject(i);
                MoreApp m = new MoreApp();
                // The id is required in each entry but not kept
                jo.getInt("id");
                m.myId = jo.getInt("my_id");
                m.appName = jo.getString("app_name");
                m.appIcon = jo.getString("app_icon");
                m.packageName = jo.getString("package_name");
                moreApps.add(m);
            }
            Collections.sort(moreApps);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The card is only switched on here, never hidden; an empty list leaves its current
            // visibility alone.
            if (moreApps.size()>0) recomCard.setVisibility(View.VISIBLE);
            moreAppsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // The adapter may not be created yet
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Set status bar custom color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            // On Lollipop and later the window background becomes this drawable and the status bar
            // goes transparent, so the background shows behind it.
            Drawable background = getResources().getDrawable(R.drawable.background);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor( getResources().getColor(android.R.color.transparent) );
            window.setNavigationBarColor( getResources().getColor(android.R.color.black) );
            window.setBackgroundDrawable(background);
        }

        titleList = (ExpandableHeightListview) findViewById(R.id.myListView);
        titleList.setExpanded(true);

        // The three lists must stay the same length and order; getView reads titles and iconIds at
        // the same position. subtitles is filled but not read by getView.
        titles.clear();
        subtitles.clear();
        iconIds.clear();
        titles.add("Jay Shiv Omkara Aarti");
        titles.add("Om Namah Shivay Dhun");
        titles.add("Maha Mrityunjay Mantra");
        titles.add("Lord Shiva Status");
        subtitles.add("जय आद्या शक्ति");
        subtitles.add("जय अम्बे गौरी");
        subtitles.add("सर्व मंगल मांगल्ये");
        subtitles.add("सर्व मंगल मांगल्ये");
        iconIds.add(R.drawable.icon1);
        iconIds.add(R.drawable.icon2);
        iconIds.add(R.drawable.icon3);
        iconIds.add(R.drawable.icon4);
        // Must run after the titles are added, because the row count is taken from titles.size().
        rebuildItems();

        titleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Row 3 opens the status screen; rows 0 to 2 open the player, with the row number
                // passed as ITEM_POS.
                if (position==3) {
                    launchIntent = new Intent(MainActivity.this, StatusActivity.class);
                } else {
                    launchIntent = new Intent(MainActivity.this, Player.class).putExtra("ITEM_POS", position);
                }
                startActivity(launchIntent);
            }
        });

        appGrid = (ExpandableHeightGridView) findViewById (R.id.GridView1);
        appGrid.setExpanded(true);
        recomCard = (CardView) findViewById(R.id.recomCardView);
        // Assigned before the length check below and before loadMoreApps, which both read it.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // A stored value of two characters or fewer is treated as no recommendations: an empty
        // string has length 0 and "[]" has length 2, so both hide the card, while any array
        // holding an object is longer and shows it.
        if (prefs.getString("moreapps", "").length()<=2) recomCard.setVisibility(View.GONE);
        else recomCard.setVisibility(View.VISIBLE);

        new UpdateChecker(this);
        AppConfig ac = new AppConfig(this);
        // appStatus 0 gets a dialog that cannot be cancelled. Its positive button has no click
        // listener here, and the show listener is attached before show() so it runs when the
        // dialog appears. Other statuses fall through to the optional prompt.
        if (ac.appStatus == 0) {
            // Update required: the dialog cannot be cancelled
            AlertDialog.Builder builder = new AlertDialog.Builder(ac.context);
            builder.setTitle(ac.context.getResources().getString(R.string.app_name));
            builder.setMessage(ac.message).setCancelable(false).setPositiveButton("Update", null)
                    .setNegativeButton("No, thanks", new ExitClickListener(ac));
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new ForceUpdateShowListener(ac));
            dialog.show();
        } else {
            // Optional update, offered at most once a day
            String lastShown = ac.prefs.getString("date", "");
            // The prompt appears only when the installed versionCode is below savedVersionCode and
            // the stored date differs from today.
            if (ac.versionCode < ac.savedVersionCode && !lastShown.equals(ac.formatToday())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ac.context);
                builder.setTitle(ac.context.getResources().getString(R.string.app_name));
                builder.setMessage(ac.message).setCancelable(false).setPositiveButton("Update", new UpdateNowListener(ac))
                        .setNegativeButton("No, thanks", new CancelClickListener(ac));
                builder.create().show();
                // The date is saved right after the dialog is shown, whatever the user picks, so
                // the prompt stays away until the date changes; commit writes synchronously.
                SharedPreferences.Editor editor = ac.prefs.edit();
                editor.putString("date", ac.formatToday());
                editor.commit();
            }
        }

        // On the first run moreAppsAdapter is still null, so the refresh inside loadMoreApps fails
        // and is swallowed; the adapter built next reads the list already filled here.
        loadMoreApps();
        moreAppsAdapter = new MoreAppsAdapter(this, moreApps);
        appGrid.setAdapter(moreAppsAdapter);
        appGrid.setOnItemClickListener(new GridItemClickListener(this));

        adCard = (CardView) findViewById(R.id.adCardView);
        adLayout = (LinearLayout) findViewById(R.id.llAdvertise);
        // The ad card is hidden only when no connected network is found at startup; it is not
        // shown again later in this class.
        if (!isNetworkAvailable(this)) adCard.setVisibility(View.GONE);

        AdLoadListener adLoadListener = new AdLoadListener(this);
        ee2 mobileAds = ee2.b();
        // This setup call must come first: the mute step below reads a_5, which the check requires
        // to be non-null.
        mobileAds.a(this, null, adLoadListener);

        // Start ads muted
        // The mute call below needs a_5 to be set by the setup call just above, so this check has
        // to come after that call.
        Preconditions.checkState(mobileAds.a_5 != null, "MobileAds.initialize() must be called prior to setting app muted state.");
        try {
            mobileAds.a_5.e(true);
        } catch (RemoteException e) {
            b.d.b.a.b.l.d.c("Unable to set app mute state.", e);
        }
        nativeAdBinder = new NativeAdBinder();

        // The loader is built from the ad unit id stored as a string resource.
        String adUnitId = getResources().getString(R.string.Native_Small_ID);
        Preconditions.checkNotNull(this, "context cannot be null");
        s9 adapterCreator = new s9();
        dc2 adLoader = wb2.j.b_4.a(this, adUnitId, adapterCreator);

        NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener(this);
        // Each configuration call on the loader has its own catch, so a RemoteException is logged
        // and the later steps still run.
        try {
            adLoader.a(new w3(nativeAdLoadListener));
        } catch (RemoteException e) {
            b.d.b.a.b.l.d.d("Failed to add google native ad listener", e);
        }

        // The flag is set on the builder before the options object is built from it; those options
        // are then handed to the native options builder.
        o.a_2 videoOptionsBuilder = new o.a_2();
        videoOptionsBuilder.a = true;
        o videoOptions = new o(videoOptionsBuilder, null);

        b.d.b.a.a.q.c.a_2 nativeAdOptionsBuilder = new b.d.b.a.a.q.c.a_2();
        nativeAdOptionsBuilder.a(videoOptions);
        b.d.b.a.a.q.c nativeAdOptions = nativeAdOptionsBuilder.a();

        try {
            adLoader.a(new d1(nativeAdOptions));
        } catch (RemoteException e) {
            b.d.b.a.b.l.d.d("Failed to specify native ad options", e);
        }

        MainBannerAdListener mAdListener = new MainBannerAdListener(this);
        try {
            adLoader.b(new xa2(mAdListener));
        } catch (RemoteException e) {
            b.d.b.a.b.l.d.d("Failed to set AdListener.", e);
        }

        b.d.b.a.a.c appInstAdLoader = null;
        // J0 builds the configured loader; listeners and options must be added before this point
        // to take effect.
        try {
            appInstAdLoader = new b.d.b.a.a.c(this, adLoader.J0());
        } catch (RemoteException e) {
            b.d.b.a.b.l.d.c("Failed to build AdLoader.", e);

        }
        // A freshly built request object is passed to the wrapper built above.
        appInstAdLoader.a(new b.d.b.a.a.d.a_2().a());
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the action bar items that onOptionsItemSelected handles by id.
        getMenuInflater().inflate(R.menu.menu, menu); return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each handled id returns true to mark the selection consumed; any other id goes to the
        // superclass.
        switch (id) {
            case R.id.action_share:
                menuHandler.shareApp();
                return true;
            case R.id.action_feedback:
                menuHandler.sendFeedback();
                return true;
            // Builds a store details URL from this app's package name and limits the intent to the
            // store app's package.
            case R.id.action_rate: {
                String packageName = menuHandler.context.getPackageName();
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                rateIntent.setPackage("com.android.vending");
                menuHandler.context.startActivity(rateIntent);
                return true;
            }
            case R.id.action_moreapps:
                menuHandler.showMoreApps();
                return true;
            case R.id.action_pp:
                // The privacy policy address comes from a string resource and opens in whatever
                // app handles ACTION_VIEW for it.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.privacy_policy)));
                startActivity(i);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network the null check gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if(connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnected()) {
            isConnected = true;
        }
        return isConnected;
    }

    /**
     * Fills items with one placeholder per title, then replaces the list adapter with a new one;
     * call it again after the titles change so the row count matches.
     */
    public void rebuildItems() {
        items.clear();
        for (int i = 0; i < titles.size(); i++) {
            Object item = new Object();
            items.add(item);
        }
        listAdapter = new MenuListAdapter(items);
        titleList.setAdapter(listAdapter);
    }

    /**
     * The simple_list_item_1 layout given to the superclass is never used, because getView
     * inflates its own row layout.
     */
    public class MenuListAdapter extends ArrayAdapter<Object> {
        public ViewHolder holder;

        public MenuListAdapter(List<Object> values) {
            super(MainActivity.this, android.R.layout.simple_list_item_1, values);
        }

        @Override public View getView(final int position, View view, ViewGroup parent) {
            // Inflate a fresh row layout for every position
            view = getLayoutInflater().inflate(R.layout.activity_main_list, null);

            // The holder field is overwritten on each getView call, so it always points at the
            // most recently built row.
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.tvTitle);
            holder.icon = (ImageView) view.findViewById(R.id.ivIcon);

            // The tag is stored on the row but never read back in this class, since recycled views
            // are not reused.
            view.setTag(holder);

            // position must be a valid index in both titles and iconIds; items has titles.size()
            // entries, so iconIds needs at least that many too.
            holder.title.setText(titles.get(position));
            holder.icon.setBackgroundResource(iconIds.get(position));

            return view;
        }
    }

    /**
     * Holds the two views of one row: its title text and its icon.
     */
    public class ViewHolder {
        public TextView title;
        public ImageView icon;
    }
}
