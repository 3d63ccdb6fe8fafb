/*
 * Holds typed references to the views of a code-entry screen under a RelativeLayout root, so
 * callers reach them without repeated id lookups. All eleven references arrive through the
 * constructor and are final, so one instance stands for one inflated layout for its whole life.
 * getRoot returns the root, as the ViewBinding contract requires.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.ChrysanthemumView;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.code.CodeEditText;
import com.soldedex.iso.uicore.widget.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CodeInputBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CodeEditText accountName;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final ChrysanthemumView loadingView;

  @NonNull
  public final RoundTextView next;

  /**
   * SmartRefreshLayout is the pull-to-refresh container of this screen.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final RoundTextView submitButton;

  @NonNull
  public final FontTextView hintText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Arguments follow field order; nothing here checks that the views come from the same inflated
   * layout.
   */
  public CodeInputBinding(@NonNull RelativeLayout rootView, @NonNull CodeEditText accountName,
      @NonNull AppCompatImageButton backButton, @NonNull ChrysanthemumView loadingView,
      @NonNull RoundTextView next, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FontTextView titleText, @NonNull RoundTextView submitButton,
      @NonNull FontTextView hintText, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.backButton = backButton;
    this.loadingView = loadingView;
    this.next = next;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same RelativeLayout on every call.
    return rootView;
  }
}
