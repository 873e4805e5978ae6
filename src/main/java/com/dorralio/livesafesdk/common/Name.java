package com.dorralio.livesafesdk.common;

/**
 * A user's first and last name, as sent to and returned by the users endpoints.
 */
public final class Name {

    private String firstName;
    private String lastName;

    public Name(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
