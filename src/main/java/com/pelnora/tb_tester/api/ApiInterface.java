/*
 * Declares the Retrofit GET endpoints for questions, hospitals and extra questions, each keyed by
 * a language path segment, plus one for the results table. Every call returns the raw response
 * body, which the caller parses.
 */
package com.pelnora.tb_tester.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Interface for making api calls.
 */
public interface ApiInterface {

    @GET("questions/{language}/")
    Call<ResponseBody> getPrimaryQuestions(@Path("language")String language);

    @GET("hospitals/{language}/")
    Call<ResponseBody> getHospitals(@Path("language")String language);

    @GET("extra/questions/{language}/")
    Call<ResponseBody> getExtraQuestions(@Path("language")String language);

    @GET("results/")
    Call<ResponseBody> getResults();
}
