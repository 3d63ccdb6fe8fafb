/*
 * Keeps one shared map from each numeric class to a Converter that builds a value of that class
 * from any Number. Building INSTANCE fills it with ten converters: BigDecimal, BigInteger, the six
 * boxed primitive types and the two atomic types. The primitive and atomic ones use Number's own
 * value methods; the big-number ones go through NumberUtils.toBigDecimal.
 */
package number;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public enum NumberConverters
{
   INSTANCE;
   
   
   /**
    * Raw map from target Class to its Converter; keys are exact classes, so a lookup with a
    * subclass finds nothing.
    */
   public final HashMap/*[Class,Converter]*/ converters;
   
   
   NumberConverters()
   {
      converters = new HashMap();
      
      converters.put(BigDecimal.class,      new BigDecimalConverter());
      converters.put(BigInteger.class,      new BigIntegerConverter());
      
      converters.put(Float.class,           new FloatConverter());
      converters.put(Double.class,          new DoubleConverter());
      
      converters.put(Long.class,            new LongConverter());
      converters.put(Integer.class,         new IntegerConverter());
      converters.put(Short.class,           new ShortConverter());
      converters.put(Byte.class,            new ByteConverter());
      
      converters.put(AtomicInteger.class,   new AtomicIntegerConverter());
      converters.put(AtomicLong.class,      new AtomicLongConverter());
   }
   
   
   
   
   /**
    * T names the target type only; convert returns a plain Number.
    */
   public static interface Converter<T extends Number>
   {
      public abstract Number convert(Number n);
   }
   
   public static final class BigDecimalConverter implements Converter<BigDecimal>
   {
      @Override
      public final Number convert(final Number n)
      {
         return NumberUtils.toBigDecimal(n);
      }
   }
   
   public static final class BigIntegerConverter implements Converter<BigInteger>
   {
      @Override
      public final Number convert(final Number n)
      {
         // toBigInteger drops any fraction: a BigDecimal of 2.7 gives 2 and -2.7 gives -2.
         return NumberUtils.toBigDecimal(n).toBigInteger();
      }
   }
   
   public static final class FloatConverter implements Converter<Float>
   {
      @Override
      public final Number convert(final Number n)
      {
         return n.floatValue();
      }
   }
   
   public static final class DoubleConverter implements Converter<Double>
   {
      @Override
      public final Number convert(final Number n)
      {
         return n.doubleValue();
      }
   }
   
   public static final class LongConverter implements Converter<Long>
   {
      @Override
      public final Number convert(final Number n)
      {
         return n.longValue();
      }
   }
   
   public static final class IntegerConverter implements Converter<Integer>
   {
      @Override
      public final Number convert(final Number n)
      {
         // Out-of-range longs keep only the low 32 bits, e.g. 4294967297L gives 1.
         return n.intValue();
      }
   }
   
   public static final class ShortConverter implements Converter<Short>
   {
      @Override
      public final Number convert(final Number n)
      {
         // Keeps the low 16 bits: an Integer 40000 gives -25536.
         return n.shortValue();
      }
   }
   
   public static final class ByteConverter implements Converter<Byte>
   {
      @Override
      public final Number convert(final Number n)
      {
         // Keeps the low 8 bits: an Integer 300 gives 44.
         return n.byteValue();
      }
   }
   
   public static final class AtomicIntegerConverter implements Converter<AtomicInteger>
   {
      @Override
      public final Number convert(final Number n)
      {
         // Builds a new AtomicInteger each call, holding the int value at conversion time.
         return new AtomicInteger(n.intValue());
      }
   }
   
   public static final class AtomicLongConverter implements Converter<AtomicLong>
   {
      @Override
      public final Number convert(final Number n)
      {
         // Returns a fresh AtomicLong, so later updates to it do not reach the source number.
         return new AtomicLong(n.longValue());
      }
   }
}
