/*
 * Holds one tutorial menu row: icon resource, title, desc text and the screen class to open, all
 * set once by the constructor.
 */
package tutorial;

public class TutorialItem {
    public int icon;
    public String title;
    public String desc;
    public Class activityClass;

    public TutorialItem(int icon, String title, String desc, Class activityClass) {
        this.icon = icon;
        this.title = title;
        this.desc = desc;
        this.activityClass = activityClass;
    }
}
