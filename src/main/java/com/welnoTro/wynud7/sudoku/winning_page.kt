/*
 * Runs the screen shown after a finished sudoku game. It reads the game's time, difficulty, mode,
 * level and palette from the private "prefs" shared preferences, shows the time and the best time,
 * and colors every view with one of six palettes chosen by color_counter. onCreate loads this
 * state, may request an interstitial ad, schedules a confetti burst 3.5 seconds later and wires
 * the two buttons. onStart then merges the finished time into the stored best time for the
 * matching difficulty and mode, and onStop saves all records again. The home button goes back to
 * New_Game. The new-game button either starts the next level at once or opens a bottom popup whose
 * six entries each start PlaySudokuActivity with a fixed numbers_to_delete count.
 */
package com.welnoTro.wynud7.sudoku

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.Utils
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.github.jinatonic.confetti.confetto.Confetto
import com.welnoTro.wynud7.sudoku.view.PlaySudokuActivity
import java.util.Random

/**
 * Most fields mirror keys in the "prefs" file and are filled in onCreate or onStart. Their initial
 * values only act as defaults passed to the getters, so they matter only when a key is absent.
 */
class winning_page : AppCompatActivity() {

    /**
     * Bound in onCreate to the view with id activity_main. It is lateinit, so reading it before
     * that line has run throws.
     */
    lateinit var rootLayout: ConstraintLayout
    /**
     * Gates both the ad request in onCreate and the ad display in the six game methods. It is
     * re-read from the "b_show_ad" key in onCreate and onStart with the current value as default,
     * so the initial true applies only when that key was never written.
     */
    var b_show_ad: Boolean = true
    /**
     * Sent as the new_game_boolean extra. Each game-launch method sets it to true just before
     * putting it into the intent.
     */
    var new_game_boolean: Boolean = true
    /**
     * Read from the "bIrregular" key in onCreate. It selects which of the two sets of best times
     * onStart updates and displays, and the six game methods pass it on in their intents.
     */
    var bIrregular: Boolean = false
    /**
     * Palette index from 0 to 5 that picks the colors of this screen, of the difficulty popup and
     * of the confetti. 4 is used when the "color_counter" key is missing; any other number matches
     * no branch and leaves the colors from the layout.
     */
    var color_counter: Int = 4
    /**
     * Click sound that every button handler starts first. It is created in onCreate from the plop
     * raw resource.
     */
    lateinit var ic_play: MediaPlayer
    lateinit var win_play: MediaPlayer
    /**
     * Created only in the free-play branch of new_game_play. The six game methods dismiss it, and
     * it is always set by then, because their click listeners are attached in that same branch
     * after it is created.
     */
    lateinit var popUpWindow: PopupWindow
    /**
     * Clock time in milliseconds taken when this activity object is constructed, not when the next
     * game begins. Each launch to PlaySudokuActivity passes it as the start_time extra.
     */
    var starttime: Long = System.currentTimeMillis()
    /**
     * Difficulty key in this class: 25, 35, 40, 45, 50 and 55 stand for Breezy, Fast, Easy,
     * Medium, Hard and Expert in the label, the popup and the records. Any other value shows no
     * level name, updates no record and shows a best time of 00:00.
     */
    var numbers_to_delete = 40
    /**
     * Duration of the finished game in milliseconds. onCreate reads it from the "millis" key and
     * displays it, and onStart compares it with the stored best time.
     */
    var millis: Long = 0

    /**
     * Best times in milliseconds for the regular mode, one per difficulty. A value of 0 means no
     * time is recorded; onStart treats 0 as empty rather than as a record.
     */
    var best_time_millis_breezy: Long = 0
    var best_time_millis_fast: Long = 0
    var best_time_millis_easy: Long = 0
    var best_time_millis_medium: Long = 0
    var best_time_millis_hard: Long = 0
    var best_time_millis_expert: Long = 0

    /**
     * The same six records for the irregular mode. They are stored under keys with an irregular_
     * infix and are used instead of the regular ones when bIrregular is true.
     */
    var best_time_millis_irregular_breezy: Long = 0
    var best_time_millis_irregular_fast: Long = 0
    var best_time_millis_irregular_easy: Long = 0
    var best_time_millis_irregular_medium: Long = 0
    var best_time_millis_irregular_hard: Long = 0
    var best_time_millis_irregular_expert: Long = 0

    /**
     * Win count read from the "number_of_wins" key in onStart and written back in onStart and
     * onStop. No method in this class changes its value; it is only displayed and passed on as an
     * extra.
     */
    var number_of_wins: Int = 0

    /**
     * True when the finished game was a numbered level rather than a free difficulty. It decides
     * the level label, the button text and which branch new_game_play takes.
     */
    var is_level: Boolean = false

    /**
     * Tag passed to every Log call in the ad listener. It is never assigned in this class, so it
     * stays null.
     */
    private var TAG: String? = null
    /**
     * Placement id for the interstitial. The lazy delegate evaluates it once, on first access,
     * when onCreate builds the ad.
     */
    private val mInterstitialAdUnitId: String by lazy { "YOUR_PLACEMENT_ID" }
    /**
     * Created in onCreate even when ads are off, so onDestroy can always call destroy on it.
     */
    private lateinit var interstitialAd: InterstitialAd
    /**
     * Logs each ad event and shows the ad from onAdLoaded. It is attached only to the load request
     * made when b_show_ad is true.
     */
    private lateinit var interstitialAdListener: InterstitialAdListener

    /**
     * Shows the interstitial at once, and only when it has finished loading and is still valid.
     * Otherwise it returns quietly, so the game methods that call it go on to start the next game
     * either way.
     */
    private fun showAdWithDelay() {
        // Check if interstitialAd has been loaded successfully
        if (interstitialAd == null || !interstitialAd.isAdLoaded) {
            return
        }
        // Do not show an ad that is already expired or invalidated
        if (interstitialAd.isAdInvalidated) {
            return
        }
        // Show the ad
        interstitialAd.show()
    }


    /**
     * The steps run in a fixed order. First the ad is configured and possibly requested, then the
     * confetti is scheduled. Next the stored time and level are shown and level progress is
     * advanced. The palette is applied after that, and the buttons are wired last. Every
     * findViewById below depends on setContentView having inflated the layout first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_winning_page)

        // The Audience Network SDK is initialized before the InterstitialAd is built from this
        // activity and the placement id.
        AudienceNetworkAds.initialize(this)

        // The ad object is always created. Only the loadAd call below depends on b_show_ad, so
        // onDestroy has an object to destroy in both cases.
        interstitialAd = InterstitialAd(this, mInterstitialAdUnitId)

        /**
         * Allocate a new interstitial ad listener
         */
        interstitialAdListener = object : InterstitialAdListener {
            // Display only logs; nothing on this screen is paused or changed while the ad is
            // visible.
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.")
            }

