package com.norritec.act_faq;

/**
 * A section header, shown above the entry at index.
 */
public class FaqSectionData {
    public String title;
    public int index;

    public FaqSectionData(String title, int index) {
        this.title = title;
        this.index = index;
    }
}
