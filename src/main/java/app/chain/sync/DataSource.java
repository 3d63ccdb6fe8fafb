/*
 * Enum with two constants, STORAGE and NETWORK, and no fields or methods.
 */
package app.chain.sync;

public enum DataSource {
    STORAGE,
    NETWORK,
}
