/* Stand-in for the CAS mediation SDK (not served here; an ad service): only the members the app calls. */
package com.cleversolutions.ads;

public enum AdType {
    Interstitial
}
