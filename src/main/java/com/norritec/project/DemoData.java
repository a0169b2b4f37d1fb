/*
 * One project record. setData fills the list fields, while setPicoW and setWireless set two more
 * flags and can be chained. The static helpers link items to the billing library: getProductList
 * builds the product query, updateIapPrice copies prices from the returned details, and
 * applyPurchases marks items as bought. The record travels between screens as a Parcelable, so
 * writeToParcel and the Parcel constructor must keep exactly the same field order.
 */
package com.norritec.project;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import app.billing.PurchaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One example project: its row in the list, its page and bundle files, and its in-app item.
 * Passed to the project page as the "DemoData" extra.
 */
public class DemoData implements Parcelable {
    public int listview_id;
    public int icon;
    public String title;
    public String desc;
    public String asset_html;
    public String asset_zip;
    public String[] bundle_list;
    public boolean is_pro;
    public SectionData section;
    public boolean has_divider;
    public String asset_html_nointernet;
    public boolean has_c_src;
    public boolean has_altera;
    public boolean bundle_buy;
    public boolean is_iap;
    public IAPData iapData;
    public boolean picoW;
    public boolean wireless;

    public DemoData() {
    }

    public void setData(int listview_id, int icon, String title, String desc, String asset_html, String asset_zip,
                        String[] bundle_list, boolean is_pro, SectionData section, boolean has_divider,
                        String asset_html_nointernet, boolean has_c_src, boolean has_altera, boolean bundle_buy) {
        this.listview_id = listview_id;
        this.icon = icon;
        this.title = title;
        this.desc = desc;
        this.asset_html = asset_html;
        this.asset_zip = asset_zip;
        this.bundle_list = bundle_list;
        this.is_pro = is_pro;
        this.section = section;
        this.has_divider = has_divider;
        this.asset_html_nointernet = asset_html_nointernet;
        this.has_c_src = has_c_src;
        this.has_altera = has_altera;
        this.bundle_buy = bundle_buy;
    }

    /**
     * Reports the is_iap flag, not whether iapData is present; the static helpers below test
     * iapData instead.
     */
    public boolean isInapp() {
        return is_iap;
    }

    /**
     * Returns this so the call can be chained on a newly built item.
     */
    public DemoData setPicoW() {
        picoW = true;
        return this;
    }

    public DemoData setWireless() {
        wireless = true;
        return this;
    }

    /**
     * Marks the items whose sku a purchase has bought.
     */
    public static void applyPurchases(ArrayList<DemoData> items, List purchases) {
        // PurchaseHelper fills bought from purchases. An item is marked when its sku is among
        // those entries. This only ever sets bought to true and never clears it.
        ArrayList<Object> bought = new ArrayList<>();
        PurchaseHelper.setBuyPurchases(null, bought, purchases);
        for (DemoData item : items) {
            if (item.iapData != null && bought.contains(item.iapData.sku)) item.iapData.bought = true;
        }
    }

    /**
     * The in-app skus of the list, as products to query.
     */
    public static List<QueryProductDetailsParams.Product> getProductList(ArrayList<DemoData> items) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (DemoData item : items) {
            // Items without iapData are skipped, so the product list can be shorter than items. A
            // sku shared by two items is added twice.
            if (item.iapData == null) continue;
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(item.iapData.sku)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }
        return products;
    }

    /**
     * Takes the formatted price of each product into the items of its sku.
     */
    public static void updateIapPrice(List details, ArrayList<DemoData> items) {
        for (DemoData item : items) {
            if (item.iapData == null) continue;
            ProductDetails pd = findProductDetails(item.iapData.sku, details);
            // Items whose product is not in the details, or has no one-time offer, keep their
            // current price, which starts as "".
            if (pd != null && pd.getOneTimePurchaseOfferDetails() != null) {
                item.iapData.price = pd.getOneTimePurchaseOfferDetails().getFormattedPrice();
            }
        }
    }

    /**
     * Searches linearly for an exact product id match and returns the first one, or null when
     * there is none. Every element is cast to ProductDetails.
     */
    public static ProductDetails findProductDetails(String sku, List details) {
        for (Object o : details) {
            ProductDetails pd = (ProductDetails) o;
            if (pd.getProductId().equals(sku)) return pd;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(listview_id);
        dest.writeInt(icon);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(asset_html);
        dest.writeString(asset_zip);
        dest.writeStringArray(bundle_list);
        dest.writeString(asset_html_nointernet);
        // The eight flags go out as one array. The constructor reads indexes 0 to 7 in this same
        // order, so a new flag must take the same position in both places.
        dest.writeBooleanArray(new boolean[]{is_pro, has_divider, has_c_src, has_altera, bundle_buy, is_iap, picoW, wireless});
        // A 1 or 0 marker comes before each optional object, so the reader knows whether its
        // fields follow; a null section is written as 0 alone.
        dest.writeInt(section != null ? 1 : 0);
        if (section != null) {
            dest.writeString(section.title);
            dest.writeInt(section.offset);
        }
        dest.writeInt(iapData != null ? 1 : 0);
        if (iapData != null) {
            dest.writeString(iapData.title);
            dest.writeString(iapData.sku);
            dest.writeString(iapData.thankMsg);
            dest.writeInt(iapData.bought ? 1 : 0);
            // Price is written last because the IAPData constructor does not take it; the reader
            // sets it after construction.
            dest.writeString(iapData.price);
        }
    }

    DemoData(Parcel in) {
        listview_id = in.readInt();
        icon = in.readInt();
        title = in.readString();
        desc = in.readString();
        asset_html = in.readString();
        asset_zip = in.readString();
        bundle_list = in.createStringArray();
        asset_html_nointernet = in.readString();
        boolean[] flags = in.createBooleanArray();
        is_pro = flags[0];
        has_divider = flags[1];
        has_c_src = flags[2];
        has_altera = flags[3];
        bundle_buy = flags[4];
        is_iap = flags[5];
        picoW = flags[6];
        wireless = flags[7];
        // Java evaluates arguments left to right, so the title and then the offset are read in the
        // order they were written.
        if (in.readInt() == 1) section = new SectionData(in.readString(), in.readInt());
        if (in.readInt() == 1) {
            // Arguments are read left to right: title, sku, thankMsg, then the bought marker
            // compared with 1.
            iapData = new IAPData(in.readString(), in.readString(), in.readString(), in.readInt() == 1);
            iapData.price = in.readString();
        }
    }

    public static final Parcelable.Creator<DemoData> CREATOR = new Parcelable.Creator<DemoData>() {
        public DemoData createFromParcel(Parcel in) {
            return new DemoData(in);
        }

        public DemoData[] newArray(int size) {
            return new DemoData[size];
        }
    };
}
