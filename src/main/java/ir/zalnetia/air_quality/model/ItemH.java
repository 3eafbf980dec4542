/*
 * Holds one AQI record with date and time strings, filled by Gson from the keys a, d, d2, pd and
 * t. The accessors rename a to AQI and d to ShamsiDate and leave the rest as they are.
 */
package ir.zalnetia.air_quality.model;

import com.google.gson.annotations.Expose;

/**
 * Class that holds and access index data.
 */
public class ItemH {
    @Expose
    private Integer a;
    /**
     * All dates and times stay unparsed strings, so any formatting is up to the caller.
     */
    @Expose
    private String d;
    @Expose
    private String d2;
    @Expose
    private String pd;
    @Expose
    private String t;

    public Integer getAQI() {
        return a;
    }

    public String getD2() {
        return d2;
    }

    public String getPd() {
        return pd;
    }

    public String getShamsiDate() {
        return d;
    }

    public String getT() {
        return t;
    }

    public void setAQI(Integer aqi) {
        this.a = aqi;
    }

    public void setD2(String d2) {
        this.d2 = d2;
    }

    public void setPd(String pd) {
        this.pd = pd;
    }

    public void setShamsiDate(String shamsiDate) {
        this.d = shamsiDate;
    }

    public void setT(String t) {
        this.t = t;
    }
}
