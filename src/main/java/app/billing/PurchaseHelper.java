/*
 * Appends the product ids of every purchase in PURCHASED state to buyList and skips pending or
 * other states. Nothing is cleared first, so ids already in the list or repeated across purchases
 * appear more than once.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.norritec.pico_workshop_arduino2.Myapp;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHelper {

    /**
     * Puts the product ids of the bought purchases into buyList.
     */
    public static void setBuyPurchases(Myapp app, ArrayList<Object> buyList, List purchases) {
        for (Object o : purchases) {
            Purchase purchase = (Purchase) o;
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                buyList.addAll(purchase.getProducts());
            }
        }
    }
}
