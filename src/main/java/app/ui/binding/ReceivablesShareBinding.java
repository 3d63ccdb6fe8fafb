package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.dbcore.R;

/**
 * The receivables card (token, account, QR code, address) that the receive screen shares as an
 * image (app.listener.ActivityClickListener2 kind 24).
 */
public final class ReceivablesShareBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView tokenIcon;
    @NonNull
    public final TextView tokenNameText;
    @NonNull
    public final TextView accountNameText;
    @NonNull
    public final ImageView qrCodeImage;
    @NonNull
    public final TextView addressText;

    private ReceivablesShareBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.tokenIcon = rootLayout.findViewById(R.id.tokenIcon);
        this.tokenNameText = rootLayout.findViewById(R.id.tokenNameText);
        this.accountNameText = rootLayout.findViewById(R.id.accountNameText);
        this.qrCodeImage = rootLayout.findViewById(R.id.qrCodeImage);
        this.addressText = rootLayout.findViewById(R.id.addressText);
    }

    @NonNull
    public static ReceivablesShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.receivables_share, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ReceivablesShareBinding((LinearLayout) root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
