// Stand-in for Google Mobile Ads' banner AdView. The app only declares a field of this type, which
// stays null, so the stand-in has no members.
package com.google.android.gms.ads;

public class AdView {
}
