package arduino_list;

/**
 * An Arduino menu row that opens a screen (isActivity) or a page (html).
 */
public class ArduinoMenuItem {
    public int icon;
    public String title;
    public boolean isActivity;
    public Class activityClass;
    public String html;

    public ArduinoMenuItem(int icon, String title, Class activityClass) {
        this.icon = icon;
        this.title = title;
        this.activityClass = activityClass;
        this.isActivity = true;
    }
}
