/* Stand-in for the analytics service's Tracker: GAEvents only declares a field of this type. */
package com.google.android.gms.analytics;

public class Tracker {
}
