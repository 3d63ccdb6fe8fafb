package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Holds the views of one screen layout as found by the caller. Nothing here inflates, finds or
 * changes a view.
 */
public final class SearchBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final FontEditText amountInput;
    @NonNull
    public final FontEditText keywordInput;
    @NonNull
    public final FontTextView clearText;
    @NonNull
    public final FontTextView emptyText;
    @NonNull
    public final FontTextView hintText;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * amountInput and keywordInput are both FontEditText, and several arguments are FontTextView.
     * Swapping them compiles but binds the wrong view, so keep the order in step with the calling
     * code.
     */
    public SearchBinding2(@NonNull LinearLayout rootLayout,
                          @NonNull AppCompatImageButton backButton,
                          @NonNull FontEditText amountInput,
                          @NonNull FontEditText keywordInput,
                          @NonNull FontTextView clearText,
                          @NonNull FontTextView emptyText,
                          @NonNull FontTextView hintText,
                          @NonNull RecyclerView resultList,
                          @NonNull RelativeLayout headerLayout,
                          @NonNull FontTextView titleText,
                          @NonNull RelativeLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.amountInput = amountInput;
        this.keywordInput = keywordInput;
        this.clearText = clearText;
        this.emptyText = emptyText;
        this.hintText = hintText;
        this.resultList = resultList;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
    }

    /**
     * The root is the outer LinearLayout, not headerLayout or footerLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
