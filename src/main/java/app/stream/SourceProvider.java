/*
 * Single-method contract that supplies an Observable of T when asked.
 */
package app.stream;

import reactive.Observable;

public interface SourceProvider<T> {
    Observable<T> source();
}
