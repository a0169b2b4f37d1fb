/*
 * Runs the app's home screen. Six image tiles and four image buttons share one click listener,
 * which sends each tap to a method that starts another activity. onCreate sets up the toolbar, may
 * show the rate prompt, binds the views, asks for storage permission, records the project folder
 * and shows news when there is any. onResume copies the bundled TTL, CMOS and icon databases when
 * their checks ask for it. File picks and the preferences screen return through request codes to
 * onActivityResult, and a back press is turned into an exit question.
 */
package com.norritec.pico_workshop_arduino2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norritec.act_about.Activity_about_main;
import com.norritec.act_datasheet.Activity_datasheet;
import com.norritec.act_faq.Activity_faq_main;
import com.norritec.act_preferences.Activity_preferences;
import com.norritec.act_resource.Activity_resource;
import com.norritec.act_toolbox.Activity_toolbox;
import com.norritec.act_tutorial.tutorial_main.Activity_tutorial_main;
import com.norritec.act_whatsnew.Activity_whatsnew;
import com.norritec.fm.fileManager_activity;
import com.norritec.project.arduino.Activity_arduino_demo;

import database.CmosDataLoader;
import database.DbFileHelper;
import database.IconDatabase;
import database.TtlDataLoader;
import market.MarketLink;
import news.NewsManager;
import app.util.AppSettingsDialog;
import app.util.AppUtil;
import app.util.DialogUtil;
import app.util.FileUtil;
import app.util.FileUtils;
import util.LogUtil;
import app.util.WindowInsetsHelper;

import java.util.ArrayList;

/**
 * The super.onCreate call in onCreate runs MyLangCompat first, so the saved language is applied
 * before setContentView inflates this screen's layout.
 */
