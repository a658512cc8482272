/*
 * Stand-in for Firebase Analytics, which is not served here. It is not Firebase: it only writes
 * each event and its parameters to logcat under the tag "FirebaseAnalytics", so that a run can
 * read what the app logged.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    /** Logs e.g. "extra_answers answers4=[0, 2] answers5=[4]", parameters in name order. */
    public void logEvent(String name, Bundle params) {
        // Names and parameters go unchecked here, unlike Firebase, which drops events with invalid
        // or reserved names.
        StringBuilder line = new StringBuilder(name);
        if (params != null) {
            for (String key : new TreeSet<>(params.keySet())) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, line.toString());
    }
}
