package app.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

/**
 * Pads the content by the system bars, so that it stays below the status bar when the window
 * draws behind it.
 */
public class WindowInsetsHelper {

    public static void applyEdgeToEdge(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        content.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                v.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                return insets;
            }
        });
    }
}