            // Dismissal only logs. When a game method showed the ad, it has already called
            // startActivity and finish right after show() returned, without waiting for this
            // callback.
            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.")
            }

            // A failed load only logs. isAdLoaded then stays false, so a later showAdWithDelay
            // call skips the ad.
            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            // Shows the ad as soon as it arrives, without waiting for any button press. This
            // callback fires only for the request made under b_show_ad, so the preference gates
            // this path as well.
            override fun onAdLoaded(ad: Ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
                // Show the ad
                interstitialAd.show()
            }

            // Clicks and logged impressions change nothing on this screen; both callbacks only
            // write a debug log line.
            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!")
            }
        }

        // All state for this screen lives in the private "prefs" file. onStart, onStop,
        // new_game_play and confetti open the same file by name and see the same values.
        val sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // Read before the load request, so a false value stops the network request itself and not
        // just the display.
        b_show_ad = sharedPreferences.getBoolean("b_show_ad", b_show_ad)
        if (b_show_ad) {
            // The listener is attached through the load config, so onAdLoaded or onError above
            // fires when this request completes.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build())
        }

        // A Handler made with no arguments binds to the looper of the calling thread, which here
        // is the main thread. confetti therefore runs on the UI thread, where it can read the
        // window width and add views.
        val handler = Handler()
        // By the time the 3500 ms delay expires the layout has been measured, so
        // window.decorView.width in confetti returns the real window width rather than the 0 it
        // has before the first layout pass.
        handler.postDelayed(object : Runnable {
            override fun run() {
                confetti()
            }
        }, 3500)

        // The same plop sound is started by every button handler on this screen and in the popup.
        ic_play = MediaPlayer.create(this, R.raw.plop_deep_on_fill)
        sharedPreferences.getBoolean("sound", true)
        win_play = MediaPlayer.create(this, R.raw.clap)

        // Game duration in milliseconds, 0 when the key is missing. Example: 95000 ms gives 95 s,
        // then 1 minute and 35 s, shown as 01:35.
        millis = sharedPreferences.getLong("millis", 0)
        // Integer division drops the part below one second, so 95999 ms still shows 01:35.
        val seconds = (millis / 1000).toInt()
        val minutes = seconds / 60
        val seconds_new = seconds % 60
        // Hours appear only from 60 minutes on. Example: 3725000 ms gives 3725 s and 62 minutes,
        // which switches to 1 hour, 2 minutes and 5 s, shown as 01:02:05.
        if (minutes >= 60) {
            val hours = minutes / 60
            val minutes_new = minutes % 60
            findViewById<TextView>(R.id.time_actual_text).setText(String.format("%02d:%02d:%02d", hours, minutes_new, seconds_new))
        }
        else{
            findViewById<TextView>(R.id.time_actual_text).setText(String.format("%02d:%02d", minutes, seconds_new))
        }

        // The difficulty and mode are read here and kept in fields. onStart runs after onCreate,
        // so the best-time update there sees these values.
        numbers_to_delete = sharedPreferences.getInt("numbers_to_delete", numbers_to_delete)
        bIrregular = sharedPreferences.getBoolean("bIrregular", bIrregular)
        // Each count sets a fixed label through six independent if checks. A count that matches
        // none of them leaves the label text from the layout.
        if(numbers_to_delete == 25){
            findViewById<TextView>(R.id.win_level).setText("Breezy")
        }
        if(numbers_to_delete == 35){
            findViewById<TextView>(R.id.win_level).setText("Fast")
        }
        if(numbers_to_delete == 40){
            findViewById<TextView>(R.id.win_level).setText("Easy")
        }
        if(numbers_to_delete == 45){
            findViewById<TextView>(R.id.win_level).setText("Medium")
        }
        if(numbers_to_delete == 50){
            findViewById<TextView>(R.id.win_level).setText("Hard")
        }
        if(numbers_to_delete == 55){
            findViewById<TextView>(R.id.win_level).setText("Expert")
        }

        // For numbered levels, "currently_playing_level" holds the level just finished and
        // "current_level" holds the stored level counter. Both default to 1, so a first run with
        // no saved levels counts as finishing level 1.
        is_level = sharedPreferences.getBoolean("islevel", is_level)
        if(is_level){
            val current_level = sharedPreferences.getInt("currently_playing_level", 1)
            // The counter moves up by one only when the finished level equals it, capped at 100.
            // Example: with 7 stored, finishing level 7 stores 8, replaying level 5 keeps 7, and
            // finishing level 100 stores min(101, 100) = 100. apply() updates the in-memory
            // preferences at once, so new_game_play later reads the advanced value.
            if (current_level == sharedPreferences.getInt("current_level", 1)) sharedPreferences.edit().putInt("current_level", minOf(current_level + 1, 100)).apply()
            // For levels the difficulty label is cleared even if numbers_to_delete matched above.
            // The button text changes because new_game_play takes its level branch when is_level
            // is true.
            findViewById<TextView>(R.id.win_level).setText("")
            findViewById<Button>(R.id.new_game_button2).setText("GO TO NEXT LEVEL")
        }

        b_show_ad = sharedPreferences.getBoolean("b_show_ad", b_show_ad)

        // Setting up the color palette;
        color_counter = sharedPreferences.getInt("color_counter", color_counter)

        //Changing the related colors;
        if (color_counter == 1) {
            // The first chain colors the paint returned by the border_top view with id image, and
            // the status bar. The second chain below colors the texts, backgrounds and navigation
            // bar for the same index.
            val border_paint: Paint = findViewById<border_top>(R.id.image).getPaint()
            border_paint.setColor(resources.getColor(R.color.bright_yellow_green_lighter))
            // statusBarColor and the window flags below exist only from Lollipop (API 21), so on
            // older devices only the border paint changes in this chain.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = this.window

                // draw the system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and FLAG_TRANSLUCENT_STATUS
                // cleared before statusBarColor takes effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                // finally change the color
                window.statusBarColor = resources.getColor(R.color.bright_yellow_green_base)
            }
        } else if (color_counter == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = this.window

                // draw the system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                // finally change the color
                window.setStatusBarColor(resources.getColor(R.color.theme1_base_blue))
            }
            val border_paint: Paint = findViewById<border_top>(R.id.image).getPaint()
            border_paint.color = resources.getColor(R.color.theme1_base_blue)
            // This white navigation bar does not last. The palette 0 branch of the second chain
            // runs later in onCreate and sets the navigation bar to grey_main.
            val navigationBarColor: Int = resources.getColor(R.color.white)
            val curWindow = window // `this` is activity
            curWindow.navigationBarColor = navigationBarColor
        } else if (color_counter == 2) {
            val border_top_blue_yellow = findViewById<border_top>(R.id.image)
            val blue_yellow_paint: Paint = border_top_blue_yellow.getPaint()
            blue_yellow_paint.color = resources.getColor(R.color.bright_blue_yellow)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = this.window

                // draw the system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                // finally change the color
                window.setStatusBarColor(resources.getColor(R.color.bright_blue_yellow_base))
            }
        } else if (color_counter == 3) {
            val dark_mode_border_top = findViewById<border_top>(R.id.image)
            val pink_purple_paint: Paint = dark_mode_border_top.getPaint()
            pink_purple_paint.color = resources.getColor(R.color.bright_pink_purple_similar_cell)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = this.window

                // draw the system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                // finally change the color
                window.setStatusBarColor(resources.getColor(R.color.black))
            }
        } else if (color_counter == 4) {
            val dark_mode_border_top = findViewById<border_top>(R.id.image)
            val brown_orange_paint: Paint = dark_mode_border_top.getPaint()
            brown_orange_paint.color = resources.getColor(R.color.bright_brown_orange_similar_cell)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = this.window

                // draw the system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                // finally change the color
                window.setStatusBarColor(resources.getColor(R.color.bright_brown_orange_base))
            }
        } else if (color_counter == 5) {
            val dark_mode_border_top = findViewById<border_top>(R.id.image)
            val black_sea_blue_paint: Paint = dark_mode_border_top.getPaint()
            black_sea_blue_paint.color = resources.getColor(R.color.black_sea_blue_similar_cell)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = this.window

                // draw the system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                // finally change the color
                window.setStatusBarColor(resources.getColor(R.color.black))
            }
        }

        // Second pass over the same index. One accent color goes to the title, level, time,
        // best-time and win texts, the two dividers, the button text and the home icon tint. A
        // base color fills the page, the button background, the home button background and the
        // navigation bar.
        if (color_counter == 1) {
            val awesome: TextView = findViewById<TextView>(R.id.awesome)
            awesome.setTextColor(resources.getColor(R.color.bright_yellow_green_lighter))
            val win_level: TextView = findViewById<TextView>(R.id.win_level)
            win_level.setTextColor(resources.getColor(R.color.bright_yellow_green_lighter))
            val time_text: TextView = findViewById<TextView>(R.id.time_text)
            time_text.setTextColor(resources.getColor(R.color.bright_yellow_green_lighter))
            val time_actual_text: TextView = findViewById<TextView>(R.id.time_actual_text)
            time_actual_text.setTextColor(resources.getColor(R.color.bright_yellow_green_lighter))
            val best_time_text: TextView = findViewById<TextView>(R.id.best_time_text)
            best_time_text.setTextColor(resources.getColor(R.color.bright_yellow_green_lighter))
            val best_time_actual_text: TextView = findViewById<TextView>(R.id.best_time_actual_text)
            best_time_actual_text.setTextColor(resources.getColor(R.color.bright_yellow_green_lighter))
            val win1_text: TextView = findViewById<TextView>(R.id.win1_text)
            win1_text.setTextColor(resources.getColor(R.color.bright_yellow_green_lighter))
            val new_game_button2: Button = findViewById<Button>(R.id.new_game_button2)
            new_game_button2.setTextColor(resources.getColor(R.color.bright_yellow_green_lighter))

            // winning_page1 is also the container the confetti is drawn into, so this background
            // is what the confetti falls against.
            val bg: ConstraintLayout = findViewById<ConstraintLayout>(R.id.winning_page1)
            bg.setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))

            val navigationBarColor: Int = resources.getColor(R.color.bright_yellow_green_base)
            val curWindow: Window = this.window
            // The navigation bar takes the same base color as the page background.
            curWindow.navigationBarColor = navigationBarColor

            var line1: View = findViewById<View>(R.id.straight_line)
            line1.setBackgroundColor(resources.getColor(R.color.bright_yellow_green_lighter))
            val line2 = findViewById<View>(R.id.straight_line2)
            line2.setBackgroundColor(resources.getColor(R.color.bright_yellow_green_lighter))
            // new_game_button2 gets its background through a plain View lookup, after its text
            // color was set through the Button lookup above; both lookups return the same view.
            val col_button = findViewById<View>(R.id.new_game_button2)
            col_button.setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
            // home_button and home_background are the same view looked up twice. The color filter
            // tints the icon, while the background color fills the area behind it.
            val home_button: ImageButton = findViewById<ImageButton>(R.id.home_button)
            home_button.setColorFilter(resources.getColor(R.color.bright_yellow_green_lighter))
            val home_background: ImageButton = findViewById<ImageButton>(R.id.home_button)
            home_background.setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        } else if (color_counter == 0) {
            val awesome: TextView = findViewById<TextView>(R.id.awesome)
            awesome.setTextColor(resources.getColor(R.color.theme1_base_blue))
            val win_level: TextView = findViewById<TextView>(R.id.win_level)
            win_level.setTextColor(resources.getColor(R.color.theme1_base_blue))
            val time_text: TextView = findViewById<TextView>(R.id.time_text)
            time_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
            val time_actual_text: TextView = findViewById<TextView>(R.id.time_actual_text)
            time_actual_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
            val best_time_text: TextView = findViewById<TextView>(R.id.best_time_text)
            best_time_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
            val best_time_actual_text: TextView = findViewById<TextView>(R.id.best_time_actual_text)
            best_time_actual_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
            val win1_text: TextView = findViewById<TextView>(R.id.win1_text)
            win1_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
            val new_game_button2: Button = findViewById<Button>(R.id.new_game_button2)
            new_game_button2.setTextColor(resources.getColor(R.color.theme1_base_blue))

            val bg: ConstraintLayout = findViewById<ConstraintLayout>(R.id.winning_page1)
            bg.setBackgroundColor(resources.getColor(R.color.grey_main))

            val navigationBarColor: Int = resources.getColor(R.color.grey_main)
            val curWindow: Window = this.window
            curWindow.navigationBarColor = navigationBarColor

            var line1: View = findViewById<View>(R.id.straight_line)
            line1.setBackgroundColor(resources.getColor(R.color.theme1_base_blue))
            val line2 = findViewById<View>(R.id.straight_line2)
            line2.setBackgroundColor(resources.getColor(R.color.theme1_base_blue))
            val col_button = findViewById<View>(R.id.new_game_button2)
            col_button.setBackgroundColor(resources.getColor(R.color.grey_main))
            val home_button: ImageButton = findViewById<ImageButton>(R.id.home_button)
            home_button.setColorFilter(resources.getColor(R.color.theme1_base_blue))
            val home_background: ImageButton = findViewById<ImageButton>(R.id.home_button)
            home_background.setBackgroundColor(resources.getColor(R.color.grey_main))
        } else if (color_counter == 2) {
            val awesome: TextView = findViewById<TextView>(R.id.awesome)
            awesome.setTextColor(resources.getColor(R.color.bright_blue_yellow))
            val win_level: TextView = findViewById<TextView>(R.id.win_level)
            win_level.setTextColor(resources.getColor(R.color.bright_blue_yellow))
            val time_text: TextView = findViewById<TextView>(R.id.time_text)
            time_text.setTextColor(resources.getColor(R.color.bright_blue_yellow))
            val time_actual_text: TextView = findViewById<TextView>(R.id.time_actual_text)
            time_actual_text.setTextColor(resources.getColor(R.color.bright_blue_yellow))
            val best_time_text: TextView = findViewById<TextView>(R.id.best_time_text)
            best_time_text.setTextColor(resources.getColor(R.color.bright_blue_yellow))
            val best_time_actual_text: TextView = findViewById<TextView>(R.id.best_time_actual_text)
            best_time_actual_text.setTextColor(resources.getColor(R.color.bright_blue_yellow))
            val win1_text: TextView = findViewById<TextView>(R.id.win1_text)
            win1_text.setTextColor(resources.getColor(R.color.bright_blue_yellow))
            val new_game_button2: Button = findViewById<Button>(R.id.new_game_button2)
            new_game_button2.setTextColor(resources.getColor(R.color.bright_blue_yellow))

            val bg: ConstraintLayout = findViewById<ConstraintLayout>(R.id.winning_page1)
            bg.setBackgroundColor(resources.getColor(R.color.bright_blue_yellow_base))

            val navigationBarColor: Int = resources.getColor(R.color.bright_blue_yellow_base)
            val curWindow: Window = this.window
            curWindow.navigationBarColor = navigationBarColor

            var line1: View = findViewById<View>(R.id.straight_line)
            line1.setBackgroundColor(resources.getColor(R.color.bright_blue_yellow))
            val line2 = findViewById<View>(R.id.straight_line2)
            line2.setBackgroundColor(resources.getColor(R.color.bright_blue_yellow))
            val col_button = findViewById<View>(R.id.new_game_button2)
            col_button.setBackgroundColor(resources.getColor(R.color.bright_blue_yellow_base))
            val home_button: ImageButton = findViewById<ImageButton>(R.id.home_button)
            home_button.setColorFilter(resources.getColor(R.color.bright_blue_yellow))
            val home_background: ImageButton = findViewById<ImageButton>(R.id.home_button)
            home_background.setBackgroundColor(resources.getColor(R.color.bright_blue_yellow_base))
        } else if (color_counter == 3) {
            val awesome: TextView = findViewById<TextView>(R.id.awesome)
            awesome.setTextColor(resources.getColor(R.color.bright_pink_purple_similar_cell))
            val win_level: TextView = findViewById<TextView>(R.id.win_level)
            win_level.setTextColor(resources.getColor(R.color.bright_pink_purple_similar_cell))
            val time_text: TextView = findViewById<TextView>(R.id.time_text)
            time_text.setTextColor(resources.getColor(R.color.bright_pink_purple_similar_cell))
            val time_actual_text: TextView = findViewById<TextView>(R.id.time_actual_text)
            time_actual_text.setTextColor(resources.getColor(R.color.bright_pink_purple_similar_cell))
            val best_time_text: TextView = findViewById<TextView>(R.id.best_time_text)
            best_time_text.setTextColor(resources.getColor(R.color.bright_pink_purple_similar_cell))
            val best_time_actual_text: TextView = findViewById<TextView>(R.id.best_time_actual_text)
            best_time_actual_text.setTextColor(resources.getColor(R.color.bright_pink_purple_similar_cell))
            val win1_text: TextView = findViewById<TextView>(R.id.win1_text)
            win1_text.setTextColor(resources.getColor(R.color.bright_pink_purple_similar_cell))
            val new_game_button2: Button = findViewById<Button>(R.id.new_game_button2)
            new_game_button2.setTextColor(resources.getColor(R.color.bright_pink_purple_similar_cell))

            val bg: ConstraintLayout = findViewById<ConstraintLayout>(R.id.winning_page1)
            bg.setBackgroundColor(resources.getColor(R.color.black))

            val navigationBarColor: Int = resources.getColor(R.color.black)
            val curWindow: Window = this.window
            curWindow.navigationBarColor = navigationBarColor

            var line1: View = findViewById<View>(R.id.straight_line)
            line1.setBackgroundColor(resources.getColor(R.color.bright_pink_purple_similar_cell))
            val line2 = findViewById<View>(R.id.straight_line2)
            line2.setBackgroundColor(resources.getColor(R.color.bright_pink_purple_similar_cell))
            val col_button = findViewById<View>(R.id.new_game_button2)
            col_button.setBackgroundColor(resources.getColor(R.color.black))
            val home_button: ImageButton = findViewById<ImageButton>(R.id.home_button)
            home_button.setColorFilter(resources.getColor(R.color.bright_pink_purple_similar_cell))
            val home_background: ImageButton = findViewById<ImageButton>(R.id.home_button)
            home_background.setBackgroundColor(resources.getColor(R.color.black))
        } else if (color_counter == 4) {
            val awesome: TextView = findViewById<TextView>(R.id.awesome)
            awesome.setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            val win_level: TextView = findViewById<TextView>(R.id.win_level)
            win_level.setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            val time_text: TextView = findViewById<TextView>(R.id.time_text)
            time_text.setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            val time_actual_text: TextView = findViewById<TextView>(R.id.time_actual_text)
            time_actual_text.setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            val best_time_text: TextView = findViewById<TextView>(R.id.best_time_text)
            best_time_text.setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            val best_time_actual_text: TextView = findViewById<TextView>(R.id.best_time_actual_text)
            best_time_actual_text.setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            val win1_text: TextView = findViewById<TextView>(R.id.win1_text)
            win1_text.setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            val new_game_button2: Button = findViewById<Button>(R.id.new_game_button2)
            new_game_button2.setTextColor(resources.getColor(R.color.bright_brown_orange_similar_cell))

            val bg: ConstraintLayout = findViewById<ConstraintLayout>(R.id.winning_page1)
            bg.setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))

            val navigationBarColor: Int = resources.getColor(R.color.bright_brown_orange_base)
            val curWindow: Window = this.window
            curWindow.navigationBarColor = navigationBarColor

            var line1: View = findViewById<View>(R.id.straight_line)
            line1.setBackgroundColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            val line2 = findViewById<View>(R.id.straight_line2)
            line2.setBackgroundColor(resources.getColor(R.color.bright_brown_orange_similar_cell))
            val col_button = findViewById<View>(R.id.new_game_button2)
            col_button.setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
            val home_button: ImageButton = findViewById<ImageButton>(R.id.home_button)
            home_button.setColorFilter(resources.getColor(R.color.bright_brown_orange_similar_cell))
            val home_background: ImageButton = findViewById<ImageButton>(R.id.home_button)
            home_background.setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
        } else if (color_counter == 5) {
            val awesome: TextView = findViewById<TextView>(R.id.awesome)
            awesome.setTextColor(resources.getColor(R.color.black_sea_blue_similar_cell))
            val win_level: TextView = findViewById<TextView>(R.id.win_level)
            win_level.setTextColor(resources.getColor(R.color.black_sea_blue_similar_cell))
            val time_text: TextView = findViewById<TextView>(R.id.time_text)
            time_text.setTextColor(resources.getColor(R.color.black_sea_blue_similar_cell))
            val time_actual_text: TextView = findViewById<TextView>(R.id.time_actual_text)
            time_actual_text.setTextColor(resources.getColor(R.color.black_sea_blue_similar_cell))
            val best_time_text: TextView = findViewById<TextView>(R.id.best_time_text)
            best_time_text.setTextColor(resources.getColor(R.color.black_sea_blue_similar_cell))
            val best_time_actual_text: TextView = findViewById<TextView>(R.id.best_time_actual_text)
            best_time_actual_text.setTextColor(resources.getColor(R.color.black_sea_blue_similar_cell))
            val win1_text: TextView = findViewById<TextView>(R.id.win1_text)
            win1_text.setTextColor(resources.getColor(R.color.black_sea_blue_similar_cell))
            val new_game_button2: Button = findViewById<Button>(R.id.new_game_button2)
            new_game_button2.setTextColor(resources.getColor(R.color.black_sea_blue_similar_cell))

            val bg: ConstraintLayout = findViewById<ConstraintLayout>(R.id.winning_page1)
            bg.setBackgroundColor(resources.getColor(R.color.black))

            val navigationBarColor: Int = resources.getColor(R.color.black)
            val curWindow: Window = this.window
            curWindow.navigationBarColor = navigationBarColor

            var line1: View = findViewById<View>(R.id.straight_line)
            line1.setBackgroundColor(resources.getColor(R.color.black_sea_blue_similar_cell))
            val line2 = findViewById<View>(R.id.straight_line2)
            line2.setBackgroundColor(resources.getColor(R.color.black_sea_blue_similar_cell))
            val col_button = findViewById<View>(R.id.new_game_button2)
            col_button.setBackgroundColor(resources.getColor(R.color.black))
            val home_button: ImageButton = findViewById<ImageButton>(R.id.home_button)
            home_button.setColorFilter(resources.getColor(R.color.black_sea_blue_similar_cell))
            val home_background: ImageButton = findViewById<ImageButton>(R.id.home_button)
            home_background.setBackgroundColor(resources.getColor(R.color.black))
        }

        // rootLayout is assigned only here; the confetti uses winning_page1 as its container
        // instead.
        rootLayout = findViewById(R.id.activity_main) as ConstraintLayout

        val home_button = findViewById(R.id.home_button) as ImageButton
        // The listeners are set last, after is_level, color_counter and ic_play are ready, so a
        // tap always finds that state loaded.
        home_button.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                home_play()
            }
        })

        val new_game_button2 = findViewById(R.id.new_game_button2) as Button
        new_game_button2.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                new_game_play()
            }
        })
    }

    /**
     * The ad is destroyed before super.onDestroy(), whether or not it was ever loaded, because the
     * object was created in onCreate in every case.
     */
    override fun onDestroy() {
        interstitialAd.destroy()
        super.onDestroy()
    }


    /**
     * Goes back to New_Game with new_game_boolean true and continue_button_activate false. It
     * passes the regular Fast to Expert best times and the win count as extras.
     */
    fun home_play(){
        ic_play.start() // Playing the sound;
        val myIntent = Intent(this, New_Game::class.java)
        myIntent.putExtra("new_game_boolean", true);
        myIntent.putExtra("continue_button_activate", false);
        myIntent.putExtra("best_time_millis_fast", best_time_millis_fast);
        myIntent.putExtra("best_time_millis_easy", best_time_millis_easy);
        myIntent.putExtra("best_time_millis_medium", best_time_millis_medium);
        myIntent.putExtra("best_time_millis_hard", best_time_millis_hard);
        myIntent.putExtra("best_time_millis_expert", best_time_millis_expert);
        myIntent.putExtra("number_of_wins", number_of_wins);
        startActivity(myIntent)
        // overridePendingTransition applies to the transition just started by startActivity.
        // finish() then removes this screen, so Back from New_Game does not return to it.
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
        finish()
    }

    /**
     * Plays the click sound, then branches on is_level. The level branch saves preferences and
     * starts the next game directly. The free-play branch saves preferences and opens the
     * difficulty popup, whose entries call the six game methods.
     */
    fun new_game_play(){
        ic_play.start() // Playing the sound;

        // Making a New Game;
        if (is_level) {
            val sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // onCreate has already advanced current_level, so this is the next level to play.
            // Example: after finishing level 7 with 7 stored, onCreate stored 8, and here
            // currently_playing_level becomes 8.
            val current_level = sharedPreferences.getInt("current_level", 1)
            // bContinue, bIrregular and bSettings are written as false in both branches before any
            // game starts. This branch also keeps islevel true.
            editor.putBoolean("bContinue", false)
            editor.putBoolean("bIrregular", false)
            editor.putBoolean("bSettings", false)
            editor.putInt("currently_playing_level", current_level)
            editor.putInt("current_level", current_level)
            editor.putBoolean("islevel", true)
            editor.apply()

            val myIntent = Intent(applicationContext, PlaySudokuActivity::class.java)
            myIntent.putExtra("new_game_boolean", true)
            myIntent.putExtra("start_time", starttime)
            // Level games always pass 25 and bIrregular false here. The level number reaches the
            // next screen only through the currently_playing_level preference.
            myIntent.putExtra("numbers_to_delete", 25)
            myIntent.putExtra("bIrregular", false)
            myIntent.putExtra("best_time_millis_fast", best_time_millis_fast)
            myIntent.putExtra("best_time_millis_easy", best_time_millis_easy)
            myIntent.putExtra("best_time_millis_medium", best_time_millis_medium)
            myIntent.putExtra("best_time_millis_hard", best_time_millis_hard)
            myIntent.putExtra("best_time_millis_expert", best_time_millis_expert)
            myIntent.putExtra("number_of_wins", number_of_wins)
            startActivity(myIntent)
            overridePendingTransition(
                    R.anim.slide_out_bottom,
                    R.anim.slide_in_bottom
            )
            finish()
        }
        else{
            // Free-play branch: the same three flags are cleared and islevel is set to false, so
            // the next game is not treated as a level.
            val sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            val current_level = sharedPreferences.getInt("current_level", 1)
            editor.putBoolean("bContinue", false)
            editor.putBoolean("bIrregular", false)
            editor.putBoolean("bSettings", false)
            editor.putBoolean("islevel", false)
            editor.apply()
            // The popup layout is inflated without a parent. Its size comes only from the
            // PopupWindow created next: full width, and as tall as its content.
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.new_game_popup, null)

            popUpWindow = PopupWindow(
                view,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            popUpWindow.setAnimationStyle(R.style.PopUpAnimation)
            // Gravity.BOTTOM with zero offsets places the popup along the bottom edge, where it
            // appears with the PopUpAnimation style.
            popUpWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

            // Each difficulty has a text entry and a background view of a matching type. Both get
            // the same palette color below.
            var breezy_text: TextView = view.findViewById(R.id.breezy_text) as TextView
            var fast_text: TextView = view.findViewById(R.id.fast_text) as TextView
            var easy_text: TextView = view.findViewById(R.id.easy_text) as TextView
            var medium_text: TextView = view.findViewById(R.id.medium_text) as TextView
            var hard_text: TextView = view.findViewById(R.id.hard_text) as TextView
            var expert_text: TextView = view.findViewById(R.id.expert_text) as TextView

            var breezy_background: breezy = view.findViewById(R.id.Breezy) as breezy
            var fast_background: fast = view.findViewById(R.id.Fast) as fast
            var easy_background: easy = view.findViewById(R.id.Easy) as easy
            var medium_background: medium = view.findViewById(R.id.Medium) as medium
            var hard_background: hard = view.findViewById(R.id.Hard) as hard
            var expert_background: expert = view.findViewById(R.id.Expert) as expert

            // The popup tint follows color_counter in the order 1, 0, 2, 5, 3, 4. Palettes 3 and 5
            // both use black, and an index outside 0 to 5 keeps the layout colors.
            if (color_counter == 1) {
                breezy_background.paint.color = resources.getColor(R.color.bright_yellow_green)
                fast_background.paint.color = resources.getColor(R.color.bright_yellow_green)
                easy_background.paint.color = resources.getColor(R.color.bright_yellow_green)
                medium_background.paint.color = resources.getColor(R.color.bright_yellow_green)
                hard_background.paint.color = resources.getColor(R.color.bright_yellow_green)
                expert_background.paint.color = resources.getColor(R.color.bright_yellow_green)
                breezy_text.setTextColor(resources.getColor(R.color.bright_yellow_green))
                fast_text.setTextColor(resources.getColor(R.color.bright_yellow_green))
                easy_text.setTextColor(resources.getColor(R.color.bright_yellow_green))
                medium_text.setTextColor(resources.getColor(R.color.bright_yellow_green))
                hard_text.setTextColor(resources.getColor(R.color.bright_yellow_green))
                expert_text.setTextColor(resources.getColor(R.color.bright_yellow_green))
            } else if (color_counter == 0) {
                breezy_background.paint.color = resources.getColor(R.color.theme1_base_blue)
                fast_background.paint.color = resources.getColor(R.color.theme1_base_blue)
                easy_background.paint.color = resources.getColor(R.color.theme1_base_blue)
                medium_background.paint.color = resources.getColor(R.color.theme1_base_blue)
                hard_background.paint.color = resources.getColor(R.color.theme1_base_blue)
                expert_background.paint.color = resources.getColor(R.color.theme1_base_blue)
                breezy_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
                fast_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
                easy_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
                medium_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
                hard_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
                expert_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
            } else if (color_counter == 2) {
                breezy_background.paint.color = resources.getColor(R.color.bright_blue_yellow_base)
                fast_background.paint.color = resources.getColor(R.color.bright_blue_yellow_base)
                easy_background.paint.color = resources.getColor(R.color.bright_blue_yellow_base)
                medium_background.paint.color = resources.getColor(R.color.bright_blue_yellow_base)
                hard_background.paint.color = resources.getColor(R.color.bright_blue_yellow_base)
                expert_background.paint.color = resources.getColor(R.color.bright_blue_yellow_base)
                breezy_text.setTextColor(resources.getColor(R.color.bright_blue_yellow_base))
                fast_text.setTextColor(resources.getColor(R.color.bright_blue_yellow_base))
                easy_text.setTextColor(resources.getColor(R.color.bright_blue_yellow_base))
                medium_text.setTextColor(resources.getColor(R.color.bright_blue_yellow_base))
                hard_text.setTextColor(resources.getColor(R.color.bright_blue_yellow_base))
                expert_text.setTextColor(resources.getColor(R.color.bright_blue_yellow_base))
            } else if (color_counter == 5) {
                breezy_background.paint.color = resources.getColor(R.color.black)
                fast_background.paint.color = resources.getColor(R.color.black)
                easy_background.paint.color = resources.getColor(R.color.black)
                medium_background.paint.color = resources.getColor(R.color.black)
                hard_background.paint.color = resources.getColor(R.color.black)
                expert_background.paint.color = resources.getColor(R.color.black)
                breezy_text.setTextColor(resources.getColor(R.color.black))
                fast_text.setTextColor(resources.getColor(R.color.black))
                easy_text.setTextColor(resources.getColor(R.color.black))
                medium_text.setTextColor(resources.getColor(R.color.black))
                hard_text.setTextColor(resources.getColor(R.color.black))
                expert_text.setTextColor(resources.getColor(R.color.black))
            } else if (color_counter == 3) {
                breezy_background.paint.color = resources.getColor(R.color.black)
                fast_background.paint.color = resources.getColor(R.color.black)
                easy_background.paint.color = resources.getColor(R.color.black)
                medium_background.paint.color = resources.getColor(R.color.black)
                hard_background.paint.color = resources.getColor(R.color.black)
                expert_background.paint.color = resources.getColor(R.color.black)
                breezy_text.setTextColor(resources.getColor(R.color.black))
                fast_text.setTextColor(resources.getColor(R.color.black))
                easy_text.setTextColor(resources.getColor(R.color.black))
                medium_text.setTextColor(resources.getColor(R.color.black))
                hard_text.setTextColor(resources.getColor(R.color.black))
                expert_text.setTextColor(resources.getColor(R.color.black))
            } else if (color_counter == 4) {
                breezy_background.paint.color = resources.getColor(R.color.bright_brown_orange_base)
                fast_background.paint.color = resources.getColor(R.color.bright_brown_orange_base)
                easy_background.paint.color = resources.getColor(R.color.bright_brown_orange_base)
                medium_background.paint.color = resources.getColor(R.color.bright_brown_orange_base)
                hard_background.paint.color = resources.getColor(R.color.bright_brown_orange_base)
                expert_background.paint.color = resources.getColor(R.color.bright_brown_orange_base)
                breezy_text.setTextColor(resources.getColor(R.color.bright_brown_orange_base))
                fast_text.setTextColor(resources.getColor(R.color.bright_brown_orange_base))
                easy_text.setTextColor(resources.getColor(R.color.bright_brown_orange_base))
                medium_text.setTextColor(resources.getColor(R.color.bright_brown_orange_base))
                hard_text.setTextColor(resources.getColor(R.color.bright_brown_orange_base))
                expert_text.setTextColor(resources.getColor(R.color.bright_brown_orange_base))
            }

            // Only the six text entries get click listeners, not their background views. Each
            // entry starts the game method for its difficulty.
            breezy_text.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    breezy_game()
                }
            })

            // fast_text and the entries after it are looked up again and reassigned. Each lookup
            // returns the same view already tinted above, so the listener lands on the colored
            // entry.
            fast_text = view.findViewById(R.id.fast_text) as TextView
            fast_text.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    fast_game()
                }
            })

            easy_text = view.findViewById(R.id.easy_text) as TextView
            easy_text.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    easy_game()
                }
            })

            medium_text = view.findViewById(R.id.medium_text) as TextView
            medium_text.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    medium_game()
                }
            })

            hard_text = view.findViewById(R.id.hard_text) as TextView
            hard_text.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    hard_game()
                }
            })

            expert_text = view.findViewById(R.id.expert_text) as TextView
            expert_text.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    expert_game()
                }
            })

        }
    }

    /**
     * Starts a Breezy game with 25 numbers removed. The ad, if allowed and ready, is shown first.
     * PlaySudokuActivity is then started and this activity finished, and the popup is dismissed
     * last. The five other game methods differ only in the count they send.
     */
    fun breezy_game() {
        ic_play.start() // Playing the sound;
        if (b_show_ad){
            showAdWithDelay()
        }

        val myIntent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        myIntent.putExtra("new_game_boolean", new_game_boolean);
        myIntent.putExtra("start_time", starttime);
        myIntent.putExtra("numbers_to_delete", 25);
        // This is the bIrregular field read in onCreate. The false that new_game_play wrote to the
        // preference is not read back into it, so the intent carries the mode of the finished
        // game.
        myIntent.putExtra("bIrregular", bIrregular);
        // Only the regular Fast to Expert best times and the win count are sent as extras; the
        // Breezy and irregular records are only in preferences.
        myIntent.putExtra("best_time_millis_fast", best_time_millis_fast);
        myIntent.putExtra("best_time_millis_easy", best_time_millis_easy);
        myIntent.putExtra("best_time_millis_medium", best_time_millis_medium);
        myIntent.putExtra("best_time_millis_hard", best_time_millis_hard);
        myIntent.putExtra("best_time_millis_expert", best_time_millis_expert);
        myIntent.putExtra("number_of_wins", number_of_wins);
        startActivity(myIntent)
        overridePendingTransition(
                R.anim.slide_out_bottom,
                R.anim.slide_in_bottom
        )
        finish()
        // popUpWindow is always set at this point, because this method can only be reached through
        // a listener that new_game_play attaches after creating the popup.
        popUpWindow.dismiss()
    }

    /**
     * Same steps as breezy_game, with 35 numbers removed for Fast.
     */
    fun fast_game(){
        ic_play.start() // Playing the sound;
        if (b_show_ad){
            showAdWithDelay()
        }

        val myIntent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        myIntent.putExtra("new_game_boolean", new_game_boolean);
        myIntent.putExtra("start_time", starttime);
        myIntent.putExtra("numbers_to_delete", 35);
        myIntent.putExtra("bIrregular", bIrregular);
        myIntent.putExtra("best_time_millis_fast", best_time_millis_fast);
        myIntent.putExtra("best_time_millis_easy", best_time_millis_easy);
        myIntent.putExtra("best_time_millis_medium", best_time_millis_medium);
        myIntent.putExtra("best_time_millis_hard", best_time_millis_hard);
        myIntent.putExtra("best_time_millis_expert", best_time_millis_expert);
        myIntent.putExtra("number_of_wins", number_of_wins);
        startActivity(myIntent)
        overridePendingTransition(
                R.anim.slide_out_bottom,
                R.anim.slide_in_bottom
        )
        finish()
        popUpWindow.dismiss()
    }

    /**
     * Same steps as breezy_game, with 40 numbers removed for Easy.
     */
    fun easy_game() {
        ic_play.start() // Playing the sound;
        if (b_show_ad){
            showAdWithDelay()
        }

        val myIntent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        myIntent.putExtra("new_game_boolean", new_game_boolean);
        myIntent.putExtra("start_time", starttime);
        myIntent.putExtra("numbers_to_delete", 40);
        myIntent.putExtra("bIrregular", bIrregular);
        myIntent.putExtra("best_time_millis_fast", best_time_millis_fast);
        myIntent.putExtra("best_time_millis_easy", best_time_millis_easy);
        myIntent.putExtra("best_time_millis_medium", best_time_millis_medium);
        myIntent.putExtra("best_time_millis_hard", best_time_millis_hard);
        myIntent.putExtra("best_time_millis_expert", best_time_millis_expert);
        myIntent.putExtra("number_of_wins", number_of_wins);
        startActivity(myIntent)
        overridePendingTransition(
                R.anim.slide_out_bottom,
                R.anim.slide_in_bottom
        )
        finish()
        popUpWindow.dismiss()
    }

    /**
     * Same steps as breezy_game, with 45 numbers removed for Medium.
     */
    fun medium_game() {
        ic_play.start() // Playing the sound;
        if (b_show_ad){
            showAdWithDelay()
        }

        val myIntent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        myIntent.putExtra("new_game_boolean", new_game_boolean);
        myIntent.putExtra("start_time", starttime);
        myIntent.putExtra("numbers_to_delete", 45);
        myIntent.putExtra("bIrregular", bIrregular);
        myIntent.putExtra("best_time_millis_fast", best_time_millis_fast);
        myIntent.putExtra("best_time_millis_easy", best_time_millis_easy);
        myIntent.putExtra("best_time_millis_medium", best_time_millis_medium);
        myIntent.putExtra("best_time_millis_hard", best_time_millis_hard);
        myIntent.putExtra("best_time_millis_expert", best_time_millis_expert);
        myIntent.putExtra("number_of_wins", number_of_wins);
        startActivity(myIntent)
        overridePendingTransition(
                R.anim.slide_out_bottom,
                R.anim.slide_in_bottom
        )
        finish()
        popUpWindow.dismiss()
    }

    /**
     * Same steps as breezy_game, with 50 numbers removed for Hard.
     */
    fun hard_game(){
        ic_play.start() // Playing the sound;
        if (b_show_ad){
            showAdWithDelay()
        }

        val myIntent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        myIntent.putExtra("new_game_boolean", new_game_boolean);
        myIntent.putExtra("start_time", starttime);
        myIntent.putExtra("numbers_to_delete", 50);
        myIntent.putExtra("bIrregular", bIrregular);
        myIntent.putExtra("best_time_millis_fast", best_time_millis_fast);
        myIntent.putExtra("best_time_millis_easy", best_time_millis_easy);
        myIntent.putExtra("best_time_millis_medium", best_time_millis_medium);
        myIntent.putExtra("best_time_millis_hard", best_time_millis_hard);
        myIntent.putExtra("best_time_millis_expert", best_time_millis_expert);
        myIntent.putExtra("number_of_wins", number_of_wins);
        startActivity(myIntent)
        overridePendingTransition(
                R.anim.slide_out_bottom,
                R.anim.slide_in_bottom
        )
        finish()
        popUpWindow.dismiss()
    }

    /**
     * Same steps as breezy_game, with 55 numbers removed for Expert.
     */
    fun expert_game(){
        ic_play.start() // Playing the sound;
        if (b_show_ad){
            showAdWithDelay()
        }

        val myIntent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        myIntent.putExtra("new_game_boolean", new_game_boolean);
        myIntent.putExtra("start_time", starttime);
        myIntent.putExtra("numbers_to_delete", 55);
        myIntent.putExtra("bIrregular", bIrregular);
        myIntent.putExtra("best_time_millis_fast", best_time_millis_fast);
        myIntent.putExtra("best_time_millis_easy", best_time_millis_easy);
        myIntent.putExtra("best_time_millis_medium", best_time_millis_medium);
        myIntent.putExtra("best_time_millis_hard", best_time_millis_hard);
        myIntent.putExtra("best_time_millis_expert", best_time_millis_expert);
        myIntent.putExtra("number_of_wins", number_of_wins);
        startActivity(myIntent)
        overridePendingTransition(
                R.anim.slide_out_bottom,
                R.anim.slide_in_bottom
        )
        finish()
        popUpWindow.dismiss()
    }

    /**
     * Builds a confetti burst in the palette's accent color, the same color the texts use, and
     * runs it inside winning_page1. The handler posted in onCreate calls it once, 3.5 seconds
     * after onCreate.
     */
    fun confetti(){
        // Only one color is used. If color_counter is outside 0 to 5, no branch below runs and the
        // entry stays 0.
        val colors = IntArray(1)

        if(color_counter == 0){
            colors[0] = resources.getColor(R.color.theme1_base_blue)
        }
        else if(color_counter == 1){
            colors[0] = resources.getColor(R.color.bright_yellow_green_lighter)
        }
        else if(color_counter == 2){
            colors[0] = resources.getColor(R.color.bright_blue_yellow)
        }
        else if(color_counter == 3){
            colors[0] = resources.getColor(R.color.bright_pink_purple_similar_cell)
        }
        else if(color_counter == 4){
            colors[0] = resources.getColor(R.color.bright_brown_orange_similar_cell)
        }
        else if(color_counter == 5){
            colors[0] = resources.getColor(R.color.black_sea_blue_similar_cell)
        }

        val sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val bChall = sharedPreferences.getBoolean("is_daily_challenge", false)

        // The library calls generateConfetto for each new piece, passing its own Random.
        val confettoGenerator: ConfettoGenerator = object : ConfettoGenerator {
            // Exclusive upper bound for the random index, so each piece uses one of the first
            // three bitmaps.
            val numConfetti = 3
            override fun generateConfetto(random: Random): Confetto {
                // The bitmap list is built again on every call, once per piece, from the single
                // color with size 10.
                val bitmaps = Utils.generateConfettiBitmaps(colors, 10)
                // random.nextInt(numConfetti) yields 0, 1 or 2, so bitmaps must hold at least three
                // entries.
                return BitmapConfetto(bitmaps[random.nextInt(numConfetti)])
            }
        }
        // Width of the whole window in pixels. ConfettiSource(0, 0, cx, 0) is a line from the
        // top-left to the top-right corner, so pieces can start anywhere across the top edge.
        val cx = window.decorView.width
        val confettiManager = ConfettiManager(this, confettoGenerator, ConfettiSource(0, 0, cx, 0), findViewById<ConstraintLayout>(R.id.winning_page1))
        // Emission lasts 10000 ms at a rate of 40 pieces per second, which is about 400 pieces in
        // total.
        confettiManager.setEmissionDuration(10000)
        confettiManager.setEmissionRate(40.0f)
        // Each velocity setter takes a base value and a deviation, in pixels per second.
        // Horizontal speed is 0 plus or minus 50, so pieces drift a little either way. Vertical
        // speed is 200 plus or minus 50, so they fall at 150 to 250.
        confettiManager.setVelocityX(0.0f, 50.0f)
        confettiManager.setVelocityY(200.0f, 50.0f)
        // Rotation starts at 180 plus or minus 180 degrees and spins at 180 plus or minus 180
        // degrees per second. It then speeds up by 360 plus or minus 180 until the target
        // rotational velocity of 360 is reached.
        confettiManager.setRotationalVelocity(180.0f, 180.0f)
        confettiManager.setInitialRotation(180,180)
        confettiManager.setRotationalAcceleration(360.0f, 180.0f)
        confettiManager.setTargetRotationalVelocity(360.0f)
        // animate() starts emission at once; the manager is held only in this local variable.
        confettiManager.animate()
    }

    /**
     * Runs after onCreate and again each time the activity returns to the foreground. It reloads
     * the records, merges millis into the record for the finished difficulty and mode, saves
     * everything and shows the record and the win count. Running it again changes nothing, because
     * merging the same millis a second time gives the same record.
     */
    override fun onStart() {
        super.onStart()

        // Giving some value to best time;
        val sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // Each getter uses the field as its default. The fields start at 0, so a missing key reads
        // as 0, which means no record.
        best_time_millis_breezy = sharedPreferences.getLong("best_time_millis_breezy", best_time_millis_breezy)
        best_time_millis_fast = sharedPreferences.getLong("best_time_millis_fast", best_time_millis_fast)
        best_time_millis_easy = sharedPreferences.getLong("best_time_millis_easy", best_time_millis_easy)
        best_time_millis_medium = sharedPreferences.getLong("best_time_millis_medium", best_time_millis_medium)
        best_time_millis_hard = sharedPreferences.getLong("best_time_millis_hard", best_time_millis_hard)
        best_time_millis_expert = sharedPreferences.getLong("best_time_millis_expert", best_time_millis_expert)

        best_time_millis_irregular_breezy = sharedPreferences.getLong("best_time_millis_irregular_breezy", best_time_millis_irregular_breezy)
        best_time_millis_irregular_fast = sharedPreferences.getLong("best_time_millis_irregular_fast", best_time_millis_irregular_fast)
        best_time_millis_irregular_easy = sharedPreferences.getLong("best_time_millis_irregular_easy", best_time_millis_irregular_easy)
        best_time_millis_irregular_medium = sharedPreferences.getLong("best_time_millis_irregular_medium", best_time_millis_irregular_medium)
        best_time_millis_irregular_hard = sharedPreferences.getLong("best_time_millis_irregular_hard", best_time_millis_irregular_hard)
        best_time_millis_irregular_expert = sharedPreferences.getLong("best_time_millis_irregular_expert", best_time_millis_irregular_expert)

        number_of_wins = sharedPreferences.getInt("number_of_wins", number_of_wins)

        b_show_ad = sharedPreferences.getBoolean("b_show_ad", b_show_ad)

        // Picks the regular or the irregular set of records. Inside, numbers_to_delete picks one
        // of six records, and a count outside those six leaves every record unchanged.
        if(!bIrregular) {
            // Merge rule, the same for all twelve records: a stored positive time is replaced only
            // by a strictly faster one, and a stored 0 takes millis as it is. Example: stored
            // 120000 with millis 95000 becomes 95000; with millis 130000 it stays 120000; a stored
            // 0 becomes 95000.
            if (numbers_to_delete == 25) {
                if (best_time_millis_breezy > 0) { // If anything already exists;
                    if (millis < best_time_millis_breezy) { // If it is faster, put it in the best_time;
                        best_time_millis_breezy = millis
                    }
                } else { // Just put it if nothing exists;
                    // When millis is also 0 the record stays 0 and still reads as empty on the
                    // next run.
                    best_time_millis_breezy = millis
                }
            }
            // The 25 check is a separate if, while 35 to 55 form an else-if chain. The values
            // differ, so at most one record changes either way.
            if (numbers_to_delete == 35) {
                if (best_time_millis_fast > 0) { // If anything already exists;
                    if (millis < best_time_millis_fast) { // If it is faster, put it in the best_time;
                        best_time_millis_fast = millis
                    }
                } else { // Just put it if nothing exists;
                    best_time_millis_fast = millis
                }
            } else if (numbers_to_delete == 40) {
                if (best_time_millis_easy > 0) { // If anything already exists;
                    if (millis < best_time_millis_easy) { // If it is faster, put it in the best_time;
                        best_time_millis_easy = millis
                    }
                } else { // Just put it if nothing exists;
                    best_time_millis_easy = millis
                }
            } else if (numbers_to_delete == 45) {
                if (best_time_millis_medium > 0) { // If anything already exists;
                    if (millis < best_time_millis_medium) { // If it is faster, put it in the best_time;
                        best_time_millis_medium = millis
                    }
                } else { // Just put it if nothing exists;
                    best_time_millis_medium = millis
                }
            } else if (numbers_to_delete == 50) {
                if (best_time_millis_hard > 0) { // If anything already exists;
                    if (millis < best_time_millis_hard) { // If it is faster, put it in the best_time;
                        best_time_millis_hard = millis
                    }
                } else { // Just put it if nothing exists;
                    best_time_millis_hard = millis
                }
            } else if (numbers_to_delete == 55) {
                if (best_time_millis_expert > 0) { // If anything already exists;
                    if (millis < best_time_millis_expert) { // If it is faster, put it in the best_time;
                        best_time_millis_expert = millis
                    }
                } else { // Just put it if nothing exists;
                    best_time_millis_expert = millis
                }
            }
        }
        else{
            // The same merge for the irregular records, with the same separate 25 check before the
            // chain.
            if (numbers_to_delete == 25) {
                if (best_time_millis_irregular_breezy > 0) { // If anything already exists;
                    if (millis < best_time_millis_irregular_breezy) { // If it is faster, put it in the best_time;
                        best_time_millis_irregular_breezy = millis
                    }
                } else { // Just put it if nothing exists;
                    best_time_millis_irregular_breezy = millis
                }
            }
            // As in the regular set, this chain starts a new if after the 25 check, and only one
            // branch can match a given count.
            if (numbers_to_delete == 35) {
                if (best_time_millis_irregular_fast > 0) { // If anything already exists;
                    if (millis < best_time_millis_irregular_fast) { // If it is faster, put it in the best_time;
                        best_time_millis_irregular_fast = millis
                    }
                } else { // Just put it if nothing exists;
                    best_time_millis_irregular_fast = millis
                }
            } else if (numbers_to_delete == 40) {
                if (best_time_millis_irregular_easy > 0) { // If anything already exists;
                    if (millis < best_time_millis_irregular_easy) { // If it is faster, put it in the best_time;
                        best_time_millis_irregular_easy = millis
                    }
                } else { // Just put it if nothing exists;
                    best_time_millis_irregular_easy = millis
                }
            } else if (numbers_to_delete == 45) {
                if (best_time_millis_irregular_medium > 0) { // If anything already exists;
                    if (millis < best_time_millis_irregular_medium) { // If it is faster, put it in the best_time;
                        best_time_millis_irregular_medium = millis
                    }
                } else { // Just put it if nothing exists;
                    best_time_millis_irregular_medium = millis
                }
            } else if (numbers_to_delete == 50) {
                if (best_time_millis_irregular_hard > 0) { // If anything already exists;
                    if (millis < best_time_millis_irregular_hard) { // If it is faster, put it in the best_time;
                        best_time_millis_irregular_hard = millis
                    }
                } else { // Just put it if nothing exists;
                    best_time_millis_irregular_hard = millis
                }
            } else if (numbers_to_delete == 55) {
                if (best_time_millis_irregular_expert > 0) { // If anything already exists;
                    if (millis < best_time_millis_irregular_expert) { // If it is faster, put it in the best_time;
                        best_time_millis_irregular_expert = millis
                    }
                } else { // Just put it if nothing exists;
                    best_time_millis_irregular_expert = millis
                }
            }
        }

        // All twelve records and the win count are written, even though at most one record
        // changed, so the stored keys always match the fields; onStop writes them again.
        val editor = sharedPreferences.edit()
        editor.putLong("best_time_millis_breezy", best_time_millis_breezy);
        editor.putLong("best_time_millis_fast", best_time_millis_fast);
        editor.putLong("best_time_millis_easy", best_time_millis_easy);
        editor.putLong("best_time_millis_medium", best_time_millis_medium);
        editor.putLong("best_time_millis_hard", best_time_millis_hard);
        editor.putLong("best_time_millis_expert", best_time_millis_expert);

        editor.putLong("best_time_millis_irregular_breezy", best_time_millis_irregular_breezy);
        editor.putLong("best_time_millis_irregular_fast", best_time_millis_irregular_fast);
        editor.putLong("best_time_millis_irregular_easy", best_time_millis_irregular_easy);
        editor.putLong("best_time_millis_irregular_medium", best_time_millis_irregular_medium);
        editor.putLong("best_time_millis_irregular_hard", best_time_millis_irregular_hard);
        editor.putLong("best_time_millis_irregular_expert", best_time_millis_irregular_expert);

        editor.putInt("number_of_wins", number_of_wins);
        editor.apply()

        // Record to display for the finished difficulty and mode. It stays 0, shown as 00:00, when
        // numbers_to_delete matches none of the six counts.
        var best_millis: Long = 0
        if (!bIrregular) {
            if (numbers_to_delete == 25) {
                best_millis = best_time_millis_breezy
            } else if (numbers_to_delete == 35) {
                best_millis = best_time_millis_fast
            } else if (numbers_to_delete == 40) {
                best_millis = best_time_millis_easy
            } else if (numbers_to_delete == 45) {
                best_millis = best_time_millis_medium
            } else if (numbers_to_delete == 50) {
                best_millis = best_time_millis_hard
            } else if (numbers_to_delete == 55) {
                best_millis = best_time_millis_expert
            }
        }
        else{
            if (numbers_to_delete == 25) {
                best_millis = best_time_millis_irregular_breezy
            } else if (numbers_to_delete == 35) {
                best_millis = best_time_millis_irregular_fast
            } else if (numbers_to_delete == 40) {
                best_millis = best_time_millis_irregular_easy
            } else if (numbers_to_delete == 45) {
                best_millis = best_time_millis_irregular_medium
            } else if (numbers_to_delete == 50) {
                best_millis = best_time_millis_irregular_hard
            } else if (numbers_to_delete == 55) {
                best_millis = best_time_millis_irregular_expert
            }
        }

        // Formatted like the game time in onCreate. Example: 4500000 ms gives 4500 s and 75
        // minutes, shown as 01:15:00; 59999 ms gives 59 s, shown as 00:59.
        val best_seconds = (best_millis / 1000).toInt()
        val best_minutes = best_seconds / 60
        val best_seconds_new = best_seconds % 60
        if (best_minutes >= 60) {
            val best_hours = best_minutes / 60
            val best_minutes_new = best_minutes % 60
            findViewById<TextView>(R.id.best_time_actual_text).setText(String.format("%02d:%02d:%02d", best_hours, best_minutes_new, best_seconds_new))
        }
        else{
            findViewById<TextView>(R.id.best_time_actual_text).setText(String.format("%02d:%02d", best_minutes, best_seconds_new))
        }

        if(number_of_wins/10 == 0){ // Since cutting off last digit (10) will give 0, thus only a single digit number;
            findViewById<TextView>(R.id.win1_text).setText(String.format("You scored %d wins in total", number_of_wins))
        }
        else if (number_of_wins/10/10 == 0) { // If it shows two numbers;
            findViewById<TextView>(R.id.win1_text).setText(String.format("You scored %02d wins in total", number_of_wins))
        }
        else if (number_of_wins/10/10/10 == 0) { // If it has three digits;
            findViewById<TextView>(R.id.win1_text).setText(String.format("You scored %03d wins in total", number_of_wins))
        }
        else{
            // Four or more digits. Each width matches the digit count of its range, so no zeros
            // are added: 7 prints as 7, 42 as 42, and 1234 as 1234.
            findViewById<TextView>(R.id.win1_text).setText(String.format("You scored %04d wins in total", number_of_wins))
        }
    }

    /**
     * Writes the same twelve records and win count that onStart merged, each time the activity
     * stops, so the stored values match the fields when the screen is left.
     */
    override fun onStop() {
        // Call the superclass method first
        super.onStop()

        // Saving the values;
        val sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putLong("best_time_millis_breezy", best_time_millis_breezy);
        editor.putLong("best_time_millis_fast", best_time_millis_fast);
        editor.putLong("best_time_millis_easy", best_time_millis_easy);
        editor.putLong("best_time_millis_medium", best_time_millis_medium);
        editor.putLong("best_time_millis_hard", best_time_millis_hard);
        editor.putLong("best_time_millis_expert", best_time_millis_expert);

        editor.putLong("best_time_millis_irregular_breezy", best_time_millis_irregular_breezy);
        editor.putLong("best_time_millis_irregular_fast", best_time_millis_irregular_fast);
        editor.putLong("best_time_millis_irregular_easy", best_time_millis_irregular_easy);
        editor.putLong("best_time_millis_irregular_medium", best_time_millis_irregular_medium);
        editor.putLong("best_time_millis_irregular_hard", best_time_millis_irregular_hard);
        editor.putLong("best_time_millis_irregular_expert", best_time_millis_irregular_expert);

        editor.putInt("number_of_wins", number_of_wins);
        editor.apply()
    }

}
