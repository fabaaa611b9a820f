package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f;

/**
 * Works out the dish pointing angles for one satellite and one place on the ground. All values are
 * fixed once the constructor has run.
 */
public class AzimuthCalculator implements Marker {
    // initialise the variables
    Double degreesToRadians = 0.0;
    Double satelliteLongitude = 0.0;
    Double satelliteSecondary = 0.0;
    Double dishLatitude = 0.0;
    Double dishLongitude = 0.0;
    Double longitudeDifference = 0.0;
    Double offsetEast= 0.0;
    Double height = 0.0;
    Double offsetSouth = 0.0;
    Double absSouth = 0.0;
    Double absEast = 0.0;
    private SatelliteEntry satellite;

    /**
     * 42164 km is the radius of the geostationary orbit and 6378 km is the equatorial radius of
     * the Earth. The satellite is projected into the dish's east, south and up directions.
     * Example: dish at latitude 50 on the satellite's longitude gives offsetEast 0, offsetSouth
     * about -32299.4, height about 20724.5, azimuth 180 and elevation about 32.7.
     */
    public AzimuthCalculator(SatelliteEntry satellite, GeoPoint dish) {
        degreesToRadians = Math.PI / 180;

        satelliteLongitude = satellite.getLongitude();
        satelliteSecondary = satellite.secondaryLongitude;
        dishLatitude = dish.getLatitude();
        dishLongitude = dish.getLongitude();
        // Positive means the satellite lies to the east of the dish. No wrap to ±180 is needed
        // because only sin and cos of this value are used.
        longitudeDifference = satelliteLongitude - dishLongitude;

        // east offset relative to the dish position
        offsetEast = (double)(Math.round(Math.sin(longitudeDifference * degreesToRadians) * 42164 * 100)) / 100;
        // height point relative to the dish position
        height = Math.cos(longitudeDifference * degreesToRadians ) * Math.cos(dishLatitude * degreesToRadians) * 42164 - 6378;

        // south offset relative to the dish position
        offsetSouth = (double)(Math.round(Math.cos(longitudeDifference * degreesToRadians ) * Math.sin(dishLatitude * degreesToRadians ) * -42164 * 100)) / 100;
        // Absolute values feed atan, so the quadrant comes only from the signs tested in
        // getAzimuth.
        absSouth = Math.abs(offsetSouth);
        absEast = Math.abs(offsetEast);

        this.satellite = satellite;
    }

    // Calculate the azimuth position relative to its dish position
    public Double getAzimuth() {
        // Result is in degrees clockwise from north and lies between 0 and 360.
        Double azimuth = 0.0;
        // dish in the northern hemisphere: the satellite lies to the south
        // (south east or south west based on whether the satellite is in the east or west)
        if (offsetSouth <= 0) {
            // Exact zero is reachable because offsetEast is rounded to 0.01 km, which also avoids
            // dividing by a zero absEast in atan. If offsetSouth is also exactly 0, the dish sits
            // on the equator and the answer is 180.
            if (offsetEast == 0) {
                // satellite is due south
                azimuth = 180.0;
            } else {
                // based on whether it is heading east or west
                if (offsetEast > 0) {
                    // satellite is east relative to dish position
                    azimuth = 90 + Math.atan(absSouth / absEast) * (180 / Math.PI);
                } else {
                    // satellite is west relative to dish position
                    azimuth = 270 - Math.atan(absSouth / absEast) * (180 / Math.PI);
                }
            }
        } else {
            // dish in the southern hemisphere: the satellite lies to the north
            if (offsetEast == 0) {
                // satellite is due north
                azimuth = 0.0;
            } else {
                // based on whether it is heading east or west
                if (offsetEast > 0) {
                    // satellite is east of dish position
                    azimuth = 90 - Math.atan(absSouth / absEast) * (180 / Math.PI);
                } else {
                    // satellite is west of dish position
                    azimuth = 270 + Math.atan(absSouth / absEast) * (180 / Math.PI);
                }
            }
        }
        // round the azimuth to two decimals
        return ((double) (Math.round(azimuth * 100)) / 100);
    }

    // Calculate the elevation position relative to the dish position
    public Double getElevation() {
        // calculate the elevation rounded position
        return ((double) (Math.round((Math.atan(height / Math.sqrt(offsetEast * offsetEast + offsetSouth * offsetSouth))) * (180 / Math.PI) * 100)) / 100);
    }

    /**
     * Returns the satellite passed to the constructor, so the caller gets the same object back and
     * no copy is made.
     */
    public SatelliteEntry getSatellite() {
        // return the satellite
        return satellite;
    }

    /**
     * Example output "Astra 19.2E (180.0°)". The azimuth is recalculated on every call.
     */
    @Override
    public String toString() {
        // satellite name followed by its azimuth
        return satellite.toString() + " (" + this.getAzimuth().toString() + "°" + ")";
    }
}
