package com.norritec.project;

/**
 * A project section; its header is shown above the row at offset.
 */
public class SectionData {
    public String title;
    public int offset;

    public SectionData(String title, int offset) {
        this.title = title;
        this.offset = offset;
    }
}
