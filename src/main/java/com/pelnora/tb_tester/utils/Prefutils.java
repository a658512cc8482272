/*
 * Singleton wrapper around the app's default SharedPreferences, storing the chosen language and
 * the cached JSON strings that JsonHelper prefers over bundled assets. initialise must be called
 * with the Application before any other method, because every getter and setter uses
 * sharedPreferences directly. Each save uses apply(), so the value is readable at once in memory
 * while the disk write happens in the background.
 */
package com.pelnora.tb_tester.utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Helper class for storing and retrieving values from SharedPreferences.
 */
public class Prefutils {

    private static Prefutils instance = new Prefutils();

    /**
     * Null until initialise runs; any earlier call throws NullPointerException.
     */
    private SharedPreferences sharedPreferences;

    public static Prefutils getInstance() {
        return instance;
    }

    public void initialise(Application application){
        sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(application);
    }

    /**
     * Defaults to HINDI when no language was saved, so a fresh install loads the Hindi data.
     */
    public String getLanguage(){
        return sharedPreferences.getString(Constants.LANGUAGE_KEY,
                Constants.HINDI);
    }

    public void setLanguage(String language){
        sharedPreferences.edit().putString(Constants.LANGUAGE_KEY, language).apply();
    }

    public void savePrimaryQuestionsEN(String json){
        sharedPreferences.edit().putString(Constants.PRIMARY_QUESTIONS_EN, json).apply();
    }

    /**
     * Each cached-JSON getter returns null when nothing was saved. JsonHelper treats that null as
     * the signal to fall back to bundled assets.
     */
    public String getPrimaryQuestionsEN(){
        return sharedPreferences.getString(Constants.PRIMARY_QUESTIONS_EN, null);
    }

    public void savePrimaryQuestionsHI(String json){
        sharedPreferences.edit().putString(Constants.PRIMARY_QUESTIONS_HI, json).apply();
    }

    public String getPrimaryQuestionsHI(){
        return sharedPreferences.getString(Constants.PRIMARY_QUESTIONS_HI, null);
    }

    public void saveExtraQuestionsEN(String json){
        sharedPreferences.edit().putString(Constants.EXTRA_QUESTIONS_EN, json).apply();
    }

    public String getExtraQuestionsEN(){
        return sharedPreferences.getString(Constants.EXTRA_QUESTIONS_EN, null);
    }

    public void saveExtraQuestionsHI(String json){
        sharedPreferences.edit().putString(Constants.EXTRA_QUESTIONS_HI, json).apply();
    }

    public String getExtraQuestionsHI(){
        return sharedPreferences.getString(Constants.EXTRA_QUESTIONS_HI, null);
    }

    public void saveHospitalsDataEN(String json){
        sharedPreferences.edit().putString(Constants.HOSPITALS_EN, json).apply();
    }

    public String getHospitalsEN(){
        return sharedPreferences.getString(Constants.HOSPITALS_EN, null);
    }

    public void saveHospitalsDataHI(String json){
        sharedPreferences.edit().putString(Constants.HOSPITALS_HI, json).apply();
    }

    public String getHospitalsHI(){
        return sharedPreferences.getString(Constants.HOSPITALS_HI, null);
    }

    public void saveResults(String json){
        sharedPreferences.edit().putString(Constants.RESULTS, json).apply();
    }

    /**
     * Results are stored under one key and used for both languages.
     */
    public String getResults(){
        return sharedPreferences.getString(Constants.RESULTS, null);
    }
}
