package com.norritec.pico_workshop_arduino2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.norritec.act_preferences.PreferenceData;

import app.util.AssetCopier;
import app.util.FileUtil;
import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class Myapp extends Application {

    final String APP_TAG = "workshop";
    Context appContext = this;
    String tempFolder;
    public Locale systemLocale;
    String projectFolder;
    public ArrayList tempLines = new ArrayList();



    public String getSdcardPath() {
        return getAppFilesPath();
    }

    public String getSharePath() {
        return getAppFilesPath() + "/share";
    }

    public String getTempPath() {
        return getAppFilesPath() + "/temp";
    }

    public String getAppFilesPath() {
        File dir = appContext.getFilesDir();
        // When getFilesDir() returns null, this returns an empty string, so getSharePath() becomes
        // "/share" and getTempPath() becomes "/temp".
        if (dir != null) {
            return dir.getAbsolutePath();
        } else {
            return "";
        }

    }

    public static String getPrivateFolder(Context app_context) {
        File dir = app_context.getFilesDir();
        return dir.getAbsolutePath();
    }

    public String getProjectFolder() {
        return projectFolder;
    }

    public void setProjectFolder(String projectFolder) {
        this.projectFolder = projectFolder;
    }

    public void initPreferences(Context context, Activity activity) {
        final String PREF_NAME = "pref";
        // This opens the "pref" file but reads no values.
        activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void savePreferences(Context context, Activity activity) {
        final String PREF_NAME = "pref";
        SharedPreferences.Editor edit = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        // commit() writes synchronously on the calling thread. The editor holds no changes.
        edit.commit();

    }

    @Override
    public void onCreate() {
        super.onCreate();

        systemLocale = PreferenceData.getSystemLocale(appContext);
        Log.d(APP_TAG, "Myapp :  system locale : " + systemLocale.getLanguage() + " , " + systemLocale.getCountry());

        tempFolder = "";
        // projectFolder starts empty here. Activity_main.onCreate later sets it to the private
        // folder.
        projectFolder = "";

        String base_path = Myapp.getPrivateFolder(appContext) + "/";
        String filepath = base_path + FileUtils.resolvePath("highlight/highlight_template.html");

        // Assets are copied only when the file is missing, so a file already in the private folder
        // is never replaced on later starts.
        if (!FileUtil.fileExists(filepath)) {
            AssetCopier.copyAsset(appContext, "highlight/highlight_template.html", filepath);
        }

        filepath = base_path + FileUtils.resolvePath("highlight/highlight.pack.js");
        if (!FileUtil.fileExists(filepath)) {
            AssetCopier.copyAsset(appContext, "highlight/highlight.pack.js", filepath);
        }

        filepath = base_path + FileUtils.resolvePath("highlight/vs.css");
        if (!FileUtil.fileExists(filepath)) {
            AssetCopier.copyAsset(appContext, "highlight/vs.css", filepath);
        }

        //  create temp and share folder
        FileUtil.createFolder(getTempPath());
        FileUtil.createFolder(getSharePath());

    }

    /**
     * Creates temp.html from the highlight template, inserting the escaped
     * source code after the "<!--code-->" marker line.
     *
     * @return path of the created html file
     */
    public String buildHighlightedHtml(Context context, StringBuilder sb) {
        // tempLines is an app-wide field, so it is cleared first. Without this, text from the
        // previous call would be written out again. The output always overwrites base/temp.html.
        tempLines.clear();
        String base_path = Myapp.getPrivateFolder(context);
        String input_html = base_path + "/" + FileUtils.resolvePath("highlight/highlight_template.html");
        AssetCopier.readLinesFromFile(context, tempLines, input_html);
        String output_html = base_path + "/temp.html";
        for (int i = 0; i < tempLines.size(); i++) {
            String line = (String) tempLines.get(i);
            // Each marker line gets the escaped source inserted right after it, and the marker
            // itself stays in place. The loop then visits the inserted line, but that line can
            // never match the marker because its '<' has been escaped, so the loop ends. Example:
            // "a<b>" becomes "a&ltb&gt", and "&amp;" becomes "&amp;amp;".
            if (line.compareToIgnoreCase("<!--code-->") == 0) {
                String data = sb.toString();
                // '&' is escaped first, so the entities added after it stay as they are.
                data = data.replaceAll("&", "&amp;");
                data = data.replaceAll(">", "&gt");
                data = data.replaceAll("<", "&lt");
                tempLines.add(i + 1, data);
            }
        }
        // If the template has no marker line, the output is a plain copy of the template.
        AssetCopier.writeLinesToFile(context, tempLines, output_html);
        return output_html;
    }


}
