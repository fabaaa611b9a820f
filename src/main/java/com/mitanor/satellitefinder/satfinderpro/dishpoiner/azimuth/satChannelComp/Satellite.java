package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.satChannelComp;

/**
 * One row of a channel list: a name, its position text and the image file named after it.
 */
public class Satellite {

    final String name;
    final String position;
    final String fileName;

    /**
     * Package-private, so only this package creates rows. Values are stored unchecked.
     */
    Satellite(String name, String position, String fileName) {
        this.name = name;
        this.position = position;
        this.fileName = fileName;
    }
}
