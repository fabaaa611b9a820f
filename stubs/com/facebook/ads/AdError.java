// Stand-in for Facebook Audience Network's AdError.
package com.facebook.ads;

public class AdError {
}
