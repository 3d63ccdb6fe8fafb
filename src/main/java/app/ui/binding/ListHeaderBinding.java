/*
 * Holds a LinearLayout with a back button, a font text and a RecyclerView, passed in by the caller
 * and stored as given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {
    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView grid1;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView1;

    /**
     * Arguments follow field order; each has a distinct type, so a swap fails to compile.
     */
    public ListHeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageButton backButton, @NonNull com.soldedex.iso.uicore.widget.FontTextView grid1, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView1) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.grid1 = grid1;
        this.recyclerView1 = recyclerView1;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
