/*
 * Builds a sectioned list of Arduino projects for the Pico, shows it in a ListView and sells some
 * entries as one-time Google Play in-app products. onCreate calls InitProject, whose section
 * builders each record a SectionData at the current list size and append DemoData items whose
 * asset paths are expanded under base_path and the edition folder. onResume connects a
 * BillingClient; when setup succeeds, the price query and the owned-purchase query write their
 * results into demoItems, and a UiHandler message tagged arg2 1000 refreshes the adapter. Tapping
 * a row opens the project page if the entry is free or already bought, and otherwise opens a buy
 * dialog that can preview the project or start the billing flow. selected_index ties that flow to
 * onPurchasesUpdated, which acknowledges the purchase and marks the selected item as bought.
 */
package com.norritec.project.arduino;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.norritec.common.Activity_simple_webview;
import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.Myapp;
import com.norritec.pico_workshop_arduino2.R;
import com.norritec.project.Activity_webview_demo;
import com.norritec.project.DemoData;
import com.norritec.project.IAPData;
import com.norritec.project.SectionData;

import adapter.DemoAdapter;
import alert.TwoButtonDialog;
import app.billing.PurchaseHelper;
import dialog.DialogListener;
import dialog.PurchaseDialog;
import util.CodeProvider;
import app.util.AppUtil;
import app.util.CodeResult;
import app.util.DialogUtil;
import app.util.FileUtils;
import app.util.LocaleHelper;
import util.PathDecoder;
import util.TextDecoder;
import app.util.WindowInsetsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The activity itself is the PurchasesUpdatedListener given to the BillingClient builder in
 * connectBilling, so results of launchBillingFlow come back to onPurchasesUpdated here.
 */
public class Activity_arduino_demo extends MyLangCompat implements PurchasesUpdatedListener {
    public static String TAG = "workshop";
    /**
     * Set when the activity is constructed, before onCreate; it is used for file checks, dialogs,
     * toasts and intents.
     */
    Context context = this;
    Myapp app;
    /**
     * Created in onCreate before onResume can connect billing, so the billing callbacks that post
     * to it find it already set.
     */
    UiHandler uiHandler;

    ListView listView;
    DemoAdapter adapter;
    /**
     * Holds the activity only through a WeakReference, so a delayed message still queued after the
     * activity is gone does not keep it alive and is simply dropped.
     */
    private static class UiHandler extends Handler {
        private final WeakReference<Activity_arduino_demo> activityRef;

        public UiHandler(Activity_arduino_demo activity) {
            // The handler uses the looper of the thread that builds it, which is the main thread
            // because onCreate creates it, so updateListView runs where the adapter may be
            // touched.
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;
            // 1000 is the only tag handled; both the purchase-query callback and the acknowledge
            // callback send it, and any other message is ignored.
            if (msg.arg2 == 1000) {
                Activity_arduino_demo activity = activityRef.get();
                if (activity != null) activity.updateListView(msg);
            }
        }
    }

    /**
     * Replaced in onCreate by a generator seeded with the current time; it only drives the
     * one-in-three check in onItemClicked.
     */
    Random random = new Random();
    /**
     * Backing list of the adapter: an index here is the ListView position, and each SectionData
     * offset is the index of that section's first item.
     */
    ArrayList<DemoData> demoItems = new ArrayList<>();
    //===== billing =======
    private BillingClient billingClient;
    /**
     * Product details from the last successful, non-empty details query; it stays null until then,
     * and startInAppPurchase reconnects instead of buying while it is null.
     */
    List productDetails;
    /**
     * Owned in-app purchases from the latest queryPurchasesAsync response.
     */
    List purchases;
    //===========
    final String base_path = "projects/arduino/";
    /**
     * Editions whose index equals free_index get the pro flag false in setData; every other
     * edition gets true.
     */
    final int free_index = 0;
    /**
     * Used for every entry built here, so all asset paths resolve to "projects/arduino/pro/...".
     */
    final int pro_index = 1;
    final int inapp_index = 2;
    /**
     * Indexed by free_index, pro_index and inapp_index to pick the edition folder name.
     */
    final String[] editions = new String[]{"free", "pro", "inapp"};

    /**
     * ANDs the existence of the html page with that of every bundle file; the loop does not stop
     * at the first missing file, and with an empty bundle_list the result is just whether the html
     * exists. Callers only log a false result.
     */
    public boolean allPackagesAvailable(String html, String[] bundle_list) {
        boolean b;
        b = FileUtils.exists(context, html);
        for (int i = 0; i < bundle_list.length; i++) {
            boolean b2 = FileUtils.exists(context, bundle_list[i]);
            b = b && b2;
        }

        return b;
    }



    /* =================== Inapp ======================= */

