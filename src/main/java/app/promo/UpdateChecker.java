/*
 * Checks two server resources in the background, a more-apps list and this package's update info,
 * and saves each to default shared preferences only when its Cache-Control header differs from the
 * value saved with the last copy. Constructing the class starts the check. A single connection
 * field carries each open request from doInBackground into fetchResponse, and the save methods
 * record the header values after storing a body. When the more-apps list was saved, onPostExecute
 * asks MainActivity to reload it.
 */
package app.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.pellania.mahamrityunjay.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateChecker {

    /**
     * Holds the most recently opened request; fetchResponse reads and disconnects whatever it
     * points to, so it must be called right after the matching connect.
     */
    public HttpURLConnection connection;
    public SharedPreferences prefs;
    public String remoteMoreAppsCacheControl, cachedMoreAppsCacheControl, remoteUpdateCacheControl, cachedUpdateCacheControl;
    public Context context;
    public boolean moreAppsUpdated = false;

    public UpdateChecker(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Network work starts as soon as the object exists; AsyncTask requires this constructor to
        // run on the main thread.
        new UpdateCheckTask().execute();
    }

    public class UpdateCheckTask extends AsyncTask<Object, Integer, Object> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object... params) {
            String server = prefs.getString("server", "https://apps.example/App_Manager/");

            // Compare the cached Cache-Control value of the more-apps list with the server's.
            cachedMoreAppsCacheControl = prefs.getString("localMoreAppCashe", "");

            String remoteAppURL = server + "more_apps/moreapps.php?" + "package_name=" + context.getPackageName();

            try {
                URL url = new URL(remoteAppURL);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                remoteMoreAppsCacheControl = connection.getHeaderField("Cache-Control");

                // getHeaderField returns null when the header is absent, and equals(null) is
                // false, so a response without Cache-Control is downloaded on every run.
                if (!cachedMoreAppsCacheControl.equals(remoteMoreAppsCacheControl)) {
                    fetchResponse("moreapp");
                } else {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Compare the cached Cache-Control value of the update info with the server's.

            cachedUpdateCacheControl = prefs.getString("localUpdateAppCashe", "");

            String remoteUpdateURL = server + "update_apps/" + context.getPackageName() + ".php";

            try {
                URL url = new URL(remoteUpdateURL);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                remoteUpdateCacheControl = connection.getHeaderField("Cache-Control");

                if (!cachedUpdateCacheControl.equals(remoteUpdateCacheControl)) {
                    fetchResponse("update");
                } else {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;


        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);

            // The flag is set on the background thread by saveMoreApps and read here, on the main
            // thread, after doInBackground has finished.
            if (moreAppsUpdated) {
                MainActivity.loadMoreApps();
            }
        }
    }


    /**
     * Reads the body line by line and appends a newline after each line, so a non-empty body
     * always ends in one; any type other than moreapp is parsed as update info. The finally block
     * disconnects and closes the reader whether or not the read succeeded.
     */
    public void fetchResponse(String type) {

        BufferedReader reader = null;
        try {
            InputStream inputStream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer buffer = new StringBuffer();
            String line = "";

            while ((line = reader.readLine()) != null) {
                buffer.append(line + "\n");
            }
            String response = buffer.toString();
            if (type.equals("moreapp")) {
                saveMoreApps(response);
            } else {
                saveUpdateInfo(response);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    public final void saveMoreApps(String response) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("moreapps", response);
            editor.putString("localMoreAppCashe", remoteMoreAppsCacheControl);
            editor.commit();
            // Set only after commit returns, so the reload in onPostExecute sees the saved list.
            moreAppsUpdated = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveUpdateInfo(String response) {

        SharedPreferences.Editor editor;
        // Drops the first character and the last two (the closing character and the appended newline).
        response = response.substring(1, response.length() - 2);

        // For a body {12,a.b,2,Hi} plus the added newline, the substring is 12,a.b,2,Hi and the
        // split gives version 12, package a.b, status 2 and message Hi. A message containing a
        // comma keeps only the text before its first comma.
        String appinfo[] = response.split(",");
        editor = prefs.edit();
        // A non-numeric field throws NumberFormatException, which fetchResponse does not catch; it
        // reaches the handler in doInBackground, and because the header is not saved, the next run
        // fetches again.
        editor.putInt("versionCode", Integer.parseInt(appinfo[0]));
        editor.putString("packagename", appinfo[1]);

        editor.putInt("appstatus", Integer.parseInt(appinfo[2]));
        editor.putString("msg", appinfo[3]);
        editor.putString("localUpdateAppCashe", remoteUpdateCacheControl);
        editor.commit();


    }
}
