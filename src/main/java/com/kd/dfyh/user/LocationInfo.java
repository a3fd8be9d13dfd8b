/*
 * Mutable location holder filled through setters; every field starts at null, 0 or false, so a
 * fresh object has no city and coordinates of 0, 0 until set.
 */
package com.kd.dfyh.user;

/**
 * A location fix or a city the user chose: city name, adcode (6 digits), coordinates and when it
 * was taken. automatic is set when the user picked the city himself.
 */
public class LocationInfo {
    private String selectCity;
    /**
     * The chosen city's code, kept apart from cityCode, which belongs to the fix.
     */
    private String selectCityCode;
    private String cityCode;
    private String address;
    /**
     * Latitude and longitude of the chosen city as doubles; both 0 until set.
     */
    private double selectMlat;
    private double selectMlon;
    /**
     * Stored as given and never interpreted here, so comparing ages needs the unit the caller used
     * when setting it.
     */
    private long time;
    /**
     * false by default, i.e. not picked by the user.
     */
    private boolean automatic;

    public String getSelectCity() {
        return selectCity;
    }

    public void setSelectCity(String selectCity) {
        this.selectCity = selectCity;
    }

    public String getSelectCityCode() {
        return selectCityCode;
    }

    public void setSelectCityCode(String selectCityCode) {
        this.selectCityCode = selectCityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getSelectMlat() {
        return selectMlat;
    }

    public void setSelectMlat(double selectMlat) {
        this.selectMlat = selectMlat;
    }

    public double getSelectMlon() {
        return selectMlon;
    }

    public void setSelectMlon(double selectMlon) {
        this.selectMlon = selectMlon;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getAutomatic() {
        return automatic;
    }

    public void setAutomatic(boolean automatic) {
        this.automatic = automatic;
    }
}
