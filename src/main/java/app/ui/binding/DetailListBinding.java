package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding under a LinearLayout root. Field names do not follow view types here.
 */
public final class DetailListBinding implements ViewBinding {
    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontButton backButton;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView grid1;

    /**
     * Holds a FontButton.
     */
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontButton imageView1;

    /**
     * Holds an AppCompatImageView.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView recyclerView1;

    /**
     * Holds the RecyclerView.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView text21;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView text22;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView text23;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView text24;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView text25;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView text26;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView text27;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView text28;

    /**
     * text22 to text28 are seven FontTextView parameters in a row. A swapped pair compiles and
     * binds the wrong views, so keep this order.
     */
    public DetailListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.soldedex.iso.uicore.widget.FontButton backButton, @NonNull com.soldedex.iso.uicore.widget.FontTextView grid1, @NonNull com.soldedex.iso.uicore.widget.FontButton imageView1, @NonNull androidx.appcompat.widget.AppCompatImageView recyclerView1, @NonNull androidx.recyclerview.widget.RecyclerView text21, @NonNull com.soldedex.iso.uicore.widget.FontTextView text22, @NonNull com.soldedex.iso.uicore.widget.FontTextView text23, @NonNull com.soldedex.iso.uicore.widget.FontTextView text24, @NonNull com.soldedex.iso.uicore.widget.FontTextView text25, @NonNull com.soldedex.iso.uicore.widget.FontTextView text26, @NonNull com.soldedex.iso.uicore.widget.FontTextView text27, @NonNull com.soldedex.iso.uicore.widget.FontTextView text28) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.grid1 = grid1;
        this.imageView1 = imageView1;
        this.recyclerView1 = recyclerView1;
        this.text21 = text21;
        this.text22 = text22;
        this.text23 = text23;
        this.text24 = text24;
        this.text25 = text25;
        this.text26 = text26;
        this.text27 = text27;
        this.text28 = text28;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
