/*
 * Plain view-binding holder for a checkbox, a title, a RecyclerView and a container LinearLayout
 * under a LinearLayout root; callers find the views themselves and pass them in, and getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class CheckableListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final FontTextView title;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout container;

    /**
     * container comes before list here, the reverse of the field order, so arguments must be
     * passed by position.
     */
    public CheckableListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox checkBox, @NonNull FontTextView title, @NonNull LinearLayout container, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.title = title;
        this.list = list;
        this.container = container;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
