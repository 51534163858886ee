/*
 * Shows the about screen, themed from the integer color_counter kept in the private "prefs" shared
 * preferences, and routes its three text links to the terms, privacy and license screens. onCreate
 * reads the stored value once and applies one of six fixed palettes. Each palette covers the icon,
 * seven text views, the status bar, the root layout and the navigation bar. Then it attaches the
 * click listeners. Each link method starts its target activity and then finishes this one, so Back
 * on the target does not return here. The preference is only read, never written.
 */
package com.welnoTro.wynud7.sudoku

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

class About : AppCompatActivity() {

    /**
     * Theme index, starting at 5 so that a missing preference falls to the last branch of the when
     * in onCreate; any stored value outside 0 to 5 matches no branch and leaves the colors and
     * icon defined in the layout.
     */
    var color_counter = 5

    /**
     * Opens the screen that shows the bundled license text, then finishes About, the same
     * start-then-finish pattern used by the other two link methods.
     */
    fun external_osl_license() {
        val intent = Intent(this, External_OSL_license::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Must come before every findViewById below; without the inflated layout those lookups
        // return null and the calls made on them throw.
        setContentView(R.layout.activity_about)

        // Only color_counter is read from this file, so a theme other than 5 appears only if that
        // key has been stored there.
        val prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE)

        // Passing the current field as the fallback keeps 5 when the key is absent, e.g. with
        // nothing stored the result is 5 and the black branch runs.
        color_counter = prefs.getInt("color_counter", color_counter)

        // Every branch repeats the same steps with its own resources: icon drawable, one text
        // color for all seven text views, then status bar, root background and navigation bar. A
        // new theme needs a branch that sets all of these, or the missing views keep the layout's
        // look.
        when(color_counter) {
            // In themes 0 and 1 the status bar takes the text color, while themes 2 to 5 give it
            // the background color; theme 0 is the only one with white for background and
            // navigation bar.
            0 -> {
                findViewById<ImageView>(R.id.main_icon_image).setImageResource(R.drawable.main_icon_white)
                findViewById<TextView>(R.id.game_text).setTextColor(getResources().getColor(R.color.theme1_base_blue))
                findViewById<TextView>(R.id.version).setTextColor(getResources().getColor(R.color.theme1_base_blue))
                findViewById<TextView>(R.id.rights).setTextColor(getResources().getColor(R.color.theme1_base_blue))
                findViewById<TextView>(R.id.company).setTextColor(getResources().getColor(R.color.theme1_base_blue))
                findViewById<TextView>(R.id.terms_of_service_button).setTextColor(getResources().getColor(R.color.theme1_base_blue))
                findViewById<TextView>(R.id.privacy_policy_button).setTextColor(getResources().getColor(R.color.theme1_base_blue))
                findViewById<TextView>(R.id.external_osl_button).setTextColor(getResources().getColor(R.color.theme1_base_blue))

                // The status-bar calls are guarded by the Lollipop check; the local window is the
                // same object as the activity's window property used after this block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    val window = this.getWindow()

                    // clear FLAG_TRANSLUCENT_STATUS flag:
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    // setStatusBarColor only takes effect once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    // is added and the translucent status flag is cleared, so both flag changes
                    // must come before the color call.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                    // finally change the color
                    window.setStatusBarColor(resources.getColor(R.color.theme1_base_blue))
                }

                // Root background and navigation bar share one color resource in every branch, so
                // changing a theme's background means changing both lines.
                findViewById<ConstraintLayout>(R.id.about_activity).setBackgroundColor(resources.getColor(R.color.white))
                window.setNavigationBarColor(resources.getColor(R.color.white))

            }
            // Text and status bar use the _lighter resource while background and navigation bar
            // use the _base resource of the same bright_yellow_green family.
            1 -> {
                findViewById<ImageView>(R.id.main_icon_image).setImageResource(R.drawable.main_icon_bright_yellow_green)
                findViewById<TextView>(R.id.game_text).setTextColor(getResources().getColor(R.color.bright_yellow_green_lighter))
                findViewById<TextView>(R.id.version).setTextColor(getResources().getColor(R.color.bright_yellow_green_lighter))
                findViewById<TextView>(R.id.rights).setTextColor(getResources().getColor(R.color.bright_yellow_green_lighter))
                findViewById<TextView>(R.id.company).setTextColor(getResources().getColor(R.color.bright_yellow_green_lighter))
                findViewById<TextView>(R.id.terms_of_service_button).setTextColor(getResources().getColor(R.color.bright_yellow_green_lighter))
                findViewById<TextView>(R.id.privacy_policy_button).setTextColor(getResources().getColor(R.color.bright_yellow_green_lighter))
                findViewById<TextView>(R.id.external_osl_button).setTextColor(getResources().getColor(R.color.bright_yellow_green_lighter))

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    val window = this.getWindow()

                    // clear FLAG_TRANSLUCENT_STATUS flag:
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                    // finally change the color
                    window.setStatusBarColor(resources.getColor(R.color.bright_yellow_green_lighter))
                }

                findViewById<ConstraintLayout>(R.id.about_activity).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
                window.setNavigationBarColor(resources.getColor(R.color.bright_yellow_green_base))
            }
            // Text uses bright_blue_yellow, while the status bar, background and navigation bar
            // all use bright_blue_yellow_base.
            2 -> {
                findViewById<ImageView>(R.id.main_icon_image).setImageResource(R.drawable.main_icon_bright_blue_yellow)
                findViewById<TextView>(R.id.game_text).setTextColor(getResources().getColor(R.color.bright_blue_yellow))
                findViewById<TextView>(R.id.version).setTextColor(getResources().getColor(R.color.bright_blue_yellow))
                findViewById<TextView>(R.id.rights).setTextColor(getResources().getColor(R.color.bright_blue_yellow))
                findViewById<TextView>(R.id.company).setTextColor(getResources().getColor(R.color.bright_blue_yellow))
                findViewById<TextView>(R.id.terms_of_service_button).setTextColor(getResources().getColor(R.color.bright_blue_yellow))
                findViewById<TextView>(R.id.privacy_policy_button).setTextColor(getResources().getColor(R.color.bright_blue_yellow))
                findViewById<TextView>(R.id.external_osl_button).setTextColor(getResources().getColor(R.color.bright_blue_yellow))

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    val window = this.getWindow()

                    // clear FLAG_TRANSLUCENT_STATUS flag:
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                    // finally change the color
                    window.setStatusBarColor(resources.getColor(R.color.bright_blue_yellow_base))
                }

