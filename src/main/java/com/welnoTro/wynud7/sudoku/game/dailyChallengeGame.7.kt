package com.welnoTro.wynud7.sudoku.game

import android.widget.ImageButton
import androidx.lifecycle.o
import com.welnoTro.wynud7.sudoku.PlayDailyChallenge
import com.welnoTro.wynud7.sudoku.R

class dailyChallengeGame {

    private val cellsLiveData = o<List<Cell>>()
    lateinit var cells: List<Cell>
    /**
     * Being lateinit, undo throws UninitializedPropertyAccessException if this is read before it
     * is assigned.
     */
    private lateinit var board:Board

    /**
     * Each inner list is one recorded move and can cover several cells. Each element pairs a
     * ((value, notes), incorrect) snapshot with the Cell it belongs to. undo restores the snapshot
     * and takes row and column from the Cell. Being lateinit, reading it before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var undoCellsData: ArrayList<ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>, Cell>>>
    /**
     * This has the same shape as the undo list. Every undo appends one inner list holding the
     * cells' state from just before that undo, in the same cell order as the move it reversed.
     */
    private lateinit var redoCellsData: ArrayList<ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>, Cell>>>


    // Restores the cells of the last recorded move, saves their current state for redo
    // and updates the number buttons that become available or completed again.
    fun undo(p: PlayDailyChallenge){

        // The sound plays before the empty check, so it plays even when there is nothing to undo.
        if(p.sound) {
            p.ic_play.start()
        }

        // This counts the recorded moves so the method can return when there are none. last()
        // throws NoSuchElementException on an empty list.
        var counter_undo: Int = 0
        for(item in undoCellsData){
            counter_undo++
        }

        if(counter_undo==0){
            return
        }

        // This collects the pre-undo state of every cell in the move, so a whole move is stored as
        // one redo step rather than cell by cell.
        var redo: ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>, Cell>> = ArrayList()

        // Only the most recent move is reversed. All of its cells are restored in one call.
        undoCellsData.last()?.forEach {
            // Row, column, value, notes and incorrect flag are read from the stored cell before
            // the board cell is overwritten. If that stored Cell is the board's own object,
            // reading them afterwards would give the restored state and the redo entry would hold
            // nothing to go back to.
            val row = it.second.row
            val col = it.second.col
            val value = it.second.value
            // This builds a separate set from the cell's notes so the redo entry does not share
            // the cell's set. For example, notes {3, 7} become {0, 3, 7}, then {3, 7} once the
            // seed 0 is removed. A note of 0 on the cell would also be dropped.
            val notes =  mutableSetOf(0)
            for(note in it.second.notes){
                notes.add(note)
            }
            notes.remove(0)
            val incorrect = it.second.incorrect
            // The cell is looked up on the board by row and column, so the restore below always
            // changes the board's own cell, whichever Cell object the undo entry holds.
            val current_cell = board.getCell(it.second.row, it.second.col)

            // This check runs before the cell is restored because it needs the digit the cell
            // holds now. Undoing a placement of that digit frees it again, so its button is
            // re-enabled and its completed flag is cleared. A cell holds one value, so at most one
            // branch can match. Nothing changes when h_num is false.
            when{
                // The icon is picked by color_counter, and each value from 0 to 11 has its own
                // drawable for the digit. For any other value the button is still enabled and the
                // flag cleared, but the image is left as it was.
                p.h_num && p.h_one && current_cell?.value == 1 -> {
                    p.findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                    p.h_one = false
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.one1)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.one_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.one_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.one_purple)
                    }
                    else if(p.color_counter == 4) {
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.one_bgrey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.one_red)
                    }
                    else if(p.color_counter == 6){
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.one_set2_green_white)
                    }
                    else if(p.color_counter == 7){
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.one_set2_dark_green_base)
                    }
                    else if(p.color_counter == 8){
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.one_set2_purple_base)
                    }
                    else if(p.color_counter == 9){
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.one_set2_green_yellow)
                    }
                    else if(p.color_counter == 10){
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.one_set2_brown)
                    }
                    else if(p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.one_set2_black_pink)
                    }
                }
                p.h_num && p.h_two && current_cell?.value == 2 -> {
                    p.findViewById<ImageButton>(R.id.twoButton).isEnabled = true
                    p.h_two = false
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.two2)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.two_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.two_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.two_purple)
                    }
                    else if(p.color_counter == 4) {
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.two_bgrey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.two_red)
                    }
                    else if(p.color_counter == 6){
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.two_set2_green_white)
                    }
                    else if(p.color_counter == 7){
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.two_set2_dark_green_base)
                    }
                    else if(p.color_counter == 8){
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.two_set2_purple_base)
                    }
                    else if(p.color_counter == 9){
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.two_set2_green_yellow)
                    }
                    else if(p.color_counter == 10){
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.two_set2_brown)
                    }
                    else if(p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.two_set2_black_pink)
                    }
                }
                p.h_num && p.h_three && current_cell?.value == 3 -> {
                    p.findViewById<ImageButton>(R.id.threeButton).isEnabled = true
                    p.h_three = false
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.three3)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.three_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.three_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.three_purple)
                    }
                    else if(p.color_counter == 4) {
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.three_bgrey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.three_red)
                    }
                    else if(p.color_counter == 6){
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.three_set2_green_white)
                    }
                    else if(p.color_counter == 7){
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.three_set2_dark_green_base)
                    }
                    else if(p.color_counter == 8){
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.three_set2_purple_base)
                    }
                    else if(p.color_counter == 9){
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.three_set2_green_yellow)
                    }
                    else if(p.color_counter == 10){
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.three_set2_brown)
                    }
                    else if(p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.three_set2_black_pink)
                    }
                }
                p.h_num && p.h_four && current_cell?.value == 4 -> {
                    p.findViewById<ImageButton>(R.id.fourButton).isEnabled = true
                    p.h_four = false
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.four4)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.four_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.four_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.four_purple)
                    }
                    else if(p.color_counter == 4){
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.four_bgrey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.four_red)
                    }
                    else if(p.color_counter == 6){
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.four_set2_green_white)
                    }
                    else if(p.color_counter == 7){
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.four_set2_dark_green_base)
                    }
                    else if(p.color_counter == 8){
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.four_set2_purple_base)
                    }
                    else if(p.color_counter == 9){
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.four_set2_green_yellow)
                    }
                    else if(p.color_counter == 10){
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.four_set2_brown)
                    }
                    else if(p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.four_set2_black_pink)
                    }
                }
                p.h_num && p.h_five && current_cell?.value == 5 -> {
                    p.findViewById<ImageButton>(R.id.fiveButton).isEnabled = true
                    p.h_five = false
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.five5)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.five_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.five_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.five_purple)
                    }
                    else if(p.color_counter == 4) {
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.five_bgrey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.five_red)
                    }
                    else if(p.color_counter == 6){
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.five_set2_green_white)
                    }
                    else if(p.color_counter == 7){
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.five_set2_dark_green_base)
                    }
                    else if(p.color_counter == 8){
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.five_set2_purple_base)
                    }
                    else if(p.color_counter == 9){
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.five_set2_green_yellow)
                    }
                    else if(p.color_counter == 10){
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.five_set2_brown)
                    }
                    else if(p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.five_set2_black_pink)
                    }
                }
                p.h_num && p.h_six && current_cell?.value == 6 -> {
                    p.findViewById<ImageButton>(R.id.sixButton).isEnabled = true
                    p.h_six = false
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.six6)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.six_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.six_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.six_purple)
                    }
                    else if(p.color_counter == 4) {
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.six_bgrey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.six_red)
                    }
                    else if(p.color_counter == 6){
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.six_set2_green_white)
                    }
                    else if(p.color_counter == 7){
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.six_set2_dark_green_base)
                    }
                    else if(p.color_counter == 8){
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.six_set2_purple_base)
                    }
                    else if(p.color_counter == 9){
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.six_set2_green_yellow)
                    }
                    else if(p.color_counter == 10){
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.six_set2_brown)
                    }
                    else if(p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.six_set2_black_pink)
                    }
                }
                p.h_num && p.h_seven && current_cell?.value == 7 -> {
                    p.findViewById<ImageButton>(R.id.sevenButton).isEnabled = true
                    p.h_seven = false
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.seven7)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.seven_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.seven_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.seven_purple)
                    }
                    else if(p.color_counter == 4) {
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.seven_bgrey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.seven_red)
                    }
                    else if(p.color_counter == 6){
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.seven_set2_green_white)
                    }
                    else if(p.color_counter == 7){
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.seven_set2_dark_green_base)
                    }
                    else if(p.color_counter == 8){
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.seven_set2_purple_base)
                    }
                    else if(p.color_counter == 9){
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.seven_set2_green_yellow)
                    }
                    else if(p.color_counter == 10){
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.seven_set2_brown)
                    }
                    else if(p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.seven_set2_black_pink)
                    }
                }
                p.h_num && p.h_eight && current_cell?.value == 8 -> {
                    p.findViewById<ImageButton>(R.id.eightButton).isEnabled = true
                    p.h_eight = false
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.eight8)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.eight_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.eight_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.eight_purple)
                    }
                    else if(p.color_counter == 4) {
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.eight_bgrey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.eight_red)
                    }
                    else if(p.color_counter == 6){
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.eight_set2_green_white)
                    }
                    else if(p.color_counter == 7){
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.eight_set2_dark_green_base)
                    }
                    else if(p.color_counter == 8){
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.eight_set2_purple_base)
                    }
                    else if(p.color_counter == 9){
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.eight_set2_green_yellow)
                    }
                    else if(p.color_counter == 10){
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.eight_set2_brown)
                    }
                    else if(p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.eight_set2_black_pink)
                    }
                }
                p.h_num && p.h_nine && current_cell?.value == 9 -> {
                    p.findViewById<ImageButton>(R.id.nineButton).isEnabled = true
                    p.h_nine = false
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.nine9)
                    } else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.nine_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.nine_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.nine_purple)
                    }
                    else if(p.color_counter == 4) {
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.nine_bgrey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.nine_red)
                    }
                    else if(p.color_counter == 6){
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.nine_set2_green_white)
                    }
                    else if(p.color_counter == 7){
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.nine_set2_dark_green_base)
                    }
                    else if(p.color_counter == 8){
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.nine_set2_purple_base)
                    }
                    else if(p.color_counter == 9) {
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.nine_set2_green_yellow)
                    }
                    else if(p.color_counter == 10) {
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.nine_set2_brown)
                    }
                    else if(p.color_counter == 11) {
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.nine_set2_black_pink)
                    }
                }
            }

            // The restore has to sit between the two button passes. The pass above needs the value
            // from before the undo, and the counts below need the value being restored.
            current_cell.value = it.first.first.first
            current_cell.notes = it.first.first.second
            current_cell.incorrect = it.first.second

            var one_count = 0
            var two_count = 0
            var three_count = 0
            var four_count = 0
            var five_count = 0
            var six_count = 0
            var seven_count = 0
            var eight_count = 0
            var nine_count = 0

            // This counts each digit over every other cell that holds it and is not marked
            // incorrect. The restored cell is left out here because it is judged separately below
            // against its solution value.
            board.cells?.forEach {
                if(! (it.row == row && it.col == col)){
                    if(it.value == 1 && ! it.incorrect){
                        one_count++
                    }
                    if(it.value == 2 && ! it.incorrect){
                        two_count++
                    }
                    if(it.value == 3 && ! it.incorrect){
                        three_count++
                    }
                    if(it.value == 4 && ! it.incorrect){
                        four_count++
                    }
                    if(it.value == 5 && ! it.incorrect){
                        five_count++
                    }
                    if(it.value == 6 && ! it.incorrect){
                        six_count++
                    }
                    if(it.value == 7 && ! it.incorrect){
                        seven_count++
                    }
                    if(it.value == 8 && ! it.incorrect){
                        eight_count++
                    }
                    if(it.value == 9 && ! it.incorrect){
                        nine_count++
                    }
                }
            }

            // The restored cell adds to a digit's count only when its restored value equals the
            // cell's val_solve. The incorrect flag just restored plays no part in this. For
            // example, with eight correct 4s elsewhere, restoring a 4 where val_solve is 4 gives
            // 9, but restoring a 4 where val_solve is 6 leaves it at 8.
            if(it.first.first.first == 1){
                if(it.first.first.first == board.getCell(row, col)?.val_solve){
                    one_count++
                }
            }
            if(it.first.first.first == 2){
                if(it.first.first.first == board.getCell(row, col)?.val_solve){
                    two_count++
                }
            }
            if(it.first.first.first == 3){
                if(it.first.first.first == board.getCell(row, col)?.val_solve){
                    three_count++
                }
            }
            if(it.first.first.first == 4){
                if(it.first.first.first == board.getCell(row, col)?.val_solve){
                    four_count++
                }
            }
            if(it.first.first.first == 5){
                if(it.first.first.first == board.getCell(row, col)?.val_solve){
                    five_count++
                }
            }
            if(it.first.first.first == 6){
                if(it.first.first.first == board.getCell(row, col)?.val_solve){
                    six_count++
                }
            }
            if(it.first.first.first == 7){
                if(it.first.first.first == board.getCell(row, col)?.val_solve){
                    seven_count++
                }
            }
            if(it.first.first.first == 8){
                if(it.first.first.first == board.getCell(row, col)?.val_solve){
                    eight_count++
                }
            }
            if(it.first.first.first == 9){
                if(it.first.first.first == board.getCell(row, col)?.val_solve){
                    nine_count++
                }
            }

            when{
                // The empty icon depends only on the color scheme. color_counter 4 and every value
                // from 6 to 11 share empty_grey. Any value outside 0 to 11 disables the button but
                // leaves its image unchanged.
                p.h_num && one_count == 9 -> {
                    p.findViewById<ImageButton>(R.id.oneButton).isEnabled = false
                    p.h_one = true
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.empty_white)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.empty_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.empty_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.empty_purple)
                    }
                    else if(p.color_counter == 4){
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.empty_red)
                    }
                    else if(p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8
                        || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.oneButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                }
                p.h_num && two_count == 9 -> {
                    p.findViewById<ImageButton>(R.id.twoButton).isEnabled = false
                    p.h_two = true
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.empty_white)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.empty_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.empty_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.empty_purple)
                    }
                    else if(p.color_counter == 4){
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.empty_red)
                    }
                    else if(p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8
                        || p.color_counter == 9|| p.color_counter == 10 || p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.twoButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                }
                p.h_num && three_count == 9 -> {
                    p.findViewById<ImageButton>(R.id.threeButton).isEnabled = false
                    p.h_three = true
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.empty_white)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.empty_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.empty_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.empty_purple)
                    }
                    else if(p.color_counter == 4){
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.empty_red)
                    }
                    else if(p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8
                        || p.color_counter == 9 || p.color_counter == 10 || p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.threeButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                }
                p.h_num && four_count == 9 -> {
                    p.findViewById<ImageButton>(R.id.fourButton).isEnabled = false
                    p.h_four = true
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.empty_white)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.empty_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.empty_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.empty_purple)
                    }
                    else if(p.color_counter == 4){
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.empty_red)
                    }
                    else if(p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8
                        || p.color_counter == 9|| p.color_counter == 10 || p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.fourButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                }
                p.h_num && five_count == 9 -> {
                    p.findViewById<ImageButton>(R.id.fiveButton).isEnabled = false
                    p.h_five = true
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.empty_white)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.empty_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.empty_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.empty_purple)
                    }
                    else if(p.color_counter == 4){
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.empty_red)
                    }
                    else if(p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8
                        || p.color_counter == 9|| p.color_counter == 10 || p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.fiveButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                }
                p.h_num && six_count == 9 -> {
                    p.findViewById<ImageButton>(R.id.sixButton).isEnabled = false
                    p.h_six = true
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.empty_white)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.empty_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.empty_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.empty_purple)
                    }
                    else if(p.color_counter == 4) {
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.empty_red)
                    }
                    else if(p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8
                        || p.color_counter == 9|| p.color_counter == 10 || p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.sixButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                }
                p.h_num && seven_count == 9 -> {
                    p.findViewById<ImageButton>(R.id.sevenButton).isEnabled = false
                    p.h_seven = true
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.empty_white)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.empty_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.empty_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.empty_purple)
                    }
                    else if(p.color_counter == 4){
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.empty_red)
                    }
                    else if(p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8
                        || p.color_counter == 9|| p.color_counter == 10 || p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.sevenButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                }
                p.h_num && eight_count == 9 -> {
                    p.findViewById<ImageButton>(R.id.eightButton).isEnabled = false
                    p.h_eight = true
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.empty_white)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.empty_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.empty_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.empty_purple)
                    }
                    else if(p.color_counter == 4){
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.empty_red)
                    }
                    else if(p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8
                        || p.color_counter == 9|| p.color_counter == 10 || p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.eightButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                }
                p.h_num && nine_count == 9 -> {
                    p.findViewById<ImageButton>(R.id.nineButton).isEnabled = false
                    p.h_nine = true
                    if(p.color_counter == 0) {
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.empty_white)
                    }
                    else if(p.color_counter == 1) {
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.empty_yellow)
                    }
                    else if(p.color_counter == 2) {
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.empty_blue)
                    }
                    else if(p.color_counter == 3) {
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.empty_purple)
                    }
                    else if(p.color_counter == 4){
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                    else if(p.color_counter == 5){
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.empty_red)
                    }
                    else if(p.color_counter == 6 || p.color_counter == 7 || p.color_counter == 8
                        || p.color_counter == 9|| p.color_counter == 10 || p.color_counter == 11){
                        p.findViewById<ImageButton>(R.id.nineButton)
                            .setImageResource(R.drawable.empty_grey)
                    }
                }
            }

            // The entry has the same shape as an undo entry: the state from before this undo,
            // paired with the board's cell it belongs to.
            redo.add(Pair(Pair(Pair(value, notes), incorrect), current_cell))
        }

        // The redo step is pushed before the move leaves the undo list, so the move is always held
        // in one of the two lists.
        redoCellsData.add(redo)
        undoCellsData.remove(undoCellsData.last())
        // This is called once, after every cell of the move has been restored, so the whole board
        // is passed on in its final state rather than one cell at a time.
        cellsLiveData.j(board.cells)
    }

}
