/*
 * Shows Pico W tutorial rows with the same adapter as the Pico tutorials.
 */
package picow;

import android.content.Context;

import rpitutorial.RpiTutorialAdapter;

import java.util.ArrayList;

public class PicoWAdapter extends RpiTutorialAdapter {

    public PicoWAdapter(Context context, ArrayList<PicoWItem> items) {
        super(context, items);
    }
}
