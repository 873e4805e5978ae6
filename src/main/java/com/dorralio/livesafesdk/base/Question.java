package com.dorralio.livesafesdk.base;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A profile question an organization asks its members, TEXT (free text, optionally checked by a
 * regex) or LIST (one of the answers). The user's answer is kept locally until it is posted.
 */
public final class Question {

    @SerializedName(value = "organization_profile_question_id", alternate = {"id"})
    private int id;

    private int isrequired = 1;

    private String question;

    private String type;

    private String valueregex = "";

    private List<Answer> answers;

    private transient String postAnswer;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getType() {
        return type;
    }

    public List<Answer> getAnswers() {
        return answers == null ? new ArrayList<Answer>() : answers;
    }

    public boolean isAnswerRequired() {
        return isrequired == 1;
    }

    public void addPostAnswer(String answer) {
        postAnswer = answer;
    }

    public String getPostAnswer() {
        return postAnswer;
    }

    public boolean hasPostAnswer() {
        return !TextUtils.isEmpty(postAnswer);
    }

    /**
     * A missing regex accepts any answer; otherwise the whole answer must match.
     */
    public boolean matchesRegex() {
        return TextUtils.isEmpty(valueregex) || (postAnswer != null && postAnswer.matches(valueregex));
    }
}
