/*
 * Runs the screening flow on one screen. It loads the current language's questions and shows them
 * one at a time in a QuestionFragment, which reports each choice back through onAnswerSelected.
 * After the last question it builds an answers key, looks up a status, and shows that status with
 * two extra multi-choice questions. A hospital is then shown from the last known location or, when
 * that fails, from the city returned by CitySelectorActivity into onActivityResult. The choice
 * array, the current index, and the key and status that showHospital logs are fields shared across
 * these steps. Switching language restarts the questionnaire and drops all choices.
 */
package com.pelnora.tb_tester;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnora.tb_tester.adapter.AnswersAdapter;
import com.pelnora.tb_tester.fragment.QuestionFragment;
import com.pelnora.tb_tester.model.Hospital;
import com.pelnora.tb_tester.model.Question;
import com.pelnora.tb_tester.utils.Constants;
import com.pelnora.tb_tester.utils.JsonHelper;
import com.pelnora.tb_tester.utils.LocationHelper;
import com.pelnora.tb_tester.utils.Prefutils;

import java.util.Arrays;
import java.util.List;

/**
 * Launcher: asks the questions one by one, shows the result with a suggested hospital, then the
 * extra questions 4 and 5. Also switches the language and opens the hospital list.
 */
public class MainActivity extends AppCompatActivity implements
        QuestionFragment.OnAnswerSelectedListener, AnswersAdapter.AnswerClickListener {

    private static final int LOCATION_REQUEST = 102;

    @BindView(R.id.language_button)
    Button languageButton;
    @BindView(R.id.hospitals_button)
    Button hospitalsButton;
    @BindView(R.id.questionnaire_layout)
    View questionnaireLayout;
    @BindView(R.id.next_button)
    Button nextButton;
    @BindView(R.id.result_layout)
    View resultLayout;
    @BindView(R.id.result_tv)
    TextView resultTV;
    @BindView(R.id.hospital_name_tv)
    TextView hospitalNameTV;
    @BindView(R.id.hospital_address_tv)
    TextView hospitalAddressTV;
    @BindView(R.id.question4_tv)
    TextView question4TV;
    @BindView(R.id.question4_rv)
    RecyclerView question4RV;
    @BindView(R.id.question5_tv)
    TextView question5TV;
    @BindView(R.id.question5_rv)
    RecyclerView question5RV;
    @BindView(R.id.submit_button)
    Button submitButton;

    /**
     * Replaced on every startQuestionnaire, so its size always matches selectedAnswers.
     */
    private List<Question> questions;
    /**
     * The chosen answer's position for each question, -1 while none is chosen.
     */
    private int[] selectedAnswers;
    /**
     * Index into both questions and selectedAnswers; it reaches questions.size() only at the
     * moment showResult is called.
     */
    private int currentQuestion;
    /**
     * Set by showResult and read by showHospital, which may run only later, after the city picker
     * returns, so both values must outlive showResult.
     */
    private String answersKey;
    private int result;
    /**
     * Created anew on each showResult and read by Submit; each adapter keeps the extra question's
     * choices itself.
     */
    private AnswersAdapter question4Adapter;
    private AnswersAdapter question5Adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because binding looks up required views in the inflated
        // layout and throws if one is missing.
        ButterKnife.bind(this);

        // Asked up front, so that a location can be known by the time the result is shown.
        if (!hasLocationPermission())
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);

        // Flips the stored language, reloads the hospitals and extra questions in it, and then
        // restarts; startQuestionnaire reloads the main questions through loadJson, so any answers
        // given so far are lost.
        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Prefutils.getInstance().setLanguage(isEnglish() ? Constants.HINDI : Constants.ENGLISH);
                JsonHelper.getInstance().loadHospitals(MainActivity.this);
                JsonHelper.getInstance().loadExtraQuestions(MainActivity.this);
                startQuestionnaire();
            }
        });

        hospitalsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, HospitalsActivity.class));
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value -1 comes from startQuestionnaire's fill, so Next stays blocked until
                // the fragment has reported a choice.
                if (selectedAnswers[currentQuestion] == -1) {
                    Toast.makeText(MainActivity.this, R.string.choose_answer, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Increment first, then compare: with three questions, Next on index 2 makes the
                // index 3, which equals the size, so the result is shown instead of a question.
                currentQuestion++;
                if (currentQuestion < questions.size())
                    showQuestion();
                else
                    showResult();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs whatever the two adapters hold as chosen when the button is pressed;
                // nothing here checks that a choice was made.
                FirebaseAnalyticsManager.getInstance().logExtraAnswers(
                        question4Adapter.getAnswer(), question5Adapter.getAnswer());
                Toast.makeText(MainActivity.this, R.string.thank_you, Toast.LENGTH_SHORT).show();
            }
        });

        startQuestionnaire();
    }

    private boolean isEnglish() {
        return Prefutils.getInstance().getLanguage().equals(Constants.ENGLISH);
    }

    /**
     * Loads the questions in the current language and shows the first one.
     */
    private void startQuestionnaire() {
        // The button offers the other language.
        languageButton.setText(isEnglish() ? R.string.hindi : R.string.english);
        // Reloading here picks up the language just stored by the language button, which is why
        // the toggle calls this method.
        JsonHelper.getInstance().loadJson(this);
        questions = JsonHelper.getInstance().getQuestionsList();
        selectedAnswers = new int[questions.size()];
        // -1 marks "no answer yet"; the Next guard depends on this value.
        Arrays.fill(selectedAnswers, -1);
        currentQuestion = 0;
        resultLayout.setVisibility(View.GONE);
        questionnaireLayout.setVisibility(View.VISIBLE);
        showQuestion();
    }

    private void showQuestion() {
        Bundle arguments = new Bundle();
        // The question travels as a Parcelable argument, so the fragment receives a copy made
        // through Question's parcel methods.
        arguments.putParcelable(QuestionFragment.QUESTION_KEY, questions.get(currentQuestion));
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(arguments);
        // replace rather than add keeps exactly one question fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.question_container, fragment)
                .commit();
    }

    @Override
    public void onAnswerSelected(int value) {
        // The value is the position of the chosen answer, and showResult uses it directly as an
        // index into that question's answer list.
        selectedAnswers[currentQuestion] = value;
    }

    /**
     * The chosen answers' codes, joined in question order, are the key of the results table.
     */
    private void showResult() {
        StringBuilder key = new StringBuilder();
        // Example: chosen answers with codes "1", "1" and "0" give the key "110", and getTbStatus
        // then looks that key up.
        for (int i = 0; i < questions.size(); i++)
            key.append(questions.get(i).getAnswers().get(selectedAnswers[i]).getCode());
        answersKey = key.toString();
        result = JsonHelper.getInstance().getTbStatus(answersKey);
        // The status picks an entry from the results string array of the current language, so the
        // array order must follow the status numbers.
        resultTV.setText(getResources().getStringArray(
                isEnglish() ? R.array.results_english : R.array.results_hindi)[result]);
        questionnaireLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        // Built on every result, so a repeat run replaces the earlier adapters and their choices.
        question4Adapter = showExtraQuestion(JsonHelper.getInstance().getQuestion4(), question4TV, question4RV);
        question5Adapter = showExtraQuestion(JsonHelper.getInstance().getQuestion5(), question5TV, question5RV);

        Location location = getLastKnownLocation();
        // The nearest-hospital lookup runs only when some provider has a cached fix; a null from
        // either step falls through to the city picker.
        Hospital hospital = location == null ? null : LocationHelper.getNearestHospital(location);
        // Without a location, or with no hospital in range, the user picks a city and gets its
        // default hospital.
        if (hospital == null)
            startActivityForResult(new Intent(this, CitySelectorActivity.class), CitySelectorActivity.CITY_PICKER);
        else
            showHospital(hospital);
    }

    /**
     * Sets the question text, attaches a fresh adapter with a vertical list, and returns the
     * adapter so that Submit can read its choices later.
     */
    private AnswersAdapter showExtraQuestion(Question question, TextView questionTV, RecyclerView answersRV) {
        questionTV.setText(question.getText());
        // Several answers may be chosen; the one at position 4 excludes the others.
        AnswersAdapter adapter = new AnswersAdapter(this, question.getAnswers(), this, true);
        answersRV.setLayoutManager(new LinearLayoutManager(this));
        answersRV.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void onAnswerClick(int position) {
        // The extra questions' adapters keep their own choices until Submit.
    }

    /**
     * Checks only the coarse permission; getLastKnownLocation relies on this same check before it
     * touches LocationManager.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the first cached fix among the enabled providers, in the order LocationManager lists
     * them, and never asks for a new fix. It returns null when permission is missing, no provider
     * is enabled, or none has a cached fix.
     */
    private Location getLastKnownLocation() {
        if (!hasLocationPermission())
            return null;
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null)
                return location;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the picker, passes null to
        // showHospital, which clears the hospital fields but still logs the answers.
        if (requestCode == CitySelectorActivity.CITY_PICKER)
            showHospital(resultCode == RESULT_OK ?
                    LocationHelper.getDefaultHospital(data.getStringExtra(CitySelectorActivity.CITY_KEY)) : null);
    }

    /**
     * Runs once per result, either directly from showResult or after the picker returns. A null
     * hospital leaves both text views empty and logs a null name.
     */
    private void showHospital(Hospital hospital) {
        String name = hospital == null ? null : hospital.getHospitalName();
        hospitalNameTV.setText(name);
        hospitalAddressTV.setText(hospital == null ? null : hospital.getHospitalAddress());
        FirebaseAnalyticsManager.getInstance().logPrimaryAnswers(answersKey, String.valueOf(result), name);
    }
}
