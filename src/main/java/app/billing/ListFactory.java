package app.billing;

import java.util.ArrayList;

public class ListFactory {

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<>();
    }
}
