package io.solvotec.jeos.net;

import io.solvotec.jeos.net.core.Service;
import io.solvotec.jeos.net.protocol.Start;

/**
 * Makes the node API for a service.
 */
public final class StartFactory {

    private StartFactory() {
    }

    public static Start build(Service service) {
        return new Start(service);
    }
}
