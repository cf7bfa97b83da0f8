/*
 * Returns one persistent random UUID per install: the first call creates and saves it, and later
 * calls read it back.
 */
package com.solrivia.mobile

import android.content.Context
import com.solrivia.credentials.Utilities
import java.util.UUID

object UserIdProvider {
    private const val USER_ID = "userId"

    fun getUserId(context: Context): String = Utilities.readStringLocalData(context, USER_ID)
        ?: UUID.randomUUID().toString().also { Utilities.saveStringLocalData(context, USER_ID, it) }
}
