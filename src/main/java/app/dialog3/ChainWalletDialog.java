/*
 * Shows a bottom sheet that lists each chain from the host with its wallets, lets the user pick a
 * wallet or start creating one for an empty chain, and routes new-wallet taps by token. The
 * callback field must hold a DismissAdapter, because onViewCreated and each wallet-row tap cast it
 * to reach the ChainSelection, whose ChainWalletCallback supplies the chains and hears the choice.
 * ChainItemAdapter builds one row per chain and gives each row a nested WalletItemAdapter, which
 * is reused when rows are recycled. Set callback and accountName before the view is created.
 */
package app.dialog3;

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
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.CancelClickListener;
import app.image.ViewBinder;
import app.keyexchange.KeyExchangeUtils;
import app.keypair.WalletInfo;
import app.image.ImageLoader;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.dbcore.constant.Network;
import com.soldedex.iso.dbcore.constant.Token;
import com.soldedex.iso.dbcore.table.TokenTable;
import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.dbcore.table.WalletTokenTable;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldedex.iso.dbcore.CryptHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChainWalletDialog extends DialogFragment {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Must be a DismissAdapter before the view is created; any other OnDismissCallback makes the
     * casts in onViewCreated and in the wallet-row click fail.
     */
    public OnDismissCallback callback;
    /**
     * The account whose wallet row shows the check mark, compared ignoring case; a null value
     * marks no row.
     */
    public String accountName;

    @Override
    @Nullable
    final public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_chain, container, false);
        ViewBinder.bind(view);
        return view;
    }

    @Override
    final public void onStart() {
        Dialog dialog = getDialog();
        // Tapping outside the sheet or pressing back closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Replaces the dialog's dismiss listener so that closing by touch outside or back also
        // reaches the callback when one is set.
        dialog.setOnDismissListener(d -> {
            dismiss();
            if (callback != null) callback.onDismiss();
        });
        Window window = dialog.getWindow();
        // Fails with a NullPointerException if the dialog has no window, before the layout
        // parameters are read.
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // Pins the sheet to the bottom at full screen width; the transparent window background
        // leaves only the inflated layout's own drawing visible.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onStart();
    }

    @Override
    final public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView dataRecyclerView = view.findViewById(R.id.rcv_data);
        dataRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The chain list comes from callback, cast to DismissAdapter, then from its
        // ChainSelection, then from that selection's ChainWalletCallback. The adapter copies the
        // returned list, so later changes to the host's list do not show.
        dataRecyclerView.setAdapter(new ChainItemAdapter(((DismissAdapter) this.callback).callback.callback.getChains()));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    @NonNull
    @Override
    final public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Without a password the user is sent to password settings; EOS-family chains and IOST go
     * to account input, the others to wallet creation.
     */
    public static void openChainPage(TokenTable token) {
        if (CryptHelper.INSTANCE.havePassword()) {
            // Tokens are matched by identity against the Token constants, so only those exact
            // instances match; EOS-family chains and IOST pass the token's own network id.
            if (token == Token.INSTANCE.getEOS() || token == Token.INSTANCE.getWAX() || token == Token.INSTANCE.getBOS() || token == Token.INSTANCE.getMEETONE() || token == Token.INSTANCE.getSOLLAZA() || token == Token.INSTANCE.getIOST()) {
                ARouter.getInstance().build("/main/activity/input/account").withInt("chain_id", token.getNetworkId()).navigation();
            } else if (token == Token.INSTANCE.getETH()) {
                ARouter.getInstance().build("/main/activity/wallet/create").withInt("chain_id", Network.INSTANCE.getETH().getId()).navigation();
            } else if (token == Token.INSTANCE.getUSDT() || token == Token.INSTANCE.getBTC()) {
                // USDT and BTC both open wallet creation with the BTC network id; a token that
                // matches no branch navigates nowhere.
                ARouter.getInstance().build("/main/activity/wallet/create").withInt("chain_id", Network.INSTANCE.getBTC().getId()).navigation();
            } else if (token == Token.INSTANCE.getTRON()) {
                ARouter.getInstance().build("/main/activity/wallet/create").withInt("chain_id", Network.INSTANCE.getTRON().getId()).navigation();
            }
        } else {
            ARouter.getInstance().build("/main/activity/setting/password").navigation();
        }
    }

    /**
     * The single hook the dialog calls when it closes; the adapters expect the DismissAdapter
     * subclass.
     */
    public abstract static class OnDismissCallback {
        public abstract void onDismiss();
    }

    /**
     * Caches the views of one item_wallet_select row so that binding does not search the row
     * again.
     */
    public final static class AccountItemHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameView, accountView, balanceView;

        public AppCompatImageView checkIcon;

        public AccountItemHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            accountView = itemView.findViewById(R.id.tv_account);
            balanceView = itemView.findViewById(R.id.tv_balance);
            checkIcon = itemView.findViewById(R.id.iv_check);
        }
    }

    /**
     * Lists one chain's wallets. The wallets list is public so ChainItemAdapter can refill it when
     * a chain row is recycled, and outer gives the click handler access to the dialog's callback.
     */
    public final class WalletItemAdapter extends RecyclerView.Adapter {
        public final ArrayList<WalletTable> wallets = new ArrayList<>();
        public final ChainWalletDialog outer = ChainWalletDialog.this;

        public WalletItemAdapter(List<WalletTable> wallets) {
            // Copies the given list, so later changes to the caller's list do not affect the rows
            // until they are refilled.
            this.wallets.addAll(wallets);
        }

        @Override
        final public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AccountItemHolder accountItemHolder = (AccountItemHolder) holder;
            WalletTable wallet = this.wallets.get(position);
            // The tag carries the bound wallet, so the click handler reads whichever wallet the
            // row holds when tapped, even after recycling rebinds it.
            accountItemHolder.nameView.setTag(wallet);
            accountItemHolder.nameView.setText(wallet.getWalletName());
            accountItemHolder.accountView.setText(wallet.getAccountName());
            // Marks only the row whose account name equals accountName ignoring case; for example
            // "ABC" marks a wallet whose account is "abc".
            accountItemHolder.checkIcon.setVisibility(wallet.getAccountName().equalsIgnoreCase(accountName) ? View.VISIBLE : View.GONE);
            // The balance token is the one for the wallet's network, with the EOS token as the
            // fallback when none is found.
            TokenTable eos = Token.INSTANCE.getByNetworkId(wallet.network.getId(), Token.INSTANCE.getEOS());
            String balance = "0";
            // Takes the first wallet token whose symbol equals that token's symbol, and shows "0"
            // when none matches. A wallet holding 12.5 of a token with symbol EOS shows "12.5
            // EOS".
            for (WalletTokenTable walletToken : wallet.getWalletTokens()) {
                if (walletToken.token.getSymbol().equals(eos.getSymbol())) {
                    balance = walletToken.getBalance();
                    break;
                }
            }
            accountItemHolder.balanceView.setText(String.format("%s %s", balance, eos.getSymbol()));
            accountItemHolder.itemView.setOnClickListener(v -> {
                // Order matters: the selection is reported, then the flow continues, then the dialog closes.
                ChainSelection host = ((DismissAdapter) outer.callback).callback;
                // host is found through the same DismissAdapter cast as in onViewCreated, and its
                // dialog field must already be set for the last step.
                host.callback.onWalletSelected((WalletTable) accountItemHolder.nameView.getTag());
                host.callback.cResume();
                host.dialog.dismiss();
            });
        }

        @NonNull
        @Override
        final public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new AccountItemHolder(inflater.inflate(R.layout.item_wallet_select, parent, false));
        }

        @Override
        final public int getItemCount() {
            return this.wallets.size();
        }
    }

    /**
     * Caches the views of one item_chain_wallet row, including its nested wallet list and the
     * create-wallet area shown when the chain has no wallets.
     */
    public final static class ChainItemHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView iconView;

        public AppCompatTextView chainNameView, createWalletText;

        public RecyclerView walletList;

        public LinearLayout emptyLayout;
        public View divider;

        public ChainItemHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            chainNameView = itemView.findViewById(R.id.tv_title);
            walletList = itemView.findViewById(R.id.rcv_wallet);
            emptyLayout = itemView.findViewById(R.id.ll_create_wallet);
            createWalletText = itemView.findViewById(R.id.tv_create_wallet);
            divider = itemView.findViewById(R.id.v_divider);
        }
    }

    /**
     * Lists chains, one row each; dialog keeps a reference to the enclosing dialog.
     */
    public final class ChainItemAdapter extends RecyclerView.Adapter {
        public final ArrayList<WalletInfo> chains = new ArrayList<>();
        public final ChainWalletDialog dialog = ChainWalletDialog.this;

        public ChainItemAdapter(List<WalletInfo> chains) {
            this.chains.clear();
            this.chains.addAll(chains);
        }


        @Override
        final public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChainItemHolder chainItemHolder = (ChainItemHolder) holder;
            WalletInfo chain = this.chains.get(position);
            // The icon resource comes from the network found by chain name, with EOS as the
            // fallback, and is passed to ImageLoader as its number in text form.
            ImageLoader.load(String.valueOf(KeyExchangeUtils.getWalletIconRes(Network.INSTANCE.getByChainName(chain.name, Network.INSTANCE.getEOS()).getId())), chainItemHolder.iconView);
            chainItemHolder.chainNameView.setText(String.format(getString(R.string.account_check_chain_name), chain.name));
            // The first bind of a row creates its nested adapter. A recycled row already has one,
            // which is emptied, refilled with this chain's wallets and told to redraw, so no new
            // adapter is made on each bind.
            if (chainItemHolder.walletList.getAdapter() == null) {
                chainItemHolder.walletList.setLayoutManager(new LinearLayoutManager(chainItemHolder.itemView.getContext()));
                chainItemHolder.walletList.setAdapter(new WalletItemAdapter(chain.wallets));
            } else {
                WalletItemAdapter adapter = (WalletItemAdapter) chainItemHolder.walletList.getAdapter();
                adapter.wallets.clear();
                adapter.wallets.addAll(chain.wallets);
                adapter.notifyDataSetChanged();
            }
            // The count is taken after the refill, so the check reflects this chain and not the
            // row's previous one.
            if (chainItemHolder.walletList.getAdapter().getItemCount() == 0) {
                chainItemHolder.createWalletText.setText(chainItemHolder.itemView.getContext().getString(R.string.dialog_create_wallet, chain.name));
                // For an empty chain, the create-wallet area routes by the token found from the
                // chain name, with EOS as the fallback. It then closes the sheet and calls
                // callback.onDismiss directly.
                chainItemHolder.emptyLayout.setOnClickListener(v -> {
                    openChainPage(Token.INSTANCE.getByChainName(chain.name, Token.INSTANCE.getEOS()));
                    dismiss();
                    callback.onDismiss();
                });
                // Each row shows exactly one of the create-wallet area and the wallet list.
                chainItemHolder.emptyLayout.setVisibility(View.VISIBLE);
                chainItemHolder.walletList.setVisibility(View.GONE);
            } else {
                chainItemHolder.emptyLayout.setVisibility(View.GONE);
                chainItemHolder.walletList.setVisibility(View.VISIBLE);
            }
            // Only the last row shows its divider; with three chains, only position 2 gets it.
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
            return new ChainItemHolder(inflater.inflate(R.layout.item_chain_wallet, parent, false));
        }

        @Override
        final public int getItemCount() {
            return this.chains.size();
        }
    }
}
