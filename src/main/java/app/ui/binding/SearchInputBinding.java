/*
 * ViewBinding holder for a search bar: an edit text, a clear button and a search button under a
 * RelativeLayout root, all fixed at construction. getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class SearchInputBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final RoundTextView searchButton;

  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * The views must be non-null; the annotations state this, but nothing here checks it.
   */
  public SearchInputBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton clearButton, @NonNull RoundTextView searchButton,
      @NonNull AppCompatEditText searchInput) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
