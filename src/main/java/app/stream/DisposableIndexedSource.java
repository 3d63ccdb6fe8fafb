/*
 * Combines the index-mapping source factory contract with Disposable cancellation.
 */
package app.stream;

import disposable.Disposable;

public interface DisposableIndexedSource<T> extends IndexedSource<T>, Disposable {
}
