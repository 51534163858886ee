/*
 * Presents seven on/off settings switches, each stored as a boolean in the "pref"
 * SharedPreferences file and echoed into a result Intent for the activity that launched this one.
 * onCreate runs in a fixed order: it inflates the layout, reads a theme index from a separate
 * "prefs" file and recolors the system bars, labels, done button and switches, then loads each
 * stored boolean into its field, its switch and the result, and only after that attaches the
 * change listeners. Each listener commits the new value, updates the matching field and calls
 * setResult again, so the result carries the current state whenever the screen closes. The done
 * button ends the activity through complete().
 */
package com.welnoTro.wynud7.sudoku

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Activity that holds the settings state; its boolean fields are filled from storage in onCreate
 * and then kept equal to the switches by the listeners, so during a visit they always match what
 * was last committed.
 */
class SettingsAgain : AppCompatActivity() {

     lateinit var popUpWindow: PopupWindow
     lateinit var layout : View
     /**
      * Assigned right after setContentView; theme branches 1 to 5 and ok_click_listener write its
      * background, so it has to be assigned before either of them runs.
      */
     lateinit var rootLayout: ConstraintLayout

    /**
     * The initializers on these seven booleans are only placeholders: onCreate overwrites every
     * one from the "pref" file before any listener is attached, and the default passed to
     * getBoolean there, not the value here, decides the result when a key has never been stored.
     */
    var sound_boolean = true
    var mistakes_boolean = true
    var timer_boolean = true
    /**
     * Example of the initializer being overridden: on a first launch with no "H_num" key, onCreate
     * reads true, so this field becomes true, the switch shows checked and the result carries
     * h_num=true; ar_notes_boolean goes the same way with "Ar_notes".
     */
    var h_num_boolean = false
    var h_area_boolean = false
    /**
     * Tied to the switch with id h_inum_switch, the stored key "H_scell" and the result extra
     * "h_scell".
     */
    var h_scell_boolean = true
    var ar_notes_boolean = false
    /**
     * Theme index read from the "prefs" file, which has an extra s compared with the "pref" file
     * that holds the switch values. onCreate styles the values 0 to 5; for any other value no
     * branch matches and every view keeps its layout colors.
     */
    var color_counter = 0

    /**
     * Called by the done button. finish() closes the screen, and the caller receives whatever
     * Intent was last passed to setResult.
     */
    fun complete()
    {
        finish()
    }

    fun ok_click_listener()
    {
        // Overrides any theme background a branch in onCreate applied, putting both the root
        // layout and the done button back on white.
        rootLayout.setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.done).setBackgroundColor(resources.getColor(R.color.white))
        // popUpWindow is lateinit, so it must be assigned before this method runs; otherwise
        // Kotlin throws UninitializedPropertyAccessException when the property is read.
        popUpWindow.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests portrait orientation for this activity no matter how the device is held.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Must come before any findViewById. Every lookup below, rootLayout included, is resolved
        // against this layout, and the lookups feed non-null Kotlin types, so calling them earlier
        // would fail at the first lookup.
        setContentView(R.layout.activity_settings_again)

        // rootLayout holds this screen's root layout; the theme branches set its background
        // color.
        rootLayout =  findViewById(R.id.activity_settings_again)

