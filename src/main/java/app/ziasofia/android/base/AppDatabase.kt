/*
 * Caches page lists in SQLite, one row per language holding the whole list as a Gson JSON string,
 * written by savePages and read back by getPages.
 */
package app.ziasofia.android.base

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import model.PageDto

// The app's store: each language's pages, as PageDto JSON
class AppDatabase(context: Context) : SQLiteOpenHelper(context, "app.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE pages (language TEXT PRIMARY KEY, pages TEXT)")

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun savePages(language: String, pages: List<PageDto>) {
        // replace deletes any row that clashes on the language key before inserting, so a second
        // save for a language swaps out its earlier list.
        writableDatabase.replace("pages", null, ContentValues().apply { put("language", language); put("pages", Gson().toJson(pages)) })
    }

    fun getPages(language: String): List<PageDto> =
        readableDatabase.rawQuery("SELECT pages FROM pages WHERE language = ?", arrayOf(language)).use {
            if (it.moveToFirst()) Gson().fromJson(it.getString(0), Array<PageDto>::class.java).toList() else emptyList()
        }
}
