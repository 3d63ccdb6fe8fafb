/*
 * Holds direct references to the views of a layout with a back button, two edit fields, several
 * text views, a RecyclerView and two RelativeLayout sections. The caller supplies every view to
 * the constructor, which stores each one in a final field; nothing here inflates or searches by
 * id. getRoot exposes the outer LinearLayout so the caller can place it on screen. Each field then
 * stays fixed for the life of the binding.
 */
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

public final class SearchBinding2 implements ViewBinding {

    /**
     * The view getRoot returns; the other ten fields are views supplied alongside it.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final FontEditText contractWay;
    @NonNull
    public final FontEditText feedbackContent;
    @NonNull
    public final FontTextView feedbackContentNum;
    @NonNull
    public final FontTextView feedbackType;
    @NonNull
    public final FontTextView emptyText;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final RelativeLayout selectFeedTypeLayout;
    @NonNull
    public final FontTextView submit;
    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * contractWay and feedbackContent are both FontEditText, and several arguments are FontTextView.
     * Swapping them compiles but binds the wrong view, so keep the order in step with the calling
     * code.
     */
    public SearchBinding2(@NonNull LinearLayout rootLayout,
                          @NonNull AppCompatImageButton backButton,
                          @NonNull FontEditText contractWay,
                          @NonNull FontEditText feedbackContent,
                          @NonNull FontTextView feedbackContentNum,
                          @NonNull FontTextView feedbackType,
                          @NonNull FontTextView emptyText,
                          @NonNull RecyclerView resultList,
                          @NonNull RelativeLayout selectFeedTypeLayout,
                          @NonNull FontTextView submit,
                          @NonNull RelativeLayout footerLayout) {
        // Assigns in parameter order with no checks or lookups, so the caller must already hold
        // every view; the @NonNull marks are the only guard against null.
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.contractWay = contractWay;
        this.feedbackContent = feedbackContent;
        this.feedbackContentNum = feedbackContentNum;
        this.feedbackType = feedbackType;
        this.emptyText = emptyText;
        this.resultList = resultList;
        this.selectFeedTypeLayout = selectFeedTypeLayout;
        this.submit = submit;
        this.footerLayout = footerLayout;
    }

    /**
     * The root is the outer LinearLayout, not selectFeedTypeLayout or footerLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
