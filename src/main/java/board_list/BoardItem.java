/*
 * A board entry holding a title, an icon resource and an html value.
 */
package board_list;

public class BoardItem {
    public String title;
    public int icon;
    public String html;

    public BoardItem(String title, int icon, String html) {
        this.title = title;
        this.icon = icon;
        this.html = html;
    }
}
