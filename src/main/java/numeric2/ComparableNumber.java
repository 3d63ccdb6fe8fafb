/*
 * Orders numbers by converting both sides to BigDecimal through asType, so subclasses only supply
 * the conversions.
 */
package numeric2;

import java.math.BigDecimal;

public abstract class ComparableNumber extends Number implements Comparable<ComparableNumber> {
  @Override
  public int compareTo(ComparableNumber o) {
    return asType(BigDecimal.class).compareTo(o.asType(BigDecimal.class));
  }

  public abstract <T extends Number> T asType(Class<T> type);

  public abstract long asLong();
}
