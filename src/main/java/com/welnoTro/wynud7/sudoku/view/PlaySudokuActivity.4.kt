package com.welnoTro.wynud7.sudoku.view

import android.content.Context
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

/**
 * Activity for a game screen. It receives touches from the board view and from the pause_timer
 * view, and recolours its own views when a colour theme is chosen.
 */
class PlaySudokuActivity : AppCompatActivity(), SudokuBoardView.OnTouchListener, pause.OnTouchListener {

    /**
     * Must be assigned before any theme method runs. The bright pink purple method reads its board
     * cells, and reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PlaySudokuViewModel
    /**
     * Starts at 4. The bright pink purple theme replaces it with 3 and saves that value under
     * "color_counter" in "prefs".
     */
    private var color_counter = 4
    /**
     * Defaults to true, so the per-digit flags below decide on their own which digit buttons are
     * hidden.
     */
    private var h_num = true

    /**
     * Root layout of the screen. Like the other lateinit fields, it must be set before a theme
     * method runs.
     */
    lateinit var MainActivity: ConstraintLayout

    /**
     * Per-digit flags. A digit button is blanked and disabled only when its flag and h_num are
     * both true, and only while notes_counter is 0.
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

    /**
     * At 0, the theme method also sets each digit button's enabled state and label. At any other
     * value it only resets their text colour.
     */
    private var notes_counter = 0

    lateinit var mistakes: TextView

    // Applies the bright pink purple colour theme to the board, the buttons and the other views
    private fun bright_pink_purple_click_listener() {
        // 3 marks the bright pink purple theme. The same number is stored in preferences and given
        // to the board view.
        color_counter = 3

        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.bright_pink_purple_symbols))

        // Changing status bar color
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            // The window must draw the system bar backgrounds, and translucent status must be off.
            // Otherwise the status bar colour set below has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.status_bar_dark)
        }

        // Changing navigation bar color
        window.navigationBarColor = resources.getColor(R.color.status_bar_dark)

        // apply() saves in the background and returns at once, so the chosen theme is recorded
        // without blocking the UI thread.
        val sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt("color_counter", color_counter)
        editor.apply()

        // Changing Colors In The Sudoku BoardView
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).color_counter = 3

        // Plain digits and notes are both drawn in white under this theme.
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

        // Runs only after every board paint has been set. If it ran earlier, the cells would reach
        // the board before its colours changed.
        updateCells(viewModel.sudokuGame.board.cells)

        // Changing Colors In The Whole Activity
        mistakes.setTextColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.bright_pink_purple_base))

        // The paint colour and the background are both set to the base colour. invalidate() is
        // needed because changing a paint field does not redraw the view.
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.bright_pink_purple_base)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<pause>(R.id.pause_timer).invalidate()

        // The root background uses the same base colour as the buttons, so the buttons blend into
        // the screen.
        MainActivity.setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))

        findViewById<Button>(R.id.oneButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<Button>(R.id.twoButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<Button>(R.id.threeButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<Button>(R.id.fourButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<Button>(R.id.fiveButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<Button>(R.id.sixButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<Button>(R.id.sevenButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<Button>(R.id.eightButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))
        findViewById<Button>(R.id.nineButton).setBackgroundColor(resources.getColor(R.color.bright_pink_purple_base))

        // The colour filter tints the icons with the symbol colour. The matching backgrounds are
        // set just below.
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

        // The enabled state and labels are only changed outside notes mode. In notes mode the
        // buttons keep whatever state they already had.
        if (notes_counter == 0) {
            // 1
            if (h_num && h_one) {
                // A hidden digit keeps its button in the layout, but the button shows no text and
                // ignores taps.
                findViewById<Button>(R.id.oneButton).isEnabled = false
                findViewById<Button>(R.id.oneButton).text = ""
            } else {

                // A visible digit is always re-enabled and relabelled, and also recoloured. This
                // undoes any earlier blanking.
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
            // Notes mode changes only the text colour. Enabled state and labels are left
            // untouched.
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

        // These views only had a paint field changed, so they must be invalidated to redraw in the
        // new colour.
        findViewById<erase>(R.id.Erase).invalidate()
        findViewById<notes>(R.id.Notes).invalidate()
        findViewById<back>(R.id.Back).invalidate()
    }
}
