/*
 * Holds one answer option as a code and a text, and moves between components through a Parcel.
 * Both fields are written and then read back in the same order.
 */
package com.pelnora.tb_tester.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer option of a question. The code is what the answers key is built from; the text is
 * what the user sees.
 */
public class Answer implements Parcelable {

    private String code;
    private String text;

    public Answer(String code, String text) {
        this.code = code;
        this.text = text;
    }

    /**
     * The read order must match writeToParcel, code then text; swapping either side would swap the
     * two values.
     */
    private Answer(Parcel in) {
        code = in.readString();
        text = in.readString();
    }

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<Answer> CREATOR = new Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel in) {
            return new Answer(in);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };
}
