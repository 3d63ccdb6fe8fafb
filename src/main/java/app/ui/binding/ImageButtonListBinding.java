package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a back button, a title and a list under a linear root. The references are final
 * and assigned once. The binding holds no listeners or adapters of its own.
 */
public final class ImageButtonListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView listView;

    public ImageButtonListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton backButton,
                                  @NonNull TextView titleText, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
