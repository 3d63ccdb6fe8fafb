/*
 * Stores key-value strings in a Room table with a unique index on key, and keeps each value
 * Base64-encoded. put encodes the value, then updates the existing row for that key or inserts a
 * new one. The read paths fetch the row by key and decode it. The typed variants then parse the
 * result as JSON with the shared Gson instance, and delete the row and return null when parsing
 * throws.
 */
package com.soldedex.iso.dbcore.table.record

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.soldedex.iso.dbcore.DBRecordHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util.AppUtils
import app.util.Base64Codec
import java.lang.reflect.Type

@Keep
@Entity(
    tableName = "tb_app_cache",
    indices = [Index(value = ["key"], unique = true)]
)
data class AppCacheTable(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo
    var key: String,
    @ColumnInfo
    var value: String
) {
    // 编码后保存，值未变则不更新
    fun put() {
        // This overwrites value with its encoded form, so after put the instance holds the encoded
        // string, which decodeValue reverses.
        value = String(Base64Codec.encode(value.toByteArray()))
        val model = DBRecordHelper.getInstance().db.appCacheDao().getValue(key)
        if (model != null) {
            // Both sides are encoded, so an unchanged value causes no write.
            if (value != model.value) {
                model.value = value
                DBRecordHelper.getInstance().db.appCacheDao().update(model)
            }
        } else {
            // Because id is still 0 here, Room generates the id on insert.
            DBRecordHelper.getInstance().db.appCacheDao().insert(this)
        }
    }

    fun <T> getFormat(typeOfT: Type): T? {
        return try {
            AppUtils.gson.fromJson(Base64Codec.decodeToString(value), typeOfT)
        } catch (e: Exception) {
            e.printStackTrace()
            // 解析失败时删除该缓存
            GlobalScope.launch(Dispatchers.IO) {
                // An id of 0 means this instance carries no stored row id, so nothing is deleted.
                if (id > 0) {
                    DBRecordHelper.getInstance().db.appCacheDao().delete(this@AppCacheTable)
                }
            }
            null
        }
    }

    val decodeValue: String
        get() = Base64Codec.decodeToString(value)

    companion object {
        fun get(key: String): String {
            val cache = DBRecordHelper.getInstance().db.appCacheDao().getValue(key)
                ?: AppCacheTable(key = "", value = "")
            return Base64Codec.decodeToString(cache.value)
        }

        fun <T> getFormat(key: String, typeOfT: Type): T? {
            val cache = DBRecordHelper.getInstance().db.appCacheDao().getValue(key)
            return try {
                AppUtils.gson.fromJson(Base64Codec.decodeToString(cache?.value), typeOfT)
            } catch (e: Exception) {
                e.printStackTrace()
                // Unlike the instance method, this delete runs synchronously on the calling
                // thread.
                if (cache != null && cache.id > 0) {
                    DBRecordHelper.getInstance().db.appCacheDao().delete(cache)
                }
                null
            }
        }

        fun <T> getFormat(key: String, clazz: Class<T>): T? {
            val cache = DBRecordHelper.getInstance().db.appCacheDao().getValue(key)
            return try {
                AppUtils.gson.fromJson(Base64Codec.decodeToString(cache?.value), clazz)
            } catch (e: Exception) {
                e.printStackTrace()
                if (cache != null && cache.id > 0) {
                    DBRecordHelper.getInstance().db.appCacheDao().delete(cache)
                }
                null
            }
        }
    }
}
