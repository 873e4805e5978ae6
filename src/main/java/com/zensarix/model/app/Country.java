/*
 * Gson model of one country with name, dialling code and ISO code. Besides its lowercase key, each
 * field also accepts camelCase or alternative JSON keys, and the constructor builds entries
 * directly.
 */
package com.zensarix.model.app;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of countries.json: name, international dialling code and ISO code.
 */
public class Country {

    @SerializedName(value = "countryname", alternate = {"name"})
    public String countryname;

    @SerializedName(value = "phonecode", alternate = {"phoneCode"})
    public String phonecode;

    @SerializedName(value = "countrycode", alternate = {"isoCode", "isocode"})
    public String countrycode;

    public Country(String countryname, String phonecode, String countrycode) {
        this.countryname = countryname;
        this.phonecode = phonecode;
        this.countrycode = countrycode;
    }
}
