/*
 * Static int helpers that cast from long with saturation or a range check, clamp to a fixed upper
 * bound, and convert between int arrays and lists. IntArrayAsList exposes the slice [start, end)
 * of an int array as a List without copying it. toIntArray recognizes that type and copies its
 * slice directly instead of boxing each element through toArray.
 */
package primitives;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

/**
 * int 相关的静态工具方法。
 */
public final class Ints {

    /**
     * 将 {@code long} 转换为 {@code int}：若 {@code value} 可以精确表示为 {@code int}，
     * 则结果是 {@code (int) value}；否则结果是最接近的 {@code int} 边界值。
     */
    public static int saturatedCast(long value) {
        // Values beyond the int range collapse to the nearest bound; for example 3_000_000_000L
        // returns 2147483647 and -3_000_000_000L returns -2147483648.
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    /**
     * 将 {@code value} 限制在范围 {@code [min..1073741823]} 内，
     * 超出范围的值取最接近的端点值。
     *
     * @throws IllegalArgumentException 如果 {@code min > 1073741823}
     */
    public static int constrainToRange(int value, int min) {
        if (min > 1073741823) {
            throw new IllegalArgumentException(com.google.common.base.Strings.lenientFormat("min (%s) must be less than or equal to max (%s)", Integer.valueOf(min), Integer.valueOf(1073741823)));
        }
        // The upper bound is fixed at 1073741823 rather than passed in; for example value 5 with
        // min 10 gives 10, and value 2000000000 with min 0 gives 1073741823.
        return Math.min(Math.max(value, min), 1073741823);
    }

    /**
     * 如果此 {@code long} 值可以表示为 {@code int} 而不会溢出或精度损失，
     * 则返回该值作为 {@code int}，否则抛出 {@code IllegalArgumentException}。
     */
    public static int checkedCast(long value) {
        // Narrowing keeps only the low 32 bits, so comparing back against the long detects loss;
        // 4294967297L narrows to 1, which differs, so it throws.
        int result = (int) value;
        if (result != value) {
            throw new IllegalArgumentException(com.google.common.base.Strings.lenientFormat("Out of range: %s", Long.valueOf(value)));
        }
        return result;
    }

    /**
     * 返回包含集合 {@code collection} 元素 int 值的新数组。此方法复制元素，
     * 因此修改返回的数组不会影响该集合。
     *
     * <p>如果 {@code collection} 的元素不都是 {@code Number} 实例，则会抛出异常。
     *
     * @throws NullPointerException 如果 {@code collection} 或其任何元素为 null
     */
    public static int[] toIntArray(Collection<? extends Number> collection) {
        if (collection instanceof IntArrayAsList) {
            IntArrayAsList intArrayAsList = (IntArrayAsList) collection;
            // This path copies only the view's slice, so a view with start 2 and end 5 yields a
            // three-element array.
            return Arrays.copyOfRange(intArrayAsList.array, intArrayAsList.start, intArrayAsList.end);
        }
        // toArray takes a snapshot, so later changes to the collection do not reach the result; a
        // non-Number element fails the cast with ClassCastException and a null fails
        // requireNonNull.
        Object[] objects = collection.toArray();
        int len = objects.length;
        int[] result = new int[len];
        for (int i = 0; i < len; i++) {
            // intValue follows each Number's own narrowing, so a Double 3.9 becomes 3 and a Long
            // outside the int range wraps.
            result[i] = ((Number) Objects.requireNonNull(objects[i])).intValue();
        }
        return result;
    }

    /**
     * 由 int 数组区间 {@code [start, end)} 支撑的列表。
     */
    public static final class IntArrayAsList extends AbstractList implements RandomAccess, Serializable {
        public final int[] array;
        public final int start;
        public final int end;

        public IntArrayAsList(int[] array) {
            this(array, 0, array.length);
        }

        /**
         * No bounds are checked here, so callers must pass 0 <= start <= end <= array.length; the
         * array is shared, so writes through set and direct writes to the array are visible both
         * ways.
         */
        public IntArrayAsList(int[] array, int start, int end) {
            this.array = array;
            this.start = start;
            this.end = end;
        }

        @Override
        public int size() {
            return end - start;
        }

        @Override
        public boolean isEmpty() {
            return end == start;
        }

        @Override
        public Object get(int index) {
            Preconditions.checkElementIndex(index, size());
            return Integer.valueOf(array[start + index]);
        }

        @Override
        public boolean contains(Object target) {
            return (target instanceof Integer) && indexOf((Integer) target) != -1;
        }

        @Override
        public int indexOf(Object target) {
            if (target instanceof Integer) {
                int value = (Integer) target;
                for (int i = start; i < end; i++) {
                    if (array[i] == value) {
                        // The result is relative to the slice, so with start 3 a match at array[5]
                        // returns 2.
                        return i - start;
                    }
                }
            }
            return -1;
        }

        @Override
        public int lastIndexOf(Object target) {
            if (target instanceof Integer) {
                int value = (Integer) target;
                for (int i = end - 1; i >= start; i--) {
                    if (array[i] == value) {
                        return i - start;
                    }
                }
            }
            return -1;
        }

        @Override
        public Object set(int index, Object element) {
            // The element is cast before the index is checked, so a non-Integer argument throws
            // ClassCastException even for a bad index, and null throws NullPointerException before
            // anything is written.
            Integer value = (Integer) element;
            Preconditions.checkElementIndex(index, size());
            int oldValue = array[start + index];
            array[start + index] = Objects.requireNonNull(value);
            return Integer.valueOf(oldValue);
        }

        @Override
        public List<Integer> subList(int fromIndex, int toIndex) {
            int size = size();
            Preconditions.checkPositionIndexes(fromIndex, toIndex, size);
            if (fromIndex == toIndex) {
                // Equal indexes give the shared immutable empty list rather than a zero-length
                // view; any other range is a view over the same array, offset by start.
                return Collections.emptyList();
            }
            return new IntArrayAsList(array, start + fromIndex, start + toIndex);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object instanceof IntArrayAsList) {
                IntArrayAsList that = (IntArrayAsList) object;
                int size = size();
                if (that.size() != size) {
                    return false;
                }
                for (int i = 0; i < size; i++) {
                    if (array[start + i] != that.array[that.start + i]) {
                        return false;
                    }
                }
                return true;
            }
            // Other list types fall back to AbstractList.equals, which compares element by
            // element, so a view over {1, 2} equals Arrays.asList(1, 2).
            return super.equals(object);
        }

        @Override
        public int hashCode() {
            int result = 1;
            for (int i = start; i < end; i++) {
                // Follows the List.hashCode formula, and an Integer's hash is its own value, so
                // equal lists of either kind hash alike.
                result = 31 * result + array[i];
            }
            return result;
        }

        @Override
        public String toString() {
            if (start == end) {
                return "[]";
            }
            StringBuilder builder = new StringBuilder(size() * 5);
            builder.append('[').append(array[start]);
            for (int i = start + 1; i < end; i++) {
                builder.append(", ").append(array[i]);
            }
            return builder.append(']').toString();
        }
    }
}
