/*
 * Adds an int-to-int index mapping to the ObservableSourceFactory contract.
 */
package app.stream;

public interface IndexedSource<T> extends ObservableSourceFactory<T> {
    int mapIndex(int i);
}
