/*
 * Holds a fixed catalogue of satellites, each with a numeric index, a display name, an orbital
 * longitude in degrees and a per-object selection flag. The catalogue is built once, when the
 * class is first initialised, into the static SATELLITES array. The static block assigns indexes
 * in array order starting from 0. Entries are listed in ascending longitude from -177 to 180, and
 * the list adapter renders negative values as west and the rest as east.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

/**
 * Instances are plain value holders apart from the selection flag; name, index and longitude have
 * no setters, so they stay as the constructor set them.
 */
public class SatelliteEntry {

    /**
     * Filled only by the static block. The array reference is final, but its elements are shared
     * mutable objects, so a toggleSelected call on any element is seen by every user of
     * SATELLITES.
     */
    public static final SatelliteEntry[] SATELLITES;
    /**
     * Signed degrees, negative west of 0. The catalogue spans -177.0 to 180.0, and the adapter
     * prints the magnitude with °W or °E according to the sign.
     */
    private float longitude = 0.0f;
    private String name = "";
    /**
     * The stable identifier for an entry: the list adapter keys each checkbox state by "check"
     * plus this index. Inserting or reordering array entries shifts the index of every later
     * entry, which then reads stored states saved under a different satellite.
     */
    private int index;
    /**
     * Starts false for every entry and changes only through toggleSelected; the adapter's checkbox
     * does not read it and uses the stored preference instead.
     */
    private boolean selected = false;

    /**
     * The field initialisers run before this body and are overwritten at once, so every entry
     * carries the passed name and longitude. Values are stored without checks; the static block
     * passes non-null names and longitudes between -177 and 180.
     */
    public SatelliteEntry(int index, String name, float longitude) {
        this.index = index;
        this.name = name;
        this.longitude = longitude;
    }

    /**
     * Returns the signed value, for example -177.0 for the first catalogue entry and 180.0 for the
     * last.
     */
    public float getLongitude() {
        return this.longitude;
    }

    /**
     * Returned unchanged to the adapter, which shows it as the row title.
     */
    public String getName() {
        return this.name;
    }

