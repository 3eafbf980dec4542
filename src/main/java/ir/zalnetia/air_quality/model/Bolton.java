/*
 * Carries a description string and an Integer i for Gson. The accessors copy values in and out
 * with no checks.
 */
package ir.zalnetia.air_quality.model;

import com.google.gson.annotations.Expose;

/**
 * Class that holds and access bolton data.
 */
public class Bolton {
    @Expose
    private String desc;
    /**
     * A missing JSON key leaves this null.
     */
    @Expose
    private Integer i;

    public String getDesc() {
        return desc;
    }

    public Integer getI() {
        return i;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setI(Integer i) {
        this.i = i;
    }
}
