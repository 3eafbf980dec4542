/*
 * Holds one key/value entry with a numeric id. Gson matches JSON keys to field names by default,
 * so these capitalized names are the exact keys expected in the data.
 */
package ir.zalnetia.air_quality.model;

import com.google.gson.annotations.Expose;

/**
 * Class that holds and access config data.
 */
public class Config {
    /**
     * Keep the capitalized names: renaming a field changes which JSON key fills it.
     */
    @Expose
    private Integer GeneralVariableId;
    @Expose
    private String GeneralVariableKey;
    @Expose
    private String GeneralVariableValue;

    public Integer getGeneralVariableId() {
        return GeneralVariableId;
    }

    public String getGeneralVariableKey() {
        return GeneralVariableKey;
    }

    public String getGeneralVariableValue() {
        return GeneralVariableValue;
    }

    public void setGeneralVariableId(Integer generalVariableId) {
        // No this. is needed, because the lowercase parameter does not shadow the capitalized
        // field.
        GeneralVariableId = generalVariableId;
    }

    public void setGeneralVariableKey(String generalVariableKey) {
        GeneralVariableKey = generalVariableKey;
    }

    public void setGeneralVariableValue(String generalVariableValue) {
        GeneralVariableValue = generalVariableValue;
    }
}
