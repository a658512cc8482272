/*
 * Picks a hospital from the list that JsonHelper loaded, either the closest one to a location or
 * the first default hospital that matches a search text. Both methods need
 * JsonHelper.loadHospitals to have run first.
 */
package com.pelnora.tb_tester.utils;

import android.location.Location;

import com.pelnora.tb_tester.model.Hospital;

import java.util.List;

/**
 * Helper class for location based actions.
 */
public class LocationHelper {

    /**
     * Location.distanceTo gives metres, so the 2,000,000 start value ignores any hospital more
     * than 2000 km away. Returns null if none is nearer or the list is empty, and keeps the
     * earlier hospital on a tie.
     */
    public static Hospital getNearestHospital(Location currentLocation){
        float nearestDistance = 2000000;
        Hospital nearestHospital = null;
        List<Hospital> hospitalList = JsonHelper.getInstance().getHospitalList();

        for(Hospital hospital : hospitalList){
            Location hospitalLocation = new Location("currentHospital");
            hospitalLocation.setLatitude(hospital.getLat());
            hospitalLocation.setLongitude(hospital.getLng());
            float distance = currentLocation.distanceTo(hospitalLocation);
            if(nearestDistance > distance){
                nearestDistance = distance;
                nearestHospital = hospital;
            }
        }
        return nearestHospital;
    }

    /**
     * Case-insensitive substring match on name, address or city, limited to default hospitals. The
     * first match in list order wins, and an empty query returns the first default hospital.
     * Returns null when nothing matches.
     */
    public static Hospital getDefaultHospital(String query){
        List<Hospital> hospitalList = JsonHelper.getInstance().getHospitalList();

        for(Hospital hospital : hospitalList){
            if((hospital.getHospitalName().toLowerCase().contains(query.toLowerCase())
                    || hospital.getHospitalAddress().toLowerCase().contains(query.toLowerCase())
                    || hospital.getCity().toLowerCase().contains(query.toLowerCase()))
                    && hospital.getDefault()){
                return hospital;
            }
        }
        return null;
    }
}
