package rpitutorial;

/**
 * A board tutorial row: a page (htmlPath) shown in the web view, or a builtin screen
 * (activityClass).
 */
public class RpiTutorialItem {
    public int icon;
    public String menuName;
    public String htmlPath;
    public String title;
    public boolean builtin;
    public Class activityClass;

    public RpiTutorialItem(int icon, String menuName, String htmlPath, String title, boolean builtin) {
        this.icon = icon;
        this.menuName = menuName;
        this.htmlPath = htmlPath;
        this.title = title;
        this.builtin = builtin;
    }
}
