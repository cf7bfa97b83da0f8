/*
 * Writes a message to Logcat at error level under the tag LogUtil.
 */
package com.solrivia.mobile.legacy;

import android.util.Log;

public class LogUtil {
    public static void error(String message) {
        Log.e("LogUtil", message);
    }
}
