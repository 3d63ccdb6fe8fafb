/*
 * Provides RxJava callbacks whose only state is kind, prebuilt as shared static instances. accept
 * mostly prints Throwables; some kinds also show a toast or dismiss a dialog, and a few take a
 * Boolean and ignore it. The Flowable subscribe reads either the selected tokens or the current
 * wallet from the database, and the Observable subscribe reads a contact count. Both emit one item
 * and then complete, so one instance can be shared by many chains without mixing data.
 */
package com.soldedex.iso.plugin.iost.presenter;

import com.soldedex.iso.dbcore.R;


import app.dialog2.DialogManager;
import app.dialog3.ToastHelper;

import app.util.Logger2;
import com.soldedex.iso.dbcore.DBHelper;
import com.soldedex.iso.dbcore.table.WalletTable;
import com.soldedex.iso.dbcore.table.WalletTokenTable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

/**
 * 无接收者的回调，按 {@code kind} 分派；多为 {@code (Throwable) -> log} 及提示。
 */
public final class ErrorLogHandler implements Consumer, FlowableOnSubscribe, ObservableOnSubscribe {

    /**
     * Each constant holds the kind equal to its number, and kind is the only field, so a constant
     * behaves the same wherever it is used.
     */
    public static final ErrorLogHandler HANDLER_0 = new ErrorLogHandler(0);
    public static final ErrorLogHandler HANDLER_1 = new ErrorLogHandler(1);
    public static final ErrorLogHandler HANDLER_2 = new ErrorLogHandler(2);
    public static final ErrorLogHandler HANDLER_3 = new ErrorLogHandler(3);
    public static final ErrorLogHandler HANDLER_4 = new ErrorLogHandler(4);
    public static final ErrorLogHandler HANDLER_5 = new ErrorLogHandler(5);
    public static final ErrorLogHandler HANDLER_6 = new ErrorLogHandler(6);
    public static final ErrorLogHandler HANDLER_7 = new ErrorLogHandler(7);
    public static final ErrorLogHandler HANDLER_8 = new ErrorLogHandler(8);
    public static final ErrorLogHandler HANDLER_9 = new ErrorLogHandler(9);
    public static final ErrorLogHandler HANDLER_10 = new ErrorLogHandler(10);
    public static final ErrorLogHandler HANDLER_11 = new ErrorLogHandler(11);
    public static final ErrorLogHandler HANDLER_12 = new ErrorLogHandler(12);
    public static final ErrorLogHandler HANDLER_13 = new ErrorLogHandler(13);
    public static final ErrorLogHandler HANDLER_14 = new ErrorLogHandler(14);
    public static final ErrorLogHandler HANDLER_15 = new ErrorLogHandler(15);
    public static final ErrorLogHandler HANDLER_16 = new ErrorLogHandler(16);
    /**
     * Kind 17 is published under this name instead of HANDLER_17; like its neighbours, it prints
     * the Throwable.
     */
    public static final ErrorLogHandler RX_ERROR_HANDLER = new ErrorLogHandler(17);
    public static final ErrorLogHandler HANDLER_18 = new ErrorLogHandler(18);
    public static final ErrorLogHandler HANDLER_19 = new ErrorLogHandler(19);
    public static final ErrorLogHandler HANDLER_20 = new ErrorLogHandler(20);
    public static final ErrorLogHandler HANDLER_21 = new ErrorLogHandler(21);
    public static final ErrorLogHandler HANDLER_22 = new ErrorLogHandler(22);
    public static final ErrorLogHandler HANDLER_23 = new ErrorLogHandler(23);
    public static final ErrorLogHandler HANDLER_24 = new ErrorLogHandler(24);
    public static final ErrorLogHandler HANDLER_25 = new ErrorLogHandler(25);
    public static final ErrorLogHandler HANDLER_26 = new ErrorLogHandler(26);
    public static final ErrorLogHandler HANDLER_27 = new ErrorLogHandler(27);
    public static final ErrorLogHandler HANDLER_28 = new ErrorLogHandler(28);
    public static final ErrorLogHandler HANDLER_29 = new ErrorLogHandler(29);
    /** The printing handler (kind 16) under the names app.wallet4's presenters use. */
    public static final ErrorLogHandler LOG_ERROR = HANDLER_16, logError = HANDLER_16;

    /**
     * Selects the branch in accept and in the Flowable subscribe; the Observable subscribe ignores
     * it.
     */
    public final int kind;

