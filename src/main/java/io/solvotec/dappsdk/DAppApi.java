package io.solvotec.dappsdk;

/**
 * A group of functions a DApp page can call, registered on the bridge under its
 * {@link io.solvotec.dappsdk.annotation.Namespace}. Each public method taking one Request is a function.
 */
public abstract class DAppApi {

    protected final DAppBridge bridge;

    public DAppApi(DAppBridge bridge) {
        this.bridge = bridge;
    }

    public DAppBridge getBridge() {
        return bridge;
    }

    public abstract void onDestroy();
}