    /**
     * For catalogue entries this equals the entry's position, so SATELLITES[e.getIndex()] is e
     * itself.
     */
    public int getIndex() {
        return this.index;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Flips the flag on each call, so two calls in a row restore the original value.
     */
    public void toggleSelected() {
        this.selected = !this.selected;
    }

    /**
     * Returns the display name, so anything that renders the entry through toString, such as an
     * ArrayAdapter's default row text, shows the name.
     */
    public String toString() {
        return this.name;
    }

    static {
        // Post-increment hands out the current value and then advances it, and array initialiser
        // elements are evaluated left to right. The first entry therefore gets 0, the second 1,
        // and so on; after the block, id equals SATELLITES.length.
        int id = 0;

        // Kept in ascending longitude order, west to east: -177.0 first, crossing 0 between -0.8
        // and 1.8, and ending at 180.0. Names serve only as display text and are not keys; both
        // the array position and the preference key come from the index.
        SATELLITES = new SatelliteEntry[]{new SatelliteEntry(id++, "NSS 9", -177.0f), new SatelliteEntry(id++, "AMC 8", -139.0f), new SatelliteEntry(id++, "AMC 7", -137.0f),
                new SatelliteEntry(id++, "AMC 10", -135.0f), new SatelliteEntry(id++, "Galaxy 12", -133.0f), new SatelliteEntry(id++, "AMC 11", -131.0f),
                new SatelliteEntry(id++, "Ciel 2", -129.0f), new SatelliteEntry(id++, "Galaxy 13/Horizons 1", -127.0f), new SatelliteEntry(id++, "AMC 21/Galaxy 14", -125.0f),
                new SatelliteEntry(id++, "Galaxy 18", -123.0f), new SatelliteEntry(id++, "EchoStar 9/Galaxy 23", -121.0f), new SatelliteEntry(id++, "Anik F3/DirecTV 7S/EchoStar 14", -119.0f),
                new SatelliteEntry(id++, "SatMex 5", -116.8f), new SatelliteEntry(id++, "SatMex 6", -113.0f), new SatelliteEntry(id++, "Anik F2", -111.1f), new SatelliteEntry(id++, "DirecTV 5/EchoStar 10/11", -110.0f),
                new SatelliteEntry(id++, "Anik F1/F1R", -107.3f), new SatelliteEntry(id++, "AMC 15/18", -105.0f), new SatelliteEntry(id++, "AMC 1/Spaceway 1 & DirecTV 10/12", -103.0f),
                new SatelliteEntry(id++, "DirecTV 4S/8/SES 1", -101.0f), new SatelliteEntry(id++, "Galaxy 16/Spaceway 2 & DirecTV 11", -99.2f), new SatelliteEntry(id++, "Galaxy 19", -97.0f),
                new SatelliteEntry(id++, "Galaxy 3C/Spaceway 3", -95.0f), new SatelliteEntry(id++, "Galaxy 25", -93.1f), new SatelliteEntry(id++, "Galaxy 17/Nimiq 1", -91.0f),
                new SatelliteEntry(id++, "Galaxy 28", -89.0f), new SatelliteEntry(id++, "AMC 3", -87.0f), new SatelliteEntry(id++, "AMC 16", -85.0f), new SatelliteEntry(id++, "Brasilsat-B3", -84.0f),
                new SatelliteEntry(id++, "AMC 9", -83.0f), new SatelliteEntry(id++, "Nimiq 4", -82.0f), new SatelliteEntry(id++, "AMC 2/5", -79.0f), new SatelliteEntry(id++, "Simon Bolivar", -78.0f),
                new SatelliteEntry(id++, "EchoStar 1/4/8", -77.0f), new SatelliteEntry(id++, "Brasilsat-B1", -75.0f), new SatelliteEntry(id++, "Horizons 2", -74.0f),
                new SatelliteEntry(id++, "DirecTV 1R/Nimiq 5", -72.5f), new SatelliteEntry(id++, "AMC 6", -72.0f), new SatelliteEntry(id++, "Star One C2/Brasilsat-B4", -70.0f),
                new SatelliteEntry(id++, "Star One C1/Brazilsat-B2", -65.0f), new SatelliteEntry(id++, "Telstar 14/Estrela do Sul 1", -63.0f),
                new SatelliteEntry(id++, "EchoStar 3/6/12/15", -61.5f), new SatelliteEntry(id++, "Amazonas 1/2", -61.0f), new SatelliteEntry(id++, "Intelsat 9/16", -58.0f),
                new SatelliteEntry(id++, "Intelsat 805", -55.5f), new SatelliteEntry(id++, "Intelsat 707", -53.0f), new SatelliteEntry(id++, "Intelsat 1R", -50.0f),
                new SatelliteEntry(id++, "Intelsat 14", -45.0f), new SatelliteEntry(id++, "Intelsat 11", -43.09f), new SatelliteEntry(id++, "NSS 806", -40.5f),
                new SatelliteEntry(id++, "NSS 10/Telstar 11N", -37.5f), new SatelliteEntry(id++, "Intelsat 903", -34.5f), new SatelliteEntry(id++, "Hispasat 1C/1D", -30.0f),
                new SatelliteEntry(id++, "Intelsat 907/NSS 703", -27.5f), new SatelliteEntry(id++, "Intelsat 905", -24.5f), new SatelliteEntry(id++, "NSS 7", -22.0f),
                new SatelliteEntry(id++, "NSS 5", -20.0f), new SatelliteEntry(id++, "Intelsat 901", -18.0f), new SatelliteEntry(id++, "Telstar 12", -15.0f),
                new SatelliteEntry(id++, "Atlantic Bird 1", -12.5f), new SatelliteEntry(id++, "Express AM44", -11.0f), new SatelliteEntry(id++, "Nilesat 201", -10.2f),
                new SatelliteEntry(id++, "Atlantic Bird 2", -8.0f), new SatelliteEntry(id++, "Atlantic Bird 4A/Nilesat 101/102/201", -7.0f), new SatelliteEntry(id++, "Atlantic Bird 3", -5.0f),
                new SatelliteEntry(id++, "Thor 3", -4.3f), new SatelliteEntry(id++, "Amos 2/3", -4.0f), new SatelliteEntry(id++, "Thor 5/6/Intelsat 10-02", -0.8f),
                new SatelliteEntry(id++, "Astra 1D", 1.8f), new SatelliteEntry(id++, "Astra 1C", 2.0f), new SatelliteEntry(id++, "Rascom QAF 1R", 2.8f), new SatelliteEntry(id++, "Eurobird 4A", 4.0f),
                new SatelliteEntry(id++, "Astra 1E/4A", 4.8f), new SatelliteEntry(id++, "Eutelsat W3A", 7.0f), new SatelliteEntry(id++, "Eurobird 9A/Eutelsat Ka-Sat", 9.0f),
                new SatelliteEntry(id++, "Eutelsat W2A/Hylas 1", 10.0f), new SatelliteEntry(id++, "Hot Bird 6/8/9", 13.0f), new SatelliteEntry(id++, "Rascom QAF 1R", 14.0f),
                new SatelliteEntry(id++, "Eurobird 16/Eutelsat Sesat 1/Eutelsat W2M", 15.8f), new SatelliteEntry(id++, "Astra 1H/1KR/1L/1M", 19.2f), new SatelliteEntry(id++, "Arabsat 2B", 20.0f),
                new SatelliteEntry(id++, "AfriStar 1", 21.0f), new SatelliteEntry(id++, "Eutelsat W6", 21.6f), new SatelliteEntry(id++, "Astra 3A/3B", 23.5f), new SatelliteEntry(id++, "Eurobird 2", 25.5f),
                new SatelliteEntry(id++, "Badr 4/5/6", 26.0f), new SatelliteEntry(id++, "Astra 2A/2B/2D/Eurobird 1", 28.2f), new SatelliteEntry(id++, "Arabsat 5A/Sirius 3", 30.5f),
                new SatelliteEntry(id++, "Africasat 2/Astra 1G/2C", 31.5f), new SatelliteEntry(id++, "Eurobird 3", 33.0f), new SatelliteEntry(id++, "Eutelsat W4/W7", 36.0f),
                new SatelliteEntry(id++, "Paksat 1", 38.0f), new SatelliteEntry(id++, "Hellas Sat 2", 39.0f), new SatelliteEntry(id++, "Express AM1", 40.0f),
                new SatelliteEntry(id++, "Turksat 2A/3A", 42.0f), new SatelliteEntry(id++, "Intelsat 12", 45.0f), new SatelliteEntry(id++, "Yamal 202", 49.0f),
                new SatelliteEntry(id++, "Intelsat 26", 50.0f), new SatelliteEntry(id++, "Express AM22", 53.0f), new SatelliteEntry(id++, "Insat 3E", 55.0f), new SatelliteEntry(id++, "Bonum 1", 56.0f),
                new SatelliteEntry(id++, "NSS 12", 57.0f), new SatelliteEntry(id++, "Intelsat 904", 60.0f), new SatelliteEntry(id++, "Intelsat 902", 62.0f), new SatelliteEntry(id++, "Intelsat 17", 63.2f),
                new SatelliteEntry(id++, "Intelsat 906", 64.2f), new SatelliteEntry(id++, "Intelsat 17/702", 66.0f), new SatelliteEntry(id++, "Intelsat 7/10", 68.5f),
                new SatelliteEntry(id++, "Eutelsat W5", 70.5f), new SatelliteEntry(id++, "Edusat/Insat 3C/4CR", 74.0f), new SatelliteEntry(id++, "ABS 1/1A/Eutelsat W75", 75.0f),
                new SatelliteEntry(id++, "Apstar 2R", 76.5f), new SatelliteEntry(id++, "Thaicom 5", 78.5f), new SatelliteEntry(id++, "Express AM2/MD1", 80.0f),
                new SatelliteEntry(id++, "Insat 2E/3B/4A", 83.0f), new SatelliteEntry(id++, "Intelsat 15", 85.2f), new SatelliteEntry(id++, "ChinaSat 5A", 87.5f), new SatelliteEntry(id++, "ST 1", 88.0f),
                new SatelliteEntry(id++, "Yamal 201", 90.0f), new SatelliteEntry(id++, "Measat 3/3a", 91.5f), new SatelliteEntry(id++, "ChinaSat 9", 92.2f), new SatelliteEntry(id++, "Insat 3A/4B", 93.5f),
                new SatelliteEntry(id++, "NSS 6", 95.0f), new SatelliteEntry(id++, "Express AM33", 96.5f), new SatelliteEntry(id++, "AsiaSat 5", 100.5f), new SatelliteEntry(id++, "Express A2", 103.0f),
                new SatelliteEntry(id++, "AsiaStar", 105.0f), new SatelliteEntry(id++, "AsiaSat 3S", 105.5f), new SatelliteEntry(id++, "NSS 11/Telkom 1", 108.0f), new SatelliteEntry(id++, "NSS 11/SES 7/Telkom 1", 108.2f),
                new SatelliteEntry(id++, "BSAT 2A/3A/3B/ChinaSat 5C/N-Sat 110", 110.0f), new SatelliteEntry(id++, "ChinaSat 5B", 110.5f), new SatelliteEntry(id++, "Koreasat 5/Palapa D", 113.0f),
                new SatelliteEntry(id++, "ChinaSat 6B", 115.5f), new SatelliteEntry(id++, "Koreasat 3/6", 116.0f), new SatelliteEntry(id++, "Telkom 2", 118.0f), new SatelliteEntry(id++, "AsiaSat 4", 122.2f),
                new SatelliteEntry(id++, "JCSAT 4A", 124.0f), new SatelliteEntry(id++, "ChinaSat 6A", 125.0f), new SatelliteEntry(id++, "ChinaSat 6A", 126.5f), new SatelliteEntry(id++, "JCSAT 3A/RA", 128.0f),
                new SatelliteEntry(id++, "JCSAT 5A/Vinasat 1", 132.0f), new SatelliteEntry(id++, "Apstar 6", 134.0f), new SatelliteEntry(id++, "Telstar 18", 138.0f),
                new SatelliteEntry(id++, "Express AM3", 140.0f), new SatelliteEntry(id++, "Superbird C2", 144.0f), new SatelliteEntry(id++, "ABS 5", 146.0f), new SatelliteEntry(id++, "JCSAT 1B", 150.0f),
                new SatelliteEntry(id++, "Optus D2", 152.0f), new SatelliteEntry(id++, "JCSAT 2A", 154.0f), new SatelliteEntry(id++, "Optus C1/D3", 156.0f), new SatelliteEntry(id++, "Optus D1", 160.0f),
                new SatelliteEntry(id++, "Superbird B2", 162.0f), new SatelliteEntry(id++, "Intelsat 8", 166.0f), new SatelliteEntry(id++, "Intelsat 5", 169.0f), new SatelliteEntry(id++, "GE 23", 172.0f),
                new SatelliteEntry(id++, "Intelsat 701", 180.0f)};
    }
}
