/*
 * Wraps the parent class's value as a Number: equals matches other LongNumber instances by value,
 * doubleValue and toNumber widen or box it, and of makes new instances.
 */
package number;

import java.math.BigInteger;
import java.text.NumberFormat;

public final class LongNumber extends AbstractLongNumber
{
   @Override
   public final boolean equals(final Object o)
   {
      // Null or any other type gives false.
      return o instanceof LongNumber ? (o == this ? true : value == ((LongNumber) o).value) : false;
   }
   
   @Override
   public final double doubleValue()
   {
      // Values beyond 2^53 lose precision, e.g. Long.MAX_VALUE becomes 9.223372036854776E18.
      return value;
   }
   
   @Override
   public final Number toNumber()
   {
      return value;
   }
   
   @Override
   public final String toString()
   {
      return Long.toString(value);
   }
   
   
   
   public LongNumber(final long a)
   {
      super(a);
   }
   
   public static LongNumber of(final long a)
   {
      return new LongNumber(a);
   }
   
   static
   {
      BigInteger.valueOf(0L);
      BigInteger.valueOf(Long.MAX_VALUE);
      
      of(0L);
      of(0L);
      of(Long.MAX_VALUE);
      
      {
         NumberFormat.getNumberInstance();
      }
   }
}
