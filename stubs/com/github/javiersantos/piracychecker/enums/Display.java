// Stand-in for PiracyChecker's Display: how a refusal is shown. ACTIVITY ends the calling activity.
package com.github.javiersantos.piracychecker.enums;

public enum Display {
    ACTIVITY
}
