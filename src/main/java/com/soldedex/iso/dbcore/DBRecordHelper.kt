package com.soldedex.iso.dbcore

import android.content.Context
import androidx.room.Room

/**
 * Holds the record database ([DBRecord]): accounts, transfer history, DApp records, quotations, caches.
 * Opened once by [init] at the start; reached as `getInstance()`, `instance` and `Companion.getInstance()`.
 */
class DBRecordHelper private constructor() {

    companion object {
        private const val DB_NAME = "db_record"

        @JvmField
        val instance = DBRecordHelper()

        @JvmStatic
        fun getInstance(): DBRecordHelper = instance
    }

    @get:JvmName("db")
    lateinit var db: DBRecord
        private set

    fun init(context: Context) {
        if (!::db.isInitialized) {
            db = Room.databaseBuilder(context.applicationContext, DBRecord::class.java, DB_NAME)
                .allowMainThreadQueries()
                .build()
        }
    }

    fun getDb(): DBRecord = db
}
