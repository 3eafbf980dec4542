/*
 * Holds one banner record in three fields marked @Expose: an Integer i and two strings, link and
 * url. The getters and setters pass values through unchanged.
 */
package ir.zalnetia.air_quality.model;

import com.google.gson.annotations.Expose;

/**
 * Class that holds and access banner data.
 */
public class Banner {
    /**
     * Integer rather than int, so a key missing from the JSON leaves this null instead of 0.
     */
    @Expose
    private Integer i;
    @Expose
    private String link;
    @Expose
    private String url;

    public Integer getI() {
        return i;
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return url;
    }

    public void setI(Integer i) {
        this.i = i;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
