package com.norritec.act_resource.ttlcmos;

/**
 * One chip of the TTL or CMOS list; pdfName is empty when no datasheet is named.
 */
public class TTLData {
    public String partNumber;
    public String description;
    public String pdfName;
}
