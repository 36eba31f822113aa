/*
 * Starts the options menu's outside actions, each as one intent from the held context: a share
 * chooser with the app name and its store link, a mail draft addressed from the feedback_email
 * resource, and a view of the developer page URL.
 */
package app.promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pellania.mahamrityunjay.R;

/**
 * The options menu's share, feedback and more-apps actions.
 */
public class MenuHandler {

    public Context context;

    public MenuHandler(Context context) {
        this.context = context;
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // getPackageName makes the link name whichever package runs this code, so the shared text
        // is the app name, a newline, then the store URL ending in that package.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public void sendFeedback() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(intent);
    }

    public void showMoreApps() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.developer_page))));
    }
}
