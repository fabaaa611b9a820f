// Stand-in for the Crashlytics kit under its short name a_2: nothing is reported here.
package com.crashlytics.android;

public class a_2 {
}
