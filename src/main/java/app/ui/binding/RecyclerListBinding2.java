package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Holds a title and a RecyclerView under a LinearLayout root; all references are final and
 * non-null.
 */
public final class RecyclerListBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerListBinding2(@NonNull LinearLayout rootView, @NonNull FontTextView titleText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout root.
    return rootView;
  }
}
