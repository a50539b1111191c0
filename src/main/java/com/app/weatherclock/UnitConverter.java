/*
 * Turns numeric strings from weather data into whole numbers for display, and trims a city name to
 * its first part. The two temperature methods read a per-user offset from AppPreferences and add
 * it before rounding. The speed and generic methods do not use preferences.
 */
package com.app.weatherclock;

import android.content.Context;

public class UnitConverter {

    public AppPreferences prefs = new AppPreferences();


    //Returns the part of the city name before the first Persian or Latin comma
    public String getShortName(String cityName) {
        // The Persian comma is used even when a Latin comma comes earlier. For example "Tehran,
        // Iran" gives "Tehran", and null or empty input gives the fixed placeholder name.
        String shortCityName = "";
        String result;
        int indexRomani = 0, indexFarsi = 0;

        if (cityName == null || cityName.equals("")) {
            shortCityName = "نامشخص";
        } else {

            indexRomani = cityName.indexOf(",");
            indexFarsi = cityName.indexOf("،");

            if (indexFarsi != -1) {
                result = cityName.substring(0, indexFarsi);
                shortCityName = result;
            } else if (indexRomani != -1) {
                result = cityName.substring(0, indexRomani);
                shortCityName = result;

            } else {
                result = cityName;
                shortCityName = result;
            }


        }


        return shortCityName;

    }


    /**
     * Blank input returns 0, and any exception during parsing or the preference read is caught and
     * also returns 0.
     */
    public int fahrenheitToCelsius(String F, Context context) {


        int temperature = 0;
        Double result, temp, f;


        if (F == null || F.trim().equals("")) {
            return temperature;
        } else {
            try {

                f = Double.parseDouble(F);


                // Example: "50" gives (50 - 32) * 5 / 9 = 10.0. With an offset of 2 it becomes
                // 12.0 and rounds to 12.
                result = (f - 32) * 5 / (double) 9;

                result += prefs.getPreferenceInt(context, "to_celcius_added_value");


                temp = Double.valueOf(Math.round(result));
                temperature = temp.intValue();

            } catch (Exception ex) {
                ex.printStackTrace();
                temperature = 0;
            }

        }


        return temperature;

    }


    public int fahrenheitWithOffset(String C, Context context) {


        int temperature = 0;
        Double result, temp, c;

        if (C == null || C.trim().equals("")) {
            return temperature;
        } else {
            try {


                c = Double.parseDouble(C);
                // Only the offset is added to the parsed value: "71.6" with an offset of 1 gives
                // 72.6, which rounds to 73.
                result = c + prefs.getPreferenceInt(context, "to_fahrenheit_added_value");

                temp = Double.valueOf(Math.round(result));
                temperature = temp.intValue();

            } catch (Exception ex) {
                ex.printStackTrace();
                temperature = 0;
            }

        }


        return temperature;

    }

    public int mphToKmh(String mph) {


        int kmh = 0;
        Double temp;
        int intt, inttt;


        if (mph == null || mph.trim().equals("")) {
            return kmh;
        } else {

            temp = Double.parseDouble(mph);


            // The fraction is dropped before multiplying, so "10.9" becomes 10, then 10 * 1.609344
            // = 16.09, which rounds to 16. A non-numeric string throws NumberFormatException to
            // the caller.
            intt = temp.intValue();
            inttt = (int) Math.round(intt);
            kmh = (int) Math.round(inttt * 1.609344);


        }


        return kmh;

    }

    public int toRoundedInt(String x) {


        int i = 0;
        Double temp;
        int anInt;


        if (x == null || x.trim().equals("")) {
            return i;
        } else {

            temp = Double.parseDouble(x);


            // intValue truncates toward zero, so "7.8" gives 7 and "-7.8" gives -7. The Math.round
            // on an int that follows does not change the value.
            anInt = temp.intValue();
            i = (int) Math.round(anInt);


        }


        return i;

    }

}
