package market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app store: this app's page, or the list of its maker's apps.
 */
public class MarketLink {
    static final String PUBLISHER = "norritec";

    public static void rateApp(Context context) {
        open(context, "market://details?id=" + context.getPackageName());
    }

    public static void showMoreApps(Context context) {
        open(context, "market://search?q=pub:" + PUBLISHER);
    }

    static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
