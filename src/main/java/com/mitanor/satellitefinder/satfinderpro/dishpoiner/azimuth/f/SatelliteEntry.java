/*
 * Describes one satellite by display name, orbital longitude and an optional secondary longitude,
 * and keeps a static table of entries that findByName searches by exact name. AzimuthCalculator
 * takes an entry together with a dish GeoPoint, subtracts the dish longitude from getLongitude()
 * and reads secondaryLongitude directly, which is why that field is package-private. toString
 * returns the name, so the same string serves as the display label, the lookup key and the prefix
 * of AzimuthCalculator.toString. The table is built when the class is first initialised, for
 * example by the first findByName call, and the class offers no setters for its entries.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.Item;

/**
 * Item is parameterised with this class itself; the satellites table is declared as Item[] but
 * created as SatelliteEntry[], which is what lets findByName loop over Item values and cast each
 * match back.
 */
public class SatelliteEntry extends Item<SatelliteEntry> {
    // the elements inside the SatelliteEntry are the longitude and the name of the satellite
    private Double longitude = 0.0;
    /**
     * Secondary longitude in degrees; it is 0.0 whenever the two-argument constructor is used, and
     * many table rows pass 0D explicitly, which gives the same state. AzimuthCalculator copies it
     * into a Double field without unboxing, so a null here does not fail there.
     */
    Double secondaryLongitude;
    /**
     * Display name and lookup key at once: toString returns it and findByName compares against it
     * exactly, so when two rows carry the same name, only the earlier one can ever be found by
     * name.
     */
    String name = "";

    // main constructor if there is only one longitude
    public SatelliteEntry(String name, Double longitude) {
        // Field initialisers run before this body, so the 0.0 and empty-string defaults are always
        // overwritten; a null longitude is stored as is and throws NullPointerException later,
        // when AzimuthCalculator unboxes it for the longitude difference.
        this.longitude = longitude;
        this.name = name;
        // A fixed 0.0 keeps secondaryLongitude non-null for single-longitude entries, so this form
        // equals calling the three-argument constructor with 0D.
        this.secondaryLongitude = 0.0D;
    }

    // constructor if there is a secondary longitude
    public SatelliteEntry(String name, Double longitude, Double secondaryLongitude) {
        // Nothing checks ranges here, so any longitude is accepted; values that differ by 360 give
        // identical sine and cosine terms in AzimuthCalculator and therefore the same pointing
        // result.
        this.longitude = longitude;
        this.name = name;
        // Unlike the two-argument form, a null passed here stays null.
        this.secondaryLongitude = secondaryLongitude;
    }

    // orbital longitude of the satellite
    public Double getLongitude() {
        // Worked example: an entry at 19.2 paired with a dish at longitude 19.2 and a positive
        // latitude gives a longitude difference of 0, so offsetEast is 0, offsetSouth is negative
        // and getAzimuth returns 180.0, due south.
        return longitude;
    }

    // return the satellite with the given name, or null if there is none
    public static SatelliteEntry findByName(String name) {
        // Linear scan in table order over the raw Item type; the first entry whose name matches is
        // returned, so the cost is one string comparison per entry up to the match.
        for (Item satellite : satellites) {
            // compareTo returns 0 only for equal strings, so the match is exact and
            // case-sensitive: a name with different case or extra spaces finds nothing. A null
            // argument throws NullPointerException on the first comparison instead of returning
            // null.
            if (satellite.toString().compareTo(name) == 0) {
                // The cast cannot fail for a stored element, because the array's runtime type is
                // SatelliteEntry[] and storing any other Item into it throws ArrayStoreException.
                return (SatelliteEntry) satellite;
            }
        }

        // Reached when nothing matches, which includes an empty name, since no table name is
        // empty; callers must check for null before building an AzimuthCalculator, whose
        // constructor dereferences the entry at once.
        return null;
    }

    /**
     * Replaces Object.toString with just the name, so any list or adapter that renders entries
     * through toString shows the bare satellite name.
     */
    @Override
    public String toString() {
        // Changing this string changes lookup keys too; AzimuthCalculator.toString also builds its
        // label from it, for example the name followed by " (180.0°)" for a due-south result.
        return this.name;
    }

