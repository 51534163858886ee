// Stand-in for an unidentified system-bar helper library that New_Game calls under obfuscated names
// (e.a.a.a). What its calls set can't be known, so the stand-in takes them and changes nothing: the
// status and navigation bars keep the theme's look.
package e.a.a;

import android.app.Activity;

public class a {
    public static a m(Activity activity) {
        return new a();
    }

    public static void l(Activity activity) {
    }

    public void g(int value) {
    }

    public void h(int value) {
    }

    public void i(int value) {
    }

    public void f() {
    }

    public void a() {
    }
}
