package com.soldedex.iso.dbcore;

/**
 * Data-binding ids of the app's layouts, as the bindings' setVariable and onFieldChange read them.
 * _all stands for every property; bean is the notice that NoticeItemBinding takes (id 13).
 */
public final class BR {
    public static final int _all = 0;
    public static final int bean = 13;

    private BR() {
    }
}
