// Stand-in for PiracyChecker, a licence check against Google Play's licence server. No licence server
// answers here, so the check always refuses, as the server would for this build: start() stores the
// failed result (false) under the preference the app names, and with Display.ACTIVITY ends the calling
// activity. The checks the app enables are taken and change nothing: the result is a refusal either way.
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.github.javiersantos.piracychecker.enums.Display;
import com.github.javiersantos.piracychecker.enums.InstallerID;

public class PiracyChecker {
    private final Context context;
    private SharedPreferences preferences;
    private String preferenceName;
    private Display display;

    public PiracyChecker(Context context) {
        this.context = context;
    }

    public PiracyChecker enableGooglePlayLicensing(String licenseKeyBase64) {
        return this;
    }

    public PiracyChecker enableInstallerId(InstallerID... installerIds) {
        return this;
    }

    public PiracyChecker enableUnauthorizedAppsCheck() {
        return this;
    }

    public PiracyChecker blockIfUnauthorizedAppUninstalled(SharedPreferences preferences, String preferenceName) {
        return this;
    }

    public PiracyChecker enableStoresCheck() {
        return this;
    }

    public PiracyChecker enableFoldersCheck() {
        return this;
    }

    public PiracyChecker enableAPKCheck() {
        return this;
    }

    public PiracyChecker enableDebugCheck() {
        return this;
    }

    public PiracyChecker enableEmulatorCheck(boolean deepCheck) {
        return this;
    }

    public PiracyChecker saveResultToSharedPreferences(SharedPreferences preferences, String preferenceName) {
        this.preferences = preferences;
        this.preferenceName = preferenceName;
        return this;
    }

    public PiracyChecker display(Display display) {
        this.display = display;
        return this;
    }

    public void start() {
        if (preferences != null) {
            preferences.edit().putBoolean(preferenceName, false).apply();
        }
        if (display == Display.ACTIVITY && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void destroy() {
    }
}
