package com.soldedex.iso.uicore.widget.tagview;

/**
 * Listener of a tag group whose tags may carry a cross (remove) button.
 */
public final class TagGroup {

    private TagGroup() {
    }

    public interface OnTagClickListener extends TagView.OnTagClickListener {
        void onTagCrossClick();
    }
}
