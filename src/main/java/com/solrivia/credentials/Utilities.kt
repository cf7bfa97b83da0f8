/*
 * Stores string pairs in one app-private SharedPreferences file, so values survive restarts and
 * all callers share them.
 */
package com.solrivia.credentials

import android.content.Context

object Utilities {
    private fun preferences(context: Context) =
        context.getSharedPreferences("solriviaLocalData", Context.MODE_PRIVATE)

    fun readStringLocalData(context: Context, key: String): String? =
        preferences(context).getString(key, null)

    fun saveStringLocalData(context: Context, key: String, value: String) =
        preferences(context).edit().putString(key, value).apply()
}
