package com.welnoTro.wynud7.sudoku.game

import android.widget.ImageButton
import androidx.lifecycle.o
import com.welnoTro.wynud7.sudoku.PlayDailyChallenge
import com.welnoTro.wynud7.sudoku.R

/**
 * Game state for one daily challenge: the generators, the board, two number matrices, hint and
 * deletion counters, and the undo and redo stacks that redo() works on.
 */
class dailyChallengeGame {
    var bIrregular = false
    lateinit var irregularsudokugenerate: IrregularSudokuGenerator
    lateinit var sudokugenerate: SudokuGenerator
    lateinit var board: Board
    var sqrtSize = 3
    var selectedCellLiveData = o<Pair<Int, Int>>()
    var cellsLiveData = o<List<Cell>>()

    lateinit var cells: List<Cell>

    lateinit var mat: Array<IntArray>
    lateinit var matsolve: Array<IntArray>

    var hint_counter = 0
    var numbers_to_delete = 0

    /**
     * Undo stack with the newest group last. One group is one user step, and one record in it is
     * ((value, notes), incorrect) plus the cell it applies to. This is lateinit, so it must be
     * assigned before redo() runs, or redo() throws UninitializedPropertyAccessException.
     */
    lateinit var undoCellsData: ArrayList<ArrayList<Pair<Pair<Pair<Int, MutableSet<Int>>, Boolean>, Cell>>>

    /**
     * Redo stack with the same record shape as undoCellsData. redo() only takes its last group,
     * and it must be assigned before redo() is first called.
     */
    lateinit var redoCellsData: ArrayList<ArrayList<Pair<Pair<Pair<Int, MutableSet<Int>>, Boolean>, Cell>>>

