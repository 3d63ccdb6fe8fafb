/*
 * Bundles the arguments of one deferred DApp call so a single object can act as an RxJava Consumer
 * or ObservableOnSubscribe, with kind choosing which static handler receives them. Each
 * constructor writes its arguments into the shared fields in its own order, so the same field
 * holds different types depending on kind. accept forwards the emitted String to the BOS or EOS
 * transfer handler, while subscribe hands the emitter to the EOS wallet lookup or to the Scatter
 * request handler.
 */
package io.solvotec.application.view.utils.dapp;

import io.solvotec.dappsdk.Request;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public final class DAppCallback implements io.reactivex.ObservableOnSubscribe, io.reactivex.functions.Consumer {

    /**
     * Selects the branch: 1 takes the BOS path in accept and 0 the wallet lookup in subscribe,
     * while any other value falls to the default branches.
     */
    public final int kind;
    public final Object target;
    public final Object request;
    public final Object pair;
    public final String action;

    public DAppCallback(DAppBOSPresenter presenter, Request request, String action, Pair pair) {
        kind = 1;
        this.target = presenter;
        this.request = request;
        this.action = action;
        this.pair = pair;
    }

    /**
     * The presenter goes into pair and the Pair into target, the swapped slots that the default
     * branch of accept casts back.
     */
    public DAppCallback(DAppEOSPresenter presenter, Request request, String action, Pair pair) {
        kind = 2;
        this.pair = presenter;
        this.request = request;
        this.action = action;
        this.target = pair;
    }

    public DAppCallback(ScatterJsInterface scatter, String action, JSONObject request, String target) {
        kind = 3;
        this.pair = scatter;
        this.action = action;
        this.request = request;
        this.target = target;
    }

    public DAppCallback(String action, DAppEOSPresenter presenter, Request request, String target) {
        kind = 0;
        this.action = action;
        this.pair = presenter;
        this.request = request;
        this.target = target;
    }

    @Override
    public void accept(Object part) {
        switch (kind) {

            case 1: {
                DAppBOSPresenter.handleTransferPresentChoice((DAppBOSPresenter) target, (Request) request, action, (Pair) pair, (String) part);
            }
            break;

            // Every kind but 1 lands here; the casts fit only the layout the kind-2 constructor
            // writes, with the presenter in pair and the Pair in target.
            default: {
                DAppEOSPresenter.handleTransferPresentChoice((DAppEOSPresenter) pair, (Request) request, action, (Pair) target, (String) part);
            }
            break;

        }
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter observableEmitter) throws JSONException {
        switch (kind) {

            case 0: {
                DAppEOSPresenter$authenticate$1.lookupWalletForAuthenticate(action, (DAppEOSPresenter) pair, (Request) request, (String) target, observableEmitter);
            }
            break;

            // Every kind but 0 lands here; the casts fit only the kind-3 layout, with the Scatter
            // interface in pair and a String in target.
            default: {
                ScatterJsInterface.handleRequest((ScatterJsInterface) pair, action, (JSONObject) request, (String) target, observableEmitter);
            }
            break;

        }
    }
}
