/*
 * Lists Arduino language reference functions grouped by topic and opens the chosen function's
 * online reference page in a web view. loadAll calls ten loader methods, and each one creates a
 * FunctionGroup and appends that group's FunctionItem entries to the shared items list. onCreate
 * then binds the list through a FunctionAdapter. A row click passes its position to openItem,
 * which checks for a network connection before starting the web view with the item's URL. Each
 * group records the list size when it is created, so the order of calls in loadAll decides both
 * the row order and each group's recorded start.
 */
package com.norritec.act_tutorial.tutorial_arduino.function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.common.Activity_simple_webview;
import com.norritec.pico_workshop_arduino2.MyLangCompat;
import com.norritec.pico_workshop_arduino2.R;

import function_list.FunctionAdapter;
import function_list.FunctionGroup;
import function_list.FunctionItem;
import app.util.AppUtil;
import app.util.DialogUtil;
import app.util.WindowInsetsHelper;

import java.util.ArrayList;

public class Activity_arduino_fn extends MyLangCompat {
    ListView listView;
    FunctionAdapter adapter;
    Context context = this;
    /**
     * Holds the function rows of all groups in one flat list; the loaders only append, so row
     * positions follow the order in which they run.
     */
    ArrayList<FunctionItem> items = new ArrayList<>();

    public void initListView() {
        listView = findViewById(R.id.lv);
    }

