/*
 * Abstract data-binding base that exposes one ImageView as image to subclasses such as
 * ComplexBannerItemBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    public ImageBinding(Object unused, View root, ImageView image) {
        super(unused, root, 0);
        this.image = image;
    }

}
