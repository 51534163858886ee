/*
 * Runs the daily challenge Sudoku screen. Button handlers and board touches go to the view model's
 * dailyChallengeGame, and that game's LiveData comes back through observers that refresh the board
 * view and check for a solved board. A Handler-driven runnable keeps the elapsed time in millis;
 * p_timer, play_timer, onPause and onResume stop it and restart it by rebasing starttime on the
 * frozen millis. The theme methods each store one color_counter value and recolour the board view
 * paints, status bar, labels, pause view and button art, while white_grey_listener dims the white
 * theme during pauses and popups. onStop writes the board, clock and settings to the "prefs"
 * SharedPreferences under the same keys that onStart reads back, and set_settings applies the
 * options returned by the settings screen, including disabling digit buttons whose digit is
 * complete.
 */
package com.welnoTro.wynud7.sudoku

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.welnoTro.wynud7.sudoku.game.Cell
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlayDailyChallengeViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Screen for playing the daily challenge. It also receives touch events from the board view.
 * Theme changes here recolor the board view, status bar, timer, pause view and every button, and
 * store the choice. The board's own color index must match color_counter.
 * Activity for the daily challenge board. Its state is saved to the "prefs" file in onStop and
 * read back in onStart, so the keys in both must match.
 */
class PlayDailyChallenge : AppCompatActivity(), SudokuBoardView.OnTouchListener {

    /**
     * View model fetched in onCreate, scoped to this activity. Its dailyChallengeGame holds the
     * board cells, the hint counter and the LiveData that the observers read, and every theme
     * method and button handler goes through it. It must be assigned before onStart calls a theme
     * method.
     */
    lateinit var viewModel : PlayDailyChallengeViewModel

    /**
     * Skins menu window. initiatePopupWindow creates a new one each time the menu opens and
     * ok_click_listener dismisses it; skins_counter records whether it is showing.
     */
    lateinit var popUpWindow: PopupWindow
    lateinit var play_popUp: PopupWindow
    private lateinit var pw: PopupWindow

    /**
     * Root layout whose background the theme methods set. onCreate looks it up, and
     * white_grey_listener and bringAd look it up again. It is set before onStart applies the
     * stored theme, which needs it.
     */
    lateinit var rootLayout: ConstraintLayout
    /**
     * Holds whichever popup layout was inflated last, either the skins menu or the game-over view.
     * The open PopupWindow keeps its own content view, so overwriting this field does not change a
     * window that is already showing.
     */
    lateinit var layout: View

    /**
     * Sound players created in onCreate. ic_play is the click sound that buttons, menus and the
     * timer toggle start when sound is on. anim_play plays when updateCells first finds the board
     * solved.
     */
    lateinit var anim_play: MediaPlayer
    lateinit var er_play: MediaPlayer
    lateinit var h_play: MediaPlayer
    lateinit var ic_play: MediaPlayer
    lateinit var num_play: MediaPlayer
    lateinit var select_play: MediaPlayer
    lateinit var last_play: MediaPlayer
    var mRewardedAd: RewardedAd? = null

    lateinit var one_display: ImageButton
    lateinit var two_display: ImageButton
    lateinit var three_display: ImageButton
    lateinit var four_display: ImageButton
    lateinit var five_display: ImageButton
    lateinit var six_display: ImageButton
    lateinit var seven_display: ImageButton
    lateinit var eight_display: ImageButton
    lateinit var nine_display: ImageButton
    lateinit var notesbutton_display: ImageButton
    /**
     * The nine digit buttons in order from one to nine. onCreate builds the list, and the button
     * at index i sends the digit i + 1.
     */
    private lateinit var numberButtons: List<ImageButton>

    // 0 is white, 1 is green, 2 is blue, 3 is purple, 4 is brown, 5 is dark
    var color_counter = 3
    /**
     * 1 while the skins menu is open, 0 otherwise. It stops a second menu from opening and keeps
     * touches, settings and the back button from starting or stopping the clock behind the menu.
     * It also makes set_settings use light-grey digit art in the white theme.
     */
    var skins_counter = 0
    /**
     * Starts at 40. onCreate overwrites it first from prefs and then from the intent extra, so the
     * intent value wins. onStop and the solved-board branch of updateCells store it back under the
     * same key.
     */
    private var numbers_to_delete = 40
    /**
     * Read by the theme methods and set_settings. At 0, the digit buttons reflect which digits are
     * complete and are enabled or disabled to match. Any other value draws all digits with plain
     * art and leaves their enabled state alone.
     */
    var notes_counter = 0
    /**
     * Clock state: 0 while running and 1 while paused. Only p_timer and play_timer change it.
     * onStop stores it, and onStart restarts the runnable only when the stored value is 0.
     */
    private var timer_counter = 0
    /**
     * Count shown in the mistakes label by set_settings. bringAd() sets it back to 2 when the
     * player takes the second chance.
     */
    var mistakes_counter = 0
    /**
     * Observed in onCreate by bringAd(Int?). A value of 3 while b_show_ad is true pauses the clock
     * and opens the game-over popup; other values do nothing.
     */
    var mistakesLiveData = MutableLiveData<Int>()
    /**
     * Comes from the intent in onCreate. While it is true, onStart skips restoring the saved
     * board. back() sets it to true only for a fully solved board before passing it to New_Game.
     */
    var new_game_boolean = false
    private var set_settings_boolean = false
    /**
     * Irregular-board flag. onCreate reads prefs and lets the intent override that value, and
     * onStart then reapplies the stored value to both the game and the board view. When it is
     * true, onStop also saves the board view's block_select.
     */
    private var bIrregular = false
    /**
     * Mistakes label, looked up in onCreate. Every theme method recolours it, so it has to exist
     * before the first theme call in onStart.
     */
    lateinit var mistakes : TextView

    /**
     * Wall-clock base for the timer. The runnable takes elapsed time as now minus starttime, so a
     * resume sets starttime to now minus millis and the count carries on from where it stopped.
     */
    var starttime = System.currentTimeMillis()
    /**
     * Elapsed milliseconds as last computed by timerRunnable. It stays fixed while the runnable is
     * not posted. This is the value that onStop saves, settings_page sends and onDestroy reports.
     */
    var millis = System.currentTimeMillis() - starttime
    var seconds = 0
    var minutes = 0
    var hours = 0
    /**
     * Created on the main thread with the activity, so it posts to the main looper. All posting
     * and removal of timerRunnable goes through this one handler, which lets a single
     * removeCallbacks stop the pending ticks.
     */
    var timerHandler : Handler = Handler()
    /**
     * True while the game-over popup is open. In that state onTouchEvent leaves the clock paused;
     * bringAd() clears the flag when the second chance is taken.
     */
    private var mistakes_popup_boolean = false
    /**
     * Set the first time updateCells sees a solved board. The win is then counted and the sound
     * played only once per activity instance, even though every theme change calls updateCells
     * again.
     */
    private var win_counted = false
    lateinit var mistakes_popUpWindow: PopupWindow

    /**
     * Turns the three-mistake limit on. While it is true, bringAd(Int?) can open the game-over
     * popup and set_settings writes the label as "Mistakes: n/3"; while it is false, the label
     * shows only the count. It is read from prefs in onCreate and onStart and saved in onStop.
     */
    var b_show_ad = true

    /**
     * Options returned by the settings screen in onActivityResult, each defaulting to true when
     * the extra is missing. sound gates every click and win sound. mist shows the mistakes label
     * and is passed to the board view. h_num turns on the completed-digit handling in set_settings
     * and in the theme methods.
     */
    var sound = true
    var mist = true
    var h_num = true

    /**
     * When b_timer is false, the runnable keeps counting but no longer writes the label, and
     * set_settings blanks it. ar_notes is only stored from the settings result in this class.
     */
    var b_timer = true
    var ar_notes = true

    /**
     * Completed-digit flags, one per digit. set_settings sets a flag once nine correct entries of
     * that digit are on the board. While h_num is on and notes are off, the theme methods then
     * disable that button and draw it empty. Nothing in this class sets a flag back to false.
     */
    var h_one = false
    var h_two = false
    var h_three = false
    var h_four = false
    var h_five = false
    var h_six = false
    var h_seven = false
    var h_eight = false
    var h_nine = false


    /**
     * Recomputes the clock from starttime on each run and reposts itself every 500 ms until
     * removeCallbacks stops it. Example: millis 3,725,000 gives 3725 seconds, split into 62
     * minutes and 5 seconds, then into 1 hour and 2 minutes, so the label shows 01:02:05. Example:
     * millis 125,000 stays under an hour and shows 02:05.
     */
    private var timerRunnable: Runnable = object: Runnable {
        override fun run() {
            millis = System.currentTimeMillis() - starttime
            seconds = (millis / 1000).toInt()
            minutes = seconds / 60
            seconds = seconds % 60
            hours = 0
            // Hours are split out only once the total reaches 60 minutes. Below that the short
            // mm:ss format is used, so 59:59 is followed by 01:00:00.
            if(minutes >= 60){
                hours = minutes / 60
                minutes = minutes % 60
                // With b_timer off, the label is left as it is, but millis still advances, so the
                // elapsed time is still tracked and saved.
                if(b_timer) {
                    findViewById<TextView>(R.id.timer).text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                }
            }else{
                if(b_timer) {
                    findViewById<TextView>(R.id.timer).text = String.format("%02d:%02d", minutes, seconds)
                }
            }
            // At a half-second interval the shown second lags the real count by at most about half
            // a second.
            timerHandler.postDelayed(this, 500)
        }
    }

    private var bStart = true

    private var difficulty_val = 1
    private var dailyChallenge_level = 0
    private val dcHardMilestone = 9
    private var autoerror_removal_counter = 0
    private lateinit var button_scale_up : Animation
    private lateinit var button_scale_up_reverse : Animation
    private lateinit var winningPopupLayout : View


    private var currentX = 0f
    private var currentY = 0f
    private var candidateX = 0f
    private var candidateY = 0f

    private lateinit var proceedWithInputOneButton : () -> Unit
    private lateinit var proceedWithInputTwoButton : () -> Unit
    private lateinit var proceedWithInputThreeButton : () -> Unit
    private lateinit var proceedWithInputFourButton : () -> Unit
    private lateinit var proceedWithInputFiveButton : () -> Unit
    private lateinit var proceedWithInputSixButton : () -> Unit
    private lateinit var proceedWithInputSevenButton : () -> Unit
    private lateinit var proceedWithInputEightButton : () -> Unit
    private lateinit var proceedWithInputNineButton : () -> Unit


    private var allow_row_requirement_input = true
    private var allow_col_requirement_input = true
    private var allow_secBox_requirement_input = true
    private var allow_currentCell_requirement_input = true
    private var not_been_set_yet = true


    private var bannerAd: AdView? = null

    private var black_theme = true

    private lateinit var sudokuBoardView : SudokuBoardView

    private lateinit var gestureDetector: GestureDetector

