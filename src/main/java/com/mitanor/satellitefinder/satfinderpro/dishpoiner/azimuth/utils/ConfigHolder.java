package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.utils;

public class ConfigHolder {

    private static String value;

    /**
     * Stays null unless set elsewhere.
     */
    public static String getValue() {
        return value;
    }
}
