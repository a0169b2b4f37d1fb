package com.norritec.act_faq;

/**
 * One FAQ entry: an asset page (isAsset) or a web address (url).
 */
public class FaqItem {
    public FaqSectionData section;
    public String title;
    public String url;
    public String assetHtml;
    public boolean isAsset;

    public FaqItem(FaqSectionData section, String title, String url, String assetHtml, boolean isAsset) {
        this.section = section;
        this.title = title;
        this.url = url;
        this.assetHtml = assetHtml;
        this.isAsset = isAsset;
    }
}
