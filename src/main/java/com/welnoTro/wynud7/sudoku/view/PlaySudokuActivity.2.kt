package com.welnoTro.wynud7.sudoku.view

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
 * The activity acts as the touch listener for both the board view and the pause view, so touches
 * from both arrive here.
 */
class PlaySudokuActivity :
    AppCompatActivity(),
    SudokuBoardView.OnTouchListener,
    pause.OnTouchListener {

    /**
     * The theme switch reads viewModel.sudokuGame.board.cells. If viewModel is not yet assigned,
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PlaySudokuViewModel

    /**
     * Starts at 4 until a theme switch overwrites it. The bright blue switch stores 2.
     */
    private var color_counter:Int = 4
    private  var notes_counter:Int = 0
    /**
     * By default h_num is true and every per-digit flag is false, so all nine digit buttons start
     * enabled and labelled.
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
    /**
     * This ConstraintLayout is recoloured as the screen background. Like mistakes, it must be
     * assigned before any theme switch runs, or the lateinit access throws.
     */
    lateinit var MainActivity: ConstraintLayout
    lateinit var mistakes: TextView

    // Switches the whole screen to the bright blue theme and stores the choice in the prefs.
    private fun bright_blue_click_listener(){

        // The value 2 marks the bright blue theme. It is written to the prefs below and copied
        // onto the board view, so all three must stay in step if the number changes.
        color_counter = 2
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.bright_blue_yellow))
        // Setting statusBarColor needs API 21 or higher. It only shows once
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and FLAG_TRANSLUCENT_STATUS is cleared, so both
        // flags come before the colour.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.bright_blue_yellow_status_bar)
        }
        this.window.navigationBarColor = resources.getColor(R.color.bright_blue_yellow_status_bar)
        // Mode 0 is Context.MODE_PRIVATE. apply() writes to disk in the background, so the
        // in-memory prefs show the new value at once, but the file may lag.
        val prefs = getSharedPreferences("prefs",0)
        val editor = prefs.edit()
        editor.putInt("color_counter",color_counter)
        editor.apply()

        // The board keeps its own color_counter, separate from this activity's field. Setting only
        // one of them would leave the two disagreeing about the theme.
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

        // This runs after every board paint has been recoloured, so whatever updateCells draws
        // uses the new theme and not the old one.
        updateCells(viewModel.sudokuGame.board.cells)

        mistakes.setTextColor(resources.getColor(R.color.bright_blue_yellow_base))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.bright_blue_yellow_base))
        // Changing the pause view's paint field does not redraw the view by itself. The
        // invalidate() below makes the new colour appear.
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.bright_blue_yellow_base)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.bright_blue_yellow_base))
        findViewById<pause>(R.id.pause_timer).invalidate()

        MainActivity.setBackgroundColor(resources.getColor(R.color.bright_blue_yellow_base))
        // Digit buttons get the same base colour as the screen background, so they blend into it.
        // Their text colour is set further down, depending on notes_counter.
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
        // The image buttons are tinted with the symbols colour and given the base colour as
        // background. Undo, Redo, Hint, Paint_specific and settingsButton must all be kept in this
        // list when the theme changes.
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
        // The digit buttons' state depends on notes_counter. At 0, each button is rebuilt from the
        // h_* flags. Any other value leaves enabled state and labels as they are and only
        // recolours the text.
        if(notes_counter == 0){
            // A digit is disabled and blanked only when both h_num and its own flag are true. With
            // h_num false, all nine buttons come back enabled and labelled, whatever h_one..h_nine
            // hold.
            if(h_num && h_one) {
                findViewById<Button>(R.id.oneButton).isEnabled = false
                findViewById<Button>(R.id.oneButton).text = ""
            }
            else {
                // Re-enabling restores the label and the theme text colour together. A button
                // blanked earlier would otherwise come back empty or keep the previous theme's
                // colour.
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
            // Enabled state and labels are left untouched here. A button blanked while
            // notes_counter was 0 stays blank and disabled, and only its text colour changes.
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
        // The erase, notes and back views were recoloured through their paint fields, which do not
        // trigger a redraw. Without these invalidate() calls the old colours stay on screen until
        // something else redraws them.
        findViewById<erase>(R.id.Erase).invalidate()
        findViewById<notes>(R.id.Notes).invalidate()
        findViewById<back>(R.id.Back).invalidate()
    }

}
