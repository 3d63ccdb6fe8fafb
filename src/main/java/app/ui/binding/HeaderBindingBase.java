package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Base data binding of a header with an icon, its root row and four texts; subclasses pass in the
 * views found in the layout.
 */
public abstract class HeaderBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final LinearLayout mainContent;
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final FontTextView firstText;
    @NonNull
    public final FontTextView secondText;
    @NonNull
    public final FontTextView thirdText;

    public HeaderBindingBase(Object bindingComponent, View root, AppCompatImageView iconImage, LinearLayout mainContent,
            FontTextView titleText, FontTextView firstText, FontTextView secondText, FontTextView thirdText) {
        // No observable fields are tracked.
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.mainContent = mainContent;
        this.titleText = titleText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public static HeaderBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_agent_conten, parent, attachToParent);
    }
}
