/*
 * A SQLite helper for driver.db whose message table holds pushed messages with a read flag that
 * starts at 0; MessageDao writes rows and counts the unread ones on the writable database.
 */
package com.torsavio.module.basecommon.db

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.torsavio.module.basecommon.entity.MessageEntity

class AppDatabase private constructor(private val context: Context) : SQLiteOpenHelper(context, "driver.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE message (msg_id TEXT PRIMARY KEY, title TEXT, content TEXT, is_read INTEGER NOT NULL DEFAULT 0)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun messageDao() = MessageDao(writableDatabase)

    companion object {
        private var instance: AppDatabase? = null

        // Reuses the instance while it belongs to the same application context and otherwise makes
        // a new one; synchronized so two threads get one helper.
        @Synchronized
        fun getInstance(context: Context): AppDatabase =
            instance?.takeIf { it.context == context.applicationContext }
                ?: AppDatabase(context.applicationContext).also { instance = it }
    }
}

class MessageDao(private val db: SQLiteDatabase) {
    fun insert(message: MessageEntity) {
        val values = ContentValues()
        values.put("msg_id", message.msgId)
        values.put("title", message.title)
        values.put("content", message.content)
        // On a duplicate msg_id the row is replaced, and since is_read is not set here it goes
        // back to its default of 0.
        db.insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun countUnread() = DatabaseUtils.queryNumEntries(db, "message", "is_read = ?", arrayOf("0")).toInt()
}
