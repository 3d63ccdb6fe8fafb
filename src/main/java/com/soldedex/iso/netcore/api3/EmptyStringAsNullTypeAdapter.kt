/*
 * Gson deserializer that returns null for an empty JSON string whenever the target type is not
 * String, and hands every other element back to the deserialization context. rawClass reduces a
 * reflective Type to its erased class so the String check also works for generic, array and
 * wildcard types. BaseRes.data uses it through @JsonAdapter.
 */
package com.soldedex.iso.netcore.api3

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Objects

/**
 * 去掉空字符串的解析异常，避免不规范字段，因为字段为空，而导致解析约定出现异常
 */
class EmptyStringAsNullTypeAdapter<T> private constructor() : JsonDeserializer<T> {

    /**
     * Examples: List<String> gives List, a generic String[] gives String[] via a zero-length
     * array, a type variable gives Object, and ? extends Number gives Number from its first upper
     * bound.
     */
    fun rawClass(type: Type): Class<*> {
        Objects.requireNonNull(type, "type == null")
        return when (type) {
            is Class<*> -> type
            is ParameterizedType -> {
                val rawType = type.rawType
                require(rawType is Class<*>)
                rawType
            }
            is GenericArrayType -> {
                val componentType = type.genericComponentType
                val clazz = rawClass(componentType)
                java.lang.reflect.Array.newInstance(clazz, 0).javaClass
            }
            is TypeVariable<*> -> Any::class.java
            is WildcardType -> rawClass(type.upperBounds[0])
            else -> throw IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type ${type.javaClass.name}")
        }
    }

    @Keep
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): T? {
        // 目标类型为String时不做处理
        if (jsonElement !is JsonPrimitive || rawClass(type) == String::class.java) {
            // String targets pass through untouched, so "" stays "" for String fields.
            return context.deserialize(jsonElement, type)
        }
        val primitive = jsonElement.asJsonPrimitive
        // "" aimed at an Int or object field becomes null instead of a parse failure; " " or "0"
        // still goes to Gson.
        return if (primitive.isString && primitive.asString.isEmpty()) null else context.deserialize(
            jsonElement,
            type
        )
    }
}
