/*
 * Bottom-aligned DialogFragment that shows a confirmation panel for adding or changing a
 * permission key. newInstance puts the strings and the number into the arguments Bundle and keeps
 * the callback in a plain field. onViewCreated reads the Bundle back and fills the binding's
 * views, choosing the add layout when the old key is empty and the modify layout otherwise.
 * Confirming through nameText closes the dialog and then calls the callback, while iconView only
 * closes it.
 */
package app.dialog3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.soldedex.iso.dbcore.R;

import java.util.Objects;

import app.binding.AbstractDetailBinding;
import app.binding.DetailPanelBinding;
import app.image.ViewBinder;

public class WalletPermissionDialog extends DialogFragment {

    public AbstractDetailBinding binding;
    public PermissionCallback callback;

    public interface PermissionCallback{
        void onConfirm();
    }

    /**
     * Parameter names and Bundle keys differ: content goes under account, key under type, oldKey
     * under old, newKey under new and time under weight. The arguments survive fragment
     * recreation, but the callback field does not.
     */
    public static WalletPermissionDialog newInstance(String content ,String key,String oldKey,String newKey,int time,PermissionCallback callback) {
        WalletPermissionDialog dialog = new WalletPermissionDialog();
        dialog.callback = callback;
        Bundle bundle = new Bundle();
        bundle.putString("type", key);
        bundle.putString("old",oldKey);
        bundle.putString("account",content);
        bundle.putString("new",newKey);
        bundle.putInt("weight",time);
        dialog.setArguments(bundle);
        return dialog;

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onViewCreated relies on binding being set here before it runs.
        binding = new DetailPanelBinding(null, inflater.inflate(R.layout.activity_wallet_detail_abstract,container,false));
        ViewBinder.bind(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        Dialog dialog = this.getDialog();
        // Only outside touches are set here; back-press cancellation keeps the dialog's default.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null){
            String type = bundle.getString("type");
            String oldKey = bundle.getString("old");
            String account = bundle.getString("account");
            String newKey = bundle.getString("new");
            // getInt returns 0 when weight is missing.
            int weight = bundle.getInt("weight");
            binding.statusText.setText(newKey);
            binding.hintText.setText(type);
            // TextUtils.isEmpty treats null and empty alike, so a missing old key also selects the
            // add branch.
            if (TextUtils.isEmpty(oldKey)){
                binding.valueText.setText(account);
                // Only the add branch shows root and the weight; the modify branch leaves their
                // layout state as it is.
                binding.root.setVisibility(View.VISIBLE);
                binding.timeText.setText(String.valueOf(weight));
                binding.footerText.setText(getString(R.string.wallet_add_permission,type));
                binding.nameText.setText(getString(R.string.wallet_add_permission_sure_create));
                binding.labelText.setText(getString(R.string.wallet_add_permission_current_account));
                binding.detailText.setText(getString(R.string.wallet_add_permission_new_key));
            }else{
                binding.valueText.setText(oldKey);
                binding.footerText.setText(getString(R.string.wallet_modify_permission,type));
                binding.nameText.setText(getString(R.string.wallet_add_permission_sure_modify));
                binding.detailText.setText(getString(R.string.wallet_add_permission_modify_key));
                // A 16-character old key swaps in the current-key label, while one of 15 or fewer
                // keeps the layout's label text.
                if (oldKey.length()>15) {
                    binding.labelText.setText(getString(R.string.wallet_add_permission_current_key));
                }
            }
        }
        // Listeners are set even when arguments are null, leaving the panel's texts at their
        // layout values.
        binding.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then calls callback. After recreation callback is null, and the
                // click only closes the dialog.
                WalletPermissionDialog.this.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        // Closes without calling the callback.
        binding.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletPermissionDialog.this.dismiss();
            }
        });
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