    /**
     * Applies the blue theme by setting color_counter to 2. It stores the index in prefs and sets
     * every board view paint. It then calls updateCells so the board redraws, recolours the
     * labels, the pause view and the backgrounds, and picks blue art for the menu, hint and digit
     * buttons. The suppression covers Resources.getColor without a theme, which is deprecated from
     * API 23.
     */
    @Suppress("DEPRECATION")
    private fun blue_click_listener() {
        color_counter = 2
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.theme_blue_yellow))

        // statusBarColor exists from Lollipop on. The colour shows only when the window draws its
        // own system bar backgrounds and the translucent status flag is cleared, which is why both
        // flags are changed first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.theme_blue_base)
        }

        // The index is stored right away, not only in onStop, so the chosen theme is already in
        // prefs when onStart reads it back.
        val sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        // The first apply is Kotlin's scope function, which runs putInt on the editor. The
        // trailing apply() is the SharedPreferences call that writes the change in the background.
        editor.apply {
            putInt("color_counter", color_counter)
        }.apply()

        // The board view gets the same index so that any colour choice it makes from the index
        // agrees with the paints set just below.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).color_counter = color_counter
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).textPaint.color = resources.getColor(R.color.white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).noteTextPaint.color = resources.getColor(R.color.white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).selectedCellPaint.color = resources.getColor(R.color.theme_blue_selected_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).conflictingCellPaint.color = resources.getColor(R.color.theme_blue_block)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).similarCellPaint.color = resources.getColor(R.color.blue_similar_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellTextPaint.color = resources.getColor(R.color.theme_blue_yellow)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color = resources.getColor(R.color.theme_blue_yellow)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thickLinePaint.color = resources.getColor(R.color.theme_blue_yellow)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thinLinePaint.color = resources.getColor(R.color.theme_blue_yellow)

        // The paints are set before updateCells so that the redraw it triggers uses the new
        // colours. It also reruns the solved check, and win_counted stops a second count.
        updateCells(viewModel.dailyChallengeGame.board.cells)

        mistakes.setTextColor(resources.getColor(R.color.theme_blue_yellow))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.theme_blue_yellow))
        // The pause view's paint colour changes, but changing a Paint does not redraw a view on
        // its own. That is why invalidate is called after the background is set.
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.theme_blue_yellow)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.theme_blue_base))
        findViewById<pause>(R.id.pause_timer).invalidate()
        // Blue uses drawable backgrounds for the root and every button, where the white theme uses
        // plain colours.
        rootLayout.setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.oneButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.twoButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.threeButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.fourButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.fiveButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.sixButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.sevenButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.eightButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.nineButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.undoButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.redoButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.deleteButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.notesButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.hintButton).setBackgroundResource(R.drawable.blue)

        // The menu and side icons have a separate image for each theme, so all of them are swapped
        // together here.
        findViewById<ImageButton>(R.id.skinsButton).setImageResource(R.drawable.paint_blue)
        findViewById<ImageButton>(R.id.backButton).setImageResource(R.drawable.back_blue)
        findViewById<ImageButton>(R.id.settingsButton).setImageResource(R.drawable.settings_blue)
        findViewById<ImageButton>(R.id.deleteButton).setImageResource(R.drawable.erase_blue)
        findViewById<ImageButton>(R.id.undoButton).setImageResource(R.drawable.undo_blue)
        findViewById<ImageButton>(R.id.redoButton).setImageResource(R.drawable.redo_blue)

        // The hint art shows how many hints remain, from 3 down to 1. At 0 the ad variant is
        // shown, and any other value keeps the current image.
        if (viewModel.dailyChallengeGame.hint_counter == 3) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_3_blue)
        } else if(viewModel.dailyChallengeGame.hint_counter == 2){
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_blue)
        } else if(viewModel.dailyChallengeGame.hint_counter == 1){
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_blue)
        } else if(viewModel.dailyChallengeGame.hint_counter == 0){
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_blue)
        }

        // With notes off, each digit button reflects h_num and its own completion flag: a
        // completed digit is disabled and drawn empty, and any other digit is enabled with its
        // normal art. With notes on, only the images change and the enabled states stay as they
        // were.
        if (notes_counter == 0) {
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_off_blue)
            if(h_num && h_one) {
                findViewById<ImageButton>(R.id.oneButton).isEnabled = false
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_blue)
            } else{
                findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_blue)
            }
            if(h_num && h_two) {
                findViewById<ImageButton>(R.id.twoButton).isEnabled = false
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_blue)
            } else{
                findViewById<ImageButton>(R.id.twoButton).isEnabled = true
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_blue)
            }
            if(h_num && h_three) {
                findViewById<ImageButton>(R.id.threeButton).isEnabled = false
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_blue)
            } else{
                findViewById<ImageButton>(R.id.threeButton).isEnabled = true
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_blue)
            }
            if(h_num && h_four) {
                findViewById<ImageButton>(R.id.fourButton).isEnabled = false
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_blue)
            } else{
                findViewById<ImageButton>(R.id.fourButton).isEnabled = true
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_blue)
            }
            if(h_num && h_five) {
                findViewById<ImageButton>(R.id.fiveButton).isEnabled = false
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_blue)
            } else{
                findViewById<ImageButton>(R.id.fiveButton).isEnabled = true
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_blue)
            }
            if(h_num && h_six) {
                findViewById<ImageButton>(R.id.sixButton).isEnabled = false
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_blue)
            } else{
                findViewById<ImageButton>(R.id.sixButton).isEnabled = true
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_blue)
            }
            if(h_num && h_seven) {
                findViewById<ImageButton>(R.id.sevenButton).isEnabled = false
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_blue)
            } else{
                findViewById<ImageButton>(R.id.sevenButton).isEnabled = true
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_blue)
            }
            if(h_num && h_eight) {
                findViewById<ImageButton>(R.id.eightButton).isEnabled = false
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_blue)
            } else{
                findViewById<ImageButton>(R.id.eightButton).isEnabled = true
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_blue)
            }
            if(h_num && h_nine) {
                findViewById<ImageButton>(R.id.nineButton).isEnabled = false
                findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_blue)
                // A completed nine returns here, before the final line that draws nine_blue, so
                // its empty image stays. Every other path falls through to that line.
                return
            } else{
                findViewById<ImageButton>(R.id.nineButton).isEnabled = true
            }
        } else{
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_on_blue)
            findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_blue)
            findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_blue)
            findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_blue)
            findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_blue)
            findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_blue)
            findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_blue)
            findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_blue)
            findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_blue)
        }
        // Draws nine for the notes-on branch, and for the notes-off branch when nine is not
        // complete.
        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_blue)

    }

    /**
     * Serialises every board cell into the string that onStop saves under "Cells", in the field
     * order that getBoardCellsfromString reads back. Example: a cell at row 0, column 2 with value
     * 0, solution 7, colour c, not incorrect, not a starting cell and notes 1 and 4 becomes
     * "0,2,0,7,c,false,false,1,4". The cells are joined with ";".
     */
    private fun boardCellstoString(): String{
        var boardcells: String = ""
        for (cell in viewModel.dailyChallengeGame.board.cells){
            boardcells += "${cell.row}"
            boardcells += ","
            boardcells += "${cell.col}"
            boardcells += ","
            boardcells += "${cell.value}"
            boardcells += ","
            boardcells += "${cell.val_solve}"
            boardcells += ","
            boardcells += "${cell.textPaint.color}"
            boardcells += ","
            boardcells += "${cell.incorrect}"
            boardcells += ","
            boardcells += "${cell.isStartingCell}"
            boardcells += ","
            for (i in cell.notes){
                boardcells += "${i}"
                boardcells += ","
            }
            // Drops the trailing comma, which follows either the last note or, when the cell has
            // no notes, the starting-cell flag.
            boardcells = boardcells.dropLast(1)
            boardcells += ";"
        }
        // Drops the final ";". For an empty cell list the string stays empty, because dropLast on
        // an empty string returns it unchanged.
        boardcells = boardcells.dropLast(1)
        return boardcells
    }

    // Shows the game-over popup once the given count reaches 3
    private fun bringAd(mistakesCount: Int?): Unit? {
        // A null count gives null and does nothing. Any value other than 3, or b_show_ad set to
        // false, leaves the game running without a popup.
        return mistakesCount?.let {
            if (it == 3 && b_show_ad) {
                // p_timer toggles the clock. From the running state this pauses it and marks the
                // board view as paused before the popup covers the screen.
                p_timer()
                rootLayout = findViewById<View>(R.id.activity_main) as ConstraintLayout
                if (color_counter == 0) {
                    white_grey_listener()
                }
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                layout = inflater.inflate(R.layout.game_over_daily_challenge, null)
                // Back stays disabled until bringAd() dismisses the popup and enables it again.
                findViewById<ImageButton>(R.id.backButton).isEnabled = false
                mistakes_popup_boolean = true
                // Kept in a field because the second-chance handler and bringAd() dismiss it
                // later, outside this block.
                mistakes_popUpWindow = PopupWindow(
                    layout,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                mistakes_popUpWindow.showAtLocation(layout, Gravity.CENTER, 0, 0)

                val second_chance = layout.findViewById<View>(R.id.second_chance) as ImageButton

                // The second-chance art follows the theme index. Indexes 3 and 8 share the purple
                // image and 4 and 6 share the brown one; an index with no branch keeps the
                // layout's default image.
                if (color_counter == 1) {
                    second_chance.setImageResource(R.drawable.second_chance_green)
                } else if (color_counter == 3 || color_counter == 8) {
                    second_chance.setImageResource(R.drawable.second_chance_purple)
                } else if (color_counter == 4 || color_counter == 6) {
                    second_chance.setImageResource(R.drawable.second_chance_brown)
                } else if (color_counter == 5) {
                    second_chance.setImageResource(R.drawable.second_chance_black)
                } else if (color_counter == 0) {
                    second_chance.setImageResource(R.drawable.second_chance)
                } else if (color_counter == 2) {
                    second_chance.setImageResource(R.drawable.second_chance_blue)
                }

                second_chance.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        // Calls the overload with no arguments, which grants the extra attempt and
                        // closes this popup.
                        bringAd()
                    }
                })
            }
        }
    }

    // grants one more try: back to two mistakes, the popup closes and the timer resumes
    private fun bringAd() {
            if(sound){
                ic_play.start()
            }
            // Resumes only a paused clock. p_timer at timer_counter 1 rebases starttime on the
            // frozen millis, so the time the popup was open is not counted.
            if (timer_counter==1){
                p_timer()
            }

            // The label is written directly in the full "n/3" form here, whatever mist says.
            // Counter and label both go back to 2, leaving one mistake to spare.
            mistakes.text = "Mistakes: 2/3"
            mistakes_counter = 2
            // Dismisses the window opened by bringAd(Int?). That method must have run first,
            // because mistakes_popUpWindow is lateinit.
            mistakes_popUpWindow!!.dismiss()
            findViewById<ImageButton>(R.id.backButton).isEnabled = true
            mistakes_popup_boolean = false


    }

    // cells are separated by ";", the fields of a cell by ",":
    // row, col, value, solution, text color, incorrect, starting cell, notes...
    private fun getBoardCellsfromString(board_Str : String?){
        // Notes on every cell are cleared first. The parser below only adds notes, so without this
        // step the current notes would merge with the saved ones.
        for(cell in viewModel.dailyChallengeGame.board.cells){
            cell.notes.clear()
        }
        // A null input skips parsing, leaving only the cleared notes. Each ";" segment is applied
        // to the cell with the same index in board order.
        val cellStrings = board_Str?.split(";")?.map { it.trim() }
        var count = 0
        if (cellStrings != null) {
            for (cellString in cellStrings) {
                // Fields are counted from 1. Example: "4,6,0,3,c,false,false,5" sets row 4, column
                // 6, value 0, solution 3 and text colour c, clears the incorrect and starting-cell
                // flags, and adds note 5.
                val cellComponentStrings = cellString.split(",").map { it.trim() }
                var field_number = 1

                for(cellComponentString in cellComponentStrings){
                    if(field_number==1){
                        val row = cellComponentString.toIntOrNull()
                         if(row!=null){
                             viewModel.dailyChallengeGame.board.cells[count].setRow(row)
                         }
                        else{
                             // An unparsable row falls back to the row-major position. Example:
                             // cell index 40 gives row 4, since 40 / 9 = 4.
                             viewModel.dailyChallengeGame.board.cells[count].setRow(count/9)
                         }
                    }
                    else if(field_number==2){
                        val col = cellComponentString.toIntOrNull()
                        if(col != null){
                            viewModel.dailyChallengeGame.board.cells[count].setCol(col)
                        }
                        else{
                             // An unparsable column falls back to index % 9. Example: cell index
                             // 40 gives column 4.
                             viewModel.dailyChallengeGame.board.cells[count].setCol(count%9)
                         }
                    }
                    else if(field_number==3){
                        val cellVal = cellComponentString.toIntOrNull()
                        if(cellVal != null){
                            viewModel.dailyChallengeGame.board.cells[count].setValue(cellVal)
                        }
                        else{
                            // An unparsable value empties the cell by setting 0.
                            viewModel.dailyChallengeGame.board.cells[count].setValue(0)
                        }
                    }
                    else if(field_number == 4){
                        // An unparsable solution keeps the cell's current one, and the colour
                        // field below follows the same rule.
                        val val_solve = cellComponentString.toIntOrNull()
                        if(val_solve != null){
                            viewModel.dailyChallengeGame.board.cells[count].setVal_solve(val_solve)
                        }
                    }
                    else if(field_number == 5){
                        val pencolor = cellComponentString.toIntOrNull()
                        if(pencolor != null){
                            viewModel.dailyChallengeGame.board.cells[count].textPaint.color = pencolor
                        }
                    }
                    else if(field_number == 6){
                             // Any text other than exactly "false" counts as true, so an empty or
                             // malformed field marks the cell incorrect.
                             if(cellComponentString == "false"){
                                 viewModel.dailyChallengeGame.board.cells[count].setIncorrect(false)
                             }
                            else{
                                 viewModel.dailyChallengeGame.board.cells[count].setIncorrect(true)
                            }
                    }
                    else if(field_number == 7){
                        // The starting-cell flag uses the same rule: only the exact text "false"
                        // clears it.
                        if(cellComponentString == "false"){
                            viewModel.dailyChallengeGame.board.cells[count].setStartingCell(false)
                        }
                        else{
                            viewModel.dailyChallengeGame.board.cells[count].setStartingCell(true)
                        }
                    }
                    else if(field_number >=8){
                        // Every field from the eighth on is a note, and notes that do not parse
                        // are dropped.
                        val note = cellComponentString.toIntOrNull()
                        if(note != null){
                            viewModel.dailyChallengeGame.board.cells[count].notes.add(note)
                        }
                    }
                    field_number+=1
                }
                count+=1
            }
        }
    }

    /**
     * Applies the theme with index 4 using the bgrey images. The steps run in the same order as in
     * the blue method: store the index, set the board view paints, call updateCells, recolour the
     * labels and pause view, set the backgrounds, then pick the menu, hint and digit art.
     */
    private fun grey_click_listener(){

        color_counter = 4
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.theme2_base_red))

        // Status bar recolouring needs Lollipop; the flag changes let the window paint the bar
        // itself.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.theme2_base_brown) // it is of grey theme
        }
        // Writes only color_counter, in the background through apply(). onStop writes the rest of
        // the state later.
        val sharedPrefs = getSharedPreferences("prefs",Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        editor.putInt("color_counter",color_counter)
        editor.apply()

        // Java-style setter for the board view's own colour index, kept equal to color_counter.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).setColor_counter(4)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellTextPaint.color = resources.getColor(R.color.theme2_base_red) // it is of grey theme
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color = resources.getColor(R.color.theme2_base_red) // it is of grey theme

        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thickLinePaint.color = resources.getColor(R.color.theme2_base_red) // it is of grey theme
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thinLinePaint.color = resources.getColor(R.color.theme2_base_red) // it is of grey theme
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).textPaint.color = resources.getColor(R.color.theme2_base_white) // it is of grey theme
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).noteTextPaint.color = resources.getColor(R.color.theme2_base_white) // it is of grey theme
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).selectedCellPaint.color = resources.getColor(R.color.theme2_selected_cell) // it is of grey theme
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).conflictingCellPaint.color = resources.getColor(R.color.theme2_block) // it is of grey theme
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).similarCellPaint.color = resources.getColor(R.color.theme2_similar_cell)// it is of grey theme
        // Redraws the board with the paints set above and reruns the solved check.
        updateCells(viewModel.dailyChallengeGame.board.cells)

        mistakes.setTextColor(resources.getColor(R.color.theme2_base_red)) // it is of grey theme

        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.theme2_base_red)) // it is of grey theme
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.theme2_base_red) // it is of grey theme
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.theme2_base_brown)) // it is of grey theme
        findViewById<pause>(R.id.pause_timer).invalidate()

        // The root and the buttons get the same grey drawable, so the controls blend into the
        // background.
        rootLayout.setBackgroundResource(R.drawable.grey)

        //number buttons
        findViewById<ImageButton>(R.id.oneButton).setBackgroundResource(R.drawable.grey) // it is of grey theme
        findViewById<ImageButton>(R.id.twoButton).setBackgroundResource(R.drawable.grey) // it is of grey theme
        findViewById<ImageButton>(R.id.threeButton).setBackgroundResource(R.drawable.grey) // it is of grey theme
        findViewById<ImageButton>(R.id.fourButton).setBackgroundResource(R.drawable.grey) // it is of grey theme
        findViewById<ImageButton>(R.id.fiveButton).setBackgroundResource(R.drawable.grey) // it is of grey theme
        findViewById<ImageButton>(R.id.sixButton).setBackgroundResource(R.drawable.grey) // it is of grey theme
        findViewById<ImageButton>(R.id.sevenButton).setBackgroundResource(R.drawable.grey) // it is of grey theme
        findViewById<ImageButton>(R.id.eightButton).setBackgroundResource(R.drawable.grey) // it is of grey theme
        findViewById<ImageButton>(R.id.nineButton).setBackgroundResource(R.drawable.grey) // it is of grey theme

        //top buttons
        findViewById<ImageButton>(R.id.undoButton).setBackgroundResource(R.drawable.grey) // it is of grey theme
        findViewById<ImageButton>(R.id.redoButton).setBackgroundResource(R.drawable.grey) // it is of grey theme

        //side buttons
        findViewById<ImageButton>(R.id.deleteButton).setBackgroundResource(R.drawable.grey) // it is of grey theme
        findViewById<ImageButton>(R.id.notesButton).setBackgroundResource(R.drawable.grey) // it is of grey theme
        findViewById<ImageButton>(R.id.hintButton).setBackgroundResource(R.drawable.grey) // it is of grey theme

        //menu images
        findViewById<ImageButton>(R.id.skinsButton).setImageResource(R.drawable.paint_bgrey) // it is of grey theme
        findViewById<ImageButton>(R.id.backButton).setImageResource(R.drawable.back_bgrey) // it is of grey theme
        findViewById<ImageButton>(R.id.settingsButton).setImageResource(R.drawable.settings_bgrey) // it is of grey theme

        //side images
        findViewById<ImageButton>(R.id.deleteButton).setImageResource(R.drawable.erase_bgrey) // it is of grey theme

        findViewById<ImageButton>(R.id.undoButton).setImageResource(R.drawable.undo_bgrey) // it is of grey theme
        findViewById<ImageButton>(R.id.redoButton).setImageResource(R.drawable.redo_bgrey) // it is of grey theme

        // The hint count is read once into a local, and the four branches pick the matching image.
        val hint_counter = viewModel.dailyChallengeGame.hint_counter
        if(hint_counter==3){
            findViewById<ImageButton>(R.id.hintButton)
                .setImageResource(R.drawable.hint_3_bgrey) // it is of grey theme
        }
        else if(hint_counter==2){
            findViewById<ImageButton>(R.id.hintButton)
                .setImageResource(R.drawable.hint_2_bgrey) // it is of grey theme
        }
        else if(hint_counter==1){
            findViewById<ImageButton>(R.id.hintButton)
                .setImageResource(R.drawable.hint_1_bgrey) // it is of grey theme
        }
        else if(hint_counter==0){
            findViewById<ImageButton>(R.id.hintButton)
                .setImageResource(R.drawable.hint_ad_bgrey) // it is of grey theme
        }

        // Notes off: a digit is disabled and drawn empty when h_num is on and its flag is set;
        // otherwise it is enabled with its bgrey art.
        if(notes_counter==0){
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_off_bgrey) // it is of grey theme

            if(h_num && h_one){
                findViewById<ImageButton>(R.id.oneButton).isEnabled = false
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey) // it is of grey theme
            }
            else{
                findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_bgrey) // it is of grey theme
            }
            if(h_num && h_two){
                findViewById<ImageButton>(R.id.twoButton).isEnabled = false
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey) // it is of grey theme
            }
            else{
                findViewById<ImageButton>(R.id.twoButton).isEnabled = true
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_bgrey) // it is of grey theme
            }
            if(h_num && h_three){
                findViewById<ImageButton>(R.id.threeButton).isEnabled = false
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey) // it is of grey theme
            }
            else{
                findViewById<ImageButton>(R.id.threeButton).isEnabled = true
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_bgrey) // it is of grey theme
            }
            if(h_num && h_four){
                findViewById<ImageButton>(R.id.fourButton).isEnabled = false
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey) // it is of grey theme
            }
            else{
                findViewById<ImageButton>(R.id.fourButton).isEnabled = true
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_bgrey) // it is of grey theme
            }
            if(h_num && h_five){
                findViewById<ImageButton>(R.id.fiveButton).isEnabled = false
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey) // it is of grey theme
            }
            else{
                findViewById<ImageButton>(R.id.fiveButton).isEnabled = true
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_bgrey) // it is of grey theme
            }
            if(h_num && h_six){
                findViewById<ImageButton>(R.id.sixButton).isEnabled = false
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey) // it is of grey theme
            }
            else{
                findViewById<ImageButton>(R.id.sixButton).isEnabled = true
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_bgrey) // it is of grey theme
            }
            if(h_num && h_seven){
                findViewById<ImageButton>(R.id.sevenButton).isEnabled = false
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey) // it is of grey theme
            }
            else{
                findViewById<ImageButton>(R.id.sevenButton).isEnabled = true
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_bgrey) // it is of grey theme
            }
            if(h_num && h_eight){
                findViewById<ImageButton>(R.id.eightButton).isEnabled = false
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey) // it is of grey theme
            }
            else{
                findViewById<ImageButton>(R.id.eightButton).isEnabled = true
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_bgrey) // it is of grey theme
            }
            if(h_num && h_nine){
                findViewById<ImageButton>(R.id.nineButton).isEnabled = false
                findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey) // it is of grey theme
                // As in the blue and red methods, a completed nine returns before the last line,
                // which keeps its empty art.
                return
            }
            else{
                findViewById<ImageButton>(R.id.nineButton).isEnabled = true
                findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_bgrey) // it is of grey theme
            }

        }
        else{
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_on_bgrey) // it is of grey theme

            findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_bgrey) // it is of grey theme
            findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_bgrey) // it is of grey theme
            findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_bgrey) // it is of grey theme
            findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_bgrey) // it is of grey theme
            findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_bgrey) // it is of grey theme
            findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_bgrey) // it is of grey theme
            findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_bgrey) // it is of grey theme
            findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_bgrey) // it is of grey theme
        }
        // Reached when notes are on or nine is not complete. It repeats the nine image already set
        // in the enabled case.
        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_bgrey) // it is of grey theme

    }

    /**
     * Opens the skins menu, one at a time, guarded by skins_counter. It clicks, marks the menu
     * open, pauses a running clock and dims the white theme. It then shows the menu centred and
     * binds the colour buttons to their theme methods and OK to ok_click_listener.
     */
    private fun initiatePopupWindow() {
        if(skins_counter == 0) {
            if(sound) ic_play.start()
            skins_counter = 1
            // Only a running clock is paused here; a clock that is already paused stays paused.
            if(timer_counter == 0) p_timer()
            if(color_counter == 0) white_grey_listener()
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            layout = inflater.inflate(R.layout.skins_menu, null)
            popUpWindow = PopupWindow(layout, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            popUpWindow.showAtLocation(layout, Gravity.CENTER, 0, 0)
            // OK is the only way shown here to close the menu, and it resets skins_counter so the
            // menu can open again.
            layout.findViewById<Button>(R.id.ok).setOnClickListener(View.OnClickListener { ok_click_listener() })
            // The buttons map to theme indexes as follows: yellow 1, blue 2, purple 3, grey 4, red
            // 5 and white 0. Choosing one applies the theme at once while the menu stays open.
            layout.findViewById<ImageButton>(R.id.yellow).setOnClickListener(View.OnClickListener { yellow_click_listener() })
            layout.findViewById<ImageButton>(R.id.blue).setOnClickListener(View.OnClickListener { blue_click_listener() })
            layout.findViewById<ImageButton>(R.id.purple).setOnClickListener(View.OnClickListener { purple_click_listener() })
            layout.findViewById<ImageButton>(R.id.grey).setOnClickListener(View.OnClickListener { grey_click_listener() })
            layout.findViewById<ImageButton>(R.id.red).setOnClickListener(View.OnClickListener { red_click_listener() })
            layout.findViewById<ImageButton>(R.id.white).setOnClickListener(View.OnClickListener { white_click_listener() })
        }
    }

    /**
     * Closes the skins menu. It clears skins_counter and resumes the clock if it is paused at that
     * moment. When the index is 0 it reapplies the full white theme to lift the grey dimming, then
     * dismisses the window.
     */
    private fun ok_click_listener() {
        if(sound) ic_play.start()
        skins_counter = 0
        // A clock that was already paused before the menu opened is resumed here as well, because
        // only timer_counter is checked.
        if(timer_counter == 1) p_timer()
        if(color_counter == 0) white_click_listener()
        popUpWindow.dismiss()
    }

    /**
     * Toggles the clock between running (timer_counter 0) and paused (1). Pausing removes the
     * pending tick, so millis freezes. Resuming sets starttime to now minus millis and posts the
     * runnable at once. Example: 90,000 ms frozen at pause shows 01:30 again on resume and counts
     * on from there. It also sets the board view's pause state and redraws it, and in the white
     * theme it swaps between the dimmed and normal look.
     */
    private fun p_timer() {
        if(sound) ic_play.start()
        // The handler step reads the old state before the block below flips it, so these two
        // checks must stay in this order.
        if(timer_counter == 0) timerHandler.removeCallbacks(timerRunnable)
        else if(timer_counter == 1) {
            starttime = System.currentTimeMillis() - millis
            timerHandler.postDelayed(timerRunnable, 0)
        }
        if(timer_counter == 0) {
            if(color_counter == 0) white_grey_listener()
            timer_counter = 1
            findViewById<SudokuBoardView>(R.id.sudokuBoardView).setPause(true)
        } else if(timer_counter == 1) {
            if(color_counter == 0) white_click_listener()
            timer_counter = 0
            findViewById<SudokuBoardView>(R.id.sudokuBoardView).setPause(false)
        }
        // Redraws after setPause so that the board shows the new pause state at once.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).redraw()
    }

    /**
     * Resume-only counterpart of p_timer, used for touches. It does nothing while the clock runs;
     * otherwise it clicks and performs the same steps as the resume branch of p_timer.
     */
    private fun play_timer() {
        if(timer_counter == 1) {
            if(sound) ic_play.start()
            starttime = System.currentTimeMillis() - millis
            timerHandler.postDelayed(timerRunnable, 0)
            if(color_counter == 0) white_click_listener()
            timer_counter = 0
            findViewById<SudokuBoardView>(R.id.sudokuBoardView).setPause(false)
            findViewById<SudokuBoardView>(R.id.sudokuBoardView).redraw()
        }
    }

    /**
     * Applies index 3 with the purple art and sets the status bar from purple_block. Unlike the
     * blue, grey, red and white methods, it draws nine inside both branches and has no early
     * return.
     */
    private fun purple_click_listener() {
        color_counter = 3
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.theme_purple_purple))
        // The two window flags let the status bar take the colour set on the next line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var window: Window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(resources.getColor(R.color.purple_block))
        }
        // Stores the index at once so that onStart can restore this theme.
        val sharedPref = getSharedPreferences("prefs", MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putInt("color_counter", color_counter)
        editor.apply()
        // The board view's index and paints change together so that its drawing matches the rest
        // of the screen.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).setColor_counter(3)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).textPaint.setColor(resources.getColor(R.color.white))
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).noteTextPaint.setColor(resources.getColor(R.color.white))
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellTextPaint.setColor(resources.getColor(R.color.theme_purple_purple))
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.setColor(resources.getColor(R.color.theme_purple_purple))
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thickLinePaint.setColor(resources.getColor(R.color.theme_purple_purple))
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thinLinePaint.setColor(resources.getColor(R.color.theme_purple_purple))
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).selectedCellPaint.setColor(resources.getColor(R.color.purple_cell))
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).conflictingCellPaint.setColor(resources.getColor(R.color.purple_block))
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).similarCellPaint.setColor(resources.getColor(R.color.purple_similar_cell))
        // The let block passes the game's cells to updateCells, which redraws the board with the
        // new paints.
        viewModel.dailyChallengeGame.let { updateCells(it.board.cells) }
        mistakes.setTextColor(resources.getColor(R.color.theme_purple_purple))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.theme_purple_purple))
        findViewById<pause>(R.id.pause_timer).paint.setColor(resources.getColor(R.color.theme_purple_purple))
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.theme_purple_base))
        findViewById<pause>(R.id.pause_timer).invalidate()
        rootLayout.setBackgroundResource(R.drawable.purple)
        findViewById<ImageButton>(R.id.oneButton).setBackgroundResource(R.drawable.purple)
        findViewById<ImageButton>(R.id.twoButton).setBackgroundResource(R.drawable.purple)
        findViewById<ImageButton>(R.id.threeButton).setBackgroundResource(R.drawable.purple)
        findViewById<ImageButton>(R.id.fourButton).setBackgroundResource(R.drawable.purple)
        findViewById<ImageButton>(R.id.fiveButton).setBackgroundResource(R.drawable.purple)
        findViewById<ImageButton>(R.id.sixButton).setBackgroundResource(R.drawable.purple)
        findViewById<ImageButton>(R.id.sevenButton).setBackgroundResource(R.drawable.purple)
        findViewById<ImageButton>(R.id.eightButton).setBackgroundResource(R.drawable.purple)
        findViewById<ImageButton>(R.id.nineButton).setBackgroundResource(R.drawable.purple)
        findViewById<ImageButton>(R.id.undoButton).setBackgroundResource(R.drawable.purple)
        findViewById<ImageButton>(R.id.redoButton).setBackgroundResource(R.drawable.purple)
        findViewById<ImageButton>(R.id.deleteButton).setBackgroundResource(R.drawable.purple)
        findViewById<ImageButton>(R.id.notesButton).setBackgroundResource(R.drawable.purple)
        findViewById<ImageButton>(R.id.hintButton).setBackgroundResource(R.drawable.purple)
        findViewById<ImageButton>(R.id.skinsButton).setImageResource(R.drawable.paint_purple)
        findViewById<ImageButton>(R.id.backButton).setImageResource(R.drawable.back_purple)
        findViewById<ImageButton>(R.id.settingsButton).setImageResource(R.drawable.settings_purple)
        findViewById<ImageButton>(R.id.deleteButton).setImageResource(R.drawable.erase_purple)
        findViewById<ImageButton>(R.id.undoButton).setImageResource(R.drawable.undo_purple)
        findViewById<ImageButton>(R.id.redoButton).setImageResource(R.drawable.redo_purple)
        // One hint image per remaining count; a count outside 0 to 3 leaves the current image.
        if(viewModel.dailyChallengeGame.hint_counter == 3) findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_3_purple)
        else if(viewModel.dailyChallengeGame.hint_counter == 2) findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_purple)
        else if(viewModel.dailyChallengeGame.hint_counter == 1) findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_purple)
        else if(viewModel.dailyChallengeGame.hint_counter == 0) findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_purple)
        // Notes off: a digit is enabled or disabled according to h_num and its completion flag.
        // Notes on: the art changes and enabled states are left alone.
        if(notes_counter == 0) {
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_off_purple)
            if(h_num && h_one) {
                findViewById<ImageButton>(R.id.oneButton).isEnabled = false
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_purple)
            } else {
                findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_purple)
            }
            if(h_num && h_two) {
                findViewById<ImageButton>(R.id.twoButton).isEnabled = false
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_purple)
            } else {
                findViewById<ImageButton>(R.id.twoButton).isEnabled = true
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_purple)
            }
            if(h_num && h_three) {
                findViewById<ImageButton>(R.id.threeButton).isEnabled = false
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_purple)
            } else {
                findViewById<ImageButton>(R.id.threeButton).isEnabled = true
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_purple)
            }
            if(h_num && h_four) {
                findViewById<ImageButton>(R.id.fourButton).isEnabled = false
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_purple)
            } else {
                findViewById<ImageButton>(R.id.fourButton).isEnabled = true
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_purple)
            }
            if(h_num && h_five) {
                findViewById<ImageButton>(R.id.fiveButton).isEnabled = false
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_purple)
            } else {
                findViewById<ImageButton>(R.id.fiveButton).isEnabled = true
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_purple)
            }
            if(h_num && h_six) {
                findViewById<ImageButton>(R.id.sixButton).isEnabled = false
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_purple)
            } else {
                findViewById<ImageButton>(R.id.sixButton).isEnabled = true
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_purple)
            }
            if(h_num && h_seven) {
                findViewById<ImageButton>(R.id.sevenButton).isEnabled = false
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_purple)
            } else {
                findViewById<ImageButton>(R.id.sevenButton).isEnabled = true
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_purple)
            }
            if(h_num && h_eight) {
                findViewById<ImageButton>(R.id.eightButton).isEnabled = false
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_purple)
            } else {
                findViewById<ImageButton>(R.id.eightButton).isEnabled = true
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_purple)
            }
            if(h_num && h_nine) {
                findViewById<ImageButton>(R.id.nineButton).isEnabled = false
                findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_purple)
            } else {
                findViewById<ImageButton>(R.id.nineButton).isEnabled = true
                findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_purple)
            }
        } else {
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_on_purple)
            findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_purple)
            findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_purple)
            findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_purple)
            findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_purple)
            findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_purple)
            findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_purple)
            findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_purple)
            findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_purple)
            findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_purple)
        }
    }

    private fun updateNoteTakingUI(b: Boolean?) {
        b?: return
                                           }

    /**
     * Passes the selected row and column from the game's LiveData to the board view; a null
     * position is ignored.
     */
    private fun updateSelectedCellUI(position: Pair<Int, Int>?) {
        position?: return
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateSelectedCellUI(position.first, position.second)

    }

    /**
     * A null set is ignored. Digit i + 1 pairs with the button at index i, matching the input
     * mapping set up in onCreate.
     */
    private fun updateHighlightedKeys(set: Set<Int>?) {
        set?: return
        for ((i, button) in numberButtons.withIndex()) {
            // the looked-up color is not applied to the button
            if ((i + 1) in set) {
                ContextCompat.getColor(this, R.color.colorPrimary)
            }
        }

    }

    /**
     * Called by the cells observer and by every theme method. It passes the list and this activity
     * to the board view, then counts the cells whose value equals their solution. A null list is
     * ignored.
     */
    private fun updateCells(list: List<Cell>?) {
        list?: return
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateCellsForDailyCh(list, this)
        var val_results = 0
        // Example: a board with 80 matching cells gives val_results 80 and no win; the 81st match
        // triggers the block below.
        for (cell in list) {
            if (cell.value == cell.val_solve) {
                val_results++
            }
        }
        // every cell matches its solution: the puzzle is solved, and counted once
        if (val_results == 81 && !win_counted) {
            win_counted = true
            if (sound) {
                anim_play.start()
            }
            // The win count and the current settings are written through one editor and one
            // apply(), so they are saved together in a single write.
            val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
            val sharedPrefsEditor = prefs.edit()
            // Read, increment, write: the stored win count goes up by one for each solved board,
            // and starts at 1 when no count is stored yet.
            var number_of_wins = prefs.getInt("number_of_wins", 0)
            number_of_wins++
            sharedPrefsEditor.putInt("number_of_wins", number_of_wins)
            sharedPrefsEditor.putInt("color_counter", color_counter)
            sharedPrefsEditor.putLong("millis", millis)
            sharedPrefsEditor.putInt("numbers_to_delete", numbers_to_delete)
            sharedPrefsEditor.putBoolean("sound", sound)
            sharedPrefsEditor.putBoolean("b_show_ad", b_show_ad)
            sharedPrefsEditor.putBoolean("bIrregular", bIrregular)
            sharedPrefsEditor.apply()

        }
    }

    /**
     * Applies index 5 with the red art. It runs in the same order as the blue method, including
     * the early return that keeps a completed nine drawn empty.
     */
    private fun red_click_listener() {
        color_counter = 5
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.theme_red_white))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.theme_red_base)
        }
        val sharedPrefs = getSharedPreferences("prefs", MODE_PRIVATE)
        val sharedPrefsEditor = sharedPrefs.edit()
        sharedPrefsEditor.putInt("color_counter", color_counter)
        sharedPrefsEditor.apply()
        // Sets the board view's colour index through its Kotlin property; some other methods use
        // the Java setter for the same effect.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).color_counter = 5

        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellTextPaint.color = resources.getColor(R.color.theme_red_white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color = resources.getColor(R.color.theme_red_white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thickLinePaint.color = resources.getColor(R.color.theme_red_white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thinLinePaint.color = resources.getColor(R.color.theme_red_white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).textPaint.color = resources.getColor(R.color.white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).noteTextPaint.color = resources.getColor(R.color.white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).selectedCellPaint.color = resources.getColor(R.color.theme_red_selected_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).conflictingCellPaint.color = resources.getColor(R.color.theme_red_block)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).similarCellPaint.color = resources.getColor(R.color.theme_red_similar_cell)

        // updateCells also runs the solved check; a board that is already solved was counted
        // once, so this recolouring counts no further win and plays no sound again.
        viewModel.dailyChallengeGame.board.cells.let { updateCells(it) }
        mistakes.setTextColor(resources.getColor(R.color.theme_red_white))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.theme_red_white))
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.theme_red_white)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.theme_red_base))
        findViewById<pause>(R.id.pause_timer).invalidate()
        rootLayout.setBackgroundResource(R.drawable.red)
        findViewById<ImageButton>(R.id.oneButton).setBackgroundResource(R.drawable.red)
        findViewById<ImageButton>(R.id.twoButton).setBackgroundResource(R.drawable.red)
        findViewById<ImageButton>(R.id.threeButton).setBackgroundResource(R.drawable.red)
        findViewById<ImageButton>(R.id.fourButton).setBackgroundResource(R.drawable.red)
        findViewById<ImageButton>(R.id.fiveButton).setBackgroundResource(R.drawable.red)
        findViewById<ImageButton>(R.id.sixButton).setBackgroundResource(R.drawable.red)
        findViewById<ImageButton>(R.id.sevenButton).setBackgroundResource(R.drawable.red)
        findViewById<ImageButton>(R.id.eightButton).setBackgroundResource(R.drawable.red)
        findViewById<ImageButton>(R.id.nineButton).setBackgroundResource(R.drawable.red)
        findViewById<ImageButton>(R.id.undoButton).setBackgroundResource(R.drawable.red)
        findViewById<ImageButton>(R.id.redoButton).setBackgroundResource(R.drawable.red)
        findViewById<ImageButton>(R.id.deleteButton).setBackgroundResource(R.drawable.red)
        findViewById<ImageButton>(R.id.notesButton).setBackgroundResource(R.drawable.red)
        findViewById<ImageButton>(R.id.hintButton).setBackgroundResource(R.drawable.red)
        findViewById<ImageButton>(R.id.skinsButton).setImageResource(R.drawable.paint_red)
        findViewById<ImageButton>(R.id.backButton).setImageResource(R.drawable.back_red)
        findViewById<ImageButton>(R.id.settingsButton).setImageResource(R.drawable.settings_red)
        findViewById<ImageButton>(R.id.deleteButton).setImageResource(R.drawable.erase_red)
        findViewById<ImageButton>(R.id.undoButton).setImageResource(R.drawable.undo_red)
        findViewById<ImageButton>(R.id.redoButton).setImageResource(R.drawable.redo_red)

        // Hint art for counts 3 to 0, where 0 shows the ad variant.
        if (viewModel.dailyChallengeGame.hint_counter == 3) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_3_red)
        } else if (viewModel.dailyChallengeGame.hint_counter == 2) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_red)
        } else if (viewModel.dailyChallengeGame.hint_counter == 1) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_red)
        } else if (viewModel.dailyChallengeGame.hint_counter == 0) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_red)
        }

        // Notes off: a completed digit is disabled and drawn empty, and the others are enabled
        // with red art.
        if (notes_counter == 0) {
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_off_red)
            if (h_num && h_one) {
                findViewById<ImageButton>(R.id.oneButton).isEnabled = false
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_red)
            } else {
                findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_red)
            }

            if (h_num && h_two) {
                findViewById<ImageButton>(R.id.twoButton).isEnabled = false
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_red)
            } else {
                findViewById<ImageButton>(R.id.twoButton).isEnabled = true
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_red)
            }

            if (h_num && h_three) {
                findViewById<ImageButton>(R.id.threeButton).isEnabled = false
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_red)
            } else {
                findViewById<ImageButton>(R.id.threeButton).isEnabled = true
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_red)
            }

            if (h_num && h_four) {
                findViewById<ImageButton>(R.id.fourButton).isEnabled = false
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_red)
            } else {
                findViewById<ImageButton>(R.id.fourButton).isEnabled = true
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_red)
            }

            if (h_num && h_five) {
                findViewById<ImageButton>(R.id.fiveButton).isEnabled = false
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_red)
            } else {
                findViewById<ImageButton>(R.id.fiveButton).isEnabled = true
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_red)
            }

            if (h_num && h_six) {
                findViewById<ImageButton>(R.id.sixButton).isEnabled = false
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_red)
            } else {
                findViewById<ImageButton>(R.id.sixButton).isEnabled = true
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_red)
            }

            if (h_num && h_seven) {
                findViewById<ImageButton>(R.id.sevenButton).isEnabled = false
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_red)
            } else {
                findViewById<ImageButton>(R.id.sevenButton).isEnabled = true
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_red)
            }

            if (h_num && h_eight) {
                findViewById<ImageButton>(R.id.eightButton).isEnabled = false
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_red)
            } else {
                findViewById<ImageButton>(R.id.eightButton).isEnabled = true
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_red)
            }

            if (h_num && h_nine) {
                findViewById<ImageButton>(R.id.nineButton).isEnabled = false
                findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_red)
                // Returning here skips the nine_red line at the end of the method, so a completed
                // nine keeps its empty art.
                return
            } else {
                findViewById<ImageButton>(R.id.nineButton).isEnabled = true
            }

        } else {
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_on_red)
            findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_red)
            findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_red)
            findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_red)
            findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_red)
            findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_red)
            findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_red)
            findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_red)
            findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_red)
        }
        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_red)
    }

    /**
     * Applies index 0, the white theme. p_timer, play_timer and ok_click_listener also call it to
     * lift the grey dimming whenever the index is 0. Unlike most theme methods, it plays the click
     * sound and uses plain white colours rather than drawable backgrounds.
     */
    private fun white_click_listener() {
        //change art to be white mode
        if (sound) {
            // Because of this sound, a white-theme resume through p_timer or play_timer plays the
            // click twice.
            ic_play.start()
        }
        // The index is set before anything reads it, so updateCells and the board view see 0.
        color_counter = 0
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.theme1_base_blue))
        //status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(getResources().getColor(R.color.theme1_base_blue))
        }

        val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
        val prefsEditor = prefs.edit()

        // putInt returns the editor, so the chained apply() writes this single key.
        prefsEditor.putInt("color_counter", color_counter).apply()

        //draw in white mode
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).setColor_counter(0)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellTextPaint.color = resources.getColor(R.color.theme1_base_blue)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color = resources.getColor(R.color.theme1_base_blue)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thickLinePaint.color = resources.getColor(R.color.theme1_base_blue)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thinLinePaint.color = resources.getColor(R.color.theme1_base_blue)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).textPaint.color = resources.getColor(R.color.theme1_text)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).noteTextPaint.color = resources.getColor(R.color.theme1_text)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).selectedCellPaint.color = resources.getColor(R.color.theme1_selected_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).conflictingCellPaint.color = resources.getColor(R.color.theme1_block)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).similarCellPaint.color = resources.getColor(R.color.theme1_similar_cell)

        updateCells(viewModel.dailyChallengeGame.board.cells) //redraw the board in the new colors

        //change components on screen to be white mode
        rootLayout.setBackgroundColor(resources.getColor(R.color.white))
        mistakes.setTextColor(resources.getColor(R.color.theme1_base_blue))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.theme1_base_blue))
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.theme1_base_blue)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<pause>(R.id.pause_timer).invalidate()

        //button art change to white mode
        findViewById<ImageButton>(R.id.oneButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.twoButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.threeButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.fourButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.fiveButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.sixButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.sevenButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.eightButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.nineButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.undoButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.redoButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.deleteButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.notesButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.hintButton).setBackgroundColor(resources.getColor(R.color.white))
        // White uses the images with no colour suffix, while the dimmed look in
        // white_grey_listener uses the grey ones.
        findViewById<ImageButton>(R.id.skinsButton).setImageResource(R.drawable.paint)
        findViewById<ImageButton>(R.id.backButton).setImageResource(R.drawable.back)
        findViewById<ImageButton>(R.id.settingsButton).setImageResource(R.drawable.settings1)
        findViewById<ImageButton>(R.id.deleteButton).setImageResource(R.drawable.erase)
        findViewById<ImageButton>(R.id.undoButton).setImageResource(R.drawable.undo)
        findViewById<ImageButton>(R.id.redoButton).setImageResource(R.drawable.redo)

        //hint button change art
        if (viewModel.dailyChallengeGame.hint_counter == 3) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_3)
        } else if (viewModel.dailyChallengeGame.hint_counter == 2) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2)
        } else if (viewModel.dailyChallengeGame.hint_counter == 1) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1)
        } else if (viewModel.dailyChallengeGame.hint_counter ==  0) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad)
        }

        //number button art: numbers that are no longer available are disabled and blanked out
        if (notes_counter == 0) {
            // Notes off: the completion flags decide whether a digit is blanked and disabled or
            // drawn with its normal white-theme art.
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_off)
            //make buttons n/a (because not available)

            if (h_num && h_one) {
                findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_white)
            }
            else {
                findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one1)
            }
            if (h_num && h_two) {
                findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_white)
            }
            else {
                findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two2)
            }
            if (h_num && h_three) {
                findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_white)
            }
            else {
                findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three3)
            }
            if (h_num && h_four) {
                findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_white)
            }
            else {
                findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four4)
            }
            if (h_num && h_five) {
                findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_white)
            }
            else {
                findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five5)
            }
            if (h_num && h_six) {
                findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_white)
            }
            else {
                findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six6)
            }
            if (h_num && h_seven) {
                findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_white)
            }
            else {
                findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven7)
            }
            if (h_num && h_eight) {
                findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_white)
            }
            else {
                findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight8)
            }
            if (h_num && h_nine) {
                findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_white)
                // A completed nine returns early so that the trailing nine9 line does not redraw
                // it.
                return
            }
            else {
                findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
            }
        } else {
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_on)
            findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one1)
            findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two2)
            findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three3)
            findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four4)
            findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five5)
            findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six6)
            findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven7)
            findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight8)
        }
        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine9)
    }

    /**
     * Applies an orange and gold look but stores index 2, the same index the blue method uses.
     * onStart therefore restores index 2 through the blue method. Backgrounds here are plain
     * colours rather than drawables.
     */
    private fun theme2_click_listener() {
        //change art to be 2nd theme
        if (sound) {
            ic_play.start()
        }
        // Index 2 is shared with blue_click_listener, so set_settings and the popups treat this
        // look as blue.
        color_counter = 2
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.theme2_base_yellow))
        //status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(getResources().getColor(R.color.theme2_base_yellow))
        }

        val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
        val prefsEditor = prefs.edit()

        // Writes only color_counter, with the chained apply() on the editor.
        prefsEditor.putInt("color_counter", color_counter).apply()
        //draw in orange/gold mode
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).setColor_counter(2)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellTextPaint.color = resources.getColor(R.color.theme2_base_yellow)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color = resources.getColor(R.color.theme2_base_yellow)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thickLinePaint.color = resources.getColor(R.color.theme2_base_yellow)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thinLinePaint.color = resources.getColor(R.color.theme2_base_yellow)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).textPaint.color = resources.getColor(R.color.other_text_yellow)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).noteTextPaint.color = resources.getColor(R.color.other_text_yellow)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).selectedCellPaint.color = resources.getColor(R.color.theme2_selected_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).conflictingCellPaint.color = resources.getColor(R.color.theme2_block)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).similarCellPaint.color = resources.getColor(R.color.theme2_similar_cell)

        updateCells(viewModel.dailyChallengeGame.board.cells) //redraw the board in the new colors

        //change components on screen to be orange/gold mode
        rootLayout.setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        mistakes.setTextColor(resources.getColor(R.color.theme2_base_yellow))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.theme2_base_yellow))
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.theme2_base_yellow)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        findViewById<pause>(R.id.pause_timer).invalidate()

        //button art change to orange/gold mode
        findViewById<ImageButton>(R.id.oneButton).setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        findViewById<ImageButton>(R.id.twoButton).setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        findViewById<ImageButton>(R.id.threeButton).setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        findViewById<ImageButton>(R.id.fourButton).setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        findViewById<ImageButton>(R.id.fiveButton).setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        findViewById<ImageButton>(R.id.sixButton).setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        findViewById<ImageButton>(R.id.sevenButton).setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        findViewById<ImageButton>(R.id.eightButton).setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        findViewById<ImageButton>(R.id.nineButton).setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        findViewById<ImageButton>(R.id.undoButton).setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        findViewById<ImageButton>(R.id.redoButton).setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        findViewById<ImageButton>(R.id.deleteButton).setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        findViewById<ImageButton>(R.id.notesButton).setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        findViewById<ImageButton>(R.id.hintButton).setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        // Orange variants of the menu and side icons; the settings icon uses its own numbered
        // image.
        findViewById<ImageButton>(R.id.skinsButton).setImageResource(R.drawable.paint_orange)
        findViewById<ImageButton>(R.id.backButton).setImageResource(R.drawable.back_orange)
        findViewById<ImageButton>(R.id.settingsButton).setImageResource(R.drawable.settings2)
        findViewById<ImageButton>(R.id.deleteButton).setImageResource(R.drawable.erase_orange)
        findViewById<ImageButton>(R.id.undoButton).setImageResource(R.drawable.undo_orange)
        findViewById<ImageButton>(R.id.redoButton).setImageResource(R.drawable.redo_orange)

        //hint button change art
        if (viewModel.dailyChallengeGame.hint_counter == 3) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_3_orange)
        } else if (viewModel.dailyChallengeGame.hint_counter == 2) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_orange)
        } else if (viewModel.dailyChallengeGame.hint_counter == 1) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_orange)
        } else if (viewModel.dailyChallengeGame.hint_counter ==  0) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_orange)
        }

        if (notes_counter == 0) {
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_off_orange)
            //make buttons n/a (because not available)

            if (h_num && h_one) {
                findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_orange)
            }
            else {
                findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one1_orange)
            }
            if (h_num && h_two) {
                findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_orange)
            }
            else {
                findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two2_orange)
            }
            if (h_num && h_three) {
                findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_orange)
            }
            else {
                findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three3_orange)
            }
            if (h_num && h_four) {
                findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_orange)
            }
            else {
                findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four4_orange)
            }
            if (h_num && h_five) {
                findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_orange)
            }
            else {
                findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five5_orange)
            }
            if (h_num && h_six) {
                findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_orange)
            }
            else {
                findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six6_orange)
            }
            if (h_num && h_seven) {
                findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_orange)
            }
            else {
                findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven7_orange)
            }
            if (h_num && h_eight) {
                findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_orange)
            }
            else {
                findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight8_orange)
            }
            if (h_num && h_nine) {
                findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_orange)
            }
            else {
                findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
            }
        } else {
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_on_orange)
            findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one1_orange)
            findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two2_orange)
            findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three3_orange)
            findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four4_orange)
            findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five5_orange)
            findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six6_orange)
            findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven7_orange)
            findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight8_orange)
        }
        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine9_orange)
    }

    //-------------------------------------------------------------------------------------------------------------------

    //white/grey theme

    //Whenever theme changes, need to have function to set so colors are updated and work

    private fun white_grey_listener(){

        // Dims the white theme to grey while the clock is paused or a popup is open. It changes
        // only views, not color_counter, prefs or the board view paints, and white_click_listener
        // reverses it. It looks up rootLayout itself because bringAd, p_timer and the skins menu
        // can call it at any point.
        rootLayout = findViewById<View>(R.id.activity_main) as ConstraintLayout
        // Grey background covers the root, the buttons and the pause view alike, which gives the
        // whole screen the dimmed look.
        rootLayout.setBackgroundColor(resources.getColor(R.color.grey_background))


        // The pause glyph keeps the white theme's blue; only its background changes to grey, so
        // invalidate follows.
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.theme1_base_blue)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<pause>(R.id.pause_timer).invalidate()

        //button colors



        findViewById<ImageButton>(R.id.oneButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.twoButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.threeButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.fourButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.fiveButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.sixButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.sevenButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.eightButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.nineButton).setBackgroundColor(resources.getColor(R.color.grey_background))

        findViewById<ImageButton>(R.id.undoButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.redoButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.deleteButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.notesButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.hintButton).setBackgroundColor(resources.getColor(R.color.grey_background))


        //pictures


        findViewById<ImageButton>(R.id.skinsButton).setImageResource(R.drawable.paint_grey)

        findViewById<ImageButton>(R.id.backButton).setImageResource(R.drawable.back_grey)
        findViewById<ImageButton>(R.id.settingsButton).setImageResource(R.drawable.settings_grey)


        findViewById<ImageButton>(R.id.deleteButton).setImageResource(R.drawable.erase_grey)
        findViewById<ImageButton>(R.id.undoButton).setImageResource(R.drawable.undo_grey)
        findViewById<ImageButton>(R.id.redoButton).setImageResource(R.drawable.redo_grey)


        // Hint art in grey for counts 3 to 0; any other count keeps the current image.
        if(viewModel.dailyChallengeGame.hint_counter == 3){

            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_3_grey)


        } else if (viewModel.dailyChallengeGame.hint_counter == 2){
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_grey)

        }else if (viewModel.dailyChallengeGame.hint_counter == 1){

            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_grey)

        }else if (viewModel.dailyChallengeGame.hint_counter == 0){

            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_grey)

        }




        // Digits follow the same rule as the theme methods, using light-grey empty art for
        // completed digits. No early return here, so nine is drawn in both branches.
        if(notes_counter == 0){
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_off_grey)

            if(h_num && h_one) {
                findViewById<ImageButton>(R.id.oneButton).isEnabled = false
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_light_grey)
            }else {
                findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_grey)

            }



            if(h_num && h_two) {
                findViewById<ImageButton>(R.id.twoButton).isEnabled = false
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_light_grey)
            }else {

                findViewById<ImageButton>(R.id.twoButton).isEnabled = true
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_grey)
            }




            if(h_num && h_three) {
                findViewById<ImageButton>(R.id.threeButton).isEnabled = false
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_light_grey)
            }else {

                findViewById<ImageButton>(R.id.threeButton).isEnabled = true
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_grey)
            }



            if(h_num && h_four) {
                findViewById<ImageButton>(R.id.fourButton).isEnabled = false
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_light_grey)
            }else {

                findViewById<ImageButton>(R.id.fourButton).isEnabled = true
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_grey)
            }



            if(h_num && h_five) {
                findViewById<ImageButton>(R.id.fiveButton).isEnabled = false
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_light_grey)
            }else {

                findViewById<ImageButton>(R.id.fiveButton).isEnabled = true
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_grey)
            }



            if(h_num && h_six) {
                findViewById<ImageButton>(R.id.sixButton).isEnabled = false
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_light_grey)
            }else {

                findViewById<ImageButton>(R.id.sixButton).isEnabled = true
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_grey)
            }



            if(h_num && h_seven) {
                findViewById<ImageButton>(R.id.sevenButton).isEnabled = false
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_light_grey)
            }else {

                findViewById<ImageButton>(R.id.sevenButton).isEnabled = true
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_grey)
            }



            if(h_num && h_eight) {
                findViewById<ImageButton>(R.id.eightButton).isEnabled = false
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_light_grey)
            }else {

                findViewById<ImageButton>(R.id.eightButton).isEnabled = true
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_grey)
            }



            if(h_num && h_nine) {
                findViewById<ImageButton>(R.id.nineButton).isEnabled = false
                findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_light_grey)
            }else {

                findViewById<ImageButton>(R.id.nineButton).isEnabled = true
                findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_grey)
            }





        }else {
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_on_grey)

            findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_grey)
            findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_grey)
            findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_grey)
            findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_grey)
            findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_grey)
            findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_grey)
            findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_grey)
            findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_grey)
            findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_grey)
        }

    }

    /**
     * Applies index 1 with the yellow art. The digit buttons test h_num first and then each
     * completion flag, which gives the same result as the combined test in the other methods. Nine
     * is drawn inside both branches, with no early return.
     */
    private fun yellow_click_listener() {

        // The index is set before updateCells and the board view read it.
        color_counter = 1
        val level = findViewById<TextView>(R.id.level)
        level.setTextColor(resources.getColor(R.color.theme_yellow_green))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = this.window
            // Let the window draw the status bar background so it can take the theme colour
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.theme_yellow_green)
        }
        // Stores index 1 at once so that the theme survives into the next onStart.
        val settings = getSharedPreferences("prefs", MODE_PRIVATE)
        val editor = settings.edit()
        editor.putInt("color_counter",color_counter)
        editor.apply()
        // A local reference saves repeating findViewById for each of the paints below.
        val sudokuBoardView: SudokuBoardView = findViewById(R.id.sudokuBoardView)
        sudokuBoardView.color_counter = 1
        sudokuBoardView.startingCellTextPaint.color = resources.getColor(R.color.theme_yellow_green)
        sudokuBoardView.borderLinePaint.color = resources.getColor(R.color.theme_yellow_green)
        sudokuBoardView.thickLinePaint.color = resources.getColor(R.color.theme_yellow_green)
        sudokuBoardView.thinLinePaint.color = resources.getColor(R.color.theme_yellow_green)
        sudokuBoardView.textPaint.color = resources.getColor(R.color.theme_yellow_yellow)
        sudokuBoardView.noteTextPaint.color = resources.getColor(R.color.theme_yellow_yellow)
        sudokuBoardView.selectedCellPaint.color =
            resources.getColor(R.color.theme_yellow_selected_cell)
        sudokuBoardView.conflictingCellPaint.color = resources.getColor(R.color.theme_yellow_block)
        sudokuBoardView.similarCellPaint.color = resources.getColor(R.color.theme_yellow_similar_cell)
        updateCells(viewModel.dailyChallengeGame.board.cells)

        mistakes.setTextColor(resources.getColor(R.color.theme_yellow_green))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.theme_yellow_green))
        findViewById<pause>(R.id.pause_timer).paint.color =
            resources.getColor(R.color.theme_yellow_green)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(
            resources.getColor(
                R.color.theme_yellow_base
            )
        )
        findViewById<pause>(R.id.pause_timer).invalidate()

        rootLayout.setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.oneButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.twoButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.threeButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.fourButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.fiveButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.sixButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.sevenButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.eightButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.nineButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.undoButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.redoButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.deleteButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.notesButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.hintButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.skinsButton).setImageResource(R.drawable.paint_yellow)
        findViewById<ImageButton>(R.id.backButton).setImageResource(R.drawable.back_yellow)
        findViewById<ImageButton>(R.id.settingsButton).setImageResource(R.drawable.settings_yellow)
        findViewById<ImageButton>(R.id.deleteButton).setImageResource(R.drawable.erase_yellow)
        findViewById<ImageButton>(R.id.undoButton).setImageResource(R.drawable.undo_yellow)
        findViewById<ImageButton>(R.id.redoButton).setImageResource(R.drawable.redo_yellow)
        if (viewModel.dailyChallengeGame.hint_counter == 3) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_3_yellow)
        } else if (viewModel.dailyChallengeGame.hint_counter == 2) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_yellow)
        } else if (viewModel.dailyChallengeGame.hint_counter == 1) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_yellow)
        } else if (viewModel.dailyChallengeGame.hint_counter == 0) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_yellow)
        }
        if (notes_counter == 0) {
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_off_yellow)
            // h_num off leaves every digit enabled with its yellow art, whatever the completion
            // flags say.
            if (h_num) {
                if (h_one) {
                    findViewById<ImageButton>(R.id.oneButton).isEnabled = false
                    findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                    findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_yellow)
            }

            if (h_num) {
                if (h_two) {
                    findViewById<ImageButton>(R.id.twoButton).isEnabled = false
                    findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.twoButton).isEnabled = true
                    findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.twoButton).isEnabled = true
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_yellow)
            }

            if (h_num) {
                if (h_three) {
                    findViewById<ImageButton>(R.id.threeButton).isEnabled = false
                    findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.threeButton).isEnabled = true
                    findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.threeButton).isEnabled = true
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_yellow)
            }

            if (h_num) {
                if (h_four) {
                    findViewById<ImageButton>(R.id.fourButton).isEnabled = false
                    findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.fourButton).isEnabled = true
                    findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.fourButton).isEnabled = true
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_yellow)
            }

            if (h_num) {
                if (h_five) {
                    findViewById<ImageButton>(R.id.fiveButton).isEnabled = false
                    findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.fiveButton).isEnabled = true
                    findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.fiveButton).isEnabled = true
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_yellow)
            }

            if (h_num) {
                if (h_six) {
                    findViewById<ImageButton>(R.id.sixButton).isEnabled = false
                    findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.sixButton).isEnabled = true
                    findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.sixButton).isEnabled = true
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_yellow)
            }

            if (h_num) {
                if (h_seven) {
                    findViewById<ImageButton>(R.id.sevenButton).isEnabled = false
                    findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.sevenButton).isEnabled = true
                    findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.sevenButton).isEnabled = true
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_yellow)
            }

            if (h_num) {
                if (h_eight) {
                    findViewById<ImageButton>(R.id.eightButton).isEnabled = false
                    findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.eightButton).isEnabled = true
                    findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.eightButton).isEnabled = true
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_yellow)
            }

            if (h_num) {
                if (h_nine) {
                    findViewById<ImageButton>(R.id.nineButton).isEnabled = false
                    findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.nineButton).isEnabled = true
                    findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.nineButton).isEnabled = true
                findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_yellow)
            }
        } else {
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_on_yellow)
            findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_yellow)
            findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_yellow)
            findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_yellow)
            findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_yellow)
            findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_yellow)
            findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_yellow)
            findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_yellow)
            findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_yellow)
            findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_yellow)
        }
    }

    /**
     * Leaves for New_Game. It clicks, pauses a running clock when the skins menu is closed, stores
     * bIrregular, and passes whether the board is solved and the b_show_ad flag as extras.
     */
    fun back() {
        if (sound){
            ic_play.start()
        }
        // Pausing first means onStop stores timer_counter 1, so the clock stays stopped until a
        // touch or the timer label resumes it.
        if (timer_counter == 0 && skins_counter == 0){
            p_timer()
        }
        val intentBack = Intent(this, New_Game::class.java)
        // bIrregular is written here as well as in onStop; both write the same value.
        val settings = getSharedPreferences("prefs", MODE_PRIVATE)
        val editor = settings.edit()
        editor.putBoolean("bIrregular", bIrregular)
        editor.apply()
        // A single wrong cell forces new_game_boolean to false, and only 81 matches set it to
        // true. Example: 80 matches leave it false; 81 set it true.
        var count = 0
        for (cell in viewModel.dailyChallengeGame.board.cells) {
            if (cell.value == cell.val_solve){
                count += 1
            } else{
                new_game_boolean = false
            }
        }
        if (count == 81) {
            new_game_boolean = true
        }
        intentBack.putExtra(
            "new_game_boolean", new_game_boolean
        )
        intentBack.putExtra("show_ad", b_show_ad)
        // This activity is not finished here, so leaving it still runs onStop, which saves the
        // board and the clock.
        startActivity(intentBack)
    }

    /**
     * Handles the return from Settings_primary. It resumes the clock that settings_page paused,
     * copies the options from a RESULT_OK reply to request code 1, and passes h_area and h_scell
     * to the board view. It then runs set_settings, even for other results.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Resumes only when the skins menu is closed, matching the condition under which
        // settings_page paused the clock.
        if (timer_counter == 1 && skins_counter == 0) {
            p_timer()
        }

        // Request code 1 is the one settings_page passes to startActivityForResult.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Each option defaults to true when its extra is absent.
                sound = data?.getBooleanExtra("sound", true) as Boolean
                mist = data?.getBooleanExtra("mistakes", true) as Boolean
                b_timer = data?.getBooleanExtra("timer", true) as Boolean
                h_num = data?.getBooleanExtra("h_num", true) as Boolean
                ar_notes = data?.getBooleanExtra("ar_notes", true) as Boolean
                // Both highlight options go straight to the board view and are not kept in this
                // activity.
                findViewById<SudokuBoardView>(R.id.sudokuBoardView).setH_area(
                    data?.getBooleanExtra(
                        "h_area",
                        true
                    ) as Boolean
                )
                findViewById<SudokuBoardView>(R.id.sudokuBoardView).setH_scell(
                    data?.getBooleanExtra(
                        "h_scell",
                        true
                    ) as Boolean
                )
                // set_settings_boolean defaults to false and is only stored here.
                set_settings_boolean =
                    data?.getBooleanExtra("set_settings_boolean", false) as Boolean
            }
        }
        // set_settings then applies the options just read to the board, the timer label, the digit
        // buttons and the mistakes label.
        set_settings()
    }


    /**
     * Board view callback registered in onCreate; it passes the touched cell and this activity to
     * the game.
     */
    override fun onCellTouched(row: Int, column: Int) {
        viewModel.dailyChallengeGame.updateSelectedCell(this, row, column)
    }

    /**
     * Sets up the screen in a fixed order: layout; values from the intent and prefs; the date
     * label and its colour; sounds and views; the clock; the board listener; the view model and
     * its observers; and finally the button handlers. Theme colours are applied later, in onStart,
     * which needs viewModel, mistakes and rootLayout from here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks the screen to portrait, so rotation does not recreate the activity.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_play_daily_challenge)
        // The launching intent must carry extras. getBoolean returns false when this key is
        // absent.
        new_game_boolean = intent.extras!!.getBoolean("new_game_boolean", false)
        // Prefs are read first and the intent second, so an intent value replaces the stored one.
        // numbers_to_delete below uses the same order.
        bIrregular = getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean(
            "bIrregular", bIrregular
        )
        b_show_ad = getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean(
            "b_show_ad", b_show_ad
        )
        // The intent's value for bIrregular overrides the one just read from prefs.
        bIrregular = intent.extras!!.getBoolean("bIrregular", bIrregular)
        numbers_to_delete = getSharedPreferences("prefs", Context.MODE_PRIVATE).getInt(
            "numbers_to_delete", numbers_to_delete
        )
        numbers_to_delete = intent.extras!!.getInt(
            "numbers_to_delete", numbers_to_delete
        )
        // The level label shows today's date as a short month name and a two-digit day in the
        // device locale.
        val date: String = SimpleDateFormat("MMM dd", Locale.getDefault()).format(Date())
        (findViewById<View>(R.id.level) as TextView).text = date

        // The stored index only colours the date label here; the full theme is applied in onStart.
        color_counter =
            getSharedPreferences("prefs", Context.MODE_PRIVATE).getInt(
                "color_counter",
                color_counter
            )
        val level = (findViewById<TextView>(R.id.level))
        // Label colours exist for indexes 0 to 8, and any other index keeps the layout colour.
        // Index 4 uses white text.
        when (color_counter) {
            0 -> {
                level.setTextColor(resources.getColor(R.color.dark_blue))
            }
            1 -> {
                level.setTextColor(resources.getColor(R.color.dark_yellow))
            }
            2 -> {
                level.setTextColor(resources.getColor(R.color.dark_blue))
            }
            3, 8 -> {
                level.setTextColor(resources.getColor(R.color.dark_purple))
            }
            4 -> {
                level.setTextColor(resources.getColor(R.color.white))
            }
            5 -> {
                level.setTextColor(resources.getColor(R.color.dark_red))
            }
            6 -> {
                level.setTextColor(resources.getColor(R.color.dark_moon))
            }
            7 -> {
                level.setTextColor(resources.getColor(R.color.dark_light_blue))
            }
        }



        // Must be set before onStart, whose theme methods write its background.
        rootLayout = findViewById<View>(R.id.activity_main) as ConstraintLayout
        // Sounds are created once here. The click handlers and the solved-board check start them,
        // and only when sound is on.
        ic_play = MediaPlayer.create(this, R.raw.plop_deep_on_fill)
        num_play = MediaPlayer.create(this, R.raw.plop_deep_on_fill)
        er_play = MediaPlayer.create(this, R.raw.erase)
        h_play = MediaPlayer.create(this, R.raw.harp)
        select_play = MediaPlayer.create(this, R.raw.small_switch_select)
        anim_play = MediaPlayer.create(this, R.raw.harp_long)
        last_play = MediaPlayer.create(this, R.raw.harp)
        mistakes = findViewById<View>(R.id.mistakes) as TextView
        // The clock starts with starttime from field initialisation; onStart later replaces
        // starttime with the restored value.
        timerHandler.postDelayed(timerRunnable, 0)
        notesbutton_display = findViewById<View>(R.id.notesButton) as ImageButton
        one_display = findViewById<View>(R.id.oneButton) as ImageButton
        two_display = findViewById<View>(R.id.twoButton) as ImageButton
        three_display = findViewById<View>(R.id.threeButton) as ImageButton
        four_display = findViewById<View>(R.id.fourButton) as ImageButton
        five_display = findViewById<View>(R.id.fiveButton) as ImageButton
        six_display = findViewById<View>(R.id.sixButton) as ImageButton
        seven_display = findViewById<View>(R.id.sevenButton) as ImageButton
        eight_display = findViewById<View>(R.id.eightButton) as ImageButton
        nine_display = findViewById<View>(R.id.nineButton) as ImageButton


        // timer_counter is still 0 at this point, since only p_timer and play_timer change it, so
        // the board registers this activity as its touch listener.
        if (timer_counter == 1) {
            findViewById<SudokuBoardView>(R.id.sudokuBoardView).setOnClickListener {
                play_timer()
            }
        } else {
            findViewById<SudokuBoardView>(R.id.sudokuBoardView).registerListener(this)
        }

        // The board view and the game both receive the irregular flag before the game is set up.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).setBIrregular(bIrregular)
        // ViewModelProviders ties the view model to this activity, so the same instance returns if
        // the activity is recreated.
        viewModel = ViewModelProviders.of(this).get(PlayDailyChallengeViewModel::class.java)
        // The game receives this activity for loading its ad; later game calls receive it too.
        viewModel.dailyChallengeGame.loadAd(this)


        viewModel.dailyChallengeGame.bIrregular = bIrregular
        // bIrregular is assigned on the game before init_again runs.
        viewModel.dailyChallengeGame.init_again(this)
        // Observers are bound to this activity's lifecycle. The selection goes to the board view,
        // cell lists go to updateCells with its solved check, the note state goes to
        // updateNoteTakingUI, and key sets go to updateHighlightedKeys.
        viewModel.dailyChallengeGame.selectedCellLiveData.observe(this, Observer { updateSelectedCellUI(it) })
        viewModel.dailyChallengeGame.cellsLiveData.observe(this, Observer { updateCells(it) })
        viewModel.dailyChallengeGame.isTakingNotesLiveData.observe(this, Observer { updateNoteTakingUI(it) })
        viewModel.dailyChallengeGame.highlightedKeysLiveData.observe(this, Observer { updateHighlightedKeys(it) })

        // The mistake count drives the game-over popup through bringAd(Int?).
        mistakesLiveData.observe(this, Observer { bringAd(it) })

        numberButtons = listOf(
            findViewById<ImageButton>(R.id.oneButton),
            findViewById<ImageButton>(R.id.twoButton),
            findViewById<ImageButton>(R.id.threeButton),
            findViewById<ImageButton>(R.id.fourButton),
            findViewById<ImageButton>(R.id.fiveButton),
            findViewById<ImageButton>(R.id.sixButton),
            findViewById<ImageButton>(R.id.sevenButton),
            findViewById<ImageButton>(R.id.eightButton),
            findViewById<ImageButton>(R.id.nineButton)
        )
        // Each digit button calls the game's handleInput with this activity and its own digit.
        numberButtons.forEachIndexed { index, button ->
            // Each button enters the digit one above its position in the list
            button.setOnClickListener {
                viewModel.dailyChallengeGame.handleInput(this, index + 1)
            }
        }

        // Skins, settings and back run local methods. Undo, redo, notes, delete and hints go
        // straight to the game object, with this activity passed along.
        findViewById<ImageButton>(R.id.skinsButton).setOnClickListener {
            initiatePopupWindow()
        }
        findViewById<ImageButton>(R.id.settingsButton).setOnClickListener {
            settings_page()
        }
        findViewById<ImageButton>(R.id.undoButton).setOnClickListener {
            viewModel.dailyChallengeGame.undo(this)
        }
        findViewById<ImageButton>(R.id.redoButton).setOnClickListener {
            viewModel.dailyChallengeGame.redo(this)
        }
        findViewById<ImageButton>(R.id.notesButton).setOnClickListener {
            viewModel.dailyChallengeGame.changeNoteTakingState(this)
        }
        findViewById<ImageButton>(R.id.deleteButton).setOnClickListener {
            viewModel.dailyChallengeGame.delete(this)
        }
        // Tapping the timer label toggles between pause and resume.
        findViewById<TextView>(R.id.timer).setOnClickListener {
            p_timer()
        }
        findViewById<ImageButton>(R.id.hintButton).setOnClickListener {
            viewModel.dailyChallengeGame.hints(this)
        }
        // Back first pauses a running clock and saves bIrregular, then opens New_Game.
        findViewById<ImageButton>(R.id.backButton).setOnClickListener {
            back()
        }
    }

    /**
     * Stops the ticks while the screen is not in front; millis keeps its last value.
     */
    override fun onPause() {
        super.onPause()
        // Removes every pending post of this runnable, so no tick runs after onPause.
        timerHandler.removeCallbacks(timerRunnable)
    }

    /**
     * Restarts only a running clock, rebasing starttime so the time spent away is not counted.
     * Example: millis 60,000 at onPause shows 01:00 again on return.
     */
    override fun onResume() {
        super.onResume()
        if (timer_counter == 0) {
            starttime = System.currentTimeMillis() - millis
            timerHandler.postDelayed(timerRunnable, 0)
        }
    }

    /**
     * Restores what onStop saved: the irregular flag, the theme, the board cells and the elapsed
     * time. It then restarts the clock if it was saved as running.
     */
    override fun onStart() {
        super.onStart()

        // Each key has a default, so a first launch with an empty prefs file starts at zero time,
        // a running clock and the current theme index.
        val prefs: SharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val prefsMillis: Long = prefs.getLong("millis", 0L)
        val prefs_timer_counter: Int = prefs.getInt("timer_counter", 0)
        val prefs_color_counter: Int = prefs.getInt("color_counter", color_counter)
        val prefs_irregular: Boolean = prefs.getBoolean("bIrregular", bIrregular)

        // The stored flag goes to both the game and the board view so that they agree.
        viewModel.dailyChallengeGame.bIrregular = prefs_irregular
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).bIrregular = prefs_irregular
        // Stored indexes 0 to 5 call their theme method, and 6 or above call none, leaving the
        // layout colours. Index 2 always goes to the blue method.
        if (prefs_color_counter == 1) yellow_click_listener()
        else if (prefs_color_counter == 2) blue_click_listener()
        else if (prefs_color_counter == 3) purple_click_listener()
        else if (prefs_color_counter == 4) grey_click_listener()
        else if (prefs_color_counter == 5) red_click_listener()
        else if (prefs_color_counter == 0) white_click_listener()
        // An empty string means no board was saved. new_game_boolean set to true also skips the
        // restore, so a fresh board keeps its cells.
        val cells: String? = prefs.getString("Cells", "")
        if (cells != "" && !new_game_boolean) {
            getBoardCellsfromString(cells)
            updateCells(viewModel.dailyChallengeGame.board.cells)
            if (prefs_irregular) prefs.getInt("block_select", 0)
        }

        // Resume the timer from the saved elapsed time unless the intent supplies a start time
        starttime = System.currentTimeMillis() - prefsMillis
        starttime = getIntent().getExtras()!!.getLong("start_time", starttime)

        // Only a clock saved as running is restarted; a paused one stays stopped until p_timer or
        // play_timer runs.
        if (prefs_timer_counter == 0 )  timerHandler.postDelayed(timerRunnable, 0)
        // b_show_ad is read again here, so the stored value replaces whatever onCreate read.
        b_show_ad = prefs.getBoolean("b_show_ad", b_show_ad)
    }

    /**
     * Saves, under the keys onStart reads back, the elapsed millis, pause state, theme index,
     * numbers_to_delete, b_show_ad and bIrregular, plus block_select for irregular boards and the
     * serialised board.
     */
    override fun onStop() {
        super.onStop()
        val prefs_opt: SharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val edit_prefs: SharedPreferences.Editor = prefs_opt.edit()
        edit_prefs.putLong("millis", millis)
        edit_prefs.putInt("timer_counter", timer_counter)
        edit_prefs.putInt("color_counter", color_counter)
        edit_prefs.putInt("numbers_to_delete", numbers_to_delete)
        edit_prefs.putBoolean("b_show_ad", b_show_ad)
        edit_prefs.putBoolean("bIrregular", bIrregular)
        // block_select is written only for irregular boards; for other boards the previously
        // stored value stays in prefs.
        if ( bIrregular ) edit_prefs.putInt("block_select", findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select)
        // The board is serialised on every stop, so the saved copy matches the latest moves, notes
        // and text colours.
        edit_prefs.putString("Cells", boardCellstoString())
        // One apply() writes all the keys together in the background.
        edit_prefs.apply()
    }

    /**
     * Touches that reach the activity resume a paused clock unless the game-over popup or the
     * skins menu is open.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        if (!mistakes_popup_boolean && skins_counter == 0) {
            play_timer()
        }
        // The touch is always reported as handled.
        return true
    }

    /**
     * Reports the elapsed time to the view model, narrowed from Long to Int. Int.MAX_VALUE
     * milliseconds is about 24.8 days, so ordinary game times fit.
     */
    override fun onDestroy() {
        super.onDestroy()
        // timeElapsed returns millis, the value last computed before the clock stopped.
        viewModel.calculateAndSetTimeElapsed(timeElapsed().toInt())
        viewModel._isNewGame.value = false
    }
    // The elapsed time the timer last counted, in milliseconds.
    private fun timeElapsed(): Long = millis
    /**
     * Applies the current options after the settings screen returns. It passes mist to the board
     * view and restarts or blanks the timer label. Depending on h_num and notes_counter, it either
     * updates completed digits or restores the digit buttons, and then it rewrites the mistakes
     * label.
     */
    fun set_settings() {
        // The board view gets mist directly; this method then shows or hides the mistakes label to
        // match.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).setMist(mist)
        // A timer that should show is posted again unless the skins menu is open.
        if (b_timer) {
            if (skins_counter == 0) {
                timerHandler.postDelayed(timerRunnable, 0)
            }
        } else {
            // Blanking the label does not stop the runnable, so the time keeps counting in millis.
            findViewById<TextView>(R.id.timer).text = ""
        }
        // h_num on: correct entries are counted per digit and completed digits are flagged.
        if (h_num) {

            val list = viewModel.dailyChallengeGame.board.cells

            // Count the correct entries of each digit; a digit found nine times is complete
            var counterOne = 0
            var counterTwo = 0
            var counterThree = 0
            var counterFour = 0
            var counterFive = 0
            var counterSix = 0
            var counterSeven = 0
            var counterEight = 0
            var counterNine = 0
            // Only cells not marked incorrect count, so a wrong 5 does not help complete the digit
            // 5. Example: eight correct 5s give counterFive 8 and the button stays enabled; a
            // ninth makes it 9 and sets h_five.
            list?.forEach { cell ->
                if (cell.value == 1 && !cell.incorrect) {
                    counterOne += 1
                }
                if (cell.value == 2 && !cell.incorrect) {
                    counterTwo += 1
                }
                if (cell.value == 3 && !cell.incorrect) {
                    counterThree += 1
                }
                if (cell.value == 4 && !cell.incorrect) {
                    counterFour += 1
                }
                if (cell.value == 5 && !cell.incorrect) {
                    counterFive += 1
                }
                if (cell.value == 6 && !cell.incorrect) {
                    counterSix += 1
                }
                if (cell.value == 7 && !cell.incorrect) {
                    counterSeven += 1
                }
                if (cell.value == 8 && !cell.incorrect) {
                    counterEight += 1
                }
                if (cell.value == 9 && !cell.incorrect) {
                    counterNine += 1
                }
            }
            // With notes on, only the flags are set; the theme methods draw them once notes are
            // off.
            if (notes_counter != 0) {

                if (counterOne == 9) {
                    h_one = true
                }
                if (counterTwo == 9) {
                    h_two = true
                }
                if (counterThree == 9) {
                    h_three = true
                }
                if (counterFour == 9) {
                    h_four = true
                }
                if (counterFive == 9) {
                    h_five = true
                }
                if (counterSix == 9) {
                    h_six = true
                }
                if (counterSeven == 9) {
                    h_seven = true
                }
                if (counterEight == 9) {
                    h_eight = true
                }
                if (counterNine == 9) {
                    h_nine = true
                }
            } else {
                // Notes off: each completed digit is flagged, disabled and drawn empty at once,
                // with art chosen by the theme index.
                if (counterOne == 9) {
                    h_one = true

                    findViewById<ImageButton>(R.id.oneButton).isEnabled = false
                    // Empty art by theme index: 0 white, 1 yellow, 2 blue, 3 purple and 5 red,
                    // with grey for 4 and for 6 to 11. Any index outside 0 to 11 disables the
                    // button without changing its image.
                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    }
                }
                if (counterTwo == 9) {
                    h_two = true

                    findViewById<ImageButton>(R.id.twoButton).isEnabled = false
                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    }
                }
                if (counterThree == 9) {
                    h_three = true

                    findViewById<ImageButton>(R.id.threeButton).isEnabled = false
                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    }
                }
                if (counterFour == 9) {
                    h_four = true

                    findViewById<ImageButton>(R.id.fourButton).isEnabled = false
                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    }
                }
                if (counterFive == 9) {
                    h_five = true

                    findViewById<ImageButton>(R.id.fiveButton).isEnabled = false
                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    }
                }
                if (counterSix == 9) {
                    h_six = true

                    findViewById<ImageButton>(R.id.sixButton).isEnabled = false
                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    }
                }
                if (counterSeven == 9) {
                    h_seven = true

                    findViewById<ImageButton>(R.id.sevenButton).isEnabled = false
                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    }
                }
                // Here the button is disabled before the flag is set; the order makes no
                // difference to the outcome.
                if (counterEight == 9) {
                    findViewById<ImageButton>(R.id.eightButton).isEnabled = false
                    h_eight = true

                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    }
                }
                if (counterNine == 9) {
                    h_nine = true

                    findViewById<ImageButton>(R.id.nineButton).isEnabled = false
                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    }

                }
            }
        } else {
            // h_num off with notes off: every digit is enabled and redrawn with the normal art for
            // the current theme. While the skins menu is open, the white theme uses its light-grey
            // art instead.
            if (notes_counter == 0) {

                findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                findViewById<ImageButton>(R.id.twoButton).isEnabled = true
                findViewById<ImageButton>(R.id.threeButton).isEnabled = true
                findViewById<ImageButton>(R.id.fourButton).isEnabled = true
                findViewById<ImageButton>(R.id.fiveButton).isEnabled = true
                findViewById<ImageButton>(R.id.sixButton).isEnabled = true
                findViewById<ImageButton>(R.id.sevenButton).isEnabled = true
                findViewById<ImageButton>(R.id.eightButton).isEnabled = true
                findViewById<ImageButton>(R.id.nineButton).isEnabled = true
                // The white theme has two looks, normal and dimmed, chosen by whether the skins
                // menu is open.
                if (color_counter == 0 && skins_counter == 0) {
                    findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one1)
                    findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two2)
                    findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three3)
                    findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four4)
                    findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five5)
                    findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six6)
                    findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven7)
                    findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight8)
                    findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine9)
                } else if (color_counter == 0 && skins_counter == 1) {
                    findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_light_grey)
                    findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_light_grey)
                    findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_light_grey)
                    findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_light_grey)
                    findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_light_grey)
                    findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_light_grey)
                    findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_light_grey)
                    findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_light_grey)
                    findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_light_grey)
                }
                else{
                    // Indexes 1 to 5 get their theme art here; above 5 the images stay as they are
                    // while the buttons are still enabled.
                    if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_yellow)
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_yellow)
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_yellow)
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_yellow)
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_yellow)
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_yellow)
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_yellow)
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_yellow)
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_yellow)
                    }
                    else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_blue)
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_blue)
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_blue)
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_blue)
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_blue)
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_blue)
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_blue)
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_blue)
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_blue)
                    }
                    else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_purple)
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_purple)
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_purple)
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_purple)
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_purple)
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_purple)
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_purple)
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_purple)
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_purple)
                    }
                    else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_bgrey)
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_bgrey)
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_bgrey)
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_bgrey)
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_bgrey)
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_bgrey)
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_bgrey)
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_bgrey)
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_bgrey)
                    }
                    else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_red)
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_red)
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_red)
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_red)
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_red)
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_red)
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_red)
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_red)
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_red)
                    }
                }

            }


        }

        // mist off hides the label. Otherwise the "/3" suffix appears only while b_show_ad is
        // true, giving for example "Mistakes: 2/3" or "Mistakes: 2".
        if (!mist) {
            mistakes.text = ""
        } else {
            // The suffix matches the limit: bringAd(Int?) opens the popup at 3 only while
            // b_show_ad is true.
            if (b_show_ad) {
                mistakes.text = "Mistakes: " + mistakes_counter.toString() + "/3"
            } else {
                mistakes.text = "Mistakes: " + mistakes_counter.toString()
            }
        }

    }
    /**
     * Pauses a running clock when the skins menu is closed, then opens Settings_primary with the
     * elapsed millis. It uses request code 1, which onActivityResult checks before reading the
     * options.
     */
    fun settings_page() {
        if (sound) {
            ic_play.start()
        }
        // The clock is paused before leaving, so onActivityResult can resume it under the same
        // skins_counter condition.
        if (timer_counter == 0 && skins_counter == 0) {
            p_timer()
        }
        // The elapsed millis travel as an extra to the settings screen.
        val intent = Intent(this, Settings_primary::class.java)
        intent.putExtra("millis", millis)
        // Request code 1 routes the reply to the branch in onActivityResult that reads the
        // options.
        startActivityForResult(intent, 1)
    }
}
