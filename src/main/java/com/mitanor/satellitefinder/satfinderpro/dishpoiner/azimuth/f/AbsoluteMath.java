package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f;

public class AbsoluteMath {
    // there are two functions here one is the max and the other is the minimum calculator
    public static Integer maxAbs(int max1, int max2) {return Math.abs(max1) > Math.abs(max2) ? Math.abs(max1) : Math.abs(max2);}
    public static Integer minAbs(int min1, int min2) {
        return Math.abs(min1) < Math.abs(min2) ? Math.abs(min1) : Math.abs(min2);
    }
}
