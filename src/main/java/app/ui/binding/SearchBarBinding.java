/*
 * View binding for a search screen in a relative layout: a search input with an icon and a clear
 * button, an action button, a result list, title, footer and empty texts, and several rows and
 * containers. The constructor receives each view already found and keeps it in a final field.
 * getRoot returns the relative layout. The parameter and field orders differ, so a new view must
 * be added to both.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageButton actionButton;

    @NonNull
    public final LinearLayout wrapper;

    @NonNull
    public final AppCompatImageButton clearButton;

    @NonNull
    public final LinearLayout containerB;

    @NonNull
    public final RelativeLayout rowO;

    @NonNull
    public final FontTextView footerText;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final RelativeLayout rowN;

    @NonNull
    public final FontEditText searchInput;

    @NonNull
    public final RelativeLayout layoutL;

    @NonNull
    public final FontTextView emptyText;

    @NonNull
    public final LinearLayout containerA;

    /**
     * Many parameters share a type, for example five linear layouts, three relative layouts and
     * three text views, so a wrong order compiles but binds the wrong widget.
     */
    public SearchBarBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageButton actionButton, @NonNull LinearLayout wrapper,
            @NonNull FontTextView footerText, @NonNull LinearLayout containerB,
            @NonNull AppCompatImageView searchIcon, @NonNull FontEditText searchInput,
            @NonNull LinearLayout leftContainer, @NonNull LinearLayout containerA,
            @NonNull RecyclerView resultList, @NonNull FontTextView titleText,
            @NonNull RelativeLayout layoutL, @NonNull AppCompatImageButton clearButton,
            @NonNull RelativeLayout rowN, @NonNull RelativeLayout rowO,
            @NonNull FontTextView emptyText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.wrapper = wrapper;
        this.clearButton = clearButton;
        this.containerB = containerB;
        this.rowO = rowO;
        this.footerText = footerText;
        this.resultList = resultList;
        this.searchIcon = searchIcon;
        this.titleText = titleText;
        this.leftContainer = leftContainer;
        this.rowN = rowN;
        this.searchInput = searchInput;
        this.layoutL = layoutL;
        this.emptyText = emptyText;
        this.containerA = containerA;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
