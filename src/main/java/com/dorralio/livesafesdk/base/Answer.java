/*
 * Holds one answer choice that Gson reads from JSON.
 */
package com.dorralio.livesafesdk.base;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of a LIST organization question.
 */
public final class Answer {

    /**
     * Gson reads the id from either JSON name, and writes it back as id.
     */
    @SerializedName(value = "id", alternate = {"organization_profile_answer_id"})
    private int id;

    private String answer;

    public int getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }
}