    public ErrorLogHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 11, 13 and 14 have no case of their own, so they reach default, as do 29 and any
        // number outside 0 to 28.
        switch (kind) {
            // Cases 0 to 15 print the Throwable, as the presenters these handlers were joined back
            // into do.
            case 0: {
                // printStackTrace writes the trace to standard error, and nothing is shown to the
                // user.
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 2: {
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 3: {
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 4: {
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 5: {
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 6: {
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 7: {
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 8: {
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 9: {
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 10: {
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 12: {
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 15: {
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 16: {
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 17: {
                final Throwable it = (Throwable) value;
                it.printStackTrace();
                return;
            }
            case 18: {
                final Throwable it = (Throwable) value;
                it.printStackTrace();
                return;
            }
            case 19: {
                // The Boolean is cast but not read, so a false value still shows the save_success
                // message. A non-Boolean value fails the cast before the toast.
                Boolean it = (Boolean) value;
                ToastHelper.getInstance().showMessage(R.string.save_success);
                return;
            }
            case 20: {
                // Prints before showing the dialog_share_fail message, so the trace is written
                // even if the toast call throws.
                Throwable exception = (Throwable) value;
                exception.printStackTrace();
                ToastHelper.getInstance().showMessage(R.string.dialog_share_fail);
                return;
            }
            case 21: {
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 22: {
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 23: {
                Throwable it = (Throwable) value;
                // String.valueOf gives the Throwable's toString, or "null" for a null value. It is
                // logged under the tag "test" without a stack trace.
                Logger2.log("test", String.valueOf(it));
                return;
            }
            case 24: {
                Throwable it = (Throwable) value;
                Logger2.log("test", String.valueOf(it));
                // Logs first, then shows the user_txt_sign_err message.
                ToastHelper.getInstance().showMessage(R.string.user_txt_sign_err);
                return;
            }
            case 25: {
                Throwable throwable = (Throwable) value;
                throwable.printStackTrace();
                return;
            }
            case 26: {
                // Casts the value to Boolean and discards it, so this kind does nothing for a
                // Boolean and throws for any other type.
                Boolean it = (Boolean) value;
                return;
            }
            case 27: {
                final Throwable it = (Throwable) value;
                // The trace is printed only after dismissByTag and the account_create_fail toast,
                // so it is skipped if either of them throws.
                DialogManager.getInstance().dismissByTag("create");
                ToastHelper.getInstance().show(R.string.account_create_fail, ToastHelper.ToastType.NONE, 0, null);
                it.printStackTrace();
                return;
            }
            default: {
                // Reached by every kind without a case. It casts to Boolean and does nothing, so a
                // Throwable arriving here fails the cast with ClassCastException.
                Boolean it = (Boolean) value;
                return;
            }
            case 28: {
                final Throwable it = (Throwable) value;
                // Only shows the net_error message with ToastType.INFO; the Throwable is cast but
                // neither printed nor logged.
                ToastHelper.getInstance().showMessage(R.string.net_error, ToastHelper.ToastType.INFO);
                return;
            }
        }
    }

    /**
     * Kind 11 emits the token list. Every other kind, for example HANDLER_29, emits the current
     * wallet.
     */
    @Override
    public final void subscribe(FlowableEmitter emitter) {
        switch (kind) {
            case 11:
                // the selected tokens of the current wallet, with their wallet, token, network and RPC rows
                java.util.List<WalletTokenTable> tokens = DBHelper.getInstance().getDb().walletTokenDao().getByWalletIdWithSelect(DBHelper.getInstance().getNowWalletId(), true);
                // An empty token list skips the loop but is still emitted, and the stream then
                // completes.
                for (WalletTokenTable t : tokens) {
                    // The chained query calls run for every token before onNext, so these loads
                    // finish before the list goes downstream, on whatever thread subscribes.
                    t.queryWallet().queryNetwork().queryRpcUrl();
                    t.queryToken().queryNetwork().queryRpcUrl();
                }
                // Sends one item, then completion. An exception thrown earlier in this method is
                // routed by Flowable.create to the subscriber as onError.
                emitter.onNext(tokens);
                emitter.onComplete();
                break;
            default:
                // the current wallet, with its network and RPC rows
                WalletTable wallet = DBHelper.getInstance().getDb().walletDao().getById(DBHelper.getInstance().getNowWalletId());
                // The network is queried first because the next line reads it through getNetwork
                // to query its RPC row.
                wallet.queryNetwork();
                wallet.getNetwork().queryRpcUrl();
                emitter.onNext(wallet);
                emitter.onComplete();
                break;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        // the number of saved contacts
        observableEmitter.onNext(DBHelper.getInstance().getDb().contactDao().getAddressNumber());
        observableEmitter.onComplete();
    }
}