    public void openItem(int pos) {
        // The pages are remote, so without a connection a message dialog is shown and the method
        // returns without starting anything.
        if (!AppUtil.isNetworkAvailable(context)) {
            DialogUtil.showMessage(context, getString(R.string.MESSAGE), getString(R.string.No_internet));
            return;
        }
        FunctionItem item = items.get(pos);
        Bundle bundle = new Bundle();
        bundle.putString("strTitle", item.title);
        // The item's web address goes under the same strAssetHtml key that board pages use for
        // asset paths, and ext_url is set to true alongside it.
        bundle.putString("strAssetHtml", item.url);
        bundle.putBoolean("ext_url", true);
        Intent intent = new Intent(context, Activity_simple_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    void loadAdvancedIo() {
        // items.size() here is the index the group's first item will take; after Digital I/O and
        // Analog I/O have added three items each, this is 6.
        FunctionGroup group = new FunctionGroup("Advanced I/O", items.size());
        items.add(new FunctionItem("noTone", group, "https://www.arduino.cc/reference/en/language/functions/advanced-io/notone/"));
        items.add(new FunctionItem("pulseIn", group, "https://www.arduino.cc/reference/en/language/functions/advanced-io/pulsein/"));
        items.add(new FunctionItem("pulseInLong", group, "https://www.arduino.cc/reference/en/language/functions/advanced-io/pulseinlong/"));
        items.add(new FunctionItem("shiftIn", group, "https://www.arduino.cc/reference/en/language/functions/advanced-io/shiftin/"));
        items.add(new FunctionItem("shiftOut", group, "https://www.arduino.cc/reference/en/language/functions/advanced-io/shiftout/"));
        // Six items are added, so the next group in loadAll, Time, starts at 12.
        items.add(new FunctionItem("tone", group, "https://www.arduino.cc/reference/en/language/functions/advanced-io/tone/"));
    }

    void loadAnalogIo() {
        // Called second in loadAll, so this records 3, and its items take positions 3 to 5.
        FunctionGroup group = new FunctionGroup("Analog I/O", items.size());
        items.add(new FunctionItem("analogRead", group, "https://www.arduino.cc/reference/en/language/functions/analog-io/analogread/"));
        items.add(new FunctionItem("analogReference", group, "https://www.arduino.cc/reference/en/language/functions/analog-io/analogreference/"));
        items.add(new FunctionItem("analogWrite", group, "https://www.arduino.cc/reference/en/language/functions/analog-io/analogwrite/"));
    }

    /**
     * The call order here, not the order the loaders are declared in, sets the list order. Traced
     * through: Digital I/O starts at 0, Analog I/O at 3, Advanced I/O at 6, Time at 12, Math at
     * 16, Characters at 27, Random at 40, Bits and Bytes at 42, Interrupts at 49 and Communication
     * at 53, for 55 rows in total. Moving or removing a call shifts the start value of every later
     * group.
     */
    void loadAll() {
        loadDigitalIo();
        loadAnalogIo();
        loadAdvancedIo();
        loadTime();
        loadMath();
        loadCharacters();
        loadRandom();
        loadBitsAndBytes();
        loadInterrupts();
        loadCommunication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arduino_fn);
        setTitle(getString(R.string.Language_reference));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.Language_reference);

        WindowInsetsHelper.applyEdgeToEdge(this);
        initListView();
        // Runs after initListView and before the adapter is created, so the adapter receives the
        // full list of 55 rows.
        loadAll();

        adapter = new FunctionAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // openItem reads items at the clicked position, so rows and list entries must
                // share the same index.
                openItem(position);
            }
        });
    }

    void loadBitsAndBytes() {
        // Created after Random adds its two items, so this records 42, and its seven items take
        // positions 42 to 48.
        FunctionGroup group = new FunctionGroup(" Bits and Bytes", items.size());
        items.add(new FunctionItem("bit", group, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/bit/"));
        items.add(new FunctionItem("bitClear", group, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/bitclear/"));
        items.add(new FunctionItem("bitRead", group, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/bitread/"));
        items.add(new FunctionItem("bitSet", group, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/bitset/"));
        items.add(new FunctionItem("bitWrite", group, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/bitwrite/"));
        items.add(new FunctionItem("highByte", group, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/highbyte/"));
        items.add(new FunctionItem("lowByte", group, "https://www.arduino.cc/reference/en/language/functions/bits-and-bytes/lowbyte/"));
    }

    void loadCharacters() {
        // With the calls in loadAll, this group starts at 27, after Math's eleven items, and adds
        // thirteen items at positions 27 to 39.
        FunctionGroup group = new FunctionGroup("Characters", items.size());
        items.add(new FunctionItem("isAlpha", group, "https://www.arduino.cc/reference/en/language/functions/characters/isalpha/"));
        items.add(new FunctionItem("isAlphaNumeric", group, "https://www.arduino.cc/reference/en/language/functions/characters/isalphanumeric/"));
        items.add(new FunctionItem("isAscii", group, "https://www.arduino.cc/reference/en/language/functions/characters/isascii/"));
        items.add(new FunctionItem("isControl", group, "https://www.arduino.cc/reference/en/language/functions/characters/iscontrol/"));
        items.add(new FunctionItem("isDigit", group, "https://www.arduino.cc/reference/en/language/functions/characters/isdigit/"));
        items.add(new FunctionItem("isGraph", group, "https://www.arduino.cc/reference/en/language/functions/characters/isgraph/"));
        items.add(new FunctionItem("isHexadecimalDigit", group, "https://www.arduino.cc/reference/en/language/functions/characters/ishexadecimaldigit/"));
        items.add(new FunctionItem("isLowerCase", group, "https://www.arduino.cc/reference/en/language/functions/characters/islowercase/"));
        items.add(new FunctionItem("isPrintable", group, "https://www.arduino.cc/reference/en/language/functions/characters/isprintable/"));
        items.add(new FunctionItem("isPunct", group, "https://www.arduino.cc/reference/en/language/functions/characters/ispunct/"));
        items.add(new FunctionItem("isSpace", group, "https://www.arduino.cc/reference/en/language/functions/characters/isspace/"));
        items.add(new FunctionItem("isUpperCase", group, "https://www.arduino.cc/reference/en/language/functions/characters/isuppercase/"));
        items.add(new FunctionItem("isWhitespace", group, "https://www.arduino.cc/reference/en/language/functions/characters/iswhitespace/"));
    }

    void loadCommunication() {
        // Last group in loadAll, so this records 53, and its two items take positions 53 and 54.
        FunctionGroup group = new FunctionGroup("Communication", items.size());
        items.add(new FunctionItem("Serial", group, "https://www.arduino.cc/reference/en/language/functions/communication/serial/"));
        items.add(new FunctionItem("stream", group, "https://www.arduino.cc/reference/en/language/functions/communication/stream/"));
    }

    void loadDigitalIo() {
        // First group in loadAll, so items.size() is 0 here, and its three items take positions 0
        // to 2.
        FunctionGroup group = new FunctionGroup("Digital I/O", items.size());
        items.add(new FunctionItem("digitalRead", group, "https://www.arduino.cc/reference/en/language/functions/digital-io/digitalread/"));
        items.add(new FunctionItem("digitalWrite", group, "https://www.arduino.cc/reference/en/language/functions/digital-io/digitalwrite/"));
        items.add(new FunctionItem("pinMode", group, "https://www.arduino.cc/reference/en/language/functions/digital-io/pinmode/"));
    }

    void loadInterrupts() {
        // The attach and detach entries point to external-interrupts pages yet join this group;
        // the group starts at 49 and adds four items.
        FunctionGroup group = new FunctionGroup("Interrupts", items.size());
        items.add(new FunctionItem("attachInterrupt", group, "https://www.arduino.cc/reference/en/language/functions/external-interrupts/attachinterrupt/"));
        items.add(new FunctionItem("detachInterrupt", group, "https://www.arduino.cc/reference/en/language/functions/external-interrupts/detachinterrupt/"));
        items.add(new FunctionItem("interrupts", group, "https://www.arduino.cc/reference/en/language/functions/interrupts/interrupts/"));
        items.add(new FunctionItem("noInterrupts", group, "https://www.arduino.cc/reference/en/language/functions/interrupts/nointerrupts/"));
    }

    void loadMath() {
        // Starts at 16; its eleven items include cos, sin and tan, whose pages lie under the
        // trigonometry section, so they share the Math group instead of forming their own.
        FunctionGroup group = new FunctionGroup("Math", items.size());
        items.add(new FunctionItem("abs", group, "https://www.arduino.cc/reference/en/language/functions/math/abs/"));
        items.add(new FunctionItem("constrain", group, "https://www.arduino.cc/reference/en/language/functions/math/constrain/"));
        items.add(new FunctionItem("map", group, "https://www.arduino.cc/reference/en/language/functions/math/map/"));
        items.add(new FunctionItem("max", group, "https://www.arduino.cc/reference/en/language/functions/math/max/"));
        items.add(new FunctionItem("min", group, "https://www.arduino.cc/reference/en/language/functions/math/min/"));
        items.add(new FunctionItem("pow", group, "https://www.arduino.cc/reference/en/language/functions/math/pow/"));
        items.add(new FunctionItem("sq", group, "https://www.arduino.cc/reference/en/language/functions/math/sq/"));
        items.add(new FunctionItem("sqrt", group, "https://www.arduino.cc/reference/en/language/functions/math/sqrt/"));

        items.add(new FunctionItem("cos", group, "https://www.arduino.cc/reference/en/language/functions/trigonometry/cos/"));

        items.add(new FunctionItem("sin", group, "https://www.arduino.cc/reference/en/language/functions/trigonometry/sin/"));
        items.add(new FunctionItem("tan", group, "https://www.arduino.cc/reference/en/language/functions/trigonometry/tan/"));
    }

    void loadRandom() {
        // Created after Characters, so this records 40 and covers positions 40 and 41.
        FunctionGroup group = new FunctionGroup("Random", items.size());
        items.add(new FunctionItem("random", group, "https://www.arduino.cc/reference/en/language/functions/random-numbers/random/"));
        items.add(new FunctionItem("randomSeed", group, "https://www.arduino.cc/reference/en/language/functions/random-numbers/randomseed/"));
    }

    void loadTime() {
        // Follows Advanced I/O, so this records 12 and adds four items at positions 12 to 15.
        FunctionGroup group = new FunctionGroup("Time", items.size());
        items.add(new FunctionItem("delay", group, "https://www.arduino.cc/reference/en/language/functions/time/delay/"));
        items.add(new FunctionItem("delayMicroseconds", group, "https://www.arduino.cc/reference/en/language/functions/time/delaymicroseconds/"));
        items.add(new FunctionItem("micros", group, "https://www.arduino.cc/reference/en/language/functions/time/micros/"));
        items.add(new FunctionItem("millis", group, "https://www.arduino.cc/reference/en/language/functions/time/millis/"));

    }
}
