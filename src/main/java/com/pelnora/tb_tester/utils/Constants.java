/*
 * Holds the language codes and the SharedPreferences keys that Prefutils uses to store the chosen
 * language and the cached JSON for questions, extra questions, hospitals and results.
 */
package com.pelnora.tb_tester.utils;

/**
 * Constants used in the complete app.
 */
public class Constants {

    public static final String HINDI = "hi";
    public static final String ENGLISH = "en";

    /**
     * Key for the chosen language code; Prefutils reads it back as HINDI when unset.
     */
    public static final String LANGUAGE_KEY = "language";

    public static final String PRIMARY_QUESTIONS_EN = "primaryQuestionsEN";
    public static final String PRIMARY_QUESTIONS_HI = "primaryQuestionsHI";

    public static final String EXTRA_QUESTIONS_EN = "extraQuestions";
    public static final String EXTRA_QUESTIONS_HI = "extraQuestionsHI";

    public static final String HOSPITALS_EN = "hospitals_EN";
    public static final String HOSPITALS_HI = "hospitals_HI";

    public static final String RESULTS = "results";
}
