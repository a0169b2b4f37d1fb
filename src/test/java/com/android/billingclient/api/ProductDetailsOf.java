package com.android.billingclient.api;

import org.json.JSONException;

/** Builds ProductDetails from the store's JSON, through its package-private constructor. */
public class ProductDetailsOf {

    public static ProductDetails json(String json) throws JSONException {
        return new ProductDetails(json);
    }
}
