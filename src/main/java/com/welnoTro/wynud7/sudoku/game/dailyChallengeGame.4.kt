package com.welnoTro.wynud7.sudoku.game

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.widget.ImageButton
import androidx.lifecycle.o
import com.welnoTro.wynud7.sudoku.PlayDailyChallenge
import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView

// Game state of a daily challenge and the input handling that applies a typed number to the
// selected cell, updates notes, counts mistakes, runs the highlight animations and refreshes the number buttons.
class dailyChallengeGame {

    // Side length of a square block.
    var sqrtSize = 3
    // Indicates whether this is an irregular Sudoku variant (blocks may be non-square).
    var bIrregular = false

    var selectedCellLiveData = o<Pair<Int, Int>>()
    /**
     * handleInput passes board.cells to j after every accepted input and on every step of the row,
     * column and block highlight.
     */
    var cellsLiveData = o<List<Cell>>()
    val highlightedKeysLiveData = o<Set<Int>>()

    var mat: Array<IntArray>? = null

    var matsolve: Array<IntArray>? = null

    lateinit var sudokugenerate: SudokuGenerator
    lateinit var irregularsudokugenerate: IrregularSudokuGenerator

    /**
     * Each element is one input: a list of ((old value, old notes), old incorrect flag), each
     * paired with the cell it belongs to. Only this class can replace the list, while handleInput
     * appends to it.
     */
    lateinit var undoCellsData: ArrayList<ArrayList<Pair<Pair<Pair<Int, MutableSet<Int>>, Boolean>, Cell>>>
    private set
    /**
     * Each element has the same layout as in undoCellsData.
     */
    lateinit var redoCellsData: ArrayList<ArrayList<Pair<Pair<Pair<Int, MutableSet<Int>>, Boolean>, Cell>>>
    private set

    /**
     * A value of -1 means no cell is selected, and handleInput ignores numbers until both
     * coordinates are set.
     */
    private var selectedRow = -1
    private var selectedCol = -1

    var hint_counter = 0

    var numbers_to_delete = 0
    lateinit var board: Board
    private set

    lateinit var cells: List<Cell>

    private var isTakingNotes = false

