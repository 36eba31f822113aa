package app.ui.model;

/**
 * One entry of the more-apps list; the natural order is by myId.
 */
public class MoreApp implements Comparable<MoreApp> {

    public int myId;
    public String appName;
    public String appIcon;
    public String packageName;

    @Override
    public int compareTo(MoreApp other) {
        // Integer.compare cannot overflow the way subtracting two ids could.
        return Integer.compare(myId, other.myId);
    }
}
