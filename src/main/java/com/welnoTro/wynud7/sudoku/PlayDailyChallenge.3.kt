package com.welnoTro.wynud7.sudoku

import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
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
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlayDailyChallengeViewModel

/**
 * Game screen for the daily challenge. It runs the elapsed-time clock, pauses and resumes the
 * board, opens the skins popup and applies the purple theme.
 */
class PlayDailyChallenge : AppCompatActivity(), SudokuBoardView.OnTouchListener {

    lateinit var viewModel: PlayDailyChallengeViewModel

    /**
     * 3 is the value purple_click_listener stores, so the screen starts on the purple theme. When
     * this is 0, the pause and resume paths call white_grey_listener or white_click_listener.
     */
    private var color_counter = 3       //variable declaration
    /**
     * 1 while the skins popup is open. It stops a second popup from being stacked on the first.
     */
    private var skins_counter = 0
    /**
     * 0 while the clock runs, 1 while it is paused.
     */
    private var timer_counter = 0
    /**
     * 0 means notes are off, which selects the notes_off icon and the per-digit enabling below.
     */
    private var notes_counter = 0
    private var starttime = System.currentTimeMillis()
    /**
     * Both clock reads happen at construction, so this starts near zero. The runnable declares its
     * own local millis and does not write this field.
     */
    private var millis: Long = System.currentTimeMillis() - starttime
    /**
     * Handler() binds to the looper of the constructing thread. Activities are built on the main
     * thread, so the runnable may touch views.
     */
    private var timerHandler: Handler = Handler()
    lateinit var layout: View
    lateinit var popUpWindow: PopupWindow
    lateinit var ic_play: MediaPlayer
    private var sound = true
    /**
     * A digit button is disabled and blanked only when notes are off and both h_num and that
     * digit's flag are true.
     */
    private var h_num = true
    private var h_one = false
    private var h_two = false
    private var h_three = false
    private var h_four = false
    private var h_five = false
    private var h_six = false
    private var h_seven = false
    private var h_eight = false
    private var h_nine = false
    lateinit var mistakes: TextView
    lateinit var MainActivity: ConstraintLayout

    private var timerRunnable: Runnable = object : Runnable {
        override fun run() {
            // Formats the elapsed time as M:SS. For example, 65,000 ms gives 65 s, which is 1 min
            // 5 s, shown as "1:05". Minutes never roll into hours, so 3,700 s shows "61:40".
            val millis = System.currentTimeMillis() - starttime
            var seconds = (millis / 1000).toInt()
            var minutes = seconds / 60
            seconds %= 60
            if(seconds < 10) {
                findViewById<TextView>(R.id.timer).text = ("" + minutes + ":" + "0" + seconds)
            } else {
                findViewById<TextView>(R.id.timer).text = ("" + minutes + ":" + seconds)
            }
            // Rescheduling every 500 ms means the shown second changes at most about half a second
            // late. The chain only stops through removeCallbacks in p_timer.
            timerHandler.postDelayed(this, 500)
        }
    }

    private fun initiatePopupWindow() {
        // Does nothing while the popup is already open.
        if(skins_counter == 0) {
            if(sound) ic_play.start()
            skins_counter = 1
            // A running clock is paused while the menu is shown.
            if(timer_counter == 0) p_timer()
            if(color_counter == 0) white_grey_listener()
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With a null root the XML layout params are dropped, so the size comes from the
            // WRAP_CONTENT values passed to PopupWindow.
            layout = inflater.inflate(R.layout.skins_menu, null)
            popUpWindow = PopupWindow(layout, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            popUpWindow.showAtLocation(layout, Gravity.CENTER, 0, 0)
            layout.findViewById<Button>(R.id.ok).setOnClickListener(View.OnClickListener { ok_click_listener() })
            layout.findViewById<ImageButton>(R.id.yellow).setOnClickListener(View.OnClickListener { yellow_click_listener() })
            layout.findViewById<ImageButton>(R.id.blue).setOnClickListener(View.OnClickListener { blue_click_listener() })
            layout.findViewById<ImageButton>(R.id.purple).setOnClickListener(View.OnClickListener { purple_click_listener() })
            layout.findViewById<ImageButton>(R.id.grey).setOnClickListener(View.OnClickListener { grey_click_listener() })
            layout.findViewById<ImageButton>(R.id.red).setOnClickListener(View.OnClickListener { red_click_listener() })
            layout.findViewById<ImageButton>(R.id.white).setOnClickListener(View.OnClickListener { white_click_listener() })
        }
    }

    private fun ok_click_listener() {
        if(sound) ic_play.start()
        skins_counter = 0
        // timer_counter is 1 whether the menu paused the clock or it was already paused, so OK
        // resumes it in both cases.
        if(timer_counter == 1) p_timer()
        if(color_counter == 0) white_click_listener()
        popUpWindow.dismiss()
    }

    private fun p_timer() {
        if(sound) ic_play.start()
        // Both blocks test timer_counter before the second block flips it. Moving the flip earlier
        // would make each call run the opposite branch.
        if(timer_counter == 0) timerHandler.removeCallbacks(timerRunnable)
        else if(timer_counter == 1) {
            // Moving starttime back by millis makes the runnable's count continue from millis
            // instead of restarting at zero.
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
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).redraw()
    }

    /**
     * This only resumes, never pauses. The timer_counter == 1 guard keeps it from posting a second
     * copy of timerRunnable while one is already running.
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

    private fun purple_click_listener() {
        color_counter = 3
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.theme_purple_purple))
        // setStatusBarColor needs API 21. It only takes effect with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var window: Window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(resources.getColor(R.color.purple_block))
        }
        // The theme choice is kept under "color_counter" in "prefs". apply() writes it in the
        // background and returns before the write finishes.
        val sharedPref = getSharedPreferences("prefs", MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putInt("color_counter", color_counter)
        editor.apply()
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
        viewModel.dailyChallengeGame.let { updateCells(it.board.cells) }
        mistakes.setTextColor(resources.getColor(R.color.theme_purple_purple))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.theme_purple_purple))
        // Changing a Paint colour does not redraw the view by itself, so the invalidate() below is
        // needed to show the new colour.
        findViewById<pause>(R.id.pause_timer).paint.setColor(resources.getColor(R.color.theme_purple_purple))
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.theme_purple_base))
        findViewById<pause>(R.id.pause_timer).invalidate()
        MainActivity.setBackgroundResource(R.drawable.purple)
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
        // Only hint_counter values 3 through 0 have icons. Any other value leaves the previous
        // hint icon in place.
        if(viewModel.dailyChallengeGame.hint_counter == 3) findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_3_purple)
        else if(viewModel.dailyChallengeGame.hint_counter == 2) findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_purple)
        else if(viewModel.dailyChallengeGame.hint_counter == 1) findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_purple)
        else if(viewModel.dailyChallengeGame.hint_counter == 0) findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_purple)
        // With notes off, each digit's enabled state is recomputed from h_num and its own flag.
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
            // In notes mode only the images are set. isEnabled is left as it was, so a digit
            // disabled earlier stays disabled.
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

}
