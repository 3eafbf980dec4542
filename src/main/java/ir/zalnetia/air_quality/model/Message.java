/*
 * Pairs an Integer i with a text string for Gson. Values pass through unchanged, and a missing key
 * leaves its field null.
 */
package ir.zalnetia.air_quality.model;

import com.google.gson.annotations.Expose;

/**
 * Class that holds and access message data.
 */
public class Message {
    @Expose
    private Integer i;
    @Expose
    private String txt;

    public Integer getI() {
        return i;
    }

    public String getTxt() {
        return txt;
    }

    public void setI(Integer i) {
        this.i = i;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
