/*
 * Holds a fixed set made of the main-net and prod-net parameter objects.
 */
package app.params;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.bitcoinj.core.NetworkParameters;

/**
 * Set of the registered networks.
 */
public final class Networks {
    /**
     * The set is wrapped as unmodifiable, so add or remove calls on it throw
     * UnsupportedOperationException.
     */
    public static Set<NetworkParameters> networks = Collections.unmodifiableSet(new HashSet<NetworkParameters>(Arrays.asList(
            MainNetParams.get(),
            ProdNetParams.get())));
}
