package com.soldedex.iso.netcore.bean;

/** A document card of the Find screen; its card shows the big background image. */
public class FindDocument {
    private String backgroundBigImage;

    public String getBackgroundBigImage() {
        return backgroundBigImage;
    }
}
