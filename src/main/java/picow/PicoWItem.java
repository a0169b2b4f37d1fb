package picow;

import rpitutorial.RpiTutorialItem;

/**
 * A Pico W tutorial row, the same as a Pico one.
 */
public class PicoWItem extends RpiTutorialItem {

    public PicoWItem(int icon, String menuName, String htmlPath, String title, boolean builtin) {
        super(icon, menuName, htmlPath, title, builtin);
    }
}
