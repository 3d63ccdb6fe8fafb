/*
 * Wraps one shared Gson instance to parse JSON objects and arrays and to serialize objects.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;

import java.util.ArrayList;
import java.util.Iterator;

public final class GsonUtils {

    public static final Gson GSON = new Gson();

    /**
     * Returns null for null or empty input instead of passing it to Gson.
     */
    public static <T> T parse(String str, Class<T> cls) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return GSON.fromJson(str, cls);
    }

    /**
     * Only null input returns null; input that is not an array fails in getAsJsonArray, outside
     * the per-element try, so that exception reaches the caller.
     */
    public static <T> ArrayList<T> parseList(String str, Class<T> cls) {
        if (str == null) {
            return null;
        }
        ArrayList<T> arrayList = new ArrayList<>();
        Iterator<JsonElement> it = JsonParser.parseString(str).getAsJsonArray().iterator();
        while (it.hasNext()) {
            JsonElement element = it.next();
            // An element that fails to convert is logged and skipped, so the list can be shorter
            // than the array.
            try {
                Gson gson = GSON;
                Object parsed = element == null ? null : gson.fromJson(new JsonTreeReader(element), cls);
                // wrap maps a primitive class such as int.class to its box class, so cast accepts
                // the boxed value.
                arrayList.add((T) Primitives.wrap(cls).cast(parsed));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
