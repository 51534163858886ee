package com.welnoTro.wynud7.sudoku

import android.media.MediaPlayer
import android.os.Build
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlayDailyChallengeViewModel

/**
 * Theme changes here recolor the board view, status bar, timer, pause view and every button, and
 * store the choice. The board's own color index must match color_counter.
 */
class PlayDailyChallenge : AppCompatActivity(), SudokuBoardView.OnTouchListener {
    /**
    Screen for playing a daily sudoku puzzle.
     */
    lateinit var viewModel: PlayDailyChallengeViewModel
    lateinit var ic_play: MediaPlayer
    lateinit var MainActivity: ConstraintLayout
    lateinit var mistakes: TextView
    /**
     * 0 means notes are off. Any other value turns on the notes art and shows every digit.
     */
    private var notes_counter = 0
    /**
     * Theme index shared with the board view and the stored preferences. 0 is white and 2 is
     * orange/gold. The starting value 3 is replaced when a theme is picked.
     */
    private var color_counter = 3
    /**
     * When false, theme changes happen without playing ic_play.
     */
    private var sound = true
    /**
     * Master switch for hiding digits. A per-digit flag below disables a button only while this is
     * true.
     */
    private var h_num = true
    /**
     * Per-digit flags, one to nine. With h_num set, a true flag disables that digit's button in
     * non-notes mode.
     */
    private var h_one = false
    private var h_two = false
    private var h_three = false
    private var h_four = false
    private var h_five = false
    private var h_six = false
    private var h_seven = false
    private var h_eight = false
    private var h_nine = false

    private fun white_click_listener() {
        //change art to be white mode
        if (sound) {
            ic_play.start()
        }
        // 0 selects the white theme. The same value goes to the preferences and to the board view,
        // and the two must stay in step.
        color_counter = 0
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.theme1_base_blue))
        //status bar color
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor exists only from API 21. The color is drawn only when the window
            // owns the system bar backgrounds and the status bar is not translucent, so both flags
            // are changed first.
            val window: Window = getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(getResources().getColor(R.color.theme1_base_blue))
        }

        val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
        val prefsEditor = prefs.edit()

        // The chosen theme is stored under "color_counter" in the private "prefs" file. apply()
        // writes asynchronously, so a read in the same process sees the new value at once, but the
        // disk write may finish later.
        prefsEditor.putInt("color_counter", color_counter).apply()

        //draw in white mode
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).setColor_counter(0)
        // All board paints must be set before the updateCells call below. The redraw reads these
        // paint colors, so changing them afterwards would leave the board in the old colors until
        // the next redraw.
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
        MainActivity.setBackgroundColor(resources.getColor(R.color.white))
        mistakes.setTextColor(resources.getColor(R.color.theme1_base_blue))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.theme1_base_blue))
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.theme1_base_blue)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.white))
        // Changing the paint color does not trigger a redraw on its own. invalidate makes the
        // pause view draw again with the new color.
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
        // Only the icon buttons get new images here. Digit and notes images depend on
        // notes_counter and are set further down.
        findViewById<ImageButton>(R.id.skinsButton).setImageResource(R.drawable.paint)
        findViewById<ImageButton>(R.id.backButton).setImageResource(R.drawable.back)
        findViewById<ImageButton>(R.id.settingsButton).setImageResource(R.drawable.settings1)
        findViewById<ImageButton>(R.id.deleteButton).setImageResource(R.drawable.erase)
        findViewById<ImageButton>(R.id.undoButton).setImageResource(R.drawable.undo)
        findViewById<ImageButton>(R.id.redoButton).setImageResource(R.drawable.redo)

        //hint button change art
        if (viewModel.dailyChallengeGame.hint_counter == 3) {
            // Hint art follows hint_counter from 3 down to 0. Any other value leaves the hint
            // image as it was.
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
            // notes_counter 0 means notes mode is off, so digit availability applies. Any other
            // value is treated as notes on.
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_off)
            //make buttons n/a (because not available)

            if (h_num && h_one) {
                // A digit is disabled only when h_num and that digit's own flag are both true. If
                // h_num is false, all nine buttons are re-enabled and show their digits, whatever
                // the per-digit flags hold.
                findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                // The blank image goes with the disabled state, so an unavailable digit shows
                // nothing.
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
                // Returning here keeps the blank art on the disabled nine button. Without it, the
                // shared line after the branch would set the nine image back over it. Nothing else
                // follows in the method, so the early exit skips only that line.
                return
            }
            else {
                // Only the enabled state is set here. The nine image is set once, after the
                // if/else, so it is not repeated in each branch.
                findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
            }
        } else {
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_on)
            // In notes mode every digit image is restored, including digits hidden in normal mode,
            // so notes can be placed for any digit.
            findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one1)
            findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two2)
            findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three3)
            findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four4)
            findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five5)
            findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six6)
            findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven7)
            findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight8)
        }
        // Sets the nine button art for both branches. It is reached in non-notes mode only when
        // nine is still enabled, because the disabled case returns first.
        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine9)
    }

    private fun theme2_click_listener() {
        //change art to be 2nd theme
        if (sound) {
            ic_play.start()
        }
        // 2 selects the orange/gold theme. It is kept in step with the board view and the stored
        // preference, as in the white theme.
        color_counter = 2
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.theme2_base_yellow))
        //status bar color
        if (Build.VERSION.SDK_INT >= 21) {
            val window: Window = getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(getResources().getColor(R.color.theme2_base_yellow))
        }

        val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
        val prefsEditor = prefs.edit()

        // Same persistence as the white theme, under the same key, so the last theme picked wins.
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
        MainActivity.setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        mistakes.setTextColor(resources.getColor(R.color.theme2_base_yellow))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.theme2_base_yellow))
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.theme2_base_yellow)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.orange_others_gold))
        // invalidate is needed so the pause view redraws with the new paint.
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
        findViewById<ImageButton>(R.id.skinsButton).setImageResource(R.drawable.paint_orange)
        findViewById<ImageButton>(R.id.backButton).setImageResource(R.drawable.back_orange)
        findViewById<ImageButton>(R.id.settingsButton).setImageResource(R.drawable.settings2)
        findViewById<ImageButton>(R.id.deleteButton).setImageResource(R.drawable.erase_orange)
        findViewById<ImageButton>(R.id.undoButton).setImageResource(R.drawable.undo_orange)
        findViewById<ImageButton>(R.id.redoButton).setImageResource(R.drawable.redo_orange)

        //hint button change art
        if (viewModel.dailyChallengeGame.hint_counter == 3) {
            // Same hint counts as the white theme, mapped to the orange art set.
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_3_orange)
        } else if (viewModel.dailyChallengeGame.hint_counter == 2) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_orange)
        } else if (viewModel.dailyChallengeGame.hint_counter == 1) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_orange)
        } else if (viewModel.dailyChallengeGame.hint_counter ==  0) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_orange)
        }

        if (notes_counter == 0) {
            // notes_counter 0 means notes are off, so digit availability applies.
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_off_orange)
            //make buttons n/a (because not available)

            if (h_num && h_one) {
                // Same availability rule as the white theme: a digit is disabled only when h_num
                // and its own flag are set.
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
                // Nine is re-enabled here, and its image is set after the if/else.
                findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
            }
        } else {
            // In notes mode all digit images are restored to the orange set.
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

}
