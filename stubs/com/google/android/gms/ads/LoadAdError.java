// Stand-in for Google Mobile Ads' LoadAdError. No ad fails to load here, so none is ever made.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
