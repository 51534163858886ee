package com.welnoTro.wynud7.sudoku.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.welnoTro.wynud7.sudoku.New_Game
import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.SettingsAgain
import com.welnoTro.wynud7.sudoku.back
import com.welnoTro.wynud7.sudoku.easy
import com.welnoTro.wynud7.sudoku.erase
import com.welnoTro.wynud7.sudoku.expert
import com.welnoTro.wynud7.sudoku.fast
import com.welnoTro.wynud7.sudoku.game.Cell
import com.welnoTro.wynud7.sudoku.game.PercentAdapter
import com.welnoTro.wynud7.sudoku.hard
import com.welnoTro.wynud7.sudoku.medium
import com.welnoTro.wynud7.sudoku.notes
import com.welnoTro.wynud7.sudoku.pause
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlaySudokuViewModel
import com.welnoTro.wynud7.sudoku.winning_page

/**
 * Activity that hosts a game screen and receives touches from both the board view and the pause
 * control.
 *
 * The game screen. It holds per-game state (mistakes, notes mode, theme index, hint flags),
 * recolours the whole layout for a theme, and passes the solved flag, time and mistakes on to
 * New_Game.
 */
class PlaySudokuActivity : AppCompatActivity(), SudokuBoardView.OnTouchListener, pause.OnTouchListener
{  
    /**
     * Must be assigned before any theme method runs. The bright pink purple method reads its board
     * cells, and reading it unset throws UninitializedPropertyAccessException.
     *
     * Must be assigned before set_settings runs, since it reads the board cells through this.
     */
    lateinit var viewModel: PlaySudokuViewModel
    // Mistakes made in this game, shown as "Mistakes: n/3". onStop saves it under "mistakes" and
    // onStart restores it only when a saved board is restored. The second chance sets it to 2, and
    // starting over from the game-over pop-up sets it to 0.
    var mistakes_counter = 0
    // Read only as zero or non-zero. At 0 the theme methods and set_settings may disable, blank or
    // relabel the digit buttons. At any other value they only touch the digit text colour, and
    // set_settings only records completed digits.
    var notes_counter = 0
    // Clock state, 0 while the clock runs and 1 while it is paused. p_timer flips it and
    // play_timer only moves it from 1 to 0. onStop saves it under "timer_counter", and onStart
    // posts the tick chain only when the saved value is 0.
    private var timer_counter = 0
    // Set to 1 while the theme menu from initiatePopupWindow is open and back to 0 by
    // ok_click_listener. At 1 the menu cannot be opened again, touches and returning from settings
    // do not resume the clock, and set_settings does not post the ticks.
    private var skins_counter = 0
    // level_number and current_level keep their default of 1 unless onCreate finds the
    // "currently_playing_level" and "current_level" preferences.
    var level_number = 1
    private var current_level = 1

    // Copied from the settings result extra of the same name in onActivityResult, false when that
    // extra is absent.
    private var set_settings_boolean = false

    private lateinit var pw: PopupWindow
    // True while the game-over pop-up is showing: set when bringAd opens it and cleared by the
    // second chance. While it is true, onTouchEvent does not resume the clock behind the pop-up.
    private var mistakes_popup_boolean = false
    // onCreate observes this with the activity's lifecycle and hands every value to bringAd. Only
    // a value of exactly 3 has any effect there.
    var mistakesLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Theme index: 0 to 5 each pick one accent colour in new_game_click_listener, and 4 is the
     * starting theme. Any other value leaves the popup's default colours.
     *
     * Theme index. The game-over pop-up styles values 0 to 6 and 8, and leaves 7 or any other
     * value with the layout's own look. The default 4 gets the brown styling.
     *
     * The default of 4 selects white in the color mapping in onCreate.
     *
     * Starts at 4, which set_settings maps to the theme2_base_red digit colour.
     */
    var color_counter = 4
    // Difficulty code. The new-game picker starts games with 35, 40, 45, 50 or 55 for fast, easy,
    // medium, hard and expert, and onCreate turns those values, plus 25, into the level label. Its
    // value is saved in onStop and on a win, and it is sent to the winning page.
    var numbers_to_delete = 40
    //Declare mediaplayers
    private var select_play: MediaPlayer? = null
    // Created in onCreate from raw sound resources. ic_play is started on control clicks and clock
    // toggles, anim_play on a solved board, and the nullable select_play, through a safe call, on
    // cell touches. Every start here is gated by the sound setting.
    lateinit var er_play: MediaPlayer
    lateinit var anim_play: MediaPlayer
    lateinit var h_play: MediaPlayer
    lateinit var ic_play: MediaPlayer
    lateinit var num_play: MediaPlayer
    lateinit var data_input_play: MediaPlayer
    // Read from the "bCompete" preference in onCreate. When true, the progress bar is made visible
    // there; it is never hidden again here.
    var bCompete = false
    // Irregular-board flag. onCreate reads it from preferences before the board view and the game
    // receive it. onStop saves it, together with the block selection when it is set, and onStart
    // uses that selection to rebuild the block set of a restored board.
    private var bIrregular = false
    // When set, the level label reads "TOUGHEST SUDOKU", and the board is saved to and restored
    // from "Toughest_Cells" instead of "Cells", so the two kinds of game keep separate boards and
    // only the regular board restores mistakes and blocks.
    private var isToughest = false
    // Gates the game-over pop-up in bringAd: while false, a third mistake opens nothing. It is
    // loaded in onCreate and again in onStart, and saved in onStop.
    var b_show_ad = true
    lateinit var adapter: PercentAdapter
    // Taken from the starting intent. While true, onStart leaves the saved board alone so the
    // newly generated one stays. back() recomputes it before leaving: true only when all 81 cells
    // hold their solved value, else false.
    var new_game_boolean: Boolean = false
    private var bGameOver: Boolean = false
    // is_level and is_daily_challenge are loaded in onCreate from the "islevel" and
    // "is_daily_challenge" preferences, keeping false when they are absent.
    var is_level: Boolean = false
    var is_daily_challenge: Boolean = false

    lateinit var layout_progressBar: ConstraintLayout
    lateinit var params_progressBar:ConstraintLayout.LayoutParams
    // Root of the most recently inflated pop-up, either the game-over view or the theme menu. It
    // is reassigned each time one of them opens; new_game_click_listener inflates into a local of
    // its own.
    lateinit var layout:View
    lateinit var progressBar: ProgressBar
    lateinit var progressBar2: ProgressBar
    // Shared by the theme menu and the new-game picker. ok_click_listener and the difficulty
    // methods dismiss whichever was assigned last, so one of those pop-ups must have been opened
    // first, or the lateinit read throws UninitializedPropertyAccessException.
    lateinit var popUpWindow: PopupWindow
    lateinit var play_popUp: PopupWindow
    // The nine digit buttons in display order, so index 0 is the button for 1 and index 8 the
    // button for 9. onCreate gives each a NumberButtonClickListener built with that index.
    private lateinit var numberButtons: List<Button>

    //Initialize highlights
    var h_one: Boolean = false
    // Like h_one above, each of these turns true in set_settings once its digit sits in nine cells
    // not marked incorrect. Nothing here sets them back to false. The theme methods hide a digit's
    // button only while h_num and that digit's flag are both true.
    var h_two: Boolean = false
    var h_three: Boolean = false
    var h_four: Boolean = false
    var h_five: Boolean = false
    var h_six: Boolean = false
    var h_seven: Boolean = false
    var h_eight: Boolean = false
    var h_nine: Boolean = false
    // Background layout of the whole screen, assigned in onCreate and again in bringAd. Every
    // theme method and white_grey_listener paints it, so it must be assigned before any of them
    // runs.
    lateinit var rootLayout: ConstraintLayout
    //Initialize buttons
    lateinit var one_display: Button
    // These point at the same nine digit buttons as numberButtons. The theme and settings code
    // looks the buttons up by id instead of using these fields.
    lateinit var two_display: Button
    lateinit var three_display: Button
    lateinit var four_display: Button
    lateinit var five_display: Button
    lateinit var six_display: Button
    lateinit var seven_display: Button
    lateinit var eight_display: Button
    lateinit var nine_display: Button
    lateinit var recyclerView: RecyclerView
    // The mistakes label. set_settings writes "Mistakes: n/3" into it or blanks it, depending on
    // mist, and each theme method colours its text.
    lateinit var mistakes: TextView
    lateinit var notesbutton_display: ImageButton
    // Assigned only when bringAd opens the game-over pop-up. bringAd() and new_game_click_listener
    // dismiss it, so they can only run from that pop-up's buttons.
    lateinit var mistakes_popUpWindow: PopupWindow

    //Settings
    var sound: Boolean = true
    // Whether mistakes are shown. set_settings passes it to the board view and uses it to show or
    // blank the mistakes label. It is replaced from the settings result, defaulting to true.
    var mist: Boolean = true
    /**
     * By default h_num is true and every per-digit flag is false, so all nine digit buttons start
     * enabled and labelled.
     *
     * A digit button is hidden only when h_num and that digit's own flag are both true. With h_num
     * false, all nine stay usable.
     */
    var h_num: Boolean = true
    // b_timer decides whether each tick writes the time into the level label; with it off,
    // set_settings also blanks that label. ar_notes is only stored from the settings result here.
    var b_timer: Boolean = true
    var ar_notes: Boolean = true

    // The clock keeps no running total: each tick sets millis to now minus starttime. To resume,
    // code sets starttime to now minus the last millis, so the shown time continues where it
    // stopped. For example, paused at millis 90000 and resumed at time T, starttime becomes T -
    // 90000 and the next tick shows "1M 30S".
    var starttime = System.currentTimeMillis()
    var millis = System.currentTimeMillis() - starttime
    // Units split from millis by each tick. hours is only written as non-zero once 60 minutes have
    // passed.
    var seconds = 0
    var minutes = 0
    var hours = 0

    /**
     * timerHandler schedules the ticks of the clock
     *
     * The no-argument constructor binds to the looper of the thread building the activity,
     * normally the main thread.
     */
    var timerHandler = Handler()

    /**
     * timerRunnable is for postDelayed so that it creates a delay between every tic of the clock
     */
    private var timerRunnable: Runnable = object : Runnable {
        // Splits millis into display units on every tick. For millis 3725400, elapsedSeconds is
        // 3725, minutes 62 and seconds 5. Because minutes reach 60, hours becomes 1 and minutes 2,
        // giving "1H 2M 5S". At 45 seconds only "45S" is shown, and at 125 seconds "2M 5S".
        override fun run() {
            millis = System.currentTimeMillis() - starttime
            val elapsedSeconds = (millis / 1000).toInt()
            minutes = elapsedSeconds / 60
            seconds = elapsedSeconds % 60
            hours = 0
            if (minutes >= 60) {
                hours = minutes / 60
                minutes %= 60
                if (b_timer)
                    findViewById<TextView>(R.id.level).text = String.format("%dH %dM %dS", hours, minutes, seconds)
            } else {
                if (b_timer && elapsedSeconds < 60)
                    findViewById<TextView>(R.id.level).text = String.format("%dS", seconds)
                if (b_timer && elapsedSeconds >= 60)
                    findViewById<TextView>(R.id.level).text = String.format("%dM %dS", minutes, seconds)
            }
            // The runnable posts itself again, so one post starts a chain that runs until
            // removeCallbacks removes it. At 500 ms the label lags the true second by at most
            // about half a second.
            timerHandler.postDelayed(this, 500) /// this is 0.5 seconds
        }
    }

    private var bStart: Boolean = true
    private var appID = "YOUR_APP_ID"
    private var appSignature = "YOUR_APP_SIGNATURE"

