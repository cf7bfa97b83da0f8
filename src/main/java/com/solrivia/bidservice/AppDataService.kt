/*
 * Reads the running app's package name and version name from the package manager into an AppData.
 */
package com.solrivia.bidservice

import android.content.Context
import javax.inject.Inject

class AppDataService @Inject constructor(private val context: Context) {
    class AppData(val bundle: String, val version: String)

    fun getAppData() = AppData(
        context.packageName,
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
    )
}
