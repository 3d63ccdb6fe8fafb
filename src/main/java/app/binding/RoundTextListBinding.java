package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * View binding holding a RoundTextView, an icon and a RecyclerView under a RelativeLayout root,
 * which getRoot returns.
 */
public final class RoundTextListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RoundTextView roundText;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RecyclerView list;

    public RoundTextListBinding(@NonNull RelativeLayout rootView, @NonNull RoundTextView roundText, @NonNull AppCompatImageView icon, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.roundText = roundText;
        this.icon = icon;
        this.list = list;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
