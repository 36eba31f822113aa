// The start: plays the host's part for the app, and no more. Starts the app-manager stand-in on
// loopback with stubs/host/data, points the "server" preference at it, tells the media player shadow
// the tone durations, launches MainActivity in Robolectric, lets the server check finish, prints what
// the main screen lists and saves a PNG screenshot of it. Run (see README):
//   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package appmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellania.mahamrityunjay.MainActivity;
import com.pellania.mahamrityunjay.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppManagerServer server = AppManagerServer.start(0, new File("stubs/host/data"));
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server", server.baseUrl()).commit();
            tone(app.getPackageName(), R.raw.shankhsound, 2000);
            tone(app.getPackageName(), R.raw.bell, 1000);
            tone(app.getPackageName(), R.raw.jay_shiv_omkara, 15000);
            tone(app.getPackageName(), R.raw.shiv_mantra, 15000);
            tone(app.getPackageName(), R.raw.maha_murtunajay, 210000);

            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewGroup grid = activity.findViewById(R.id.GridView1);
            // UpdateChecker works on an AsyncTask; wait (at most 10 s) until it has filled the grid.
            for (long end = System.currentTimeMillis() + 10_000;
                    System.currentTimeMillis() < end && ((android.widget.Adapter) ((android.widget.AdapterView<?>) grid).getAdapter()).getCount() == 0; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("Server: " + server.baseUrl());
            System.out.println("List: " + titles(activity.findViewById(R.id.myListView)));
            System.out.println("More apps: " + titles(grid));

            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/main-screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void tone(String pkg, int resId, int ms) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + resId),
                new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    private static String titles(ViewGroup parent) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < parent.getChildCount(); i++) {
            TextView t = parent.getChildAt(i).findViewById(R.id.tvTitle);
            if (t != null) s.append(s.length() == 0 ? "" : ", ").append(t.getText());
        }
        return s.toString();
    }
}
