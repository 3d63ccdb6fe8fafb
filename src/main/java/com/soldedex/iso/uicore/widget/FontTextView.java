package com.soldedex.iso.uicore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldedex.iso.dbcore.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义字体的TextView
 */
public class FontTextView extends AppCompatTextView {

    /** Suffix of a font path that asks for the face drawn in fake bold. */
    private static final String FAKE_BOLD = "-fake bold";
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        applyFont(this, fontPath(a.getInt(R.styleable.FontTextView_typefaceStyle, 0)));
        a.recycle();
    }

    /** The asset path of a typefaceStyle value: 1 bold, 2 regular, 3 bold drawn in fake bold, else medium. */
    static String fontPath(int type) {
        switch (type) {
            case 1:
                return "font/pingfang_bold.ttf";
            case 2:
                return "font/pingfang_regular.ttf";
            case 3:
                return "font/pingfang_bold.ttf" + FAKE_BOLD;
            default:
                return "font/pingfang_medium.ttf";
        }
    }

    /**
     * Sets the face loaded from the asset path on view (a path ending in "-fake bold" draws the
     * face in fake bold). Faces are loaded once; where the app ships no such asset the view keeps
     * its face.
     */
    public static void applyFont(TextView view, String path) {
        boolean fakeBold = path.endsWith(FAKE_BOLD);
        String asset = fakeBold ? path.substring(0, path.length() - FAKE_BOLD.length()) : path;
        Typeface typeface;
        synchronized (TYPEFACES) {
            typeface = TYPEFACES.get(asset);
            if (typeface == null && !TYPEFACES.containsKey(asset)) {
                try {
                    typeface = Typeface.createFromAsset(view.getContext().getAssets(), asset);
                } catch (RuntimeException e) {
                    typeface = null;
                }
                TYPEFACES.put(asset, typeface);
            }
        }
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        view.getPaint().setFakeBoldText(fakeBold);
    }
}
