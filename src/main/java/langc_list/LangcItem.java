/*
 * A list row holding a title, an html string and an icon id.
 */
package langc_list;

public class LangcItem {
    public String title;
    public String html;
    public int iconId;

    public LangcItem(String title, String html, int iconId) {
        this.title = title;
        this.html = html;
        this.iconId = iconId;
    }
}
