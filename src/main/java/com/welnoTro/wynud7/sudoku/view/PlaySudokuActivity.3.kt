package com.welnoTro.wynud7.sudoku.view

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.back
import com.welnoTro.wynud7.sudoku.erase
import com.welnoTro.wynud7.sudoku.notes
import com.welnoTro.wynud7.sudoku.pause
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlaySudokuViewModel

class PlaySudokuActivity : AppCompatActivity(), SudokuBoardView.OnTouchListener,
    pause.OnTouchListener {

    lateinit var viewModel: PlaySudokuViewModel

    lateinit var mistakes: TextView
    lateinit var MainActivity: ConstraintLayout

    /**
     * The default of 4 is the value this theme's listener stores, so an unset counter matches the
     * bright brown-orange theme.
     */
    private var color_counter: Int = 4
    /**
     * When this is 0, the theme listener also sets each number button's enabled state and label;
     * any other value leaves both as they were.
     */
    private var notes_counter: Int = 0

    /**
     * Gates all nine per-digit flags below: while false, every number button is enabled and
     * labelled in the zero-notes branch, whatever those flags hold.
     */
    private var h_num: Boolean = true

    /**
     * Each flag pairs with one number button; if it and h_num are true while notes_counter is 0,
     * that button is disabled and its label cleared.
     */
    private var h_one: Boolean = false
    private var h_two: Boolean = false
    private var h_three: Boolean = false
    private var h_four: Boolean = false
    private var h_five: Boolean = false
    private var h_six: Boolean = false
    private var h_seven: Boolean = false
    private var h_eight: Boolean = false
    private var h_nine: Boolean = false

    // Applies the bright brown-orange theme to the whole screen and saves it as the chosen colour.
    private fun bright_brown_orange_click_listener() {
        // Set before the preference is written, so the stored value and the field always agree
        // after this call.
        color_counter = 4
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.bright_brown_orange_symbols))

        // The status bar colour can only be set from API 21 (LOLLIPOP), so it is set only inside
        // this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The colour only shows because the window draws its own system bar backgrounds and
            // translucent status was cleared just above.
            window.statusBarColor = resources.getColor(R.color.darker_grey)
        }

        window.navigationBarColor = resources.getColor(R.color.darker_grey)

        // Any reader of this setting must use the same file name "prefs" and key "color_counter".
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putInt("color_counter", color_counter)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so this call does not block the UI thread.
        editor.apply()

        // Receives the same value as color_counter, so the board and the activity stay on one
        // theme.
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

        // Runs after every board paint has been set, so the cells are handed over with the new
        // colours already in place.
        updateCells(viewModel.sudokuGame.board.cells)

        mistakes.setTextColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.bright_brown_orange_base))
        // Changing a Paint's colour does not redraw the view that uses it, which is why
        // invalidate() follows.
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.bright_brown_orange_base)
        findViewById<pause>(R.id.pause_timer)
            .setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
        findViewById<pause>(R.id.pause_timer).invalidate()

        MainActivity.setBackgroundColor(resources.getColor(R.color.bright_brown_orange_base))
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
        // The colour filter tints the icon itself, separately from the background colour set
        // above.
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

        // All nine digits follow the same rule: disabled with an empty label when h_num and its
        // own flag are both true, otherwise enabled with its digit and the light text colour.
        if (notes_counter == 0) {
            if (h_num && h_one) {
                findViewById<Button>(R.id.oneButton).isEnabled = false
                // The empty label hides the digit, and the disabled state stops taps on it.
                findViewById<Button>(R.id.oneButton).text = ""
            } else {
                findViewById<Button>(R.id.oneButton).isEnabled = true
                findViewById<Button>(R.id.oneButton).text = "1"
                // The text colour is set again each time, because a button that was disabled
                // earlier gets its label back here.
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
            // With notes_counter not 0, enabled state and labels stay as they were and only the
            // text colour changes.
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

        // These custom views draw with their own paint, so they need invalidate() to show the
        // colours set above.
        findViewById<erase>(R.id.Erase).invalidate()
        findViewById<notes>(R.id.Notes).invalidate()
        findViewById<back>(R.id.Back).invalidate()

    }

}
