/*
 * Pairs a user with an organization and works out once, in the constructor, whether the user has
 * answered every question the organization marks as required. The flag is stored, so later changes
 * to either object are not reflected in it.
 */
package com.zensarix.organization;

import com.zensarix.model.user.User;
import com.dorralio.livesafesdk.base.Organization;
import com.dorralio.livesafesdk.base.Question;

public class UserAndOrg {

    private User user;
    private Organization organization;
    private boolean answeredAllQuestions;

    UserAndOrg(User user, Organization organization) {
        this.user = user;
        this.organization = organization;
        answeredAllQuestions = calculateAnsweredAllQuestions();
    }

    public User getUser() {
        return user;
    }

    public Organization getOrganization() {
        return organization;
    }

    public boolean answeredAllQuestions() {
        return answeredAllQuestions;
    }

    /**
     * Returns true when either side is null or when no question is required. For example, with
     * three questions where the second is required and unanswered, it returns false at the second
     * without looking at the third.
     */
    private boolean calculateAnsweredAllQuestions() {
        if (user != null && organization != null) {
            for (Question question: organization.getQuestions()) {
                if (question.isAnswerRequired() && !user.hasAnsweredQuestion(question.getId())) {
                    return false;
                }
            }
        }
        return true;
    }
}
