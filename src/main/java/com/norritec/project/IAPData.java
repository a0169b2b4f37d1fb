package com.norritec.project;

/**
 * The in-app item of a project: its sku, whether it is bought, and its price once the store
 * gives it.
 */
public class IAPData {
    public String title;
    public String sku;
    public String thankMsg;
    public boolean bought;
    public String price = "";

    public IAPData(String title, String sku, String thankMsg, boolean bought) {
        this.title = title;
        this.sku = sku;
        this.thankMsg = thankMsg;
        this.bought = bought;
    }
}