    /**
     * Replays the newest redo group. Each cell gets the saved value, notes and incorrect flag, and
     * the state it had just before is pushed onto the undo stack as one group. Number buttons
     * freed by the old value are re-enabled, and buttons for digits that now fill the board are
     * disabled.
     */
    fun redo(p: PlayDailyChallenge) {
        // The click sound plays before the empty check, so it sounds even when there is nothing to
        // redo.
        if (p.sound)p.ic_play.start()


        // This counts the groups on the redo stack. With zero groups the method must return here,
        // because last() on an empty list throws NoSuchElementException.
        var count=0
        for (pair in redoCellsData){
            count++
        }
        if (count == 0) return


        // the current state of each redone cell is kept so the redo can be undone again
        val undoActions = ArrayList<Pair<Pair<Pair<Int, MutableSet<Int>>, Boolean>, Cell>>()
        // Only the newest group is applied. Older groups stay on the stack for later redo calls.
        for (pair in redoCellsData.last()) {
            // Position, value, notes and flag are read before the cell is overwritten, so the
            // pushed undo record holds the pre-redo state.
            val row = pair.second.row
            val col = pair.second.col
            val value = pair.second.value
            // Seeding with 0 and removing it afterwards gives a separate set holding the same
            // notes. The undo record therefore does not share the set held by pair.second. A 0
            // already in the notes would be dropped as well.
            val notes = mutableSetOf(0)
            for (number in pair.second.notes) {
                notes.add(number)
            }
            notes.remove(0)
            val incorrect = pair.second.incorrect

            // The change is applied to the board's cell at the record's row and column, looked up
            // fresh, not to the cell object stored in the record.
            val cell = board.getCell(pair.second.row, pair.second.col)
            // the value about to be replaced frees its number button again
            if (p.h_num && p.h_one && cell.value==1){
                p.findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                p.h_one = false
                // color_counter picks the digit image for the current theme, 0 to 11. Any other
                // value leaves the image as it was.
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one1)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_bgrey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_red)
                } else if (p.color_counter == 6) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_green_white)
                } else if (p.color_counter == 7) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_dark_green_base)
                } else if (p.color_counter == 8) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_purple_base)
                } else if (p.color_counter == 9) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_green_yellow)
                } else if (p.color_counter == 10) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_brown)
                } else if (p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_black_pink)
                }

            }
            else if (p.h_num && p.h_two && cell.value==2){
                // Same restore as for 1, applied to the 2 button.
                p.findViewById<ImageButton>(R.id.twoButton).isEnabled = true
                p.h_two = false
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two2)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_bgrey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_red)
                } else if (p.color_counter == 6) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_green_white)
                } else if (p.color_counter == 7) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_dark_green_base)
                } else if (p.color_counter == 8) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_purple_base)
                } else if (p.color_counter == 9) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_green_yellow)
                } else if (p.color_counter == 10) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_brown)
                } else if (p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_black_pink)
                }

            }
            else if (p.h_num && p.h_three && cell.value==3){
                p.findViewById<ImageButton>(R.id.threeButton).isEnabled = true
                p.h_three = false
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three3)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_bgrey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_red)
                } else if (p.color_counter == 6) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_green_white)
                } else if (p.color_counter == 7) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_dark_green_base)
                } else if (p.color_counter == 8) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_purple_base)
                } else if (p.color_counter == 9) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_green_yellow)
                } else if (p.color_counter == 10) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_brown)
                } else if (p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_black_pink)
                }

            }
            else if (p.h_num && p.h_four && cell.value==4){
                p.findViewById<ImageButton>(R.id.fourButton).isEnabled = true
                p.h_four = false
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four4)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_bgrey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_red)
                } else if (p.color_counter == 6) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_green_white)
                } else if (p.color_counter == 7) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_dark_green_base)
                } else if (p.color_counter == 8) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_purple_base)
                } else if (p.color_counter == 9) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_green_yellow)
                } else if (p.color_counter == 10) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_brown)
                } else if (p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_black_pink)
                }

            }
            else if (p.h_num && p.h_five && cell.value==5){
                p.findViewById<ImageButton>(R.id.fiveButton).isEnabled = true
                p.h_five = false
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five5)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_bgrey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_red)
                } else if (p.color_counter == 6) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_green_white)
                } else if (p.color_counter == 7) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_dark_green_base)
                } else if (p.color_counter == 8) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_purple_base)
                } else if (p.color_counter == 9) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_green_yellow)
                } else if (p.color_counter == 10) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_brown)
                } else if (p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_black_pink)
                }

            }
            else if (p.h_num && p.h_six && cell.value==6){
                p.findViewById<ImageButton>(R.id.sixButton).isEnabled = true
                p.h_six = false
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six6)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_bgrey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_red)
                } else if (p.color_counter == 6) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_green_white)
                } else if (p.color_counter == 7) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_dark_green_base)
                } else if (p.color_counter == 8) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_purple_base)
                } else if (p.color_counter == 9) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_green_yellow)
                } else if (p.color_counter == 10) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_brown)
                } else if (p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_black_pink)
                }

            }
            else if (p.h_num && p.h_seven && cell.value==7){
                p.findViewById<ImageButton>(R.id.sevenButton).isEnabled = true
                p.h_seven = false
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven7)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_bgrey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_red)
                } else if (p.color_counter == 6) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_green_white)
                } else if (p.color_counter == 7) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_dark_green_base)
                } else if (p.color_counter == 8) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_purple_base)
                } else if (p.color_counter == 9) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_green_yellow)
                } else if (p.color_counter == 10) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_brown)
                } else if (p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_black_pink)
                }

            }
            else if (p.h_num && p.h_eight && cell.value==8){
                p.findViewById<ImageButton>(R.id.eightButton).isEnabled = true
                p.h_eight = false
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight8)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_bgrey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_red)
                } else if (p.color_counter == 6) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_green_white)
                } else if (p.color_counter == 7) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_dark_green_base)
                } else if (p.color_counter == 8) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_purple_base)
                } else if (p.color_counter == 9) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_green_yellow)
                } else if (p.color_counter == 10) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_brown)
                } else if (p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_black_pink)
                }

            }
            else if (p.h_num && p.h_nine && cell.value==9){
                p.findViewById<ImageButton>(R.id.nineButton).isEnabled = true
                p.h_nine = false
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine9)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_bgrey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_red)
                } else if (p.color_counter == 6) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_green_white)
                } else if (p.color_counter == 7) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_dark_green_base)
                } else if (p.color_counter == 8) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_purple_base)
                } else if (p.color_counter == 9) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_green_yellow)
                } else if (p.color_counter == 10) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_brown)
                } else if (p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_black_pink)
                }

            }
            // The new state is written only after the button check above, which had to look at the
            // value being replaced.
            cell.value = pair.first.first.first
            cell.notes = pair.first.first.second
            cell.incorrect = pair.first.second
            // correct placements of each digit on the rest of the board
            var nine1 = 0
            var nine2 = 0
            var nine3 = 0
            var nine4 = 0
            var nine5 = 0
            var nine6 = 0
            var nine7 = 0
            var nine8 = 0
            var nine9 = 0
            // orEmpty() turns a null cell list into no iterations, so all counts then stay 0 apart
            // from the redone cell's own contribution.
            for (pre_element in board.cells.orEmpty()) {
                // The redone cell's position is skipped here so its value is not counted twice.
                if (pre_element.row == row && pre_element.col == col) continue
                if (pre_element.value == 1)
                    if (!pre_element.incorrect)
                        nine1++

                if (pre_element.value == 2)
                    if (!pre_element.incorrect)
                        nine2++

                if (pre_element.value == 3)
                    if (!pre_element.incorrect)
                        nine3++

                if (pre_element.value == 4)
                    if (!pre_element.incorrect)
                        nine4++

                if (pre_element.value == 5)
                    if (!pre_element.incorrect)
                        nine5++

                if (pre_element.value == 6)
                    if (!pre_element.incorrect)
                        nine6++

                if (pre_element.value == 7)
                    if (!pre_element.incorrect)
                        nine7++

                if (pre_element.value == 8)
                    if (!pre_element.incorrect)
                        nine8++

                if (pre_element.value == 9)
                    if (!pre_element.incorrect)
                        nine9++
            }




            // the redone value counts only if it matches the solution
            if (pair.first.first.first == 1) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    nine1++
                }
            }
            if (pair.first.first.first == 2) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    nine2++
                }
            }
            if (pair.first.first.first == 3) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    nine3++
                }
            }
            if (pair.first.first.first == 4) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    nine4++
                }
            }
            if (pair.first.first.first == 5) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    nine5++
                }
            }
            if (pair.first.first.first == 6) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    nine6++
                }
            }
            if (pair.first.first.first == 7) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    nine7++
                }
            }
            if (pair.first.first.first == 8) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    nine8++
                }
            }
            if (pair.first.first.first == 9) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    nine9++
                }
            }
            // a digit placed nine times gets its button disabled and blanked
            if (p.h_num && nine1 == 9) {
                p.findViewById<ImageButton>(R.id.oneButton).isEnabled = false
                p.h_one = true
                // Themes 0 to 5 each have their own empty image, and themes 6 to 11 all use
                // empty_grey. A color_counter outside 0..11 leaves the digit image showing on the
                // disabled button.
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_white)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_red)
                } else if (p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                }

            } else if (p.h_num && nine2 == 9) {
                // Same as for 1, applied to the 2 button.
                p.h_two = true
                p.findViewById<ImageButton>(R.id.twoButton).isEnabled = false
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_white)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_red)
                } else if (p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                }

            } else if (p.h_num && nine3 == 9) {
                p.h_three = true
                p.findViewById<ImageButton>(R.id.threeButton).isEnabled = false
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_white)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_red)
                } else if (p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                }

            } else if (p.h_num && nine4 == 9) {
                p.h_four = true
                p.findViewById<ImageButton>(R.id.fourButton).isEnabled = false
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_white)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_red)
                } else if (p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                }

            } else if (p.h_num && nine5 == 9) {
                p.h_five = true
                p.findViewById<ImageButton>(R.id.fiveButton).isEnabled = false
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_white)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_red)
                } else if (p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                }

            } else if (p.h_num && nine6 == 9) {
                p.h_six = true
                p.findViewById<ImageButton>(R.id.sixButton).isEnabled = false
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_white)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_red)
                } else if (p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                }

            } else if (p.h_num && nine7 == 9) {
                p.findViewById<ImageButton>(R.id.sevenButton).isEnabled = false
                p.h_seven = true
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_white)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_red)
                } else if (p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                }

            } else if (p.h_num && nine8 == 9) {
                p.h_eight = true
                p.findViewById<ImageButton>(R.id.eightButton).isEnabled = false
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_white)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_red)
                } else if (p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                }

            } else if (p.h_num && nine9 == 9) {
                p.h_nine = true
                p.findViewById<ImageButton>(R.id.nineButton).isEnabled = false
                if (p.color_counter == 0) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_white)
                } else if (p.color_counter == 1) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_blue)
                } else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_purple)
                } else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                } else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_red)
                } else if (p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8 || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                }

            }
            // The undo record pairs the pre-redo state with the board's cell, so a later undo
            // writes back into the same board position.
            undoActions.add(Pair(Pair(Pair(value, notes), incorrect), cell))
        }
        // All records of the group go onto the undo stack as one group, so a single undo reverses
        // the whole redo step.
        undoCellsData.add(undoActions)

        // The group just applied is taken off the redo stack, so the next redo moves on to the
        // group before it.
        redoCellsData.remove(redoCellsData.last())

        // This runs once per group, after every cell in it has been changed and every button
        // updated.
        cellsLiveData.j(board.cells)
    }
}
