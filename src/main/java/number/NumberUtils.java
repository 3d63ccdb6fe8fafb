package number;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Number helpers of the converters: any Number as an exact BigDecimal; money amounts as text.
 */
public final class NumberUtils
{
   private NumberUtils()
   {
   }
   
   public static BigDecimal toBigDecimal(final Number n)
   {
      if (n instanceof BigDecimal) return (BigDecimal) n;
      if (n instanceof BigInteger) return new BigDecimal((BigInteger) n);
      // float and double go through their shortest decimal text, so 0.1 stays 0.1
      if (n instanceof Double || n instanceof Float) return new BigDecimal(n.toString());
      return BigDecimal.valueOf(n.longValue());
   }

   /** An amount of money with two decimals, e.g. 1234.5 gives "1234.50". */
   public static String formatMoney(final double amount)
   {
      return new java.text.DecimalFormat("0.00").format(amount);
   }
}
