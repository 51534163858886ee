// Stand-in for PiracyChecker's InstallerID: the store the app must have been installed from.
package com.github.javiersantos.piracychecker.enums;

public enum InstallerID {
    GOOGLE_PLAY
}
