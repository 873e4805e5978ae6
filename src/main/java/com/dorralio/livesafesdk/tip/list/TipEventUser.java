/*
 * Holds a tip reporter's name, email, phone and user id, and builds a display name from whichever
 * name parts are present.
 */
package com.dorralio.livesafesdk.tip.list;

public class TipEventUser {
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private int userId;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * A part counts as present only if it is non-null and non-empty; for example "Ann" and null
     * give "Ann", "Ann" and "Lee" give "Ann Lee", and two missing parts give "".
     */
    public String getFullName(){
        boolean hasFirstName = firstName != null && !firstName.isEmpty();
        boolean hasLastName = lastName != null && !lastName.isEmpty();

        if (hasFirstName && hasLastName){
            return firstName + " " + lastName;
        } else if (hasFirstName){
            return firstName;
        } else if (hasLastName){
            return lastName;
        }else{
            return "";
        }
    }
}
