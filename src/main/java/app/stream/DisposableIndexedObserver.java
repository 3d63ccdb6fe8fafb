/*
 * Combines the index-mapping source factory contract with Subscriber callbacks.
 */
package app.stream;

import streams.Subscriber;

public interface DisposableIndexedObserver<T> extends IndexedSource<T>, Subscriber {
}
