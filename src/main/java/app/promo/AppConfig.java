/*
 * Loads what the promo dialogs need: the installed version code from the package manager, and the
 * update details that UpdateChecker saved in default shared preferences. Every field is filled
 * once in the constructor, so a new instance is needed to see values saved later.
 */
package app.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppConfig {

    public int versionCode = 0;
    public String packageName;
    public int appStatus = 1;
    public String message;
    public int savedVersionCode = 0;
    public Context context;
    public SharedPreferences prefs;


    public AppConfig(Context context) {
        this.context = context;

        try {
            PackageInfo pkgInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionCode = pkgInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }


        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to the installed version code, so until update info has been saved the two
        // values are equal.
        savedVersionCode = prefs.getInt("versionCode", versionCode);


        packageName = prefs.getString("packagename", "");
        appStatus = prefs.getInt("appstatus", 1);
        message = prefs.getString("msg", "");
    }


    public final String formatToday() {
        SimpleDateFormat dateFormatter = new SimpleDateFormat(
                "dd-MM-yyyy");
        return dateFormatter.format(new Date());
    }
}