    // list of all the known satellites
    public static final Item[] satellites = new SatelliteEntry[] {
            new SatelliteEntry("Asiastar", 105D),
            new SatelliteEntry("Astra 1G/5B", 7D, 31.5D),
            new SatelliteEntry("Astra 1D/H/kr/L/M", 19.2D, 7D),
            new SatelliteEntry("Astra 19.2E", 19.2D, 7D),
            new SatelliteEntry("Astra 2A/B/C/D/F/G", 28.2D, 0D),
            new SatelliteEntry("Astra 3A/B/1E", 23.5D, 0D),
            new SatelliteEntry("Astra 4A", 4.9D, 0D),
            new SatelliteEntry("Eutelsat 16A/B/C", 16D, 0D),
            new SatelliteEntry("Hot Bird 13A", 13D, 0D),
            new SatelliteEntry("Eutelsat 5 West A", -5D, 0D),
            new SatelliteEntry("Eutelsat 7A", 7D, 0D),
            new SatelliteEntry("Eutelsat 8 West C", -8D, 0D),
            new SatelliteEntry("Eutelsat Telecom 2D", -5D, 0D),
            new SatelliteEntry("Thaicom", 78.5D, 0D),
            new SatelliteEntry("DirectTV 4S", -102.2D),
            new SatelliteEntry("DirectTV 5", -109.8D),
            new SatelliteEntry("DirectTV 7S", -99.2D),
            new SatelliteEntry("Galaxy 15", -133D),
            new SatelliteEntry("Galaxy 17", -91D),
            new SatelliteEntry("Echostar 1/2", -170D),
            new SatelliteEntry("Echostar 4/6/7", -119D),
            new SatelliteEntry("Echostar 5/8/10/11", -110D),
            new SatelliteEntry("Echostar 12", -61.5D),
            new SatelliteEntry("Echostar 9/Americas 13", -121D),
            new SatelliteEntry("Arabsat 5A", 30.5D),
            new SatelliteEntry("BADR-3", 30.5D),
            new SatelliteEntry("BADR-4/5/6/7", 26D),
            new SatelliteEntry("Afristar", 21D),
            new SatelliteEntry("Arabsat 2B", 20D),
            new SatelliteEntry("Thor 3/5/6/7", -0.8D),
            new SatelliteEntry("France Télécom 2D", -8D),
            new SatelliteEntry("Telstar 12/12V", -15D),
            new SatelliteEntry("Hispasat 1C/D", -30D),
            new SatelliteEntry("Star One C-12", -37.5D),
            new SatelliteEntry("Star One C1", -65D),
            new SatelliteEntry("Star One C2/c4", -70D),
            new SatelliteEntry("Star One C3", -75D),
            new SatelliteEntry("Sirius 4", -37.5D),
            new SatelliteEntry("Amazonas 1/2/3/4", -61D),
            new SatelliteEntry("DirecTV 1R", -101D),
            new SatelliteEntry("DirecTV 4S", -101.2D),
            new SatelliteEntry("DirecTV 8", -100.5D),
            new SatelliteEntry("DirecTV-11", -99.2D),
            new SatelliteEntry("DirecTV-10", -102.775D),
            new SatelliteEntry("DirecTV-14", -99D),
            new SatelliteEntry("Anik F1/F1R", -107.3D),
            new SatelliteEntry("Ciel 2/Echostar 5", -129D),
            new SatelliteEntry("AMC 2/18", -105D),
            new SatelliteEntry("AMC 3", -87D),
            new SatelliteEntry("AMC 8", -139D),
            new SatelliteEntry("AMC 10", -135D),
            new SatelliteEntry("AMC 11", -131D),
            new SatelliteEntry("AMC-12", -37.5D),
            new SatelliteEntry("AMC 16", -85D),
            new SatelliteEntry("AMC-23", -133D),
            new SatelliteEntry("Anik F3", -119D),
            new SatelliteEntry("Intelsat 11", -43.1D),
            new SatelliteEntry("Intelsat 20", 68.5D),
            new SatelliteEntry("Intelsat 21", -58D),
            new SatelliteEntry("Intelsat 23", -53D),
            new SatelliteEntry("Intelsat 34", -55.5D),
            new SatelliteEntry("SES 6", -40.5D),
            new SatelliteEntry("Intelsat 17/19", 166D),
            new SatelliteEntry("Optus 1D", 160D),
            new SatelliteEntry("G-Sat 15", 93.5D),
            new SatelliteEntry("Insat 4A", 83D),
            new SatelliteEntry("AsiaSat 7", 105.5D),
            new SatelliteEntry("ChinaSat 6B", 115.5D),
            new SatelliteEntry("Türksat 3A/4A", 42D),
            new SatelliteEntry("Amos 3", -4D),
            new SatelliteEntry("Amos 7", -4D),
            new SatelliteEntry("Nilsat", -7D),
            new SatelliteEntry("Hellas Sat 2", 39D),
            new SatelliteEntry("Paksat 1R", 38D),
            new SatelliteEntry("Telstar 14R", -63D),
            new SatelliteEntry("ChinaSat 6A", 125D),
            new SatelliteEntry("Thaicom 4", 119.5D),
            new SatelliteEntry("Thaicom 5/6/8", 78.5D),
            new SatelliteEntry("Measat 3/3b/3a", 91.5D),
            new SatelliteEntry("SES 7/9", 108.2D),
            new SatelliteEntry("Telkom 1", 108.2D),
            new SatelliteEntry("Vinasat 1/2", 132D),
            new SatelliteEntry("Telkom 3S", 118D),
            new SatelliteEntry("Papala D", 113D),
            new SatelliteEntry("Measat 3a", 91.4D),
            new SatelliteEntry("Apstar 7", 76.5D),
            new SatelliteEntry("Express AT2", 140D),
            new SatelliteEntry("NSS 6", 95D),
            new SatelliteEntry("N-Sat 110", 110D),
            new SatelliteEntry("ABS 2", 75D),
            new SatelliteEntry("Koreasat 6/7", 116D),
            new SatelliteEntry("Koreasat 5", 113D),
            new SatelliteEntry("Opus C1/D3", 156D),
            new SatelliteEntry("JCSAT 4B", 124D),
            new SatelliteEntry("Express AM33", 7D),
            new SatelliteEntry("ChinaSat 9", 92.2D),
            new SatelliteEntry("Dish500", -119D),
            new SatelliteEntry("Dish300", -110D),
            new SatelliteEntry("AsiaSat 4", 122.2D),
            new SatelliteEntry("ChinaSat 12", 87.5D),
            new SatelliteEntry("ChinaSat 11", 100.5D),
            new SatelliteEntry("Apstar 6", 134D),
            new SatelliteEntry("Apstar 4", 122.2D),
            new SatelliteEntry("Intelsat 22", 72.1D),
            new SatelliteEntry("LaoSat 1", 128.5D),
            new SatelliteEntry("Horizons 2", 84.8D),
            new SatelliteEntry("Optus D2", 152D),
            new SatelliteEntry("Eutelsat 10A", 10D),
            new SatelliteEntry("Eutelsat 7B", 7D),
            new SatelliteEntry("Telestar 18", 138D),
            new SatelliteEntry("Eutelsat 21B", 21.5D),
            new SatelliteEntry("Intelsat 901", -18D),
            new SatelliteEntry("Al Yah 1", 52.5D),
            new SatelliteEntry("AsiaSat", 100.5D),
            new SatelliteEntry("Hellas Sat 3", 39D),
            new SatelliteEntry("Eutelsat 172A", 172D),
            new SatelliteEntry("Eutelsat 172B", 172D),
            new SatelliteEntry("Eutelsat 9B", 9D),
            new SatelliteEntry("Ka-Sat 9A", 9D),
            new SatelliteEntry("Hot Bird 13B/C/E", 13D),
            new SatelliteEntry("Eutelsat 3B", 3D),
            new SatelliteEntry("Rascom QAF 1R", 3D),
            new SatelliteEntry("Intelsat 10-02", -0.8D),

            new SatelliteEntry("Express AM44", -11D),
            new SatelliteEntry("Eutelsat 12 West B", -12.5D),
            new SatelliteEntry("Express AM8B", -14D),
            new SatelliteEntry("Telstar 12 Vantage", -22D),
            new SatelliteEntry("SES 4", -22D),
            new SatelliteEntry("Intelsat 905", -24.5D),
            new SatelliteEntry("Intelsat 907", -27.5D),
            new SatelliteEntry("Hispasat 30W-4/30W-5", -30D),
            new SatelliteEntry("Intelsat 35e", -34.5D),
            new SatelliteEntry("EchoStar 16", -61.5D),
            new SatelliteEntry("Arsat 1", -71.8D),
            new SatelliteEntry("Nimiq 5", -72.7D),
            new SatelliteEntry("QuetzSat 1", -77.7D),
            new SatelliteEntry("Sky Mexico 1", -78.8D),
            new SatelliteEntry("Arsat 2", -81D),
            new SatelliteEntry("Nimiq 4", -82D),
            new SatelliteEntry("SES 2", -87.1D),
            new SatelliteEntry("STKSat 1", -87.1D),
            new SatelliteEntry("Galaxy 28", -89D),
            new SatelliteEntry("Nimiq 6", -91D),
            new SatelliteEntry("Galaxy 19", -99.2D),
            new SatelliteEntry("Spaceway 2", -99.2D),
            new SatelliteEntry("DirecTV 11", -99.2D),
            new SatelliteEntry("SES 1", -101D),
            new SatelliteEntry("DirecTV 4S/8", -101D),
            new SatelliteEntry("Spaceway 1", -103D),
            new SatelliteEntry("DirecTV 10/12", -103D),
            new SatelliteEntry("SES 3", -103D),
            new SatelliteEntry("Anik F2", -111.1D),
            new SatelliteEntry("Eutelsat 113 West A", -113D),
            new SatelliteEntry("Galaxy 23", -121D),
            new SatelliteEntry("Galaxy 18", -123D),
            new SatelliteEntry("AMC 21", -125D),
            new SatelliteEntry("Galaxy 14", -125D),
            new SatelliteEntry("Galaxy 13", -127D),
            new SatelliteEntry("AMC 9", -127D),
            new SatelliteEntry("Thor 7", -0.8D),
            new SatelliteEntry("ABS 3A", -13D),
            new SatelliteEntry("Eutelsat 8 West B", -8D),
            new SatelliteEntry("Intelsat 25", -31.5D),
            new SatelliteEntry("Eutelsat 36 WestA", -36D),
            new SatelliteEntry("Hispasat 36 West A", -36D),
            new SatelliteEntry("NSS 10", -37.5D),
            new SatelliteEntry("Telestar 11N", -37.5D),
            new SatelliteEntry("Sky Brasil 1", -43.1D),
            new SatelliteEntry("NSS 806", -47.5D),
            new SatelliteEntry("Intelsat 29e", 70.5D),
            new SatelliteEntry("Intelsat 36", 68.5D),
            new SatelliteEntry("Amos 4", 65D),
            new SatelliteEntry("Intelsat 906", 64.2D),
            new SatelliteEntry("Intelsat 902", 62D),
            new SatelliteEntry("Intelsat 33e", 60D),
            new SatelliteEntry("KazSat 3", 58.5D),
            new SatelliteEntry("NSS 12", 57D),
            new SatelliteEntry("Express AT1", 56D),
            new SatelliteEntry("G-Sat 8", 55D),
            new SatelliteEntry("G-Sat 16", 55D),
            new SatelliteEntry("Yamal 402", 55D),
            new SatelliteEntry("Express AM6", 53D),
            new SatelliteEntry("TurkmenÄlem", 52D),
            new SatelliteEntry("MonacoSat", 52D),
            new SatelliteEntry("Belintersat 1", 51.5D),
            new SatelliteEntry("NSS 5", 50.5D),
            new SatelliteEntry("Yamal 202", 49D),
            new SatelliteEntry("Afghansat 1", 48D),
            new SatelliteEntry("AzerSpace 1", 46D),
            new SatelliteEntry("Africasat 1a", 46D),
            new SatelliteEntry("Intelsat 904", 45D),
            new SatelliteEntry("Intelsat 12", 45D),
            new SatelliteEntry("NigComSat 1R", 42D),
            new SatelliteEntry("Express AM7", 40D),
            new SatelliteEntry("Express AMU1", 36D),
            new SatelliteEntry("Eutelsat 36B", 36D),
            new SatelliteEntry("Eutelsat 33C", 33D),
            new SatelliteEntry("Intelsat 28", 33D),
            new SatelliteEntry("Eutelsat 25B", 25.5D),
            new SatelliteEntry("Es'hail 1", 25.5D),
            new SatelliteEntry("Arabsat 5C", 20D),
            new SatelliteEntry("SES 5", 4.9D),

            new SatelliteEntry("Intelsat 18", 180D),
            new SatelliteEntry("ABS 6", 159D),
            new SatelliteEntry("NSS 9", -177D),
            new SatelliteEntry("JCSAT 16", 162D),
            new SatelliteEntry("Opus 2D", 152D),
            new SatelliteEntry("Superbird C2", 144D),
            new SatelliteEntry("Apstar 9", 142D),
            new SatelliteEntry("Express AM5", 140D),
            new SatelliteEntry("Asiasat 6", 120D),
            new SatelliteEntry("Thaicom 7", 120D),
            new SatelliteEntry("Chinasat 10", 110.5D),
            new SatelliteEntry("BSAT 3A", 110D),
            new SatelliteEntry("NSS 6", 95D),
            new SatelliteEntry("SES 8", 95D),
            new SatelliteEntry("G-SAT 17", 93D),
            new SatelliteEntry("Yamal 401", 90D),
            new SatelliteEntry("ST 2", 88D),
            new SatelliteEntry("KazSat 2", 86.5D),
            new SatelliteEntry("Intelsat 15", 86.5D),
            new SatelliteEntry("G-SAT 10", 83D)
    };
}
