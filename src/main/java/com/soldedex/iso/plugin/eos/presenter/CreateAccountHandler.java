/*
 * Serves CreateAccountPresenter as a Flowable source, a consumer and a predicate at once,
 * forwarding each call with the presenter to a static helper. subscribe ignores the construction
 * index and always calls fetchBalance. Its declared IOException lets that failure leave subscribe,
 * where RxJava turns it into an error signal.
 */
package com.soldedex.iso.plugin.eos.presenter;

import io.solvotec.jeos.net.response.AccountResponse;
import io.solvotec.jeos.net.response.TableRowsResponse;

import java.io.IOException;
import java.util.List;

public final class CreateAccountHandler implements io.reactivex.FlowableOnSubscribe, io.reactivex.functions.Consumer, io.reactivex.functions.Predicate {
    public final CreateAccountPresenter createAccountPresenter;
    public final int caseIndex;

    public CreateAccountHandler(CreateAccountPresenter createAccountPresenter, int caseIndex) {
        this.createAccountPresenter = createAccountPresenter;
        this.caseIndex = caseIndex;
    }

    @Override
    public void subscribe(io.reactivex.FlowableEmitter emitter) throws IOException {
        CreateAccountPresenter.fetchBalance(createAccountPresenter, emitter);
    }

    @Override
    public void accept(Object value) {
        // Index 1 casts the value to List for handleWalletList. Every other index casts it to
        // String for onCreateAccountResult.
        switch (caseIndex) {
            case 1:
                CreateAccountPresenter.handleWalletList(createAccountPresenter, (List) value);
                break;
            default:
                CreateAccountPresenter$checkBalance$3$1.onCreateAccountResult(createAccountPresenter, (String) value);
                break;
        }
    }

    @Override
    public boolean test(Object value) {
        // Index 2 checks a TableRowsResponse; any other index checks an AccountResponse with
        // isVoteViewActive. So index 1 means handleWalletList for accept but isVoteViewActive for
        // test.
        switch (caseIndex) {
            case 2:
                return CreateAccountPresenter.isTableRowsResponseValid(createAccountPresenter, (TableRowsResponse) value);
            default:
                return CreateAccountPresenter.isVoteViewActive(createAccountPresenter, (AccountResponse) value);
        }
    }
}
