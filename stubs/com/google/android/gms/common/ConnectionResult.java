// Stand-in for Google Play services' ConnectionResult: the reason a client failed to connect (never produced here).
package com.google.android.gms.common;

public class ConnectionResult {
}
