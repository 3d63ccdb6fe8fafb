// Stand-in for ExpandableTextView (com.ctetin), which no registry serves: a plain TextView that always shows its whole text.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text to show; the stand-in shows all of it. */
    public void setContent(String content) {
        setText(content);
    }
}
