/*
 * Abstract data-binding holder for a header row with two icons, a title, a RecyclerView and a
 * LinearLayout; ListHeaderBinding supplies the views through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class AbstractListBinding extends ViewDataBinding {

    /**
     * Zero observable local fields, the same count passed to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final FontTextView title;
    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout root;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Views come as root, leftIcon, title, rightIcon, list, a different order from the fields, so
     * subclasses must pass them by position.
     */
    public AbstractListBinding(Object _bindingComponent, View _root
        , @NonNull LinearLayout root, @NonNull AppCompatImageView leftIcon, @NonNull FontTextView title, @NonNull AppCompatImageView rightIcon, @NonNull RecyclerView list) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.leftIcon = leftIcon;
        this.title = title;
        this.rightIcon = rightIcon;
        this.list = list;
    }

}
