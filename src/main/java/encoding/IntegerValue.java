/*
 * Holds an integer as raw big-endian bytes, compared and hashed by content. fromBigInteger builds
 * one from a BigInteger and maps null, zero and negative values to the shared empty array.
 */
package encoding;

import java.math.BigInteger;
import java.util.Arrays;

final public class IntegerValue implements Encodable {

  public final byte[] value;

  public IntegerValue(final byte[] value) {
    this.value = value;
  }

  public static IntegerValue fromBigInteger(final BigInteger value) {
    if (value == null || value.signum() < 1) return new IntegerValue(EMPTY);
    else {
      final byte[] bytes = value.toByteArray();
      // toByteArray adds a leading zero byte when the top bit is set, so 255 gives {0, -1}, which
      // is trimmed to {-1}.
      return (bytes[0] == 0) ? new IntegerValue(Arrays.copyOfRange(bytes, 1, bytes.length)) : new IntegerValue(bytes);
    }
  }

  @Override public final boolean equals(final Object other) {
    if (this == other) return true;
    if (other == null || getClass() != other.getClass()) return false;
    return Arrays.equals(value, ((IntegerValue)other).value);
  }

  @Override public final int hashCode() {
    return Arrays.hashCode(value);
  }

  public final static byte[] EMPTY = new byte[0];
}
