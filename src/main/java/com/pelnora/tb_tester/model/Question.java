/*
 * A question with its id, text and answer options, built through setters after parsing and passed
 * to QuestionFragment through a Parcel. The answers list order matters, because MainActivity
 * indexes it with the stored choice positions.
 */
package com.pelnora.tb_tester.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A question with its answer options. Parcelable, so that QuestionFragment can take it as an
 * argument.
 */
public class Question implements Parcelable {

    private int id;
    private String text;
    private List<Answer> answers;

    /**
     * No-argument constructor, so the parsed data can be filled in through the setters.
     */
    public Question() {
    }

    /**
     * The reads mirror writeToParcel: id, then text, then the answers as a typed list rebuilt with
     * Answer.CREATOR. The id is carried along even though only a setter exposes it.
     */
    private Question(Parcel in) {
        id = in.readInt();
        text = in.readString();
        answers = in.createTypedArrayList(Answer.CREATOR);
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(text);
        // writeTypedList pairs with createTypedArrayList in the parcel constructor; each Answer
        // writes itself through its own writeToParcel.
        dest.writeTypedList(answers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
