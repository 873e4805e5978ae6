/*
 * Holds a social login profile and derives the first and last name by splitting the full name at
 * its first space.
 */
package com.zensarix.model.objects.user;

/**
 * A profile read from a social network login. The full name is split at its first space into
 * first and last name.
 */
public class SocialNetworkProfile {

    private String userId;
    private String name;
    private String email;
    private String isoCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        if (name == null) return null;
        int space = name.indexOf(' ');
        // For "First Middle Last" this returns "First"; a name without a space is returned whole,
        // and a leading space gives an empty first name.
        return space < 0 ? name : name.substring(0, space);
    }

    public String getLastName() {
        if (name == null) return null;
        int space = name.indexOf(' ');
        // For "First Middle Last" this returns "Middle Last". Without a space the result is the
        // empty string, not null, while a null name gives null.
        return space < 0 ? "" : name.substring(space + 1);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }
}