        // Theme settings live in "prefs", a different file from "pref", which is read further down
        // for the switches. New keys have to go into the file their readers actually open.
        val sharedPrefTheme: SharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)

        // A missing key yields 0, so a fresh install takes the theme 0 branch.
        color_counter = sharedPrefTheme.getInt("color_counter", 0)
        // Theme 0 changes only the status bar color. The navigation bar, background, labels,
        // button and switch tints keep what the layout and the app theme give them.
        if (color_counter == 0) {
            // Window.statusBarColor exists only from Lollipop (API 21) onward, hence the version
            // check. FLAG_TRANSLUCENT_STATUS is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
            // added so that the window paints the status bar with statusBarColor itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = resources.getColor(R.color.theme1_base_blue)
            }
        } else if (color_counter == 1) {

            // Theme 1 uses bright_yellow_green as the accent for the status bar, text and checked
            // switches, and bright_yellow_green_base as the surface color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = resources.getColor(R.color.bright_yellow_green)
            }

            // The navigation bar and root background share the base color, while every label and
            // checked switch below takes the accent color.
            window.setNavigationBarColor(resources.getColor(R.color.bright_yellow_green_base))

            rootLayout.setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
            // These are the seven main labels, one per switch, all in the accent color.
            findViewById<TextView>(R.id.sound_effects).setTextColor(resources.getColor(R.color.bright_yellow_green))
            findViewById<TextView>(R.id.timer_text).setTextColor(resources.getColor(R.color.bright_yellow_green))
            findViewById<TextView>(R.id.mistakes_main_text).setTextColor(resources.getColor(R.color.bright_yellow_green))
            findViewById<TextView>(R.id.hide_num_main_text).setTextColor(resources.getColor(R.color.bright_yellow_green))
            findViewById<TextView>(R.id.h_area_main_text).setTextColor(resources.getColor(R.color.bright_yellow_green))
            findViewById<TextView>(R.id.h_inum_main_text).setTextColor(resources.getColor(R.color.bright_yellow_green))
            findViewById<TextView>(R.id.ar_notes_main_text).setTextColor(resources.getColor(R.color.bright_yellow_green))

            // The done button gets the base color as its background, so it shows only through its
            // accent-colored text.
            findViewById<Button>(R.id.done).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
            findViewById<Button>(R.id.done).setTextColor(resources.getColor(R.color.bright_yellow_green))



            // Branches 1, 2 and 4 also color the two secondary labels of five settings (mistakes,
            // hide_num, h_area, h_inum, ar_notes). Branches 3 and 5 leave those ten labels at
            // their layout colors.
            findViewById<TextView>(R.id.mistakes_text1).setTextColor(resources.getColor(R.color.bright_yellow_green))
            findViewById<TextView>(R.id.mistakes_text2).setTextColor(resources.getColor(R.color.bright_yellow_green))

            findViewById<TextView>(R.id.hide_num_text1).setTextColor(resources.getColor(R.color.bright_yellow_green))
            findViewById<TextView>(R.id.hide_num_text2).setTextColor(resources.getColor(R.color.bright_yellow_green))

            findViewById<TextView>(R.id.h_area_text1).setTextColor(resources.getColor(R.color.bright_yellow_green))
            findViewById<TextView>(R.id.h_area_text2).setTextColor(resources.getColor(R.color.bright_yellow_green))

            findViewById<TextView>(R.id.h_inum_text1).setTextColor(resources.getColor(R.color.bright_yellow_green))
            findViewById<TextView>(R.id.h_inum_text2).setTextColor(resources.getColor(R.color.bright_yellow_green))

            findViewById<TextView>(R.id.ar_notes_text1).setTextColor(resources.getColor(R.color.bright_yellow_green))
            findViewById<TextView>(R.id.ar_notes_text2).setTextColor(resources.getColor(R.color.bright_yellow_green))

            // Android uses the color of the first state set that matches the view, so the order
            // here matters. A disabled switch gets BLUE even when it is checked. An enabled,
            // checked switch gets the accent color. The empty set matches anything, so an enabled,
            // unchecked switch falls through to WHITE. If the empty set were moved to the front,
            // every switch would be white.
            val colorList2 = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),  //disabled
                    intArrayOf(android.R.attr.state_checked),  //checked
                    intArrayOf()
                ),
                intArrayOf(
                    Color.BLUE,
                    resources.getColor(R.color.bright_yellow_green),
                    Color.WHITE
                )
            )

            // The same list tints both the thumb and the track of all seven switches, so both
            // parts change color together when a switch is toggled.
            findViewById<Switch>(R.id.sound_switch).thumbDrawable.setTintList(colorList2);
            findViewById<Switch>(R.id.sound_switch).trackDrawable.setTintList(colorList2)

            findViewById<Switch>(R.id.timer_switch).thumbDrawable.setTintList(colorList2);
            findViewById<Switch>(R.id.timer_switch).trackDrawable.setTintList(colorList2)

            findViewById<Switch>(R.id.mistakes_switch).thumbDrawable.setTintList(colorList2);
            findViewById<Switch>(R.id.mistakes_switch).trackDrawable.setTintList(colorList2)

            findViewById<Switch>(R.id.hide_num_switch).thumbDrawable.setTintList(colorList2);
            findViewById<Switch>(R.id.hide_num_switch).trackDrawable.setTintList(colorList2)

            findViewById<Switch>(R.id.h_area_switch).thumbDrawable.setTintList(colorList2);
            findViewById<Switch>(R.id.h_area_switch).trackDrawable.setTintList(colorList2)

            findViewById<Switch>(R.id.h_inum_switch).thumbDrawable.setTintList(colorList2);
            findViewById<Switch>(R.id.h_inum_switch).trackDrawable.setTintList(colorList2)

            findViewById<Switch>(R.id.ar_notes_switch).thumbDrawable.setTintList(colorList2);
            findViewById<Switch>(R.id.ar_notes_switch).trackDrawable.setTintList(colorList2)

        } else if (color_counter == 2) {

            // Theme 2 uses bright_blue_yellow_base for the status bar, navigation bar, root and
            // done button background, and bright_blue_yellow as the accent for text and checked
            // switches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = resources.getColor(R.color.bright_blue_yellow_base)
            }
            
            window.setNavigationBarColor(resources.getColor(R.color.bright_blue_yellow_base))
            rootLayout.setBackgroundColor(resources.getColor(R.color.bright_blue_yellow_base))

            findViewById<TextView>(R.id.sound_effects).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<TextView>(R.id.timer_text).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<TextView>(R.id.mistakes_main_text).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<TextView>(R.id.hide_num_main_text).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<TextView>(R.id.h_area_main_text).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<TextView>(R.id.h_inum_main_text).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<TextView>(R.id.ar_notes_main_text).setTextColor(resources.getColor(R.color.bright_blue_yellow))

            findViewById<Button>(R.id.done).setBackgroundColor(resources.getColor(R.color.bright_blue_yellow_base))
            findViewById<Button>(R.id.done).setTextColor(resources.getColor(R.color.bright_blue_yellow))



            findViewById<TextView>(R.id.mistakes_text1).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<TextView>(R.id.mistakes_text2).setTextColor(resources.getColor(R.color.bright_blue_yellow))

            findViewById<TextView>(R.id.hide_num_text1).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<TextView>(R.id.hide_num_text2).setTextColor(resources.getColor(R.color.bright_blue_yellow))

            findViewById<TextView>(R.id.h_area_text1).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<TextView>(R.id.h_area_text2).setTextColor(resources.getColor(R.color.bright_blue_yellow))

            findViewById<TextView>(R.id.h_inum_text1).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<TextView>(R.id.h_inum_text2).setTextColor(resources.getColor(R.color.bright_blue_yellow))

            findViewById<TextView>(R.id.ar_notes_text1).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<TextView>(R.id.ar_notes_text2).setTextColor(resources.getColor(R.color.bright_blue_yellow))


            // Same state order as colorList2: disabled is BLUE, checked is the theme 2 accent, and
            // anything else is WHITE.
            val colorList3 = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),  //disabled
                    intArrayOf(android.R.attr.state_checked),  //checked
                    intArrayOf()
                ),
                intArrayOf(
                    Color.BLUE,
                    resources.getColor(R.color.bright_blue_yellow),
                    Color.WHITE
                )
            )

            findViewById<Switch>(R.id.sound_switch).thumbDrawable.setTintList(colorList3);
            findViewById<Switch>(R.id.sound_switch).trackDrawable.setTintList(colorList3)

            findViewById<Switch>(R.id.timer_switch).thumbDrawable.setTintList(colorList3);
            findViewById<Switch>(R.id.timer_switch).trackDrawable.setTintList(colorList3)

            findViewById<Switch>(R.id.mistakes_switch).thumbDrawable.setTintList(colorList3);
            findViewById<Switch>(R.id.mistakes_switch).trackDrawable.setTintList(colorList3)

            findViewById<Switch>(R.id.hide_num_switch).thumbDrawable.setTintList(colorList3);
            findViewById<Switch>(R.id.hide_num_switch).trackDrawable.setTintList(colorList3)

            findViewById<Switch>(R.id.h_area_switch).thumbDrawable.setTintList(colorList3);
            findViewById<Switch>(R.id.h_area_switch).trackDrawable.setTintList(colorList3)

            findViewById<Switch>(R.id.h_inum_switch).thumbDrawable.setTintList(colorList3);
            findViewById<Switch>(R.id.h_inum_switch).trackDrawable.setTintList(colorList3)

            findViewById<Switch>(R.id.ar_notes_switch).thumbDrawable.setTintList(colorList3);
            findViewById<Switch>(R.id.ar_notes_switch).trackDrawable.setTintList(colorList3)

        } else if (color_counter == 3) {

            // Theme 3 paints the status bar, navigation bar, root and done button black, with
            // bright_pink_purple as the accent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = resources.getColor(R.color.black)
            }
            
            window.setNavigationBarColor(resources.getColor(R.color.black))
            rootLayout.setBackgroundColor(resources.getColor(R.color.black))
            
            
            findViewById<TextView>(R.id.sound_effects).setTextColor(resources.getColor(R.color.bright_pink_purple))
            findViewById<TextView>(R.id.timer_text).setTextColor(resources.getColor(R.color.bright_pink_purple))
            findViewById<TextView>(R.id.mistakes_main_text).setTextColor(resources.getColor(R.color.bright_pink_purple))
            findViewById<TextView>(R.id.hide_num_main_text).setTextColor(resources.getColor(R.color.bright_pink_purple))
            findViewById<TextView>(R.id.h_area_main_text).setTextColor(resources.getColor(R.color.bright_pink_purple))
            findViewById<TextView>(R.id.h_inum_main_text).setTextColor(resources.getColor(R.color.bright_pink_purple))
            findViewById<TextView>(R.id.ar_notes_main_text).setTextColor(resources.getColor(R.color.bright_pink_purple))

            findViewById<Button>(R.id.done).setBackgroundColor(resources.getColor(R.color.black))
            findViewById<Button>(R.id.done).setTextColor(resources.getColor(R.color.bright_pink_purple))
            
            
            // Same three-state order as the other themes; only the checked color,
            // bright_pink_purple, differs.
            val colorList7 = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),  //disabled
                    intArrayOf(android.R.attr.state_checked),  //checked
                    intArrayOf()
                ),
                intArrayOf(
                    Color.BLUE,
                    resources.getColor(R.color.bright_pink_purple),
                    Color.WHITE
                )
            )

            findViewById<Switch>(R.id.sound_switch).thumbDrawable.setTintList(colorList7);
            findViewById<Switch>(R.id.sound_switch).trackDrawable.setTintList(colorList7)

            findViewById<Switch>(R.id.timer_switch).thumbDrawable.setTintList(colorList7);
            findViewById<Switch>(R.id.timer_switch).trackDrawable.setTintList(colorList7)

            findViewById<Switch>(R.id.mistakes_switch).thumbDrawable.setTintList(colorList7);
            findViewById<Switch>(R.id.mistakes_switch).trackDrawable.setTintList(colorList7)

            findViewById<Switch>(R.id.hide_num_switch).thumbDrawable.setTintList(colorList7);
            findViewById<Switch>(R.id.hide_num_switch).trackDrawable.setTintList(colorList7)

            findViewById<Switch>(R.id.h_area_switch).thumbDrawable.setTintList(colorList7);
            findViewById<Switch>(R.id.h_area_switch).trackDrawable.setTintList(colorList7)

            findViewById<Switch>(R.id.h_inum_switch).thumbDrawable.setTintList(colorList7);
            findViewById<Switch>(R.id.h_inum_switch).trackDrawable.setTintList(colorList7)

            findViewById<Switch>(R.id.ar_notes_switch).thumbDrawable.setTintList(colorList7);
            findViewById<Switch>(R.id.ar_notes_switch).trackDrawable.setTintList(colorList7)


        } else if (color_counter == 4) {

            // Theme 4 uses bright_brown_orange_base as the surface color and
            // bright_brown_orange_similar_cell as the accent, for the status bar, navigation bar,
            // root, labels and done button.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = resources.getColor(R.color.bright_brown_orange_base)
            }
            
            window.setNavigationBarColor(resources.getColor(R.color.bright_brown_orange_base))
            rootLayout.setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
            findViewById<TextView>(R.id.sound_effects).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            findViewById<TextView>(R.id.timer_text).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            findViewById<TextView>(R.id.mistakes_main_text).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            findViewById<TextView>(R.id.hide_num_main_text).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            findViewById<TextView>(R.id.h_area_main_text).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            findViewById<TextView>(R.id.h_inum_main_text).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            findViewById<TextView>(R.id.ar_notes_main_text).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))

            findViewById<Button>(R.id.done).setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
            findViewById<Button>(R.id.done).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))

            findViewById<TextView>(R.id.mistakes_text1).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            findViewById<TextView>(R.id.mistakes_text2).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))

            findViewById<TextView>(R.id.hide_num_text1).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            findViewById<TextView>(R.id.hide_num_text2).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))

            findViewById<TextView>(R.id.h_area_text1).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            findViewById<TextView>(R.id.h_area_text2).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))

            findViewById<TextView>(R.id.h_inum_text1).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            findViewById<TextView>(R.id.h_inum_text2).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))

            findViewById<TextView>(R.id.ar_notes_text1).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            findViewById<TextView>(R.id.ar_notes_text2).setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))


            // Checked switches take bright_brown_orange_similar_cell. Disabled and unchecked
            // states stay BLUE and WHITE, as in every theme.
            val colorList5 = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),  //disabled
                    intArrayOf(android.R.attr.state_checked),  //checked
                    intArrayOf()
                ),
                intArrayOf(
                    Color.BLUE,
                    resources.getColor(R.color.bright_brown_orange_similar_cell),
                    Color.WHITE
                )
            )

            findViewById<Switch>(R.id.sound_switch).thumbDrawable.setTintList(colorList5);
            findViewById<Switch>(R.id.sound_switch).trackDrawable.setTintList(colorList5)

            findViewById<Switch>(R.id.timer_switch).thumbDrawable.setTintList(colorList5);
            findViewById<Switch>(R.id.timer_switch).trackDrawable.setTintList(colorList5)

            findViewById<Switch>(R.id.mistakes_switch).thumbDrawable.setTintList(colorList5);
            findViewById<Switch>(R.id.mistakes_switch).trackDrawable.setTintList(colorList5)

            findViewById<Switch>(R.id.hide_num_switch).thumbDrawable.setTintList(colorList5);
            findViewById<Switch>(R.id.hide_num_switch).trackDrawable.setTintList(colorList5)

            findViewById<Switch>(R.id.h_area_switch).thumbDrawable.setTintList(colorList5);
            findViewById<Switch>(R.id.h_area_switch).trackDrawable.setTintList(colorList5)

            findViewById<Switch>(R.id.h_inum_switch).thumbDrawable.setTintList(colorList5);
            findViewById<Switch>(R.id.h_inum_switch).trackDrawable.setTintList(colorList5)

            findViewById<Switch>(R.id.ar_notes_switch).thumbDrawable.setTintList(colorList5);
            findViewById<Switch>(R.id.ar_notes_switch).trackDrawable.setTintList(colorList5)


        } else if (color_counter == 5)
        {
            // Theme 5 uses black surfaces with black_sea_blue as the accent. Like theme 3, it
            // colors only the seven main labels, not the secondary ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = resources.getColor(R.color.black)
            }

            window.setNavigationBarColor(resources.getColor(R.color.black))
            rootLayout.setBackgroundColor(resources.getColor(R.color.black))
            findViewById<TextView>(R.id.sound_effects).setTextColor(resources.getColor(R.color.black_sea_blue))
            findViewById<TextView>(R.id.timer_text).setTextColor(resources.getColor(R.color.black_sea_blue))
            findViewById<TextView>(R.id.mistakes_main_text).setTextColor(resources.getColor(R.color.black_sea_blue))
            findViewById<TextView>(R.id.hide_num_main_text).setTextColor(resources.getColor(R.color.black_sea_blue))
            findViewById<TextView>(R.id.h_area_main_text).setTextColor(resources.getColor(R.color.black_sea_blue))
            findViewById<TextView>(R.id.h_inum_main_text).setTextColor(resources.getColor(R.color.black_sea_blue))
            findViewById<TextView>(R.id.ar_notes_main_text).setTextColor(resources.getColor(R.color.black_sea_blue))

            findViewById<Button>(R.id.done).setBackgroundColor(resources.getColor(R.color.black))
            findViewById<Button>(R.id.done).setTextColor(resources.getColor(R.color.black_sea_blue))


            // Same three-state order again, with black_sea_blue for the checked state.
            val colorList6 = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),  //disabled
                    intArrayOf(android.R.attr.state_checked),  //checked
                    intArrayOf()
                ),
                intArrayOf(
                    Color.BLUE,
                    resources.getColor(R.color.black_sea_blue),
                    Color.WHITE
                )
            )

            findViewById<Switch>(R.id.sound_switch).thumbDrawable.setTintList(colorList6);
            findViewById<Switch>(R.id.sound_switch).trackDrawable.setTintList(colorList6)

            findViewById<Switch>(R.id.timer_switch).thumbDrawable.setTintList(colorList6);
            findViewById<Switch>(R.id.timer_switch).trackDrawable.setTintList(colorList6)

            findViewById<Switch>(R.id.mistakes_switch).thumbDrawable.setTintList(colorList6);
            findViewById<Switch>(R.id.mistakes_switch).trackDrawable.setTintList(colorList6)

            findViewById<Switch>(R.id.hide_num_switch).thumbDrawable.setTintList(colorList6);
            findViewById<Switch>(R.id.hide_num_switch).trackDrawable.setTintList(colorList6)

            findViewById<Switch>(R.id.h_area_switch).thumbDrawable.setTintList(colorList6);
            findViewById<Switch>(R.id.h_area_switch).trackDrawable.setTintList(colorList6)

            findViewById<Switch>(R.id.h_inum_switch).thumbDrawable.setTintList(colorList6);
            findViewById<Switch>(R.id.h_inum_switch).trackDrawable.setTintList(colorList6)

            findViewById<Switch>(R.id.ar_notes_switch).thumbDrawable.setTintList(colorList6);
            findViewById<Switch>(R.id.ar_notes_switch).trackDrawable.setTintList(colorList6)

        }

        // This single Intent is shared by the restore block below and by every listener, because
        // the lambdas capture it. All extras therefore build up on one object. The first extra set
        // is set_settings_boolean=true, so a caller that receives RESULT_OK finds it even if the
        // user leaves without touching a switch.
        val returnData = Intent()
        returnData.putExtra("set_settings_boolean", true)
        setResult(RESULT_OK, returnData)

        // Restore preferences
        val sharedPrefSettings: SharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE)
        // Each of the seven settings is restored the same way: read the stored boolean from "pref"
        // (Sound defaults to true), copy it into the field and the switch, add it to the result,
        // and call setResult again.
        sound_boolean = sharedPrefSettings.getBoolean("Sound", true)
        // isChecked is assigned here, before setOnCheckedChangeListener is called below, so
        // restoring a value does not trigger a listener. If the listeners were registered first,
        // each restore would fire one and commit the same value straight back.
        findViewById<Switch>(R.id.sound_switch).isChecked = sound_boolean
        returnData.putExtra("sound", sound_boolean)
        // setResult is called again after every putExtra, so the registered result is always
        // returnData with its newest extras.
        setResult(RESULT_OK, returnData)

        // Mistakes defaults to true when no value is stored.
        mistakes_boolean = sharedPrefSettings.getBoolean("Mistakes", true)
        findViewById<Switch>(R.id.mistakes_switch).isChecked = mistakes_boolean
        returnData.putExtra("mistakes", mistakes_boolean)
        setResult(RESULT_OK, returnData)

        // Timer also defaults to true, so on a fresh install the timer switch starts checked.
        timer_boolean = sharedPrefSettings.getBoolean("Timer", true)
        findViewById<Switch>(R.id.timer_switch).isChecked = timer_boolean
        returnData.putExtra("timer", timer_boolean)
        setResult(RESULT_OK, returnData)

        // The default true here, not the field's initial false, sets the fresh-install state, so
        // hide_num_switch starts checked.
        h_num_boolean = sharedPrefSettings.getBoolean("H_num", true)
        findViewById<Switch>(R.id.hide_num_switch).isChecked = h_num_boolean
        returnData.putExtra("h_num", h_num_boolean)
        setResult(RESULT_OK, returnData)

        // "H_area" defaults to false. It is the only one of the seven keys whose switch starts
        // unchecked when nothing has been stored.
        h_area_boolean = sharedPrefSettings.getBoolean("H_area", false)
        findViewById<Switch>(R.id.h_area_switch).isChecked = h_area_boolean
        returnData.putExtra("h_area", h_area_boolean)
        setResult(RESULT_OK, returnData)

        // The view id h_inum_switch is paired with the key "H_scell" and the extra "h_scell".
        // Because the names differ, renaming one of them means changing the restore lines and the
        // listener together.
        h_scell_boolean = sharedPrefSettings.getBoolean("H_scell", true)
        findViewById<Switch>(R.id.h_inum_switch).isChecked = h_scell_boolean
        returnData.putExtra("h_scell", h_scell_boolean)
        setResult(RESULT_OK, returnData)

        // Defaults to true, overriding the field's initial false, so ar_notes_switch starts
        // checked on a fresh install.
        ar_notes_boolean = sharedPrefSettings.getBoolean("Ar_notes", true)
        findViewById<Switch>(R.id.ar_notes_switch).isChecked = ar_notes_boolean
        returnData.putExtra("ar_notes", ar_notes_boolean)
        setResult(RESULT_OK, returnData)


        (findViewById<View>(R.id.sound_switch) as Switch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Each listener writes the new state to "pref" and then updates the field and the
                // result. commit() writes synchronously, so the stored value is already saved by
                // the time the field changes.
                val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("Sound", true)
                editor.commit()
                sound_boolean = true
            } else if (!isChecked) {
                val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("Sound", false)
                editor.commit()
                sound_boolean = false
            }
            // Whichever branch ran, the field now equals isChecked. For example, turning sound off
            // stores Sound=false, sets sound_boolean to false and puts sound=false into the
            // result, which setResult then re-registers.
            returnData.putExtra("sound", sound_boolean)
            setResult(RESULT_OK, returnData)
        }
        (findViewById<View>(R.id.mistakes_switch) as Switch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Same write, field and result sequence as the sound listener, using the key
                // "Mistakes" and the extra "mistakes".
                val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("Mistakes", true)
                editor.commit()
                mistakes_boolean = true
            } else if (!isChecked) {
                val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("Mistakes", false)
                editor.commit()
                mistakes_boolean = false
            }
            // After this, the mistakes extra matches the switch, so a caller reading the result
            // sees the last toggle rather than the value restored at startup.
            returnData.putExtra("mistakes", mistakes_boolean)
            setResult(RESULT_OK, returnData)
        }

        (findViewById<View>(R.id.timer_switch) as Switch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Timer switch: persists "Timer" and mirrors it in timer_boolean and the "timer"
                // extra.
                val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("Timer", true)
                editor.commit()
                timer_boolean = true

            } else if (!isChecked) {
                val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("Timer", false)
                editor.commit()
                timer_boolean = false

            }
            // Re-issuing setResult after the putExtra keeps the timer value in the result equal to
            // what was just committed.
            returnData.putExtra("timer", timer_boolean)
            setResult(RESULT_OK, returnData)
        }

        (findViewById<View>(R.id.hide_num_switch) as Switch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Hide-number switch: persists "H_num" and mirrors it in h_num_boolean and the
                // "h_num" extra.
                val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("H_num", true)
                editor.commit()
                h_num_boolean = true

            } else if (!isChecked) {
                val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("H_num", false)
                editor.commit()
                h_num_boolean = false

            }
            // If the switch is toggled back and forth, the extra is overwritten each time, so only
            // the final position reaches the caller.
            returnData.putExtra("h_num", h_num_boolean)
            setResult(RESULT_OK, returnData)
        }

        (findViewById<View>(R.id.h_area_switch) as Switch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Area switch: persists "H_area" and mirrors it in h_area_boolean and the "h_area"
                // extra.
                val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("H_area", true)
                editor.commit()
                h_area_boolean = true

            } else if (!isChecked) {
                val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("H_area", false)
                editor.commit()
                h_area_boolean = false

            }
            // Updates the h_area extra and re-registers the result, just as every other listener
            // does for its own key.
            returnData.putExtra("h_area", h_area_boolean)
            setResult(RESULT_OK, returnData)
        }

        (findViewById<View>(R.id.h_inum_switch) as Switch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // This listener belongs to h_inum_switch but writes the key "H_scell" and the
                // field h_scell_boolean, matching how the restore step reads it.
                val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("H_scell", true)
                editor.commit()
                h_scell_boolean = true

            } else if (!isChecked) {
                val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("H_scell", false)
                editor.commit()
                h_scell_boolean = false

            }
            // The extra name "h_scell", not the view id, is what the caller receives for this
            // switch.
            returnData.putExtra("h_scell", h_scell_boolean)
            setResult(RESULT_OK, returnData)
        }

        (findViewById<View>(R.id.ar_notes_switch) as Switch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Notes switch: persists "Ar_notes" and mirrors it in ar_notes_boolean and the
                // "ar_notes" extra.
                val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("Ar_notes", true)
                editor.commit()
                ar_notes_boolean = true

            } else if (!isChecked) {
                val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("Ar_notes", false)
                editor.commit()
                ar_notes_boolean = false

            }
            // Last of the seven listeners. Once it runs, the result again holds the full set of
            // current values.
            returnData.putExtra("ar_notes", ar_notes_boolean)
            setResult(RESULT_OK, returnData)
        }

        (findViewById<View>(R.id.done) as Button).setOnClickListener {
            // Closes the screen through complete(). A caller that started this activity for a
            // result receives RESULT_OK with returnData as last set: set_settings_boolean plus all
            // seven setting values.
            complete()
        }

    }
}