    /**
     * Applies the black sea blue colour theme to the board and controls and stores it in the preferences
     */
    private fun black_sea_blue_click_listener()
    {

        // Index 5 identifies this theme. onStart replays it from the saved value, and the
        // game-over pop-up, the new-game picker and set_settings read it to choose their accent
        // colours.
        color_counter = 5
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.black_sea_blue_symbols))

        // The status bar colour is only set from Lollipop on; the draw flag is added and the
        // translucent flag cleared so the window paints the colour itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {


            val window: Window = window

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)



            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.statusBarColor = resources.getColor(R.color.status_bar_dark)

        }

        window.navigationBarColor = resources.getColor(R.color.status_bar_dark)

        // Saved at once, not only in onStop, so a later onStart replays this theme even if the
        // activity is killed before it stops. Mode 0 is the private mode the other methods spell
        // out as MODE_PRIVATE.
        val sharedPreferences: SharedPreferences = this.getSharedPreferences("prefs", 0)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()

        editor.putInt("color_counter", color_counter)

        editor.apply()
        // The board view receives the index as well as each paint. All paints are set before
        // updateCells, so the redraw it triggers already uses the new colours.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).color_counter = 5
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellTextPaint.color =
            resources.getColor(R.color.off_white1)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color =
            resources.getColor(R.color.black)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thickLinePaint.color =
            resources.getColor(R.color.black_sea_blue)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thinLinePaint.color =
            resources.getColor(R.color.theme_red_block)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellCirclePaint.color =
            resources.getColor(R.color.black_blue_starting_color)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).textPaint.color =
            resources.getColor(R.color.black_sea_blue_similar_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).noteTextPaint.color =
            resources.getColor(R.color.white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).selectedCellPaint.color =
            resources.getColor(R.color.black_sea_blue_selected_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).conflictingCellPaint.color =
            resources.getColor(R.color.theme_red_block)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).similarCellPaint.color =
            resources.getColor(R.color.black_sea_blue_similar_cell_actual)

        // updateCells both redraws through the board view and counts solved cells, so on a board
        // whose 81 cells all hold their solved value this call also runs the win path.
        updateCells(viewModel.sudokuGame.board.cells)

        mistakes.setTextColor(resources.getColor(R.color.black1))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.black1))
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.black1)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor((resources.getColor(R.color.black1)))
        findViewById<pause>(R.id.pause_timer).invalidate()

        rootLayout.setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.oneButton).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.twoButton).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.threeButton).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.fourButton).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.fiveButton).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.sixButton).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.sevenButton).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.eightButton).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.nineButton).setBackgroundColor(resources.getColor(R.color.black1))

        findViewById<ImageButton>(R.id.Redo).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<ImageButton>(R.id.Undo).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<ImageButton>(R.id.Hint).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<ImageButton>(R.id.Paint_specific).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<ImageButton>(R.id.settingsButton).setBackgroundColor(resources.getColor(R.color.black1))

        findViewById<ImageButton>(R.id.Redo).setColorFilter(resources.getColor(R.color.black_sea_blue_symbols))
        findViewById<ImageButton>(R.id.Undo).setColorFilter(resources.getColor(R.color.black_sea_blue_symbols))
        findViewById<ImageButton>(R.id.Hint).setColorFilter(resources.getColor(R.color.black_sea_blue_symbols))
        findViewById<ImageButton>(R.id.Paint_specific).setColorFilter(resources.getColor(R.color.black_sea_blue_symbols))
        findViewById<ImageButton>(R.id.settingsButton).setColorFilter(resources.getColor(R.color.black_sea_blue_symbols))

        findViewById<notes>(R.id.Notes).paint.color = resources.getColor(R.color.black_sea_blue_symbols)

        findViewById<erase>(R.id.Erase).paint.color = resources.getColor(R.color.black_sea_blue_symbols)

        findViewById<TextView>(R.id.undo_text).setTextColor(resources.getColor(R.color.black_sea_blue_symbols))
        findViewById<TextView>(R.id.redo_text).setTextColor(resources.getColor(R.color.black_sea_blue_symbols))
        findViewById<TextView>(R.id.notes_text).setTextColor(resources.getColor(R.color.black_sea_blue_symbols))
        findViewById<TextView>(R.id.erase_text).setTextColor(resources.getColor(R.color.black_sea_blue_symbols))
        findViewById<TextView>(R.id.hint_text).setTextColor(resources.getColor(R.color.black_sea_blue_symbols))

        findViewById<back>(R.id.Back).paint.color = resources.getColor(R.color.black_sea_blue_symbols)

        // Outside notes mode, a completed digit gets a disabled, blank button, and every other
        // digit is enabled, relabelled and recoloured. In notes mode the buttons keep their
        // enabled state and text, and only the text colour changes.
        if (notes_counter == 0)
        {
            if (h_num && h_one)
            {
                findViewById<Button>(R.id.oneButton).isEnabled = false
                findViewById<Button>(R.id.oneButton).text = ""
            }
            else{
                findViewById<Button>(R.id.oneButton).isEnabled = true
                findViewById<Button>(R.id.oneButton).text = "1"
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.better_white4))
            }
            if (h_num && h_two)
            {
                findViewById<Button>(R.id.twoButton).isEnabled = false
                findViewById<Button>(R.id.twoButton).text = ""
            }
            else{
                findViewById<Button>(R.id.twoButton).isEnabled = true
                findViewById<Button>(R.id.twoButton).text = "2"
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.better_white4))
            }
            if (h_num && h_three)
            {
                findViewById<Button>(R.id.threeButton).isEnabled = false
                findViewById<Button>(R.id.threeButton).text = ""
            }
            else{
                findViewById<Button>(R.id.threeButton).isEnabled = true
                findViewById<Button>(R.id.threeButton).text = "3"
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.better_white4))
            }
            if (h_num && h_four)
            {
                findViewById<Button>(R.id.fourButton).isEnabled = false
                findViewById<Button>(R.id.fourButton).text = ""
            }
            else{
                findViewById<Button>(R.id.fourButton).isEnabled = true
                findViewById<Button>(R.id.fourButton).text = "4"
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.better_white4))
            }
            if (h_num && h_five)
            {
                findViewById<Button>(R.id.fiveButton).isEnabled = false
                findViewById<Button>(R.id.fiveButton).text = ""
            }
            else{
                findViewById<Button>(R.id.fiveButton).isEnabled = true
                findViewById<Button>(R.id.fiveButton).text = "5"
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.better_white4))
            }
            if (h_num && h_six)
            {
                findViewById<Button>(R.id.sixButton).isEnabled = false
                findViewById<Button>(R.id.sixButton).text = ""
            }
            else{
                findViewById<Button>(R.id.sixButton).isEnabled = true
                findViewById<Button>(R.id.sixButton).text = "6"
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.better_white4))
            }
            if (h_num && h_seven)
            {
                findViewById<Button>(R.id.sevenButton).isEnabled = false
                findViewById<Button>(R.id.sevenButton).text = ""
            }
            else{
                findViewById<Button>(R.id.sevenButton).isEnabled = true
                findViewById<Button>(R.id.sevenButton).text = "7"
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.better_white4))
            }
            if (h_num && h_eight)
            {
                findViewById<Button>(R.id.eightButton).isEnabled = false
                findViewById<Button>(R.id.eightButton).text = ""
            }
            else{
                findViewById<Button>(R.id.eightButton).isEnabled = true
                findViewById<Button>(R.id.eightButton).text = "8"
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.better_white4))
            }
            if (h_num && h_nine)
            {
                findViewById<Button>(R.id.nineButton).isEnabled = false
                findViewById<Button>(R.id.nineButton).text = ""
            }
            else{
                findViewById<Button>(R.id.nineButton).isEnabled = true
                findViewById<Button>(R.id.nineButton).text = "9"
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.better_white4))
            }


        }
        else
        {
            findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.better_white4))
            findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.better_white4))
            findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.better_white4))
            findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.better_white4))
            findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.better_white4))
            findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.better_white4))
            findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.better_white4))
            findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.better_white4))
            findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.better_white4))

        }

        // Setting a Paint's colour does not redraw the view that draws with it, so the three
        // custom controls are invalidated to show their new paint.
        findViewById<erase>(R.id.Erase).invalidate()
        findViewById<notes>(R.id.Notes).invalidate()
        findViewById<back>(R.id.Back).invalidate()

    }

    private fun boardCellstoString():String
    {
        var boardcells = ""
        for (cell in viewModel.sudokuGame.board.cells)
        {
            boardcells+= cell.row.toString()
            boardcells+= ","

            boardcells+= cell.col.toString()
            boardcells+= ","

            boardcells+= cell.value.toString()
            boardcells+= ","

            boardcells+= cell.val_solve.toString()
            boardcells+= ","

            boardcells+= cell.textPaint.color.toString()
            boardcells+= ","

            boardcells+= cell.incorrect.toString()
            boardcells+= ","

            boardcells+= cell.isStartingCell.toString()
            boardcells+= ","

            for (x in cell.notes) // this is a list of all the notes
            {
                boardcells+= x
                boardcells+= ","
            }
            boardcells = boardcells.dropLast(1) /// remove the last comma
            boardcells+= ";"
        }

        boardcells = boardcells.dropLast(1) /// remove the last semicolon
        return boardcells
    }

    // Switches the whole screen to the bright blue theme and stores the choice in the prefs.
    private fun bright_blue_click_listener(){

        // Index 2, the bright blue theme. The level text and the board's thick and thin lines
        // share bright_blue_yellow, while the status and navigation bars get their own shade.
        color_counter = 2
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.bright_blue_yellow))
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.bright_blue_yellow_status_bar)
        }
        // Unlike the status bar, the navigation bar colour is set outside the version check.
        this.window.navigationBarColor = resources.getColor(R.color.bright_blue_yellow_status_bar)
        // Written under the same "color_counter" key that onStop writes and onStart reads.
        val prefs = getSharedPreferences("prefs",0)
        val editor = prefs.edit()
        editor.putInt("color_counter",color_counter)
        editor.apply()

        // textPaint and noteTextPaint are both white in this theme, so entered digits and notes
        // look the same on the board.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).color_counter =2
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).textPaint.color =
            resources.getColor(R.color.white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).noteTextPaint.color =
            resources.getColor(R.color.white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).selectedCellPaint.color =
            resources.getColor(R.color.theme_blue_selected_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).conflictingCellPaint.color =
            resources.getColor(R.color.theme_blue_block)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).similarCellPaint.color =
            resources.getColor(R.color.bright_blue_yellow_similar_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellCirclePaint.color =
            resources.getColor(R.color.bright_blue_starting_cell_circle)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellTextPaint.color =
            resources.getColor(R.color.bright_blue_yellow)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color =
            resources.getColor(R.color.bright_blue_yellow_base)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thickLinePaint.color =
            resources.getColor(R.color.bright_blue_yellow)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thinLinePaint.color =
            resources.getColor(R.color.bright_blue_yellow)

        // Redraw with the new paints. As with every theme method, this also re-checks the board
        // for a win.
        updateCells(viewModel.sudokuGame.board.cells)

        // The mistakes label, timer text and pause control are painted in the base colour, the
        // same as the root background.
        mistakes.setTextColor(resources.getColor(R.color.bright_blue_yellow_base))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.bright_blue_yellow_base))
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.bright_blue_yellow_base)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.bright_blue_yellow_base))
        findViewById<pause>(R.id.pause_timer).invalidate()

        rootLayout.setBackgroundColor(resources.getColor(R.color.bright_blue_yellow_base))
        findViewById<Button>(R.id.oneButton).setBackgroundColor(
            resources.getColor(
                R.color.bright_blue_yellow_base
            )
        )
        findViewById<Button>(R.id.twoButton).setBackgroundColor(
            resources.getColor(
                R.color.bright_blue_yellow_base
            )
        )
        findViewById<Button>(R.id.threeButton).setBackgroundColor(
            resources.getColor(
                R.color.bright_blue_yellow_base
            )
        )
        findViewById<Button>(R.id.fourButton).setBackgroundColor(
            resources.getColor(
                R.color.bright_blue_yellow_base
            )
        )
        findViewById<Button>(R.id.fiveButton).setBackgroundColor(
            resources.getColor(
                R.color.bright_blue_yellow_base
            )
        )
        findViewById<Button>(R.id.sixButton).setBackgroundColor(
            resources.getColor(
                R.color.bright_blue_yellow_base
            )
        )
        findViewById<Button>(R.id.sevenButton).setBackgroundColor(
            resources.getColor(
                R.color.bright_blue_yellow_base
            )
        )
        findViewById<Button>(R.id.eightButton).setBackgroundColor(
            resources.getColor(
                R.color.bright_blue_yellow_base
            )
        )
        findViewById<Button>(R.id.nineButton).setBackgroundColor(
            resources.getColor(
                R.color.bright_blue_yellow_base
            )
        )
        findViewById<ImageButton>(R.id.Redo).setColorFilter(
            resources.getColor(
                R.color.bright_blue_yellow_symbols
            )
        )
        findViewById<ImageButton>(R.id.Undo).setColorFilter(
            resources.getColor(
                R.color.bright_blue_yellow_symbols
            )
        )
        findViewById<ImageButton>(R.id.Hint).setColorFilter(
            resources.getColor(
                R.color.bright_blue_yellow_symbols
            )
        )
        findViewById<ImageButton>(R.id.Paint_specific).setColorFilter(
            resources.getColor(
                R.color.bright_blue_yellow_symbols
            )
        )
        findViewById<ImageButton>(R.id.settingsButton).setColorFilter(
            resources.getColor(
                R.color.bright_blue_yellow_symbols
            )
        )
        findViewById<ImageButton>(R.id.Redo).setBackgroundColor(
            resources.getColor(
                R.color.bright_blue_yellow_base
            )
        )
        findViewById<ImageButton>(R.id.Undo).setBackgroundColor(
            resources.getColor(
                R.color.bright_blue_yellow_base
            )
        )
        findViewById<ImageButton>(R.id.Hint).setBackgroundColor(
            resources.getColor(
                R.color.bright_blue_yellow_base
            )
        )
        findViewById<ImageButton>(R.id.Paint_specific).setBackgroundColor(
            resources.getColor(
                R.color.bright_blue_yellow_base
            )
        )
        findViewById<ImageButton>(R.id.settingsButton).setBackgroundColor(
            resources.getColor(
                R.color.bright_blue_yellow_base
            )
        )
        findViewById<notes>(R.id.Notes).paint.color = resources.getColor(
            R.color.bright_blue_yellow_symbols
        )
        findViewById<erase>(R.id.Erase).paint.color = resources.getColor(
            R.color.bright_blue_yellow_symbols
        )
        findViewById<TextView>(R.id.undo_text).setTextColor(
            resources.getColor(
                R.color.bright_blue_yellow_symbols
            )
        )
        findViewById<TextView>(R.id.redo_text).setTextColor(
            resources.getColor(
                R.color.bright_blue_yellow_symbols
            )
        )
        findViewById<TextView>(R.id.notes_text).setTextColor(
            resources.getColor(
                R.color.bright_blue_yellow_symbols
            )
        )
        findViewById<TextView>(R.id.erase_text).setTextColor(
            resources.getColor(
                R.color.bright_blue_yellow_symbols
            )
        )
        findViewById<TextView>(R.id.hint_text).setTextColor(
            resources.getColor(
                R.color.bright_blue_yellow_symbols
            )
        )
        findViewById<back>(R.id.Back).paint.color = resources.getColor(
            R.color.bright_blue_yellow_symbols
        )
        // Digits completed outside notes mode stay blank and disabled; the rest get their label
        // back and the yellow text colour.
        if(notes_counter == 0){
            if(h_num && h_one) {
                findViewById<Button>(R.id.oneButton).isEnabled = false
                findViewById<Button>(R.id.oneButton).text = ""
            }
            else {
                findViewById<Button>(R.id.oneButton).isEnabled = true
                findViewById<Button>(R.id.oneButton).text = "1"
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))

            }
            if(h_num && h_two) {
                findViewById<Button>(R.id.twoButton).isEnabled = false
                findViewById<Button>(R.id.twoButton).text = ""
            }
            else {
                findViewById<Button>(R.id.twoButton).isEnabled = true
                findViewById<Button>(R.id.twoButton).text = "2"
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))

            }
            if(h_num && h_three) {
                findViewById<Button>(R.id.threeButton).isEnabled = false
                findViewById<Button>(R.id.threeButton).text = ""
            }
            else {
                findViewById<Button>(R.id.threeButton).isEnabled = true
                findViewById<Button>(R.id.threeButton).text = "3"
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))

            }
            if(h_num && h_four) {
                findViewById<Button>(R.id.fourButton).isEnabled = false
                findViewById<Button>(R.id.fourButton).text = ""
            }
            else {
                findViewById<Button>(R.id.fourButton).isEnabled = true
                findViewById<Button>(R.id.fourButton).text = "4"
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))

            }
            if(h_num && h_five) {
                findViewById<Button>(R.id.fiveButton).isEnabled = false
                findViewById<Button>(R.id.fiveButton).text = ""
            }
            else {
                findViewById<Button>(R.id.fiveButton).isEnabled = true
                findViewById<Button>(R.id.fiveButton).text = "5"
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))

            }
            if(h_num && h_six) {
                findViewById<Button>(R.id.sixButton).isEnabled = false
                findViewById<Button>(R.id.sixButton).text = ""
            }
            else {
                findViewById<Button>(R.id.sixButton).isEnabled = true
                findViewById<Button>(R.id.sixButton).text = "6"
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))

            }
            if(h_num && h_seven) {
                findViewById<Button>(R.id.sevenButton).isEnabled = false
                findViewById<Button>(R.id.sevenButton).text = ""
            }
            else {
                findViewById<Button>(R.id.sevenButton).isEnabled = true
                findViewById<Button>(R.id.sevenButton).text = "7"
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))

            }
            if(h_num && h_eight) {
                findViewById<Button>(R.id.eightButton).isEnabled = false
                findViewById<Button>(R.id.eightButton).text = ""
            }
            else {
                findViewById<Button>(R.id.eightButton).isEnabled = true
                findViewById<Button>(R.id.eightButton).text = "8"
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))

            }
            if(h_num && h_nine) {
                findViewById<Button>(R.id.nineButton).isEnabled = false
                findViewById<Button>(R.id.nineButton).text = ""
            }
            else {
                findViewById<Button>(R.id.nineButton).isEnabled = true
                findViewById<Button>(R.id.nineButton).text = "9"
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))

            }
        }
        else{
            // In notes mode only the colour changes, so a digit blanked earlier stays blank under
            // the new theme.
            findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))
            findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.bright_blue_yellow))
        }
        // Redraws the three custom controls whose paint colours were changed above.
        findViewById<erase>(R.id.Erase).invalidate()
        findViewById<notes>(R.id.Notes).invalidate()
        findViewById<back>(R.id.Back).invalidate()
    }

    // Applies the bright brown-orange theme to the whole screen and saves it as the chosen colour.
    private fun bright_brown_orange_click_listener() {
        // Index 4, the bright brown-orange theme, is also color_counter's default, so onStart
        // applies it when no theme has been saved yet.
        color_counter = 4
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.bright_brown_orange_symbols))

        // The local window shadows the activity property only to shorten the calls inside this
        // block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.darker_grey)
        }

        window.navigationBarColor = resources.getColor(R.color.darker_grey)

        // Saved under "color_counter" right away, the same key onStop writes.
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putInt("color_counter", color_counter)
        editor.apply()

        // Kotlin property-setter call, equivalent to assigning color_counter = 4 on the board
        // view.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).setColor_counter(4)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellTextPaint.color =
            resources.getColor(R.color.darker_darker_grey)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color =
            resources.getColor(R.color.bright_brown_orange_base)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thickLinePaint.color =
            resources.getColor(R.color.bright_brown_orange)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thinLinePaint.color =
            resources.getColor(R.color.bright_brown_orange_similar_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).textPaint.color =
            resources.getColor(R.color.white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).noteTextPaint.color =
            resources.getColor(R.color.white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).selectedCellPaint.color =
            resources.getColor(R.color.bright_brown_orange_selected_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).conflictingCellPaint.color =
            resources.getColor(R.color.theme2_block)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).similarCellPaint.color =
            resources.getColor(R.color.bright_brown_orange_similar_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellCirclePaint.color =
            resources.getColor(R.color.bright_brown_circle_color)

        // All board paints are in place before this call, so the redraw shows the new colours at
        // once.
        updateCells(viewModel.sudokuGame.board.cells)

        mistakes.setTextColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.bright_brown_orange_base)
        findViewById<pause>(R.id.pause_timer)
            .setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<pause>(R.id.pause_timer).invalidate()

        // Root background, digit buttons and tool buttons all take bright_brown_orange_base, so
        // the controls blend into the background and only their symbols stand out.
        rootLayout.setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<Button>(R.id.oneButton).setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<Button>(R.id.twoButton).setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<Button>(R.id.threeButton).setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<Button>(R.id.fourButton).setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<Button>(R.id.fiveButton).setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<Button>(R.id.sixButton).setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<Button>(R.id.sevenButton).setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<Button>(R.id.eightButton).setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<Button>(R.id.nineButton).setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<ImageButton>(R.id.Redo).setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<ImageButton>(R.id.Undo).setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<ImageButton>(R.id.Hint).setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<ImageButton>(R.id.Paint_specific).setBackgroundColor(
            resources.getColor(
                R.color.bright_brown_orange_base
            )
        )
        findViewById<ImageButton>(R.id.settingsButton).setBackgroundColor(
            resources.getColor(
                R.color.bright_brown_orange_base
            )
        )
        findViewById<ImageButton>(R.id.Redo).setColorFilter(resources.getColor(R.color.bright_brown_orange_symbols))
        findViewById<ImageButton>(R.id.Undo).setColorFilter(resources.getColor(R.color.bright_brown_orange_symbols))
        findViewById<ImageButton>(R.id.Hint).setColorFilter(resources.getColor(R.color.bright_brown_orange_symbols))
        findViewById<ImageButton>(R.id.Paint_specific).setColorFilter(resources.getColor(R.color.bright_brown_orange_symbols))
        findViewById<ImageButton>(R.id.settingsButton)
            .setColorFilter(resources.getColor(R.color.bright_brown_orange_symbols))
        findViewById<notes>(R.id.Notes).paint.color = resources.getColor(R.color.bright_brown_orange_symbols)
        findViewById<erase>(R.id.Erase).paint.color = resources.getColor(R.color.bright_brown_orange_symbols)
        findViewById<TextView>(R.id.undo_text).setTextColor(resources.getColor(R.color.bright_brown_orange_symbols))
        findViewById<TextView>(R.id.redo_text).setTextColor(resources.getColor(R.color.bright_brown_orange_symbols))
        findViewById<TextView>(R.id.notes_text).setTextColor(resources.getColor(R.color.bright_brown_orange_symbols))
        findViewById<TextView>(R.id.erase_text).setTextColor(resources.getColor(R.color.bright_brown_orange_symbols))
        findViewById<TextView>(R.id.hint_text).setTextColor(resources.getColor(R.color.bright_brown_orange_symbols))
        findViewById<back>(R.id.Back).paint.color = resources.getColor(R.color.bright_brown_orange_symbols)

        // Completed digits stay disabled and blank outside notes mode; every other digit is
        // re-enabled with light_white text.
        if (notes_counter == 0) {
            if (h_num && h_one) {
                findViewById<Button>(R.id.oneButton).isEnabled = false
                findViewById<Button>(R.id.oneButton).text = ""
            } else {
                findViewById<Button>(R.id.oneButton).isEnabled = true
                findViewById<Button>(R.id.oneButton).text = "1"
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.light_white))
            }

            if (h_num && h_two) {
                findViewById<Button>(R.id.twoButton).isEnabled = false
                findViewById<Button>(R.id.twoButton).text = ""
            } else {
                findViewById<Button>(R.id.twoButton).isEnabled = true
                findViewById<Button>(R.id.twoButton).text = "2"
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.light_white))
            }

            if (h_num && h_three) {
                findViewById<Button>(R.id.threeButton).isEnabled = false
                findViewById<Button>(R.id.threeButton).text = ""
            } else {
                findViewById<Button>(R.id.threeButton).isEnabled = true
                findViewById<Button>(R.id.threeButton).text = "3"
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.light_white))
            }

            if (h_num && h_four) {
                findViewById<Button>(R.id.fourButton).isEnabled = false
                findViewById<Button>(R.id.fourButton).text = ""
            } else {
                findViewById<Button>(R.id.fourButton).isEnabled = true
                findViewById<Button>(R.id.fourButton).text = "4"
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.light_white))
            }

            if (h_num && h_five) {
                findViewById<Button>(R.id.fiveButton).isEnabled = false
                findViewById<Button>(R.id.fiveButton).text = ""
            } else {
                findViewById<Button>(R.id.fiveButton).isEnabled = true
                findViewById<Button>(R.id.fiveButton).text = "5"
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.light_white))
            }

            if (h_num && h_six) {
                findViewById<Button>(R.id.sixButton).isEnabled = false
                findViewById<Button>(R.id.sixButton).text = ""
            } else {
                findViewById<Button>(R.id.sixButton).isEnabled = true
                findViewById<Button>(R.id.sixButton).text = "6"
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.light_white))
            }

            if (h_num && h_seven) {
                findViewById<Button>(R.id.sevenButton).isEnabled = false
                findViewById<Button>(R.id.sevenButton).text = ""
            } else {
                findViewById<Button>(R.id.sevenButton).isEnabled = true
                findViewById<Button>(R.id.sevenButton).text = "7"
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.light_white))
            }

            if (h_num && h_eight) {
                findViewById<Button>(R.id.eightButton).isEnabled = false
                findViewById<Button>(R.id.eightButton).text = ""
            } else {
                findViewById<Button>(R.id.eightButton).isEnabled = true
                findViewById<Button>(R.id.eightButton).text = "8"
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.light_white))
            }

            if (h_num && h_nine) {
                findViewById<Button>(R.id.nineButton).isEnabled = false
                findViewById<Button>(R.id.nineButton).text = ""
            } else {
                findViewById<Button>(R.id.nineButton).isEnabled = true
                findViewById<Button>(R.id.nineButton).text = "9"
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.light_white))
            }

        } else {
            // Notes mode: the enabled state and labels are left untouched, and only the text
            // colour follows the theme.
            findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.light_white))
            findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.light_white))
            findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.light_white))
            findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.light_white))
            findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.light_white))
            findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.light_white))
            findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.light_white))
            findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.light_white))
            findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.light_white))
        }

        // Invalidate the notes, erase and back controls so their new paint colours are drawn.
        findViewById<erase>(R.id.Erase).invalidate()
        findViewById<notes>(R.id.Notes).invalidate()
        findViewById<back>(R.id.Back).invalidate()

    }

    // Applies the bright pink purple colour theme to the board, the buttons and the other views
    private fun bright_pink_purple_click_listener() {
        // Index 3, the bright pink-purple theme. Outside this method, the game-over pop-up and
        // onCreate treat index 8 like 3 and style it purple as well.
        color_counter = 3

        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.bright_pink_purple_symbols))

        // Changing status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.status_bar_dark)
        }

        // Changing navigation bar color
        window.navigationBarColor = resources.getColor(R.color.status_bar_dark)

        // The index is written to the "prefs" file at once, so a later onStart reapplies this
        // theme.
        val sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt("color_counter", color_counter)
        editor.apply()

        // Changing Colors In The Sudoku BoardView
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).color_counter = 3

        // Both digit and note text are white here; only cell fills, circles and lines take the
        // purple palette.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).textPaint.color = resources.getColor(R.color.white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).noteTextPaint.color = resources.getColor(R.color.white)

        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellCirclePaint.color = resources.getColor(R.color.bright_purple_starting_circle)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellTextPaint.color = resources.getColor(R.color.bright_purple_starting_text)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color = resources.getColor(R.color.bright_pink_purple_base)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thickLinePaint.color = resources.getColor(R.color.bright_pink_purple)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thinLinePaint.color = resources.getColor(R.color.theme_purple_purple)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).selectedCellPaint.color = resources.getColor(R.color.bright_pink_purple_selected_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).conflictingCellPaint.color = resources.getColor(R.color.theme1_block)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).similarCellPaint.color = resources.getColor(R.color.bright_pink_purple_similar_cell2)

        // Redraws the board with the new paints and, as a side effect of updateCells, checks for a
        // solved board.
        updateCells(viewModel.sudokuGame.board.cells)

        // Changing Colors In The Whole Activity
        mistakes.setTextColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.bright_pink_purple_base))

        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.bright_pink_purple_base)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<pause>(R.id.pause_timer).invalidate()

        // The background and controls use the same base colour so the screen reads as one surface
        // behind the board.
        rootLayout.setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))

        findViewById<Button>(R.id.oneButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<Button>(R.id.twoButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<Button>(R.id.threeButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<Button>(R.id.fourButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<Button>(R.id.fiveButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<Button>(R.id.sixButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<Button>(R.id.sevenButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<Button>(R.id.eightButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<Button>(R.id.nineButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))

        findViewById<ImageButton>(R.id.Redo).setColorFilter(resources.getColor(R.color.bright_pink_purple_symbols))
        findViewById<ImageButton>(R.id.Undo).setColorFilter(resources.getColor(R.color.bright_pink_purple_symbols))
        findViewById<ImageButton>(R.id.Hint).setColorFilter(resources.getColor(R.color.bright_pink_purple_symbols))
        findViewById<ImageButton>(R.id.Paint_specific).setColorFilter(resources.getColor(R.color.bright_pink_purple_symbols))
        findViewById<ImageButton>(R.id.settingsButton).setColorFilter(resources.getColor(R.color.bright_pink_purple_symbols))

        findViewById<ImageButton>(R.id.Redo).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<ImageButton>(R.id.Undo).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<ImageButton>(R.id.Hint).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<ImageButton>(R.id.Paint_specific).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<ImageButton>(R.id.settingsButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))

        findViewById<notes>(R.id.Notes).paint.color = resources.getColor(R.color.bright_pink_purple_symbols)
        findViewById<erase>(R.id.Erase).paint.color = resources.getColor(R.color.bright_pink_purple_symbols)
        findViewById<TextView>(R.id.undo_text).setTextColor(resources.getColor(R.color.bright_pink_purple_symbols))
        findViewById<TextView>(R.id.redo_text).setTextColor(resources.getColor(R.color.bright_pink_purple_symbols))
        findViewById<TextView>(R.id.notes_text).setTextColor(resources.getColor(R.color.bright_pink_purple_symbols))
        findViewById<TextView>(R.id.erase_text).setTextColor(resources.getColor(R.color.bright_pink_purple_symbols))
        findViewById<TextView>(R.id.hint_text).setTextColor(resources.getColor(R.color.bright_pink_purple_symbols))
        findViewById<back>(R.id.Back).paint.color = resources.getColor(R.color.bright_pink_purple_symbols)

        // Digits whose flag is set while h_num is on become disabled and blank; others are
        // enabled, labelled and coloured better_white3.
        if (notes_counter == 0) {
            // 1
            if (h_num && h_one) {
                findViewById<Button>(R.id.oneButton).isEnabled = false
                findViewById<Button>(R.id.oneButton).text = ""
            } else {

                findViewById<Button>(R.id.oneButton).isEnabled = true
                findViewById<Button>(R.id.oneButton).text = "1"
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.better_white3))

            }

            // 2
            if (h_num && h_two) {
                findViewById<Button>(R.id.twoButton).isEnabled = false
                findViewById<Button>(R.id.twoButton).text = ""
            } else {

                findViewById<Button>(R.id.twoButton).isEnabled = true
                findViewById<Button>(R.id.twoButton).text = "2"
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.better_white3))

            }

            // 3
            if (h_num && h_three) {
                findViewById<Button>(R.id.threeButton).isEnabled = false
                findViewById<Button>(R.id.threeButton).text = ""
            } else {

                findViewById<Button>(R.id.threeButton).isEnabled = true
                findViewById<Button>(R.id.threeButton).text = "3"
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.better_white3))

            }

            // 4
            if (h_num && h_four) {
                findViewById<Button>(R.id.fourButton).isEnabled = false
                findViewById<Button>(R.id.fourButton).text = ""
            } else {

                findViewById<Button>(R.id.fourButton).isEnabled = true
                findViewById<Button>(R.id.fourButton).text = "4"
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.better_white3))

            }

            // 5
            if (h_num && h_five) {
                findViewById<Button>(R.id.fiveButton).isEnabled = false
                findViewById<Button>(R.id.fiveButton).text = ""
            } else {

                findViewById<Button>(R.id.fiveButton).isEnabled = true
                findViewById<Button>(R.id.fiveButton).text = "5"
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.better_white3))

            }

            // 6
            if (h_num && h_six) {
                findViewById<Button>(R.id.sixButton).isEnabled = false
                findViewById<Button>(R.id.sixButton).text = ""
            } else {

                findViewById<Button>(R.id.sixButton).isEnabled = true
                findViewById<Button>(R.id.sixButton).text = "6"
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.better_white3))

            }

            // 7
            if (h_num && h_seven) {
                findViewById<Button>(R.id.sevenButton).isEnabled = false
                findViewById<Button>(R.id.sevenButton).text = ""
            } else {

                findViewById<Button>(R.id.sevenButton).isEnabled = true
                findViewById<Button>(R.id.sevenButton).text = "7"
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.better_white3))

            }

            // 8
            if (h_num && h_eight) {
                findViewById<Button>(R.id.eightButton).isEnabled = false
                findViewById<Button>(R.id.eightButton).text = ""
            } else {

                findViewById<Button>(R.id.eightButton).isEnabled = true
                findViewById<Button>(R.id.eightButton).text = "8"
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.better_white3))

            }

            // 9
            if (h_num && h_nine) {
                findViewById<Button>(R.id.nineButton).isEnabled = false
                findViewById<Button>(R.id.nineButton).text = ""
            } else {

                findViewById<Button>(R.id.nineButton).isEnabled = true
                findViewById<Button>(R.id.nineButton).text = "9"
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.better_white3))

            }
        } else {
            // In notes mode only the text colour is updated, so a digit blanked earlier stays
            // blank under the new theme.
            findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.better_white3))
            findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.better_white3))
            findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.better_white3))
            findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.better_white3))
            findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.better_white3))
            findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.better_white3))
            findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.better_white3))
            findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.better_white3))
            findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.better_white3))
        }

        // Redraw the notes, erase and back controls with the purple symbol paint.
        findViewById<erase>(R.id.Erase).invalidate()
        findViewById<notes>(R.id.Notes).invalidate()
        findViewById<back>(R.id.Back).invalidate()
    }

    // Index 1, the bright yellow-green theme. It uses the same steps as the other theme methods:
    // set the bars, save the index, repaint the board, redraw the cells, recolour the controls,
    // then refresh the digit buttons.
    @SuppressLint("ResourceType")
    private fun bright_yellow_green_click_listener() {
        color_counter = 1
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.better_white))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.dark_black)
        }
        window.navigationBarColor = resources.getColor(R.color.dark_black)
        // MODE_PRIVATE keeps the shared "prefs" file readable only by this app.
        val prefs: SharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt("color_counter", color_counter)
        editor.apply()
        // Unlike the other themes, entered digits and notes on the board share the
        // bright_yellow_green accent rather than white.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).color_counter = 1
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellTextPaint.color =
            resources.getColor(
                R.color.off_white
            )
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color =
            resources.getColor(
                R.color.bright_yellow_green_base
            )
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thickLinePaint.color =
            resources.getColor(
                R.color.bright_yellow_green
            )
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thinLinePaint.color =
            resources.getColor(
                R.color.green_thin_line
            )
        // Entered digits and notes both take bright_yellow_green.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).textPaint.color =
            resources.getColor(
                R.color.bright_yellow_green
            )
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).noteTextPaint.color =
            resources.getColor(R.color.bright_yellow_green)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).selectedCellPaint.color =
            resources.getColor(
                R.color.bright_yellow_green_selected_cell
            )
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).conflictingCellPaint.color =
            resources.getColor(
                R.color.theme_yellow_block
            )
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).similarCellPaint.color =
            resources.getColor(
                R.color.bright_green_similar_cell
            )
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellCirclePaint.color =
            resources.getColor(
                R.color.bright_green_starting_cell_circle
            )
        // Redraw with the new paints. Like every theme method, this also runs updateCells'
        // solved-board check.
        updateCells(viewModel.sudokuGame.board.cells)
        mistakes.setTextColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<pause>(R.id.pause_timer).paint.color =
            resources.getColor(R.color.bright_yellow_green_base)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(
            resources.getColor(
                R.color.bright_yellow_green_base
            )
        )
        findViewById<pause>(R.id.pause_timer).invalidate()
        rootLayout.setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.oneButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.twoButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.threeButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.fourButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.fiveButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.sixButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.sevenButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.eightButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.nineButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<ImageButton>(R.id.Redo).setColorFilter(resources.getColor(R.color.bright_yellow_green_symbols))
        findViewById<ImageButton>(R.id.Undo).setColorFilter(resources.getColor(R.color.bright_yellow_green_symbols))
        findViewById<ImageButton>(R.id.Hint).setColorFilter(resources.getColor(R.color.bright_yellow_green_symbols))
        findViewById<ImageButton>(R.id.Paint_specific).setColorFilter(
            resources.getColor(
                R.color.bright_yellow_green_symbols
            )
        )
        findViewById<ImageButton>(R.id.settingsButton).setColorFilter(
            resources.getColor(
                R.color.bright_yellow_green_symbols
            )
        )
        // Tool button backgrounds match the root background, while their icons take the symbols
        // colour set just above.
        findViewById<ImageButton>(R.id.Hint).setBackgroundColor(
            resources.getColor(
                R.color.bright_yellow_green_base
            )
        )
        findViewById<ImageButton>(R.id.Undo).setBackgroundColor(
            resources.getColor(
                R.color.bright_yellow_green_base
            )
        )
        findViewById<ImageButton>(R.id.Redo).setBackgroundColor(
            resources.getColor(
                R.color.bright_yellow_green_base
            )
        )
        findViewById<ImageButton>(R.id.Paint_specific).setBackgroundColor(
            resources.getColor(
                R.color.bright_yellow_green_base
            )
        )
        findViewById<ImageButton>(R.id.settingsButton).setBackgroundColor(
            resources.getColor(
                R.color.bright_yellow_green_base
            )
        )
        findViewById<back>(R.id.Back).paint.color =
            resources.getColor(R.color.bright_yellow_green_symbols)
        findViewById<notes>(R.id.Notes).paint.color =
            resources.getColor(R.color.bright_yellow_green_symbols)
        findViewById<erase>(R.id.Erase).paint.color =
            resources.getColor(R.color.bright_yellow_green_symbols)
        findViewById<TextView>(R.id.undo_text).setTextColor(resources.getColor(R.color.bright_yellow_green_symbols))
        findViewById<TextView>(R.id.redo_text).setTextColor(resources.getColor(R.color.bright_yellow_green_symbols))
        findViewById<TextView>(R.id.notes_text).setTextColor(resources.getColor(R.color.bright_yellow_green_symbols))
        findViewById<TextView>(R.id.erase_text).setTextColor(resources.getColor(R.color.bright_yellow_green_symbols))
        findViewById<TextView>(R.id.hint_text).setTextColor(resources.getColor(R.color.bright_yellow_green_symbols))
        // Outside notes mode, completed digits are disabled and blanked; the others return enabled
        // with better_white text.
        if (notes_counter == 0) {
            if (h_num && h_one) {
                findViewById<Button>(R.id.oneButton).isEnabled = false
                findViewById<Button>(R.id.oneButton).text = ""
            } else {
                findViewById<Button>(R.id.oneButton).isEnabled = true
                findViewById<Button>(R.id.oneButton).text = "1"
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.better_white))
            }
            if (h_num && h_two) {
                findViewById<Button>(R.id.twoButton).isEnabled = false
                findViewById<Button>(R.id.twoButton).text = ""
            } else {
                findViewById<Button>(R.id.twoButton).isEnabled = true
                findViewById<Button>(R.id.twoButton).text = "2"
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.better_white))
            }
            if (h_num && h_three) {
                findViewById<Button>(R.id.threeButton).isEnabled = false
                findViewById<Button>(R.id.threeButton).text = ""
            } else {
                findViewById<Button>(R.id.threeButton).isEnabled = true
                findViewById<Button>(R.id.threeButton).text = "3"
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.better_white))
            }
            if (h_num && h_four) {
                findViewById<Button>(R.id.fourButton).isEnabled = false
                findViewById<Button>(R.id.fourButton).text = ""
            } else {
                findViewById<Button>(R.id.fourButton).isEnabled = true
                findViewById<Button>(R.id.fourButton).text = "4"
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.better_white))
            }
            if (h_num && h_five) {
                findViewById<Button>(R.id.fiveButton).isEnabled = false
                findViewById<Button>(R.id.fiveButton).text = ""
            } else {
                findViewById<Button>(R.id.fiveButton).isEnabled = true
                findViewById<Button>(R.id.fiveButton).text = "5"
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.better_white))
            }
            if (h_num && h_six) {
                findViewById<Button>(R.id.sixButton).isEnabled = false
                findViewById<Button>(R.id.sixButton).text = ""
            } else {
                findViewById<Button>(R.id.sixButton).isEnabled = true
                findViewById<Button>(R.id.sixButton).text = "6"
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.better_white))
            }
            if (h_num && h_seven) {
                findViewById<Button>(R.id.sevenButton).isEnabled = false
                findViewById<Button>(R.id.sevenButton).text = ""
            } else {
                findViewById<Button>(R.id.sevenButton).isEnabled = true
                findViewById<Button>(R.id.sevenButton).text = "7"
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.better_white))
            }
            if (h_num && h_eight) {
                findViewById<Button>(R.id.eightButton).isEnabled = false
                findViewById<Button>(R.id.eightButton).text = ""
            } else {
                findViewById<Button>(R.id.eightButton).isEnabled = true
                findViewById<Button>(R.id.eightButton).text = "8"
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.better_white))
            }
            if (h_num && h_nine) {
                findViewById<Button>(R.id.nineButton).isEnabled = false
                findViewById<Button>(R.id.nineButton).text = ""
            } else {
                findViewById<Button>(R.id.nineButton).isEnabled = true
                findViewById<Button>(R.id.nineButton).text = "9"
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.better_white))
            }
        } else {
            findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.better_white))
            findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.better_white))
            findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.better_white))
            findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.better_white))
            findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.better_white))
            findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.better_white))
            findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.better_white))
            findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.better_white))
            findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.better_white))
        }
        // Invalidate so the custom controls draw with their new symbol colour.
        findViewById<notes>(R.id.Notes).invalidate()
        findViewById<erase>(R.id.Erase).invalidate()
        findViewById<back>(R.id.Back).invalidate()

    }

    // Shows the game-over pop-up once the third mistake is made
    private fun bringAd(mistakeCount: Int?): Unit? {
        // Returns null for a null LiveData value. Any value other than 3, or a false b_show_ad,
        // returns Unit without doing anything.
        return mistakeCount?.let {
            if (it == 3) {
                if (b_show_ad) {

                    // p_timer toggles rather than only pausing: it stops a running clock, and
                    // would restart one that was already paused.
                    p_timer()
                    // rootLayout is a lateinit property, and the theme code reads it. It is
                    // assigned here before the theme call below, because reading it unassigned
                    // throws UninitializedPropertyAccessException.
                    rootLayout = findViewById<View>(R.id.activity_main) as ConstraintLayout
                    // In the white theme the screen is greyed behind the pop-up. When bringAd()
                    // later resumes the clock, p_timer calls white_click_listener, which restores
                    // the white look.
                    if (color_counter == 0) {
                        white_grey_listener()
                    }
                    val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    layout = inflater.inflate(R.layout.game_over, null)
                    // Back stays disabled while the pop-up is shown. It is re-enabled by the
                    // second chance or by any of the difficulty methods.
                    findViewById<back>(R.id.Back).isEnabled = false
                    mistakes_popup_boolean = true
                    mistakes_popUpWindow = PopupWindow(
                        layout,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    mistakes_popUpWindow.showAtLocation(layout, Gravity.CENTER, 0, 0)
                    val bringAdButton = layout.findViewById<View>(R.id.second_chance) as ImageButton
                    val newGameButton = layout.findViewById<View>(R.id.new_game) as Button
                    // The second-chance image and the new-game text colour follow color_counter.
                    // For index 7 or any unlisted value, the inflated layout keeps its own image
                    // and colour.
                    if (color_counter == 1) {
                        bringAdButton.setImageResource(R.drawable.second_chance_green)
                        newGameButton.setTextColor(resources.getColor(R.color.theme_yellow_green))
                    } else if (color_counter == 3 || color_counter == 8) {
                        bringAdButton.setImageResource(R.drawable.second_chance_purple)
                        newGameButton.setTextColor(resources.getColor(R.color.dark_purple))
                    } else if (color_counter == 4 || color_counter == 6) {
                        bringAdButton.setImageResource(R.drawable.second_chance_brown)
                        newGameButton.setTextColor(resources.getColor(R.color.theme2_base_brown))
                    } else if (color_counter == 5) {
                        bringAdButton.setImageResource(R.drawable.second_chance_black)
                        newGameButton.setTextColor(resources.getColor(R.color.theme_red_base))
                    } else if (color_counter == 0) {
                        bringAdButton.setImageResource(R.drawable.second_chance)
                        newGameButton.setTextColor(resources.getColor(R.color.theme1_base_blue))
                    } else if (color_counter == 2) {
                        bringAdButton.setImageResource(R.drawable.second_chance_blue)
                        newGameButton.setTextColor(resources.getColor(R.color.theme_blue_base))
                    }
                    // Both handlers act on mistakes_popUpWindow, assigned just above, so they are
                    // only reachable while this pop-up exists.
                    bringAdButton.setOnClickListener {
                        bringAd()
                    }
                    newGameButton.setOnClickListener {
                        new_game_click_listener()
                    }
                }
            }
        }
    }

    // Second chance: resumes the game with two mistakes and closes the pop-up
    private fun bringAd() {
        // Second chance from the game-over pop-up.
        if (sound) {
            ic_play.start()
        }
        // The game-over path normally leaves the clock paused (timer_counter 1), so this resumes
        // it. If the clock was already running, it is left alone.
        if (timer_counter == 1) {
            p_timer()
        }
        // The count drops to 2 and the label matches it, leaving one more mistake before the limit
        // of 3 opens the pop-up again.
        mistakes_counter = 2
        mistakes.text = "Mistakes: 2/3"
        mistakes_popUpWindow.dismiss()
        findViewById<back>(R.id.Back).isEnabled = true
        // Clearing the flag lets onTouchEvent resume the clock on later touches.
        mistakes_popup_boolean = false
    }

    // Win animation: nine ValueAnimators of 50 ms each play one after another, about 450 ms in
    // all. Each update gives the board view its step index and the animated int as its paint
    // colour, then redraws the cells. When the whole set ends, the winning page opens.
    private fun doAnimation(cells: List<Cell>) {

        var i: Int

        val sudokuBoardView = findViewById<SudokuBoardView>(R.id.sudokuBoardView)
        // The board view is told an animation is running before the first step starts.
        sudokuBoardView.setBAnimation(true)
        val animatorSet = AnimatorSet()
        var fadeIn: ValueAnimator
        val animatorSetList = ArrayList<Animator>()
        i = 0


        while (i <= 8)
        {
            fadeIn = ValueAnimator()
            // 50 ms per step times nine steps gives the roughly 450 ms total.
            fadeIn.duration = 50

            fadeIn.setEvaluator(ArgbEvaluator())

            when (i)
            {
                0-> run {
                     fadeIn.setIntValues(
                        R.color.grey_0,
                        R.color.grey_0
                    )
                }
                1-> run {
                    fadeIn.setIntValues(
                        R.color.white,
                        R.color.grey_1
                    )
                }
                2-> run {
                    fadeIn.setIntValues(
                        R.color.white,
                        R.color.grey_2
                    )
                }
                3-> run {
                    fadeIn.setIntValues(
                        R.color.white,
                        R.color.grey_3
                    )
                }
                4-> run {
                    fadeIn.setIntValues(
                        R.color.white,
                        R.color.grey_4
                    )
                }
                5-> run {
                    fadeIn.setIntValues(
                        R.color.white,
                        R.color.grey_5
                    )
                }
                6-> run {
                    fadeIn.setIntValues(
                        R.color.white,
                        R.color.grey_6
                    )
                }
                7-> run {
                    fadeIn.setIntValues(
                        R.color.white,
                        R.color.grey_7
                    )
                }
                8-> run {
                    fadeIn.setIntValues(
                        R.color.white,
                        R.color.grey_8
                    )
                }
            }

            // The listener captures a read-only copy of the step. A Kotlin lambda capturing the
            // var i would read its value when the update fires, by then 9 for every step.
            val index = i
            fadeIn.addUpdateListener {
                findViewById<SudokuBoardView>(R.id.sudokuBoardView).setA_i(
                    index
                )
                findViewById<SudokuBoardView>(R.id.sudokuBoardView).paint.color = it.animatedValue as Int
                findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateCells(cells, this)
            }

            animatorSetList.add(fadeIn)
            i++
        }



        // playSequentially runs the steps in list order, from step 0 to step 8, each starting when
        // the previous one ends.
        animatorSet.playSequentially(animatorSetList)
        animatorSet.start()

        // The listener is added just after start(). It still catches the end, because the 50 ms
        // steps finish on later frames of the same thread.
        animatorSet.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                open_winning_activity()

            }
        })

    }

    // Each ";"-separated record describes one cell as comma-separated fields:
    // row, column, value, solved value, text colour, incorrect flag, starting flag, then the notes.
    private fun getBoardCellsfromString(s: String?) {


        // Every cell's notes are cleared first, because the parse below only adds notes. Without
        // this, the restored notes would merge with the ones already on the board.
        viewModel.sudokuGame.board.cells.forEach {

            it.notes.clear()
        }

        // A null input leaves lines null, so only the clearing above takes effect. Each record and
        // field is trimmed before it is used.
        val lines = s?.split(";")?.map { it.trim() }
        var counter = 0
        var counter_column = 0
        if (lines != null) {
            // Records are matched to cells by position: counter picks cells[counter]. The string
            // must therefore hold no more records than the board has cells, or the index goes out
            // of range.
            for (line in lines!!) {

                val columns = line.split(",").map { it.trim() }

                for (column in columns) {

                    // 1-based position of the field in the current record; it is reset to 0 after
                    // each record.
                    counter_column++

                    if (counter_column == 1)
                    {
                        // A row that is not an integer falls back to the record's position. Record
                        // 20 gets row 20 / 9 = 2, and in the next branch column 20 % 9 = 2.
                        if (column.toIntOrNull() != null) {

                            viewModel.sudokuGame.board.cells[counter].row =
                                column.toIntOrNull()!!
                        }
                        else

                            viewModel.sudokuGame.board.cells[counter].row = counter / 9
                    }
                    else if (counter_column == 2)
                    {
                        if (column.toIntOrNull() != null) {
                            viewModel.sudokuGame.board.cells[counter].col =
                                column.toIntOrNull()!!
                        }
                        else

                            viewModel.sudokuGame.board.cells[counter].col = counter % 9


                    }
                    else if (counter_column == 3)
                    {
                        // A value that is not an integer becomes 0.
                        if (column.toIntOrNull() != null) {
                            viewModel.sudokuGame.board.cells[counter].value =
                                column.toIntOrNull()!!
                        }
                        else
                            viewModel.sudokuGame.board.cells[counter].value = 0

                    }
                    else if (counter_column == 4)
                    {
                        // Solved value and text colour keep their current values when the field is
                        // not an integer. Colours are signed ints such as -1, which toIntOrNull
                        // accepts.
                        if (column.toIntOrNull() != null) {
                            viewModel.sudokuGame.board.cells[counter].val_solve =
                                column.toIntOrNull()!!
                        }

                    }
                    else if (counter_column == 5)
                    {
                        if (column.toIntOrNull() != null) {
                            viewModel.sudokuGame.board.cells[counter].textPaint.color =
                                column.toIntOrNull()!!
                        }

                    }
                    else if (counter_column == 6) {
                        // Any text other than exactly "false" sets the flag to true, including an
                        // empty field.
                        if (column == "false")
                            viewModel.sudokuGame.board.cells[counter].incorrect =
                                false
                        else viewModel.sudokuGame.board.cells[counter].incorrect =
                            true
                    }

                    else if (counter_column == 7) {
                        if (column == "false")
                            viewModel.sudokuGame.board.cells[counter].isStartingCell =
                                false
                        else viewModel.sudokuGame.board.cells[counter].isStartingCell =
                            true
                    }
                    else if (counter_column >= 8)
                    {
                        // Every field from the eighth on is one note, added in order; fields that
                        // are not integers are skipped.
                        if (column.toIntOrNull() != null) {
                            viewModel.sudokuGame.board.cells[counter].notes.add(column.toIntOrNull()!!)

                        }

                    }

                }

                // Next record: field numbering restarts and the next cell is used.
                counter_column = 0
                counter++

            }
        }


    }

    // Opens the theme menu only when none is open. skins_counter becomes 1 and stays there until
    // ok_click_listener resets it, so further taps on the paint button do nothing in the meantime.
    private fun initiatePopupWindow() {

        if (skins_counter == 0) {
            if (sound) {

                ic_play.start()
            }

            skins_counter = 1

            // Only a running clock is paused here; ok_click_listener resumes a paused one when the
            // menu closes.
            if (timer_counter == 0)
                p_timer()

            // The white theme is greyed while the menu is up. ok_click_listener reapplies white
            // afterwards.
            if (color_counter == 0)
                white_grey_listener()

            val inflater = this
                .getSystemService(LAYOUT_INFLATER_SERVICE) as
                    LayoutInflater


            layout = inflater.inflate(R.layout.skins_menu, null)

            layout.animation =
                AnimationUtils.loadAnimation(this, R.anim.popupanim)


            // The layout is kept in the shared popUpWindow property, which ok_click_listener
            // dismisses.
            popUpWindow = PopupWindow(
                layout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            popUpWindow.showAtLocation(layout, Gravity.CENTER, 0, 0)



            layout.findViewById<Button>(R.id.ok).setOnClickListener {
                ok_click_listener()

            }

            // Each swatch applies its theme at once while the menu stays open: yellow gives index
            // 1, blue 2, purple 3, grey 4, red 5 and white 0. The last one tapped is the one
            // saved.
            layout.findViewById<ImageButton>(R.id.yellow).setOnClickListener {
                bright_yellow_green_click_listener()

            }

            layout.findViewById<ImageButton>(R.id.blue).setOnClickListener {
                bright_blue_click_listener()

            }


            layout.findViewById<ImageButton>(R.id.purple).setOnClickListener {

                bright_pink_purple_click_listener()

            }

            layout.findViewById<ImageButton>(R.id.grey).setOnClickListener {
                bright_brown_orange_click_listener()
            }


            layout.findViewById<ImageButton>(R.id.red).setOnClickListener {
                black_sea_blue_click_listener()

            }

            layout.findViewById<ImageButton>(R.id.white).setOnClickListener {

                white_click_listener()
            }

        }



    }

    // Reached only from the game-over pop-up. It resets mistakes to 0, closes that pop-up and
    // opens a difficulty picker at the bottom of the screen, tinting its shapes and texts by theme
    // index.
    private fun new_game_click_listener() {
        if (sound) ic_play.start()
        mistakes_counter = 0
        mistakes.text = "Mistakes: 0/3"
        // mistakes_popUpWindow must already be assigned, which holds when this runs from the
        // game-over pop-up's button.
        mistakes_popUpWindow.dismiss()
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A local layout, so the layout property still points at the game-over view.
        val layout: View = inflater.inflate(R.layout.new_game_popup, null)
        popUpWindow = PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        popUpWindow.animationStyle = R.anim.new_game_popup
        popUpWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0)

        val fast_text = layout.findViewById<TextView>(R.id.fast_text)
        val easy_text = layout.findViewById<TextView>(R.id.easy_text)
        val medium_text = layout.findViewById<TextView>(R.id.medium_text)
        val hard_text = layout.findViewById<TextView>(R.id.hard_text)
        val expert_text = layout.findViewById<TextView>(R.id.expert_text)
        val fast_shape = layout.findViewById<fast>(R.id.Fast)
        val easy_shape = layout.findViewById<easy>(R.id.Easy)
        val medium_shape = layout.findViewById<medium>(R.id.Medium)
        val hard_shape = layout.findViewById<hard>(R.id.Hard)
        val expert_shape = layout.findViewById<expert>(R.id.Expert)
        if (color_counter == 0) {
            fast_shape.paint.color = resources.getColor(R.color.theme1_base_blue)
            easy_shape.paint.color = resources.getColor(R.color.theme1_base_blue)
            medium_shape.paint.color = resources.getColor(R.color.theme1_base_blue)
            hard_shape.paint.color = resources.getColor(R.color.theme1_base_blue)
            expert_shape.paint.color = resources.getColor(R.color.theme1_base_blue)
            fast_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
            easy_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
            medium_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
            hard_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
            expert_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
        } else if (color_counter == 1) {
            fast_shape.paint.color = resources.getColor(R.color.theme_yellow_green)
            easy_shape.paint.color = resources.getColor(R.color.theme_yellow_green)
            medium_shape.paint.color = resources.getColor(R.color.theme_yellow_green)
            hard_shape.paint.color = resources.getColor(R.color.theme_yellow_green)
            expert_shape.paint.color = resources.getColor(R.color.theme_yellow_green)
            fast_text.setTextColor(resources.getColor(R.color.theme_yellow_green))
            easy_text.setTextColor(resources.getColor(R.color.theme_yellow_green))
            medium_text.setTextColor(resources.getColor(R.color.theme_yellow_green))
            hard_text.setTextColor(resources.getColor(R.color.theme_yellow_green))
            expert_text.setTextColor(resources.getColor(R.color.theme_yellow_green))
        } else if (color_counter == 2) {
            fast_shape.paint.color = resources.getColor(R.color.theme_blue_base)
            easy_shape.paint.color = resources.getColor(R.color.theme_blue_base)
            medium_shape.paint.color = resources.getColor(R.color.theme_blue_base)
            hard_shape.paint.color = resources.getColor(R.color.theme_blue_base)
            expert_shape.paint.color = resources.getColor(R.color.theme_blue_base)
            fast_text.setTextColor(resources.getColor(R.color.theme_blue_base))
            easy_text.setTextColor(resources.getColor(R.color.theme_blue_base))
            medium_text.setTextColor(resources.getColor(R.color.theme_blue_base))
            hard_text.setTextColor(resources.getColor(R.color.theme_blue_base))
            expert_text.setTextColor(resources.getColor(R.color.theme_blue_base))
        } else if (color_counter == 3) {
            fast_shape.paint.color = resources.getColor(R.color.theme_purple_purple)
            easy_shape.paint.color = resources.getColor(R.color.theme_purple_purple)
            medium_shape.paint.color = resources.getColor(R.color.theme_purple_purple)
            hard_shape.paint.color = resources.getColor(R.color.theme_purple_purple)
            expert_shape.paint.color = resources.getColor(R.color.theme_purple_purple)
            fast_text.setTextColor(resources.getColor(R.color.theme_purple_purple))
            easy_text.setTextColor(resources.getColor(R.color.theme_purple_purple))
            medium_text.setTextColor(resources.getColor(R.color.theme_purple_purple))
            hard_text.setTextColor(resources.getColor(R.color.theme_purple_purple))
            expert_text.setTextColor(resources.getColor(R.color.theme_purple_purple))
        } else if (color_counter == 5) {
            fast_shape.paint.color = resources.getColor(R.color.theme_red_base)
            easy_shape.paint.color = resources.getColor(R.color.theme_red_base)
            medium_shape.paint.color = resources.getColor(R.color.theme_red_base)
            hard_shape.paint.color = resources.getColor(R.color.theme_red_base)
            expert_shape.paint.color = resources.getColor(R.color.theme_red_base)
            fast_text.setTextColor(resources.getColor(R.color.theme_red_base))
            easy_text.setTextColor(resources.getColor(R.color.theme_red_base))
            medium_text.setTextColor(resources.getColor(R.color.theme_red_base))
            hard_text.setTextColor(resources.getColor(R.color.theme_red_base))
            expert_text.setTextColor(resources.getColor(R.color.theme_red_base))
        } else if (color_counter == 4) {
            fast_shape.paint.color = resources.getColor(R.color.theme2_base_red)
            easy_shape.paint.color = resources.getColor(R.color.theme2_base_red)
            medium_shape.paint.color = resources.getColor(R.color.theme2_base_red)
            hard_shape.paint.color = resources.getColor(R.color.theme2_base_red)
            expert_shape.paint.color = resources.getColor(R.color.theme2_base_red)
            fast_text.setTextColor(resources.getColor(R.color.theme2_base_red))
            easy_text.setTextColor(resources.getColor(R.color.theme2_base_red))
            medium_text.setTextColor(resources.getColor(R.color.theme2_base_red))
            hard_text.setTextColor(resources.getColor(R.color.theme2_base_red))
            expert_text.setTextColor(resources.getColor(R.color.theme2_base_red))
        }
        // Each difficulty text starts a new game with its own numbers_to_delete value; see the
        // methods it calls.
        layout.findViewById<TextView>(R.id.fast_text).setOnClickListener(View.OnClickListener { view -> fast_game() })
        layout.findViewById<TextView>(R.id.easy_text).setOnClickListener(View.OnClickListener { view -> easy_game() })
        layout.findViewById<TextView>(R.id.medium_text).setOnClickListener(View.OnClickListener { view -> medium_game() })
        layout.findViewById<TextView>(R.id.hard_text).setOnClickListener(View.OnClickListener { view -> hard_game() })
        layout.findViewById<TextView>(R.id.expert_text).setOnClickListener(View.OnClickListener { view -> expert_game() })
    }

    // Closes the theme menu. It resets skins_counter so the menu can open again, resumes a paused
    // clock and, in the white theme, reapplies white over the grey shown while the menu was open.
    private fun ok_click_listener() {
        if (sound) ic_play.start()
        skins_counter = 0
        if (timer_counter == 1) p_timer()
        if (color_counter == 0) white_click_listener()
        popUpWindow.dismiss()
    }

    // Passes the elapsed time, difficulty code and sound setting to the winning page. finish()
    // removes this game, so leaving the winning page does not return to the solved board.
    private fun open_winning_activity() {
        val play_winning = Intent(this@PlaySudokuActivity,
                winning_page::class.java)
        play_winning.putExtra("millis", millis)
        play_winning.putExtra("numbers_to_delete", numbers_to_delete)
        play_winning.putExtra("sound", sound)
        startActivity(play_winning)
        finish()
    }

    // Toggles the clock. When running, it removes the pending tick, marks the clock paused and
    // pauses the board. When paused, it rebases starttime on the last millis, posts a tick at once
    // and unpauses the board. In the white theme, pausing greys the screen and resuming restores
    // white.
    private fun p_timer() {
        if (sound) ic_play.start()
        if (timer_counter == 0)
            timerHandler.removeCallbacks(timerRunnable)
        else if (timer_counter == 1) {
            starttime = System.currentTimeMillis() - millis
            timerHandler.postDelayed(timerRunnable, 0)
        }
        // This second check must follow the handler step above, which relied on the old
        // timer_counter. Flipping the counter first would make both blocks act on opposite states.
        if (timer_counter == 0) {
            if (color_counter == 0) white_grey_listener()
            timer_counter = 1
            findViewById<SudokuBoardView>(R.id.sudokuBoardView).setPause(true)
        } else if (timer_counter == 1) {
            if (color_counter == 0) white_click_listener()
            timer_counter = 0
            findViewById<SudokuBoardView>(R.id.sudokuBoardView).setPause(false)
        }
        // The board is redrawn so its paused or running look shows at once.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).redraw()
    }

    // Resume-only counterpart of p_timer. It does nothing while the clock runs, so touch handlers
    // can call it on every touch without pausing a running clock.
    private fun play_timer() {
        if (timer_counter == 1) {
            if (sound) ic_play.start()
            starttime = System.currentTimeMillis() - millis
            timerHandler.postDelayed(timerRunnable, 0)
            if (color_counter == 0) white_click_listener()
            timer_counter = 0
            findViewById<SudokuBoardView>(R.id.sudokuBoardView).setPause(false)
            findViewById<SudokuBoardView>(R.id.sudokuBoardView).redraw()
        }
    }

    private fun setUpRecyclerView() {
    }

    // A null LiveData value does nothing. The cellsLiveData observer, onStart and every theme
    // method call this, so any of those calls on a board with all 81 cells solved runs the win
    // path below.
    private fun updateCells(cells: List<Cell>?): Unit? = cells?.let {
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateCells(it, this@PlaySudokuActivity)
        // count the cells that hold their solution value; all 81 means the board is solved
        var solved_count = 0
        for (cell in it) {
            if (cell.value == cell.val_solve) solved_count++
        }
        // A win bumps the stored win count, saves the settings of this game and ends in the
        // closing animation, which opens the winning page.
        if (solved_count == 81) {
            if (sound) anim_play.start()
            val preferences = getSharedPreferences("prefs", MODE_PRIVATE)
            // The win count defaults to 0, so the first win stores 1. Theme, time, difficulty,
            // sound and irregular flag are saved in the same edit.
            var wins = preferences.getInt("number_of_wins", 0)
            wins++
            val edit = preferences.edit()
            edit.putInt("number_of_wins", wins)
            edit.putInt("color_counter", color_counter)
            edit.putLong("millis", millis)
            edit.putInt("numbers_to_delete", numbers_to_delete)
            edit.putBoolean("sound", sound)
            edit.putBoolean("bIrregular", bIrregular)
            edit.apply()
            doAnimation(it)
        }
    }

    // Passes the selected row and column to the board view; a null selection is ignored.
    private fun updateSelectedCellUI(cell: Pair<Int, Int>?): Unit? = cell?.let {
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateSelectedCellUI(it.first, it.second)
    }

    private fun updateHighlightedKeys(set: Set<Int>?): Unit? = set?.let {
        for (i in numberButtons.indices) {
            if (it.contains(i + 1)) ContextCompat.getColor(this, R.color.colorPrimary)
        }
    }

    private fun updateNoteTakingUI(isNoteTaking: Boolean?): Unit? = isNoteTaking?.let {
    }

    // Index 0, the white theme. It also undoes white_grey_listener, which is why p_timer,
    // play_timer and ok_click_listener call it when resuming with color_counter 0.
    @SuppressLint("SetTextI18n")
    private fun white_click_listener()
    {
        color_counter = 0
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.theme1_base_blue_light))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.theme1_base_blue_light)
        }
        // The status bar takes theme1_base_blue_light, while the navigation bar goes white to
        // match the background.
        window.navigationBarColor = resources.getColor(R.color.white)
        val sharedPrefs = getSharedPreferences("prefs", MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        editor.putInt("color_counter", color_counter)
        editor.apply()
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).color_counter = 0
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellTextPaint.color = resources.getColor(R.color.theme1_base_blue_light)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color = resources.getColor(R.color.white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thickLinePaint.color =resources.getColor(R.color.theme1_base_blue1)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thinLinePaint.color =resources.getColor(R.color.theme1_base_blue_light)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellCirclePaint.color =resources.getColor(R.color.theme1_similar_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).textPaint.color = resources.getColor(R.color.theme1_text)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).noteTextPaint.color = resources.getColor(R.color.theme1_text)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).selectedCellPaint.color =  resources.getColor(R.color.theme1_selected_cell1)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).conflictingCellPaint.color = resources.getColor(R.color.theme1_block)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).similarCellPaint.color= resources.getColor(R.color.white_similar_cell3)
        // Called after all board paints are set, so the redraw uses them. Like every theme method,
        // this also runs the solved-board check.
        updateCells(viewModel.sudokuGame.board.cells)
        rootLayout.setBackgroundColor(resources.getColor(R.color.white))
        mistakes.setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.white))
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.white)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<pause>(R.id.pause_timer).invalidate()
        findViewById<Button>(R.id.oneButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.twoButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.threeButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.fourButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.fiveButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.sixButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.sevenButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.eightButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.nineButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<notes>(R.id.Notes).paint.color =  resources.getColor(R.color.theme1_base_blue_symbols)
        findViewById<erase>(R.id.Erase).paint.color = resources.getColor(R.color.theme1_base_blue_symbols)
        findViewById<TextView>(R.id.undo_text).setTextColor(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<TextView>(R.id.redo_text).setTextColor(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<TextView>(R.id.notes_text).setTextColor(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<TextView>(R.id.erase_text).setTextColor(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<TextView>(R.id.hint_text).setTextColor(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<ImageButton>(R.id.Undo).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.Redo).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.Hint).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.Paint_specific).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.settingsButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.Redo).setColorFilter(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<ImageButton>(R.id.Undo).setColorFilter(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<ImageButton>(R.id.Hint).setColorFilter(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<ImageButton>(R.id.Paint_specific).setColorFilter(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<ImageButton>(R.id.settingsButton).setColorFilter(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<back>(R.id.Back).paint.color = resources.getColor(R.color.theme1_base_blue_symbols)
        // Outside notes mode, completed digits stay disabled and blank, and the rest are enabled
        // and labelled in theme1_base_blue1. In notes mode only the colour changes.
        if(notes_counter ==0)
        {
            if(h_num && h_one) {findViewById<Button>(R.id.oneButton).isEnabled = false; findViewById<Button>(R.id.oneButton).setText("")}
            else { findViewById<Button>(R.id.oneButton).isEnabled = true; findViewById<Button>(R.id.oneButton).setText("1"); findViewById<Button>(R.id.oneButton).setTextColor(
                    resources.getColor(R.color.theme1_base_blue1))}
            if(h_num && h_two) {findViewById<Button>(R.id.twoButton).isEnabled = false; findViewById<Button>(R.id.twoButton).setText("")}
            else { findViewById<Button>(R.id.twoButton).isEnabled = true; findViewById<Button>(R.id.twoButton).setText("2"); findViewById<Button>(R.id.twoButton).setTextColor(
                    resources.getColor(R.color.theme1_base_blue1))}
            if(h_num && h_three) {findViewById<Button>(R.id.threeButton).isEnabled = false; findViewById<Button>(R.id.threeButton).setText("")}
            else { findViewById<Button>(R.id.threeButton).isEnabled = true; findViewById<Button>(R.id.threeButton).setText("3"); findViewById<Button>(R.id.threeButton).setTextColor(
                    resources.getColor(R.color.theme1_base_blue1))}
            if(h_num && h_four) {findViewById<Button>(R.id.fourButton).isEnabled = false; findViewById<Button>(R.id.fourButton).setText("")}
            else { findViewById<Button>(R.id.fourButton).isEnabled = true; findViewById<Button>(R.id.fourButton).setText("4"); findViewById<Button>(R.id.fourButton).setTextColor(
                    resources.getColor(R.color.theme1_base_blue1))}
            if(h_num && h_five) {findViewById<Button>(R.id.fiveButton).isEnabled = false; findViewById<Button>(R.id.fiveButton).setText("")}
            else { findViewById<Button>(R.id.fiveButton).isEnabled = true; findViewById<Button>(R.id.fiveButton).setText("5"); findViewById<Button>(R.id.fiveButton)
                .setTextColor(resources.getColor(R.color.theme1_base_blue1))}
            if(h_num && h_six) {findViewById<Button>(R.id.sixButton).isEnabled = false; findViewById<Button>(R.id.sixButton).setText("")}
            else { findViewById<Button>(R.id.sixButton).isEnabled = true; findViewById<Button>(R.id.sixButton).setText("6"); findViewById<Button>(R.id.sixButton).setTextColor(
                    resources.getColor(R.color.theme1_base_blue1))}
            if(h_num && h_seven) {findViewById<Button>(R.id.sevenButton).isEnabled = false; findViewById<Button>(R.id.sevenButton).setText("")}
            else { findViewById<Button>(R.id.sevenButton).isEnabled = true; findViewById<Button>(R.id.sevenButton).setText("7"); findViewById<Button>(R.id.sevenButton)
                .setTextColor(resources.getColor(R.color.theme1_base_blue1))}
            if(h_num && h_eight) {findViewById<Button>(R.id.eightButton).isEnabled = false; findViewById<Button>(R.id.eightButton).setText("")}
            else { findViewById<Button>(R.id.eightButton).isEnabled = true; findViewById<Button>(R.id.eightButton).setText("8"); findViewById<Button>(R.id.eightButton)
                .setTextColor(resources.getColor(R.color.theme1_base_blue1))}
            if(h_num && h_nine) {findViewById<Button>(R.id.nineButton).isEnabled = false; findViewById<Button>(R.id.nineButton).setText("")}
            else { findViewById<Button>(R.id.nineButton).isEnabled = true; findViewById<Button>(R.id.nineButton).setText("9"); findViewById<Button>(R.id.nineButton)
                .setTextColor(resources.getColor(R.color.theme1_base_blue1))}
        }
        else
        {
            findViewById<Button>(R.id.oneButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
            findViewById<Button>(R.id.twoButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
            findViewById<Button>(R.id.threeButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
            findViewById<Button>(R.id.fourButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
            findViewById<Button>(R.id.fiveButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
            findViewById<Button>(R.id.sixButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
            findViewById<Button>(R.id.sevenButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
            findViewById<Button>(R.id.eightButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
            findViewById<Button>(R.id.nineButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
        }

        findViewById<erase>(R.id.Erase).invalidate()
        findViewById<notes>(R.id.Notes).invalidate()
        findViewById<back>(R.id.Back).invalidate()
    }
    // Greys the background and controls of the white theme while the clock is paused or a pop-up
    // is open. It leaves color_counter, the preferences, the digit text and the board's paints
    // other than its border untouched, so white_click_listener can restore the normal look.
    @SuppressLint("SetTextI18n")
    private fun white_grey_listener()
    {
        rootLayout.setBackgroundColor(resources.getColor(R.color.grey_background))
        window.navigationBarColor = resources.getColor(R.color.grey_background)
        mistakes.setTextColor(resources.getColor(R.color.grey_background))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.grey_background))
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color = resources.getColor(R.color.grey_background)
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.grey_background)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<pause>(R.id.pause_timer).invalidate()
        findViewById<Button>(R.id.oneButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<Button>(R.id.twoButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<Button>(R.id.threeButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<Button>(R.id.fourButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<Button>(R.id.fiveButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<Button>(R.id.sixButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<Button>(R.id.sevenButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<Button>(R.id.eightButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<Button>(R.id.nineButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<notes>(R.id.Notes).paint.color =  resources.getColor(R.color.theme1_base_blue_light)
        findViewById<erase>(R.id.Erase).paint.color = resources.getColor(R.color.theme1_base_blue_light)
        findViewById<ImageButton>(R.id.Hint).setColorFilter(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<ImageButton>(R.id.Redo).setColorFilter(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<ImageButton>(R.id.Undo).setColorFilter(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<ImageButton>(R.id.Paint_specific).setColorFilter(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<ImageButton>(R.id.settingsButton).setColorFilter(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<ImageButton>(R.id.Hint).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.Undo).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.Redo).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.Paint_specific).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.settingsButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<TextView>(R.id.undo_text).setTextColor(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<TextView>(R.id.redo_text).setTextColor(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<TextView>(R.id.notes_text).setTextColor(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<TextView>(R.id.erase_text).setTextColor(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<TextView>(R.id.hint_text).setTextColor(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<back>(R.id.Back).paint.color = resources.getColor(R.color.theme1_base_blue_light)
        findViewById<notes>(R.id.Notes).invalidate()
        findViewById<erase>(R.id.Erase).invalidate()
        findViewById<back>(R.id.Back).invalidate()
      }
    // Leaves for New_Game without finishing this activity. It pauses a running clock unless the
    // theme menu is open, decides from the board whether the game is solved, and saves the
    // irregular and toughest flags and the elapsed time before starting the next screen.
    fun back()
    {
        if(sound) ic_play.start()
        // The clock is not paused while the theme menu is open, since opening that menu already
        // paused it.
        if(timer_counter ==0 && skins_counter == 0) p_timer()
        val intent = Intent(this, New_Game::class.java)
        var counter =0
        // A single mismatching cell sets the flag false, and it is set true only when all 81 cells
        // match. With 80 solved cells it ends false.
        for (cell in viewModel.sudokuGame.board.cells) {

            if (cell.value == cell.val_solve) counter++
            else {
                new_game_boolean = false
            }
        }
        // every one of the 81 cells holds its solved value
        if (counter == 81) {
            new_game_boolean = true
        }
        val sharedPrefs = getSharedPreferences("prefs", MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        editor.putBoolean("bIrregular", bIrregular)
        editor.putBoolean("isToughest", isToughest)
        editor.putLong("millis", millis)
        editor.apply()
        // New_Game receives the solved flag, the elapsed millis and the mistake count as extras.
        intent.putExtra("new_game_boolean",new_game_boolean)
        intent.putExtra("millis",millis)
        intent.putExtra("mistakes",mistakes_counter)
        startActivity(intent)
    }

    // Switches the given view to a software layer; onCreate applies it to the board view.
    fun disableHardwareRendering(v: View) {
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }





    // Starts a fresh PlaySudokuActivity with 40 numbers removed, labelled EASY. The new instance's
    // new_game_boolean is true, so its onStart keeps its generated board instead of restoring the
    // saved one. This instance is not finished.
    fun easy_game() {

        if (sound)
            ic_play.start()

        findViewById<back>(R.id.Back).isEnabled = true

        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        intent.putExtra("new_game_boolean", true)

        // The new instance's onStart takes start_time as its starttime, replacing the value
        // derived from saved millis.
        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 40)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        // popUpWindow holds the new-game picker, since new_game_click_listener assigned it last.
        popUpWindow.dismiss()
    }

    // Same steps as easy_game, with 45 numbers removed, which onCreate labels MEDIUM.
    fun medium_game() {
        if (sound)
            ic_play.start()

        findViewById<back>(R.id.Back).isEnabled = true


        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        intent.putExtra("new_game_boolean", true)

        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 45)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        popUpWindow.dismiss()
    }

    // Same steps as easy_game, with 50 numbers removed, which onCreate labels HARD.
    fun hard_game() {
        if (sound)
            ic_play.start()

        findViewById<back>(R.id.Back).isEnabled = true

        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        intent.putExtra("new_game_boolean", true)

        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 50)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)

        popUpWindow.dismiss()
    }

    // Same steps as easy_game, with 55 numbers removed, which onCreate labels EXPERT.
    fun expert_game() {
        if (sound)
            ic_play.start()

        findViewById<back>(R.id.Back).isEnabled = true

        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        intent.putExtra("new_game_boolean", true)

        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 55)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        popUpWindow.dismiss()
    }


    // Same steps as easy_game, with 35 numbers removed, which onCreate labels FAST.
    fun fast_game() {
        if (sound)
            ic_play.start()

        findViewById<back>(R.id.Back).isEnabled = true

        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        intent.putExtra("new_game_boolean", true)

        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 35)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        popUpWindow.dismiss()
    }



    // Returns the same runnable that the clock posts on timerHandler.
    fun getTimerRunnable(): Runnable? {
        return timerRunnable
    }



    // Runs when a screen started for result returns. settings_page paused the clock, so a paused
    // clock is resumed here unless the theme menu is open. The settings values are applied only
    // for request code 1 with RESULT_OK, but set_settings runs in every case.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(timer_counter == 1 && skins_counter == 0) {
            p_timer()
        }

        // Result of the settings screen
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK, the data intent must be present, since data!! throws
                // NullPointerException otherwise. Each missing extra falls back to true.
                sound = data!!.getBooleanExtra("sound", true)
                mist = data!!.getBooleanExtra("mistakes", true)
                b_timer = data!!.getBooleanExtra("timer", true)
                h_num = data!!.getBooleanExtra("h_num", true)
                ar_notes = data!!.getBooleanExtra("ar_notes", true)
                // The area and same-cell highlight options go straight to the board view.
                findViewById<SudokuBoardView>(R.id.sudokuBoardView).h_area = data!!.getBooleanExtra("h_area", true)
                findViewById<SudokuBoardView>(R.id.sudokuBoardView).h_scell = data!!.getBooleanExtra("h_scell", true)

                set_settings_boolean = data!!.getBooleanExtra("set_settings_boolean", false)

            }
        }

        // Reapplies the settings values, whether or not they changed above.
        set_settings()


    }


    // Board touch callback. The sound uses a safe call because select_play is nullable, and the
    // selection itself is handled by the game.
    override fun onCellTouched(row: Int, col: Int) {

        if(sound)
        {
            select_play?.start()
        }


        viewModel.sudokuGame.updateSelectedCell(this, row, col)
    }

    // Builds the screen in a fixed order. It reads the game flags and difficulty, sets the level
    // label and its colour, starts the sounds and the clock, creates the view model and observes
    // its LiveData, and wires every control. viewModel must be assigned here, because onStart,
    // which runs next, applies the theme and reads the board cells.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        setContentView(R.layout.activity_play_sudoku)
        // The board view is drawn with a software layer.
        disableHardwareRendering(findViewById<View>(R.id.sudokuBoardView) as SudokuBoardView)

        val extras = intent.extras
        // The starting intent must carry extras, since extras!! throws NullPointerException
        // otherwise; onStart relies on the same.
        new_game_boolean = extras!!.getBoolean("new_game_boolean",false)

        val sharedPreferences = getSharedPreferences("prefs", AppCompatActivity.MODE_PRIVATE)
        bIrregular = sharedPreferences.getBoolean("bIrregular", bIrregular)
        bCompete = sharedPreferences.getBoolean("bCompete", bCompete)
        isToughest = sharedPreferences.getBoolean("isToughest", isToughest)
        b_show_ad = sharedPreferences.getBoolean("b_show_ad", b_show_ad)
        is_level = sharedPreferences.getBoolean("islevel",is_level)
        level_number = sharedPreferences.getInt("currently_playing_level", level_number)
        current_level = sharedPreferences.getInt("current_level", current_level)
        bIrregular = sharedPreferences.getBoolean("bIrregular", bIrregular)
        is_daily_challenge = sharedPreferences.getBoolean("is_daily_challenge", is_daily_challenge)
        // Intent extra first, then the saved value, then the default 40. Coming back without the
        // extra after a saved 50 gives 50, labelled HARD.
        numbers_to_delete = extras.getInt("numbers_to_delete", sharedPreferences.getInt("numbers_to_delete", numbers_to_delete))

        // Codes without a case here leave the layout's own level text.
        when (numbers_to_delete) {
            55 -> {
                findViewById<TextView>(R.id.level).text = "EXPERT"
            }
            50 -> {
                findViewById<TextView>(R.id.level).text = "HARD"
            }
            45 -> {
                findViewById<TextView>(R.id.level).text = "MEDIUM"
            }
            40 -> {
                findViewById<TextView>(R.id.level).text = "EASY"
            }
            35 -> {
                findViewById<TextView>(R.id.level).text = "FAST"
            }
            25 -> {
                findViewById<TextView>(R.id.level).text = "BREEZY"
            }
        }

        // The pause control is disabled here. Its touches still reach onPauseTouched through the
        // listener registered below.
        findViewById<pause>(R.id.pause_timer).setEnabled(false)

        // The toughest label replaces any difficulty label set above.
        if(isToughest) findViewById<TextView>(R.id.level).text = "TOUGHEST SUDOKU"

        color_counter = sharedPreferences.getInt("color_counter", color_counter)

        // onStart applies the saved theme next, and every theme method sets the level text colour
        // itself. The colours set here therefore last only for indices 6, 7 and 8, which no theme
        // method handles.
        when (color_counter){
            0 -> {
                findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.dark_blue))
            }
            1 ->{
                findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.dark_yellow))

            }
            2 -> {
                findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.dark_blue))
            }
            4 -> {
                findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.white))
            }
            3 , 8-> {
                findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.dark_purple))
            }
            6 -> {
                findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.dark_moon))
            }
            7 -> {
                findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.dark_light_blue))
            }
            5 -> {
                findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.dark_red))
            }
        }


        // Elapsed time handed over by the caller, 0 when absent; starttime is set back by that
        // much so the clock continues from it.
        millis = extras.getLong("millis",0)

        // Resume the timer from the elapsed time passed in by the caller
        starttime = System.currentTimeMillis() - millis

        // Assigned before any theme method can run, since each one paints this layout.
        rootLayout = findViewById<View>(R.id.activity_main) as ConstraintLayout

        // num_play and data_input_play are created from the same sound resource.
        ic_play = MediaPlayer.create(this, R.raw.plop_deep_on_fill)
        num_play = MediaPlayer.create(this, R.raw.concrete_knock)
        er_play = MediaPlayer.create(this, R.raw.broom_cut)
        h_play = MediaPlayer.create(this, R.raw.harp)
        select_play = MediaPlayer.create(this, R.raw.foot_cut)
        anim_play = MediaPlayer.create(this, R.raw.harp_long)
        data_input_play = MediaPlayer.create(this, R.raw.concrete_knock)
        mistakes = findViewById<View>(R.id.mistakes) as TextView
        // The progress bar is only ever shown here, and only for a competitive game.
        progressBar = findViewById<ProgressBar>(R.id.progress_bar).apply { if (bCompete) visibility = View.VISIBLE }

        // Starts the clock's tick chain with no delay.
        timerHandler.postDelayed(timerRunnable, 0)

        one_display = findViewById<View>(R.id.oneButton) as Button
        two_display = findViewById<View>(R.id.twoButton) as Button
        three_display = findViewById<View>(R.id.threeButton) as Button
        four_display = findViewById<View>(R.id.fourButton) as Button
        five_display = findViewById<View>(R.id.fiveButton) as Button
        six_display = findViewById<View>(R.id.sixButton) as Button
        seven_display = findViewById<View>(R.id.sevenButton) as Button
        eight_display = findViewById<View>(R.id.eightButton) as Button
        nine_display = findViewById<View>(R.id.nineButton) as Button

        // While paused, a click on the board resumes the clock; otherwise the board reports cell
        // touches to onCellTouched.
        if(timer_counter == 1) findViewById<View>(R.id.sudokuBoardView).setOnClickListener { play_timer() }
        else findViewById<SudokuBoardView>(R.id.sudokuBoardView).registerListener(this)

        findViewById<SudokuBoardView>(R.id.sudokuBoardView).setBIrregular(bIrregular)

        // The view model survives configuration changes, so its game is reused rather than rebuilt
        // when the activity is recreated.
        viewModel = ViewModelProviders.of(this).get(PlaySudokuViewModel::class.java)

        viewModel.sudokuGame.bIrregular = bIrregular
        viewModel.sudokuGame.isToughest = isToughest

        viewModel.sudokuGame.init_again(this)

        // For an irregular board, the view receives the game's block set only after init_again has
        // run.
        if(bIrregular) findViewById<SudokuBoardView>(R.id.sudokuBoardView).setBlockSet(viewModel.sudokuGame.irregularsudokugenerate.blockset)


        // These observers follow the activity's lifecycle: they deliver only while it is started
        // and are removed when it is destroyed.
        viewModel.sudokuGame.selectedCellLiveData.observe(this, Observer { updateSelectedCellUI(it) })
        viewModel.sudokuGame.cellsLiveData.observe(this) { updateCells(it) }
        viewModel.sudokuGame.isTakingNotesLiveData.observe(this) { updateNoteTakingUI(it) }
        viewModel.sudokuGame.highlightedKeysLiveData.observe(this) { updateHighlightedKeys(it) }
        // Each mistake value posted to mistakesLiveData goes to bringAd, which opens the game-over
        // pop-up at exactly 3.
        mistakesLiveData.observe(this, Observer { bringAd(it) })

        // The order of this list fixes the index each button gets: 0 for one through 8 for nine.
        numberButtons = listOf<Button>(findViewById(R.id.oneButton), findViewById(R.id.twoButton), findViewById(R.id.threeButton), findViewById(R.id.fourButton), findViewById(R.id.fiveButton), findViewById(R.id.sixButton), findViewById(R.id.sevenButton), findViewById(R.id.eightButton), findViewById(R.id.nineButton))

        numberButtons.forEachIndexed { index: Int, button: Button ->
            button.setOnClickListener(NumberButtonClickListener(button, index,this))
        }

        findViewById<ImageButton>(R.id.Paint_specific).setOnClickListener {
            initiatePopupWindow()
        }

        findViewById<ImageButton>(R.id.settingsButton).setOnClickListener {
            settings_page()
        }

        // Icon and caption trigger the same game action, so each action is wired twice.
        findViewById<ImageButton>(R.id.Undo).setOnClickListener { viewModel.sudokuGame.undo(this) }
        findViewById<TextView>(R.id.undo_text).setOnClickListener { viewModel.sudokuGame.undo(this) }

        findViewById<ImageButton>(R.id.Redo).setOnClickListener { viewModel.sudokuGame.redo(this) }
        findViewById<TextView>(R.id.redo_text).setOnClickListener { viewModel.sudokuGame.redo(this) }

        findViewById<notes>(R.id.Notes).setOnClickListener { viewModel.sudokuGame.changeNoteTakingState(this)}
        findViewById<TextView>(R.id.notes_text).setOnClickListener { viewModel.sudokuGame.changeNoteTakingState(this)}

        findViewById<erase>(R.id.Erase).setOnClickListener { viewModel.sudokuGame.delete(this) }
        findViewById<TextView>(R.id.erase_text).setOnClickListener { viewModel.sudokuGame.delete(this) }

        // Tapping the timer text toggles the clock, the same as the pause control.
        findViewById<TextView>(R.id.timer).setOnClickListener {
            p_timer()
        }

        // The pause control reports touches to onPauseTouched.
        findViewById<pause>(R.id.pause_timer).registerListener(this)

        findViewById<ImageButton>(R.id.Hint).setOnClickListener { viewModel.sudokuGame.hints(this) }
        findViewById<TextView>(R.id.hint_text).setOnClickListener { viewModel.sudokuGame.hints(this) }

        findViewById<back>(R.id.Back).setOnClickListener { back() }

    }

    // Only the pending tick is removed, and timer_counter is left as it is, so onResume can tell a
    // clock that was running from one the user paused.
    public override fun onPause() {
        super.onPause()
        timerHandler.removeCallbacks(timerRunnable)
    }

    // Pause-control touches toggle the clock.
    override fun onPauseTouched(){
        p_timer()
    }

    // Only a clock that was running restarts. starttime is rebased on the last millis, so
    // background time is not counted: paused at millis 60000 and back five minutes later, the
    // clock shows "1M 0S".
    public override fun onResume() {
        super.onResume()
        if(timer_counter == 0) {
            starttime = System.currentTimeMillis() - millis
            timerHandler.postDelayed(timerRunnable, 0)
        }
    }

    // Restores the saved game. It reads the saved time, clock state, theme and flags, replays the
    // theme, rebuilds the board from its text record unless a new game was requested, rebases the
    // clock and shows the restored mistake count. It runs after onCreate, so viewModel and the
    // views already exist.
    override fun onStart() {
        super.onStart()

        //Load saved preferences
        val prefs: SharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)

        val saved_millis = prefs.getLong("millis", 0)
        val saved_timer_counter = prefs.getInt("timer_counter",0)
        val saved_color_counter = prefs.getInt("color_counter",color_counter)
        val saved_irregular = prefs.getBoolean("bIrregular",bIrregular)
        val saved_toughest = prefs.getBoolean("isToughest",isToughest)
        // The saved irregular flag is applied to the game and the board view.
        viewModel.sudokuGame.bIrregular = saved_irregular
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).bIrregular = saved_irregular

        // A saved index outside 0 to 5 runs no theme method and leaves the layout's colours.
        if(saved_color_counter == 1)
            bright_yellow_green_click_listener()
        else if(saved_color_counter == 2)
            bright_blue_click_listener()
        else if(saved_color_counter == 3)
            bright_pink_purple_click_listener()
        else if(saved_color_counter == 4)
            bright_brown_orange_click_listener()
        else if(saved_color_counter == 5)
            black_sea_blue_click_listener()
        else if(saved_color_counter == 0)
            white_click_listener()
        if(!saved_toughest) {

            val cells_string = prefs.getString("Cells", "")
            // An empty record, or a new game from the intent, keeps the board generated in
            // onCreate.
            if (cells_string != "" && !new_game_boolean) {
                getBoardCellsfromString(cells_string)
                updateCells(viewModel.sudokuGame.board.cells)
                // Mistakes are restored only together with a saved regular board, so a new game
                // keeps its count at 0.
                mistakes_counter = prefs.getInt("mistakes", mistakes_counter)
                // The saved block selection is set on the block set before it is cleared and
                // regenerated, which rebuilds the irregular blocks the saved board was played on.
                if (saved_irregular) {
                    val block_select = prefs.getInt("block_select", 0)
                    viewModel.sudokuGame.irregularsudokugenerate.blockset.block_select =
                        block_select
                    viewModel.sudokuGame.irregularsudokugenerate.blockset.bBlock_select = true
                    viewModel.sudokuGame.irregularsudokugenerate.blockset.blocks.clear()
                    viewModel.sudokuGame.irregularsudokugenerate.blockset.generateBlockSet()
                }
            }
        }
        else{
            // Toughest games keep their own record and restore neither mistakes nor blocks.
            val cells_string = prefs.getString("Toughest_Cells", "")
            if(cells_string!="" && !new_game_boolean) {
                getBoardCellsfromString(cells_string)
                updateCells(viewModel.sudokuGame.board.cells)
            }
        }

        // The clock is first rebased on the saved millis, then a start_time extra, when present,
        // replaces it. Without that extra, the saved elapsed time carries on.
        starttime = System.currentTimeMillis() - saved_millis

        starttime = intent.extras!!.getLong("start_time", starttime)

        // Ticks are posted only if the clock was running when the activity last stopped.
        if(saved_timer_counter == 0)
            timerHandler.postDelayed(timerRunnable, 0)


        b_show_ad = prefs.getBoolean("b_show_ad",b_show_ad)
        // The label always shows the count here, even if the settings hide mistakes; set_settings
        // blanks it later when mist is off.
        mistakes.setText("Mistakes: $mistakes_counter/3")
    }
    // Saves the state that onStart reads back: the last computed millis, clock state, theme,
    // flags, difficulty, mistakes and the board record. The block selection is saved only for
    // irregular boards.
    override fun onStop() {
        super.onStop()
        val prefs: SharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val edit = prefs.edit()
        edit.putLong("millis", millis)
        edit.putInt("timer_counter",timer_counter)
        edit.putInt("color_counter",color_counter)
        edit.putBoolean("isToughest",isToughest)
        edit.putBoolean("b_show_ad",b_show_ad)
        edit.putInt("numbers_to_delete",numbers_to_delete)
        edit.putBoolean("bIrregular",bIrregular)
        if(bIrregular)
            edit.putInt("block_select",viewModel.sudokuGame.irregularsudokugenerate.blockset.block_select)
        edit.putInt("mistakes",mistakes_counter)
        // The board is saved under "Toughest_Cells" or "Cells" depending on the game kind, so each
        // kind keeps its own saved board.
        if(isToughest)
            edit.putString("Toughest_Cells",boardCellstoString())
        else
            edit.putString("Cells",boardCellstoString())
        edit.apply()
    }

    // Receives only touches that no view consumed. Unless the game-over pop-up or the theme menu
    // is up, such a touch resumes a paused clock. Returning true consumes the event.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        if(!mistakes_popup_boolean && skins_counter == 0)
            play_timer()
        return true
    }

    // Pauses a running clock unless the theme menu is open, then opens the settings screen with
    // the elapsed time.
    fun settings_page() {
        if (sound)
            ic_play.start()

        if(timer_counter == 0 && skins_counter == 0)
            p_timer()

        val newIntent = Intent(this, SettingsAgain::class.java)
        newIntent.putExtra("millis",millis)
        // Request code 1 is the one onActivityResult checks before it reads the settings extras.
        startActivityForResult(newIntent,1)
    }

    // Applies the current settings to the screen. The board gets the mistakes flag, and the level
    // label is blanked or the clock ticks are posted. With h_num on, digits placed nine times get
    // their flags and, outside notes mode, their buttons disabled; with h_num off and notes off,
    // all nine buttons return. Finally the mistakes label is set.
    fun set_settings() {
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).setMist(mist)
        if (!b_timer)
            findViewById<TextView>(R.id.level).text = ""
        else if(skins_counter == 0)
            timerHandler.postDelayed(timerRunnable, 0)

        // Counts, for each digit, the cells holding it that are not marked incorrect. With nine
        // correct 5s, counter_5 is 9 and the five button is disabled.
        if (h_num) {
            val list = viewModel.sudokuGame.board.cells
            var counter_1 = 0
            var counter_2 = 0
            var counter_3 = 0
            var counter_4 = 0
            var counter_5 = 0
            var counter_6 = 0
            var counter_7 = 0
            var counter_8 = 0
            var counter_9 = 0
            if (list != null) {
                for (cell in list) {
                    if (cell.value == 1 && !cell.incorrect)
                        counter_1++
                    if (cell.value == 2 && !cell.incorrect)
                        counter_2++
                    if (cell.value == 3 && !cell.incorrect)
                        counter_3++
                    if (cell.value == 4 && !cell.incorrect)
                        counter_4++
                    if (cell.value == 5 && !cell.incorrect)
                        counter_5++
                    if (cell.value == 6 && !cell.incorrect)
                        counter_6++
                    if (cell.value == 7 && !cell.incorrect)
                        counter_7++
                    if (cell.value == 8 && !cell.incorrect)
                        counter_8++
                    if (cell.value == 9 && !cell.incorrect)
                        counter_9++
                }
            }

            // Outside notes mode, a complete digit gets its flag and a disabled, blank button at
            // once.
            if (notes_counter == 0) {
                if (counter_1 == 9) {
                    h_one = true
                    findViewById<Button>(R.id.oneButton).isEnabled = false
                    findViewById<Button>(R.id.oneButton).text = ""
                }
                if (counter_2 == 9) {
                    h_two = true
                    findViewById<Button>(R.id.twoButton).isEnabled = false
                    findViewById<Button>(R.id.twoButton).text = ""
                }
                if (counter_3 == 9) {
                    h_three = true
                    findViewById<Button>(R.id.threeButton).isEnabled = false
                    findViewById<Button>(R.id.threeButton).text = ""
                }
                if (counter_4 == 9) {
                    h_four = true
                    findViewById<Button>(R.id.fourButton).isEnabled = false
                    findViewById<Button>(R.id.fourButton).text = ""
                }
                if (counter_5 == 9) {
                    h_five = true
                    findViewById<Button>(R.id.fiveButton).isEnabled = false
                    findViewById<Button>(R.id.fiveButton).text = ""
                }
                if (counter_6 == 9) {
                    h_six = true
                    findViewById<Button>(R.id.sixButton).isEnabled = false
                    findViewById<Button>(R.id.sixButton).text = ""
                }
                if (counter_7 == 9) {
                    h_seven = true
                    findViewById<Button>(R.id.sevenButton).isEnabled = false
                    findViewById<Button>(R.id.sevenButton).text = ""
                }
                if (counter_8 == 9) {
                    findViewById<Button>(R.id.eightButton).isEnabled = false
                    h_eight = true
                    findViewById<Button>(R.id.eightButton).text = ""
                }
                if (counter_9 == 9) {
                    h_nine = true
                    findViewById<Button>(R.id.nineButton).isEnabled = false
                    findViewById<Button>(R.id.nineButton).text = ""
                }
            }
            else {
                // In notes mode only the flags are recorded; the buttons change the next time a
                // theme method runs outside notes mode.
                if (counter_1 == 9)
                    h_one = true
                if (counter_2 == 9)
                    h_two = true
                if (counter_3 == 9)
                    h_three = true
                if (counter_4 == 9)
                    h_four = true
                if (counter_5 == 9)
                    h_five = true
                if (counter_6 == 9)
                    h_six = true
                if (counter_7 == 9)
                    h_seven = true
                if (counter_8 == 9)
                    h_eight = true
                if (counter_9 == 9)
                    h_nine = true
            }
        }
        else if (notes_counter == 0) {
            // With h_num off, all nine buttons are enabled and relabelled. This runs only outside
            // notes mode, and the h flags themselves are left set.
            findViewById<Button>(R.id.oneButton).isEnabled = true
            findViewById<Button>(R.id.twoButton).isEnabled = true
            findViewById<Button>(R.id.threeButton).isEnabled = true
            findViewById<Button>(R.id.fourButton).isEnabled = true
            findViewById<Button>(R.id.fiveButton).isEnabled = true
            findViewById<Button>(R.id.sixButton).isEnabled = true
            findViewById<Button>(R.id.sevenButton).isEnabled = true
            findViewById<Button>(R.id.eightButton).isEnabled = true
            findViewById<Button>(R.id.nineButton).isEnabled = true
            findViewById<Button>(R.id.oneButton).text = "1"
            findViewById<Button>(R.id.twoButton).text = "2"
            findViewById<Button>(R.id.threeButton).text = "3"
            findViewById<Button>(R.id.fourButton).text = "4"
            findViewById<Button>(R.id.fiveButton).text = "5"
            findViewById<Button>(R.id.sixButton).text = "6"
            findViewById<Button>(R.id.sevenButton).text = "7"
            findViewById<Button>(R.id.eightButton).text = "8"
            findViewById<Button>(R.id.nineButton).text = "9"
            // White theme while the theme menu is closed: digits take theme1_selected_cell. If the
            // menu is open, the text colours are left as they are.
            if (color_counter == 0 && skins_counter == 0) {
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
            }
            else if(color_counter == 0 && skins_counter == 1) {
                // text colours are left unchanged for this combination
            }
            else if (color_counter == 1) {
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
            }
            else if (color_counter == 2) {
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
            }
            else if (color_counter == 3) {
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
            }
            else if(color_counter == 4) {
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.theme2_base_red))
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.theme2_base_red))
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.theme2_base_red))
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.theme2_base_red))
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.theme2_base_red))
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.theme2_base_red))
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.theme2_base_red))
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.theme2_base_red))
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.theme2_base_red))
            }
            else if(color_counter == 5) {
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.theme_red_white))
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.theme_red_white))
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.theme_red_white))
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.theme_red_white))
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.theme_red_white))
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.theme_red_white))
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.theme_red_white))
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.theme_red_white))
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.theme_red_white))
            }
        }
        // With mist off, the label is blanked; otherwise it shows the current count out of 3.
        mistakes.text = if (mist) {"Mistakes: " + mistakes_counter.toString() + "/3"} else ""
    }

}
