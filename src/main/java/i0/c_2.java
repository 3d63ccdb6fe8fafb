/*
 * Enum deserializer. The constructor hashes each constant name with 64-bit FNV-1a, sorts the
 * hashes into d, and fills b so that b[i] is the constant whose hash is d[i]. Method a reads the
 * current token: a number picks a constant by ordinal, a string is hashed the same way and
 * binary-searched in d, and token 8 yields null. Any other token is an error.
 */
package i0;

import java.lang.reflect.Type;
import java.util.Arrays;

public final class c_2 implements j0.f_2 {
	public final Class<?> a;
	public final Enum[] c;

	public long[] d;
	public final Enum[] b;

	public c_2(Class<?> enumType) {
		this.a = enumType;
		this.c = (Enum[]) enumType.getEnumConstants();

		long[] originalHashes = new long[c.length];
		d = new long[c.length];

		for (int i = 0; i < c.length; ++i) {
			String name = c[i].name();

			// 64-bit FNV-1a hash of the constant name
			long hash = -3750763034362895579L;
			for (int j = 0; j < name.length(); ++j) {
				hash = (hash ^ name.charAt(j)) * 1099511628211L;
			}

			originalHashes[i] = hash;
			d[i] = hash;
		}
		// Sorting breaks the pairing between hashes and c, so the nested loop rebuilds it. If two
		// names share a hash, both slots get the first matching constant.
		Arrays.sort(d);
		b = new Enum[c.length];

		for (int i = 0; i < d.length; ++i) {
			for (int j = 0; j < originalHashes.length; ++j) {
				if (d[i] == originalHashes[j]) {
					b[i] = c[j];
					break;
				}
			}
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T a(b_2 parser, Type type, Object fieldName) {
		try {
			e_2 lexer = parser.e;

			int token = lexer.a;
			if (token == 2) {
				// a number: the constant's ordinal
				int intValue = lexer.i();

				lexer.r(16);

				// Ordinals outside 0 to c.length - 1, such as -1, fail instead of indexing c.
				if (intValue < 0 || intValue >= c.length) {
					throw new g0.d("parse enum " + a.getName() + " error, value : " + intValue);
				}

				return (T) c[intValue];
			} else if (token == 4) {
				// a string: the constant's name, looked up by its hash
				String name = lexer.Y();

				lexer.r(16);

				// An empty name, or a name whose hash is not in d, gives null rather than an
				// error.
				if (name.length() == 0) {
					return null;
				}

				long hash = -3750763034362895579L;
				for (int j = 0; j < name.length(); ++j) {
					hash = (hash ^ name.charAt(j)) * 1099511628211L;
				}
				int index = Arrays.binarySearch(d, hash);
				if (index < 0) {
					return null;
				}

				return (T) b[index];
			} else if (token == 8) {
				lexer.r(16);
				return null;
			} else {
				Object value = parser.v(null);
				throw new g0.d("parse enum " + a.getName() + " error, value : " + value);
			}
		} catch (g0.d e) {
			throw e;
		} catch (Exception e) {
			throw new g0.d(e.getMessage(), e);
		}
	}
}
