package com.soldedex.iso.netcore.bean;

/** A document card of the Find screen; its card shows the big background image, a tap runs its action. */
public class FindDocument extends ActionTypeBean {
    private String backgroundBigImage;

    public String getBackgroundBigImage() {
        return backgroundBigImage;
    }
}
