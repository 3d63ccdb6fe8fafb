/*
 * Holds the display details of a transfer until a Pair arrives from a stream, then passes all of
 * them, with the owner and the request, to a handleTransferPair method. Kind 0 routes to
 * DAppBOSPresenter and every other kind routes to DAppEOSPresenter. Both calls use the same
 * argument order.
 */
package io.solvotec.application.view.utils.dapp;

import io.solvotec.dappsdk.Request;

import java.math.BigDecimal;

import kotlin.Pair;

public final class DAppEosPairCallback implements io.reactivex.functions.Consumer {
    public final BigDecimal amount;
    public final String description;
    public final String footer;
    // selects which call accept forwards to
    public final int kind;
    public final String network;
    /**
     * owner must be a DAppBOSPresenter when kind is 0 and a DAppEOSPresenter otherwise, because
     * accept casts it per branch.
     */
    public final Object owner; // presenter
    public final Request request;
    public final String subtitle;
    public final String symbol;
    public final String title;
    public final String note;

    /**
     * Eleven arguments are stored in the fields of the same names. Eight of them are positional,
     * so swapping two Strings compiles but shows the wrong text downstream.
     */
    public DAppEosPairCallback(final String title, final String subtitle, final String description, final String note, final String footer, final BigDecimal amount, final String symbol, final String network, final Object owner, final Request request, final int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.note = note;
        this.footer = footer;

        this.amount = amount;
        this.symbol = symbol;
        this.network = network;

        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void accept(Object obj) {
        // The stored values are passed as they are. The amount is not scaled and no String is
        // checked for null here.
        switch (this.kind) {
            case 0:
                DAppBOSPresenter.handleTransferPair(this.title, this.subtitle, this.description, this.note, this.footer, this.amount, this.symbol, this.network, (DAppBOSPresenter) owner, this.request, (Pair) obj);
                return;
            default:
                DAppEOSPresenter.handleTransferPair(this.title, this.subtitle, this.description, this.note, this.footer, this.amount, this.symbol, this.network, (DAppEOSPresenter) owner, this.request, (Pair) obj);
        }
    }
}
