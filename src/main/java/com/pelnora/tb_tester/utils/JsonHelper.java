/*
 * Singleton that holds the parsed primary questions, the hospital list, the TB lookup table and
 * the two extra questions. Each load method first takes the cached JSON string from Prefutils for
 * the current language. When nothing is cached, it reads a bundled asset file instead, then parses
 * the text into the fields that the getters return. Prefutils must be initialised before any load
 * call, and each getter returns null until its matching load has run. Parse errors are only
 * printed, so a field can end up holding partial or empty data.
 */
package com.pelnora.tb_tester.utils;

import android.content.Context;

import com.pelnora.tb_tester.model.Answer;
import com.pelnora.tb_tester.model.Hospital;
import com.pelnora.tb_tester.model.Question;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class to handle operations on raw json data in the questions and hospitals files.
 */
public class JsonHelper {

    /**
     * Lists are replaced on each load and handed out directly by the getters.
     */
    private List<Question> questionList;
    private List<Hospital> hospitalList;
    private static final JsonHelper instance = new JsonHelper();
    /**
     * Raw TB table JSON; it is parsed anew on every getTbStatus call.
     */
    private String tbDataJson;

    private Question question4;
    private Question question5;

    public static JsonHelper getInstance() {
        return instance;
    }

    private JsonHelper() {
    }

    /**
     * Chooses English data when the saved language is ENGLISH and Hindi for any other value,
     * including the HINDI default.
     */
    public void loadJson(Context context){
        String json = null;

        if(Prefutils.getInstance().getLanguage().equals(Constants.ENGLISH))
            json = Prefutils.getInstance().getPrimaryQuestionsEN();
        else
            json = Prefutils.getInstance().getPrimaryQuestionsHI();
        // A null cache means nothing was saved for this language, so the bundled asset for that
        // language is used.
        if(json == null)
            json = loadJsonFile(context, Prefutils.getInstance().getLanguage().equals(Constants.ENGLISH)?
                    "questions_english.json":"questions_hindi.json");
        questionList = getQuestionsListFromJson(json);
    }

