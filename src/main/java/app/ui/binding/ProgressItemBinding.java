/*
 * View-binding holder for a progress row: inflate builds the layout with no parent, finds the bar
 * and two text views by id, and passes them with the RelativeLayout root to the constructor;
 * getRoot returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar;

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NumberProgressBar progressBar;

  @NonNull
  public final FontTextView percentText;

  @NonNull
  public final FontTextView statusText;

  public ProgressItemBinding(@NonNull RelativeLayout rootView,
      @NonNull NumberProgressBar progressBar, @NonNull FontTextView percentText,
      @NonNull FontTextView statusText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.percentText = percentText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so they come from
    // whatever container the caller later adds it to.
    View root = inflater.inflate(R.layout.item_progress_task, null, false);
    int id;
    // The labeled block lets each failed lookup jump straight to the error path; id always holds
    // the last id tried, so the message names the first view that is missing.
    missingId: {
      id = R.id.progress_task_bar;
      NumberProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_task_percent;
      FontTextView percentText = ViewBindings.findChildViewById(root, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.progress_task_text;
      FontTextView statusText = ViewBindings.findChildViewById(root, id);
      if (statusText == null) {
        break missingId;
      }

      return new ProgressItemBinding((RelativeLayout) root, progressBar, percentText, statusText);
    }
    String missingId = root.getResources().getResourceName(id);
    // Reached only by a break; for example, a missing percent text leaves id at
    // R.id.progress_task_percent, and that resource name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
