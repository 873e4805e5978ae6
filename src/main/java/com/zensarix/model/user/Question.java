/*
 * Holds one profile question as read by Gson, with its answer options, the user's selected answers
 * and an optional validation regex, and passes between Android components as a Parcelable. The
 * query methods report required status, text or list kind, and whether input or the first selected
 * answer passes the regex. addPostAnswer builds the reply object on demand.
 */
package com.zensarix.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Question implements Parcelable {
    public final static String TYPE_TEXT = "TEXT";
    public final static String TYPE_LIST = "LIST";

    /**
     * Gson fills id from this JSON key; the other fields map by their own names.
     */
    @SerializedName("organization_profile_question_id")
    public int id;
    public int isrequired = 1;
    public String question;
    public String type;
    public String valueregex = "";
    public ArrayList<Answer> answers;
    public ArrayList<Answer> selectedanswers;

    private PostAnswer postAnswer;


    public Question() {
    }

    /**
     * Reads must mirror writeToParcel field for field and in the same order; a change on one side
     * needs the same change on the other. A null list written by writeList comes back here as an
     * empty list.
     */
    protected Question(Parcel in) {
        id = in.readInt();
        isrequired = in.readInt();
        question = in.readString();
        type = in.readString();
        valueregex = in.readString();
        answers = new ArrayList<>();
        in.readList(answers, Answer.class.getClassLoader());
        selectedanswers = new ArrayList<>();
        in.readList(selectedanswers, Answer.class.getClassLoader());
        postAnswer = in.readParcelable(PostAnswer.class.getClassLoader());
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

    public PostAnswer getPostAnswer() {
        return postAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getQuestionDisplayText() {
        // Question "Name?" shows as "Name?" for isrequired 0 and as "* Name?" for any other value.
        return isrequired == 0 ? question : "* " + question;
    }

    public boolean isRequired(){
        return isrequired == 1;
    }

    public boolean hasRegex(){ return !TextUtils.isEmpty(valueregex); }

    public boolean matchesRegex(String inputText){
        // String.matches needs the whole input to match: with "[0-9]+", "123" passes and "12a"
        // fails; an empty or null regex accepts anything.
        return TextUtils.isEmpty(valueregex) || inputText.matches(valueregex);
    }

    public boolean isSelectedAnswersEmpty(){
        return selectedanswers == null || selectedanswers.isEmpty() || TextUtils.isEmpty(selectedanswers.get(0).answer);
    }

    /**
     * Reads the first selected answer, so selectedanswers must be non-null and non-empty here;
     * isSelectedAnswersEmpty covers those cases.
     */
    public boolean answerMatchesRegex(){
        return TextUtils.isEmpty(valueregex) || selectedanswers.get(0).answer.matches(valueregex);
    }

    public boolean isTypeText(){
        return TYPE_TEXT.equals(type);
    }

    public boolean isTypeList(){
        return TYPE_LIST.equals(type);
    }

    public boolean hasSelectedAnswers(){
        return selectedanswers != null && !selectedanswers.isEmpty();
    }

    public void addPostAnswer(String answer){
       // The reply is created once, with this question's id; later calls only replace its answer
       // text.
       if(postAnswer == null){
           postAnswer = new PostAnswer();
           postAnswer.setQid(id);
       }
        postAnswer.setAnswer(answer);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(isrequired);
        dest.writeString(question);
        dest.writeString(type);
        dest.writeString(valueregex);
        dest.writeList(answers);
        dest.writeList(selectedanswers);
        dest.writeParcelable(postAnswer, flags);
    }
}
