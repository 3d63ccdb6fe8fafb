/*
 * Binds a layout with a FontEditText input, left and right RelativeLayout containers and a label.
 * Its single inflate method inflates the layout without a parent and checks each child in turn
 * inside a labeled block. The first missing child breaks out of the block to one shared throw,
 * which names the id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class EditLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FontEditText input;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final FontTextView label;

  public EditLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FontEditText input,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
      @NonNull FontTextView label) {
    this.rootView = rootView;
    this.input = input;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and the caller must
    // add it to one.
    View rootView = inflater.inflate(R.layout.edit_layout, null, false);
    // Holds the id of the child being checked; it is set before each lookup so the throw after the
    // block can report the one that failed.
    int id;
    missingId: {
      id = R.id.input;
      FontEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // The layout id is tvLabel while the field is label; if only this view is missing, id equals
      // R.id.tvLabel at the break and the message names it.
      id = R.id.tvLabel;
      FontTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only when all four children were found, and returning here skips the throw below
      // the block.
      return new EditLayoutBinding((RelativeLayout) rootView, input, leftLayout, rightLayout,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
