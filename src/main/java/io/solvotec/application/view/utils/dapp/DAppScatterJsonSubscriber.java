/*
 * Drives the identity lookup for ScatterJsInterface in both directions. subscribe lets
 * loadIdentity feed the emitter with the captured name. accept then routes the result back by
 * kind.
 */
package io.solvotec.application.view.utils.dapp;

import org.json.JSONObject;

public final class DAppScatterJsonSubscriber implements io.reactivex.ObservableOnSubscribe, io.reactivex.functions.Consumer {
    // selects which call accept forwards to
    public final int kind;
    public final ScatterJsInterface owner;
    public final String name;

    public DAppScatterJsonSubscriber(ScatterJsInterface scatterJsInterface, String str, int i) {
        this.kind = i;
        this.owner = scatterJsInterface;
        this.name = str;
    }

    @Override
    public final void accept(Object obj){
        // Here kind 1 is the error branch, and kind 0 and every other value treat the item as a
        // JSONObject. This is the opposite of most sibling classes, where 0 is the first listed
        // case.
        switch (this.kind){
            case 1:
                ScatterJsInterface.onIdentityError((ScatterJsInterface)this.owner, this.name, (Throwable)obj);
                break;
            default:
                ScatterJsInterface.onIdentityResult((ScatterJsInterface)this.owner, this.name, (JSONObject)obj);
        }
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter){
        // subscribe ignores kind, so one instance can serve as the source while separate instances
        // handle results and errors.
        ScatterJsInterface.loadIdentity((ScatterJsInterface)this.owner, this.name, emitter);
    }
}
