package com.welnoTro.wynud7.sudoku.game

import android.widget.ImageButton
import androidx.lifecycle.o
import com.welnoTro.wynud7.sudoku.PlayDailyChallenge
import com.welnoTro.wynud7.sudoku.R

/**
 * Game state for the daily challenge screen: the board, the selected cell, notes mode and an undo
 * stack. The PlayDailyChallenge passed to delete owns the buttons, sounds and the per-digit flags
 * this class changes.
 */
class dailyChallengeGame {

    /**
     * Gets board.cells again after every change so observers redraw the grid.
     */
    private var cellsLiveData = o<List<Cell>>()
    /**
     * Digits to highlight; delete sets this to an empty set so no digit stays highlighted after
     * the cell is cleared.
     */
    private val highlightedKeysLiveData = o<Set<Int>>()


    /**
     * In notes mode delete still re-enables a digit button but leaves its icon as it is.
     */
    private var isTakingNotes = false
    /**
     * Must be assigned before any call reaches board.getCell, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var board: Board
    /**
     * -1 in either coordinate means no cell is selected; delete returns early on that before
     * touching the board.
     */
    private var selectedRow = -1
    private var selectedCol = -1

    /**
     * Undo stack. Each outer entry is one user action; each inner element is ((value, notes),
     * incorrect) as they were before the change, paired with the board's own Cell object. An
     * action can hold several cells; delete always pushes exactly one.
     */
    private lateinit var undoCellsData: ArrayList<ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>, Cell>>>


    /**
     * Clears the selected cell's value and notes and records its prior state for undo. Starting
     * cells and an empty selection are left untouched and push no undo entry. A cell that held
     * only notes, or nothing, still gets an entry.
     */
    fun delete(p: PlayDailyChallenge) {

        // The sound plays before the checks below, so a press with nothing selected or on a
        // starting cell still makes the sound.
        if (p.sound) p.er_play.start()

        if (selectedRow == -1 || selectedCol == -1) return


        val cell = board.getCell(selectedRow, selectedCol)
        // Starting cells are fixed by the puzzle and can never be cleared.
        if (cell.isStartingCell) return

        // Value, notes and incorrect flag are read before any change, because the undo entry must
        // hold the state from before this call.
        val cellValue = cell.value
        // A fresh copy is needed because cell.notes is cleared next; keeping a reference would
        // leave the undo entry with an empty set. The 0 seed is removed again, so the copy never
        // holds 0, even if the notes did.
        val cellNotes = mutableSetOf(0).apply { cell.notes.forEach { add(it) }; remove(0) }
        val cellIncorrect = cell.incorrect

        // Notes are cleared whether or not the cell has a value.
        cell.notes.clear()
        highlightedKeysLiveData.j(emptySet())

        // Only a cell with a value changes the digit buttons; a cell with notes alone just loses
        // its notes.
        if (cell.value != 0) {

            // At most one branch runs, since the cell holds a single digit. When p.h_num and the
            // flag for that digit are both set, clearing the digit re-enables its button and
            // resets the flag. Once reset, a second delete of the same digit skips this branch
            // until the flag is set again.
            if (p.h_num && p.h_one && cell.value == 1) {
                (p.findViewById<ImageButton>(R.id.oneButton)).isEnabled = true
                // Resetting the flag here keeps it in step with the button just re-enabled.
                p.h_one = false

                // The icon is reset only outside notes mode.
                if (!isTakingNotes) {
                    // p.color_counter picks the icon set, 0 to 11. Any other value leaves the
                    // current icon in place. The same index-to-set order repeats for all nine
                    // digits, so a new set must be added to every branch.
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

            } else if (p.h_num && p.h_two && cell.value == 2) {
                (p.findViewById<ImageButton>(R.id.twoButton)).isEnabled = true
                // Same pattern as digit 1: enable the button, reset p.h_two, then pick the icon
                // from p.color_counter.
                p.h_two = false

                if (!isTakingNotes) {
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

            } else if (p.h_num && p.h_three && cell.value == 3) {
                (p.findViewById<ImageButton>(R.id.threeButton)).isEnabled = true
                // Same pattern as digit 1, for digit 3.
                p.h_three = false

                if (!isTakingNotes) {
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

            } else if (p.h_num && p.h_four && cell.value == 4) {
                (p.findViewById<ImageButton>(R.id.fourButton)).isEnabled = true
                // Same pattern as digit 1, for digit 4.
                p.h_four = false

                if (!isTakingNotes) {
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

            } else if (p.h_num && p.h_five && cell.value == 5) {
                (p.findViewById<ImageButton>(R.id.fiveButton)).isEnabled = true
                // Same pattern as digit 1, for digit 5.
                p.h_five = false

                if (!isTakingNotes) {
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

            } else if (p.h_num && p.h_six && cell.value == 6) {
                (p.findViewById<ImageButton>(R.id.sixButton)).isEnabled = true
                // Same pattern as digit 1, for digit 6.
                p.h_six = false

                if (!isTakingNotes) {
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

            } else if (p.h_num && p.h_seven && cell.value == 7) {
                (p.findViewById<ImageButton>(R.id.sevenButton)).isEnabled = true
                // Same pattern as digit 1, for digit 7.
                p.h_seven = false

                if (!isTakingNotes) {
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

            } else if (p.h_num && p.h_eight && cell.value == 8) {
                (p.findViewById<ImageButton>(R.id.eightButton)).isEnabled = true
                // Same pattern as digit 1, for digit 8.
                p.h_eight = false

                if (!isTakingNotes) {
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

            } else if (p.h_num && p.h_nine && cell.value == 9) {
                (p.findViewById<ImageButton>(R.id.nineButton)).isEnabled = true
                // Same pattern as digit 1, for digit 9.
                p.h_nine = false

                if (!isTakingNotes) {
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
            }

            // Cleared only after the branches above, because each of them tests cell.value to pick
            // the digit button.
            cell.value = 0
        }

        // Update LiveData.
        cellsLiveData.j(board.cells)

        // Push to undo stack.
        val changeData = ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>, Cell>>()

        // Saved as ((value, notes), incorrect) with the live Cell. For example, clearing a 5 that
        // had no notes and was marked incorrect stores ((5, {}), true). Undo writes these saved
        // fields back into that same object, which is still the one on the board.
        changeData.add(Pair(Pair(Pair(cellValue, cellNotes), cellIncorrect), cell))

        // undoCellsData is lateinit and must be set before the first delete on a cell that can be
        // cleared, or this line throws.
        undoCellsData.add(changeData)
    }
}
