package function_list;

/**
 * A group of reference entries; its title is shown above the entry at startIndex.
 */
public class FunctionGroup {
    public String title;
    public int startIndex;

    public FunctionGroup(String title, int startIndex) {
        this.title = title;
        this.startIndex = startIndex;
    }
}
