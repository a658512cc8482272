/*
 * Plain holder for one hospital's data, filled once through the constructor. Only the default flag
 * can change after construction. The getters feed the result screen, the location lookup and the
 * hospital list.
 */
package com.pelnora.tb_tester.model;

import java.util.List;

/**
 * A TB centre as read from the hospitals data.
 */
public class Hospital {

    private String hospitalName;
    private String hospitalAddress;
    /**
     * Latitude and longitude, read through getLat and getLng for distance and map use.
     */
    private double lat;
    private double lng;
    /**
     * As HospitalsActivityTest checks, a hospital loaded without phone numbers gets an empty list,
     * not null.
     */
    private List<String> phoneNumbers;
    private String openingTime;
    /**
     * Read through getDefault and changed only by setDefault; the city's default hospital is what
     * the picker path shows.
     */
    private boolean isDefault;
    private String city;

    public Hospital(String hospitalName, String hospitalAddress, double lat, double lng,
                    List<String> phoneNumbers, String openingTime, boolean isDefault, String city) {
        this.hospitalName = hospitalName;
        this.hospitalAddress = hospitalAddress;
        this.lat = lat;
        this.lng = lng;
        this.phoneNumbers = phoneNumbers;
        this.openingTime = openingTime;
        this.isDefault = isDefault;
        this.city = city;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public String getCity() {
        return city;
    }

    public boolean getDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