    /**
     * Expects an object with a "questions" array. On a JSONException it returns the questions
     * parsed before the failure; an empty string from loadJsonFile gives an empty list.
     */
    private List<Question> getQuestionsListFromJson(String json){
        List<Question> questionList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray questionsArray = jsonObject.getJSONArray("questions");
            for(int i = 0; i < questionsArray.length(); i++){
                questionList.add(extractQuestion(questionsArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return questionList;
    }

    /**
     * The id is stored as a string and converted with Integer.valueOf. A non-numeric id throws
     * NumberFormatException, which this catch does not handle. A missing field returns a partly
     * filled Question without answers.
     */
    private Question extractQuestion(JSONObject questionObject){
        Question question = new Question();
        try {
            question.setId(Integer.valueOf(questionObject.getString("id")));
            question.setText(questionObject.getString("text"));
            List<Answer> answerList = new ArrayList<>();
            JSONArray answersArray = questionObject.getJSONArray("answers");
            int answersSize = answersArray.length();
            for(int j = 0; j < answersSize; j++){
                JSONObject answerObject = answersArray.getJSONObject(j);
                answerList.add(new Answer(answerObject.getString("code"),
                        answerObject.getString("text")));
            }
            question.setAnswers(answerList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return question;
    }

    public List<Question> getQuestionsList() {
        return questionList;
    }

    public void loadHospitals(Context context){
        String json = null;
        if(Prefutils.getInstance().getLanguage().equals(Constants.ENGLISH))
            json = Prefutils.getInstance().getHospitalsEN();
        else
            json = Prefutils.getInstance().getHospitalsHI();
        if(json == null)
            json = loadJsonFile(context, Prefutils.getInstance().getLanguage().equals(Constants.ENGLISH)?
                    "centers_data.json":"centers_data_hindi.json");
        setHospitalListFromJson(json);
    }

    /**
     * hospitalList is replaced before parsing, so after a failure it holds only the hospitals
     * parsed up to that point.
     */
    private void setHospitalListFromJson(String json){
        hospitalList = new ArrayList<>();
        try {
            JSONArray hospitalArray = new JSONArray(json);
            for(int i = 0; i < hospitalArray.length(); i++){
                ArrayList<String> contactList = new ArrayList<>();
                JSONObject hospitalObject = hospitalArray.getJSONObject(i);
                // "Contact Number" is optional; a hospital without it gets an empty contact list.
                JSONArray contactArray = hospitalObject.optJSONArray("Contact Number");
                if(contactArray != null) {
                    for (int j = 0; j < contactArray.length(); j++) {
                        String contact = contactArray.getString(j);
                        contactList.add(contact);
                    }
                }
                Hospital hospital = new Hospital(hospitalObject.getString("Name of Hospital"),
                        hospitalObject.getString("Address"),
                        hospitalObject.getDouble("Lat"),
                        hospitalObject.getDouble("lng"),
                        contactList,
                        hospitalObject.getString("Opening time"),false,
                        hospitalObject.getString("City"));

                // Only the presence of the "default" key counts; its value is never read, so even
                // false marks the hospital as default.
                if(hospitalObject.has("default")){
                    hospital.setDefault(true);
                }
                hospitalList.add(hospital);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<Hospital> getHospitalList() {
        return hospitalList;
    }

    /**
     * Cached results from Prefutils take precedence over the bundled tb_table.json, and the same
     * table is used for either language.
     */
    public void loadTbData(Context context){
        tbDataJson = Prefutils.getInstance().getResults();
        if(tbDataJson == null)
            tbDataJson = loadJsonFile(context, "tb_table.json");
    }

    /**
     * Looks up an integer by status key in the table, e.g. {"ABC": 2} gives 2 for "ABC". It
     * returns -1 when the key is missing, its value is not an int or the table cannot be parsed.
     */
    public int getTbStatus(String patientStatus){
        int result = -1;
        try {
            JSONObject json = new JSONObject(tbDataJson);
            result = json.getInt(patientStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void loadExtraQuestions(Context context){
        String json4 = null;
        String json5 = null;
        String extraJson = null;
        if(Prefutils.getInstance().getLanguage().equals(Constants.ENGLISH))
            extraJson = Prefutils.getInstance().getExtraQuestionsEN();
        else
            extraJson = Prefutils.getInstance().getExtraQuestionsHI();

        // Bundled assets hold question 4 and question 5 as separate single-question files. A
        // cached copy instead holds both inside one "questions" array.
        if(extraJson == null) {
            if (Prefutils.getInstance().getLanguage().equals(Constants.ENGLISH)) {
                json4 = loadJsonFile(context, "question4_english.json");
                json5 = loadJsonFile(context, "question5_english.json");
            } else {
                json4 = loadJsonFile(context, "question4_hindi.json");
                json5 = loadJsonFile(context, "question5_hindi.json");
            }
            setExtraQuestionsFromJson(json4, json5,null);
        }
        else{
            setExtraQuestionsFromJson(null,null, extraJson);
        }
    }

    private void setExtraQuestionsFromJson(String json4, String json5, String extraJson){
        if(extraJson == null) {
            try {
                question4 = extractQuestion(new JSONObject(json4));
                question5 = extractQuestion(new JSONObject(json5));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else{
            // The first cached question becomes question 4 and the second question 5. Fewer than
            // two entries throws IndexOutOfBoundsException.
            List<Question> extras = getQuestionsListFromJson(extraJson);
            question4 = extras.get(0);
            question5 = extras.get(1);
        }
    }

    /**
     * Reads the whole asset, sized by available(), and decodes it as UTF-8. It returns "" on an
     * IOException, and the parsers above then reject that as invalid JSON.
     */
    private String loadJsonFile(Context context, String fileName) {
        String json;
        try {
            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        }
        return json;
    }

    public Question getQuestion4() {
        return question4;
    }

    public Question getQuestion5() {
        return question5;
    }


}
