/*
 * Shared deserializer for generic array types. The component type, or a type variable's first
 * bound, is passed to parser.w together with a list. The filled list becomes an array of that
 * class when the component is a Class, and an Object array otherwise. Any other type is handed to
 * parser.v with the field name.
 */
package i0;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.List;

public final class h_2 implements j0.f_2 {
	public static final h_2 a = new h_2();

	@Override
	@SuppressWarnings("unchecked")
	public <T> T a(b_2 parser, Type type, Object fieldName) {
		if (type instanceof GenericArrayType) {
			Type componentType = ((GenericArrayType) type).getGenericComponentType();
			if (componentType instanceof TypeVariable) {
				componentType = ((TypeVariable<?>) componentType).getBounds()[0];
			}

			List<Object> array = new ArrayList<Object>();
			parser.w(componentType, array, null);

			if (componentType instanceof Class) {
				// Array.newInstance creates a runtime array of the component class, such as
				// String[] for String, so callers can cast the result. toArray then copies the
				// list into it.
				Object[] typeArray = (Object[]) Array.newInstance((Class<?>) componentType, array.size());
				array.toArray(typeArray);
				return (T) typeArray;
			}
			return (T) array.toArray();
		}
		return (T) parser.v(fieldName);
	}
}
