/*
 * A reference entry: its title, its group for the header, and a url.
 */
package function_list;

public class FunctionItem {
    public String title;
    public FunctionGroup group;
    public String url;

    public FunctionItem(String title, FunctionGroup group, String url) {
        this.title = title;
        this.group = group;
        this.url = url;
    }
}
