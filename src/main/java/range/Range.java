/*
 * An immutable pair of non-null bounds, stored so that lower is not above upper by the elements'
 * natural ordering. Equality compares both bounds. The hash code and string are computed lazily
 * and cached in transient fields, so both are recomputed after deserialization.
 */
package range;

import java.io.Serializable;
import java.util.Comparator;

final public class Range<T> implements Serializable {

  public transient int hashCache;
  public transient String stringCache;
  public final T lower;
  public final T upper;

  public Range(T t1, T t2) {
    if (t1 == null || t2 == null)
      throw new IllegalArgumentException("Elements in a range must not be null: element1=" + t1 + ", element2=" + t2);
    comparator = NaturalOrder.INSTANCE;
    // A result below 1 means t1 <= t2, so equal elements keep argument order; Range(5, 2) stores
    // lower 2 and upper 5. Elements that are not Comparable throw ClassCastException here.
    if (comparator.compare(t1, t2) < 1) {
      lower = t1;
      upper = t2;
    } else {
      lower = t2;
      upper = t1;
    }
  }

  public final Comparator<T> comparator;
  @Override
  public final boolean equals(Object obj) {
    if (obj == this)
      return true;
    if (obj == null || obj.getClass() != getClass())
      return false;
    Range<T> other = (Range<T>) obj;
    return lower.equals(other.lower) && upper.equals(other.upper);
  }

  @Override
  public final int hashCode() {
    int result = hashCache;
    // A computed hash of 0 looks uncached, so it is recomputed on every call.
    if (result == 0) {
      result = 17;
      result = 37 * result + getClass().hashCode();
      result = 37 * result + lower.hashCode();
      result = 37 * result + upper.hashCode();
      hashCache = result;
    }
    return result;
  }

  @Override
  public final String toString() {
    if (stringCache == null)
      stringCache = "[" + lower + ".." + upper + "]";
    return stringCache;
  }

  @SuppressWarnings("rawtypes")
  public enum NaturalOrder implements Comparator {
    INSTANCE;

    public final int compare(Object lower, Object upper) {
      return ((Comparable)lower).compareTo(upper);
    }
  }
}
