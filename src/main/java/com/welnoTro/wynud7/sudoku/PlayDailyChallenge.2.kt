package com.welnoTro.wynud7.sudoku

import android.content.Context
import android.media.MediaPlayer
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlayDailyChallengeViewModel

/**
 * Screen for playing the daily challenge. It also receives touch events from the board view.
 */
class PlayDailyChallenge : AppCompatActivity(), SudokuBoardView.OnTouchListener{
    private lateinit var viewModel: PlayDailyChallengeViewModel
    lateinit var mistakes: TextView
    // mistakes popUp init
    lateinit var mistakes_popUpWindow: PopupWindow
    lateinit var ic_play: MediaPlayer

    //themes
    private var color_counter = 3
    /**
     * 0 means notes off; any other value means notes on.
     */
    private var notes_counter = 0
    private var sound = true
    private var mistakes_counter = 0
    /**
     * With h_num set, each flag hides its number button in notes-off mode.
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
    private var h_num = true
    lateinit var MainActivity:ConstraintLayout
    /**
     * At 1, bringAd resumes the timer.
     */
    private var timer_counter=0

    // mistakes popup boolean
    private var mistakes_popup_boolean = false

    // grants one more try: back to two mistakes, the popup closes and the timer resumes
    private fun bringAd() {
            if(sound){
                ic_play.start()
            }
            // The timer is resumed through p_timer only when timer_counter is 1.
            if (timer_counter==1){
                p_timer()
            }

            mistakes.text = "Mistakes: 2/3"
            // Keeps the counter in step with the label set above.
            mistakes_counter = 2
            mistakes_popUpWindow!!.dismiss()
            findViewById<ImageButton>(R.id.backButton).isEnabled = true
            // Marks the mistakes popup as closed again.
            mistakes_popup_boolean = false


    }

    // cells are separated by ";", the fields of a cell by ",":
    // row, col, value, solution, text color, incorrect, starting cell, notes...
    private fun getBoardCellsfromString(board_Str : String?){
        // Notes are cleared on every cell before parsing, so a null string or an entry with no
        // note fields leaves those cells with no notes.
        for(cell in viewModel.dailyChallengeGame.board.cells){
            for(item in cell.notes){
                cell.notes.remove(item)
            }
        }
        // Entries map to board cells by position: the first entry fills cells[0], the next
        // cells[1], and so on. The number of entries, including the empty one a trailing ";"
        // produces, must not exceed the number of cells.
        val cellStrings = board_Str?.split(";")?.map { it.trim() }
        var count = 0
        if (cellStrings != null) {
            for (cellString in cellStrings) {
                val cellComponentStrings = cellString.split(",").map { it.trim() }
                // Position of the field within the entry, counted from 1.
                var count1 = 1

                for(cellComponentString in cellComponentStrings){
                    if(count1==1){
                        val row = cellComponentString.toIntOrNull()
                         if(row!=null){
                             viewModel.dailyChallengeGame.board.cells[count].setRow(row)
                         }
                        else{
                             // When the row field is not an integer, the row comes from the
                             // entry's position: entry 12 gives row 12/9 = 1.
                             viewModel.dailyChallengeGame.board.cells[count].setRow(count/9)
                         }
                    }
                    else if(count1==2){
                        val col = cellComponentString.toIntOrNull()
                        if(col != null){
                            viewModel.dailyChallengeGame.board.cells[count].setCol(col)
                        }
                        else{
                             // Likewise, entry 12 gives column 12%9 = 3.
                             viewModel.dailyChallengeGame.board.cells[count].setCol(count%9)
                         }
                    }
                    else if(count1==3){
                        val cellVal = cellComponentString.toIntOrNull()
                        if(cellVal != null){
                            viewModel.dailyChallengeGame.board.cells[count].setValue(cellVal)
                        }
                        else{
                            // A missing or non-numeric value sets the cell to 0.
                            viewModel.dailyChallengeGame.board.cells[count].setValue(0)
                        }
                    }
                    else if(count1 == 4){
                        // The solution and the text colour keep their previous values when their
                        // field is not an integer.
                        val val_solve = cellComponentString.toIntOrNull()
                        if(val_solve != null){
                            viewModel.dailyChallengeGame.board.cells[count].setVal_solve(val_solve)
                        }
                    }
                    else if(count1 == 5){
                        val pencolor = cellComponentString.toIntOrNull()
                        if(pencolor != null){
                            viewModel.dailyChallengeGame.board.cells[count].textPaint.color = pencolor
                        }
                    }
                    else if(count1 == 6){
                             // Only the exact text "false" clears the flag. Any other text,
                             // including an empty field, marks the cell incorrect.
                             if(cellComponentString == "false"){
                                 viewModel.dailyChallengeGame.board.cells[count].setIncorrect(false)
                             }
                            else{
                                 viewModel.dailyChallengeGame.board.cells[count].setIncorrect(true)
                            }
                    }
                    else if(count1 == 7){
                        // Same rule as the incorrect flag: anything but "false" marks a starting
                        // cell.
                        if(cellComponentString == "false"){
                            viewModel.dailyChallengeGame.board.cells[count].setStartingCell(false)
                        }
                        else{
                            viewModel.dailyChallengeGame.board.cells[count].setStartingCell(true)
                        }
                    }
                    else if(count1 >=8){
                        // Every field from the eighth on is a note. Non-integer fields are
                        // skipped.
                        val note = cellComponentString.toIntOrNull()
                        if(note != null){
                            viewModel.dailyChallengeGame.board.cells[count].notes.add(note)
                        }
                    }
                    count1+=1
                }
                count+=1
            }
        }
    }

    private fun grey_click_listener(){

        // 4 is the grey theme, and the board view receives the same number below.
        color_counter = 4
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.theme2_base_red))

        // statusBarColor exists from API 21. It only takes effect with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared.
        if(android.os.Build.VERSION.SDK_INT >= 21){
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.theme2_base_brown) // it is of grey theme
        }
        // The theme number is stored under "color_counter" so it persists across launches. apply()
        // writes in the background.
        val sharedPrefs = getSharedPreferences("prefs",Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        editor.putInt("color_counter",color_counter)
        editor.apply()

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
        updateCells(viewModel.dailyChallengeGame.board.cells)

        mistakes.setTextColor(resources.getColor(R.color.theme2_base_red)) // it is of grey theme

        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.theme2_base_red)) // it is of grey theme
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.theme2_base_red) // it is of grey theme
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.theme2_base_brown)) // it is of grey theme
        // Forces the pause view to redraw with its new paint colour.
        findViewById<pause>(R.id.pause_timer).invalidate()

        MainActivity.setBackgroundResource(R.drawable.grey)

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

        // Hint counts 3 to 0 each have their own image, with 0 showing the ad variant. Any other
        // count leaves the current image.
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

        // notes_counter 0 means notes are off. A number button is disabled and shown empty only
        // when h_num and that number's flag are both set; otherwise it is re-enabled.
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
                // Returning here keeps the empty image on the nine button; otherwise the
                // assignment after the if/else would put the digit image back.
                return
            }
            else{
                findViewById<ImageButton>(R.id.nineButton).isEnabled = true
                findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_bgrey) // it is of grey theme
            }

        }
        else{
            // In notes mode the digit images are restored but isEnabled is left as it was.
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
        // Runs in both notes modes. In notes-off mode it is only reached when the nine button was
        // not hidden, so it repeats the image already set.
        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_bgrey) // it is of grey theme

    }

}
