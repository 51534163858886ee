/*
 * Shows the menu screen from which a Sudoku game is chosen, and colors it from a stored theme
 * index, color_counter. Each button handler writes mode flags into the shared "prefs" file, puts
 * extras on an Intent, starts the next screen and finishes this one. onCreate starts a license
 * check, loads an interstitial ad when the stored b_show_ad flag is true, and connects a Play
 * Billing client. Purchase results flow through onPurchasesUpdated to handlePurchase and then
 * applyPurchase, which turns ads off and stores that choice. onStart reads and onStop writes
 * new_game_boolean, bIrregular, continue_button_activate, millis and b_show_ad. The six difficulty
 * handlers dismiss popUpWindow, so new_game_play must have built the popup before any of them
 * runs.
 */
package com.welnoTro.wynud7.sudoku

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.github.javiersantos.piracychecker.PiracyChecker
import com.github.javiersantos.piracychecker.enums.Display
import com.github.javiersantos.piracychecker.enums.InstallerID
import com.welnoTro.wynud7.sudoku.view.PlaySudokuActivity

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Menu activity that also acts as the billing PurchasesUpdatedListener: onCreate passes this
 * activity to setListener, so every purchase result arrives in onPurchasesUpdated below.
 */
class New_Game: AppCompatActivity(), PurchasesUpdatedListener {
    /**
     * Assigned in verify(), which onCreate calls before anything else; onDestroy calls destroy on
     * it, so onCreate must have reached verify() before the activity is destroyed.
     */
    private lateinit var checker: PiracyChecker
    /**
     * Substring that verifyInstaller looks for inside the installer package name; a plain contains
     * test, so any installer name holding this text passes.
     */
    private var play_store_app_id = "com.google.android"
    /**
     * Decides whether the continue button starts enabled. onCreate loads it from prefs and then
     * lets an intent extra override it; onStop saves it, and the difficulty handlers set it to
     * true just before finish().
     */
    var continue_button_activate = true
    var ar_notes = false
    private var TAG: String? = null
    /**
     * Read once, when onCreate builds the InterstitialAd; lazy runs the
     * NewGameInterstitialAdUnitId initializer on that first read and caches the result.
     */
    private val mInterstitialAdUnitId: String by lazy(NewGameInterstitialAdUnitId)
    /**
     * Built in onCreate before any button can be pressed; showAdWithDelay and onDestroy both read
     * it, so both need onCreate to have run.
     */
    private lateinit var interstitialAd: InterstitialAd
    /**
     * Attached to the ad only through the load config in onCreate; if b_show_ad is false no load
     * is started and none of these callbacks fire.
     */
    private lateinit var interstitialAdListener: InterstitialAdListener
    /**
     * Set to true only by compete_play; every other game launcher sets it to false and writes it
     * to prefs, so the stored flag shows whether the last launch was a compete game.
     */
    var bCompete = false
    var is_daily_challenge = false
    var sound = true
    /**
     * Theme index loaded from prefs in onCreate. The code handles the values 0 to 5; any other
     * value matches no branch, so views keep the colors from the layout XML.
     */
    var color_counter = 0
    /**
     * Stored under "isToughest" by tough_play as true, and as false by compete_play,
     * continue_game_play, daily_play and new_game_play.
     */
    var isToughest = false
    /**
     * The new_game ConstraintLayout. onCreate assigns it before the theme blocks, which paint its
     * background.
     */
    lateinit var rootLayout: ConstraintLayout
    var h_area = true
    var h_scell = true
    var bdaily_play = false
    var bIrregular = false
    /**
     * Taken when the activity object is constructed, not when a button is pressed, so the
     * start_time extra carries the moment this screen was created. For example, a player who waits
     * 30 seconds before choosing sends a time 30 seconds in the past.
     */
    var starttime = System.currentTimeMillis()
    /**
     * onStart loads it with a default of true, but onStop always stores false, so after the first
     * stop the stored value is false unless another screen writes it.
     */
    var new_game_boolean = true
    /**
     * Elapsed time restored from prefs in onStart and saved again in onStop; continue_game_play
     * passes it as the "millis" extra. No code in this class changes it.
     */
    var millis: Long = 0
    /**
     * Sent as the "mistakes" extra by continue_game_play; no code in this class assigns it, so
     * from here it is 0.
     */
    var mistakes_counter = 0
    /**
     * Assigned each time new_game_play runs. The six difficulty handlers call dismiss on it, and
     * they are reachable only from the popup's own text listeners, so it is always set by then.
     */
    lateinit var popUpWindow: PopupWindow
    /**
     * Short click sound created in onCreate; every game-choosing handler starts it first.
     */
    lateinit var ic_play: MediaPlayer
    var h_num = false
    var mist = true
    /**
     * Nullable, but built in onCreate; purchase, queryPurchases, handlePurchase and
     * onPurchasesUpdated use !!, so calling them before onCreate throws.
     */
    private var mBillingClient: BillingClient? = null
    private var mLastPurchaseClickTime: Long = 0
    /**
     * Defaults to true and is reloaded from the "b_show_ad" pref in onCreate and onStart.
     * applyPurchase is the only code here that sets it to false; launchers pass it on as the
     * "show_ad" extra.
     */
    var b_show_ad = true
    var b_timer = true
    var numbers_to_delete = 35
    private val appId: String by lazy(NewGameAppId)

    /**
     * Opens the About screen without calling finish, so this menu stays on the back stack
     * underneath it.
     */
    private fun about_play() {
        val about = Intent(this, About::class.java)
        this.startActivity(about)
    }

