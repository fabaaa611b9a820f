// Stand-in for AdMob's AdRequest under its short name, with its Builder a_2 (a() is build()).
package com.google.android.gms.ads;

public class d_2 {

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
