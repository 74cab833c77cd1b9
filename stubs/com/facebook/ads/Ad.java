/*
 * Stand-in for the ad service's Ad type (not the real SDK): an ad that the listener is told about.
 */
package com.facebook.ads;

public interface Ad {
}
