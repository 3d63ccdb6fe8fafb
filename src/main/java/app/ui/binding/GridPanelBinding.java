/*
 * Holds the views of a panel with a back button, a content layout, an action button, a grid view
 * and a rounded badge text under a root RelativeLayout. There is no factory method, so the caller
 * passes all six views itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class GridPanelBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FontButton actionButton;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final RoundTextView badgeText;

  public GridPanelBinding(
      @NonNull RelativeLayout rootLayout,
      @NonNull AppCompatImageButton backButton,
      @NonNull LinearLayout contentLayout,
      @NonNull FontButton actionButton,
      @NonNull GridView gridView,
      @NonNull RoundTextView badgeText
  ) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.gridView = gridView;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns rootLayout, the first constructor argument, which is the view to attach.
    return rootLayout;
  }
}
