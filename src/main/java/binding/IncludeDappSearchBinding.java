package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;

/**
 * View binding that exposes only the root view as a field.
 */
public final class IncludeDappSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;


    public IncludeDappSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchIcon,
            @NonNull FontEditText searchInput, @NonNull RecyclerView resultList) {
        this.rootView = rootView;

    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout passed as rootView.
        return rootView;
    }

}
