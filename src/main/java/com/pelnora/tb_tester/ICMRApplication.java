/*
 * Runs once per process, before any activity. It sets up preferences, loads the hospital, test and
 * extra-question data through JsonHelper, and starts analytics. It then fires background requests
 * whose answers are written through Prefutils, which is initialised first for that reason.
 * Refreshed data does not touch what was just loaded.
 */
package com.pelnora.tb_tester;

import android.app.Application;
import android.util.Log;

import com.pelnora.tb_tester.api.ApiInterface;
import com.pelnora.tb_tester.utils.Constants;
import com.pelnora.tb_tester.utils.JsonHelper;
import com.pelnora.tb_tester.utils.Prefutils;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ICMRApplication extends Application{

    private static final String TAG = "DataRefresh";

    @Override
    public void onCreate() {
        super.onCreate();

        Prefutils.getInstance().initialise(this);
        JsonHelper.getInstance().loadHospitals(this);
        JsonHelper.getInstance().loadTbData(this);
        JsonHelper.getInstance().loadExtraQuestions(this);

        FirebaseAnalyticsManager.getInstance().initialize(this);

        refreshData();
    }

    /**
     * Asks the server for the data of both languages in the background. What it sends is saved
     * and used from the next load on, in place of the bundled assets.
     */
    private void refreshData() {
        // The builder adds no converter, so each request yields a raw ResponseBody that save reads
        // as text.
        ApiInterface api = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .build()
                .create(ApiInterface.class);
        Prefutils prefutils = Prefutils.getInstance();
        // The seven requests run independently, and each fills one language's copy of one data
        // set. A failure in one leaves the others unaffected.
        save(api.getPrimaryQuestions(Constants.ENGLISH), prefutils::savePrimaryQuestionsEN);
        save(api.getPrimaryQuestions(Constants.HINDI), prefutils::savePrimaryQuestionsHI);
        save(api.getHospitals(Constants.ENGLISH), prefutils::saveHospitalsDataEN);
        save(api.getHospitals(Constants.HINDI), prefutils::saveHospitalsDataHI);
        save(api.getExtraQuestions(Constants.ENGLISH), prefutils::saveExtraQuestionsEN);
        save(api.getExtraQuestions(Constants.HINDI), prefutils::saveExtraQuestionsHI);
        save(api.getResults(), prefutils::saveResults);
    }

    /**
     * This one-method callback lets each request name its own Prefutils save method by reference.
     */
    private interface Saver {
        void save(String json);
    }

    /**
     * Saves the body of a successful answer. A failed call or an error status keeps what is stored.
     */
    private static void save(Call<ResponseBody> call, final Saver saver) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Error statuses go through onFailure so they are logged the same way. For
                // example, a 404 logs "HTTP 404".
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                try {
                    // string() reads the whole body and can throw IOException partway through. In
                    // that case nothing is saved.
                    saver.save(response.body().string());
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.w(TAG, "Kept the stored data for " + call.request().url() + ": " + t);
            }
        });
    }

}
