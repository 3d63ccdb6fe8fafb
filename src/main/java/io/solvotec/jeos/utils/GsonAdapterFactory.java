package io.solvotec.jeos.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.solvotec.jeos.Name;
import io.solvotec.jeos.exception.NameConversionException;
import io.solvotec.jeos.raw.core.Asset;

import java.io.IOException;

/**
 * Writes and reads {@link Name} and {@link Asset} as their text ("eosio.token", "1.0000 EOS"), as
 * the node's JSON has them.
 */
public class GsonAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        if (raw == Name.class) {
            return (TypeAdapter<T>) new TextAdapter<Name>() {
                @Override
                Name parse(String text) throws IOException {
                    try {
                        return new Name(text);
                    } catch (NameConversionException e) {
                        throw new IOException(e.getMessage(), e);
                    }
                }
            };
        }
        if (raw == Asset.class) {
            return (TypeAdapter<T>) new TextAdapter<Asset>() {
                @Override
                Asset parse(String text) {
                    return new Asset(text);
                }
            };
        }
        return null;
    }

    private abstract static class TextAdapter<V> extends TypeAdapter<V> {
        abstract V parse(String text) throws IOException;

        @Override
        public void write(JsonWriter out, V value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.toString());
            }
        }

        @Override
        public V read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return parse(in.nextString());
        }
    }
}
