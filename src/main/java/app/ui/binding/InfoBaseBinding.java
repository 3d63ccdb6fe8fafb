/*
 * Abstract data binding that exposes seven views of a header-and-content layout as final fields
 * and tracks no observable local fields. A subclass maps the views and passes them to the
 * constructor. The static inflate leaves the choice of concrete binding to DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.dbcore.R;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class InfoBaseBinding extends ViewDataBinding {

    /**
     * Assigned once, to 0, in the static initializer below.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final FontTextView valueText;

    @NonNull
    public final FontTextView actionText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Stores the views as handed in. The 0 passed to super is the count of observed local fields.
     */
    public InfoBaseBinding(Object _bindingComponent, View _root, AppCompatImageView backImage, LinearLayout headerLayout, RelativeLayout contentLayout, FontTextView titleText, FontTextView subtitleText, FontTextView valueText, FontTextView actionText) {
        super(_bindingComponent, _root, 0);
        this.backImage = backImage;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.actionText = actionText;
    }

    /** Inflates item_confirm_content into its binding, ProfileInfoBinding. */
    @NonNull
    public static InfoBaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is whatever binding DataBindingUtil has registered for the layout. With
        // attachToParent true, the root is also added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.item_confirm_content, parent, attachToParent);
    }
}
