/*
 * Deserializes one field. It picks a value deserializer, narrowing it when the declaring type is
 * parameterized, and parses the value. It then either registers a resolve task when the parser's j
 * flag is 1, puts the value into fieldValues when there is no object yet, or passes it to g for
 * the object.
 */
package i0;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public final class a_2 extends j0.d {
	public j0.f_2 e;

	public a_2(Class<?> clazz, l0.a_2 fieldInfo) {
		super(clazz, fieldInfo);
	}

	@Override
	public void b(b_2 parser, Object object, Type fieldType, Map<String, Object> fieldValues) {
		// The deserializer is looked up once and cached in e. A parameterized fieldType replaces
		// it below with one for the resolved type.
		if (e == null) {
			e = parser.b.b(a.g, a.h);
		}

		Type fieldValueType = a.h;
		// For a generic declaring type, the field's type is resolved against fieldType, and the
		// parser context records fieldType.
		if (fieldType instanceof ParameterizedType) {
			k_2 context = parser.f;
			if (context != null) {
				context.d = fieldType;
			}

			fieldValueType = l0.a_2.c(b, fieldType, fieldValueType);
			e = parser.b.c(fieldValueType);
		}

		if (fieldValueType instanceof ParameterizedType && fieldType instanceof ParameterizedType) {
			ParameterizedType expectedFieldType = (ParameterizedType) fieldValueType;
			ParameterizedType ptype = (ParameterizedType) fieldType;
			Type[] fieldActualTypeArguments = expectedFieldType.getActualTypeArguments();
			Type rawType = ptype.getRawType();
			if (rawType instanceof Class) {
				Class<?> clazz = (Class<?>) rawType;
				Type[] typeParameters = clazz.getTypeParameters();
				Type[] instanceActualTypeArguments = ptype.getActualTypeArguments();
				boolean typeMatch = l0.d.u(fieldActualTypeArguments, typeParameters, instanceActualTypeArguments);
				if (typeMatch) {
					fieldValueType = new l0.c_2(fieldActualTypeArguments, expectedFieldType.getOwnerType(),
							expectedFieldType.getRawType());
				}
			}
		}

		Object value;
		if (a.n != null && e instanceof k0.h_2) {
			value = ((k0.h_2) e).c(parser, fieldValueType, a.n);
		} else {
			value = e.a(parser, fieldValueType, a.a);
		}

		// the value is a reference still to be resolved: register a resolve task for this field
		if (parser.j == 1) {
			b_2.a_2 resolveTask = parser.l();
			resolveTask.c = this;
			resolveTask.d = parser.f;
			// Clearing the flag keeps the following field from registering a task as well.
			parser.j = 0;
		} else {
			// Without a target object, values are collected in fieldValues under a.a.
			if (object == null) {
				fieldValues.put(a.a, value);
			} else {
				if (value == null) {
					Class<?> fieldClass = a.g;
					// A null for a byte, short, float or double primitive field is skipped,
					// leaving the field as it is. Other nulls still reach g.
					if (fieldClass == Byte.TYPE || fieldClass == Short.TYPE || fieldClass == Float.TYPE
							|| fieldClass == Double.TYPE) {
						return;
					}
				}

				g(object, value);
			}
		}
	}

}
