// Stand-in for the ads SDK: no ads are served.
package b.d.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Banner view; it stays empty.
 */
public class f extends FrameLayout {

    public String adUnitId;
    public e adSize;

    public f(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e adSize) {
        this.adSize = adSize;
    }

    /** Loads a banner: nothing is served, so nothing happens. */
    public void a(d request) {
    }
}
