/*
 * Shows a themed options menu whose buttons open the settings, how-to-play, about and
 * daily-challenge screens, and passes the settings chosen on the settings screen back to whoever
 * started it. onCreate reads a colour index from the "prefs" preferences to pick one of six
 * palettes. It then reads the elapsed "millis" value from the launching intent and wires each
 * button to its launcher method. settings_again starts SettingsAgain with request code 1; when it
 * returns, onActivityResult copies its seven boolean flags into the fields, packs them into
 * return_data, sets RESULT_OK and closes this screen. complete forwards millis to
 * PlayDailyChallenge with new_game_boolean set to false.
 */
package com.welnoTro.wynud7.sudoku

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The seven flag fields start at true, except ar_notes at false, and these starting values are
 * what gets reported back if SettingsAgain returns without RESULT_OK.
 */
@SuppressLint("Registered")
class Settings_primary : AppCompatActivity() {

    /**
     * Elapsed time taken from the launching intent and passed unchanged to PlayDailyChallenge by
     * complete().
     */
    var millis : Long = 0
    /**
     * Bound to the settings icon in onCreate; it is lateinit, so it must not be read before
     * onCreate has run.
     */
    lateinit var set_set : ImageButton
    var best_time_millis_easy : Long = 0
    var best_time_millis_medium : Long = 0
    var best_time_millis_hard : Long = 0
    var best_time_millis_fast : Long = 0
    var best_time_millis_expert : Long = 0
    var number_of_wins : Int = 0
    /**
     * Created in onCreate from a raw sound resource; like set_set, it is lateinit and unset before
     * onCreate.
     */
    lateinit var ic_play : MediaPlayer
    lateinit var rootLayout : ConstraintLayout
    /**
     * Theme index read from the "prefs" preferences. The values 0 to 5 each select a palette in
     * onCreate; any other value leaves the layout's own colours and icons unchanged.
     */
    var color_counter : Int = 0
    /**
     * Result intent that onActivityResult fills with the seven flags and hands to setResult.
     */
    var return_data : Intent = Intent()
    /**
     * Each flag mirrors one boolean extra ("timer" for b_timer, the others by the same name), and
     * its starting value matches the fallback onActivityResult uses when that extra is missing.
     */
    var sound : Boolean = true
    var mistakes : Boolean = true
    var b_timer : Boolean = true
    var h_num : Boolean = true
    var h_area : Boolean = true
    var h_scell : Boolean = true
    var ar_notes: Boolean = false

    /**
     * Opens How_To_Play with move_back_to_main set to false; this screen is not finished, so going
     * back from the tutorial lands here again.
     */
    fun h_to_play(){
        val intent = Intent(this, How_To_Play::class.java)
        intent.putExtra("move_back_to_main", false)
        startActivity(intent)
    }

