/*
 * View binding for a RelativeLayout page with a back button, a progress bar, a state layout, a
 * toolbar image and title, and a WebView. inflate loads the layout and looks up nine views by
 * numeric id inside one labeled block; any missing view breaks out to a single throw that names
 * it. Only seven views reach the constructor, but all nine must be present for inflate to return.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class WebPageBinding2 implements ViewBinding {
    @NonNull
    public final android.widget.RelativeLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backButton;

    @NonNull
    public final android.widget.ProgressBar progress;

    @NonNull
    public final android.widget.RelativeLayout stateLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView toolbarFaceBg;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView toolbarFaceTitle;

    @NonNull
    public final android.webkit.WebView webView;

    public WebPageBinding2(@NonNull android.widget.RelativeLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView backButton, @NonNull android.widget.ProgressBar progress, @NonNull android.widget.RelativeLayout stateLayout, @NonNull androidx.appcompat.widget.AppCompatImageView toolbarFaceBg, @NonNull com.soldedex.iso.uicore.widget.FontTextView toolbarFaceTitle, @NonNull android.webkit.WebView webView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.progress = progress;
        this.stateLayout = stateLayout;
        this.toolbarFaceBg = toolbarFaceBg;
        this.toolbarFaceTitle = toolbarFaceTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPageBinding2 inflate(@NonNull LayoutInflater inflater) {
        // The layout is given by its numeric resource id and inflated with no parent, so the
        // root's own layout params are not applied and the caller must attach it.
        View rootView = inflater.inflate(2131558577, null, false);
        // Holds the id of the view being looked up, so after a break it names the one that was
        // missing.
        int id;
        // missingId is a block label here and a String local below; Java keeps labels apart from
        // variable names, so both are legal.
        missingId: {
            // The id is set before each lookup so the error message can use it.
            id = 2131361934;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = 2131362761;
            // headerImage must be present for inflate to succeed, though the binding has no field
            // for it.
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = 2131363252;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = 2131363364;
            RelativeLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = 2131363482;
            AppCompatImageView toolbarFaceBg = ViewBindings.findChildViewById(rootView, id);
            if (toolbarFaceBg == null) {
                break missingId;
            }

            id = 2131363627;
            // The toolbar and the text after it are also required views, checked the same way,
            // without fields in the binding.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131363978;
            FontTextView toolbarText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarText == null) {
                break missingId;
            }

            id = 2131364120;
            FontTextView toolbarFaceTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarFaceTitle == null) {
                break missingId;
            }

            id = 2131364418;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view; the root is cast to RelativeLayout
            // and throws ClassCastException if it is another type.
            return new WebPageBinding2((RelativeLayout) rootView, backButton, progress, stateLayout, toolbarFaceBg,
                    toolbarFaceTitle, webView);
        }
        // Reached only by a break, so id holds the lookup that returned null and getResourceName
        // turns it into the resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
