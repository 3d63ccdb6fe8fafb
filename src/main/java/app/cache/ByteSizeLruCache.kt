/*
 * Limits the cache by the UTF-8 byte length of each value's text; keys and the two Long fields are
 * not counted.
 */
package app.cache

import androidx.collection.LruCache

class ByteSizeLruCache(size: Int):
    LruCache<String, Triple<String, Long, Long>>(size) {

    /** 计算缓存对象大小 以字节为单位 */
    override fun sizeOf(key: String, value: Triple<String, Long, Long>): Int {
        return value.first.toByteArray().size
    }
}
