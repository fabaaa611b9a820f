// Stand-in for the Crashlytics kit: nothing is reported here.
package com.crashlytics.android;

public class Crashlytics {
}
