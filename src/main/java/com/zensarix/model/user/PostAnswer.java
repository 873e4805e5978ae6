/*
 * Parcelable answer posted for one question, pairing an int question id with a string that holds
 * either an answer id or free text. writeToParcel writes qid before answer, and the Parcel
 * constructor reads them back in that order. The no-argument constructor leaves qid at 0 and
 * answer null until the setters run.
 */
package com.zensarix.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer posted for one question: the question id and either the chosen answer id (list
 * questions) or the typed text (text questions).
 */
public class PostAnswer implements Parcelable {

    private int qid;
    private String answer;

    public PostAnswer() {
    }

    protected PostAnswer(Parcel in) {
        qid = in.readInt();
        answer = in.readString();
    }

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(qid);
        dest.writeString(answer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PostAnswer> CREATOR = new Creator<PostAnswer>() {
        @Override
        public PostAnswer createFromParcel(Parcel in) {
            return new PostAnswer(in);
        }

        @Override
        public PostAnswer[] newArray(int size) {
            return new PostAnswer[size];
        }
    };
}
