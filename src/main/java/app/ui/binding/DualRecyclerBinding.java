/*
 * Stores a RelativeLayout root with a back button, a round action text and two WrapRecyclerView
 * lists as final fields and returns the root from getRoot. Nothing here inflates or finds views,
 * so the caller builds the binding through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.recycler.WrapRecyclerView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class DualRecyclerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final RoundTextView actionRoundText;

    @NonNull
    public final WrapRecyclerView leftList;

    @NonNull
    public final WrapRecyclerView rightList;

    /**
     * Both lists share one type, so swapping the last two arguments compiles but puts each list in
     * the other's field.
     */
    public DualRecyclerBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageButton backButton, @NonNull RoundTextView actionRoundText, @NonNull WrapRecyclerView leftList, @NonNull WrapRecyclerView rightList) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.actionRoundText = actionRoundText;
        this.leftList = leftList;
        this.rightList = rightList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
