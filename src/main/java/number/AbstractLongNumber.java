package number;

/**
 * A number held as one long (LongNumber); subclasses say how it reads as a double and as a Number.
 */
public abstract class AbstractLongNumber
{
   public final long value;
   
   protected AbstractLongNumber(final long value)
   {
      this.value = value;
   }
   
   public abstract double doubleValue();
   
   public abstract Number toNumber();
   
   @Override
   public int hashCode()
   {
      return Long.hashCode(value);
   }
}
