package com.pelnora.tb_tester;

import android.app.Application;

import com.pelnora.tb_tester.utils.JsonHelper;
import com.pelnora.tb_tester.utils.Prefutils;

public class ICMRApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs once per process before any activity, so preferences, hospital data and analytics
        // are ready when the screens use them.
        Prefutils.getInstance().initialise(this);
        JsonHelper.getInstance().loadHospitals(this);
        JsonHelper.getInstance().loadTbData(this);
        JsonHelper.getInstance().loadExtraQuestions(this);

        FirebaseAnalyticsManager.getInstance().initialize(this);
    }

}
