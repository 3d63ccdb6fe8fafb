/*
 * An edit text that flags a paste started from the text context menu. onTextContextMenuItem sets
 * pasting and resets pasteCount before the paste runs. onTextChanged then clears the flag on the
 * second text change after it. Code that reads the public pasting field while it handles a change
 * can tell paste-driven edits apart from typing.
 */
package com.soldedex.iso.uicore.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppEditText extends FontEditText {

    public boolean pasting = false;
    public int pasteCount;

    public AppEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (pasting) {
            // The first change after a paste only raises the count to 1, and the second change
            // ends the paste window.
            if (pasteCount > 0) {
                pasting = false;
            } else {
                pasteCount++;
            }
        }
    }

    @Override
    public final boolean onTextContextMenuItem(int id) {
        // Any other menu item clears the flag, so a stale paste state never carries over to it.
        pasting = false;
        switch (id) {
            case android.R.id.paste:
            case android.R.id.pasteAsPlainText:
                pasting = true;
                pasteCount = 0;
                break;
        }
        return super.onTextContextMenuItem(id);
    }

}
