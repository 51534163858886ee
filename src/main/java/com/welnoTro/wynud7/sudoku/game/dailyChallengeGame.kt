package com.welnoTro.wynud7.sudoku.game

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.view.animation.AccelerateInterpolator
import android.widget.ImageButton
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.welnoTro.wynud7.sudoku.PlayDailyChallenge
import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class dailyChallengeGame {
    //LiveData, observable object - selected cell
    var selectedCellLiveData = MutableLiveData<Pair<Int, Int>>()
    /**
     * Receives board.cells after each change made by this class, including every frame of the row,
     * column and block highlight steps started in handleInput, so observers redraw the board from
     * the current cell values, notes and flags.
     */
    var cellsLiveData = MutableLiveData<List<Cell>>()
    //LiveData, observable object of is note mode
    val isTakingNotesLiveData = MutableLiveData<Boolean>()
    val isAnswerCorrectLiveData = MutableLiveData<Boolean>()
    val isAnswerIncorrectLiveData = MutableLiveData<Boolean>()
    val isAnswerModifiableLiveData = MutableLiveData<Boolean>()
    /**
     * The set of number keys posted for highlighting: the selected cell's notes while notes mode
     * is on, and an empty set when changeNoteTakingState turns notes off or delete clears the
     * cell; handleInput and updateSelectedCell post the cell's notes only in notes mode.
     */
    val highlightedKeysLiveData = MutableLiveData<Set<Int>>()
    //puzzle-2D, 9X9,
    var mat: Array<IntArray>
    //mat solve-2D, 9X9
    var matsolve: Array<IntArray>
    /**
     * Undo history with the most recent move last. A move is a list of entries built as
     * Pair(Pair(Pair(value, notes), incorrect), cell), so entry.first.first.first is the old
     * value, entry.first.first.second the old notes, entry.first.second the old incorrect flag and
     * entry.second the Cell they belong to. A handleInput move may hold several entries when peer
     * notes were removed, with the selected cell's entry added last.
     */
    private lateinit var undoCellsData: java.util.ArrayList<java.util.ArrayList<Pair<Pair<Pair<Int,
            Set<Int>>, Boolean>, Cell>>>
    /**
     * Redo history with the same entry layout. undo pushes the states it overwrites, redo pops and
     * re-applies them, and handleInput and delete clear the whole stack because a new move makes
     * those stored states no longer follow from the board.
     */
    private lateinit var redoCellsData: java.util.ArrayList<java.util.ArrayList<Pair<Pair<Pair<Int,
            Set<Int>>, Boolean>, Cell>>>
    /**
     * -1 in either coordinate means no cell is selected; it is the value after construction, and
     * updateSelectedCell is the only method here that sets a real row and column.
     */
    private var selectedRow: Int = -1
    private var selectedCol: Int = -1
    //hints left
    var hint_counter: Int = 3
    //is game notes mode on?
    private var isTakingNotes= false
    private var numbers_to_delete: Int = 40
    // Side length of a square block.
    private var sqrtSize = 3
    //if blockSets used
    var bIrregular : Boolean = false
    lateinit var sudokugenerate: SudokuGenerator
    lateinit var irregularsudokugenerate: IrregularSudokuGenerator
    lateinit var cells: List<Cell>
    //board with cells
    lateinit var board: Board
    /**
     * Picks today's puzzle, copies it into mat and matsolve, turns the grids into 81 Cell objects
     * on a 9 by 9 Board and posts the first selection, cell list and notes state. Property
     * initializers above run before this block in declaration order, so bIrregular is still false
     * here and each puzzle object is filled with that setting. LiveData.setValue requires the main
     * thread, so the object has to be constructed there.
     */
    init {
        // Both grids start as 9 rows of 9 zeros and are indexed as mat[row][col]; one of the seven
        // puzzle branches below overwrites them, since day % 7 always lands in 0 to 6.
        mat = Array(9) { IntArray(9) }
        matsolve = Array(9) { IntArray(9) }
        // Both history stacks start empty, so undo and redo return straight away until a move has
        // been made.
        undoCellsData=java.util.ArrayList<java.util.ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>,
                Cell>>>()
        redoCellsData=java.util.ArrayList<java.util.ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>,
                Cell>>>()
        // Sets the same starting values the declarations already give: no selected cell and three
        // hints.
        selectedRow=-1
        selectedCol=-1
        hint_counter = 3
        numbers_to_delete = 40
        // Date() is formatted in the device's default time zone, so the day of month, and with it
        // the puzzle, follows the local calendar at the moment the object is built.
        val sdf = SimpleDateFormat("MMM dd", Locale.US)
        val currentDate = sdf.format(Date())
        // drop the month part ("MMM ") and keep the day of month
        val day = currentDate.removeRange(0, 4)
        // Maps the day of month, 1 to 31, onto a puzzle index 0 to 6. Example: "Jan 09" leaves
        // "09", toInt reads it as 9, and 9 % 7 = 2 selects two(); a day such as 14 gives 14 % 7 =
        // 0 and selects zero().
        val puzzleIndex = (day.toInt() % 7)
        // Index 0 comes from days 7, 14, 21 and 28. The puzzle object is told the irregular
        // setting before fill_mats runs, then its two grids are copied value by value into this
        // object's own arrays.
        if(puzzleIndex==0){
            var puzzle = zero()
            puzzle.bIrregular=bIrregular
            // fill_mats has to run before the copy loop reads puzzle.mat and puzzle.matsolve,
            // since the loop takes whatever those arrays hold at that moment.
            puzzle.fill_mats()
            // Copies 81 puzzle values and 81 solution values; a 0 in mat marks an empty cell,
            // because the starting-cell loop below treats only non-zero values as givens.
            for (i in 0..8) {
                for (j in 0..8) {
                    mat[i][j] = puzzle.mat[i][j]
                    matsolve[i][j] = puzzle.matsolve[i][j]
                }
            }
            if(bIrregular){

            }
        }
        else if(puzzleIndex==1){
            // Index 1 comes from days 1, 8, 15, 22 and 29, so in a 31-day month this puzzle is
            // served five times; the steps match index 0.
            var puzzle = one()
            puzzle.bIrregular=bIrregular
            puzzle.fill_mats()
            for (i in 0..8) {
                for (j in 0..8) {
                    mat[i][j] = puzzle.mat[i][j]
                    matsolve[i][j] = puzzle.matsolve[i][j]
                }
            }
        }
        else if(puzzleIndex==2){
            // Index 2 comes from days 2, 9, 16, 23 and 30; same fill-then-copy steps.
            var puzzle = two()
            puzzle.bIrregular=bIrregular
            puzzle.fill_mats()
            for (i in 0..8) {
                for (j in 0..8) {
                    mat[i][j] = puzzle.mat[i][j]
                    matsolve[i][j] = puzzle.matsolve[i][j]
                }
            }
        }
        else if(puzzleIndex==3){
            // Index 3 comes from days 3, 10, 17, 24 and 31; day 31 gives 31 % 7 = 3.
            var puzzle = three()
            puzzle.bIrregular=bIrregular
            puzzle.fill_mats()
            for (i in 0..8) {
                for (j in 0..8) {
                    mat[i][j] = puzzle.mat[i][j]
                    matsolve[i][j] = puzzle.matsolve[i][j]
                }
            }
        }
        else if(puzzleIndex==4){
            // Index 4 comes from days 4, 11, 18 and 25.
            var puzzle = four()
            puzzle.bIrregular=bIrregular
            puzzle.fill_mats()
            for (i in 0..8) {
                for (j in 0..8) {
                    mat[i][j] = puzzle.mat[i][j]
                    matsolve[i][j] = puzzle.matsolve[i][j]
                }
            }
        }
        else if(puzzleIndex==5){
            // Index 5 comes from days 5, 12, 19 and 26.
            var puzzle = five()
            puzzle.bIrregular=bIrregular
            puzzle.fill_mats()
            for (i in 0..8) {
                for (j in 0..8) {
                    mat[i][j] = puzzle.mat[i][j]
                    matsolve[i][j] = puzzle.matsolve[i][j]
                }
            }
        }
        else if(puzzleIndex==6){
            // Index 6 comes from days 6, 13, 20 and 27, the largest remainder day % 7 can give.
            var puzzle = six()
            puzzle.bIrregular=bIrregular
            puzzle.fill_mats()
            for (i in 0..8) {
                for (j in 0..8) {
                    mat[i][j] = puzzle.mat[i][j]
                    matsolve[i][j] = puzzle.matsolve[i][j]
                }
            }
        }
        // Flattens the grid in row-major order: index i maps to row i / 9 and column i % 9.
        // Example: i = 40 gives row 4, column 4, the centre cell, and i = 80 gives row 8, column
        // 8.
        val cells = (0 until 9 * 9).map { i ->
            val row = i / 9
            val col = i % 9
            val value = mat[row][col]
            val solveval =  matsolve[row][col]
            // Each Cell gets its own TextPaint instance, built with the same fill style, color and
            // typeface settings, together with its given value and its solution value.
            Cell(
                row,
                col,
                value,
                solveval,
                TextPaint().apply {
                    style = Paint.Style.FILL
                    color = Color.parseColor("#037d50")
                    typeface = Typeface.create("Myriad Pro", Typeface.NORMAL)
                }
            )
        }

        // Marks givens: a non-zero value from the puzzle makes a starting cell, which handleInput,
        // delete, undo, redo, hints and changeNoteTakingState treat as locked.
        cells.forEach { cell ->
            if (cell.value != 0) {
                cell.isStartingCell = true
            }
        }


            // The Board receives the size 9 and the 81 cells; the methods below reach cells
            // through board.getCell or board.cells.
            board= Board(9, cells)
        // Posts (-1, -1), meaning no cell is selected yet.
        selectedCellLiveData.setValue(Pair(selectedRow, selectedCol))
        // Observers get the starting grid here, before any move exists.
        cellsLiveData.setValue(board.cells)
        // Notes mode starts off; changeNoteTakingState is the only method that flips
        // isTakingNotes.
        isTakingNotesLiveData.setValue(isTakingNotes)

    }

    /**
     * Toggles notes mode for the selected cell and redraws the notes button and the digit icons
     * for the theme. p.notes_counter is read as the mode before the toggle: 0 draws the notes-on
     * icons, 1 the notes-off ones, and it flips between 0 and 1 at the end. Three if-chains run
     * one after another, the first for color_counter 0 with skins_counter 0 or 1, the second for 6
     * to 11 and the third for 1 to 5, so a given color_counter value matches at most one branch.
     */
    fun changeNoteTakingState(p: PlayDailyChallenge) {
        // The sound plays before the selection checks, so a tap with nothing selected still sounds
        // but changes nothing.
        if (p.sound){
            p.ic_play.start()
        }
        // Without a selected cell neither the icons, the counter nor the mode change.
        if (selectedRow != -1 && selectedCol != -1) {

            // A given or hinted cell blocks the toggle, so notes mode cannot be switched while
            // such a cell is selected, and p.notes_counter stays as it is.
            if (board.getCell(selectedRow, selectedCol).isStartingCell)
                return


            //notes color change not selected

            if (p.notes_counter == 0 && p.skins_counter == 0 && p.color_counter == 0) {
                // Notes switched on with the default theme: the notes button shows its on icon and
                // the nine digit displays get their plain digit icons without any check of the h_
                // flags.
                p.notesbutton_display.setImageResource(R.drawable.notes_on)
                p.one_display.setImageResource(R.drawable.one1)
                p.two_display.setImageResource(R.drawable.two2)
                p.three_display.setImageResource(R.drawable.three3)
                p.four_display.setImageResource(R.drawable.four4)
                p.five_display.setImageResource(R.drawable.five5)
                p.six_display.setImageResource(R.drawable.six6)
                p.seven_display.setImageResource(R.drawable.seven7)
                p.eight_display.setImageResource(R.drawable.eight8)
                p.nine_display.setImageResource(R.drawable.nine9)
            } else if (p.notes_counter == 1 && p.skins_counter == 0 && p.color_counter == 0) {
                // Notes switched off with the default theme: each digit button is rebuilt from its
                // flag, so a digit with p.h_num on and its h_ flag set is disabled with the blank
                // white icon, and any other digit is enabled with its plain icon.
                p.notesbutton_display.setImageResource(R.drawable.notes_off)
                // Example: with p.h_num on and nine correct 1s placed, h_one is true, so the 1
                // button goes back to disabled and blank when notes mode ends; once a 1 is erased,
                // h_one is false and the button returns enabled.
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one1)
                }
                // The 2 button follows h_two the same way; a blank icon comes with
                // setEnabled(false) and a digit icon with setEnabled(true), so the look and the
                // clickability stay in step.
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two2)
                }
                // Same rule for 3 with h_three, set by the count pass in handleInput and cleared
                // by delete, undo, redo or a replacing input.
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three3)
                }
                // Same rule for 4; p.h_num must be on as well, so with digit hiding off every
                // button comes back enabled here.
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four4)
                }
                // Same rule for 5 with h_five.
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five5)
                }
                // Same rule for 6 with h_six.
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six6)
                }
                // Same rule for 7 with h_seven.
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven7)
                }
                // Same rule for 8 with h_eight.
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight8)
                }
                // Same rule for 9 with h_nine, the last of the nine checks in this theme.
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine9)
                }
            } else if (p.notes_counter == 0 && p.skins_counter == 1 && p.color_counter == 0) {
                // Notes switched on with the grey skin, which applies only when color_counter is 0
                // and skins_counter is 1: grey variants of the notes icon and of the nine digit
                // icons.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_grey)
                p.one_display.setImageResource(R.drawable.one_grey)
                p.two_display.setImageResource(R.drawable.two_grey)
                p.three_display.setImageResource(R.drawable.three_grey)
                p.four_display.setImageResource(R.drawable.four_grey)
                p.five_display.setImageResource(R.drawable.five_grey)
                p.six_display.setImageResource(R.drawable.six_grey)
                p.seven_display.setImageResource(R.drawable.seven_grey)
                p.eight_display.setImageResource(R.drawable.eight_grey)
                p.nine_display.setImageResource(R.drawable.nine_grey)
            } else if (p.notes_counter == 1 && p.skins_counter == 1 && p.color_counter == 0) {
                // Notes switched off with the grey skin: hidden digits get empty_light_grey
                // instead of empty_white, other digits the grey digit icon.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_grey)
                // Example: h_num and h_one both set means nine correct 1s are on the board, so the
                // 1 button stays disabled and shows the light grey blank.
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_grey)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_grey)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_grey)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_grey)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_grey)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_grey)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_grey)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_grey)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_grey)
                }
            }

            // Second chain, themes 6 to 11. It does not read p.skins_counter, so the skin setting
            // changes icons only when color_counter is 0.
            if (p.notes_counter == 0 && p.color_counter == 6) {
                // Theme 6, notes switched on: the set2 green-white variants of the notes icon and
                // the nine digits.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_set2_green_white)
                p.one_display.setImageResource(R.drawable.one_set2_green_white)
                p.two_display.setImageResource(R.drawable.two_set2_green_white)
                p.three_display.setImageResource(R.drawable.three_set2_green_white)
                p.four_display.setImageResource(R.drawable.four_set2_green_white)
                p.five_display.setImageResource(R.drawable.five_set2_green_white)
                p.six_display.setImageResource(R.drawable.six_set2_green_white)
                p.seven_display.setImageResource(R.drawable.seven_set2_green_white)
                p.eight_display.setImageResource(R.drawable.eight_set2_green_white)
                p.nine_display.setImageResource(R.drawable.nine_set2_green_white)
            } else if (p.notes_counter == 1 && p.color_counter == 6) {
                // Theme 6, notes switched off: hidden digits are drawn with empty_grey, the blank
                // that theme 4 and themes 6 to 11 share for a completed digit.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_set2_green_white)

                // As in the default theme, each hidden digit is disabled together with its blank
                // icon, and each visible one is enabled with the theme's digit icon.
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_green_white)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_green_white)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_green_white)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_green_white)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_green_white)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_green_white)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_green_white)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_green_white)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_green_white)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 7) {
                // Theme 7, notes switched on, with the set2 dark green base icons.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_set2_dark_green_base)
                p.one_display.setImageResource(R.drawable.one_set2_dark_green_base)
                p.two_display.setImageResource(R.drawable.two_set2_dark_green_base)
                p.three_display.setImageResource(R.drawable.three_set2_dark_green_base)
                p.four_display.setImageResource(R.drawable.four_set2_dark_green_base)
                p.five_display.setImageResource(R.drawable.five_set2_dark_green_base)
                p.six_display.setImageResource(R.drawable.six_set2_dark_green_base)
                p.seven_display.setImageResource(R.drawable.seven_set2_dark_green_base)
                p.eight_display.setImageResource(R.drawable.eight_set2_dark_green_base)
                p.nine_display.setImageResource(R.drawable.nine_set2_dark_green_base)
            } else if (p.notes_counter == 1 && p.color_counter == 7) {
                // Theme 7, notes switched off; completed digits use empty_grey, the others the
                // dark green base digit icons.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_set2_dark_green_base)
                // Example: with h_num on and h_one set, the 1 button stays disabled with the grey
                // blank while notes are off.
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_dark_green_base)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_dark_green_base)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_dark_green_base)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_dark_green_base)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_dark_green_base)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_dark_green_base)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_dark_green_base)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_dark_green_base)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_dark_green_base)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 8) {
                // Theme 8, notes switched on, with the set2 purple base icons.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_set2_purple_base)
                p.one_display.setImageResource(R.drawable.one_set2_purple_base)
                p.two_display.setImageResource(R.drawable.two_set2_purple_base)
                p.three_display.setImageResource(R.drawable.three_set2_purple_base)
                p.four_display.setImageResource(R.drawable.four_set2_purple_base)
                p.five_display.setImageResource(R.drawable.five_set2_purple_base)
                p.six_display.setImageResource(R.drawable.six_set2_purple_base)
                p.seven_display.setImageResource(R.drawable.seven_set2_purple_base)
                p.eight_display.setImageResource(R.drawable.eight_set2_purple_base)
                p.nine_display.setImageResource(R.drawable.nine_set2_purple_base)
            } else if (p.notes_counter == 1 && p.color_counter == 8) {
                // Theme 8, notes switched off; completed digits use empty_grey.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_set2_purple_base)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_purple_base)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_purple_base)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_purple_base)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_purple_base)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_purple_base)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_purple_base)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_purple_base)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_purple_base)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_purple_base)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 9) {
                // Theme 9, notes switched on, with the set2 green-yellow icons.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_set2_green_yellow)
                p.one_display.setImageResource(R.drawable.one_set2_green_yellow)
                p.two_display.setImageResource(R.drawable.two_set2_green_yellow)
                p.three_display.setImageResource(R.drawable.three_set2_green_yellow)
                p.four_display.setImageResource(R.drawable.four_set2_green_yellow)
                p.five_display.setImageResource(R.drawable.five_set2_green_yellow)
                p.six_display.setImageResource(R.drawable.six_set2_green_yellow)
                p.seven_display.setImageResource(R.drawable.seven_set2_green_yellow)
                p.eight_display.setImageResource(R.drawable.eight_set2_green_yellow)
                p.nine_display.setImageResource(R.drawable.nine_set2_green_yellow)
            } else if (p.notes_counter == 1 && p.color_counter == 9) {
                // Theme 9, notes switched off; completed digits use empty_grey.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_set2_green_yellow)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_green_yellow)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_green_yellow)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_green_yellow)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_green_yellow)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_green_yellow)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_green_yellow)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_green_yellow)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_green_yellow)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_green_yellow)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 10) {
                // Theme 10, notes switched on, with the set2 brown icons.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_set2_brown)
                p.one_display.setImageResource(R.drawable.one_set2_brown)
                p.two_display.setImageResource(R.drawable.two_set2_brown)
                p.three_display.setImageResource(R.drawable.three_set2_brown)
                p.four_display.setImageResource(R.drawable.four_set2_brown)
                p.five_display.setImageResource(R.drawable.five_set2_brown)
                p.six_display.setImageResource(R.drawable.six_set2_brown)
                p.seven_display.setImageResource(R.drawable.seven_set2_brown)
                p.eight_display.setImageResource(R.drawable.eight_set2_brown)
                p.nine_display.setImageResource(R.drawable.nine_set2_brown)
            } else if (p.notes_counter == 1 && p.color_counter == 10) {
                // Theme 10, notes switched off; completed digits use empty_grey.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_set2_brown)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_brown)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_brown)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_brown)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_brown)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_brown)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_brown)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_brown)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_brown)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_brown)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 11) {
                // Theme 11, notes switched on, with the set2 black-pink icons; this is the highest
                // color_counter value any chain handles.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_set2_black_pink)
                p.one_display.setImageResource(R.drawable.one_set2_black_pink)
                p.two_display.setImageResource(R.drawable.two_set2_black_pink)
                p.three_display.setImageResource(R.drawable.three_set2_black_pink)
                p.four_display.setImageResource(R.drawable.four_set2_black_pink)
                p.five_display.setImageResource(R.drawable.five_set2_black_pink)
                p.six_display.setImageResource(R.drawable.six_set2_black_pink)
                p.seven_display.setImageResource(R.drawable.seven_set2_black_pink)
                p.eight_display.setImageResource(R.drawable.eight_set2_black_pink)
                p.nine_display.setImageResource(R.drawable.nine_set2_black_pink)
            } else if (p.notes_counter == 1 && p.color_counter == 11) {
                // Theme 11, notes switched off; completed digits use empty_grey.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_set2_black_pink)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_black_pink)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_black_pink)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_black_pink)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_black_pink)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_black_pink)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_black_pink)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_black_pink)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_black_pink)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_black_pink)
                }
            }

            // Third chain, themes 1 to 5. Their blanks follow the theme color where the drawable
            // exists: empty_yellow, empty_blue, empty_purple, empty_grey for theme 4 and
            // empty_red; theme 1 notes-on starts here.
            if (p.notes_counter == 0 && p.color_counter == 1) {
                p.notesbutton_display.setImageResource(R.drawable.notes_on_yellow)
                p.one_display.setImageResource(R.drawable.one_yellow)
                p.two_display.setImageResource(R.drawable.two_yellow)
                p.three_display.setImageResource(R.drawable.three_yellow)
                p.four_display.setImageResource(R.drawable.four_yellow)
                p.five_display.setImageResource(R.drawable.five_yellow)
                p.six_display.setImageResource(R.drawable.six_yellow)
                p.seven_display.setImageResource(R.drawable.seven_yellow)
                p.eight_display.setImageResource(R.drawable.eight_yellow)
                p.nine_display.setImageResource(R.drawable.nine_yellow)
            } else if (p.notes_counter == 1 && p.color_counter == 1) {
                // Theme 1, notes switched off: completed digits get empty_yellow, others the
                // yellow digit icons.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_yellow)
                // Example: p.h_num on and h_one set keep the 1 button disabled and yellow-blank
                // after notes end.
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_yellow)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_yellow)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_yellow)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_yellow)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_yellow)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_yellow)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_yellow)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_yellow)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_yellow)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 2) {
                // Theme 2, notes switched on, with the blue icons.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_blue)
                p.one_display.setImageResource(R.drawable.one_blue)
                p.two_display.setImageResource(R.drawable.two_blue)
                p.three_display.setImageResource(R.drawable.three_blue)
                p.four_display.setImageResource(R.drawable.four_blue)
                p.five_display.setImageResource(R.drawable.five_blue)
                p.six_display.setImageResource(R.drawable.six_blue)
                p.seven_display.setImageResource(R.drawable.seven_blue)
                p.eight_display.setImageResource(R.drawable.eight_blue)
                p.nine_display.setImageResource(R.drawable.nine_blue)
            } else if (p.notes_counter == 1 && p.color_counter == 2) {
                // Theme 2, notes switched off; completed digits get empty_blue.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_blue)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_blue)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_blue)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_blue)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_blue)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_blue)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_blue)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_blue)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_blue)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_blue)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 3) {
                // Theme 3, notes switched on, with the purple icons.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_purple)
                p.one_display.setImageResource(R.drawable.one_purple)
                p.two_display.setImageResource(R.drawable.two_purple)
                p.three_display.setImageResource(R.drawable.three_purple)
                p.four_display.setImageResource(R.drawable.four_purple)
                p.five_display.setImageResource(R.drawable.five_purple)
                p.six_display.setImageResource(R.drawable.six_purple)
                p.seven_display.setImageResource(R.drawable.seven_purple)
                p.eight_display.setImageResource(R.drawable.eight_purple)
                p.nine_display.setImageResource(R.drawable.nine_purple)
            } else if (p.notes_counter == 1 && p.color_counter == 3) {
                // Theme 3, notes switched off; completed digits get empty_purple.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_purple)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_purple)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_purple)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_purple)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_purple)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_purple)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_purple)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_purple)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_purple)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_purple)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 4) {
                // Theme 4, notes switched on, with the bgrey icons.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_bgrey)
                p.one_display.setImageResource(R.drawable.one_bgrey)
                p.two_display.setImageResource(R.drawable.two_bgrey)
                p.three_display.setImageResource(R.drawable.three_bgrey)
                p.four_display.setImageResource(R.drawable.four_bgrey)
                p.five_display.setImageResource(R.drawable.five_bgrey)
                p.six_display.setImageResource(R.drawable.six_bgrey)
                p.seven_display.setImageResource(R.drawable.seven_bgrey)
                p.eight_display.setImageResource(R.drawable.eight_bgrey)
                p.nine_display.setImageResource(R.drawable.nine_bgrey)
            } else if (p.notes_counter == 1 && p.color_counter == 4) {
                // Theme 4, notes switched off; completed digits get empty_grey although the digit
                // icons use the bgrey set.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_bgrey)
                // Example: with h_num on and h_one set, the 1 button stays disabled with
                // empty_grey.
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_bgrey)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_bgrey)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_bgrey)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_bgrey)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_bgrey)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_bgrey)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_bgrey)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_bgrey)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_bgrey)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 5) {
                // Theme 5, notes switched on, with the red icons.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_red)
                p.one_display.setImageResource(R.drawable.one_red)
                p.two_display.setImageResource(R.drawable.two_red)
                p.three_display.setImageResource(R.drawable.three_red)
                p.four_display.setImageResource(R.drawable.four_red)
                p.five_display.setImageResource(R.drawable.five_red)
                p.six_display.setImageResource(R.drawable.six_red)
                p.seven_display.setImageResource(R.drawable.seven_red)
                p.eight_display.setImageResource(R.drawable.eight_red)
                p.nine_display.setImageResource(R.drawable.nine_red)
            } else if (p.notes_counter == 1 && p.color_counter == 5) {
                // Theme 5, notes switched off; completed digits get empty_red.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_red)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_red)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_red)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_red)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_red)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_red)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_red)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_red)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_red)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_red)
                }
            }
            // Flips the counter between 0 and 1: the increment gives 1 or 2 and % 2 turns 2 back
            // into 0. It changes only after the icons are drawn, because the branches above read
            // the value from before the toggle.
            p.notes_counter++
            p.notes_counter = p.notes_counter % 2

            // Fetched again for the key highlight below; a starting cell was already rejected
            // above.
            val cell = board.getCell(selectedRow, selectedCol)
            // isTakingNotes and p.notes_counter are flipped in the same call, so they stay in step
            // as long as they start in step.
            isTakingNotes = !isTakingNotes
            // The new mode is handed to isTakingNotesLiveData through setValue.
            isTakingNotesLiveData.setValue(isTakingNotes)
            // Entering notes mode highlights the notes already stored on the cell; leaving it
            // posts an empty set so no key stays marked.
            highlightedKeysLiveData.setValue(
                if (isTakingNotes) cell.notes
                else setOf()

            )
        }

    }

    /**
     * Clears the selected cell's value and notes and records the change as one undoable move. When
     * p.h_num is on and the removed digit's button was hidden, the button comes back. The undo
     * entry holds the state from before any change, and the redo history is dropped because this
     * is a new move. Givens and hinted cells are left alone.
     */
    fun delete(p: PlayDailyChallenge) {

        // The erase sound plays even when nothing is selected or the cell is locked.
        if (p.sound) p.er_play.start()

        // No selection means no change and no undo entry.
        if (selectedRow == -1 || selectedCol == -1) return


        // The selected cell is looked up on the current board each time, so it matches whatever
        // updateSelectedCell set last.
        val cell = board.getCell(selectedRow, selectedCol)
        // Givens and hinted cells cannot be erased; returning here also means no undo entry is
        // pushed and the redo stack is kept.
        if (cell.isStartingCell) return

        // State before the erase, kept for the undo entry pushed at the end.
        val cellValue = cell.value
        // Copies the notes into a new set, because cell.notes is cleared three lines below and an
        // entry holding the same set would be emptied with it. The 0 used to seed the set is
        // removed after the copy. Example: notes {2, 7} give {0, 2, 7} and then {2, 7}.
        val cellNotes = mutableSetOf(0).apply { cell.notes.forEach { add(it) }; remove(0) }
        // The incorrect flag is saved too, so undoing the erase of a wrong value brings back its
        // error mark.
        val cellIncorrect = cell.incorrect

        // Notes are cleared even when the cell holds no value, so erasing a cell that has only
        // notes still makes an undoable move.
        cell.notes.clear()
        // The cleared cell has no notes left to highlight.
        highlightedKeysLiveData.setValue(emptySet())

        // Only a placed value can free a digit button; a cell that holds 0 skips the button update
        // and the reset to 0.
        if (cell.value != 0) {

            // With p.h_num on, h_one means the 1 button was disabled because nine correct 1s were
            // on the board; removing a 1 leaves fewer, so the button is enabled and the flag
            // cleared. Example: nine 1s placed, one erased, eight remain, so 1 can be pressed
            // again. The chain tests cell.value, so at most one digit's button is touched per
            // erase.
            if (p.h_num && p.h_one && cell.value == 1) {
                (p.findViewById<ImageButton>(R.id.oneButton)).isEnabled = true
                // Cleared so handleInput's count pass can set it again once a ninth correct 1 is
                // placed.
                p.h_one = false

                // The icon is redrawn only outside notes mode. While notes are on,
                // changeNoteTakingState redraws the button from h_one when notes are switched off,
                // and h_one is already false by then.
                if (!isTakingNotes) {
                    // color_counter picks the digit icon set: 0 plain, 1 yellow, 2 blue, 3 purple,
                    // 4 bgrey, 5 red, 6 to 11 the set2 variants; a value outside 0 to 11 leaves
                    // the icon as it was, and p.skins_counter is not read here.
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
                // Same for 2: the flag is cleared, so the next count of nine correct 2s can hide
                // the button again.
                p.h_two = false

                // Outside notes mode the 2 button is given its digit icon for the theme; in notes
                // mode the flag alone is enough for changeNoteTakingState to redraw it later.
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
                // Example: nine correct 3s hid the 3 button; erasing one of them here enables it
                // and clears h_three.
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
                // Same rule for 4, keyed to the erased value 4 and to h_four.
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
                // Same rule for 5; if h_five is false, for instance because some 5s were wrong,
                // the button is not touched.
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
                // Same rule for 6 with h_six.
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
                // Same rule for 7 with h_seven.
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
                // Same rule for 8 with h_eight.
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
                // Same rule for 9 with h_nine, the last digit the chain checks.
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

            // Cleared last, after the branches above have read the old value to choose the button.
            cell.value = 0
        }

        // Update LiveData.
        cellsLiveData.setValue(board.cells)

        // Push to undo stack.
        val changeData = ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>, Cell>>()

        // One entry with the state from before the erase and the Cell itself, so undo can write
        // the old value, notes and incorrect flag straight back.
        changeData.add(Pair(Pair(Pair(cellValue, cellNotes), cellIncorrect), cell))

        // Each erase becomes one move on the undo stack.
        undoCellsData.add(changeData)
        // A new move ends the redo branch, since redo states recorded earlier no longer follow
        // from the current board.
        redoCellsData.clear()
    }

    /**
     * Applies a digit press to the selected cell. In notes mode it toggles num in the cell's
     * notes; otherwise it writes num as the value, plays a short pulse, may strip num from peer
     * notes, marks the value wrong or right, starts row, column and block completion highlights,
     * and with p.h_num hides digits now placed correctly nine times. Both paths push one undo
     * move, holding the selected cell's prior state last, and clear the redo stack.
     */
    fun handleInput(p: PlayDailyChallenge, num: Int){
        // The number sound plays before the selection check, so it sounds even when the press has
        // no effect.
        if (p.sound) {
            p.num_play.start()
        }
        // Without a selection the press changes nothing and records no move.
        if (selectedRow == -1 || selectedCol == -1) return

        // Cleared before the starting-cell check, so a press on a given cell still clears it.
        p.new_game_boolean = false

        // Collects this move's undo entries: peer cells that lose a note, then the selected cell
        // at the end.
        var action = ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>, Cell>>()
        var cell: Cell
        var old_value: Int
        var old_notes: MutableSet<Int>
        var old_incorrect: Boolean
        var recorded_cell: Cell


        // The cell's state is read before any change, since the note toggle, the peer pass and the
        // value write below all alter it.
        cell = board.getCell(selectedRow, selectedCol)
        old_value = cell.value
        // Builds a separate copy of the notes, seeded with 0 and then stripped of it. Example:
        // notes {3, 5} give old_notes {3, 5} as a new set; toggling 5 off later changes cell.notes
        // to {3} but leaves old_notes as it was.
        old_notes = mutableSetOf(0)
        for(el in cell.notes)
        {
            old_notes.add(el)
        }
        old_notes.remove(0)
        // The incorrect flag is kept too, so undoing a wrong entry also restores the earlier error
        // state of the cell.
        old_incorrect = cell.incorrect

        // Keeps the Cell reference for the final undo entry and for the identity check in the peer
        // pass.
        recorded_cell = cell

        // A given or hinted cell ignores the press; the snapshot taken above is simply dropped.
        if(board.getCell(selectedRow, selectedCol).isStartingCell) return

        if(p.h_num)
        {
            // This reads the value the cell held before this input, so it must run before the
            // assignment further down. If that old value's button was hidden because all nine
            // copies were placed, replacing it with a different number, or clearing it for notes,
            // leaves only eight. The button is then re-enabled and gets the digit icon for the
            // current color_counter theme. A color_counter outside 0 to 11 leaves the icon
            // unchanged, and an old value of 0 matches no branch.
            when(board.getCell(selectedRow, selectedCol).value)
            {
                // The cell held 1 before this press.
                1 -> {
                    // Example: the cell holds 1 while h_one is set, and the player presses 6; the
                    // 1 leaves this cell, so the 1 button returns. Pressing 1 again outside notes
                    // mode keeps the same 1 and the button stays hidden.
                    if(p.h_one==true && (isTakingNotes || num!=1))
                    {
                        p.h_one = false
                        p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                        // The icon comes from color_counter alone; skins_counter is not read in
                        // this step.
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
                // The cell held 2 before this press.
                2 -> {
                    // Example: in notes mode, pressing 2 on a cell that holds 2 clears the value
                    // for notes, so the 2 button is restored even though num is 2.
                    if(p.h_two==true && (isTakingNotes || num!=2))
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
                // The cell held 3 before this press.
                3 -> {
                    // Example: a 3 is replaced by 8 outside notes mode; num != 3 holds, so with
                    // h_three set the 3 button is enabled and h_three cleared.
                    if(p.h_three==true && (isTakingNotes || num!=3))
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
                // The cell held 4 before this press.
                4 -> {
                    // Example: pressing 4 on a cell already holding 4 outside notes mode fails
                    // both tests, so the button stays hidden.
                    if(p.h_four==true && (isTakingNotes || num!=4))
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
                // The cell held 5 before this press.
                5 -> {
                    // Same test for 5: a different digit or notes mode frees the hidden 5 button.
                    if(p.h_five==true && (isTakingNotes || num!=5))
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
                // The cell held 6 before this press.
                6 -> {
                    // Same test for 6 with h_six.
                    if(p.h_six==true && (isTakingNotes || num!=6))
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
                // The cell held 7 before this press.
                7 -> {
                    // Same test for 7 with h_seven.
                    if(p.h_seven==true && (isTakingNotes || num!=7))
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
                // The cell held 8 before this press.
                8 -> {
                    // Same test for 8 with h_eight.
                    if(p.h_eight==true && (isTakingNotes || num!=8))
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
                // The cell held 9 before this press; a cell holding 0 matches none of these
                // branches.
                9 -> {
                    // Same test for 9 with h_nine.
                    if(p.h_nine==true && (isTakingNotes || num!=9))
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

        // Notes mode clears the value and toggles num in the notes. It counts no mistake and runs
        // no animation, peer-note removal or completion check.
        if (isTakingNotes) {
            // A noted cell holds no value: the value is zeroed before the toggle, so after this
            // branch the cell has value 0 and only notes.
            cell.value = 0
            // Pressing a digit already noted removes it, pressing a new one adds it. Example:
            // notes {1, 4}, pressing 4 gives {1}, pressing 6 gives {1, 6}.
            if (cell.notes.contains(num)) {
                cell.notes.remove(num)
            } else {
                cell.notes.add(num)
            }
            // The highlighted keys now show the updated notes of the selected cell.
            highlightedKeysLiveData.setValue(cell.notes)
        } else {

            // Two sequences of four steps start together, one labelled for the cell and one for
            // its row and column. Start and end are equal in each step and the listeners only
            // invalidate the board view, so the sequences drive redraws for about 4 x 40 = 160 ms.
            var anim_cell_set = AnimatorSet()
            var anim_row_set = AnimatorSet()


            var anim_cell = ArrayList<Animator>()

            var anim_row = ArrayList<Animator>()

            // Four steps, i = 0 to 3, each built once for the cell set and once for the row and
            // column set.
            for(i in 0..3)
            {
                var animator_temp = ValueAnimator()
                animator_temp.setDuration(40)
                animator_temp.setEvaluator(FloatEvaluator())

                var animator_temp_row_col = ValueAnimator()
                animator_temp_row_col.setDuration(40)
                animator_temp_row_col.setEvaluator(FloatEvaluator())

                // Step values for the cell run 10, 12, 13, 14 and for the row and column 3, 3, 3,
                // 0; start equals end in each, so a step holds one value for its 40 ms.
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
                    // The last step drops the row and column value to 0 while the cell value rises
                    // to 14.
                    animator_temp.setFloatValues(14f, 14f)
                    animator_temp_row_col.setFloatValues(0f, 0f)
                }

                // Redraws the board view on each frame of the pulse
                animator_temp.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                        // The board view is found again on each frame and redrawn through
                        // invalidate.
                        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).invalidate()
                    }
                })
                // Steps are added in i order, which playSequentially keeps.
                anim_cell.add(animator_temp)

                animator_temp_row_col.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).invalidate()
                    }
                })
                anim_row.add(animator_temp_row_col)
            }

            // playSequentially runs the four cell steps one after another, 4 x 40 = 160 ms in
            // total.
            anim_cell_set.playSequentially(anim_cell)
            anim_cell_set.start()

            // The row and column steps run alongside the cell steps for the same 160 ms.
            anim_row_set.playSequentially(anim_row)
            anim_row_set.start()

            // p.ar_notes turns on the removal of num from the notes of the selected cell's peers.
            if(p.ar_notes)
            {
                // Peers are the cells sharing the row, the column or the square block of the
                // selected cell. The selected cell matches too, so it may lose the note, but it
                // gets no entry here. Its own entry, added at the end, holds its state from before
                // this input.
                for(el in board.cells.orEmpty())
                {
                    if(el.row == selectedRow || el.col == selectedCol || (el.row / sqrtSize == selectedRow / sqrtSize && el.col / sqrtSize ==  selectedCol / sqrtSize))
                    {
                        // Peers without a note for num are left out and get no undo entry.
                        if(!el.notes.contains(num)) continue
                        // The condition reduces to p.mist && num != val_solve of the selected
                        // cell. With p.mist on, notes are stripped only when num is the right
                        // answer; with it off, they are stripped for any num. Example: mist on,
                        // val_solve 7, num 3: peers keep their 3 notes.
                        if(p.mist && (!(p.mist && (num == board.getCell(selectedRow, selectedCol).val_solve)))) continue

                        // The peer's value is saved before the note removal so undo can give the
                        // note back together with the rest of its state.
                        val note_cell_old_value = el.value
                        // Copied for the same reason as old_notes: el.notes is changed on the next
                        // step, and the entry must keep the set as it was.
                        val note_cell_old_notes = mutableSetOf(0)
                        for(ell in el.notes)
                        {
                            note_cell_old_notes.add(ell)
                        }
                        note_cell_old_notes.remove(0)

                        el.notes.remove(num)

                        // !== compares references, so the skip applies to the exact Cell object
                        // stored in recorded_cell.
                        if (el !== recorded_cell) action.add(Pair(Pair(Pair(note_cell_old_value, note_cell_old_notes), el.incorrect), el))
                    }
                }
            }

            // Written after the peer pass and before the correctness check below, which compares
            // this new value with val_solve.
            board.getCell(selectedRow, selectedCol).value = num

            // A value that differs from val_solve is flagged and, with p.mist on, counted as a
            // mistake.
            if(num!=board.getCell(selectedRow, selectedCol).val_solve && !isTakingNotes)
            {
                // The incorrect flag keeps this cell out of the h_num digit count further down, so
                // a wrong value cannot hide a button.
                board.getCell(selectedRow, selectedCol).incorrect = true
                // p.mist decides whether a wrong value costs a mistake; without it the cell is
                // still flagged.
                if(p.mist)
                {
                    // The counter is raised and posted through p.mistakesLiveData, so observers on
                    // the activity see the new total.
                    p.mistakes_counter = p.mistakes_counter + 1
                    p.mistakesLiveData.setValue(p.mistakes_counter)
                    // With p.b_show_ad the label shows the count out of 3, e.g. "Mistakes: 2/3";
                    // without it only the count, e.g. "Mistakes: 2".
                    if(p.b_show_ad) p.mistakes.setText("Mistakes: ${p.mistakes_counter.toString()}" + "/3")
                    else p.mistakes.setText("Mistakes: ${p.mistakes_counter.toString()}")
                }
            }
            else
            {
                // Counts correct cells in the selected cell's row, column and block, a cell
                // counting when its value equals val_solve, however it got there; nine in a line
                // means that line is complete. The animation listeners below capture these
                // counters and reset them.
                var correct_counter_horizontal = 0
                var correct_counter_vertical = 0
                var correct_counter_square = 0
                // orEmpty() turns a null cell list into an empty one, so the loop then runs zero
                // times.
                for(el in board.cells.orEmpty())
                {
                    if(el.row == selectedRow)
                    {
                        // Example: the selected row has eight matching cells and the new value is
                        // right, so the count reaches 9 once the ninth matching cell of that row
                        // is passed in list order.
                        if(el.value == el.val_solve) correct_counter_horizontal++
                    }
                    // A row count of 9 sets bAnimRow on the board view and passes the selected
                    // Cell as bAnimCell.
                    if(correct_counter_horizontal==9)
                    {
                        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimRow = true
                        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCell = board.getCell(selectedRow, selectedCol)
                    }

                    // Column count, built the same way from cells with el.col equal to
                    // selectedCol.
                    if(el.col == selectedCol)
                    {
                        if(el.value == el.val_solve) correct_counter_vertical++
                    }

                    // A column count of 9 sets bAnimCol and passes the selected Cell as bAnimCell.
                    if(correct_counter_vertical==9)
                    {
                        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCol = true
                        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCell = board.getCell(selectedRow, selectedCol)
                    }

                    // Regular grids use 3 by 3 blocks: two cells share one when both row / 3 and
                    // col / 3 match. Example: (4, 7) and (5, 6) both give (1, 2), so they share
                    // the middle-right block.
                    if(!bIrregular)
                    {
                        if(el.row / sqrtSize == selectedRow / sqrtSize && el.col / sqrtSize ==  selectedCol / sqrtSize)
                        {
                            if(el.value == el.val_solve) correct_counter_square++
                        }
                    }
                    else
                    {
                        // Irregular grids ask the board view's blockSet which block holds each
                        // cell, the BlockSet that init_again sets up when bIrregular is true.
                        val blockSet = p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet
                        // Two cells share a block when which_block_index returns the same index
                        // for both.
                        if(blockSet.which_block_index(el.row, el.col) == blockSet.which_block_index(selectedRow, selectedCol))
                        {
                            if(el.value == el.val_solve) correct_counter_square++
                        }
                    }

                    // A block count of 9 sets bAnimBlock and passes the selected Cell as
                    // bAnimCell.
                    if(correct_counter_square==9)
                    {
                        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimBlock = true
                        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCell = board.getCell(selectedRow, selectedCol)
                    }


                    // When any completion flag is set, a timed sequence is built for each flagged
                    // line, which reposts the cells over nine steps and clears that flag on its
                    // last step.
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

                        // Row highlight: nine steps of 50 ms, 450 ms in all, played one after
                        // another.
                        if(p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimRow)
                        {
                            // i runs 0 to 8 and is captured by each listener, which lets the step
                            // with i = 8 end the highlight.
                            for(i in 0..8)
                            {
                                var animator_temp1 = ValueAnimator()
                                animator_temp1.setDuration(50)
                                animator_temp1.setEvaluator(ArgbEvaluator())
                                // Start and end are the same value and the listener does not read
                                // the animated value, so each step acts as a 50 ms timer that
                                // reposts the cells.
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
                                        // Each frame posts board.cells, so observers redraw while
                                        // bAnimRow is still on and once more when it has been
                                        // cleared.
                                        cellsLiveData.setValue(board.cells)
                                    }
                                })
                                anim_row.add(animator_temp1)
                            }
                            anim_set_row.playSequentially(anim_row)
                            anim_set_row.start()
                        }

                        // Column highlight, built like the row one and cleared through bAnimCol on
                        // its last step.
                        if(p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCol)
                        {
                            // Nine 50 ms steps; the listener for i = 8 clears bAnimCol.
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
                                        cellsLiveData.setValue(board.cells)
                                    }
                                })
                                anim_col.add(animator_temp2)
                            }
                            anim_set_col.playSequentially(anim_col)
                            anim_set_col.start()
                        }

                        // Block highlight, built like the row one and cleared through bAnimBlock
                        // on its last step.
                        if(p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimBlock)
                        {
                            // Nine 50 ms steps; the listener for i = 8 clears bAnimBlock.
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
                                        cellsLiveData.setValue(board.cells)
                                    }
                                })
                                anim_block.add(animator_temp3)
                            }
                            anim_set_block.playSequentially(anim_block)
                            anim_set_block.start()
                        }
                    }
                }
                // A correct value clears any earlier error mark on this cell, e.g. after a wrong 4
                // is replaced by the right 9.
                board.getCell(selectedRow, selectedCol).incorrect = false
            }

            // Recounts correct placements of every digit over the whole board and hides the button
            // of each digit placed correctly nine times. This pass only hides buttons; they come
            // back through the h_ flags in delete, undo, redo and the check before the value
            // write.
            if(p.h_num)
            {
                var one_count = 0
                var two_count = 0
                var three_count = 0
                var four_count = 0
                var five_count = 0
                var six_count = 0
                var seven_count = 0
                var eight_count = 0
                var nine_count = 0
                // A cell counts for its digit when it holds that digit and is not flagged
                // incorrect, so wrong entries are left out.
                for(el in board.cells.orEmpty()) {
                    if (el.value == 1 && !el.incorrect) one_count++
                    if (el.value == 2 && !el.incorrect) two_count++
                    if (el.value == 3 && !el.incorrect) three_count++
                    if (el.value == 4 && !el.incorrect) four_count++
                    if (el.value == 5 && !el.incorrect) five_count++
                    if (el.value == 6 && !el.incorrect) six_count++
                    if (el.value == 7 && !el.incorrect) seven_count++
                    if (el.value == 8 && !el.incorrect) eight_count++
                    if (el.value == 9 && !el.incorrect) nine_count++
                }

                // Nine correct 1s: the 1 button is disabled, h_one is set so the other methods
                // know to bring it back, and its icon becomes the blank one for the theme.
                if(one_count==9)
                {
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.h_one = true
                    // Blank icon by theme: 0 white, 1 yellow, 2 blue, 3 purple, 5 red, and grey
                    // for 4 and 6 to 11; skins_counter is not read here.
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

                // Each digit is checked by its own if, and a digit already at nine is set to
                // hidden again on each later press.
                if(two_count==9)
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

                // Example: eight 3s are correct and the player places a ninth at its solution;
                // three_count is 9 and the 3 button turns blank and disabled.
                if(three_count==9)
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

                // Nine correct 4s hide the 4 button and set h_four.
                if(four_count==9)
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

                // Nine correct 5s hide the 5 button and set h_five.
                if(five_count==9)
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

                // Nine correct 6s hide the 6 button and set h_six.
                if(six_count==9)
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

                // Nine correct 7s hide the 7 button and set h_seven.
                if(seven_count==9)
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

                // Nine correct 8s hide the 8 button and set h_eight.
                if(eight_count==9)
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

                // Nine correct 9s hide the 9 button and set h_nine.
                if(nine_count==9)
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
        // Posted on both paths, after the notes toggle or after the value, flags and highlight
        // state are set.
        cellsLiveData.setValue(board.cells)

        // Added last, holding the state read before any change, including notes the peer pass may
        // have removed from this cell.
        action.add(Pair(Pair(Pair(old_value, old_notes), old_incorrect), recorded_cell))
        // One press, one move: the note removals and the value change are undone together.
        undoCellsData.add(action)
        // Typing after an undo discards the redo history.
        redoCellsData.clear()

    }

    /**
     * Shows the loaded rewarded ad if there is one and returns whether it was shown. The reward
     * listener, run when the ad reports the reward earned, plays a sound, sets the hint icon,
     * drops the used ad, starts loading the next and refills hint_counter to 3. The return value
     * comes right after show() is called, before that listener has run. The annotation limits
     * callers to API level 23 and above.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun bringAd(p: PlayDailyChallenge):Boolean {
        // null means no ad has been stored since the last one was used; the method then returns
        // false and hints gives no hint.
        if (p.mRewardedAd != null) {
            // The activity is passed as the host for the ad; the lambda is the reward listener.
            p.mRewardedAd!!.show(p) { rewardItem ->
                if (p.sound) p.last_play.start();
                // Hint icon after the reward, by theme; for color_counter 0 the skin picks the
                // plain or the light grey variant.
                if (p.color_counter == 0) {
                    // skins_counter 0 gives hint_ad, any other skin value hint_ad_light_grey.
                    if(p.skins_counter==0)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(
                        R.drawable.hint_ad
                    )
                    else p.findViewById<ImageButton>(R.id.hintButton).setImageResource(
                        R.drawable.hint_ad_light_grey
                    )
                } else if (p.color_counter == 1) {
                    // Themes 1 to 11 each have their own ad icon and ignore skins_counter.
                    p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_yellow)
                } else if (p.color_counter == 2) {
                    p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_blue)
                }
                else if (p.color_counter == 3) {
                    p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_purple)
                }
                else if (p.color_counter == 4) {
                    p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_grey)
                }
                else if (p.color_counter == 5) {
                    p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_red)
                }
                else if (p.color_counter == 6) {
                    p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_set2_green_white)
                }
                else if (p.color_counter == 7) {
                    p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_set2_dark_green_base)
                }
                else if (p.color_counter == 8) {
                    p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_set2_purple_base)
                }
                else if (p.color_counter == 9) {
                    p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_set2_green_yellow)
                }
                else if (p.color_counter == 10) {
                    p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_set2_brown)
                }
                else if (p.color_counter == 11) {
                    p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_set2_black_pink)
                }
                // The shown ad is dropped so the next call waits for a new one.
                p.mRewardedAd = null;
                // loadAd fills p.mRewardedAd again when the next ad has loaded.
                loadAd(p)
                // The reward refills three hints, the count a new game starts with.
                hint_counter = 3;
            }
            // True means show() was called, not that the reward was earned.
            return true;
        } else return false;
    }

    //loads the next rewarded ad into p.mRewardedAd, which bringAd shows
    fun loadAd(p: PlayDailyChallenge) {
        // Loads asynchronously with the activity as context and a default AdRequest; until
        // onAdLoaded runs, p.mRewardedAd keeps its previous value and bringAd returns false if
        // that is null. No failure handler is given, so a failed load leaves the field as it was.
        RewardedAd.load(p, "YOUR_AD_UNIT_ID", AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                // The loaded ad is stored on the activity, where bringAd looks for it.
                p.mRewardedAd = rewardedAd
            }
        })
    }

    //Hints
    fun hints(p: PlayDailyChallenge) {
        // A hint needs a selected cell that is neither a given nor an earlier hint; otherwise the
        // press does nothing, not even the sound.
        if(selectedRow!=-1&&selectedCol!=-1&&!board.getCell(selectedRow, selectedCol).isStartingCell){
            // The hint sound plays only once the cell qualifies.
            if(p.sound)p.h_play.start()
            //true when the hint came with a rewarded ad, the counter is then not lowered
            var adShown = false
            // The icon set here shows the hints left after this one: at 3 it switches to the
            // two-left icon, at 2 to the one-left icon and at 1 to the ad icon, since the next
            // hint will need an ad.
            if(hint_counter==3) {
                // Theme variants of the two-left icon; the first test needs skins_counter 0, so
                // the grey skin is handled by the line after the chain.
                if(p.color_counter==0&&p.skins_counter==0)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2)
                else if(p.color_counter==1)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_yellow)
                else if(p.color_counter==2)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_blue)
                else if(p.color_counter==3)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_purple)
                else if(p.color_counter==4)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_grey)
                else if(p.color_counter==5)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_red)
                else if(p.color_counter==6)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_set2_green_white)
                else if(p.color_counter==7)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_set2_dark_green_base)
                else if(p.color_counter==8)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_set2_purple_base)
                else if(p.color_counter==9)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_set2_green_yellow)
                else if(p.color_counter==10)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_set2_brown)
                else if(p.color_counter==11)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_set2_black_pink)
                // Grey skin with the default theme sets the light grey two-left icon; it sits
                // after the chain because the chain's first test excludes skins_counter 1.
                if(p.skins_counter==1&&p.color_counter==0)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_light_grey)
            }
            else if(hint_counter==2) {
                // Two hints left before this one: the icon switches to the one-left variant.
                if(p.color_counter==0&&p.skins_counter==0)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1)
                else if(p.color_counter==1)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_yellow)
                else if(p.color_counter==2)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_blue)
                else if(p.color_counter==3)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_purple)
                else if(p.color_counter==4)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_grey)
                else if(p.color_counter==5)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_red)
                else if(p.color_counter==6)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_set2_green_white)
                else if(p.color_counter==7)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_set2_dark_green_base)
                else if(p.color_counter==8)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_set2_purple_base)
                else if(p.color_counter==9)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_set2_green_yellow)
                else if(p.color_counter==10)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_set2_brown)
                else if(p.color_counter==11)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_set2_black_pink)
                // Grey skin override for the one-left icon.
                if(p.skins_counter==1&&p.color_counter==0)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_light_grey)
            } else if(hint_counter==1){
                // Last free hint: the icon switches to the ad variant.
                if(p.color_counter==0&&p.skins_counter==0)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad)
                else if(p.color_counter==1)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_yellow)
                else if(p.color_counter==2)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_blue)
                else if(p.color_counter==3)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_purple)
                else if(p.color_counter==4)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_grey)
                else if(p.color_counter==5)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_red)
                else if(p.color_counter==6)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_set2_green_white)
                else if(p.color_counter==7)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_set2_dark_green_base)
                else if(p.color_counter==8)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_set2_purple_base)
                else if(p.color_counter==9)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_set2_green_yellow)
                else if(p.color_counter==10)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_set2_brown)
                else if(p.color_counter==11)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_set2_black_pink)
                // Grey skin override for the ad icon.
                if(p.skins_counter==1&&p.color_counter==0)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_light_grey)
            } else if(hint_counter<=0){
                //no hints left, a rewarded ad has to be shown first
                if(!bringAd(p)) return
                // Reached only when bringAd returned true; the one-left icon is set at once, and
                // the reward listener later replaces it with the ad icon and sets hint_counter to
                // 3.
                if(p.color_counter==0&&p.skins_counter==0)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1)
                else if(p.color_counter==1)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_yellow)
                else if(p.color_counter==2)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_blue)
                else if(p.color_counter==3)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_purple)
                else if(p.color_counter==4)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_grey)
                else if(p.color_counter==5)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_red)
                else if(p.color_counter==6)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_set2_green_white)
                else if(p.color_counter==7)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_set2_dark_green_base)
                else if(p.color_counter==8)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_set2_purple_base)
                else if(p.color_counter==9)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_set2_green_yellow)
                else if(p.color_counter==10)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_set2_brown)
                else if(p.color_counter==11)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_set2_black_pink)
                // Grey skin override, as in the other branches.
                if(p.skins_counter==1&&p.color_counter==0)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_light_grey)
                // Example: three free hints take hint_counter from 3 through 2 and 1 down to 0;
                // the fourth needs an ad and leaves 1 here until the reward sets 3.
                hint_counter=1
                adShown = true
            }

            // Free hints lower the counter by one; the ad path keeps the 1 set above.
            if(!adShown)hint_counter--

            //cell has hint value
            board.getCell(selectedRow, selectedCol).value = board.getCell(selectedRow, selectedCol).val_solve
            // Marking the hinted cell as a starting cell locks it: handleInput, delete, undo,
            // redo, changeNoteTakingState and this method skip it afterwards. No undo entry is
            // pushed for a hint, and the redo stack is kept.
            board.getCell(selectedRow, selectedCol).isStartingCell = true

            //update LiveData, board is updated
            cellsLiveData.setValue(board.getCells())
        }

    }

    /**
     * Reloads today's puzzle into mat and matsolve with the current bIrregular value and, when
     * bIrregular is true, builds a new BlockSet on the board view. The cells and Board are then
     * rebuilt from the grids, the view's start animation flags are set and the state is posted.
     * Selection, notes mode, hint_counter and the undo and redo stacks are left as they were.
     */
    fun init_again(p: PlayDailyChallenge){
        // Same US-locale month and day pattern as the constructor, so the day is cut from the same
        // place.
        val sdf = SimpleDateFormat("MMM dd", Locale.US)
        // Formats as month then day and drops the first four characters, leaving only the day of
        // month; in US English the month part is always three characters plus a space, whatever
        // the device's language. Example: "Mar 14" becomes "14".
        var day = sdf.format(Date()).removeRange(0, 4)
        // Same day-to-index rule as the constructor; Integer.parseInt reads a leading zero, so
        // "07" is 7 and gives index 0.
        if((Integer.parseInt(day)%7)==0){
            // Unlike in the constructor, bIrregular may be true here, and the puzzle object is
            // told before fill_mats runs.
            val week_zero = zero()
            week_zero.bIrregular = bIrregular
            // fill_mats runs before the copy loop reads the puzzle's grids.
            week_zero.fill_mats()
            // Copies the 81 values and 81 solutions into this object's arrays.
            for(i in 0..8)for(j in 0..8){
                mat[i][j] = week_zero.mat[i][j]
                matsolve[i][j] = week_zero.matsolve[i][j]
            }
            // Irregular grids need a block layout on the view, since handleInput reads
            // blockSet.which_block_index for its block check. block_select depends on the puzzle
            // index: 1 for indices 0, 3 and 6, 0 for 1, 4 and 5, and 2 for index 2.
            if(bIrregular){
                //generate blockSet
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet = BlockSet()
                // block_select and bBlock_select are set on the new BlockSet before
                // generateBlockSet, which is called last.
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 1
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                // Builds the layout from the settings just given.
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
            }
        }
        else if((Integer.parseInt(day)%7)==1){
            // Index 1; its irregular layout uses block_select 0.
            val week_one = one()
            week_one.bIrregular = bIrregular
            week_one.fill_mats()
            for(i in 0..8)for(j in 0..8){
                mat[i][j] = week_one.mat[i][j]
                matsolve[i][j] = week_one.matsolve[i][j]
            }
            if(bIrregular){
                //generate blockSet
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet = BlockSet()
                // block_select 0 for puzzle index 1.
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 0
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
            }
        }
        else if((Integer.parseInt(day)%7)==2){
            // Index 2, the only index whose irregular layout uses block_select 2.
            val week_two = two()
            week_two.bIrregular = bIrregular
            week_two.fill_mats()
            for(i in 0..8)for(j in 0..8){
                mat[i][j] = week_two.mat[i][j]
                matsolve[i][j] = week_two.matsolve[i][j]
            }
            if(bIrregular){
                //generate blockSet
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet = BlockSet()
                // block_select 2 for puzzle index 2.
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 2
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
            }
        }
        else if((Integer.parseInt(day)%7)==3){
            // Index 3; its irregular layout uses block_select 1, like index 0.
            val week_three = three()
            week_three.bIrregular = bIrregular
            week_three.fill_mats()
            for(i in 0..8)for(j in 0..8){
                mat[i][j] = week_three.mat[i][j]
                matsolve[i][j] = week_three.matsolve[i][j]
            }
            if(bIrregular){
                //generate blockSet
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet = BlockSet()
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 1
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
            }
        }
        else if((Integer.parseInt(day)%7)==4){
            // Index 4; its irregular layout uses block_select 0.
            val week_four = four()
            week_four.bIrregular = bIrregular
            week_four.fill_mats()
            for(i in 0..8)for(j in 0..8){
                mat[i][j] = week_four.mat[i][j]
                matsolve[i][j] = week_four.matsolve[i][j]
            }
            if(bIrregular){
                //generate blockSet
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet = BlockSet()
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 0
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
            }
        }
        else if((Integer.parseInt(day)%7)==5){
            // Index 5; its irregular layout uses block_select 0.
            val week_five = five()
            week_five.bIrregular = bIrregular
            week_five.fill_mats()
            for(i in 0..8)for(j in 0..8){
                mat[i][j] = week_five.mat[i][j]
                matsolve[i][j] = week_five.matsolve[i][j]
            }
            if(bIrregular){
                //generate blockSet
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet = BlockSet()
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 0
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
            }
        }
        else if((Integer.parseInt(day)%7)==6){
            // Index 6, the last remainder; its irregular layout uses block_select 1.
            val week_six = six()
            week_six.bIrregular = bIrregular
            week_six.fill_mats()
            for(i in 0..8)for(j in 0..8){
                mat[i][j] = week_six.mat[i][j]
                matsolve[i][j] = week_six.matsolve[i][j]
            }
            if(bIrregular){
                //generate blockSet
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet = BlockSet()
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 1
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
            }
        }
        // Same row-major build as the constructor: index i gives row i / 9 and column i % 9, so i
        // = 17 is row 1, column 8.
        val cells = List(9 * 9) { i ->
            val row = i / 9
            val col = i % 9
            val value = mat[row][col]
            val val_solve = matsolve[row][col]
            //init paint class for us to paint text using canvas object
            val textPaint_made = TextPaint().apply {
                style = Paint.Style.FILL
                color = Color.parseColor("#037d50")
                typeface = Typeface.create("Myriad Pro", Typeface.NORMAL)
            }
            // New Cell objects are made from the fresh grids, so the new board starts from the
            // puzzle values with no notes or player entries.
            Cell(row, col,
                value, val_solve,
                textPaint_made)
        }

        // Non-zero puzzle values become locked starting cells, as in the constructor.
        cells.forEach { cell ->
            if (cell.value != 0)
                cell.isStartingCell = true
        }

        // Both board view flags are set before the new Board is created and posted.
        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).startAnimation = true
        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).once_animation_done = true

        //board object created
        //cells is a List
        board = Board(9, cells)

        //LiveData updated with selected cells
        selectedCellLiveData.setValue(Pair(selectedRow, selectedCol))

        //LiveData updated with initial cell list
        cellsLiveData.setValue(board.getCells())

        //LiveData updated with "isTakingNotes" - false initially
        isTakingNotesLiveData.setValue(isTakingNotes)

    }

    /**
     * Re-applies the most recently undone move. For each entry it saves the cell's current state
     * for a later undo, skips locked cells, frees the digit button of the value being replaced,
     * writes back the stored value, notes and incorrect flag, and recounts correct placements to
     * hide a digit that reaches nine. The saved states form a new undo move, and the redo move is
     * removed.
     */
    fun redo(p: PlayDailyChallenge) {
        // The sound plays before the emptiness check, so it also sounds when there is nothing to
        // redo.
        if (p.sound)p.ic_play.start()


        // Counts the stored moves by iterating; the count is only compared with 0.
        var count=0
        for (pair in redoCellsData){
            count++
        }
        // Nothing to redo: no state, stack or icon changes.
        if (count == 0) return


        // the current state of each redone cell is kept so the redo can be undone again
        val undoActions = ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>, Cell>>()
        // last() is the move that undo pushed most recently.
        for (pair in redoCellsData.last()) {
            // pair.second is the Cell stored with the entry; its current value, notes and
            // incorrect flag become the undo state for this redo.
            val row = pair.second.row
            val col = pair.second.col
            val value = pair.second.value
            // Copied so the undo entry keeps these notes after cell.notes is replaced below.
            val notes = mutableSetOf(0)
            for (number in pair.second.notes) {
                notes.add(number)
            }
            notes.remove(0)
            // Saved with the value and notes, so a later undo also restores the error mark.
            val incorrect = pair.second.incorrect

            // The cell is looked up again by row and column on the current board before it is
            // written.
            val cell = board.getCell(pair.second.row, pair.second.col)
            // Locked cells, such as ones hinted after the undo, keep their value, and their entry
            // is dropped instead of going into the undo move.
            if (cell.isStartingCell) continue
            // the value about to be replaced frees its number button again
            if (p.h_num && p.h_one && cell.value==1){
                // The current 1 is about to be overwritten, so a hidden 1 button is brought back;
                // the recount further down hides it again if the board still has nine correct 1s.
                p.findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                p.h_one = false
                // Theme icon for the restored button, chosen by color_counter alone as in delete.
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
                // Same for a current 2 with h_two.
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
                // Same for a current 3 with h_three.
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
                // Same for a current 4 with h_four.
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
                // Same for a current 5 with h_five.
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
                // Same for a current 6 with h_six.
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
                // Same for a current 7 with h_seven.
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
                // Same for a current 8 with h_eight.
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
                // Same for a current 9 with h_nine; a current value of 0 matches no branch.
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
            // Writes back the value stored by undo.
            cell.value = pair.first.first.first
            // Writes back the notes set stored by undo.
            cell.notes = pair.first.first.second
            // Writes back the incorrect flag stored by undo.
            cell.incorrect = pair.first.second
            // correct placements of each digit on the rest of the board
            var one_count = 0
            var two_count = 0
            var three_count = 0
            var four_count = 0
            var five_count = 0
            var six_count = 0
            var seven_count = 0
            var eight_count = 0
            var nine_count = 0
            // Counts correct placements on the other cells; this cell is left out here and judged
            // against val_solve below instead.
            for (pre_element in board.cells.orEmpty()) {
                // Skips the restored cell by its coordinates.
                if (pre_element.row == row && pre_element.col == col) continue
                if (pre_element.value == 1)
                    if (!pre_element.incorrect)
                        one_count++

                if (pre_element.value == 2)
                    if (!pre_element.incorrect)
                        two_count++

                if (pre_element.value == 3)
                    if (!pre_element.incorrect)
                        three_count++

                if (pre_element.value == 4)
                    if (!pre_element.incorrect)
                        four_count++

                if (pre_element.value == 5)
                    if (!pre_element.incorrect)
                        five_count++

                if (pre_element.value == 6)
                    if (!pre_element.incorrect)
                        six_count++

                if (pre_element.value == 7)
                    if (!pre_element.incorrect)
                        seven_count++

                if (pre_element.value == 8)
                    if (!pre_element.incorrect)
                        eight_count++

                if (pre_element.value == 9)
                    if (!pre_element.incorrect)
                        nine_count++
            }




            // the redone value counts only if it matches the solution
            if (pair.first.first.first == 1) {
                // Example: the restored value is 1 and val_solve is 1, so one_count gains one; a
                // restored wrong 1 adds nothing.
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    one_count++
                }
            }
            // Same for a restored 2.
            if (pair.first.first.first == 2) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    two_count++
                }
            }
            if (pair.first.first.first == 3) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    three_count++
                }
            }
            if (pair.first.first.first == 4) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    four_count++
                }
            }
            if (pair.first.first.first == 5) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    five_count++
                }
            }
            if (pair.first.first.first == 6) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    six_count++
                }
            }
            if (pair.first.first.first == 7) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    seven_count++
                }
            }
            if (pair.first.first.first == 8) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    eight_count++
                }
            }
            // Same for a restored 9, the last digit checked.
            if (pair.first.first.first == 9) {
                if (pair.first.first.first == board.getCell(row, col).val_solve) {
                    nine_count++
                }
            }
            // a digit placed nine times gets its button disabled and blanked
            if (p.h_num && one_count == 9) {
                // With p.h_num on, nine correct 1s after the redo disable the 1 button and set
                // h_one.
                p.findViewById<ImageButton>(R.id.oneButton).isEnabled = false
                p.h_one = true
                // Blank icon by theme, as in handleInput: 0 white, 1 yellow, 2 blue, 3 purple, 4
                // grey, 5 red, 6 to 11 grey.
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

            } else if (p.h_num && two_count == 9) {
                // Nine correct 2s after the redo set h_two and disable the 2 button.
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

            } else if (p.h_num && three_count == 9) {
                // Nine correct 3s after the redo set h_three and disable the 3 button.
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

            } else if (p.h_num && four_count == 9) {
                // Nine correct 4s after the redo set h_four and disable the 4 button.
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

            } else if (p.h_num && five_count == 9) {
                // Nine correct 5s after the redo set h_five and disable the 5 button.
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

            } else if (p.h_num && six_count == 9) {
                // Nine correct 6s after the redo set h_six and disable the 6 button.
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

            } else if (p.h_num && seven_count == 9) {
                // Nine correct 7s after the redo disable the 7 button and set h_seven.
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

            } else if (p.h_num && eight_count == 9) {
                // Nine correct 8s after the redo set h_eight and disable the 8 button.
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

            } else if (p.h_num && nine_count == 9) {
                // Nine correct 9s after the redo set h_nine and disable the 9 button.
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
            // Pairs the pre-redo state with the Cell so undo can return to it.
            undoActions.add(Pair(Pair(Pair(value, notes), incorrect), cell))
        }
        // Pushed as one undo move, mirroring the redo move just applied.
        undoCellsData.add(undoActions)

        // Removes the move just redone from the top of the redo stack.
        redoCellsData.removeAt(redoCellsData.lastIndex)

        // Observers redraw once after the whole move is applied.
        cellsLiveData.setValue(board.cells)
    }

    // Restores the cells of the last recorded move, saves their current state for redo
    // and updates the number buttons that become available or completed again.
    fun undo(p: PlayDailyChallenge){

        // The sound plays before the emptiness check.
        if(p.sound) {
            p.ic_play.start()
        }

        // Counts the stored moves by iterating; only zero matters.
        var counter_undo: Int = 0
        for(item in undoCellsData){
            counter_undo++
        }

        // Nothing to undo: no state, stack or icon changes.
        if(counter_undo==0){
            return
        }

        // Collects the current state of each restored cell as one redo move.
        var redo: ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>, Cell>> = ArrayList()

        // Entries of the last move are restored in list order; for a handleInput move that means
        // peer cells first and the selected cell last.
        undoCellsData.last().forEach {
            val row = it.second.row
            val col = it.second.col
            // Read from the stored Cell before it is overwritten, so redo can return to the state
            // from before this undo.
            val value = it.second.value
            // Copied so the redo entry keeps these notes after current_cell.notes is replaced
            // below.
            val notes =  mutableSetOf(0)
            for(note in it.second.notes){
                notes.add(note)
            }
            notes.remove(0)
            // Saved so redo brings back the current error mark as well.
            val incorrect = it.second.incorrect
            // The cell is looked up on the current board by row and column before it is written.
            val current_cell = board.getCell(it.second.row, it.second.col)
            // A cell that a hint has fixed since keeps its value.
            if (current_cell.isStartingCell) return@forEach

            // when takes the first matching branch; the digit is that of the value about to be
            // replaced, and its button is freed if hidden.
            when{
                // Example: undoing the move that placed the ninth correct 1 finds h_one set and
                // the cell holding 1, so the 1 button is enabled again.
                p.h_num && p.h_one && current_cell.value == 1 -> {
                    p.findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                    p.h_one = false
                    // Theme icon chosen by color_counter alone, as in redo and delete.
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
                // Same for a current 2 with h_two.
                p.h_num && p.h_two && current_cell.value == 2 -> {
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
                // Same for a current 3 with h_three.
                p.h_num && p.h_three && current_cell.value == 3 -> {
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
                // Same for a current 4 with h_four.
                p.h_num && p.h_four && current_cell.value == 4 -> {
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
                // Same for a current 5 with h_five.
                p.h_num && p.h_five && current_cell.value == 5 -> {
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
                // Same for a current 6 with h_six.
                p.h_num && p.h_six && current_cell.value == 6 -> {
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
                // Same for a current 7 with h_seven.
                p.h_num && p.h_seven && current_cell.value == 7 -> {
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
                // Same for a current 8 with h_eight.
                p.h_num && p.h_eight && current_cell.value == 8 -> {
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
                // Same for a current 9 with h_nine; a current value of 0 matches no branch.
                p.h_num && p.h_nine && current_cell.value == 9 -> {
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

            // Restores the value from before the move.
            current_cell.value = it.first.first.first
            // Restores the notes from before the move, including notes a peer pass removed.
            current_cell.notes = it.first.first.second
            // Restores the error mark from before the move.
            current_cell.incorrect = it.first.second

            // Correct placements of each digit after the restore.
            var one_count = 0
            var two_count = 0
            var three_count = 0
            var four_count = 0
            var five_count = 0
            var six_count = 0
            var seven_count = 0
            var eight_count = 0
            var nine_count = 0

            // Inside this nested forEach, it is each board cell and hides the undo entry; after
            // the block, it again means the entry.
            board.cells?.forEach {
                // The restored cell is left out here and judged against val_solve below.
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

            // it is the undo entry again here. Example: restoring a 1 where val_solve is 1 adds
            // one to one_count.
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
            // Same for a restored 9, the last digit checked.
            if(it.first.first.first == 9){
                if(it.first.first.first == board.getCell(row, col)?.val_solve){
                    nine_count++
                }
            }

            when{
                // With p.h_num on, nine correct 1s after the restore disable the 1 button again
                // and set h_one.
                p.h_num && one_count == 9 -> {
                    p.findViewById<ImageButton>(R.id.oneButton).isEnabled = false
                    p.h_one = true
                    // Blank icon by theme: 0 white, 1 yellow, 2 blue, 3 purple, 4 grey, 5 red, 6
                    // to 11 grey.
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
                // Nine correct 2s after the restore disable the 2 button and set h_two.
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
                // Nine correct 3s after the restore disable the 3 button and set h_three.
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
                // Nine correct 4s after the restore disable the 4 button and set h_four.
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
                // Nine correct 5s after the restore disable the 5 button and set h_five.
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
                // Nine correct 6s after the restore disable the 6 button and set h_six.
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
                // Nine correct 7s after the restore disable the 7 button and set h_seven.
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
                // Nine correct 8s after the restore disable the 8 button and set h_eight.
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
                // Nine correct 9s after the restore disable the 9 button and set h_nine.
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

            // The state read before the restore, kept so redo can put the move back.
            redo.add(Pair(Pair(Pair(value, notes), incorrect), current_cell))
        }

        // Pushed as one redo move.
        redoCellsData.add(redo)
        // Removes the move just undone from the top of the undo stack.
        undoCellsData.removeAt(undoCellsData.lastIndex)
        // Observers redraw once after the whole move is restored.
        cellsLiveData.setValue(board.cells)
    }

    /**
     * Selects the cell at row and col, posts it and animates the board view: the new cell's front
     * offset shrinks over five 20 ms steps and, when the view has a previous selection, its back
     * offset grows over four. In notes mode the new cell's notes are posted as highlighted keys.
     * Any cell can be selected, givens included.
     */
    fun updateSelectedCell(activity: PlayDailyChallenge, row: Int, col: Int) {
        // Fetched only for the notes highlight at the end.
        val cell = board.getCell(row, col)
        // Stored before posting, so the other methods act on this cell from now on.
        selectedRow = row
        selectedCol = col
        // Observers receive the new coordinates as a pair.
        selectedCellLiveData.setValue(Pair(row, col))

        // zoom in and out selected cell
        val animators: ArrayList<Animator> = arrayListOf()
        // Plays the steps below one after another.
        val animatorSet = AnimatorSet()
        // Five steps, i = 0 to 4.
        for (i in 0..4) {
            val animator: ValueAnimator = ValueAnimator()
            // 20 ms per step, about 100 ms for the five.
            animator.duration = 20
            animator.interpolator = AccelerateInterpolator()
            animator.setEvaluator(FloatEvaluator())
            // Values run cellSizePixels / 2, / 4, / 8, / 16, then 0. Example: with 96-pixel cells
            // the front offset goes 48, 24, 12, 6, 0.
            if(i == 0) {
                animator.setFloatValues((activity.findViewById(R.id.sudokuBoardView)as SudokuBoardView).cellSizePixels / 2f)
            }
            else if(i == 1) {
                animator.setFloatValues((activity.findViewById(R.id.sudokuBoardView)as SudokuBoardView).cellSizePixels / 4f)
            }
            else if(i == 2) {
                animator.setFloatValues((activity.findViewById(R.id.sudokuBoardView)as SudokuBoardView).cellSizePixels / 8f)
            }
            else if(i==3){
                animator.setFloatValues((activity.findViewById(R.id.sudokuBoardView)as SudokuBoardView).cellSizePixels / 16f)
            }
            else {
                // The last step sets the offset to 0.
                animator.setFloatValues(0f)
            }
            // Each frame passes the animated value to setFOffset and, when the view is in daily
            // challenge mode, hands it the current cells and the activity through
            // updateCellsForDailyCh.
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    (activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView)
                        .setFOffset(animator.animatedValue as Float)
                    // bDailyChallenge on the view decides whether the cells are pushed to it on
                    // each frame.
                    if((activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView).bDailyChallenge)
                        (activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView).updateCellsForDailyCh(
                            board.cells,
                            activity
                        )
                }
            })

            animators.add(animator)
        }
        // playSequentially starts each step when the previous one ends.
        animatorSet.playSequentially(animators)
        animatorSet.start()
        // also zoom out previously selected cell, if there is one
        if ((activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView).pastSelectedRow > -1 && (activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView).pastSelectedCol > -1) {


            // The view's pastSelectedRow and pastSelectedCol being above -1 means there is a
            // previous cell to animate.
            val animators: ArrayList<Animator> = arrayListOf()
            val animatorSet = AnimatorSet()
            // Four steps growing: cellSizePixels / 16, / 8, / 4, then / 2. Example: 96-pixel cells
            // give 6, 12, 24, 48.
            for (i in 0..3) {
                val animator: ValueAnimator = ValueAnimator()
                animator.duration = 20
                animator.interpolator = AccelerateInterpolator()
                animator.setEvaluator(FloatEvaluator())
                if(i==0) {
                    animator.setFloatValues((activity.findViewById(R.id.sudokuBoardView)as SudokuBoardView).cellSizePixels / 16f)
                }

                else  if(i==1) {
                    animator.setFloatValues((activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView).cellSizePixels / 8f)
                }

                else  if(i==2) {
                    animator.setFloatValues((activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView).cellSizePixels / 4f)
                }
                else {
                    // The last step ends at half a cell.
                    animator.setFloatValues((activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView).cellSizePixels / 2f)
                }
                // Same per-frame refresh, written through setBOffset.
                animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        (activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView)
                            .setBOffset(animator.animatedValue as Float)
                        if((activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView).bDailyChallenge)
                            (activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView).updateCellsForDailyCh(
                                board.cells,
                                activity
                            )
                    }
                })

                animators.add(animator)
            }
            // Runs at the same time as the first set, so both cells animate together.
            animatorSet.playSequentially(animators)
            animatorSet.start()

        }

        // show notes of the selected cell if we are taking notes
        if (isTakingNotes) {
            // Outside notes mode the highlighted keys are left as they are.
            highlightedKeysLiveData.setValue(cell.notes)
        }
    }
}
