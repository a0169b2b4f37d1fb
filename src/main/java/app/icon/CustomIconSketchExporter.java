/*
 * Builds an Arduino sketch for a LiquidCrystal_I2C display as text with CRLF line endings and
 * writes it as UTF-8 to a path the caller gives. The sketch defines one 8-byte array per icon,
 * loads each array into the custom character slot with the same index in setup, and prints all
 * slots on the second row in loop. stageCodegenFiles copies four fixed helper files from the
 * assets into the temp folder, then zips them together with the temp folder's custom_icon.ino. The
 * zip takes whatever custom_icon.ino exists at that moment, so the sketch must be exported there
 * first for the zip to contain the current icons.
 */
package app.icon;

import android.content.Context;
import android.util.Log;

import com.norritec.act_toolbox.character_lcm.CustomIconData;
import com.norritec.pico_workshop_arduino2.Myapp;

import app.util.AssetCopier;
import app.util.FileUtil;
import app.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class CustomIconSketchExporter {

    /**
     * Returns -2 when external storage isn't mounted, -1 when the sketch can't be written, otherwise
     * 0.
     */
    public int exportSketch(Context context, String out_sketch_path, ArrayList<CustomIconData> icon_list) {
        // Write the sketch
        Myapp myapp = (Myapp) context.getApplicationContext();

        // The whole sketch is built in memory before the storage check, so nothing reaches disk
        // when storage is missing.
        StringBuilder sketch = new StringBuilder();

        sketch.append("/*================================================================= \r\n");
        sketch.append("# Project : I2C LCM PCF8574(A) Custom icon \r\n");
        sketch.append("#         :  \r\n");
        sketch.append("# Date    : 2021-02-01 \r\n");
        sketch.append("# Version : 1.0 \r\n");
        sketch.append("# \r\n");
        sketch.append("# Note: \r\n");
        sketch.append("# This program is distributed in the hope that it will be useful, \r\n");
        sketch.append("# but WITHOUT ANY WARRANTY : without even the implied warranty of  \r\n");
        sketch.append("# MERCHANTABILITY or FITNESS FOR A PARTICULAR PURPOSE \r\n");
        sketch.append("# \r\n");
        sketch.append("# Board : Raspberry Pi Pico \r\n");
        sketch.append("# IDE   : Arduino IDE \r\n");
        sketch.append("# Library : \r\n");
        sketch.append("#    I2C LCM (PCF8574) - https://github.com/fdebrabander/arduino-liquidcrystal-i2c-library \r\n");
        sketch.append("#      \r\n");
        sketch.append("#=================================================================*/ \r\n");
        sketch.append("#include \"LiquidCrystal_I2C.h\" \r\n");
        sketch.append("#include <Wire.h> \r\n");
        sketch.append("  \r\n");
        sketch.append("#define PCF8574  0x27 \r\n");
        sketch.append("#define PCF8574A 0x3F \r\n");
        sketch.append(" \r\n");
        sketch.append("TwoWire Wire_00(i2c0, 8,9); // SDA, SCL \r\n");
        sketch.append("LiquidCrystal_I2C lcd(&Wire_00, PCF8574, 16, 2); \r\n");
        sketch.append(" \r\n");
        sketch.append("// Custom icon  \r\n");
        // Each icon's list index i names both its array (icon i) and its character slot. The three
        // loops below must therefore use the same order and count.
        int n = icon_list.size();
        for (int i = 0; i < n; i++) {
            CustomIconData icon = icon_list.get(i);
            // getPatternString supplies the initializer contents for the 8-byte array, and the
            // icon name goes into a trailing line comment. With two icons this emits icon0 and
            // icon1.
            sketch.append("uint8_t  icon" + i + "[8]={" + icon.getPatternString() + "}; // " + icon.name + "\r\n");
        }
        sketch.append("  \r\n");
        sketch.append("//============================================================ \r\n");
        sketch.append("void setup()  \r\n");
        sketch.append("{ \r\n");
        sketch.append("  Serial.begin(115200); \r\n");
        sketch.append("  Wire_00.begin(); \r\n");
        sketch.append("  Wire_00.setClock(100000); // 100kHz \r\n");
        sketch.append("  \r\n");
        sketch.append("  lcd.begin(); \r\n");
        sketch.append("  lcd.backlight(); \r\n");
        sketch.append(" \r\n");

        for (int i = 0; i < n; i++) {
            // Binds slot i to array icon i, which is what lets lcd.write(i) in loop draw that
            // icon.
            sketch.append("  lcd.load_custom_character(" + i + ", icon" + i + "); \r\n");

        }
        sketch.append("} \r\n");

        sketch.append("  \r\n");
        sketch.append(" \r\n");
        sketch.append("void loop() \r\n");
        sketch.append("{ \r\n");
        sketch.append("    lcd.clear(); \r\n");
        sketch.append("    lcd.setCursor(0,0); \r\n");
        sketch.append("    lcd.print(\"Pico + Arudino\"); \r\n");
        sketch.append("    delay(2000); \r\n");
        sketch.append("    \r\n");
        sketch.append("    \r\n");
        sketch.append("    lcd.setCursor(0,1); \r\n");


        for (int i = 0; i < n; i++) {
            // Writes each custom character in turn, one cell per icon, on row 1 after the cursor
            // is placed at column 0.
            sketch.append("  lcd.write(" + i + "); \r\n ");
        }

        sketch.append("   delay(2000); \r\n");
        sketch.append("} \r\n");

        // create folder
        if (FileUtil.isExternalStorageMounted()) {
            File folder = new File(myapp.getSdcardPath());
            folder.mkdirs();
        } else {
            // -2 is returned before any file is touched.
            return -2;
        }

        // Write to file
        try {
            File sketchFile = new File(out_sketch_path);
            // createNewFile leaves an existing file in place, and the FileOutputStream below
            // truncates it, so an older sketch is overwritten.
            sketchFile.createNewFile();
            // try-with-resources closes the writer and the stream even when append throws, and
            // closing the writer flushes the text.
            try (FileOutputStream fos = new FileOutputStream(sketchFile);
                 OutputStreamWriter myOutWriter = new OutputStreamWriter(fos, "UTF-8")) {
                myOutWriter.append(sketch.toString());
            }
        } catch (Exception e) {
            // Any I/O or encoding failure is logged and reported as -1.
            Log.v("workshop", e.getMessage());
            return -1;
        }
        return 0;
    }

    /* Copy the code generator files from the assets into the temp folder
    and pack them together with custom_icon.ino into out_zip.
    Files :
        1. pico_i2c_lcm_cir.png
        2. pico_arduino_i2c_lcm_icon.pdf
        3. LiquidCrystal_I2C.h & LiquidCrystal_I2C.cpp
        4. custom icon sketch .ino file
     */
    public void stageCodegenFiles(Context context, String out_zip)
    {
        Myapp myApp = (Myapp) context.getApplicationContext();
        // These are the asset names under custom_codegen; each keeps its file name in the temp
        // folder.
        String[] stage_files = {"pico_i2c_lcm_cir.png", "pico_arduino_i2c_lcm_icon.pdf", "LiquidCrystal_I2C.h", "LiquidCrystal_I2C.cpp"};
        ArrayList<String> infile_arr = new ArrayList<>();

        // From assets -> tmp
        for (int i = 0; i < stage_files.length; i++) {
            String infile = "custom_codegen/"+ stage_files[i];
            String outfile = myApp.getTempPath() + "/" + stage_files[i];
            String stage_file[] = {outfile, outfile};

            // delete file first
            File f = new File(outfile);
            // Removes any earlier copy before the asset is copied again; delete simply returns
            // false when there is no earlier copy.
            f.delete();

            // stage
            AssetCopier.copyAsset(context, infile, outfile);
            FileUtils.refreshFiles(context, stage_file);

            infile_arr.add(outfile);
        }

        // From tmp-> output zip
        infile_arr.add(myApp.getTempPath() + "/custom_icon.ino");
        // The archive receives the four staged files and then the sketch, in the order of
        // infile_arr.
        FileUtils.zipFiles(context, infile_arr, out_zip);
        String[] out = {out_zip, out_zip};
        FileUtils.refreshFiles(context, out);
    }
}