public class Activity_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    String logTag = "studio";
    /**
     * onActivityResult and onRequestPermissionsResult switch on these codes, so each value must
     * stay distinct from the others.
     */
    final int REQUEST_RESTORE_DB = 1000;
    final int REQUEST_SHARE_FILE = 1001;
    final int REQUEST_PREFERENCE = 1002;
    final int REQUEST_STORAGE_PERMISSION = 2000;
    int state = 0;
    ImageView tutorialImage, projectImage, faqImage, resourceImage, toolboxImage, datasheetImage;
    ImageButton shareButton, whatsnewButton, infoButton, preferenceButton;
    Myapp app;
    NewsManager news_helper;


    /**
     * Opens the pref store and offers a rate dialog when AppUtil says one is due. It then asks the
     * media scanner to index config.txt and logs the screen density and size in dp. Only the
     * dialog is visible to the user.
     */
    private void showRateAndLogDensity() {

        app.initPreferences(context, this);

        if (AppUtil.shouldShowRateDialog(context)) {
            new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.app_name))
                    .setIcon(R.drawable.ic_launcher)
                    .setMessage(getString(R.string.RATE_DESC))
                    .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            MarketLink.rateApp(context);
                        }
                    })
                    .setNegativeButton(getString(R.string.LATER), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the Later button reaches this call; closing the cancelable
                            // dialog with back or an outside touch does not run it.
                            AppUtil.onRateDialogCancelled(context);
                        }
                    })
                    .setCancelable(true)
                    .show();
        }
        // This file sits in the same external Arduino_workshop folder that createWorkshopFolders
        // makes.
        String path = Environment.getExternalStorageDirectory().toString() + "/Arduino_workshop/config.txt";
        FileUtil.scanMediaFile(context, path);
        FileUtil.scanMediaFile(context, path);


        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        float density = dm.density;
        Log.v(logTag, "screen density = " + density);

        // Only the six named density buckets are logged; any other densityDpi, such as 420, falls
        // through the switch with no output.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int densityDpi = metrics.densityDpi;
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                Log.v(logTag, "density low");
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                Log.v(logTag, "density mid");
                break;
            case DisplayMetrics.DENSITY_HIGH:
                Log.v(logTag, "density high");
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                Log.v(logTag, "density xhigh");
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                Log.v(logTag, "density xxhigh");
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                Log.v(logTag, "density xxxhigh");
                break;

        }
        // Pixels divided by density give dp, so 1080 x 1920 pixels at density 3.0 log as 360 x 640
        // dp.
        float dpHeight = dm.heightPixels / dm.density;
        float dpWidth = dm.widthPixels / dm.density;
        Log.v(logTag, String.format("screen dp  %f x %f = ", dpWidth, dpHeight));
    }

    public void OnBtnAbout_Click(View view) {
        Intent i = new Intent(context, Activity_about_main.class);
        startActivity(i);
    }

    public void OnBtnDataSheet_Click(View view) {
        Intent i = new Intent(context, Activity_datasheet.class);
        startActivity(i);
    }

    public void OnBtnDemo_Click(View view) {
        openDemo();
    }

    public void OnBtnFAQ_Click(View view) {
        Intent i = new Intent(context, Activity_faq_main.class);
        startActivity(i);
    }

    public void OnBtnFileManager_Click(View view) {
        openFileManager();
    }

    public void OnBtnOpenPrj_Click(View view) {
        Intent i = new Intent(context, Activity_tutorial_main.class);
        startActivity(i);
    }

    public void OnBtnResource_Click(View view) {
        Intent i = new Intent(context, Activity_resource.class);
        startActivity(i);
    }

    public void OnBtnShare_Click(View view) {
        selectFileToRestore();
    }

    public void OnBtnToolbox_Click(View view) {
        openToolbox();
    }

    public void OnBtnWhatsnew_Click(View view) {
        Intent i = new Intent(context, Activity_whatsnew.class);
        startActivity(i);

    }


    /**
     * Only the down event of the back key is consumed, so the exit dialog is shown in place of the
     * default handling. Every other key and action goes to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                int keycode = event.getKeyCode();

                switch (keycode) {
                    case KeyEvent.KEYCODE_BACK:
                        showExitDialog();
                        return true;
                }
        }
        return super.dispatchKeyEvent(event);
    }

    public void openAbout(Context context) {
        Intent i = new Intent(this.context, Activity_about_main.class);
        startActivity(i);
    }


    /**
     * The dialog is not cancelable, so only a button closes it. OK finishes the activity, Cancel
     * closes the dialog, and the neutral button closes it before calling MarketLink.showMoreApps.
     */
    public void showExitDialog() {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.app_name))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.EXIT_PROGRAM))
                .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setNeutralButton(getString(R.string.MORE_APP), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        MarketLink.showMoreApps(context);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * onClick matches views by reference against these fields, so this must run before any tap
     * arrives. It must also run after setContentView, or findViewById has nothing to search.
     */
    public void bindViews() {
        tutorialImage = findViewById(R.id.iv_tutorial);
        tutorialImage.setOnClickListener(this);
        projectImage = findViewById(R.id.iv_project);
        projectImage.setOnClickListener(this);
        faqImage = findViewById(R.id.iv_faq);
        faqImage.setOnClickListener(this);
        resourceImage = findViewById(R.id.iv_resource);
        resourceImage.setOnClickListener(this);
        toolboxImage = findViewById(R.id.iv_toolbox);
        toolboxImage.setOnClickListener(this);
        datasheetImage = findViewById(R.id.iv_datasheet);
        datasheetImage.setOnClickListener(this);

        shareButton = findViewById(R.id.ibtn_share);
        shareButton.setOnClickListener(this);
        whatsnewButton = findViewById(R.id.ibtn_whatsnew);
        whatsnewButton.setOnClickListener(this);
        infoButton = findViewById(R.id.ibtn_info);
        infoButton.setOnClickListener(this);
        preferenceButton = findViewById(R.id.ibtn_preference);
        preferenceButton.setOnClickListener(this);
    }

    /**
     * Starts the file manager without waiting for a result, beginning at the share path. It passes
     * TYPE 0, while selectFileToRestore passes 2 and expects an answer.
     */
    public void openFileManager() {
        Intent i = new Intent(context, fileManager_activity.class);
        Bundle b = new Bundle();
        b.putInt("TYPE", 0);
        b.putString("FILTER", "*.*");
        b.putString("TITLE", getString(R.string.FILE_MANAGER));
        b.putString("DEF_FILE_OR_PATH", app.getSharePath());
        b.putInt("FLAG", 1);
        b.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        b.putString("APP_NAME", getString(R.string.app_name));
        b.putString("SDCARD_FOLDER", "Arduino_workshop");
        i.putExtras(b);
        startActivity(i);
    }


    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        String path;
        switch (reqCode) {
            case REQUEST_SHARE_FILE:
                if (resCode == Activity.RESULT_OK) {
                    path = data.getStringExtra("FILENAME");
                    // A null extra becomes an empty string, so the single length check covers both
                    // the missing and the empty case.
                    if (path == null) path = "";
                    if (path.length() != 0)
                        openSharedFile(path);
                }
                break;
            case REQUEST_RESTORE_DB:
                if (resCode == Activity.RESULT_OK) {
                    path = data.getStringExtra("FILENAME");
                    if (path == null) path = "";
                    if (path.length() != 0)
                        restoreDatabase(path);
                }
                break;
            // This case ignores resCode, so leaving the preferences screen in any way restarts the
            // home screen.
            case REQUEST_PREFERENCE:
                // restart so that changed preferences take effect
                finish();
                // getIntent() is the intent that started this screen, so the new instance starts
                // the same way and onCreate runs again, applying the locale anew.
                startActivity(getIntent());
                break;
        }
    }

    public void onBtnPreference_click(View view) {
        Intent i = new Intent(context, Activity_preferences.class);
        startActivityForResult(i, REQUEST_PREFERENCE);
    }

    /**
     * Compares v by reference with each field set in bindViews and calls the handler that belongs
     * to the matching view.
     */
    @Override
    public void onClick(View v) {
        if (tutorialImage == v) {
            OnBtnOpenPrj_Click(v);
        }
        if (projectImage == v) {
            OnBtnDemo_Click(v);
        }
        if (faqImage == v) {
            OnBtnFAQ_Click(v);
        }
        if (resourceImage == v) {
            OnBtnResource_Click(v);
        }
        if (toolboxImage == v) {
            OnBtnToolbox_Click(v);
        }
        if (datasheetImage == v) {
            OnBtnDataSheet_Click(v);
        }
        if (shareButton == v) {
            OnBtnShare_Click(v);
        }
        if (whatsnewButton == v) {
            OnBtnWhatsnew_Click(v);
        }
        if (infoButton == v) {
            OnBtnAbout_Click(v);
        }
        if (preferenceButton == v) {
            onBtnPreference_click(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.e(logTag, "");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The cast works only when Myapp is the declared application class; otherwise it throws
        // ClassCastException.
        app = (Myapp) getApplicationContext();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setSubtitle(R.string.app_name2);
        WindowInsetsHelper.applyEdgeToEdge(this);

        // This can run before bindViews because it only needs app, which is assigned just above.
        showRateAndLogDensity();


        bindViews();
        // When permission is already granted, no request is made and onRequestPermissionsResult is
        // not called. Otherwise onCreate continues at once and the answer arrives later.
        requestStoragePermission();

        // The project folder is reset to the private files directory on every creation of this
        // screen.
        app.setProjectFolder(Myapp.getPrivateFolder(context));
        Log.v("workshop", "SDCard path = " + app.getSdcardPath());
        Log.v("workshop", "Private folder = " + Myapp.getPrivateFolder(context));
        Log.v("workshop", "Project folder = " + app.getProjectFolder());
        news_helper = new NewsManager(context);
        // The news dialog appears only when NewsManager reports news; otherwise startup shows
        // nothing more.
        if (news_helper.hasNews()) {
            showLatestNews();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.top_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Myapp.savePreferences commits an editor of the pref store that initPreferences opened.
        app.savePreferences(context, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_about) {
            openAbout(context);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createWorkshopFolders();
                    return;
                }
                // shouldShowRequestPermissionRationale exists only from API 23, so older versions
                // skip both denial messages.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        DialogUtil.showMessage(context, "", getString(R.string.PERMISSION_STORAGE_FIRST));
                    } else {
                        AppSettingsDialog.show(context, this, R.string.PERMISSION_STORAGE_POST_SETTING);
                    }
                }
                break;
        }
    }

    /**
     * Runs on every return to this screen, not just the first start. Each loader is initialised
     * before its needsCopy check, and each database is copied from raw resources only when its
     * check calls for it. super.onResume runs after the copies finish.
     */
    @Override
    protected void onResume() {
        TtlDataLoader.init(context);
        CmosDataLoader.init(context);
        if (TtlDataLoader.needsCopy(context) == true) {
            DbFileHelper.copyFromRaw(context, R.raw.ttl, "ttl.db");
        }
        if (CmosDataLoader.needsCopy(context) == true) {
            DbFileHelper.copyFromRaw(context, R.raw.cmos_4000, "cmos.db");
        }
        if (IconDatabase.isInstalled(context) == false) {
            Log.d("workshop", "Myapp : copy icon.db from asset to private folder");
            DbFileHelper.copyFromRaw(context, R.raw.icon, "icon.db");
        }
        super.onResume();
    }


    /**
     * The result comes back under REQUEST_SHARE_FILE, so onActivityResult opens the chosen path
     * with openSharedFile and does not pass it to restoreDatabase.
     */
    public void selectFileToRestore() {
        Intent i = new Intent(context, fileManager_activity.class);
        Bundle b = new Bundle();
        b.putInt("TYPE", 2);
        b.putString("FILTER", "*.*");
        b.putString("TITLE", getString(R.string.SELECT_A_FILE));
        b.putString("DEF_FILE_OR_PATH", app.getSharePath());
        b.putInt("FLAG", 1);
        b.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        b.putString("APP_NAME", getString(R.string.app_name));
        b.putString("SDCARD_FOLDER", "Arduino_workshop");
        i.putExtras(b);
        startActivityForResult(i, REQUEST_SHARE_FILE);
    }


    /**
     * A restoreFrom result of 0 shows the completion message; any other value, positive or
     * negative, shows the error message.
     */
    public void restoreDatabase(String db_path) {
        Log.v("workshop", "db path = " + db_path);
        int res = DbFileHelper.restoreFrom(context, db_path);
        if (res == 0) {
            DialogUtil.showMessage(context, getString(R.string.DATABASE_RESTORE), getString(R.string.DATABASE_RESTORE_COMPLETE));
        } else {
            DialogUtil.showMessage(context, getString(R.string.DATABASE_RESTORE), getString(R.string.DATABASE_RESTORE_ERROR));
        }
    }

    public void openSharedFile(String shared_path) {
        FileUtils.openFile(context, shared_path);
    }

    public void showLatestNews() {
        StringBuilder str = new StringBuilder();
        int cnt = 0;
        // The elements are cast to String, so the list must hold strings only. Entries are joined
        // with no separator, so any line breaks must already be inside them. With 15 entries the
        // loop shows items 14 down to 5; with none the message is empty.
        ArrayList list = news_helper.getNewsList(context);
        int len = list.size();
        // newest entries first, at most 10
        for (int i = len - 1; i >= 0; i--) {
            str.append((String) list.get(i));
            cnt++;
            if (cnt == 10) {
                break;
            }
        }


        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.latest_news))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(str.toString())
                .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .setNeutralButton(getString(R.string.check_it_out), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        markNewsRead();
                        Intent intent = new Intent(context, Activity_whatsnew.class);
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .show();
    }

    public void openDemo() {
        Intent i = new Intent(context, Activity_arduino_demo.class);
        startActivity(i);
    }

    public void openToolbox() {
        Intent i = new Intent(context, Activity_toolbox.class);
        startActivity(i);
    }

    public void markNewsRead() {
        news_helper.markRead(context);
    }

    /**
     * Asks only when the permission is missing, and tags the request with
     * REQUEST_STORAGE_PERMISSION so that onRequestPermissionsResult handles the answer.
     */
    public void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }
    }

    /**
     * The mount state is checked before each folder, and Arduino_workshop is created before its
     * temp subfolder.
     */
    public void createWorkshopFolders() {
        if (FileUtil.isExternalStorageMounted() == true)
            FileUtil.createExternalFolder("Arduino_workshop");
        if (FileUtil.isExternalStorageMounted() == true)
            FileUtil.createExternalFolder("Arduino_workshop/temp");
    }


}
