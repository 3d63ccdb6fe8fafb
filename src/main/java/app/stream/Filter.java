/*
 * A Sink that also offers a boolean test on each element.
 */
package app.stream;

import reactive.Sink;

public interface Filter<T> extends Sink<T> {
    boolean test(T t);
}