    /**
     * Applies num to the selected cell, either as a note toggle or as a value. A value entry may
     * also remove peer notes, count a mistake, start highlight effects and enable or disable
     * number buttons. Every change made is recorded as one undo step.
     */
    fun handleInput(p: PlayDailyChallenge, num: Int){
        // The click sound plays before the selection check, so it sounds even when no cell is
        // selected and the input is ignored.
        if (p.sound) {
            p.num_play.start()
        }
        // A -1 in either coordinate means no cell is selected. In that case nothing is changed and
        // nothing is recorded for undo.
        if (selectedRow == -1 || selectedCol == -1) return

        // This is cleared as soon as a cell is selected, before the starting-cell check, so
        // pressing a number on a starting cell clears it as well.
        p.new_game_boolean = false

        // This collects one undo step. Every cell changed by this input gets an entry of ((old
        // value, old notes), old incorrect flag) paired with the cell itself, so a single undo can
        // restore them all together.
        var action = ArrayList<Pair<Pair<Pair<Int, MutableSet<Int>>, Boolean>, Cell>>()
        var temp_redo_cell_modification_data: Cell
        var temp_redo_old_cell_value: Int
        var temp_redo_old_cell_notes: MutableSet<Int>
        var temp_redo_old_cell_notes_set: MutableSet<Int>
        var temp_redo_old_cell_incorrect: Boolean
        var temp_redo_old_cell: Cell


        temp_redo_cell_modification_data = board.getCell(selectedRow, selectedCol)
        temp_redo_old_cell_value = temp_redo_cell_modification_data.value
        // Seeding with 0 and removing it afterward gives a separate set holding the same notes.
        // For example, notes {2, 5} become {0, 2, 5} and then {2, 5}. The copy is needed because
        // the cell's own notes set is changed below, and the undo entry must keep the notes as
        // they were before. A 0 already present in the notes would not survive the copy.
        temp_redo_old_cell_notes = mutableSetOf(0)
        for(el in temp_redo_cell_modification_data.notes)
        {
            temp_redo_old_cell_notes.add(el)
        }
        temp_redo_old_cell_notes.remove(0)
        temp_redo_old_cell_notes_set = temp_redo_old_cell_notes
        temp_redo_old_cell_incorrect = temp_redo_cell_modification_data.incorrect

        // This is the live cell object, not a copy. The undo entry pairs it with the value, notes
        // and incorrect flag saved above, so those can be written back into it.
        temp_redo_old_cell = temp_redo_cell_modification_data

        // The snapshot above is taken first, but returning here changes nothing and adds no undo
        // entry, so starting cells keep their given value.
        if(board.getCell(selectedRow, selectedCol).isStartingCell) return

        // Notes mode clears the value and toggles num in the notes. It counts no mistake and runs
        // no animation, peer-note removal or button update.
        if (isTakingNotes) {
            temp_redo_cell_modification_data.value = 0
            if (temp_redo_cell_modification_data.notes.contains(num)) {
                temp_redo_cell_modification_data.notes.remove(num)
            } else {
                temp_redo_cell_modification_data.notes.add(num)
            }
            // This publishes the cell's own notes set, so the highlighted keys match the notes
            // present after the toggle.
            highlightedKeysLiveData.j(temp_redo_cell_modification_data.notes)
        } else {

            var anim_cell_set = AnimatorSet()
            var anim_row_set = AnimatorSet()


            var anim_cell = ArrayList<Animator>()

            var anim_row = ArrayList<Animator>()

            // These are four steps of 40 ms each, 160 ms in all. Each step has equal start and end
            // values (cell 10, 12, 13, 14; row 3, 3, 3, 0), so it holds one value while its
            // listener keeps invalidating the board view.
            for(i in 0..3)
            {
                var animator_temp = ValueAnimator()
                animator_temp.setDuration(40)
                animator_temp.setEvaluator(FloatEvaluator())

                var animator_temp_row_col = ValueAnimator()
                animator_temp_row_col.setDuration(40)
                animator_temp_row_col.setEvaluator(FloatEvaluator())

                if(i==0)
                {
                    animator_temp.setFloatValues(10f, 10f)
                    animator_temp_row_col.setFloatValues(3f, 3f)
                }
                else if(i==1)
                {
                    animator_temp.setFloatValues(12f, 12f)
                    animator_temp_row_col.setFloatValues(3f, 3f)
                }
                else if(i==2)
                {
                    animator_temp.setFloatValues(13f, 13f)
                    animator_temp_row_col.setFloatValues(3f, 3f)
                }
                else if(i==3)
                {
                    animator_temp.setFloatValues(14f, 14f)
                    animator_temp_row_col.setFloatValues(0f, 0f)
                }

                // Redraws the board view on each frame of the pulse
                animator_temp.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).invalidate()
                    }
                })
                anim_cell.add(animator_temp)

                animator_temp_row_col.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).invalidate()
                    }
                })
                anim_row.add(animator_temp_row_col)
            }

            // The cell and row sequences are both started here, so they run side by side, each
            // stepping through its own four animators in order.
            anim_cell_set.playSequentially(anim_cell)
            anim_cell_set.start()

            anim_row_set.playSequentially(anim_row)
            anim_row_set.start()

            if(p.ar_notes)
            {
                // Peers are the cells sharing the row, the column or the square block of the
                // selected cell. The selected cell matches too, so it may lose the note and get an
                // entry here as well. Its own entry, added at the end, still holds its state from
                // before this input.
                for(el in board.cells.orEmpty())
                {
                    if(el.row == selectedRow || el.col == selectedCol || (el.row / sqrtSize == selectedRow / sqrtSize && el.col / sqrtSize ==  selectedCol / sqrtSize))
                    {
                        if(!el.notes.contains(num)) continue
                        // With mistake tracking on, a peer note is removed only when the typed
                        // number is the selected cell's solution, so a wrong entry leaves peer
                        // notes as they were. For example, with solution 7, typing 4 keeps every
                        // peer's 4 note, while typing 7 removes the peers' 7 notes. With tracking
                        // off, the number is removed from peers whether or not it is correct.
                        if(p.mist && (!(p.mist && (num == board.getCell(selectedRow, selectedCol).val_solve)))) continue

                        // The peer's notes are copied before the removal below, using the same
                        // 0-seeded copy as the selected cell, so the undo entry keeps the old
                        // notes.
                        val note_cell_old_value = el.value
                        val note_cell_old_notes = mutableSetOf(0)
                        for(ell in el.notes)
                        {
                            note_cell_old_notes.add(ell)
                        }
                        note_cell_old_notes.remove(0)

                        el.notes.remove(num)

                        // The peer's old state joins the same undo step as the selected cell, so
                        // one undo puts the removed note back.
                        action.add(Pair(Pair(Pair(note_cell_old_value, note_cell_old_notes), el.incorrect), el))
                    }
                }
            }

            if(p.h_num)
            {
                // This reads the value the cell held before this input, so it must run before the
                // assignment further down. If that old value's button was hidden because all nine
                // copies were placed, replacing it with a different number leaves only eight. The
                // button is then re-enabled and gets the digit icon for the current color_counter
                // theme. A color_counter outside 0 to 11 leaves the icon unchanged, and an old
                // value of 0 matches no branch.
                when(board.getCell(selectedRow, selectedCol).value)
                {
                    1 -> {
                        if(p.h_one==true && num!=1)
                        {
                            p.h_one = false
                            p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                            if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one1)
                            else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_yellow)
                            else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_blue)
                            else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_purple)
                            else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_bgrey)
                            else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_red)
                            else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_green_white)
                            else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_dark_green_base)
                            else if(p.color_counter == 8) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_purple_base)
                            else if(p.color_counter == 9) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_green_yellow)
                            else if(p.color_counter == 10) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_brown)
                            else if(p.color_counter == 11) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_black_pink)
                        }
                    }
                    2 -> {
                        if(p.h_two==true && num!=2)
                        {
                            p.h_two = false
                            p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                            if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two2)
                            else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_yellow)
                            else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_blue)
                            else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_purple)
                            else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_bgrey)
                            else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_red)
                            else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_green_white)
                            else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_dark_green_base)
                            else if(p.color_counter == 8) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_purple_base)
                            else if(p.color_counter == 9) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_green_yellow)
                            else if(p.color_counter == 10) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_brown)
                            else if(p.color_counter == 11) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_black_pink)
                        }
                    }
                    3 -> {
                        if(p.h_three==true && num!=3)
                        {
                            p.h_three = false
                            p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                            if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three3)
                            else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_yellow)
                            else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_blue)
                            else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_purple)
                            else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_bgrey)
                            else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_red)
                            else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_green_white)
                            else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_dark_green_base)
                            else if(p.color_counter == 8) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_purple_base)
                            else if(p.color_counter == 9) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_green_yellow)
                            else if(p.color_counter == 10) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_brown)
                            else if(p.color_counter == 11) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_black_pink)
                        }
                    }
                    4 -> {
                        if(p.h_four==true && num!=4)
                        {
                            p.h_four = false
                            p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                            if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four4)
                            else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_yellow)
                            else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_blue)
                            else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_purple)
                            else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_bgrey)
                            else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_red)
                            else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_green_white)
                            else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_dark_green_base)
                            else if(p.color_counter == 8) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_purple_base)
                            else if(p.color_counter == 9) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_green_yellow)
                            else if(p.color_counter == 10) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_brown)
                            else if(p.color_counter == 11) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_black_pink)
                        }
                    }
                    5 -> {
                        if(p.h_five==true && num!=5)
                        {
                            p.h_five = false
                            p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                            if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five5)
                            else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_yellow)
                            else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_blue)
                            else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_purple)
                            else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_bgrey)
                            else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_red)
                            else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_green_white)
                            else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_dark_green_base)
                            else if(p.color_counter == 8) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_purple_base)
                            else if(p.color_counter == 9) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_green_yellow)
                            else if(p.color_counter == 10) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_brown)
                            else if(p.color_counter == 11) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_black_pink)
                        }
                    }
                    6 -> {
                        if(p.h_six==true && num!=6)
                        {
                            p.h_six = false
                            p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                            if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six6)
                            else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_yellow)
                            else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_blue)
                            else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_purple)
                            else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_bgrey)
                            else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_red)
                            else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_green_white)
                            else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_dark_green_base)
                            else if(p.color_counter == 8) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_purple_base)
                            else if(p.color_counter == 9) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_green_yellow)
                            else if(p.color_counter == 10) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_brown)
                            else if(p.color_counter == 11) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_black_pink)
                        }
                    }
                    7 -> {
                        if(p.h_seven==true && num!=7)
                        {
                            p.h_seven = false
                            p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                            if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven7)
                            else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_yellow)
                            else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_blue)
                            else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_purple)
                            else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_bgrey)
                            else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_red)
                            else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_green_white)
                            else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_dark_green_base)
                            else if(p.color_counter == 8) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_purple_base)
                            else if(p.color_counter == 9) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_green_yellow)
                            else if(p.color_counter == 10) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_brown)
                            else if(p.color_counter == 11) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_black_pink)
                        }
                    }
                    8 -> {
                        if(p.h_eight==true && num!=8)
                        {
                            p.h_eight = false
                            p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                            if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight8)
                            else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_yellow)
                            else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_blue)
                            else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_purple)
                            else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_bgrey)
                            else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_red)
                            else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_green_white)
                            else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_dark_green_base)
                            else if(p.color_counter == 8) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_purple_base)
                            else if(p.color_counter == 9) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_green_yellow)
                            else if(p.color_counter == 10) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_brown)
                            else if(p.color_counter == 11) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_black_pink)
                        }
                    }
                    9 -> {
                        if(p.h_nine==true && num!=9)
                        {
                            p.h_nine = false
                            p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                            if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine9)
                            else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_yellow)
                            else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_blue)
                            else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_purple)
                            else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_bgrey)
                            else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_red)
                            else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_green_white)
                            else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_dark_green_base)
                            else if(p.color_counter == 8) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_purple_base)
                            else if(p.color_counter == 9) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_green_yellow)
                            else if(p.color_counter == 10) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_brown)
                            else if(p.color_counter == 11) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_black_pink)
                        }
                    }
                }
            }
            // The value is written only after the button-restore step above has read the old
            // value, and before the correctness check below.
            board.getCell(selectedRow, selectedCol).value = num

            // val_solve is the cell's solution, and any mismatch marks the cell incorrect.
            if(num!=board.getCell(selectedRow, selectedCol).val_solve && !isTakingNotes)
            {
                board.getCell(selectedRow, selectedCol).incorrect = true
                if(p.mist)
                {
                    // Every wrong entry is counted, including typing the same wrong number again.
                    // The mistake count is shown against a limit of 3 only when b_show_ad is set.
                    p.mistakes_counter = p.mistakes_counter + 1
                    p.mistakesLiveData.j(p.mistakes_counter)
                    if(p.b_show_ad) p.mistakes.setText("Mistakes: ${p.mistakes_counter.toString()}" + "/3")
                    else p.mistakes.setText("Mistakes: ${p.mistakes_counter.toString()}")
                }
            }
            else
            {
                // These count the cells in the selected row, column and block whose value equals
                // their solution. A count of 9 means the whole unit is filled correctly, which
                // assumes nine cells per unit.
                var correct_counter_horizontal = 0
                var correct_counter_vertical = 0
                var correct_counter_square = 0
                for(el in board.cells.orEmpty())
                {
                    if(el.row == selectedRow)
                    {
                        if(el.value == el.val_solve) correct_counter_horizontal++
                    }
                    // This is checked on each pass of the loop, so the flag is set as soon as the
                    // ninth matching cell is seen. bAnimCell records the selected cell for the
                    // view.
                    if(correct_counter_horizontal==9)
                    {
                        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimRow = true
                        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCell = board.getCell(selectedRow, selectedCol)
                    }

                    if(el.col == selectedCol)
                    {
                        if(el.value == el.val_solve) correct_counter_vertical++
                    }

                    if(correct_counter_vertical==9)
                    {
                        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCol = true
                        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCell = board.getCell(selectedRow, selectedCol)
                    }

                    if(!bIrregular)
                    {
                        // Square blocks are found by integer division by sqrtSize. For example,
                        // with sqrtSize 3, row 5 and column 7 fall in block row 1 and block column
                        // 2, the same as row 3 and column 6.
                        if(el.row / sqrtSize == selectedRow / sqrtSize && el.col / sqrtSize ==  selectedCol / sqrtSize)
                        {
                            if(el.value == el.val_solve) correct_counter_square++
                        }
                    }
                    else
                    {
                        // Irregular blocks cannot be found by division, so cells are compared by
                        // the block index that the board view's blockSet gives for each position.
                        val blockSet = p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet
                        if(blockSet.which_block_index(el.row, el.col) == blockSet.which_block_index(selectedRow, selectedCol))
                        {
                            if(el.value == el.val_solve) correct_counter_square++
                        }
                    }

                    if(correct_counter_square==9)
                    {
                        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimBlock = true
                        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCell = board.getCell(selectedRow, selectedCol)
                    }


                    // Each set flag gets its own sequence of nine 50 ms steps, 450 ms in all.
                    // Every step republishes the cells so that observers redraw.
                    if(p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimRow || p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCol || p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimBlock)
                    {
                        var anim_set_all_at_once = AnimatorSet()
                        var anim_set_row = AnimatorSet()
                        var anim_set_col = AnimatorSet()
                        var anim_set_block = AnimatorSet()

                        var anim_row = ArrayList<Animator>()
                        var anim_col = ArrayList<Animator>()
                        var anim_block = ArrayList<Animator>()

                        var anim_row_and_col = ArrayList<Animator>()

                        if(p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimRow)
                        {
                            for(i in 0..8)
                            {
                                var animator_temp1 = ValueAnimator()
                                animator_temp1.setDuration(50)
                                animator_temp1.setEvaluator(ArgbEvaluator())
                                animator_temp1.setIntValues(R.color.white_cell, R.color.white_cell)
                                animator_temp1.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                                    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                                        // After the last step the highlight stops and the counters start afresh
                                        if(i == 8)
                                        {
                                            p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimRow = false
                                            correct_counter_horizontal = 0
                                            correct_counter_vertical = 0
                                            correct_counter_square = 0
                                        }
                                        cellsLiveData.j(board.cells)
                                    }
                                })
                                anim_row.add(animator_temp1)
                            }
                            anim_set_row.playSequentially(anim_row)
                            anim_set_row.start()
                        }

                        if(p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCol)
                        {
                            for(i in 0..8)
                            {
                                var animator_temp2 = ValueAnimator()
                                animator_temp2.setDuration(50)
                                animator_temp2.setEvaluator(ArgbEvaluator())
                                animator_temp2.setIntValues(R.color.white_cell, R.color.white_cell)
                                animator_temp2.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                                    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                                        // After the last step the highlight stops and the counters start afresh
                                        if(i == 8)
                                        {
                                            p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCol = false
                                            correct_counter_horizontal = 0
                                            correct_counter_vertical = 0
                                            correct_counter_square = 0
                                        }
                                        cellsLiveData.j(board.cells)
                                    }
                                })
                                anim_col.add(animator_temp2)
                            }
                            anim_set_col.playSequentially(anim_col)
                            anim_set_col.start()
                        }

                        if(p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimBlock)
                        {
                            for(i in 0..8)
                            {
                                var animator_temp3 = ValueAnimator()
                                animator_temp3.setDuration(50)
                                animator_temp3.setEvaluator(ArgbEvaluator())
                                animator_temp3.setIntValues(R.color.white_cell, R.color.white_cell)
                                animator_temp3.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                                    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                                        // After the last step the highlight stops and the counters start afresh
                                        if(i == 8)
                                        {
                                            p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimBlock = false
                                            correct_counter_horizontal = 0
                                            correct_counter_vertical = 0
                                            correct_counter_square = 0
                                        }
                                        cellsLiveData.j(board.cells)
                                    }
                                })
                                anim_block.add(animator_temp3)
                            }
                            anim_set_block.playSequentially(anim_block)
                            anim_set_block.start()
                        }
                    }
                }
                // A correct entry clears any earlier incorrect mark on this cell.
                board.getCell(selectedRow, selectedCol).incorrect = false
            }

            // This runs after the incorrect flag is updated, so a wrong entry is never counted
            // toward its digit.
            if(p.h_num)
            {
                // These are per-digit counts of placed values across the whole board, skipping
                // cells marked incorrect.
                var counter_1_horizontal_vertical = 0
                var counter_2_horizontal_vertical = 0
                var counter_3_horizontal_vertical = 0
                var counter_4_horizontal_vertical = 0
                var counter_5_horizontal_vertical = 0
                var counter_6_horizontal_vertical = 0
                var counter_7_horizontal_vertical = 0
                var counter_8_horizontal_vertical = 0
                var counter_9_horizontal_vertical = 0
                for(el in board.cells.orEmpty()) {
                    if (el.value == 1 && !el.incorrect) counter_1_horizontal_vertical++
                    if (el.value == 2 && !el.incorrect) counter_2_horizontal_vertical++
                    if (el.value == 3 && !el.incorrect) counter_3_horizontal_vertical++
                    if (el.value == 4 && !el.incorrect) counter_4_horizontal_vertical++
                    if (el.value == 5 && !el.incorrect) counter_5_horizontal_vertical++
                    if (el.value == 6 && !el.incorrect) counter_6_horizontal_vertical++
                    if (el.value == 7 && !el.incorrect) counter_7_horizontal_vertical++
                    if (el.value == 8 && !el.incorrect) counter_8_horizontal_vertical++
                    if (el.value == 9 && !el.incorrect) counter_9_horizontal_vertical++
                }

                // With nine correct copies of 1, the button is disabled and h_one is set, so the
                // restore step above can re-enable it if a 1 is later overwritten. Themes 4 and 6
                // to 11 all use the grey empty icon.
                if(counter_1_horizontal_vertical==9)
                {
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.h_one = true
                    if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_white)
                    else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_yellow)
                    else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_blue)
                    else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_purple)
                    else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_red)
                    else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                }

                if(counter_2_horizontal_vertical==9)
                {
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.h_two = true
                    if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_white)
                    else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_yellow)
                    else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_blue)
                    else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_purple)
                    else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_red)
                    else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                }

                if(counter_3_horizontal_vertical==9)
                {
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.h_three = true
                    if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_white)
                    else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_yellow)
                    else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_blue)
                    else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_purple)
                    else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_red)
                    else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                }

                if(counter_4_horizontal_vertical==9)
                {
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.h_four = true
                    if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_white)
                    else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_yellow)
                    else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_blue)
                    else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_purple)
                    else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_red)
                    else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                }

                if(counter_5_horizontal_vertical==9)
                {
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.h_five = true
                    if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_white)
                    else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_yellow)
                    else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_blue)
                    else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_purple)
                    else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_red)
                    else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                }

                if(counter_6_horizontal_vertical==9)
                {
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.h_six = true
                    if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_white)
                    else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_yellow)
                    else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_blue)
                    else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_purple)
                    else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_red)
                    else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                }

                if(counter_7_horizontal_vertical==9)
                {
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.h_seven = true
                    if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_white)
                    else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_yellow)
                    else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_blue)
                    else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_purple)
                    else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_red)
                    else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                }

                if(counter_8_horizontal_vertical==9)
                {
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.h_eight = true
                    if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_white)
                    else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_yellow)
                    else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_blue)
                    else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_purple)
                    else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_red)
                    else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                }

                if(counter_9_horizontal_vertical==9)
                {
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.h_nine = true
                    if(p.color_counter == 0) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_white)
                    else if(p.color_counter == 1) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_yellow)
                    else if(p.color_counter == 2) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_blue)
                    else if(p.color_counter == 3) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_purple)
                    else if(p.color_counter == 4) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 5) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_red)
                    else if(p.color_counter == 6) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 7) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    else if(p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                }
            }
        }
        // Cells are published after all changes, in both notes mode and value mode.
        cellsLiveData.j(board.cells)

        // The selected cell's entry goes in last, after any peer entries, and the whole step is
        // then appended to the undo list.
        action.add(Pair(Pair(Pair(temp_redo_old_cell_value, temp_redo_old_cell_notes_set), temp_redo_old_cell_incorrect), temp_redo_old_cell))
        undoCellsData.add(action)

    }

}