    /**
     * Walks every purchase in the list; an empty list does nothing. A purchase that is not yet
     * acknowledged is sent for acknowledgement, and its result goes to an AckPurchaseListener
     * built with this activity. A purchase that is already acknowledged removes ads at once.
     */
    private fun handlePurchase(purchases: List<Purchase>) {
        val ackPurchase: (BillingResult) -> Unit = { billingResult ->
            // 0 = OK
            if (billingResult.responseCode == 0) {
                applyPurchase()
            }
        }
        for (purchase in purchases) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                // applyPurchase is not called on this path inside this method; whatever follows
                // the acknowledgement is left to AckPurchaseListener.
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, AckPurchaseListener(this))
            } else {
                // Runs once per acknowledged purchase, so a list with two acknowledged items
                // stores b_show_ad=false twice and shows two toasts.
                applyPurchase()
                Toast.makeText(applicationContext, "Item Purchased", Toast.LENGTH_SHORT).show()
            }

        }
    }

    private val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    /**
     * Starts the purchase flow for the ads-removal product; the outcome does not come back here
     * but through onPurchasesUpdated.
     */
    private fun no_ad_play() {
        purchase("forever_purchase")
    }

    /**
     * Called once, as the last step of onCreate; the returned query result is not read here.
     */
    private fun queryPurchases() {
        mBillingClient!!.queryPurchases(BillingClient.SkuType.INAPP)
    }

    /**
     * Sends each billing result down one of four paths by response code. For example, code 0 with
     * a list goes to handlePurchase. Code 7 means the item is already owned, so the owned
     * purchases are fetched again and handled the same way. Code 1 and every other code only show
     * a toast and leave b_show_ad as it is.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Response codes: 0 = OK, 7 = item already owned, 1 = user canceled
        if (billingResult.responseCode == 0 && purchases != null) {
            // A code of 0 with a null list falls past this test and through to the generic error
            // toast.
            handlePurchase(purchases)
        } else if (billingResult.responseCode == 7) {
            // purchasesList can be null, which is why the next line checks it before handling
            // anything.
            val result = mBillingClient!!.queryPurchases(BillingClient.SkuType.INAPP).purchasesList
            if (result != null) {
                handlePurchase(result)
            }
        } else if (billingResult.responseCode == 1) {
            Toast.makeText(applicationContext, "Purchase Canceled", Toast.LENGTH_SHORT).show()
        } else {
            // Handle any other error codes.
            Toast.makeText(applicationContext, "Error " + billingResult.debugMessage, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Shows the interstitial only when it has finished loading and is still valid; otherwise it
     * does nothing and the caller goes on. Every caller also checks b_show_ad first, so a user who
     * has bought ad removal never reaches this.
     */
    private fun showAdWithDelay() {
        if (interstitialAd.isAdLoaded && !interstitialAd
                .isAdInvalidated
        ) {
            interstitialAd.show()
        }
    }

    /**
     * Starts a toughest-mode game in PlaySudokuActivity. It sends new_game_boolean=false and a 35
     * deletion count, and it stores isToughest=true with daily challenge, level mode, irregular
     * and compete all off.
     */
    private fun tough_play() {
        ic_play.start()
        isToughest = true
        is_daily_challenge = false
        // apply updates the in-memory prefs at once and writes to disk in the background, so the
        // screen started below reads these flags.
        val prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = prefs.edit()

        editor.putBoolean("isToughest", isToughest)
        editor.putBoolean("islevel", false)
        editor.putBoolean("is_daily_challenge", is_daily_challenge)
        editor.apply()
        // Toughest mode always forces classic layout: bIrregular is cleared here, before it goes
        // into the extra and the pref below, whatever the irregular toggle showed.
        bIrregular = false
        bCompete = false

        if (b_show_ad) {
            showAdWithDelay()
        }

        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        // Unlike the difficulty handlers, this sends false, so the game screen is not told to
        // treat this as a new game.
        new_game_boolean = false
        intent.putExtra("new_game_boolean", false)
        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 35)
        intent.putExtra("show_ad", b_show_ad)
        intent.putExtra("bIrregular", bIrregular)

        // A second editor on the same "prefs" file. Because apply keeps calls in order, these
        // values are in memory before startActivity runs.
        val pref1 = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor1 = pref1.edit()
        editor1.putBoolean("bIrregular", bIrregular)
        editor1.putBoolean("bCompete", bCompete)
        editor1.apply()

        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        // Removes this menu from the back stack; the player comes back to a new instance, which
        // reloads everything from prefs in onCreate and onStart.
        finish()
    }

    //Billing
    private var mSkuList = ArrayList<String>()
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()

    /**
     * Records the ads-removal purchase: it clears b_show_ad and saves it. onCreate and onStart
     * read the pref, so later launches skip loading ads and send show_ad=false to the game
     * screens.
     */
    fun applyPurchase() {
        b_show_ad = false
        val pref = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean("b_show_ad", b_show_ad)
        editor.apply()
    }

    /**
     * Easiest difficulty: a new PlaySudokuActivity game with 25 cells removed. The count goes both
     * into the extra and into the "numbers_to_delete" pref; the current bIrregular choice is
     * carried along.
     */
    fun breezy_game() {
        ic_play.start()
        bCompete = false
        if (b_show_ad) {
            showAdWithDelay()
        }
        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        // finish() below leads to onStop, which saves this true value, so the continue button is
        // enabled the next time the menu opens.
        continue_button_activate = true
        intent.putExtra("new_game_boolean", true)
        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 25)
        intent.putExtra("bIrregular", bIrregular)
        intent.putExtra("show_ad", b_show_ad)

        val pref = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean("bIrregular", bIrregular)
        editor.putBoolean("islevel", false)
        editor.putBoolean("bCompete", bCompete)
        editor.putInt("numbers_to_delete", 25)
        editor.apply()

        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        finish()
        // Closes the difficulty popup after finishing; popUpWindow is set because only the popup's
        // own listeners call this method.
        popUpWindow.dismiss()
    }

    /**
     * Switches the mode toggle to classic without leaving the screen. It clears bIrregular,
     * highlights the classic tile (bottom_row_col1), whites out the irregular tile
     * (bottom_row_col2) and saves the flags. No game is started; the choice travels with the next
     * launcher's bIrregular extra.
     */
    fun classic_play() {
        ic_play.start()
        bIrregular = false
        // Every branch gives bottom_row_col1 the theme color and bottom_row_col2 white, the
        // reverse of irregular_play_apply_colors. With a color_counter outside 0 to 5 no branch
        // runs, but the flags are still saved.
        if (color_counter == 1) {
            findViewById<irregular>(R.id.irregular_image).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.bright_yellow_green_base
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col2).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
        } else if (color_counter == 5) {
            // Theme 5 (black) also repaints the icons and labels, because
            // irregular_play_apply_colors swaps them to sea-blue on black; these lines put the
            // classic-selected colors back.
            findViewById<irregular>(R.id.irregular_image).getPaint().setColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<irregular>(R.id.irregular_image).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
            findViewById<TextView>(R.id.irregular_text).setTextColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<classic>(R.id.classic_image).getPaint().setColor(
                resources.getColor(
                    R.color.black_sea_blue_similar_cell
                )
            )
            findViewById<TextView>(R.id.classic_text).setTextColor(
                resources.getColor(
                    R.color.black_sea_blue_similar_cell
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col2).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
        } else if (color_counter == 2) {
            // Theme 2 swaps the irregular and classic icon colors back: the irregular icon takes
            // the base color and the classic icon the accent.
            findViewById<irregular>(R.id.irregular_image).getPaint().setColor(
                resources.getColor(
                    R.color.bright_blue_yellow_base
                )
            )
            findViewById<irregular>(R.id.irregular_image).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
            findViewById<TextView>(R.id.irregular_text).setTextColor(
                resources.getColor(
                    R.color.bright_blue_yellow_base
                )
            )
            findViewById<classic>(R.id.classic_image).getPaint().setColor(
                resources.getColor(
                    R.color.bright_blue_yellow
                )
            )
            findViewById<TextView>(R.id.classic_text).setTextColor(
                resources.getColor(
                    R.color.bright_blue_yellow
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.bright_blue_yellow_base
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col2).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
        } else if (color_counter == 4) {
            // Theme 4 follows the same swap pattern as theme 2, using the brown-orange base and
            // similar-cell colors.
            findViewById<irregular>(R.id.irregular_image).getPaint().setColor(
                resources.getColor(
                    R.color.bright_brown_orange_base
                )
            )
            findViewById<irregular>(R.id.irregular_image).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
            findViewById<TextView>(R.id.irregular_text).setTextColor(
                resources.getColor(
                    R.color.bright_brown_orange_base
                )
            )
            findViewById<classic>(R.id.classic_image).getPaint().setColor(
                resources.getColor(
                    R.color.bright_brown_orange_similar_cell
                )
            )
            findViewById<TextView>(R.id.classic_text).setTextColor(
                resources.getColor(
                    R.color.bright_brown_orange_similar_cell
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.bright_brown_orange_base
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col2).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
        } else if (color_counter == 3) {
            // Themes 3 and 0 reset only the backgrounds; icon and label colors stay as onCreate
            // set them, since the irregular branch for these themes never changes them.
            findViewById<irregular>(R.id.irregular_image).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col2).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
        } else if (color_counter == 0) {
            findViewById<irregular>(R.id.irregular_image).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.grey_main
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col2).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
        }
        // Saving bIrregular=false stops onStart from reapplying the irregular highlight the next
        // time this screen becomes visible.
        val pref = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean("bIrregular", bIrregular)
        editor.putBoolean("islevel", false)
        editor.putBoolean("bCompete", bCompete)
        editor.apply()
    }

    /**
     * Starts a compete game by opening Login1Activity instead of the game screen. It sets
     * bCompete=true, sends a 35 deletion count, and is the only launcher that also stores
     * start_time in prefs.
     */
    fun compete_play() {
        ic_play.start()
        if (b_show_ad) {
            showAdWithDelay()
        }
        // Toughest and daily flags are cleared and saved before the ad and launch, so
        // Login1Activity or later screens reading prefs see a plain compete game.
        isToughest = false
        val prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean("isToughest", isToughest)
        editor.putBoolean("islevel", false)
        editor.putBoolean("is_daily_challenge", false)
        editor.apply()

        bCompete = true
        val intent =
            Intent(applicationContext, Login1Activity::class.java)
        new_game_boolean = true
        intent.putExtra("new_game_boolean", true)
        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 35)
        intent.putExtra("show_ad", b_show_ad)
        intent.putExtra("bIrregular", bIrregular)

        val pref = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor1 = pref.edit()
        editor1.putBoolean("bIrregular", bIrregular)
        // start_time goes into prefs as well as into the extra, so a screen after the login step
        // can read it even without this Intent.
        editor1.putLong("start_time", starttime)
        editor1.putBoolean("bCompete", bCompete)
        editor1.apply()

        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        finish()
    }

    /**
     * Resumes the saved game. It sends millis and mistakes_counter instead of start_time and a
     * deletion count, and new_game_boolean=false, with toughest, daily and compete all off.
     */
    fun continue_game_play() {
        ic_play.start()
        bCompete = false
        isToughest = false
        is_daily_challenge = false
        val prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean("isToughest", isToughest)
        editor.putBoolean("is_daily_challenge", is_daily_challenge)
        editor.apply()
        if (b_show_ad) {
            showAdWithDelay()
        }
        val intent = Intent(this, PlaySudokuActivity::class.java)
        new_game_boolean = false
        intent.putExtra("new_game_boolean", false)
        // Saved by onStop after finish(), so the continue button stays enabled for the next visit.
        continue_button_activate = true
        intent.putExtra("millis", millis)
        intent.putExtra("show_ad", b_show_ad)
        intent.putExtra("mistakes", mistakes_counter)
        intent.putExtra("bIrregular", bIrregular)

        val pref = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor1 = pref.edit()
        editor1.putBoolean("bIrregular", bIrregular)
        editor1.putBoolean("islevel", false)
        editor1.putBoolean("bCompete", bCompete)
        editor1.apply()

        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        finish()
    }

    /**
     * Starts the daily challenge in PlayDailyChallenge with a 35 deletion count. It saves
     * is_daily_challenge=true and clears the toughest, level and compete flags.
     */
    fun daily_play() {
        ic_play.start()
        isToughest = false
        is_daily_challenge = true
        val prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean("isToughest", isToughest)
        editor.putBoolean("islevel", false)
        editor.putBoolean("is_daily_challenge", is_daily_challenge)
        editor.apply()

        bCompete = false
        if (b_show_ad) {
            showAdWithDelay()
        }
        val intent = Intent(applicationContext, PlayDailyChallenge::class.java)
        new_game_boolean = true
        intent.putExtra("new_game_boolean", true)
        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 35)
        intent.putExtra("show_ad", b_show_ad)
        intent.putExtra("bIrregular", bIrregular)

        val pref = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor1 = pref.edit()
        editor1.putBoolean("bIrregular", bIrregular)
        editor1.putBoolean("islevel", false)
        editor1.putBoolean("bCompete", bCompete)
        editor1.apply()

        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        finish()
    }

    /**
     * A new game with 40 cells removed. Unlike breezy, fast, medium, hard and expert, this handler
     * does not call showAdWithDelay before launching.
     */
    fun easy_game() {
        ic_play.start()
        bCompete = false
        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        continue_button_activate = true
        intent.putExtra("new_game_boolean", true)
        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 40)
        intent.putExtra("bIrregular", bIrregular)
        intent.putExtra("show_ad", b_show_ad)

        val pref = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean("bIrregular", bIrregular)
        editor.putBoolean("islevel", false)
        editor.putInt("numbers_to_delete", 40)
        editor.putBoolean("bCompete", bCompete)
        editor.apply()

        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        finish()
        popUpWindow.dismiss()
    }

    /**
     * Hardest popup difficulty: a new game with 55 cells removed. The count goes into both the
     * extra and the "numbers_to_delete" pref.
     */
    fun expert_game() {
        ic_play.start()
        bCompete = false
        if (b_show_ad) {
            showAdWithDelay()
        }
        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        continue_button_activate = true
        intent.putExtra("new_game_boolean", true)
        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 55)
        intent.putExtra("show_ad", b_show_ad)
        intent.putExtra("bIrregular", bIrregular)

        val pref = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean("bIrregular", bIrregular)
        editor.putBoolean("islevel", false)
        editor.putInt("numbers_to_delete", 55)
        editor.putBoolean("bCompete", bCompete)
        editor.apply()

        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        finish()
        popUpWindow.dismiss()
    }

    /**
     * A new game with 35 cells removed, the same count that the toughest, compete and daily
     * launchers send.
     */
    fun fast_game() {
        ic_play.start()
        bCompete = false
        if (b_show_ad) {
            showAdWithDelay()
        }
        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        continue_button_activate = true
        intent.putExtra("new_game_boolean", true)
        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 35)
        intent.putExtra("bIrregular", bIrregular)
        intent.putExtra("show_ad", b_show_ad)

        val pref = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean("bIrregular", bIrregular)
        editor.putBoolean("islevel", false)
        editor.putBoolean("bCompete", bCompete)
        editor.putInt("numbers_to_delete", 35)
        editor.apply()

        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        finish()
        popUpWindow.dismiss()
    }

    /**
     * A new game with 50 cells removed, between medium (45) and expert (55).
     */
    fun hard_game() {
        ic_play.start()
        bCompete = false
        if (b_show_ad) {
            showAdWithDelay()
        }
        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        continue_button_activate = true
        intent.putExtra("new_game_boolean", true)
        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 50)
        intent.putExtra("show_ad", b_show_ad)
        intent.putExtra("bIrregular", bIrregular)

        val pref = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean("bIrregular", bIrregular)
        editor.putBoolean("islevel", false)
        editor.putInt("numbers_to_delete", 50)
        editor.putBoolean("bCompete", bCompete)
        editor.apply()

        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        finish()
        popUpWindow.dismiss()
    }

    /**
     * Switches the mode toggle to irregular without leaving the screen. It sets bIrregular,
     * repaints the tiles and saves the flags; the next launcher then sends bIrregular=true to the
     * game screen.
     */
    fun irregular_play() {
        ic_play.start()
        bIrregular = true
        irregular_play_apply_colors()
        val pref = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean("bIrregular", bIrregular)
        editor.putBoolean("islevel", false)
        editor.putBoolean("bCompete", bCompete)
        editor.apply()
    }

    /**
     * Highlights the irregular tile (bottom_row_col2) and whites out the classic tile
     * (bottom_row_col1) for the current theme. irregular_play calls it, and so does onStart
     * whenever the stored bIrregular is true. A color_counter outside 0 to 5 changes nothing.
     */
    fun irregular_play_apply_colors() {
        if (color_counter == 1) {

            findViewById<irregular>(R.id.irregular_image).setBackgroundColor(
                resources.getColor(
                    R.color.bright_yellow_green_base
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col2).setBackgroundColor(
                resources.getColor(
                    R.color.bright_yellow_green_base
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
        } else if (color_counter == 5) {
            // On the black theme the selected irregular icon takes a sea-blue paint on a black
            // background, and the classic icon and label turn black.
            findViewById<irregular>(R.id.irregular_image).getPaint().setColor(
                resources.getColor(
                    R.color.black_sea_blue_similar_cell
                )
            )
            findViewById<irregular>(R.id.irregular_image).setBackgroundColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<TextView>(R.id.irregular_text).setTextColor(
                resources.getColor(
                    R.color.black_sea_blue_similar_cell
                )
            )
            findViewById<classic>(R.id.classic_image).getPaint().setColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<TextView>(R.id.classic_text).setTextColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col2).setBackgroundColor(
                resources.getColor(
                    R.color.black
                )
            )

            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
        } else if (color_counter == 2) {
            // Theme 2 gives the irregular icon the accent paint on a base-colored background and
            // moves the base color onto the classic icon and label.
            findViewById<irregular>(R.id.irregular_image).getPaint().setColor(
                resources.getColor(
                    R.color.bright_blue_yellow
                )
            )
            findViewById<irregular>(R.id.irregular_image).setBackgroundColor(
                resources.getColor(
                    R.color.bright_blue_yellow_base
                )
            )
            findViewById<TextView>(R.id.irregular_text).setTextColor(
                resources.getColor(
                    R.color.bright_blue_yellow
                )
            )
            findViewById<classic>(R.id.classic_image).getPaint().setColor(
                resources.getColor(
                    R.color.bright_blue_yellow_base
                )
            )
            findViewById<TextView>(R.id.classic_text).setTextColor(
                resources.getColor(
                    R.color.bright_blue_yellow_base
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col2).setBackgroundColor(
                resources.getColor(
                    R.color.bright_blue_yellow_base
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
        } else if (color_counter == 4) {
            findViewById<irregular>(R.id.irregular_image).getPaint().setColor(
                resources.getColor(
                    R.color.bright_brown_orange_similar_cell
                )
            )
            findViewById<irregular>(R.id.irregular_image).setBackgroundColor(
                resources.getColor(
                    R.color.bright_brown_orange_base
                )
            )
            findViewById<TextView>(R.id.irregular_text).setTextColor(
                resources.getColor(
                    R.color.bright_brown_orange_similar_cell
                )
            )
            findViewById<classic>(R.id.classic_image).getPaint().setColor(
                resources.getColor(
                    R.color.bright_brown_orange_base
                )
            )
            findViewById<TextView>(R.id.classic_text).setTextColor(
                resources.getColor(
                    R.color.bright_brown_orange_base
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col2).setBackgroundColor(
                resources.getColor(
                    R.color.bright_brown_orange_base
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
        } else if (color_counter == 3) {
            // Themes 3 and 0 change only backgrounds: black here, grey_main for theme 0.
            findViewById<irregular>(R.id.irregular_image).setBackgroundColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col2).setBackgroundColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
        } else if (color_counter == 0) {
            findViewById<irregular>(R.id.irregular_image).setBackgroundColor(
                resources.getColor(
                    R.color.grey_main
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col2).setBackgroundColor(
                resources.getColor(
                    R.color.grey_main
                )
            )
        }
    }

    /**
     * Opens the level screen: it clears bIrregular, stores islevel=true and clears bContinue and
     * bSettings in prefs. No ad is shown and no Intent extras are sent; LevelActivity gets
     * everything from prefs.
     */
    fun level_play1() {
        ic_play.start()
        bIrregular = false

        val pref = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean("bContinue", false)
        editor.putBoolean("bIrregular", false)
        editor.putBoolean("bSettings", false)
        editor.putBoolean("islevel", true)
        editor.apply()
        startActivity(Intent(applicationContext, LevelActivity::class.java))
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        finish()
    }

    /**
     * A new game with 45 cells removed, between easy (40) and hard (50).
     */
    fun medium_game() {
        ic_play.start()
        bCompete = false
        if (b_show_ad) {
            showAdWithDelay()
        }
        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        continue_button_activate = true
        intent.putExtra("new_game_boolean", true)
        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 45)
        intent.putExtra("show_ad", b_show_ad)
        intent.putExtra("bIrregular", bIrregular)

        val pref = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean("bIrregular", bIrregular)
        editor.putBoolean("islevel", false)
        editor.putInt("numbers_to_delete", 45)
        editor.putBoolean("bCompete", bCompete)
        editor.apply()

        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        finish()
        popUpWindow.dismiss()
    }

    /**
     * Because super is not called, Back never finishes this menu; the player leaves it only
     * through its buttons.
     */
    override fun onBackPressed() {
        //Disable back button here
    }

    /**
     * Order matters: the layout must be set before any findViewById call. The steps run as license
     * check, ad object, billing connection, prefs load, theming, click listeners and finally the
     * purchase query.
     */
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.activity_new__game)
        // Runs the PiracyChecker before ads, billing or the UI are set up.
        verify()
        AudienceNetworkAds.initialize(this)
        // Ad objects are created even when ads are off, because showAdWithDelay and onDestroy use
        // interstitialAd unconditionally.
        interstitialAd = InterstitialAd(this, mInterstitialAdUnitId)

        // Create listeners for the Interstitial Ad
        interstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            // Because the ad is shown as soon as it loads, with ads on the interstitial can appear
            // on this menu before any button is pressed.
            override fun onAdLoaded(ad: Ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
                // Show the ad
                interstitialAd.show()
            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!")
            }
        }

        // Read before loadAd so that a stored purchase skips the ad request. When the key is
        // missing the field default, true, is used.
        b_show_ad = getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("b_show_ad", b_show_ad)
        if (b_show_ad) {
            interstitialAd.loadAd(
                interstitialAd
                    .buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build()
            )
        }

        // enablePendingPurchases must be called before build for the billing library to accept the
        // client; setListener(this) sends purchase updates to onPurchasesUpdated.
        val builder = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this)

        mBillingClient = builder.build()

        // The connection completes asynchronously; setup success is not acted on, and purchase()
        // later uses the client directly.
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
            }

            // Only a toast is shown; startConnection is not called again, so billing stays
            // disconnected until the activity is recreated.
            override fun onBillingServiceDisconnected() {
                Toast.makeText(
                    this@New_Game,
                    "Billing Connection Failure",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        val prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // Reading the theme and writing it straight back stores 0 under "color_counter" on the
        // first run, when the key is absent.
        color_counter = prefs.getInt("color_counter", color_counter)
        val editor = prefs.edit()
        editor.putInt("color_counter", color_counter)
        editor.apply()

        bIrregular = prefs.getBoolean("bIrregular", bIrregular)
        isToughest = prefs.getBoolean("isToughest", isToughest)
        // The stored value saved by onStop is the default, but an Intent extra of the same name
        // wins. For example, a stored true with an extra of false disables the button.
        continue_button_activate =
            prefs.getBoolean("continue_button_activate", continue_button_activate)
        continue_button_activate = intent.getBooleanExtra("continue_button_activate", continue_button_activate)

        // Defaults to 1 when no level has been saved; for example, a stored 7 shows "7/100".
        val current_level = prefs.getInt("current_level", 1)
        val level = "$current_level/100"
        findViewById<TextView>(R.id.level_date).text = level
        // Enabled state follows continue_button_activate exactly.
        if (continue_button_activate) {
            findViewById<android.widget.Button>(R.id.continue_game_button).isEnabled = true
        } else {
            findViewById<android.widget.Button>(R.id.continue_game_button).isEnabled = false
        }
        val newGameLayout = findViewById<ConstraintLayout>(R.id.new_game)
        val systemBars = e.a.a.a.m(this)
        systemBars.g(0)
        systemBars.h(2)
        systemBars.i(3)
        systemBars.f()
        e.a.a.a.l(this)
        e.a.a.a.m(this).a()
        // Must be set before the theme blocks below, which use rootLayout for the page background.
        rootLayout = newGameLayout
        // Created once per activity; every game-choosing handler replays this same player.
        ic_play = MediaPlayer.create(this, R.raw.plop_deep_on_fill)

        val dateFormat = SimpleDateFormat("MMM dd", Locale.getDefault())
        val today = Date()
        dateFormat.format(today)
        // Theme 1 stands in its own if, and themes 2, 5, 4, 3 and 0 form a separate else-if chain;
        // each value from 0 to 5 matches exactly one block, and any other value keeps the XML
        // colors.
        if (color_counter == 1) {
            rootLayout.setBackgroundColor(
                resources.getColor(
                    R.color.bright_yellow_green_base
                )
            )

            findViewById<TextView>(R.id.sudoku).setTextColor(
                resources.getColor(
                    R.color.bright_yellow_green_lighter
                )
            )
            window.setNavigationBarColor(
                resources.getColor(
                    R.color.bright_yellow_green_base
                )
            )

            findViewById<Button>(R.id.new_game_button).setTextColor(
                resources.getColor(
                    R.color.bright_yellow_green_lighter
                )
            )
            // statusBarColor exists from API 21. It takes effect only with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared, hence the
            // two flag calls first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = resources.getColor(
                    R.color.bright_yellow_green_lighter
                )
            }
            findViewById<irregular>(R.id.irregular_image).getPaint().setColor(
                resources.getColor(
                    R.color.bright_yellow_green_lighter
                )
            )
            findViewById<TextView>(R.id.irregular_text).setTextColor(
                resources.getColor(
                    R.color.bright_yellow_green_lighter
                )
            )
            findViewById<classic>(R.id.classic_image).getPaint().setColor(
                resources.getColor(
                    R.color.bright_yellow_green_lighter
                )
            )
            findViewById<TextView>(R.id.classic_text).setTextColor(
                resources.getColor(
                    R.color.bright_yellow_green_lighter
                )
            )
            findViewById<ImageView>(R.id.level_main1).setColorFilter(
                resources.getColor(
                    R.color.bright_yellow_green_lighter
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.bright_yellow_green_base
                )
            )
            findViewById<Button>(R.id.level_play).setTextColor(
                resources.getColor(
                    R.color.bright_yellow_green_lighter
                )
            )
            findViewById<about_specific>(R.id.About_specific).getPaint().setColor(
                resources.getColor(
                    R.color.bright_yellow_green_lighter
                )
            )
            findViewById<no_ad>(R.id.no_adButton).getPaint().setColor(
                resources.getColor(
                    R.color.bright_yellow_green_lighter
                )
            )
        }
        // Blue-yellow theme: base-colored page and bars, with the accent color on the title,
        // classic icon, About and no-ad icons.
        if (color_counter == 2) {
            val sudokuTitle = findViewById<TextView>(R.id.sudoku)
            rootLayout.setBackgroundColor(
                resources.getColor(
                    R.color.bright_blue_yellow_base
                )
            )

            sudokuTitle.setTextColor(
                resources.getColor(
                    R.color.bright_blue_yellow
                )
            )
            findViewById<Button>(R.id.new_game_button).setTextColor(
                resources.getColor(
                    R.color.bright_blue_yellow_base
                )
            )
            window.setNavigationBarColor(
                resources.getColor(
                    R.color.bright_blue_yellow_base
                )
            )
            findViewById<ImageView>(R.id.level_main1).setColorFilter(
                resources.getColor(
                    R.color.bright_blue_yellow_base
                )
            )
            findViewById<Button>(R.id.level_play).setTextColor(
                resources.getColor(
                    R.color.bright_blue_yellow_base
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = resources.getColor(
                    R.color.bright_blue_yellow_base
                )
            }
            findViewById<irregular>(R.id.irregular_image).getPaint().setColor(
                resources.getColor(
                    R.color.bright_blue_yellow_base
                )
            )
            findViewById<TextView>(R.id.irregular_text).setTextColor(
                resources.getColor(
                    R.color.bright_blue_yellow_base
                )
            )
            findViewById<classic>(R.id.classic_image).getPaint().setColor(
                resources.getColor(
                    R.color.bright_blue_yellow
                )
            )
            findViewById<TextView>(R.id.classic_text).setTextColor(
                resources.getColor(
                    R.color.bright_blue_yellow
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.bright_blue_yellow_base
                )
            )
            findViewById<about_specific>(R.id.About_specific).getPaint().setColor(
                resources.getColor(
                    R.color.bright_blue_yellow
                )
            )
            findViewById<no_ad>(R.id.no_adButton).getPaint().setColor(
                resources.getColor(
                    R.color.bright_blue_yellow
                )
            )
        } else if (color_counter == 5) {
            // Theme 5: black page, status bar and navigation bar, with sea-blue on the title,
            // classic icon, About and no-ad icons.
            rootLayout.setBackgroundColor(
                resources.getColor(
                    R.color.black
                )
            )

            findViewById<TextView>(R.id.sudoku).setTextColor(
                resources.getColor(
                    R.color.black_sea_blue_similar_cell
                )
            )
            findViewById<Button>(R.id.new_game_button).setTextColor(
                resources.getColor(
                    R.color.black
                )
            )
            window.setNavigationBarColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<ImageView>(R.id.level_main1).setColorFilter(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<Button>(R.id.level_play).setTextColor(
                resources.getColor(
                    R.color.black
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = resources.getColor(
                    R.color.black
                )
            }
            findViewById<irregular>(R.id.irregular_image).getPaint().setColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<TextView>(R.id.irregular_text).setTextColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<classic>(R.id.classic_image).getPaint().setColor(
                resources.getColor(
                    R.color.black_sea_blue_similar_cell
                )
            )
            findViewById<TextView>(R.id.classic_text).setTextColor(
                resources.getColor(
                    R.color.black_sea_blue_similar_cell
                )
            )

            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<about_specific>(R.id.About_specific).getPaint().setColor(
                resources.getColor(
                    R.color.black_sea_blue_similar_cell
                )
            )
            findViewById<no_ad>(R.id.no_adButton).getPaint().setColor(
                resources.getColor(
                    R.color.black_sea_blue_similar_cell
                )
            )

        } else if (color_counter == 4) {
            // Brown-orange theme: base-colored page and bars, with the similar-cell shade on the
            // title, level icon, classic icon and the About and no-ad icons.
            rootLayout.setBackgroundColor(
                resources.getColor(
                    R.color.bright_brown_orange_base
                )
            )

            findViewById<TextView>(R.id.sudoku).setTextColor(
                resources.getColor(
                    R.color.bright_brown_orange_similar_cell
                )
            )
            window.setNavigationBarColor(
                resources.getColor(
                    R.color.bright_brown_orange_base
                )
            )
            findViewById<Button>(R.id.new_game_button).setTextColor(
                resources.getColor(
                    R.color.bright_brown_orange_base
                )
            )
            findViewById<ImageView>(R.id.level_main1).setColorFilter(
                resources.getColor(
                    R.color.bright_brown_orange_similar_cell
                )
            )
            findViewById<Button>(R.id.level_play).setTextColor(
                resources.getColor(
                    R.color.bright_brown_orange_base
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = resources.getColor(
                    R.color.bright_brown_orange_base
                )
            }
            findViewById<irregular>(R.id.irregular_image).getPaint().setColor(
                resources.getColor(
                    R.color.bright_brown_orange_base
                )
            )
            findViewById<TextView>(R.id.irregular_text).setTextColor(
                resources.getColor(
                    R.color.bright_brown_orange_base
                )
            )
            findViewById<classic>(R.id.classic_image).getPaint().setColor(
                resources.getColor(
                    R.color.bright_brown_orange_similar_cell
                )
            )
            findViewById<TextView>(R.id.classic_text).setTextColor(
                resources.getColor(
                    R.color.bright_brown_orange_similar_cell
                )
            )
            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.bright_brown_orange_base
                )
            )
            findViewById<about_specific>(R.id.About_specific).getPaint().setColor(
                resources.getColor(
                    R.color.bright_brown_orange_similar_cell
                )
            )
            findViewById<no_ad>(R.id.no_adButton).getPaint().setColor(
                resources.getColor(
                    R.color.bright_brown_orange_similar_cell
                )
            )
        } else if (color_counter == 3) {

            // Theme 3: black page and bars, with every foreground element in the pink-purple
            // shade.
            rootLayout.setBackgroundColor(
                resources.getColor(
                    R.color.black
                )
            )

            findViewById<TextView>(R.id.sudoku).setTextColor(
                resources.getColor(
                    R.color.bright_pink_purple_similar_cell
                )
            )
            findViewById<Button>(R.id.new_game_button).setTextColor(
                resources.getColor(
                    R.color.bright_pink_purple_similar_cell
                )
            )
            window.setNavigationBarColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<ImageView>(R.id.level_main1).setColorFilter(
                resources.getColor(
                    R.color.bright_pink_purple_similar_cell
                )
            )
            findViewById<Button>(R.id.level_play).setTextColor(
                resources.getColor(
                    R.color.bright_pink_purple_similar_cell
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = resources.getColor(
                    R.color.black
                )
            }
            findViewById<irregular>(R.id.irregular_image).getPaint().setColor(
                resources.getColor(
                    R.color.bright_pink_purple_similar_cell
                )
            )
            findViewById<TextView>(R.id.irregular_text).setTextColor(
                resources.getColor(
                    R.color.bright_pink_purple_similar_cell
                )
            )
            findViewById<classic>(R.id.classic_image).getPaint().setColor(
                resources.getColor(
                    R.color.bright_pink_purple_similar_cell
                )
            )
            findViewById<TextView>(R.id.classic_text).setTextColor(
                resources.getColor(
                    R.color.bright_pink_purple_similar_cell
                )
            )

            findViewById<ConstraintLayout>(R.id.bottom_row_col1).setBackgroundColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<about_specific>(R.id.About_specific).getPaint().setColor(
                resources.getColor(
                    R.color.bright_pink_purple_similar_cell
                )
            )
            findViewById<no_ad>(R.id.no_adButton).getPaint().setColor(
                resources.getColor(
                    R.color.bright_pink_purple_similar_cell
                )
            )
        } else if (color_counter == 0) {
            // Default theme: grey page and navigation bar, with a blue status bar; every
            // foreground element uses the same blue.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = resources.getColor(
                    R.color.theme1_base_blue
                )
            }
            rootLayout.setBackgroundColor(
                resources.getColor(
                    R.color.grey_main
                )
            )
            window.setNavigationBarColor(
                resources.getColor(
                    R.color.grey_main
                )
            )
            findViewById<irregular>(R.id.irregular_image).getPaint().setColor(
                resources.getColor(
                    R.color.theme1_base_blue
                )
            )
            findViewById<TextView>(R.id.irregular_text).setTextColor(
                resources.getColor(
                    R.color.theme1_base_blue
                )
            )
            findViewById<classic>(R.id.classic_image).getPaint().setColor(
                resources.getColor(
                    R.color.theme1_base_blue
                )
            )
            findViewById<TextView>(R.id.classic_text).setTextColor(
                resources.getColor(
                    R.color.theme1_base_blue
                )
            )
            findViewById<TextView>(R.id.sudoku).setTextColor(
                resources.getColor(
                    R.color.theme1_base_blue
                )
            )
            findViewById<Button>(R.id.new_game_button).setTextColor(
                resources.getColor(
                    R.color.theme1_base_blue
                )
            )
            findViewById<ImageView>(R.id.level_main1).setColorFilter(
                resources.getColor(
                    R.color.theme1_base_blue
                )
            )
            findViewById<Button>(R.id.level_play).setTextColor(
                resources.getColor(
                    R.color.theme1_base_blue
                )
            )
            findViewById<about_specific>(R.id.About_specific).getPaint().setColor(
                resources.getColor(
                    R.color.theme1_base_blue
                )
            )
            findViewById<no_ad>(R.id.no_adButton).getPaint().setColor(
                resources.getColor(
                    R.color.theme1_base_blue
                )
            )
        }
        // Listeners are attached only after theming, so a tap cannot run a handler before the
        // views have their colors. Both the icon and the label of each mode toggle call the same
        // handler.
        val newGameButton = findViewById<Button>(R.id.new_game_button)
        newGameButton.setOnClickListener { new_game_play() }
        val continueButton = findViewById<Button>(R.id.continue_game_button)
        continueButton.setOnClickListener { continue_game_play() }
        val irregularImage = findViewById<irregular>(R.id.irregular_image)
        irregularImage.setOnClickListener { irregular_play() }
        val irregularText = findViewById<TextView>(R.id.irregular_text)
        irregularText.setOnClickListener { irregular_play() }
        val classicImage = findViewById<classic>(R.id.classic_image)
        classicImage.setOnClickListener { classic_play() }
        val classicText = findViewById<TextView>(R.id.classic_text)
        classicText.setOnClickListener { classic_play() }
        val aboutButton = findViewById<about_specific>(R.id.About_specific)
        aboutButton.setOnClickListener { about_play() }
        val noAdBtn = findViewById<no_ad>(R.id.no_adButton)
        noAdBtn.setOnClickListener { no_ad_play() }
        val levelPlayBtn = findViewById<Button>(R.id.level_play)
        levelPlayBtn.setOnClickListener { level_play1() }
        findViewById<daily_challenge>(R.id.daily_challengeButton).setOnClickListener { daily_play() }
        findViewById<toughest>(R.id.toughestButton).setOnClickListener { tough_play() }
        // Settings opens without finish, so this menu stays underneath it, as it does with About.
        findViewById<settings>(R.id.settingsButton).setOnClickListener { startActivity(Intent(this, Settings_main::class.java)) }
        findViewById<Button>(R.id.compete_button).setOnClickListener { compete_play() }
        // Runs right after startConnection, which completes asynchronously.
        queryPurchases()
    }

    /**
     * Opens the difficulty popup. It saves isToughest and is_daily_challenge as false, dims the
     * page through overlay_view, inflates a new popup each time and colors its six icons and
     * labels by theme. The overlay color is not reset here.
     */
    fun new_game_play() {
        ic_play.start()
        isToughest = false
        is_daily_challenge = false
        val prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean("isToughest", isToughest)
        editor.putBoolean("is_daily_challenge", is_daily_challenge)
        editor.apply()
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null root because the layout is given to a PopupWindow, not attached to
        // this activity's view tree.
        val pop_layout = inflater.inflate(R.layout.new_game_popup, null)

        findViewById<View>(R.id.overlay_view).setBackgroundColor(
            resources.getColor(
                R.color.alpha_grey_popup
            )
        )
        // Full width and only as tall as its content, anchored to the bottom edge; each call
        // replaces popUpWindow with a new window.
        popUpWindow = PopupWindow(pop_layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        popUpWindow.animationStyle = R.style.PopUpAnimation
        popUpWindow.showAtLocation(pop_layout, Gravity.BOTTOM, 0, 0)
        val breezy = pop_layout.findViewById<TextView>(R.id.breezy_text)
        val fast = pop_layout.findViewById<TextView>(R.id.fast_text)
        val easy = pop_layout.findViewById<TextView>(R.id.easy_text)
        val medium = pop_layout.findViewById<TextView>(R.id.medium_text)
        val hard = pop_layout.findViewById<TextView>(R.id.hard_text)
        val expert = pop_layout.findViewById<TextView>(R.id.expert_text)
        val breezyB = pop_layout.findViewById<breezy>(R.id.Breezy)
        val fastB = pop_layout.findViewById<fast>(R.id.Fast)
        val easyB = pop_layout.findViewById<easy>(R.id.Easy)
        val mediumB = pop_layout.findViewById<medium>(R.id.Medium)
        val hardB = pop_layout.findViewById<hard>(R.id.Hard)
        val expertB = pop_layout.findViewById<expert>(R.id.Expert)

        // Themes 3 and 5 share black; a color_counter outside 0 to 5 leaves the popup colors from
        // its layout.
        if (color_counter == 0) {
            breezyB.getPaint().setColor(resources.getColor(R.color.theme1_base_blue))
            fastB.getPaint().setColor(resources.getColor(R.color.theme1_base_blue))
            easyB.getPaint().setColor(resources.getColor(R.color.theme1_base_blue))
            mediumB.getPaint().setColor(resources.getColor(R.color.theme1_base_blue))
            hardB.getPaint().setColor(resources.getColor(R.color.theme1_base_blue))
            expertB.getPaint().setColor(resources.getColor(R.color.theme1_base_blue))

            breezy.setTextColor(resources.getColor(R.color.theme1_base_blue))
            fast.setTextColor(resources.getColor(R.color.theme1_base_blue))
            easy.setTextColor(resources.getColor(R.color.theme1_base_blue))
            medium.setTextColor(resources.getColor(R.color.theme1_base_blue))
            hard.setTextColor(resources.getColor(R.color.theme1_base_blue))
            expert.setTextColor(resources.getColor(R.color.theme1_base_blue))
        } else if (color_counter == 1) {
            breezyB.getPaint().setColor(resources.getColor(R.color.bright_yellow_green))
            fastB.getPaint().setColor(resources.getColor(R.color.bright_yellow_green))
            easyB.getPaint().setColor(resources.getColor(R.color.bright_yellow_green))
            mediumB.getPaint().setColor(resources.getColor(R.color.bright_yellow_green))
            hardB.getPaint().setColor(resources.getColor(R.color.bright_yellow_green))
            expertB.getPaint().setColor(resources.getColor(R.color.bright_yellow_green))

            breezy.setTextColor(resources.getColor(R.color.bright_yellow_green))
            fast.setTextColor(resources.getColor(R.color.bright_yellow_green))
            easy.setTextColor(resources.getColor(R.color.bright_yellow_green))
            medium.setTextColor(resources.getColor(R.color.bright_yellow_green))
            hard.setTextColor(resources.getColor(R.color.bright_yellow_green))
            expert.setTextColor(resources.getColor(R.color.bright_yellow_green))
        } else if (color_counter == 3 || color_counter == 5) {
            breezyB.getPaint().setColor(resources.getColor(R.color.black))
            fastB.getPaint().setColor(resources.getColor(R.color.black))
            easyB.getPaint().setColor(resources.getColor(R.color.black))
            mediumB.getPaint().setColor(resources.getColor(R.color.black))
            hardB.getPaint().setColor(resources.getColor(R.color.black))
            expertB.getPaint().setColor(resources.getColor(R.color.black))

            breezy.setTextColor(resources.getColor(R.color.black))
            fast.setTextColor(resources.getColor(R.color.black))
            easy.setTextColor(resources.getColor(R.color.black))
            medium.setTextColor(resources.getColor(R.color.black))
            hard.setTextColor(resources.getColor(R.color.black))
            expert.setTextColor(resources.getColor(R.color.black))
        } else if (color_counter == 2) {
            breezyB.getPaint().setColor(resources.getColor(R.color.bright_blue_yellow_base))
            fastB.getPaint().setColor(resources.getColor(R.color.bright_blue_yellow_base))
            easyB.getPaint().setColor(resources.getColor(R.color.bright_blue_yellow_base))
            mediumB.getPaint().setColor(resources.getColor(R.color.bright_blue_yellow_base))
            hardB.getPaint().setColor(resources.getColor(R.color.bright_blue_yellow_base))
            expertB.getPaint().setColor(resources.getColor(R.color.bright_blue_yellow_base))

            breezy.setTextColor(resources.getColor(R.color.bright_blue_yellow_base))
            fast.setTextColor(resources.getColor(R.color.bright_blue_yellow_base))
            easy.setTextColor(resources.getColor(R.color.bright_blue_yellow_base))
            medium.setTextColor(resources.getColor(R.color.bright_blue_yellow_base))
            hard.setTextColor(resources.getColor(R.color.bright_blue_yellow_base))
            expert.setTextColor(resources.getColor(R.color.bright_blue_yellow_base))
        } else if (color_counter == 4) {
            breezyB.getPaint().setColor(resources.getColor(R.color.bright_brown_orange_base))
            fastB.getPaint().setColor(resources.getColor(R.color.bright_brown_orange_base))
            easyB.getPaint().setColor(resources.getColor(R.color.bright_brown_orange_base))
            mediumB.getPaint().setColor(resources.getColor(R.color.bright_brown_orange_base))
            hardB.getPaint().setColor(resources.getColor(R.color.bright_brown_orange_base))
            expertB.getPaint().setColor(resources.getColor(R.color.bright_brown_orange_base))

            breezy.setTextColor(resources.getColor(R.color.bright_brown_orange_base))
            fast.setTextColor(resources.getColor(R.color.bright_brown_orange_base))
            easy.setTextColor(resources.getColor(R.color.bright_brown_orange_base))
            medium.setTextColor(resources.getColor(R.color.bright_brown_orange_base))
            hard.setTextColor(resources.getColor(R.color.bright_brown_orange_base))
            expert.setTextColor(resources.getColor(R.color.bright_brown_orange_base))
        }
        //Use TextView as buttons:
        breezy.setOnClickListener { breezy_game() }
        // Only the text labels get listeners; the drawn icons are only recolored. Cells removed
        // per label: breezy 25, fast 35, easy 40, medium 45, hard 50, expert 55.
        fast.setOnClickListener { fast_game() }
        easy.setOnClickListener { easy_game() }
        medium.setOnClickListener { medium_game() }
        hard.setOnClickListener { hard_game() }
        expert.setOnClickListener { expert_game() }
    }

    /**
     * Frees the ad, the license checker and the billing connection. All three are set up in
     * onCreate, so this expects onCreate to have finished; the null check guards only the billing
     * client.
     */
    override fun onDestroy() {
        interstitialAd.destroy()
        super.onDestroy()
        checker.destroy()
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    /**
     * Restores state saved by onStop each time the screen becomes visible. If the stored
     * bIrregular is true the irregular highlight is painted again, since onCreate paints only the
     * classic state.
     */
    override fun onStart() {
        super.onStart()

        val pref = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // Defaults to true only when the key is absent; after any onStop the stored value is
        // false.
        new_game_boolean = pref.getBoolean("new_game_boolean", true)
        bIrregular = pref.getBoolean("bIrregular", bIrregular)
        if (bIrregular) {
            irregular_play_apply_colors()
        }
        millis = pref.getLong("millis", millis)
        b_show_ad = pref.getBoolean("b_show_ad", b_show_ad)
    }

    /**
     * Saves menu state for the next visit. new_game_boolean is always stored as false. When a
     * launcher finishes this activity, Android stops it only after the new screen is shown, so
     * these writes come after the game screen has been created.
     */
    override fun onStop() {
        super.onStop()
        val pref = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean("new_game_boolean", false)
        editor.putBoolean("bIrregular", bIrregular)
        editor.putBoolean("continue_button_activate", continue_button_activate)
        editor.putLong("millis", millis)
        editor.putBoolean("b_show_ad", b_show_ad)
        editor.apply()
    }

    /**
     * Looks up product details asynchronously. On code 0 with at least one result it opens the
     * Play purchase sheet for the first entry; an empty or null list or any other code only shows
     * a toast. The purchase result itself arrives in onPurchasesUpdated.
     */
    fun purchase(sku: String) {
        mSkuList.add("forever_purchase")
        val params =
            SkuDetailsParams.newBuilder().setSkusList(mSkuList)
                .setType(BillingClient.SkuType.INAPP).build()

        mBillingClient!!.querySkuDetailsAsync(params) { responseCode, skuDetailsList ->
            // 0 = OK
            if (responseCode.responseCode == 0) {
                // skuDetailsList may be null or empty when the product is not found; both cases
                // fall to the "not found" toast.
                if (skuDetailsList != null && skuDetailsList.size > 0) {
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList[0])
                        .build()
                    // Launched from inside the details callback; the user's choice comes back
                    // through onPurchasesUpdated, not here.
                    mBillingClient!!.launchBillingFlow(this@New_Game, flowParams)
                } else {
                    Toast.makeText(applicationContext, "Purchase Item not Found", Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                Toast.makeText(
                    applicationContext,
                    " Error " + responseCode.debugMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Configures the PiracyChecker with Play licensing, a Google Play installer requirement, and
     * unauthorized-app, store, folder, APK and debug checks. Results are stored in the "prefs"
     * file, and the failure display mode is set to Display.ACTIVITY.
     */
    fun verify() {
        val timeboprefs = getSharedPreferences(
            "prefs",
            Context.MODE_PRIVATE
        )
        checker = PiracyChecker(this)
        checker.enableGooglePlayLicensing("YOUR_BASE64_LICENSE_KEY")
            .enableInstallerId(InstallerID.GOOGLE_PLAY)
            .enableUnauthorizedAppsCheck()
            .blockIfUnauthorizedAppUninstalled(timeboprefs, "app_unauthorized_na")
            .enableStoresCheck()
            .enableFoldersCheck()
            .enableAPKCheck()
            .enableDebugCheck()
            .enableEmulatorCheck(false)
            .saveResultToSharedPreferences(timeboprefs, "wheth_valid_license").display(Display.ACTIVITY)
        // Runs the checks configured above.
        checker.start()
    }

    /**
     * Returns true only when an installer package name is reported and contains play_store_app_id.
     * For example, "com.google.android.packageinstaller" gives true, and a null installer name
     * gives false.
     */
    fun verifyInstaller(context: Context): Boolean {
        val brother = context.packageManager.getInstallerPackageName(context.packageName)
        return brother != null && brother.contains(play_store_app_id)
    }

}
