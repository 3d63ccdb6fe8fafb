/*
 * Groups Encodable elements in order; the varargs constructor wraps its array as a fixed-size
 * list, and the other keeps the given list.
 */
package encoding;

import java.util.Arrays;
import java.util.List;

final public class CompositeValue implements Encodable {

  public final List<Encodable> elements;

  public CompositeValue(final Encodable... elements) {
    this.elements = Arrays.asList(elements);
  }

  public CompositeValue(final List<Encodable> elements) {
    this.elements = elements;
  }
}
