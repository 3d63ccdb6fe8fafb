/*
 * Gathers what a bean deserializer needs for one class: its constructors or factory method, the
 * field list, a type name and type key, a feature bit mask, and whether SupportArrayToBean is set.
 * The constructor also reorders the sorted field list to follow jsonType.orders when every listed
 * name matches a field; the result is kept in f, and h is set when a reorder happens. The static a
 * adds a field to a list unless a same-name entry blocks it.
 */
package i0;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public final class g_2 {
	public boolean h = false;
	public final Constructor<?> a;
	public final Constructor<?> c;
	public final Method d_3;
	public final l0.a_2[] e;
	public final h0.c_2 g;
	public final String[] m;
	public final String j;
	public final String k;
	public final int l;
	public final boolean i;
	public final l0.a_2[] f;
	public final int b;

	public g_2(Class<?> clazz, Constructor<?> defaultConstructor, Constructor<?> factoryConstructor,
					  Method factoryMethod, l0.a_2[] fieldInfos, l0.a_2[] sorted, h0.c_2 jsonType,
					  String[] orderNames) {
		this.a = defaultConstructor;
		this.c = factoryConstructor;
		this.d_3 = factoryMethod;
		this.e = fieldInfos;
		this.g = jsonType;
		// An orderNames array as long as the field list is dropped to null, so m stays non-null
		// only when its length differs.
		if (orderNames != null && orderNames.length == fieldInfos.length) {
			orderNames = null;
		}
		this.m = orderNames;

		int mask = 0;
		if (jsonType != null) {
			String typeName = jsonType.typeName();
			// An empty typeName falls back to the class name, and an empty typeKey becomes null.
			if (typeName.length() <= 0) {
				typeName = clazz.getName();
			}

			this.j = typeName;

			String typeKey = jsonType.typeKey();
			if (typeKey.length() <= 0) {
				typeKey = null;
			}

			this.k = typeKey;

			// The bits of every parse feature are ORed into l, so features with bits 1 and 4 give
			// 5.
			for (d feature : jsonType.parseFeatures()) {
				mask |= feature.a;
			}
		} else {
			this.j = clazz.getName();
			this.k = null;
		}
		this.l = mask;

		if (k != null) {
			l0.d.t(k);
		}

		boolean supportArrayToBean = false;
		if (jsonType != null) {
			for (d feature : jsonType.parseFeatures()) {
				if (feature == d.SupportArrayToBean) {
					supportArrayToBean = true;
				}
			}
		}
		this.i = supportArrayToBean;

		if (jsonType != null) {
			String[] orders = jsonType.orders();
			if (orders != null && orders.length != 0) {
				// forceSort stays true only if each name in orders matches some field in sorted. A
				// single unknown name skips reordering altogether.
				boolean forceSort = true;

				for (String item : orders) {
					boolean found = false;
					for (l0.a_2 fieldInfo : sorted) {
						if (fieldInfo.a.equals(item)) {
                            found = true;
                            break;
                        }
					}
					if (!found) {
						forceSort = false;
                        break;
                    }
				}

				if (forceSort) {
					// With fewer order names than fields, the named fields come first in orders
					// sequence and the rest keep their sorted order.
					if (orders.length != fieldInfos.length) {
						l0.a_2[] empty = new l0.a_2[sorted.length];

						for (int orderIndex = 0; orderIndex < orders.length; ++orderIndex) {
							for (l0.a_2 fieldInfo : sorted) {
								if (fieldInfo.a.equals(orders[orderIndex])) {
									empty[orderIndex] = fieldInfo;
                                    break;
                                }
							}
						}

						// index starts after the named slots. Each field that is neither identical
						// to nor compares equal with an already placed one is appended, so orders
						// [b] over sorted [a, b, c] gives [b, a, c].
						int index = orders.length;
						for (int fieldIndex = 0; fieldIndex < sorted.length; ++fieldIndex) {
                            boolean match = false;

                            for (int internalIndex = 0; internalIndex < sorted.length && internalIndex < index; ++internalIndex) {
								l0.a_2 current = sorted[fieldIndex];
								l0.a_2 other = empty[internalIndex];
								if (other == current || current.compareTo(other) == 0) {
                                    match = true;
                                    break;
                                }
							}
							if (!match) {
								empty[index++] = sorted[fieldIndex];
							}
						}

						h = true;
						sorted = empty;
					} else {
						// With as many order names as fields, the list is rebuilt in orders
						// sequence only if some position differs.
						boolean mismatches = false;

						for (int index = 0; index < orders.length; ++index) {
							if (!sorted[index].a.equals(orders[index])) {
								mismatches = true;
								break;
							}
						}

						if (mismatches) {
							l0.a_2[] reorderedFields = new l0.a_2[sorted.length];

							for (int orderIndex = 0; orderIndex < orders.length; ++orderIndex) {
								for (l0.a_2 field : sorted) {
									if (field.a.equals(orders[orderIndex])) {
										reorderedFields[orderIndex] = field;
										break;
									}
								}
							}

                            h = true;
							sorted = reorderedFields;
						}
					}
				}
			}
		}

        // When the contents are equal, f reuses the fieldInfos array itself.
        this.f = !Arrays.equals(fieldInfos, sorted) ? sorted : fieldInfos;

		int paramCount = 0;
		// b counts the default constructor's parameters, or else the factory method's, or stays 0
		// when both are null.
		if (defaultConstructor != null) {
			paramCount = defaultConstructor.getParameterTypes().length;
		} else if (factoryMethod != null) {
			paramCount = factoryMethod.getParameterTypes().length;
		}

		this.b = paramCount;
	}

    /**
     * A same-name entry blocks the add unless that entry has j set and the new field does not. In
     * that case the new field is appended alongside it, provided no later same-name entry blocks
     * it.
     */
    public static boolean a(List<l0.a_2> list, l0.a_2 fieldInfo) {
        int size = list.size();
        for (int index = 0; index < size; index++) {
            l0.a_2 existing = list.get(index);
            if (existing.a.equals(fieldInfo.a) && (!existing.j || fieldInfo.j)) {
                return false;
            }
        }
        list.add(fieldInfo);
        return true;
    }

}
