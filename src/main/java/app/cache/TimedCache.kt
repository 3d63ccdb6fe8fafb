/*
 * Stores strings in a ByteSizeLruCache together with their put time and a lifetime in
 * milliseconds, and checks expiry only when an entry is read.
 */
package app.cache

/**
 * [androidx.collection.LruCache] 缓存封装 支持指定有效时间
 */
object TimedCache {
    fun get2(key: String): String? {
        val value = cache.get(key)
        return when {
            value == null -> null
            value.third == -1L -> value.first // -1表示一直有效
            else -> {
                // An entry expires only when elapsed time exceeds its lifetime. For example, an
                // entry put at 1000 with lifetime 500 is still returned at 1500 and removed at
                // 1501.
                if (System.currentTimeMillis() - value.second > value.third) {
                    // 缓存过期
                    cache.remove(key)
                    null
                } else {
                    value.first
                }
            }
        }
    }

    fun put2(key: String, value: String, lifeTime: Long) {
        cache.put(key, Triple(value, System.currentTimeMillis(), lifeTime))
    }

    fun clear() {
        cache.evictAll()
    }

    val cache by lazy {
        // The capacity is one eighth of the heap currently allocated, in bytes, fixed when the
        // cache is first used.
        ByteSizeLruCache(Runtime.getRuntime().totalMemory().toInt() / 8)
    }
}
