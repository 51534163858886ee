package com.welnoTro.wynud7.sudoku

import android.media.MediaPlayer
import android.os.Build
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.welnoTro.wynud7.sudoku.game.Cell
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlayDailyChallengeViewModel

/**
 * Activity for the daily challenge. It receives board touches through
 * SudokuBoardView.OnTouchListener and keeps the theme and which digits are hidden in the fields
 * below.
 */
class PlayDailyChallenge : AppCompatActivity(), SudokuBoardView.OnTouchListener {
    lateinit var viewModel: PlayDailyChallengeViewModel
    lateinit var MainActivity: ConstraintLayout
    lateinit var mistakes: TextView
    lateinit var anim_play: MediaPlayer
    private lateinit var numberButtons: List<ImageButton>
    private var h_one = false
    private var h_two = false
    private var h_three = false
    private var h_four = false
    private var h_five = false
    private var h_six = false
    private var h_seven = false
    private var h_eight = false
    private var h_nine = false
    private var notes_counter = 0
    private var color_counter = 3
    private var numbers_to_delete = 40
    /**
     * Nothing in this file reassigns millis, so a win saves the value taken when the activity
     * object was built, not the elapsed time at the moment of winning.
     */
    private var millis = System.currentTimeMillis() - starttime
    private var sound = true
    private var h_num = true
    private var b_show_ad = false
    private var bIrregular = false

    private fun updateNoteTakingUI(b: Boolean?) {
        b?: return
                                           }

    private fun updateSelectedCellUI(position: Pair<Int, Int>?) {
        position?: return
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateSelectedCellUI(position.first, position.second)

    }

    private fun updateHighlightedKeys(set: Set<Int>?) {
        set?: return
        for ((i, button) in numberButtons.withIndex()) {
            // the looked-up color is not applied to the button
            if ((i + 1) in set) {
                ContextCompat.getColor(this, R.color.colorPrimary)
            }
        }

    }

    private fun updateCells(list: List<Cell>?) {
        list?: return
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateCellsForDailyCh(list, this)
        // Counts the cells whose value equals their solution. Only a count of exactly 81, a full
        // 9x9 board, counts as a win, so a list of fewer cells never does.
        var val_results = 0
        for (i in list) {
            if (i.value == i.val_solve) {
                val_results++
            }
        }
        // every cell matches its solution: the puzzle is solved
        if (val_results == 81) {
            if (sound) {
                anim_play.start()
            }
            val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
            val sharedPrefsEditor = prefs.edit()
            // Read, increment, write: the stored win count goes up by one on each call that finds
            // the board solved, and starts at 1 when no count is stored yet.
            var number_of_wins = prefs.getInt("number_of_wins", 0)
            number_of_wins++
            sharedPrefsEditor.putInt("number_of_wins", number_of_wins)
            // The theme, time, deletion count, sound and other settings are saved together with
            // each win.
            sharedPrefsEditor.putInt("color_counter", color_counter)
            sharedPrefsEditor.putLong("millis", millis)
            sharedPrefsEditor.putInt("numbers_to_delete", numbers_to_delete)
            sharedPrefsEditor.putBoolean("sound", sound)
            sharedPrefsEditor.putBoolean("show_ad", b_show_ad)
            sharedPrefsEditor.putBoolean("bIrregular", bIrregular)
            // apply() writes to disk in the background, so the method returns before the save is
            // done.
            sharedPrefsEditor.apply()

        }
    }

    /**
     * Switches the whole screen to the red theme: board paints, status bar, text colours, button
     * backgrounds and images. It then redraws the cells and saves the theme choice.
     */
    private fun red_click_listener() {
        // 5 is the red theme. The same value goes to prefs and to the board view below, so these
        // must stay the same.
        color_counter = 5
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.theme_red_white))
        // Setting statusBarColor needs API 21 or higher. It only takes effect when the window
        // draws the system bar background and the translucent status flag is cleared.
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
        // This is written as a literal 5 rather than color_counter, so changing the red theme
        // value above means changing it here too.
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

        // updateCells also runs the solved check, so if the board is already solved, this
        // recolouring counts another win in prefs and replays the sound when sound is on.
        viewModel.dailyChallengeGame.board.cells.let { updateCells(it) }
        mistakes.setTextColor(resources.getColor(R.color.theme_red_white))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.theme_red_white))
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.theme_red_white)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.theme_red_base))
        // Changing the paint colour does not redraw the view by itself, so invalidate() is needed
        // to show the new colour.
        findViewById<pause>(R.id.pause_timer).invalidate()
        MainActivity.setBackgroundResource(R.drawable.red)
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

        // Only hint counts 3, 2, 1 and 0 have a red image. Any other value leaves the hint
        // button's current image.
        if (viewModel.dailyChallengeGame.hint_counter == 3) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_3_red)
        } else if (viewModel.dailyChallengeGame.hint_counter == 2) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_red)
        } else if (viewModel.dailyChallengeGame.hint_counter == 1) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_red)
        } else if (viewModel.dailyChallengeGame.hint_counter == 0) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_red)
        }

        if (notes_counter == 0) {
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_off_red)
            // A digit is blanked and disabled only when h_num is on and that digit's own flag is
            // set. Turning off either one shows the digit again.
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
                // This return leaves the method before the shared nine image at the end, so a
                // hidden nine keeps the empty image instead of being set back to nine_red.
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
        // This sits outside the notes branches, so it runs when notes are on and when nine is not
        // hidden, but not after the return above.
        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_red)
    }

}
