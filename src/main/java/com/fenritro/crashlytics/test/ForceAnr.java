/*
 * Posts a task to the main looper that sleeps durationMillis, blocking the UI thread so the app
 * stops responding.
 */
package com.fenritro.crashlytics.test;

import android.os.Handler;
import android.os.Looper;

public class ForceAnr {
    public void trigger(long durationMillis) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Thread.sleep(durationMillis);
            } catch (InterruptedException e) {

            }
        });
    }
}
