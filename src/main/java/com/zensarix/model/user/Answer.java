/*
 * Parcelable pair of an answer id and answer text for a profile question. The Parcel constructor
 * reads id and then answer, the same order writeToParcel writes them. Either string may be null,
 * since readString and writeString carry null through the parcel.
 */
package com.zensarix.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One possible (or selected) answer to an organization profile question.
 */
public class Answer implements Parcelable {

    public String id;
    public String answer;

    public Answer() {
    }

    protected Answer(Parcel in) {
        id = in.readString();
        answer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(answer);
    }

    @Override
    public int describeContents() {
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
