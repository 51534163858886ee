// Stand-in for Facebook Audience Network's SDK start-up: there is no ad network here, so nothing to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
