/*
 * Passes each String item to one of two password handlers on the vote-confirmation presenter,
 * chosen by mode.
 */
package com.soldedex.iso.plugin.eos.presenter;

public final class ConfirmVoteConsumerAdapter implements io.reactivex.functions.Consumer {
    public final int mode;
    public final ConfirmVotePresenter presenter;

    public ConfirmVoteConsumerAdapter(ConfirmVotePresenter confirmVotePresenter, int mode) {
        this.mode = mode;
        this.presenter = confirmVotePresenter;
    }

    @Override
public final void accept(Object obj) {
        // Mode 0 selects the purchase-vote handler; any other value, such as 1, selects the
        // refresh-weight handler.
        switch (this.mode) {
            case 0:
                ConfirmVotePresenter$getPurchaseVote$1.handlePassword(this.presenter, (String) obj);
                return;
            default:
                ConfirmVotePresenter$refreshWeight$1.handlePassword(this.presenter, (String) obj);
                return;
        }
    }
}