    /**
     * Runs whenever an activity started for a result returns. Only request code 1 with RESULT_OK
     * updates the flags, but every return, including a cancelled settings screen, ends in
     * setResult and finish, so this screen closes after one trip to the settings.
     */
    override fun onActivityResult (requestCode: Int, resultCode : Int, data : Intent?)  {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK the returned intent is taken as non-null; each missing extra
                // falls back to the same default as its field.
                sound = data!!.getBooleanExtra("sound", true)
                mistakes = data.getBooleanExtra("mistakes", true)
                b_timer = data.getBooleanExtra("timer", true)
                h_num = data.getBooleanExtra("h_num", true)
                h_area = data.getBooleanExtra("h_area", true)
                h_scell = data.getBooleanExtra("h_scell", true)
                ar_notes = data.getBooleanExtra("ar_notes", false)
            }
        }
        // All seven flags are written even when nothing was updated, so the caller gets a full
        // set. For example, after a cancel it receives sound, mistakes, timer, h_num, h_area and
        // h_scell as true and ar_notes as false.
        return_data.putExtra("sound", sound)
        return_data.putExtra("mistakes", mistakes)
        return_data.putExtra("timer", b_timer)
        return_data.putExtra("h_num", h_num)
        return_data.putExtra("h_area", h_area)
        return_data.putExtra("h_scell", h_scell)
        return_data.putExtra("ar_notes", ar_notes)
        // setResult has to come before finish so the caller sees RESULT_OK together with these
        // extras.
        setResult(Activity.RESULT_OK, return_data)
        finish()
    }

    /**
     * Request code 1 is the value onActivityResult checks before it reads the returned flags.
     */
    fun settings_again(){
        val intent = Intent(this, SettingsAgain::class.java)
        startActivityForResult(intent, 1)
    }


    /**
     * This screen is not finished here, so it stays beneath PlayDailyChallenge on the back stack.
     */
    fun complete(){
        val intent = Intent(this, PlayDailyChallenge::class.java)
        intent.putExtra("new_game_boolean", false)
        intent.putExtra("millis", millis)
        startActivity(intent)
    }

    fun about_play(){
        val intent = Intent(this, About::class.java)
        startActivity(intent)
    }

    /**
     * Order matters: setContentView must run before rootLayout and the findViewById lookups, and
     * the theme block below needs rootLayout already set.
     */
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_settings_primary)
        rootLayout = this.findViewById<ConstraintLayout>(R.id.settings_primary)
        ic_play = MediaPlayer.create(this, R.raw.plop_deep_on_fill)
        // color_counter falls back to 0, the blue-on-white palette, when the preference has never
        // been stored.
        val prefs : SharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        color_counter = prefs.getInt("color_counter", 0)

        // Theme 0 uses a white background with theme1_base_blue for the status bar, the title text
        // and the Done label; the Done button keeps its layout background.
        if (color_counter == 0){
            // statusBarColor exists only from API 21 (Lollipop), so older devices get only the
            // recoloured views.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window : Window = window
                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // finally change the color
                window.statusBarColor = resources.getColor(R.color.theme1_base_blue)
            }
            rootLayout.setBackgroundColor(resources.getColor(R.color.white))
            val options = this.findViewById<TextView>(R.id.options)
            options.setTextColor(resources.getColor(R.color.theme1_base_blue))
            val settings = this.findViewById<ImageButton>(R.id.set_settings)
            settings.setImageResource(R.drawable.set_settings)
            val learn = this.findViewById<ImageButton>(R.id.learn)
            learn.setImageResource(R.drawable.learn)
            val ab = this.findViewById<ImageButton>(R.id.about)
            ab.setImageResource(R.drawable.about)
            this.findViewById<Button>(R.id.done)
                .setTextColor(resources.getColor(R.color.theme1_base_blue))
        }
        else if (color_counter == 1){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window : Window = window
                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // finally change the color
                window.statusBarColor = resources.getColor(R.color.theme_yellow_green)
            }
            // Unlike theme 0, theme 1 also paints the Done button's background to match the
            // screen.
            rootLayout.setBackgroundColor(resources.getColor(R.color.theme_yellow_base))
            val options = this.findViewById<TextView>(R.id.options)
            options.setTextColor(resources.getColor(R.color.theme_yellow_green))
            val settings = this.findViewById<ImageButton>(R.id.set_settings)
            settings.setImageResource(R.drawable.set_settings_yellow)
            val learn = this.findViewById<ImageButton>(R.id.learn)
            learn.setImageResource(R.drawable.learn_yellow)
            val ab = this.findViewById<ImageButton>(R.id.about)
            ab.setImageResource(R.drawable.about_yellow)
            this.findViewById<Button>(R.id.done)
                .setTextColor(resources.getColor(R.color.theme_yellow_green))
            this.findViewById<Button>(R.id.done)
                .setBackgroundColor(resources.getColor(R.color.theme_yellow_base))
        }
        else if (color_counter == 2 || color_counter == 3 || color_counter == 4 || color_counter == 5){
            // Zero is not a valid resource id. Every branch for 2 to 5 assigns all five values
            // before they are used below. `text_col` holds the text colour for the chosen theme.
            var theme_col = 0
            var text_col = 0
            var settings_icon = 0
            var learn_icon = 0
            var about_icon = 0
            // Themes 2 to 5 differ only in resource ids. In each branch the status bar takes the
            // same base colour that becomes the screen background.
            if (color_counter == 3){
                theme_col  = R.color.theme_purple_base
                text_col = R.color.theme_purple_purple
                settings_icon = R.drawable.set_settings_purple
                learn_icon = R.drawable.learn_purple
                about_icon = R.drawable.about_purple
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val window : Window = window
                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    // clear FLAG_TRANSLUCENT_STATUS flag:
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.statusBarColor = resources.getColor(R.color.theme_purple_base)
                }
            }
            else if (color_counter == 2){
                theme_col  = R.color.theme_blue_base
                text_col = R.color.theme_blue_yellow
                settings_icon = R.drawable.set_settings_blue
                learn_icon = R.drawable.learn_blue
                about_icon = R.drawable.about_blue
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val window : Window = window
                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    // clear FLAG_TRANSLUCENT_STATUS flag:
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.statusBarColor = resources.getColor(R.color.theme_blue_base)
                }
            }
            else if (color_counter == 4){
                theme_col  = R.color.theme2_base_brown
                settings_icon = R.drawable.set_settings_brown
                learn_icon = R.drawable.learn_brown
                about_icon = R.drawable.about_brown
                text_col = R.color.theme2_base_red
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val window : Window = window
                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    // clear FLAG_TRANSLUCENT_STATUS flag:
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.statusBarColor = resources.getColor(R.color.theme2_base_brown)
                }
            }
            else{
                theme_col  = R.color.theme_red_base
                text_col = R.color.theme_red_white
                settings_icon = R.drawable.set_settings_black
                learn_icon = R.drawable.learn_black
                about_icon = R.drawable.about_black
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val window : Window = window
                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    // clear FLAG_TRANSLUCENT_STATUS flag:
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.statusBarColor = resources.getColor(R.color.theme_red_base)
                }
            }
            // Ids are resolved to colours only here. For example, color_counter 4 gives a
            // theme2_base_brown background and Done button, with theme2_base_red title and Done
            // text.
            rootLayout.setBackgroundColor(resources.getColor(theme_col))
            val options = this.findViewById<TextView>(R.id.options)
            options.setTextColor(resources.getColor(text_col))
            val settings = this.findViewById<ImageButton>(R.id.set_settings)
            settings.setImageResource(settings_icon)
            val learn = this.findViewById<ImageButton>(R.id.learn)
            learn.setImageResource(learn_icon)
            val ab = this.findViewById<ImageButton>(R.id.about)
            ab.setImageResource(about_icon)
            this.findViewById<Button>(R.id.done).setTextColor(resources.getColor(text_col))
            this.findViewById<Button>(R.id.done).setBackgroundColor(resources.getColor(theme_col))

        }
        val extras = this.intent.extras
        // The tutorial starts this screen without extras; then, as without a "millis" key, the
        // value stays 0.
        millis = extras?.getLong("millis", millis) ?: millis

        // set_set is the same view (R.id.set_settings) whose icon was recoloured above.
        set_set = findViewById(R.id.set_settings)
        set_set.setOnClickListener {
            settings_again()
        }

        val help_game = findViewById<ImageButton>(R.id.learn)
        help_game.setOnClickListener {
            h_to_play()
        }

        val return_sudoku = findViewById<Button>(R.id.done)
        // Done does not close this screen; it opens PlayDailyChallenge through complete().
        return_sudoku.setOnClickListener {
            complete()
        }

        val about = findViewById<ImageButton>(R.id.about)
        about.setOnClickListener {
            about_play()
        }

    }

    override fun onOptionsItemSelected(item : MenuItem) : Boolean {
        return when (item.itemId) {
            // The Up/Home action finishes without calling setResult, so the caller gets
            // RESULT_CANCELED and no flags on this path.
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