                findViewById<ConstraintLayout>(R.id.about_activity).setBackgroundColor(resources.getColor(R.color.bright_blue_yellow_base))
                window.setNavigationBarColor(resources.getColor(R.color.bright_blue_yellow_base))
            }
            // Themes 3 and 5 both use black for status bar, background and navigation bar and
            // differ only in icon and text color.
            3 -> {
                findViewById<ImageView>(R.id.main_icon_image).setImageResource(R.drawable.main_icon_bright_pink_purple)
                findViewById<TextView>(R.id.game_text).setTextColor(getResources().getColor(R.color.bright_pink_purple_similar_cell))
                findViewById<TextView>(R.id.version).setTextColor(getResources().getColor(R.color.bright_pink_purple_similar_cell))
                findViewById<TextView>(R.id.rights).setTextColor(getResources().getColor(R.color.bright_pink_purple_similar_cell))
                findViewById<TextView>(R.id.company).setTextColor(getResources().getColor(R.color.bright_pink_purple_similar_cell))
                findViewById<TextView>(R.id.terms_of_service_button).setTextColor(getResources().getColor(R.color.bright_pink_purple_similar_cell))
                findViewById<TextView>(R.id.privacy_policy_button).setTextColor(getResources().getColor(R.color.bright_pink_purple_similar_cell))
                findViewById<TextView>(R.id.external_osl_button).setTextColor(getResources().getColor(R.color.bright_pink_purple_similar_cell))

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    val window = this.getWindow()

                    // clear FLAG_TRANSLUCENT_STATUS flag:
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                    // finally change the color
                    window.setStatusBarColor(resources.getColor(R.color.black))
                }

                findViewById<ConstraintLayout>(R.id.about_activity).setBackgroundColor(resources.getColor(R.color.black))
                window.setNavigationBarColor(resources.getColor(R.color.black))
            }
            // Like themes 2, 3 and 5, the status bar here matches the background, both
            // bright_brown_orange_base.
            4 -> {
                findViewById<ImageView>(R.id.main_icon_image).setImageResource(R.drawable.main_icon_bright_brown_orange)
                findViewById<TextView>(R.id.game_text).setTextColor(getResources().getColor(R.color.bright_brown_orange_similar_cell))
                findViewById<TextView>(R.id.version).setTextColor(getResources().getColor(R.color.bright_brown_orange_similar_cell))
                findViewById<TextView>(R.id.rights).setTextColor(getResources().getColor(R.color.bright_brown_orange_similar_cell))
                findViewById<TextView>(R.id.company).setTextColor(getResources().getColor(R.color.bright_brown_orange_similar_cell))
                findViewById<TextView>(R.id.terms_of_service_button).setTextColor(getResources().getColor(R.color.bright_brown_orange_similar_cell))
                findViewById<TextView>(R.id.privacy_policy_button).setTextColor(getResources().getColor(R.color.bright_brown_orange_similar_cell))
                findViewById<TextView>(R.id.external_osl_button).setTextColor(getResources().getColor(R.color.bright_brown_orange_similar_cell))

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    val window = this.getWindow()

                    // clear FLAG_TRANSLUCENT_STATUS flag:
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                    // finally change the color
                    window.setStatusBarColor(resources.getColor(R.color.bright_brown_orange_base))
                }

                findViewById<ConstraintLayout>(R.id.about_activity).setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
                window.setNavigationBarColor(resources.getColor(R.color.bright_brown_orange_base))
            }
            // Theme 5 is what shows when nothing is stored, because color_counter starts at 5 and
            // is the fallback in getInt.
            5 -> {
                findViewById<ImageView>(R.id.main_icon_image).setImageResource(R.drawable.main_icon_black_sea_blue)
                findViewById<TextView>(R.id.game_text).setTextColor(getResources().getColor(R.color.black_sea_blue_similar_cell))
                findViewById<TextView>(R.id.version).setTextColor(getResources().getColor(R.color.black_sea_blue_similar_cell))
                findViewById<TextView>(R.id.rights).setTextColor(getResources().getColor(R.color.black_sea_blue_similar_cell))
                findViewById<TextView>(R.id.company).setTextColor(getResources().getColor(R.color.black_sea_blue_similar_cell))
                findViewById<TextView>(R.id.terms_of_service_button).setTextColor(getResources().getColor(R.color.black_sea_blue_similar_cell))
                findViewById<TextView>(R.id.privacy_policy_button).setTextColor(getResources().getColor(R.color.black_sea_blue_similar_cell))
                findViewById<TextView>(R.id.external_osl_button).setTextColor(getResources().getColor(R.color.black_sea_blue_similar_cell))

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    val window = this.getWindow()

                    // clear FLAG_TRANSLUCENT_STATUS flag:
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                    // finally change the color
                    window.setStatusBarColor(resources.getColor(R.color.black))
                }

                findViewById<ConstraintLayout>(R.id.about_activity).setBackgroundColor(resources.getColor(R.color.black))
                window.setNavigationBarColor(resources.getColor(R.color.black))
            }
        }

        // Listeners are attached after theming and do not depend on the theme; each one only
        // delegates to a method that starts the target screen and finishes About.
        val term_of_service = findViewById<TextView>(R.id.terms_of_service_button)
        term_of_service.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                terms_of_service_play()
            }
        })
        val privacy_policy = findViewById<TextView>(R.id.privacy_policy_button)
        privacy_policy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                privacy_policy_play()
            }
        })
        // The third link calls external_osl_license, which opens the viewer that reads the license
        // from a raw resource.
        val external_terms = findViewById<TextView>(R.id.external_osl_button)
        external_terms.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                external_osl_license()

            }
        })
    }

    /**
     * Finishes About after starting Privacy_Policy, so Back from that screen goes to whatever was
     * below About.
     */
    fun privacy_policy_play() {

        val intent = Intent(this, Privacy_Policy::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Same start-then-finish order as privacy_policy_play, here opening Terms_of_Service.
     */
    fun terms_of_service_play() {

        val intent = Intent(this, Terms_of_Service::class.java)
        startActivity(intent)
        finish()
    }
}
