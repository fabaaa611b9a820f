package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g;

import java.io.Serializable;

/**
 * Abstract serializable item in a collection. Different types of items can be
 * contained, but are not verified in the collection.
 */
public abstract class Item<T> implements Serializable {
    // Intentionally empty; serves as a common marker type for items.
}
