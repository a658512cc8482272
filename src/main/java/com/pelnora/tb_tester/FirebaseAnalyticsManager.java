/*
 * Wraps Firebase Analytics in one eagerly created instance that logs questionnaire answers as two
 * named events. initialize must run first with a Context. Until then firebaseAnalytics is null,
 * and either log method throws a NullPointerException.
 */
package com.pelnora.tb_tester;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsManager {

    private static final FirebaseAnalyticsManager instance = new FirebaseAnalyticsManager();
    private FirebaseAnalytics firebaseAnalytics;

    public static FirebaseAnalyticsManager getInstance() {
        return instance;
    }

    private FirebaseAnalyticsManager() {

    }

    public void initialize(Context context) {

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void logPrimaryAnswers(String answers, String result, String hospitalName) {

        // The bundle keys become the event's parameter names, so renaming one changes what is
        // recorded under "primary_answers".
        Bundle bundle = new Bundle();
        bundle.putString("answers", answers);
        bundle.putString("result", result);
        bundle.putString("hospital_name", hospitalName);

        firebaseAnalytics.logEvent("primary_answers", bundle);
    }

    public void logExtraAnswers(String answers4, String answers5) {

        Bundle bundle = new Bundle();
        bundle.putString("answers4", answers4);
        bundle.putString("answers5", answers5);

        firebaseAnalytics.logEvent("extra_answers", bundle);
    }
}