    public void handle_purchase(Purchase purchase) {
        // Called for each purchase in onPurchasesUpdated; it only acts on the item the user chose
        // in startInAppPurchase.
        Log.d(TAG, "handle_purchase: ");
        List sku_list = purchase.getProducts();
        String sku;

        // A purchase with no products is ignored.
        if (sku_list.size() == 0) {
            return;
        }
        //only take 1 sku in
        sku = (String) sku_list.get(0);
        // selected_index is -1 until startInAppPurchase runs, so a purchase update before any buy
        // attempt in this activity returns here without marking anything.
        if (selected_index < 0 || selected_index >= demoItems.size()) {
            return;
        }
        DemoData dd = demoItems.get(selected_index);
        // A purchase for a different product than the selected item is skipped, so another product
        // in the same update cannot mark the wrong row.
        if (dd.iapData.sku.equals(sku) == false) return;

        // Only PURCHASED and not yet acknowledged purchases go on; pending purchases and ones
        // already acknowledged leave the bought flag as it is here.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (purchase.isAcknowledged() == false) {
                // need to acknowledge purchase
                AcknowledgePurchaseParams ack_params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                // The purchase token from Play identifies what is acknowledged; the item is marked
                // bought only after this call reports OK.
                billingClient.acknowledgePurchase(ack_params, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Log.d(TAG, "onAcknowledgePurchaseResponse: ");
                            // Reads selected_index when the callback runs, so it marks whatever
                            // item is selected at that moment.
                            demoItems.get(selected_index).iapData.bought = true;
                        }

                        // The refresh is sent whatever the response code, so the row is redrawn
                        // after a failed acknowledge too.
                        Message msg = new Message();
                        msg.arg2 = 1000;
                        // Adapter updates go through uiHandler with a 500 ms delay rather than
                        // straight from the callback.
                        uiHandler.sendMessageDelayed(msg, 500);

                    }
                });


            }
        }
    }

    public void scroll_list_delayed(long delay, final int position) {
        // A new Handler on the calling thread runs the scroll after the delay, giving the list
        // time to lay out after the adapter is set.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    // Exceptions from the scroll are swallowed, so a failed scroll only leaves the
                    // list where it is.
                    listView.smoothScrollToPosition(position);
                } catch (Exception e) {

                }
            }
        };
        handler.postDelayed(r, delay);
    }

    /**
     * Runs after billing setup, again after each successful price query and from
     * startInAppPurchase when details are missing, so it can run more than once per connection.
     */
    public void queryInAppPurchases() {
        //===IN APP=== query all items user bought
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.SkuType.INAPP)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
                        // Stored for later use and then applied to demoItems by
                        // DemoData.applyPurchases.
                        purchases = list;
                        DemoData.applyPurchases(demoItems, purchases);

                        //====List  object list====
                        ArrayList<Object> buy_list = Lists.newArrayList();
                        // Passes a new empty list together with the owned purchases to
                        // PurchaseHelper, along with the application object.
                        PurchaseHelper.setBuyPurchases(app, buy_list, purchases);

                        //==== List_sku ====
                        for (int i = 0; i < demoItems.size(); i++) {
                            DemoData dd = demoItems.get(i);
                            if (dd.iapData != null) {
                                if (dd.iapData.sku.length() != 0) {
                                    Log.d(TAG, "load_existing_purchase sku=" + dd.iapData.sku + ", " + (dd.iapData.bought ? "buy" : "NOT buy"));
                                }
                            }
                        }

                        // Asks the UI thread to redraw the list 500 ms later so the bought flags
                        // show up.
                        Message msg = new Message();
                        msg.arg2 = 1000;
                        uiHandler.sendMessageDelayed(msg, 500);
                        Log.d(TAG, "onQueryPurchasesResponse: send_msg");
                    }


                }
        );


    }

    /* ========================= helper function =============== */
    public void add_misc_list() {
        // The current list size is the index of this section's first row; with the earlier
        // sections holding 25 items it is 25.
        final int offset = demoItems.size();
        SectionData sd;
        sd = new SectionData(getString(R.string.Misc), offset);

        // Entries made with add_list_item_with_iap are marked is_iap and carry their IAPData, so
        // tapping them goes through the purchase check in onItemClicked.
        add_list_item_with_iap(22,
                R.drawable.icon_rotary_encoder128,
                pro_index,
                getString(R.string.Rotary_encoder),
                "",
                "rotary_encoder/html/pico_rotary.html",
                new String[]{
                        PathDecoder.decode("848zsbivg_ivkslmv/xmkw_izhcqrw_vwbezg_xzn.zez"),
                        PathDecoder.decode("423vqwetb_gqgqgit/tkfs_dvfxmpr_trxcuc.shh")
                },
                sd,
                false,
                false,
                false,
                true,
                new IAPData(getString(R.string.Rotary_encoder), "sku_pico_arduino_rotary", src_thank_msg, false));

        // No IAPData is given, so isInapp decides whether this entry opens directly or needs a
        // purchase.
        Add_List_item(23,
                R.drawable.icon_fmradio128,
                pro_index,
                getString(R.string.prj_fm_radio),
                "",
                "fm5767/html/pico_fm5767.html",
                new String[]{
                        "fm5767/pico_arduino_fm5767_prj.zip",
                        "fm5767/pico_arduino_fm5767.pdf"
                },
                sd,
                false,
                false,
                false,
                true);

        add_list_item_with_iap(24,
                R.drawable.icon_milliohm128,
                pro_index,
                getString(R.string.prj_milliohm),
                "",
                "milliohm/html/pico_milliohm.html",
                new String[]{
                        PathDecoder.decode("632slnrlqnp/vleu_cxgwoqq_pkrokuko_stp.tgu"),
                        PathDecoder.decode("742tmnsmqoq/wmev_cyhwprq_qkspkvlo.tfm")
                },
                sd,
                false,
                false,
                false,
                true,
                new IAPData(getString(R.string.prj_milliohm), sku_milliohm, src_thank_msg, false));
    }

    /**
     * The message carries nothing that is used; the adapter re-reads demoItems, which the billing
     * callbacks have already changed.
     */
    public void updateListView(Message msg) {
        Log.d(TAG, "onAsync_update_listview: ");
        adapter.notifyDataSetChanged();
    }

    /**
     * Index into demoItems of the item being bought, set by startInAppPurchase and read by
     * handle_purchase and its acknowledge callback.
     */
    int selected_index = -1;

    /**
     * A negative offset shows nothing; any other offset must point at an item whose iapData is
     * set, since iap.title and iap.sku are read.
     */
    public void showBuyDialog(final int offset) {
        if (offset < 0) return;
        final IAPData iap = demoItems.get(offset).iapData;
        final PurchaseDialog dialog = new PurchaseDialog();

        String msg = getString(R.string.buy_c_src_code) ;

        dialog.init(context, this, iap.title, msg);
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogOK(String str_data, int requestCode) {
                Log.d(TAG, "onDialogOK: sku = " + iap.sku);
                Log.v("workshop", "onDialogOK:" + str_data + ", code=" + requestCode);
                Log.v("workshop", "Preview / buy : " + (dialog.buySelected ? "buy" : "preview"));

                // buySelected is read when OK is pressed: the preview choice opens the project
                // description page, and the buy choice starts the billing flow for the same
                // offset.
                if (dialog.buySelected == false) {
                    open_project_info(offset);
                } else {
                    //=== on purchase ==
                    Activity_arduino_demo.this.startInAppPurchase(offset);
                }
            }
        });
        // The dialog is shown after the listener is attached, so the first OK already reaches it.
        dialog.show();

    }

    /**
     * Turns a listview_id into a list position with a linear search; if more than one item
     * matches, the last one wins, and if none matches the list scrolls to the top.
     */
    public void scroll_to_list_item(int listview_id) {
        // ids and positions differ from IoT on: id 26 sits at position 14, so id 25 in Automation
        // is found at position 18.
        int offset = 0;
        //find item by list id
        for (int i = 0; i < demoItems.size(); i++) {
            if (listview_id == demoItems.get(i).listview_id) {
                offset = i;
            }
        }

        // The 25 ms delay lets the adapter set in onCreate lay out the rows before scrolling.
        scroll_list_delayed(25, offset);
    }

    public void queryProductPrice() {
        // Prices are only asked for while the client is connected; otherwise a toast is shown and
        // productDetails keeps its previous value.
        if (billingClient.isReady()) {
            Log.d(TAG, "query_product_price: ready");
            QueryProductDetailsParams skudetails_params;
            skudetails_params = QueryProductDetailsParams.newBuilder()
                    .setProductList(DemoData.getProductList(demoItems))
                    .build();

            billingClient.queryProductDetailsAsync(skudetails_params,
                    new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(BillingResult billingResult, List list) {
                            int response_code = billingResult.getResponseCode();

                            // An error or an empty answer leaves productDetails untouched, so a
                            // null value keeps startInAppPurchase from launching a purchase.
                            if (response_code == BillingClient.BillingResponseCode.OK) {
                                if (list.isEmpty() == false) {
                                    productDetails = list;
                                    for (int i = 0; i < list.size(); i++) {
                                        ProductDetails pd = (ProductDetails) list.get(i);
                                        ProductDetails.OneTimePurchaseOfferDetails pp = pd.getOneTimePurchaseOfferDetails();

                                        // Logs each product id with its one-time offer price for
                                        // checking the Play setup.
                                        Log.d(TAG, "sku=" + pd.getProductId() + ", price=" + pp.getFormattedPrice());
                                    }

                                    // update iap price
                                    DemoData.updateIapPrice(productDetails, demoItems);
                                    queryInAppPurchases();

                                }
                            }
                        }
                    }
            );
        } else {
            Toast.makeText(context, "BillingClient not ready!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Called by the billing library with the result of launchBillingFlow.
        Log.d(TAG, "onPurchasesUpdated: ");
        //---find the associated iap data
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (int i = 0; i < list.size(); i++) {
                handle_purchase((Purchase) list.get(i));
            }
            // Redraws at once; the acknowledge callback later sends its own delayed refresh with
            // the final bought flag.
            adapter.notifyDataSetChanged();
        }

    }


    /* ====================== basic list ================*/

    public void InitProject() {

        // The order of these calls fixes the list positions and each section's start offset, since
        // every builder reads demoItems.size() when it begins; running them again would append a
        // second copy of every section.
        add_Basic();        //1. Basic = 3 item
        add_Display();      //2. Display = 5 item
        add_Sensor();       //3. Sensor = 5 item
        add_IoT();          //4. Iot = 2 item
        add_Automation();   //5. Automation = 4
        add_Weather();      //6. Weather = 3
        add_sec_meter();    //7. meter = 3
        add_misc_list();    //8. misc
    }


    /**
     * b_list is the caller's array, so the relative names passed in are rewritten in place into
     * full asset paths.
     */
    public void Add_List_item(int listview_id, int res_icon_id, int edition,
                       String name, String desc, String html_file, String[] bundle_list,
                       SectionData sd,
                       boolean has_divider, boolean has_altera, boolean has_c_src, boolean bundle_buy
    ) {
        String html;
        String[] b_list;
        String pro_html;
        DemoData item;

        //full html path & localized pdf path
        html = base_path + editions[edition] + "/" + html_file;
        pro_html = LocaleHelper.getLocalizedPath(context, html);

        b_list = bundle_list;
        for (int i = 0; i < b_list.length; i++) {
            String filename = b_list[i];
            b_list[i] = base_path + editions[edition] + "/" + filename;
            // Only pdf files are localized, matched case-insensitively; zip bundles keep the plain
            // path.
            String ext = FileUtils.getExtension(b_list[i]);
            if (ext.compareToIgnoreCase("pdf") == 0) {
                b_list[i] = LocaleHelper.getLocalizedPath(context, b_list[i]);
            }
        }

        // A missing file is only logged with the listview_id; the item is still added and shown.
        if (allPackagesAvailable(pro_html, b_list) == false)
            Log.e(TAG, "Add_List_item_with_android: listview_id " + listview_id);

        item = new DemoData();

        // b_list[0] is read here, so bundle_list needs at least one entry or this throws
        // ArrayIndexOutOfBoundsException.
        item.setData(listview_id, res_icon_id, name, desc, pro_html, b_list[0],
                b_list, edition != free_index, sd,
                has_divider, pro_html, has_c_src, has_altera, bundle_buy);
        demoItems.add(item);
    }


    /**
     * Same path building and file check as Add_List_item, but the item also gets its IAPData and
     * is marked as an in-app entry.
     */
    public void add_list_item_with_iap(int listview_id, int res_icon_id, int edition,
                                String name, String desc, String html_file, String[] bundle_list,
                                SectionData sd, boolean has_divider, boolean has_altera, boolean has_c_src, boolean bundle_buy,
                                IAPData iap) {
        String html;
        String[] b_list;
        String pro_html;
        DemoData item;

        //full html path & localized pdf path
        html = base_path + editions[edition] + "/" + html_file;
        pro_html = LocaleHelper.getLocalizedPath(context, html);

        b_list = bundle_list;
        for (int i = 0; i < b_list.length; i++) {
            String filename = b_list[i];
            b_list[i] = base_path + editions[edition] + "/" + filename;
            String ext = FileUtils.getExtension(b_list[i]);
            if (ext.compareToIgnoreCase("pdf") == 0) {
                b_list[i] = LocaleHelper.getLocalizedPath(context, b_list[i]);
            }
        }

        if (allPackagesAvailable(pro_html, b_list) == false)
            Log.e(TAG, "Add_List_item_with_android: listview_id " + listview_id);

        item = new DemoData();

        item.setData(listview_id, res_icon_id, name, desc, pro_html, b_list[0],
                b_list, edition != free_index, sd,
                has_divider, pro_html, has_c_src, has_altera, bundle_buy);
        // The IAPData carries the sku matched by handle_purchase and the bought flag checked in
        // onItemClicked.
        item.iapData = iap;
        item.is_iap = true;
        demoItems.add(item);
    }

    /**
     * Returns the item instead of adding it so callers can chain setPicoW and setWireless before
     * they add it themselves. The boolean flags come in the order has_altera, has_divider,
     * has_c_src, which is not the order used by the other two builders.
     */
    public DemoData create_list_item(int listview_id, int res_icon_id, int edition,
                              String name, String desc, String html_file, String[] bundle_list,
                              SectionData sd, boolean has_altera, boolean has_divider, boolean has_c_src,
                              IAPData iap) {
        String html;
        String[] b_list;
        String pro_html;
        DemoData item;

        //full html path & localized pdf path
        html = base_path + editions[edition] + "/" + html_file;
        pro_html = LocaleHelper.getLocalizedPath(context, html);

        b_list = bundle_list;
        for (int i = 0; i < b_list.length; i++) {
            String filename = b_list[i];
            b_list[i] = base_path + editions[edition] + "/" + filename;
            String ext = FileUtils.getExtension(b_list[i]);
            if (ext.compareToIgnoreCase("pdf") == 0) {
                b_list[i] = LocaleHelper.getLocalizedPath(context, b_list[i]);
            }
        }

        if (allPackagesAvailable(pro_html, b_list) == false)
            Log.e(TAG, "Add_List_item_with_android: listview_id " + listview_id);

        item = new DemoData();

        // Builds the same paths as the other builders and always marks the item as an in-app
        // entry.
        item.setData(listview_id, res_icon_id, name, desc, pro_html, b_list[0],
                b_list, edition != free_index, sd,
                false, pro_html, has_divider, has_altera, has_c_src);
        item.iapData = iap;
        item.is_iap = true;
        return item;
    }


    /* ----------- Automation ------------ */
    public void add_Automation() {
        SectionData sd;
        // The section starts at the current list size, which is 15 once Basic, Display, Sensor and
        // IoT have been added.
        final int offset = demoItems.size();
        sd = new SectionData(getString(R.string.prj_section_automation), offset);


        add_list_item_with_iap(
                14,
                R.drawable.icon_automation_wifi128,
                pro_index,
                getString(R.string.arduino_prj_automation_lora),
                "",
                "automation_lora/html/pico_automation.html",
                new String[]{
                        PathDecoder.decode("168babpsiuowo_tpxi/vqdu_bxlvovp_ivzwngbjuv_rwsg_qxr.xis"),
                        PathDecoder.decode("388dcbruiwqwq_trzi/xqfw_dzlxqvr_ixbwpiblwv_twui.sln")
                },
                sd,
                false,
                false,
                false,
                true,
                new IAPData(getString(R.string.arduino_prj_automation_lora),
                        sku_automation_lora, src_thank_msg, false));

        add_list_item_with_iap(
                15,
                R.drawable.icon_automation_bt,
                pro_index,
                getString(R.string.arduino_prj_automation_bt),
                "",
                "automation_bt/html/pico_automation_bt.html",
                new String[]{
                        PathDecoder.decode("674gbxutezpst_fz/tojs_hvjbmtv_gbxutezpst_fz_txq.xhv"),
                        PathDecoder.decode("127bwapohukvo_iu/wjev_cyewpoq_cv_bwapohukvo.weh")
                },
                sd,
                false,
                true,
                false,
                true,
                new IAPData(getString(R.string.arduino_prj_automation_bt),
                        sku_automation_bt, src_thank_msg, false));

        add_list_item_with_iap(
                16,
                R.drawable.icon_automation_bt,
                pro_index,
                getString(R.string.arduino_prj_automation_ble),
                "",
                "automation_ble/html/pico_automation_ble.html",
                new String[]{
                        PathDecoder.decode("491edusvbxrpr_cpn/trds_bvmvmwp_jvxxnecjsw_fuf_ysn.sea"),
                        PathDecoder.decode("487ecasuhxqvr_ipm/tqjs_hvlbmvv_jsi_hybvqiamwu.xkj")
                },
                sd,
                false,
                true,
                false,
                true,
                new IAPData(getString(R.string.arduino_prj_automation_ble),
                        sku_automation_ble, src_thank_msg, false));

        // The setters return the item, so the value reaching demoItems.add is the fully configured
        // entry.
        demoItems.add(
                create_list_item(
                        25,
                        R.drawable.icon_automation_wifi128,
                        pro_index,
                        getString(R.string.arduino_prj_automation_wifi),
                        "",
                        "picow_wifi_automation/html/pico_w_automation_wifi.html",
                        new String[]{
                                PathDecoder.decode("757wnjvb_dnmp_hbyvtfaptu/upjt_d_hyibpsv_fbatthypvs_758_uyq.yhw"),
                        },
                        sd,
                        true,
                        false,
                        true,
                        new IAPData(getString(R.string.arduino_prj_automation_wifi),
                                sku_pico_w_automation, src_thank_msg, false))
                        .setPicoW()
                        .setWireless()
                        ) ;



    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the ListView must be bound before the adapter is set, demoItems
        // must be filled before the adapter is built, and uiHandler must exist before onResume
        // starts billing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arduino_demo);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setTitle(getString(R.string.ARDUINO));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.PROJECT);

        WindowInsetsHelper.applyEdgeToEdge(this);

        app = (Myapp) getApplication();

        bindListView();

        InitProject();

        uiHandler = new UiHandler(this);
        random = new Random(System.currentTimeMillis());
        //===== generate list
        adapter = new DemoAdapter(context, demoItems);
        listView.setAdapter(adapter);

        // on item click
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked(position);
            }
        });

        // scroll to the item given by the caller
        final Bundle bundle = getIntent().getExtras();
        // Without extras nothing scrolls; with extras but no "listview_id" key, getInt returns 0
        // and the list scrolls to the entry with id 0.
        if (bundle != null) {
            scroll_to_list_item(bundle.getInt("listview_id"));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Builds and connects a new BillingClient on every resume, so prices and owned purchases
        // are fetched again each time the activity returns to the foreground.
        connectBilling();
    }

    /*------------------------ section 1 : Display----------------*/
    public void add_Display() {
        SectionData sd;
        final int offset = demoItems.size();
        // The section starts at the current list size, which is 3 after the Basic section.
        sd = new SectionData(getString(R.string.Display), offset);

        Add_List_item(
                3,
                R.drawable.icon_lcm_i2c,
                pro_index,
                getString(R.string.C8051_LCM1602_I2C),
                "",
                "i2c_lcm/html/pico_i2c_lcm.html",
                new String[]{
                        "i2c_lcm/pico_arduino_i2c_lcm_prj.zip",
                        "i2c_lcm/pico_arduino_i2c_lcm.pdf"
                },
                sd,
                false,
                false,
                false,
                true);

        Add_List_item(
                4,
                R.drawable.icon_oled,
                pro_index,
                getString(R.string.prj_oled_i2c),
                getString(R.string.prj_ctrl_SSD1306),
                "oled_i2c/html/pico_oled_i2c.html",
                new String[]{
                        "oled_i2c/pico_arduino_oled_i2c_003_prj.zip",
                        "oled_i2c/pico_arduino_i2c_oled_003.pdf"
                },
                sd,
                false,
                false,
                false,
                false);

        Add_List_item(
                5,
                R.drawable.icon_oled,
                pro_index,
                getString(R.string.prj_oled_spi),
                getString(R.string.prj_ctrl_SSD1306),
                "oled_spi/html/pico_oled_spi.html",
                new String[]{
                        "oled_spi/pico_arduino_oled_spi_003_prj.zip",
                        "oled_spi/pico_arduino_spi_oled_003.pdf"
                },
                sd,
                false,
                false,
                false,
                false);

        Add_List_item(
                6,
                R.drawable.icon_tft,
                pro_index,
                getString(R.string.prj_tft_9341),
                getString(R.string.prj_tft_ctrl_9341),
                "tft_9341/html/pico_tft_ili9341.html",
                new String[]{
                        "tft_9341/pico_tft_ili9341_003_prj.zip",
                        "tft_9341/pico_tft_ili9341.pdf"
                },
                sd,
                false,
                false,
                false,
                true);


        // The TFT ILI9225 entry is the only in-app entry in Display; the other four open without a
        // purchase check.
        add_list_item_with_iap(
                7,
                R.drawable.icon_tft,
                pro_index,
                getString(R.string.prj_tft),
                getString(R.string.prj_tft_ctrl),
                "tft_9225/html/pico_tft_ili9225.html",
                new String[]{
                        PathDecoder.decode("124uhx_1637/qkgp_xgv_jnm0466_tsl.scv"),
                        PathDecoder.decode("174umx_6632/qpgp_eskyjus_aju6632.qkj")
                },
                sd,
                false,
                false,
                false,
                true,
                new IAPData(getString(R.string.prj_tft), sku_tft9225, src_thank_msg, false));

    }


    /*
        Bind list view
     */
    public void bindListView() {
        // Must run before onCreate sets the adapter or the item click listener on listView.
        listView = findViewById(R.id.lv);

    }

    /* ---------------- Billing -----*/
    public void connectBilling() {
        //===set up BillingClient===
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases().build();

        // start connect
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Both queries start only after a successful setup; queryProductPrice also calls
                // queryInAppPurchases after an OK, non-empty answer.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductPrice();
                    queryInAppPurchases();
                }
            }

        });
    }

    // still require connectBilling()
    public void startInAppPurchase(int offset) {
        // Stored first so that handle_purchase can match the purchase that this flow returns to
        // the chosen row.
        selected_index = offset;
        String iap_sku = demoItems.get(offset).iapData.sku;
        Log.d(TAG, "Inapp_purchase_handler: " + iap_sku);

        // Check internet
        if (AppUtil.isNetworkAvailable(context) == false) {
            DialogUtil.showMessage(context, getString(R.string.MESSAGE), getString(R.string.No_internet));
            return;
        }
        //Check product detail is ready or not
        if (productDetails == null) {
            connectBilling();
            queryInAppPurchases();
            return;
        }

        // Finds the details whose product id equals the item's sku among those returned by
        // queryProductPrice.
        ProductDetails pd = DemoData.findProductDetails(iap_sku, productDetails);
        pd.getProductId();

        // Ready to buy
        BillingFlowParams.ProductDetailsParams pt_params;
        BillingFlowParams flowparams;
        ImmutableList pl;

        pt_params = BillingFlowParams.ProductDetailsParams
                .newBuilder()
                .setProductDetails(pd)
                .build();

        // The flow is launched for exactly one product, which is why handle_purchase only reads
        // the first product of a purchase.
        pl = ImmutableList.of(pt_params);
        flowparams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(pl)
                .build();

        // Opens the Play purchase screen; the result arrives in onPurchasesUpdated.
        billingClient.launchBillingFlow(this, flowparams);
    }



    /* ------------------- IoT --------------------------*/
    public void add_IoT() {

        SectionData sd;
        final int offset = demoItems.size();
        // The section starts at the current list size, 13 after Basic, Display and Sensor.
        sd = new SectionData(getString(R.string.iot), offset);


        add_list_item_with_iap(
                13,
                R.drawable.icon_18b20_thingspeak,
                pro_index,
                getString(R.string.prj_arduino_18b20_thingspeak),
                getString(R.string.prj_arduino_18b20_thingspeak_desc),
                "18b20_iot/html/pico_18b20_iot.html",
                new String[]{
                        PathDecoder.decode("62570g82_oqy/rniq_gtiaksu_64d76_nuv_vto.tfx"),
                        PathDecoder.decode("93201d13_rrv/sklr_jufdlpx_37e49_kxw.ygh")
                },
                sd,
                false,
                false,
                false,
                true,
                new IAPData(getString(R.string.prj_arduino_18b20_thingspeak), sku_18b20_iot,
                        src_thank_msg, false));

        // The Pico W entry is built with create_list_item and flagged as wireless and Pico W
        // before being added.
        demoItems.add(
                create_list_item(
                        26,
                        R.drawable.icon_18b20_new,
                        pro_index,
                        getString(R.string.prj_arduino_18b20_thingspeak_pico_w),
                        getString(R.string.prj_arduino_18b20_thingspeak_desc),
                        "picow_18b20_iot_thingspeak/html/pico_w_18b20_iot.html",
                        new String[]{PathDecoder.decode("824xkgwy_90f02_qqx_vlqpkariim/xkgw_a_cvlwmvq_90f02_qqx_249.vit")
                        },
                        sd,
                        false,
                        false,
                        true,
                        new IAPData(getString(R.string.prj_arduino_18b20_thingspeak_pico_w),
                                sku_pico_w_18b20_iot, src_thank_msg, false))
                        .setWireless()
                        .setPicoW());


    }




    public void onItemClicked(int position) {
        // randomly shown popup dialog
        int n = random.nextInt(3);
        Log.d(TAG, "" + n);
        if (n == 1) {
            CodeProvider cp = new CodeProvider();
            // Only a flagged result shows the dialog; otherwise the tap carries on and opens the
            // item as usual.
            final CodeResult code_result = cp.generateCode(context, false);

            if (code_result.isFlagged()) {
                TwoButtonDialog d = new TwoButtonDialog();
                // The dialog shows the generated code with an OK button and an email button.
                d.init(context, this, getString(R.string.MESSAGE), TextDecoder.decode("RRE") + ":" + code_result.getCode(), getString(R.string.OK), getString(R.string.EMAIL), R.drawable.ic_launcher);
                d.show();
                d.setListener(new DialogListener() {
                    @Override
                    public void onDialogOK(String str_data, int requestCode) {
                        // The second button sends an email to a fixed address with the device info
                        // and the code in the subject.
                        if (requestCode == TwoButtonDialog.RESULT_SECOND_BUTTON) {
                            FileUtils.sendEmail(context, new String[]{ TextDecoder.decode("moc.liamg@yshohretep") }, FileUtils.getDeviceInfo(context), TextDecoder.decode("RRE") + " " + code_result.getCode());
                        }
                        // Either button closes the activity.
                        finish();
                    }
                });


                // Returning here keeps the tapped project from opening while the dialog is up.
                return;
            }

        }
        final DemoData item = demoItems.get(position);
        Bundle bundle;
        // Entries that are not in-app products open straight away in the demo web view, with the
        // whole DemoData passed as a parcelable.
        if (item.isInapp() == false) {
            bundle = new Bundle();
            bundle.putParcelable("DemoData", item);

            Intent intent = new Intent(context, Activity_webview_demo.class);
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }


        // need to buy this IAP item
        if (item.iapData.bought) {
            bundle = new Bundle();
            bundle.putParcelable("DemoData", item);

            Intent intent = new Intent(context, Activity_webview_demo.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {

            // Unbought in-app entries go to the buy dialog, which can preview the project or start
            // the purchase.
            showBuyDialog(position);

        }
    }



    /*----------------------- section 6 : Meter ------------ */
    public void add_sec_meter() {
        SectionData sd;
        // The section starts at the current list size, 22 after the first six sections.
        final int offset = demoItems.size();
        sd = new SectionData(getString( R.string.multimeter), offset);

        Add_List_item(
                19,
                R.drawable.icon_meter_128,
                pro_index,
                getString( R.string.multimeter),
                "",
                "meter/html/pico_multimeter.html",
                new String[]{
                        "meter/pico_arduino_ina219_prj.zip",
                        "meter/pico_arduino_meter.pdf"
                },
                sd,
                false,
                false,
                false,
                true);

        add_list_item_with_iap(
                20,
                R.drawable.icon_meter_bt,
                pro_index,
                getString(R.string.prj_wireless_meter_bt),
                "",
                "meter_bt/html/pico_multimeter_bt.html",
                new String[]{
                        PathDecoder.decode("832uhvmu_jw/xlew_czgwqqq_lpi537_db_rzm.zdt"),
                        PathDecoder.decode("116nfzfs_cu/qjip_gseajou_cz_namuonfzfs.qel")
                },
                sd,
                false,
                true,
                false,
                true,
                new IAPData(getString( R.string.prj_wireless_meter_bt), sku_meter_bt, src_thank_msg, false));

        add_list_item_with_iap(
                21,
                R.drawable.icon_meter_wireless,
                pro_index,
                getString(R.string.prj_wireless_meter_LoRa),
                "",
                "meter_lora/html/pico_multimeter_lora.html",
                new String[]{
                        PathDecoder.decode("255ojygw_ntwc/ukht_fwfznpt_ksf464_qttf_rwo.wft"),
                        PathDecoder.decode("484qmxiz_pwve/tmks_ivhcmrw_pwve_qytxmuixmv.xhj")
                },
                sd,
                false,
                false,
                false,
                true,
                new IAPData(getString(R.string.prj_wireless_meter_LoRa), sku_meter_lora, src_thank_msg, false));

    }

    /**
     * The preview opens the simple web view with the item's html page and the page to use when
     * offline, under the keys that activity reads.
     */
    public void open_project_info(int offset) {
        DemoData ld;
        ld = demoItems.get(offset);
        Bundle bundle = new Bundle();
        bundle.putString("strAssetHtml", ld.asset_html);
        bundle.putString("strTitle", ld.title);
        bundle.putString("strAssetHtml_nointernet", ld.asset_html_nointernet);


        // The preview uses Activity_simple_webview, not the demo view, so it shows the project
        // page without the bundle downloads.
        Intent intent = new Intent(context, Activity_simple_webview.class)
                .putExtras(bundle);
        startActivity(intent);
    }




    /*----------------------- section 2 : Sensor ------------ */
    public void add_Sensor() {
        SectionData sd;
        // The section starts at the current list size, 8 after Basic and Display.
        final int offset = demoItems.size();
        sd = new SectionData(getString( R.string.sensor), offset);

        Add_List_item(
                8,
                R.drawable.icon_am2320,
                pro_index,
                getString( R.string.prj_am2320),
                getString( R.string.prj_am2320_desc),
                "am2320/html/pico_am2320.html",
                new String[]{
                        "am2320/pico_arduino_am2320_prj.zip",
                        "am2320/pico_arduino_am2320.pdf"
                },
                sd,
                false,
                false,
                false,
                true);

        add_list_item_with_iap(
                9,
                R.drawable.icon_bmp180_128,
                pro_index,
                getString( R.string.BMP180_sensor),
                "",
                "bmp180/html/pico_bmp180.html",
                new String[]{
                        PathDecoder.decode("277dtw357/wpev_cykwpuq_iow807_ryq.yht"),
                        PathDecoder.decode("653hrs733/ulit_gwganqu_esu445.vii")
                },
                sd,
                false,
                false,
                false,
                true,
                new IAPData(getString( R.string.BMP180_sensor),  sku_bmp180, src_thank_msg, false));

        add_list_item_with_iap(
                10,
                R.drawable.icon_sensor,
                pro_index,
                getString( R.string.MPU6050_sensor),
                getString(R.string.prj_6050_desc),
                "mpu6050/html/pico_mpu6050.html",
                new String[]{
                        PathDecoder.decode("389pxd9843/ylkx_iagcrqw_pxd9843_yur.uia"),
                        PathDecoder.decode("356pua9513/vlhu_fxgzoqt_pua9513.vgk")
                },
                sd,
                false,
                false,
                false,
                true,
                new IAPData(getString( R.string.MPU6050_sensor), sku_mpu6050,
                        src_thank_msg, false));

        add_list_item_with_iap(
                11,
                R.drawable.icon_pulse_sensor128,
                pro_index,
                getString(R.string.prj_pulse_sensor),
                getString(R.string.prj_pulse_sensor_desc),
                "pulse_sensor/html/pico_pulse.html",
                new String[]{
                        PathDecoder.decode("599uduxn_xnwxxa/yrhx_famzrwt_yzubj_bjwbta_uas.ajw"),
                        PathDecoder.decode("928ywtbg_bgvbqz/rqlq_jtldkvx_xdnan.xmh")
                },
                sd,
                false,
                false,
                false,
                true,
                new IAPData(getString(R.string.prj_pulse_sensor), sku_pulse,
                        src_thank_msg, false));


        add_list_item_with_iap(
                12,
                R.drawable.icon_18b20,
                pro_index,
                getString(R.string.prj_18b20),
                "",
                "18b20/html/pico_18b20.html",
                new String[]{
                        PathDecoder.decode("19527g39/qrhp_fsmzjwt_03c15_ywk.wba"),
                        PathDecoder.decode("58666h78/uqit_gwlanvu_94g06.xjk")
                },
                sd,
                false,
                false,
                false,
                true,
                new IAPData(getString(R.string.prj_18b20), sku_18b20, src_thank_msg, false));


    }


    /*----------------------- section 5 : weather ------------ */
    public void add_Weather() {

        SectionData sd;
        // The section starts at the current list size, 19 after Automation.
        final int offset = demoItems.size();
        sd = new SectionData(getString(R.string.weather_station), offset);



        add_list_item_with_iap(
                17,
                R.drawable.icon_weather,
                pro_index,
                getString(R.string.prj_weatherstation),
                "",
                "weather_ledmatrix/html/pico_am2320.html",
                new String[]{
                        PathDecoder.decode("842eicblgz_nmhoixtqb/xmew_czhwqrq_eo0748_nmh50b34_rzn.zet"),
                        PathDecoder.decode("728dgiajmy_tlfuhvzpz/wkkv_iyfcppw_cu9507_tlfuhvzpz.wfn")
                },
                sd, false,
                false,
                false,
                true,
                new IAPData(getString(R.string.prj_weatherstation), sku_weather_ledmatrix, src_thank_msg, false));


        add_list_item_with_iap(
                18,
                R.drawable.icon_weather_station_lora_128,
                pro_index,
                getString(R.string.prj_weatherstation_lora),
                "",
                "weather_lora/html/pico_lora_weather.html",
                new String[]{
                        PathDecoder.decode("962fkccnga_nxxc/vklu_jxfdopx_nxxc_cgjzjnx_bzccoqw_rap.agt"),
                        PathDecoder.decode("655cjfzmjx_quwf/unit_gwiansu_quwf_bjgymkw_yyfzntt.ujk")
                },
                sd, false,
                false,
                false,
                true,
                new IAPData(getString(R.string.prj_weatherstation_lora), sku_weather_station_lora, src_thank_msg, false));


        // The Pico W weather server entry closes this section and is built with create_list_item,
        // so it is flagged before it is added.
        demoItems.add(
                create_list_item(
                        27,
                        R.drawable.icon_weather_station_24l01_128,
                        pro_index,
                        getString(R.string.prj_weatherstation_server),
                        "",
                        "picow_weather_server/html/pico_w_arduino_wifi_weather.html",
                        new String[]{PathDecoder.decode("812xjewx_efcbigz_umsxms/xjew_y_btlvkvp_ejhq_ymbvpft_qtr.r.scz")
                        },
                        sd,
                        false,
                        false,
                        true,
                        new IAPData(getString(R.string.prj_weatherstation_server),
                                sku_pico_w_weather, src_thank_msg, false))
                        .setWireless()
                        .setPicoW());
    }



    /*----------------------- section 0 : Basic ------------ */

    public void add_Basic() {
        SectionData sd;
        // The first section, so its offset is 0 and ids 0 to 2 equal their list positions.
        final int offset = demoItems.size();
        sd = new SectionData(getString( R.string.section_basic), offset);

        Add_List_item(
                0,
                R.drawable.icon_dev_led,
                pro_index,
                getString( R.string.PRJ_Flashing_LED),
                "",
                "flasing_led/html/pico_led.html",
                new String[]{
                        "flasing_led/pico_arduino_flashing_led_prj.zip",
                        "flasing_led/pico_flashing_led.pdf"
                },
                sd,
                false,
                false,
                false,
                false);


        Add_List_item(
                1,
                R.drawable.icon_dev_key,
                pro_index,
                getString(R.string.prj_key_input),
                "",
                "key_input/html/pico_keyinput.html",
                new String[]{
                        "key_input/pico_arduino_key_input_prj.zip",
                        "key_input/pico_arduino_keyinput.pdf"
                },
                sd, false,
                false,
                false,
                true);


        Add_List_item(
                2,
                R.drawable.icon_adc,
                pro_index,
                getString(R.string.prj_stm32_int_adc),
                "",
                "internal_adc/html/pico_adc.html",
                new String[]{
                        "internal_adc/pico_arduino_adc_prj.zip",
                        "internal_adc/pico_arduino_adc.pdf"
                },
                sd, false,
                false,
                false,
                true);
    }




    //============ product sku name ===========
    final String sku_tft9225 = "sku_pico_arduino_tft_9225";
    final String sku_bmp180 = "sku_pico_arduino_bmp180";
    final String sku_mpu6050 = "sku_pico_arduino_mpu6050";
    final String sku_pulse = "sku_pico_arduino_pulse";
    final String sku_18b20 = "sku_pico_arduino_18b20";
    final String sku_18b20_iot = "sku_pico_arduino_18b20_iot";
    final String sku_automation_lora = "sku_pico_arduino_automation_lora";
    final String sku_automation_bt = "sku_pico_arduino_automation_bt";
    final String sku_automation_ble = "sku_pico_arduino_automation_ble";
    final String sku_weather_ledmatrix = "sku_pico_arduino_weather_ledmatrix";
    final String sku_weather_station_lora = "sku_pico_arduino_weather_station_lora";
    final String sku_meter_bt = "sku_pico_arduino_meter_bt";
    final String sku_meter_lora = "sku_pico_arduino_meter_lora";
    final String sku_rotary = "sku_pico_arduino_rotary";
    final String sku_milliohm = "sku_pico_arduino_milliohm";
    final String sku_pico_w_18b20_iot = "sku_pico_w_arduino_18b20_iot";
    final String sku_pico_w_weather = "sku_pico_w_arduino_weather";
    final String sku_pico_w_automation = "sku_pico_w_arduino_automation";


    /**
     * Given to every IAPData built here as the thank-you text for a bought entry.
     */
    final String src_thank_msg = "Thank you for buying the source code";

}
