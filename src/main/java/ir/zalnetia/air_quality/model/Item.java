/*
 * Holds one station's reading from the online index. Gson fills it from JSON keys that match the
 * short field names. UpdateService parses the GetIndexOnline.ashx array into a list of these and
 * passes both the list and Item.class.getDeclaredFields() to SQLiteDB.replaceTable. Adding,
 * removing or renaming a field therefore changes both parsing and the table step.
 */
package ir.zalnetia.air_quality.model;

import com.google.gson.annotations.Expose;

/**
 * Class that holds and access online index data.
 */
public class Item {
    /**
     * The short field names are the JSON keys; accessors such as getAQI only rename them for
     * callers. For example, {"p2": 87} makes getPM2_5() return 87. Renaming a getter is harmless,
     * but renaming a field is not.
     */
    @Expose
    private Integer a;
    @Expose
    private Integer aa;
    @Expose
    private Integer c;
    @Expose
    private String d;
    @Expose
    private String desc;
    /**
     * i is the station id and na the station name, exposed as getStationId and getStationName.
     */
    @Expose
    private Integer i;
    @Expose
    private String na;
    @Expose
    private Integer no;
    @Expose
    private Integer o;
    @Expose
    private Integer online;
    @Expose
    private Integer own;
    /**
     * p1 backs getPM10 and p2 backs getPM2_5; the two are easy to swap by mistake.
     */
    @Expose
    private Integer p1;
    @Expose
    private Integer p2;
    @Expose
    private Integer reg;
    @Expose
    private String regna;
    @Expose
    private Integer s;
    @Expose
    private Integer v;
    @Expose
    private Integer x;
    @Expose
    private Integer y;

    /**
     * Integer values stay null when a key is absent, so callers must check before unboxing.
     */
    public Integer getAQI() {
        return a;
    }

    public Integer getAa() {
        return aa;
    }

    public Integer getCO() {
        return c;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getNO2() {
        return no;
    }

    public Integer getO3() {
        return o;
    }

    public Integer getOnline() {
        return online;
    }

    public Integer getOwn() {
        return own;
    }

    public Integer getPM10() {
        return p1;
    }

    public Integer getPM2_5() {
        return p2;
    }

    public Integer getReg() {
        return reg;
    }

    public String getRegna() {
        return regna;
    }

    public Integer getSO2() {
        return s;
    }

    /**
     * d is kept as the raw date string; nothing in this class parses or validates it.
     */
    public String getShamsiDate() {
        return d;
    }

    public Integer getStationId() {
        return i;
    }

    public String getStationName() {
        return na;
    }

    /**
     * v, x and y, like aa, own and reg, are passed through under their own names.
     */
    public Integer getV() {
        return v;
    }

    public Integer getX() {
        return x;
    }

    public Integer getY() {
        return y;
    }

    public void setAQI(Integer aqi) {
        this.a = aqi;
    }

    public void setAa(Integer aa) {
        this.aa = aa;
    }

    public void setCO(Integer co) {
        this.c = co;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNO2(Integer no2) {
        this.no = no2;
    }

    public void setO3(Integer o3) {
        this.o = o3;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public void setOwn(Integer own) {
        this.own = own;
    }

    public void setPM10(Integer pm10) {
        this.p1 = pm10;
    }

    public void setPM2_5(Integer pm2_5) {
        this.p2 = pm2_5;
    }

    public void setReg(Integer reg) {
        this.reg = reg;
    }

    public void setRegna(String regna) {
        this.regna = regna;
    }

    public void setSO2(Integer so2) {
        this.s = so2;
    }

    public void setShamsiDate(String shamsiDate) {
        this.d = shamsiDate;
    }

    public void setStationId(Integer stationId) {
        this.i = stationId;
    }

    public void setStationName(String stationName) {
        this.na = stationName;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    public void setY(Integer y) {
        this.y = y;
    }
}
