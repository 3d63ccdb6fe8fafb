/*
 * Shows a bottom sheet listing each chain from WalletSelectCallback with its wallets. Tapping a
 * wallet closes the sheet and reports the wallet, while tapping an empty chain or a chain's
 * container routes to account input, wallet creation or password setup. Unlike ChainWalletDialog,
 * this dialog holds the callback directly. ChainCardAdapter builds one card per chain and gives
 * each card a nested WalletRowAdapter that is reused on recycling. Set callback and accountName
 * before showing the sheet.
 */
package app.dialog3;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ViewBinder;
import app.keyexchange.KeyExchangeUtils;
import app.keypair.WalletInfo;
import app.image.ImageLoader;

import com.soldedex.iso.dbcore.CryptHelper;
import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.dbcore.constant.Token;
import com.soldedex.iso.dbcore.table.TokenTable;
import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WalletSelectDialog extends DialogFragment {
    /**
     * The account whose row shows the check mark, compared ignoring case; null marks no row.
     */
    public String accountName;
    /**
     * Supplies the chains and hears the choice and the close. onStart tolerates null, but
     * onViewCreated dismisses the sheet without it.
     */
    public WalletSelectCallback callback;

    public static final int DEFAULT_POSITION = 0;

    @Override
    @Nullable
    final public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wallet_select, container, false);
        ViewBinder.bind(view);
        return view;
    }

    @Override
    final public void onStart() {
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Closing by touch outside or back reaches the callback through this listener when one is
        // set.
        dialog.setOnDismissListener(d -> {
            dismiss();
            if (callback != null) callback.onDismiss();
        });
        Window window = dialog.getWindow();
        // Throws a NullPointerException if the dialog has no window.
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the sheet to the bottom at full width, with a transparent window background so
        // only the layout draws.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onStart();
    }

    @Override
    final public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made anew by the system (a turn, a restored process) without its callback: the host shows its own picker again.
        if (this.callback == null) {
            dismiss();
            return;
        }
        RecyclerView dataRecyclerView = view.findViewById(R.id.rcv_data);
        dataRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter copies the chain list when the view is built, so later changes to the host's
        // list do not show.
        dataRecyclerView.setAdapter(new ChainCardAdapter(this.callback.getChains()));
        // The close button dismisses the sheet and then tells the callback directly.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            callback.onDismiss();
        });
    }

    @NonNull
    @Override
    final public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * The host side of the picker: it supplies the chains, receives the picked wallet and hears
     * when the sheet closes.
     */
    public interface WalletSelectCallback {
        List<WalletInfo> getChains();

        void onWalletSelected(WalletTable wallet);

        void onDismiss();
    }

    /**
     * Caches the name, account and check views of one item_wallet_row.
     */
    public final class AccountRowHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView accountView;

        public AppCompatImageView checkIcon;

        public AccountRowHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            accountView = itemView.findViewById(R.id.tv_account);
            AppCompatTextView balanceView = itemView.findViewById(R.id.tv_balance);
            checkIcon = itemView.findViewById(R.id.iv_check);
        }

        public AppCompatTextView nameView;
    }

    /**
     * Lists one chain's wallets. The wallets list is public so ChainCardAdapter can refill it for
     * a recycled card, and dialog gives the click handler access to the callback.
     */
    public final class WalletRowAdapter extends RecyclerView.Adapter {
        public final ArrayList<WalletTable> wallets = new ArrayList<>();
        public final WalletSelectDialog dialog = WalletSelectDialog.this;

        public WalletRowAdapter(List<WalletTable> wallets) {
            this.wallets.addAll(wallets);
        }

        @Override
        final public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AccountRowHolder accountItemHolder = (AccountRowHolder) holder;
            WalletTable wallet = this.wallets.get(position);
            // The tag holds the bound wallet, so the click reports the wallet the row shows at tap
            // time, even after rebinding.
            accountItemHolder.nameView.setTag(wallet);
            accountItemHolder.nameView.setText(wallet.getWalletName());
            accountItemHolder.accountView.setText(wallet.getAccountName());
            // Shows the check mark only where the account name equals accountName ignoring case,
            // so "ABC" marks a wallet whose account is "abc".
            accountItemHolder.checkIcon.setVisibility(wallet.getAccountName().equalsIgnoreCase(accountName) ? View.VISIBLE : View.GONE);
            accountItemHolder.itemView.setOnClickListener(v -> {
                // Here the sheet is dismissed before the wallet is reported, the reverse of
                // ChainWalletDialog's order; the callback is read from the dialog at click time.
                dialog.dismiss();
                dialog.callback.onWalletSelected((WalletTable) accountItemHolder.nameView.getTag());
            });
        }

        @NonNull
        @Override
        final public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new AccountRowHolder(inflater.inflate(R.layout.item_wallet_row, parent, false));
        }

        @Override
        final public int getItemCount() {
            return this.wallets.size();
        }
    }

    /**
     * Caches one item_wallet_card: its icon, title, nested wallet list, the container around the
     * list, the create-wallet area and the divider.
     */
    public final static class ChainCardHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView iconView;

        public AppCompatTextView chainNameView, createWalletText;

        public RecyclerView walletList;

        public LinearLayoutCompat walletContainer;

        public LinearLayout emptyLayout;
        public View divider;

        public ChainCardHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            chainNameView = itemView.findViewById(R.id.tv_title);
            walletList = itemView.findViewById(R.id.rcv_wallet);
            emptyLayout = itemView.findViewById(R.id.ll_create_wallet);
            createWalletText = itemView.findViewById(R.id.tv_create_wallet);
            walletContainer = itemView.findViewById(R.id.lcl_wallet);
            divider = itemView.findViewById(R.id.v_divider);
        }
    }

    /**
     * One card per chain; the list is copied at construction.
     */
    public final class ChainCardAdapter extends RecyclerView.Adapter {
        public final ArrayList<WalletInfo> chains = new ArrayList<>();

        public ChainCardAdapter(List<WalletInfo> chains) {
            this.chains.clear();
            this.chains.addAll(chains);
        }

        /**
         * Routes the same way as ChainWalletDialog.openChainPage, matching tokens by identity, and
         * also closes the sheet in every branch, including a token that matches none.
         */
        public final void openChainPage(TokenTable token) {
            if (CryptHelper.INSTANCE.havePassword()) {
                if (token == Token.INSTANCE.getEOS() || token == Token.INSTANCE.getWAX() || token == Token.INSTANCE.getBOS() || token == Token.INSTANCE.getMEETONE() || token == Token.INSTANCE.getSOLLAZA() || token == Token.INSTANCE.getIOST()) {
                    ARouter.getInstance().build("/main/activity/input/account").withInt("chain_id", token.getNetworkId()).navigation();
                } else if (token == Token.INSTANCE.getETH()) {
                    ARouter.getInstance().build("/main/activity/wallet/create").withInt("chain_id", Network.INSTANCE.getETH().getId()).navigation();
                } else if (token == Token.INSTANCE.getUSDT() || token == Token.INSTANCE.getBTC()) {
                    // USDT and BTC share the BTC network id for wallet creation.
                    ARouter.getInstance().build("/main/activity/wallet/create").withInt("chain_id", Network.INSTANCE.getBTC().getId()).navigation();
                } else if (token == Token.INSTANCE.getTRON()) {
                    ARouter.getInstance().build("/main/activity/wallet/create").withInt("chain_id", Network.INSTANCE.getTRON().getId()).navigation();
                }
            } else {
                ARouter.getInstance().build("/main/activity/setting/password").navigation();
            }
            // The sheet closes and the host is told after any route, or when no route matched.
            dismiss();
            callback.onDismiss();
        }

        @Override
        final public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChainCardHolder chainItemHolder = (ChainCardHolder) holder;
            WalletInfo chain = this.chains.get(position);
            // The icon resource is looked up through the chain's network, with EOS when the name
            // is unknown, and handed to ImageLoader as text.
            ImageLoader.load(String.valueOf(KeyExchangeUtils.getWalletIconRes(Network.INSTANCE.getByChainName(chain.name, Network.INSTANCE.getEOS()).getId())), chainItemHolder.iconView);
            chainItemHolder.chainNameView.setText(String.format(getString(R.string.account_check_chain_name), chain.name));
            // A recycled card keeps its nested adapter, which is refilled and redrawn instead of
            // replaced.
            if (chainItemHolder.walletList.getAdapter() == null) {
                chainItemHolder.walletList.setLayoutManager(new LinearLayoutManager(chainItemHolder.itemView.getContext()));
                chainItemHolder.walletList.setAdapter(new WalletRowAdapter(chain.wallets));
            } else {
                WalletRowAdapter adapter = (WalletRowAdapter) chainItemHolder.walletList.getAdapter();
                adapter.wallets.clear();
                adapter.wallets.addAll(chain.wallets);
                adapter.notifyDataSetChanged();
            }
            // The count is taken after the refill, so the choice reflects this chain's wallets.
            if (chainItemHolder.walletList.getAdapter().getItemCount() == 0) {
                chainItemHolder.createWalletText.setText(chainItemHolder.itemView.getContext().getString(R.string.dialog_create_wallet, chain.name));
                // An empty chain shows only the create area, whose tap routes by the token for the
                // chain name, with EOS as the fallback.
                chainItemHolder.emptyLayout.setOnClickListener(v -> openChainPage(Token.INSTANCE.getByChainName(chain.name, Token.INSTANCE.getEOS())));
                chainItemHolder.emptyLayout.setVisibility(View.VISIBLE);
                chainItemHolder.walletList.setVisibility(View.GONE);
            } else {
                chainItemHolder.emptyLayout.setVisibility(View.GONE);
                chainItemHolder.walletList.setVisibility(View.VISIBLE);
                // When the chain has wallets, taps on the container that miss a wallet row route
                // the same way as the create area.
                chainItemHolder.walletContainer.setOnClickListener(v -> openChainPage(Token.INSTANCE.getByChainName(chain.name, Token.INSTANCE.getEOS())));
            }
            // Only the last card shows a divider; with two chains, only position 1 does.
            if (position == getItemCount() - 1) {
                chainItemHolder.divider.setVisibility(View.VISIBLE);
            } else {
                chainItemHolder.divider.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        final public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new ChainCardHolder(inflater.inflate(R.layout.item_wallet_card, parent, false));
        }

        @Override
        final public int getItemCount() {
            return this.chains.size();
        }
    }
}
