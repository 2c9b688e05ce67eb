// Stand-in for the ad SDK's mediation adapter class; the app only uses it as the key of its
// network extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
