// Stand-in for Google Play services' GooglePlayServicesRepairableException: Play services needs a fix by the user.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
