/*
 * Runs a game of 9×9 Sudoku for PlaySudokuActivity. It builds the puzzle, tracks the selected cell
 * and applies the player's digit, note, delete, hint, undo and redo actions to the board's Cell
 * objects. Each action method takes the activity, reads some of its option flags (sound, mistake
 * limit, auto notes, h_num digit completion, colour theme, compete mode), and writes back to its
 * buttons, labels and counters; it reaches the SudokuBoardView through findViewById to set offsets
 * and animation flags. init_again has to run before any method that uses the board, because board
 * and cells are lateinit. Input, delete, notes and hints do nothing to the board until
 * updateSelectedCell has set a selection. After each change, cellsLiveData is set again, and each
 * input or delete on an editable cell pushes one list of (snapshot, live cell) records so that
 * undo and redo can move whole actions between the two stacks.
 */
package com.welnoTro.wynud7.sudoku.game

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.text.TextPaint
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import androidx.core.content.ContextCompat

import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.level
import com.welnoTro.wynud7.sudoku.view.PlaySudokuActivity
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The class has no constructor parameters. All puzzle data arrives later through init_again and
 * the lateinit fields, so a fresh instance holds only defaults: an empty selection, notes off,
 * hint_counter 1 and empty undo and redo stacks.
 */
class sudokuGame {

    /**
     * Built only in init_again, by one of the paths that construct Board(9, ...). Every action
     * method calls board.getCell(row, col) on it, so using those methods before init_again throws
     * UninitializedPropertyAccessException.
     */
    lateinit var board: Board
    /**
     * Holds the 81 Cell objects that init_again lays out in row-major order, and the final loop of
     * init_again marks its starting cells. When the board is built from this list, its cells and
     * these cells are the same objects, so changing a Cell through either one changes both.
     */
    lateinit var cells: List<Cell>

    /**
     * When true and the game is neither a daily challenge nor a level, init_again asks
     * SudokuGenerator for a toughest puzzle. The flag is also passed as the second argument of
     * SudokuGenerator.getInstance.
     */
    var isToughest=false


    /**
     * Only handleInput changes this, by adding 1 for each correct non-note entry in compete mode.
     * Nothing in this class sets it back to 0.
     */
    var meter=0
    /**
     * Holds the latest whole-number progress value shown on the compete progress bar, in the range
     * 0 to 100 while meter stays at or below numbers_to_delete.
     */
    private var percent=0
    /**
     * Stays null until the first correct compete-mode entry. After that it holds a Percent1 built
     * from the newest percent, replaced on each such entry.
     */
    private var percent1: Percent1? = null

    /**
     * The generator of regular and toughest games.
     */
    lateinit var sudokugenerate: SudokuGenerator

    /**
     * Selects irregular blocks. init_again then uses IrregularSudokuGenerator for a non-daily,
     * non-toughest game and gives the board view a BlockSet for a daily game. handleInput then
     * groups cells by blockSet.which_block_index instead of by sqrtSize squares when it checks for
     * a completed block.
     */
    var bIrregular=false
    /**
     * Assigned only on the irregular path of init_again, so any other path leaves it
     * uninitialised.
     */
    lateinit var irregularsudokugenerate: IrregularSudokuGenerator
    /**
     * Side length of a regular block. Integer division by it maps a cell to its block: cell (4, 7)
     * lies in block row 4 / 3 = 1 and block column 7 / 3 = 2, the same block as cell (5, 6).
     */
    var sqrtSize = 3

    /**
     * Only changeNoteTakingState flips this. While it is true, handleInput toggles the typed
     * number in the cell's notes, clears the cell's value, counts no mistake and skips the
     * completion checks.
     */
    private var isTakingNotes = false

    /**
     * Emits (row, col) on each selection. init_again also emits the current pair, which is (-1,
     * -1) if nothing has been selected yet.
     */
    var selectedCellLiveData = MutableLiveData<Pair<Int, Int>>()
    /**
     * Set to board.cells after every input, delete, hint, undo and redo, and when init_again
     * builds a board. Observers redraw from it rather than from individual cell events.
     */
    var cellsLiveData = MutableLiveData<List<Cell>>()
    val isTakingNotesLiveData = MutableLiveData<Boolean>()
    /**
     * Carries the keypad digits to highlight: the selected cell's notes while notes mode is on,
     * and an empty set after notes mode is turned off or a delete.
     */
    val highlightedKeysLiveData = MutableLiveData<Set<Int>>()

    /**
     * Puzzle grid for the daily challenge, filled element by element in init_again from the stored
     * puzzle. A zero marks an empty cell, and every non-zero entry becomes a starting cell.
     */
    var mat = Array(9) { IntArray(9) }
    /**
     * Solution grid that goes with mat. Besides building the daily cells' val_solve, undo and redo
     * read it directly when the activity is in a daily challenge.
     */
    var matsolve = Array(9) { IntArray(9) }

    // each entry is one user action: ((value before, notes before), incorrect before) for the touched cell
    var undoCellsData = ArrayList<ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>, Cell>>>()
    /**
     * Same record shape as undoCellsData. undo fills it with the states it overwrites, and redo
     * takes entries from the end. A new input or delete empties it.
     */
    var redoCellsData = ArrayList<ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>, Cell>>>()

    /**
     * -1 in either field means that no cell is selected. updateSelectedCell is the only method
     * that sets these fields, and every action method checks both before touching the board.
     */
    private var selectedRow = -1
    private var selectedCol = -1

    /**
     * Only hints reads and changes this. At 1 a hint plays the sound, sets the label to "Hint
     * Off", drops the counter to 0 and fills the cell. At 0 or below, later hints return at once.
     * At 2, 3 or any value above 3, hints fill cells without changing the counter.
     */
    var hint_counter = 1
    var numbers_to_delete = 40


    fun bringAd(pActivity: PlaySudokuActivity): Boolean {
        return false
    }

    /**
     * Switches notes mode for the selected editable cell. Before flipping the mode, it prepares
     * the keypad: the label, then each digit button's enabled state, text and theme colour are
     * chosen from the activity's notes_counter, h_num and per-digit completion flags.
     * notes_counter and isTakingNotes are flipped together at the end.
     */
    fun changeNoteTakingState(pActivity: PlaySudokuActivity) {

        // The click sound plays before the selection check, so it also plays when nothing is
        // selected or the cell is a starting cell.
        if(pActivity.sound){pActivity.ic_play.start()}
        if (selectedRow != -1 && selectedCol != -1) {
            // For a starting cell the method returns here, so neither notes_counter nor
            // isTakingNotes nor any button changes.
            if (board.getCell(selectedRow, selectedCol).isStartingCell == true) {
                return
            } else {
                // notes_counter 0 means notes are about to be switched on, so the label names the
                // new state: "Notes On" when going from 0 to 1 and "Notes Off" when going back.
                if (pActivity.notes_counter == 0) {
                    pActivity.findViewById<TextView>(R.id.notes_text).setText("Notes On")
                } else {
                    pActivity.findViewById<TextView>(R.id.notes_text).setText("Notes Off")
                }

                // A digit already marked complete (h_num on and its h_ flag true) keeps a
                // disabled, blank button. Any other digit is enabled and labelled again, which
                // restores buttons that might otherwise stay blank. The same test repeats for
                // digits 2 to 9.
                if (pActivity.h_num== true && pActivity.h_one == true) {
                    pActivity.findViewById<Button>(R.id.oneButton).setEnabled(false)
                    pActivity.findViewById<Button>(R.id.oneButton).setText("")
                }

                else {
                    pActivity.findViewById<Button>(R.id.oneButton).setEnabled(true)
                    pActivity.findViewById<Button>(R.id.oneButton).setText("1")
                }

                if (pActivity.h_num== true && pActivity.h_two == true) {
                    pActivity.findViewById<Button>(R.id.twoButton).setEnabled(false)
                    pActivity.findViewById<Button>(R.id.twoButton).setText("")
                }
                else{
                    pActivity.findViewById<Button>(R.id.twoButton).setEnabled(true)
                    pActivity.findViewById<Button>(R.id.twoButton).setText("2")
                }
                if (pActivity.h_num== true && pActivity.h_three == true) {
                    pActivity.findViewById<Button>(R.id.threeButton).setEnabled(false)
                    pActivity.findViewById<Button>(R.id.threeButton).setText("")
                }
                else{
                    pActivity.findViewById<Button>(R.id.threeButton).setEnabled(true)
                    pActivity.findViewById<Button>(R.id.threeButton).setText("3")
                }
                if (pActivity.h_num== true && pActivity.h_four == true) {
                    pActivity.findViewById<Button>(R.id.fourButton).setEnabled(false)
                    pActivity.findViewById<Button>(R.id.fourButton).setText("")
                }
                else{
                    pActivity.findViewById<Button>(R.id.fourButton).setEnabled(true)
                    pActivity.findViewById<Button>(R.id.fourButton).setText("4")
                }
                if (pActivity.h_num== true && pActivity.h_five == true) {
                    pActivity.findViewById<Button>(R.id.fiveButton).setEnabled(false)
                    pActivity.findViewById<Button>(R.id.fiveButton).setText("")
                }
                else{
                    pActivity.findViewById<Button>(R.id.fiveButton).setEnabled(true)
                    pActivity.findViewById<Button>(R.id.fiveButton).setText("5")
                }
                if (pActivity.h_num== true && pActivity.h_six == true) {
                    pActivity.findViewById<Button>(R.id.sixButton).setEnabled(false)
                    pActivity.findViewById<Button>(R.id.sixButton).setText("")
                }
                else{
                    pActivity.findViewById<Button>(R.id.sixButton).setEnabled(true)
                    pActivity.findViewById<Button>(R.id.sixButton).setText("6")
                }
                if (pActivity.h_num== true && pActivity.h_seven == true) {
                    pActivity.findViewById<Button>(R.id.sevenButton).setEnabled(false)
                    pActivity.findViewById<Button>(R.id.sevenButton).setText("")
                }
                else{
                    pActivity.findViewById<Button>(R.id.sevenButton).setEnabled(true)
                    pActivity.findViewById<Button>(R.id.sevenButton).setText("7")
                }
                if (pActivity.h_num== true && pActivity.h_eight == true) {
                    pActivity.findViewById<Button>(R.id.eightButton).setEnabled(false)
                    pActivity.findViewById<Button>(R.id.eightButton).setText("")
                }
                else{
                    pActivity.findViewById<Button>(R.id.eightButton).setEnabled(true)
                    pActivity.findViewById<Button>(R.id.eightButton).setText("8")
                }
                if (pActivity.h_num== true && pActivity.h_nine == true) {
                    pActivity.findViewById<Button>(R.id.nineButton).setEnabled(false)
                    pActivity.findViewById<Button>(R.id.nineButton).setText("")
                }
                else{
                    pActivity.findViewById<Button>(R.id.nineButton).setEnabled(true)
                    pActivity.findViewById<Button>(R.id.nineButton).setText("9")
                }



                // Theme 0 recolours button text. While notes_counter is 0, all nine buttons are
                // recoloured. While it is 1, only digits not marked complete are recoloured, so a
                // blank, disabled button keeps its current colour.
                if(pActivity.color_counter==0) {
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_one==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.oneButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_two==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.twoButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_three==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.threeButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_four==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.fourButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_five==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.fiveButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_six==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.sixButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_seven==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.sevenButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_eight==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.eightButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_nine==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.nineButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
                }



                if (pActivity.notes_counter == 0 && pActivity.color_counter == 1 || (pActivity.notes_counter == 1 && pActivity.color_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_one==false)))) {
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_one==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.oneButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_two==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.twoButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_three==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.threeButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_four==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.fourButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_five==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.fiveButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_six==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.sixButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_seven==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.sevenButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_eight==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.eightButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_nine==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.nineButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
                }

                // Themes 2 to 5 repeat the theme 0 rule, each with its own colour resource. A
                // color_counter outside 0 to 5 leaves every button's text colour as it was.
                if (pActivity.color_counter == 2) {
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_one==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.oneButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_two==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.twoButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_three==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.threeButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_four==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.fourButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_five==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.fiveButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_six==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.sixButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_seven==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.sevenButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_eight==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.eightButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_nine==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.nineButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
                }

                if (pActivity.color_counter == 3) {
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_one==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.oneButton).setTextColor(pActivity.resources.getColor(R.color.bright_pink_purple_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_two==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.twoButton).setTextColor(pActivity.resources.getColor(R.color.bright_pink_purple_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_three==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.threeButton).setTextColor(pActivity.resources.getColor(R.color.bright_pink_purple_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_four==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.fourButton).setTextColor(pActivity.resources.getColor(R.color.bright_pink_purple_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_five==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.fiveButton).setTextColor(pActivity.resources.getColor(
                        R.color.bright_pink_purple_similar_cell
                    ))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_six==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.sixButton).setTextColor(pActivity.resources.getColor(
                        R.color.bright_pink_purple_similar_cell
                    ))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_seven==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.sevenButton).setTextColor(pActivity.resources.getColor(R.color.bright_pink_purple_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_eight==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.eightButton).setTextColor(pActivity.resources.getColor(R.color.bright_pink_purple_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_nine==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.nineButton).setTextColor(pActivity.resources.getColor(R.color.bright_pink_purple_similar_cell))}
                }

                if (pActivity.color_counter == 4) {
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_one==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.oneButton).setTextColor(pActivity.resources.getColor(R.color.bright_brown_orange_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_two==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.twoButton).setTextColor(pActivity.resources.getColor(R.color.bright_brown_orange_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_three==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.threeButton).setTextColor(pActivity.resources.getColor(R.color.bright_brown_orange_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_four==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.fourButton).setTextColor(pActivity.resources.getColor(R.color.bright_brown_orange_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_five==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.fiveButton).setTextColor(pActivity.resources.getColor(
                        R.color.bright_brown_orange_similar_cell
                    ))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_six==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.sixButton).setTextColor(pActivity.resources.getColor(
                        R.color.bright_brown_orange_similar_cell
                    ))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_seven==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.sevenButton).setTextColor(pActivity.resources.getColor(R.color.bright_brown_orange_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_eight==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.eightButton).setTextColor(pActivity.resources.getColor(R.color.bright_brown_orange_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_nine==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.nineButton).setTextColor(pActivity.resources.getColor(R.color.bright_brown_orange_similar_cell))}
                }

                if (pActivity.color_counter == 5) {
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_one==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.oneButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_two==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.twoButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_three==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.threeButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_four==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.fourButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_five==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.fiveButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_six==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.sixButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_seven==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.sevenButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_eight==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.eightButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
                    if ((pActivity.notes_counter == 1 && (pActivity.h_num==false || (pActivity.h_num==true && pActivity.h_nine==false))) || pActivity.notes_counter == 0){pActivity.findViewById<Button>(R.id.nineButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}

                }


                // Increment and then take the remainder of 2: 0 becomes 1, and 1 becomes 2 % 2 =
                // 0, so the counter only ever holds 0 or 1.
                pActivity.notes_counter++

                pActivity.notes_counter = pActivity.notes_counter % 2
                var cell = board.getCell(selectedRow, selectedCol)
                isTakingNotes = !isTakingNotes
                isTakingNotesLiveData.setValue(isTakingNotes)
                // Turning notes on lights the keys for the cell's existing notes, for example {2,
                // 7}. Turning them off clears all highlighted keys.
                var set = if (isTakingNotes) cell.notes else emptySet()
                highlightedKeysLiveData.setValue(set)



            }

        }
    }



    /**
     * Empties the selected editable cell: its notes always, and its value when non-zero. If the
     * removed value was a digit marked complete, that digit's button is released. One undo entry
     * is pushed and the redo stack is cleared, even if the cell was already empty.
     */
    fun delete(pActivity: PlaySudokuActivity) {
        // The erase sound plays before the selection check, so it plays even when no cell is
        // selected.
        if(pActivity.sound){pActivity.er_play.start()}

        if (selectedRow != -1 && selectedCol != -1) {
            var cell = board.getCell(selectedRow, selectedCol)
            if (cell.isStartingCell == true) {
                return
            } else {
                val before_value = cell.value

                // Makes a separate copy of the notes before they are cleared.
                // mutableSetOf(0).plus(notes) returns a new set, and removing 0 leaves only the
                // notes. With notes {2, 5} this gives {0, 2, 5}, then {2, 5}, and this copy
                // survives cell.notes.clear() below.
                var before_notes: MutableSet<Int> = mutableSetOf(0)
                before_notes = before_notes.plus(cell.notes) as MutableSet<Int>

                before_notes.remove(0)

                var before_isincorrect = cell.incorrect

                // The notes are cleared before the value check, so delete also removes notes from
                // a cell whose value is already 0.
                cell.notes.clear()
                highlightedKeysLiveData.setValue(emptySet())

                // A cell holds one digit, so at most one branch of this chain matches. Deleting a
                // 5 while h_five is true enables the five button, sets h_five to false and lets
                // five_assignment restore its label and colour.
                if (cell.value != 0) {
                    if (pActivity.h_num==true && pActivity.h_one == true && cell.value == 1) {
                        pActivity.findViewById<Button>(R.id.oneButton).setEnabled(true)
                        pActivity.h_one = false
                        one_assignment(pActivity)
                    }

                    else if (pActivity.h_num==true && pActivity.h_two == true && cell.value == 2) {
                        pActivity.findViewById<Button>(R.id.twoButton).setEnabled(true)
                        pActivity.h_two = false
                        two_assignment(pActivity)
                    }

                    else if (pActivity.h_num==true && pActivity.h_three == true && cell.value == 3) {
                        pActivity.findViewById<Button>(R.id.threeButton).setEnabled(true)
                        pActivity.h_three = false
                        three_assignment(pActivity)
                    }

                    else if (pActivity.h_num==true && pActivity.h_four == true && cell.value == 4) {
                        pActivity.findViewById<Button>(R.id.fourButton).setEnabled(true)
                        pActivity.h_four = false
                        four_assignment(pActivity)
                    }

                    else if (pActivity.h_num==true && pActivity.h_five == true && cell.value == 5) {
                        pActivity.findViewById<Button>(R.id.fiveButton).setEnabled(true)
                        pActivity.h_five = false
                        five_assignment(pActivity)
                    }

                    else if (pActivity.h_num==true && pActivity.h_six == true && cell.value == 6) {
                        pActivity.findViewById<Button>(R.id.sixButton).setEnabled(true)
                        pActivity.h_six = false
                        six_assignment(pActivity)
                    }

                    else if (pActivity.h_num==true && pActivity.h_seven == true && cell.value == 7) {
                        pActivity.findViewById<Button>(R.id.sevenButton).setEnabled(true)
                        pActivity.h_seven = false
                        seven_assignment(pActivity)
                    }

                    else if (pActivity.h_num==true && pActivity.h_eight == true && cell.value == 8) {
                        pActivity.findViewById<Button>(R.id.eightButton).setEnabled(true)
                        pActivity.h_eight = false
                        eight_assignment(pActivity)
                    }

                    else if (pActivity.h_num==true && pActivity.h_nine == true && cell.value == 9) {
                        pActivity.findViewById<Button>(R.id.nineButton).setEnabled(true)
                        pActivity.h_nine = false
                        nine_assignment(pActivity)
                    }

                    // Only the value is cleared. The incorrect flag keeps whatever it had, and the
                    // undo snapshot still records it.
                    cell.value = 0
                }

                cellsLiveData.setValue(board.cells)


                // A delete touches one cell, so its undo entry has exactly one record. The record
                // pairs the snapshot with the live Cell, which lets undo write the snapshot
                // straight back.
                var undo_entry:ArrayList<Pair<Pair<Pair<Int, Set<Int>>,Boolean>,Cell>> = ArrayList<Pair<Pair<Pair<Int, Set<Int>>,Boolean>,Cell>>()

                undo_entry.add(Pair(Pair(Pair<Int,Set<Int>>(before_value,before_notes),before_isincorrect),cell))
                undoCellsData.add(undo_entry)
                // A new action makes the old redo history invalid, so it is dropped.
                redoCellsData.clear()

            }
        }

    }


    /**
     * Puts the 8 button back after it was blanked as complete: label "8" and the text colour for
     * color_counter 0 to 5. Other theme values set only the label. The other digit helpers follow
     * the same pattern.
     */
    fun eight_assignment(pActivity: PlaySudokuActivity) {
        pActivity.findViewById<Button>(R.id.eightButton).setText("8")
        if(pActivity.color_counter==0){pActivity.findViewById<Button>(R.id.eightButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
        else if(pActivity.color_counter==1){pActivity.findViewById<Button>(R.id.eightButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
        else if(pActivity.color_counter==2){pActivity.findViewById<Button>(R.id.eightButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
        else if(pActivity.color_counter==3){pActivity.findViewById<Button>(R.id.eightButton).setTextColor(pActivity.resources.getColor(R.color.bright_pink_purple_similar_cell))}
        else if(pActivity.color_counter==4){pActivity.findViewById<Button>(R.id.eightButton).setTextColor(pActivity.resources.getColor(R.color.bright_brown_orange_similar_cell))}
        else if(pActivity.color_counter==5){pActivity.findViewById<Button>(R.id.eightButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
    }

    /**
     * Same as eight_assignment, for the five button and label "5".
     */
    fun five_assignment(pActivity: PlaySudokuActivity) {
        pActivity.findViewById<Button>(R.id.fiveButton).setText("5")
        if(pActivity.color_counter==0){pActivity.findViewById<Button>(R.id.fiveButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
        else if(pActivity.color_counter==1){pActivity.findViewById<Button>(R.id.fiveButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
        else if(pActivity.color_counter==2){pActivity.findViewById<Button>(R.id.fiveButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
        else if(pActivity.color_counter==3){pActivity.findViewById<Button>(R.id.fiveButton).setTextColor(pActivity.resources.getColor(R.color.bright_pink_purple_similar_cell))}
        else if(pActivity.color_counter==4){pActivity.findViewById<Button>(R.id.fiveButton).setTextColor(pActivity.resources.getColor(R.color.bright_brown_orange_similar_cell))}
        else if(pActivity.color_counter==5){pActivity.findViewById<Button>(R.id.fiveButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
    }

    /**
     * Same as eight_assignment, for the four button and label "4".
     */
    fun four_assignment(pActivity: PlaySudokuActivity) {
        pActivity.findViewById<Button>(R.id.fourButton).setText("4")
        if(pActivity.color_counter==0){pActivity.findViewById<Button>(R.id.fourButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
        else if(pActivity.color_counter==1){pActivity.findViewById<Button>(R.id.fourButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
        else if(pActivity.color_counter==2){pActivity.findViewById<Button>(R.id.fourButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
        else if(pActivity.color_counter==3){pActivity.findViewById<Button>(R.id.fourButton).setTextColor(pActivity.resources.getColor(R.color.bright_pink_purple_similar_cell))}
        else if(pActivity.color_counter==4){pActivity.findViewById<Button>(R.id.fourButton).setTextColor(pActivity.resources.getColor(R.color.bright_brown_orange_similar_cell))}
        else if(pActivity.color_counter==5){pActivity.findViewById<Button>(R.id.fourButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
    }


    /**
     * Applies the number pressed on sender to the selected cell. In notes mode it toggles the
     * note. Otherwise it writes the value, records a mistake against val_solve, may clear that
     * number from peer notes, updates compete progress, starts completion animations and marks
     * completed digits. An editable cell always gets one undo entry, with records for the peers as
     * well. A starting cell gets no entry and no change.
     */
    @SuppressLint("NewApi")
    fun handleInput(pActivity: PlaySudokuActivity, sender: Button, number: Int) {
        // The input sound plays before any check, even for a starting cell or when nothing is
        // selected.
        if(pActivity.sound){pActivity.data_input_play.start()}

        if(selectedRow!=-1 && selectedCol!=-1){

            // Counts every cell already showing number, whether correct or not, to decide whether
            // the key feedback below runs.
            var counter_arrayinput=0

            for (cell in board.cells) {
                if(cell.value==number){counter_arrayinput++}
            }


            // With h_num on, the feedback block is skipped once 8 or more cells show the digit.
            // For example, eight 3s on the board means pressing 3 gives no flash. Writing the
            // value further down happens either way.
            if((!pActivity.h_num) || (pActivity.h_num && (counter_arrayinput<8))) {
                if (!isTakingNotes && (!pActivity.mist || (pActivity.mist && pActivity.mistakes_counter < 3)) && pActivity.color_counter!=4 && pActivity.color_counter!=6 && pActivity.color_counter!=7 && pActivity.color_counter!=8 && pActivity.color_counter!=2 && pActivity.color_counter!=1 && pActivity.color_counter!=3 && pActivity.color_counter!=5 && pActivity.color_counter != 0 && pActivity.color_counter != 9 && pActivity.color_counter != 10 && pActivity.color_counter != 11 ) {

                    // Each theme branch assigns both drawables from number. Any number not matched
                    // as 1 to 8 falls through to the nine images, so the pair is always set once a
                    // theme branch runs.
                    lateinit var drawable: Drawable
                    lateinit var drawableTwo: Drawable

                    if(pActivity.color_counter==0){
                        if(number==1){ drawable = (pActivity.resources.getDrawable(R.drawable.one_grey))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.one1))
                        }
                        else if(number==2){ drawable = (pActivity.resources.getDrawable(R.drawable.two_grey))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.two2))
                        }
                        else if(number==3){ drawable = (pActivity.resources.getDrawable(R.drawable.three_grey))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.three3))
                        }

                        else if(number==4){ drawable = (pActivity.resources.getDrawable(R.drawable.four_grey))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.four4))
                        }

                        else if(number==5){ drawable = (pActivity.resources.getDrawable(R.drawable.five_grey))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.five5))
                        }
                        else if(number==6){ drawable = (pActivity.resources.getDrawable(R.drawable.six_grey))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.six6))
                        }

                        else if(number==7){ drawable = (pActivity.resources.getDrawable(R.drawable.seven_grey))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.seven7))
                        }
                        else if(number==8){ drawable = (pActivity.resources.getDrawable(R.drawable.eight_grey))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.eight8))
                        }
                        else{ drawable = (pActivity.resources.getDrawable(R.drawable.nine_grey))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.nine9))
                        }
                    }
                    else if(pActivity.color_counter==1){
                        if(number==1) { drawable = (pActivity.resources.getDrawable(R.drawable.one_yellow_light_yellow))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.one_yellow))
                        }
                        else if(number==2) { drawable = (pActivity.resources.getDrawable(R.drawable.two_yellow_light_yellow))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.two_yellow))
                        }
                        else if(number==3) { drawable = (pActivity.resources.getDrawable(R.drawable.three_yellow_light_yellow))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.three_yellow))
                        }
                        else if(number==4) { drawable = (pActivity.resources.getDrawable(R.drawable.four_yellow_light_yellow))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.four_yellow))
                        }
                        else if(number==5) { drawable = (pActivity.resources.getDrawable(R.drawable.five_yellow_light_yellow))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.five_yellow))
                        }
                        else if(number==6) { drawable = (pActivity.resources.getDrawable(R.drawable.six_yellow_light_yellow))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.six_yellow))
                        }
                        else if(number==7) { drawable = (pActivity.resources.getDrawable(R.drawable.seven_yellow_light_yellow))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.seven_yellow))
                        }
                        else if(number==8) { drawable = (pActivity.resources.getDrawable(R.drawable.eight_yellow_light_yellow))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.eight_yellow))
                        }
                        else{
                            drawable = (pActivity.resources.getDrawable(R.drawable.nine_yellow_light_yellow))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.nine_yellow))
                        }
                    }

                    else if(pActivity.color_counter==2){
                        if(number==1) { drawable = (pActivity.resources.getDrawable(R.drawable.one_blue_light_blue))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.one_blue))
                        }
                        else if(number==2) { drawable = (pActivity.resources.getDrawable(R.drawable.two_blue_light_blue))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.two_blue))
                        }
                        else if(number==3) { drawable = (pActivity.resources.getDrawable(R.drawable.three_blue_light_blue))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.three_blue))
                        }
                        else if(number==4) { drawable = (pActivity.resources.getDrawable(R.drawable.four_blue_light_blue))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.four_blue))
                        }
                        else if(number==5) { drawable = (pActivity.resources.getDrawable(R.drawable.five_blue_light_blue))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.five_blue))
                        }
                        else if(number==6) { drawable = (pActivity.resources.getDrawable(R.drawable.six_blue_light_blue))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.six_blue))
                        }
                        else if(number==7) { drawable = (pActivity.resources.getDrawable(R.drawable.seven_blue_light_blue))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.seven_blue))
                        }
                        else if(number==8) { drawable = (pActivity.resources.getDrawable(R.drawable.eight_blue_light_blue))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.eight_blue))
                        }
                        else{
                            drawable = (pActivity.resources.getDrawable(R.drawable.nine_blue_light_blue))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.nine_blue))
                        }
                    }



                    else if(pActivity.color_counter==3){
                        if(number==1) { drawable = (pActivity.resources.getDrawable(R.drawable.one_purple_light_purple))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.one_purple))
                        }
                        else if(number==2) { drawable = (pActivity.resources.getDrawable(R.drawable.two_purple_light_purple))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.two_purple))
                        }
                        else if(number==3) { drawable = (pActivity.resources.getDrawable(R.drawable.three_purple_light_purple))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.three_purple))
                        }
                        else if(number==4) { drawable = (pActivity.resources.getDrawable(R.drawable.four_purple_light_purple))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.four_purple))
                        }
                        else if(number==5) { drawable = (pActivity.resources.getDrawable(R.drawable.five_purple_light_purple))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.five_purple))
                        }
                        else if(number==6) { drawable = (pActivity.resources.getDrawable(R.drawable.six_purple_light_purple))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.six_purple))
                        }
                        else if(number==7) { drawable = (pActivity.resources.getDrawable(R.drawable.seven_purple_light_purple))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.seven_purple))
                        }
                        else if(number==8) { drawable = (pActivity.resources.getDrawable(R.drawable.eight_purple_light_purple))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.eight_purple))
                        }
                        else{
                            drawable = (pActivity.resources.getDrawable(R.drawable.nine_purple_light_purple))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.nine_purple))
                        }
                    }
                    else if (pActivity.color_counter == 5) {
                        if (number == 1) {
                            drawable = (pActivity.resources.getDrawable(R.drawable.one_red_light_red))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.one_red))
                        } else if (number == 2) {
                            drawable = (pActivity.resources.getDrawable(R.drawable.two_red_light_red))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.two_red))
                        } else if (number == 3) {
                            drawable = (pActivity.resources.getDrawable(R.drawable.three_red_light_red))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.three_red))
                        } else if (number == 4) {
                            drawable = (pActivity.resources.getDrawable(R.drawable.four_red_light_red))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.four_red))
                        } else if (number == 5) {
                            drawable = (pActivity.resources.getDrawable(R.drawable.five_red_light_red))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.five_red))
                        } else if (number == 6) {
                            drawable = (pActivity.resources.getDrawable(R.drawable.six_red_light_red))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.six_red))
                        } else if (number == 7) {
                            drawable = (pActivity.resources.getDrawable(R.drawable.seven_red_light_red))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.seven_red))
                        } else if (number == 8) {
                            drawable = (pActivity.resources.getDrawable(R.drawable.eight_red_light_red))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.eight_red))
                        } else {
                            drawable = (pActivity.resources.getDrawable(R.drawable.nine_red_light_red))
                            drawableTwo = (pActivity.resources.getDrawable(R.drawable.nine_red))
                        }
                    }

                    // Layer 0 is the start image and layer 1 is the end image.
                    // startTransition(500) fades from the first to the second over 500 ms.
                    val transition = TransitionDrawable(arrayOf(drawable, drawableTwo))

                    transition.startTransition(500)
                    // With cross-fade off, a TransitionDrawable keeps the first layer fully drawn
                    // and fades the second layer in on top of it, instead of fading the first one
                    // out.
                    transition.isCrossFadeEnabled = false


                    // Both colours stay 0 for a theme with no branch below, and the tint animation
                    // then runs between two equal values.
                    var startColor = 0
                    var endColor = 0
                    if (pActivity.color_counter==0) {
                        startColor = ContextCompat.getColor(pActivity,R.color.grey_background)
                        endColor = ContextCompat.getColor(pActivity,R.color.white)
                    }
                    else if (pActivity.color_counter==1) {
                        startColor = ContextCompat.getColor(pActivity,R.color.yellow_similar_cell)
                        endColor = ContextCompat.getColor(pActivity,R.color.yellow_background)
                    } else if (pActivity.color_counter==2) {
                        startColor = ContextCompat.getColor(pActivity,R.color.blue_similar_cell)
                        endColor = ContextCompat.getColor(pActivity,R.color.blue_background)
                    }
                    else if (pActivity.color_counter==3) {
                        startColor = ContextCompat.getColor(pActivity,R.color.purple_similar_cell)
                        endColor = ContextCompat.getColor(pActivity,R.color.purple_background)
                    }
                    else if (pActivity.color_counter==5) {
                        startColor = ContextCompat.getColor(pActivity,R.color.red_similar_cell)
                        endColor = ContextCompat.getColor(pActivity,R.color.red_background)
                    }

                    // Animates the pressed button's background tint from the theme's start colour
                    // to its end colour over 500 ms. ArgbEvaluator blends each colour channel, and
                    // every frame sets a new ColorStateList.
                    val colorAnim1 = ValueAnimator()
                    colorAnim1.setIntValues(startColor, endColor)
                    colorAnim1.setEvaluator(ArgbEvaluator())
                    colorAnim1.addUpdateListener { animator ->
                        sender.backgroundTintList = (ColorStateList.valueOf(
                            animator.getAnimatedValue() as Int
                        ))
                    }
                    colorAnim1.setDuration(500)
                    colorAnim1.start()

                }
            }

            // This is cleared for any input made while a cell is selected, including on a starting
            // cell, because it comes before the starting-cell return.
            pActivity.new_game_boolean=false

            // The snapshot is taken before any change to the cell. undo_entry collects peer
            // records in the auto-notes loop and the selected cell's record last.
            var undo_entry:ArrayList<Pair<Pair<Pair<Int, Set<Int>>,Boolean>,Cell>> = ArrayList<Pair<Pair<Pair<Int, Set<Int>>,Boolean>,Cell>>()
            var cell = board.getCell(selectedRow, selectedCol)
            var before_value = cell.value

            var before_notes: MutableSet<Int> = mutableSetOf(0)
            before_notes = before_notes.plus(cell.notes) as MutableSet<Int>
            before_notes.remove(0)

            var before_isincorrect = cell.incorrect


            // A starting cell ends the call here, before any board change and before an undo entry
            // is pushed.
            if (board.getCell(selectedRow, selectedCol).isStartingCell == true) {
                return
            }

            // A mistake is counted as soon as a wrong non-note number is entered, before the cell
            // is written. Typing the same wrong digit twice counts twice.
            if (number != board.getCell(selectedRow, selectedCol).val_solve && !isTakingNotes) {

                board.getCell(selectedRow, selectedCol).incorrect = true

                if(pActivity.mist==true){
                    pActivity.mistakes_counter++
                }

            }

            // Overwriting a digit marked complete with another number, or clearing it for notes,
            // takes away one of its nine places, so that digit's button is enabled and relabelled.
            if(pActivity.h_num) {
                // Checks the value the cell holds before this input. If the cell shows 4, h_four
                // is true and 7 is typed, the four button is released. Typing 4 again changes
                // nothing.
                when (board.getCell(selectedRow, selectedCol).value) {
                    1 -> if (pActivity.h_one == true && (isTakingNotes || number != 1)) {
                        pActivity.h_one = false
                        pActivity.findViewById<Button>(R.id.oneButton).setEnabled(true)
                        one_assignment(pActivity)
                    }
                    2 -> if (pActivity.h_two == true && (isTakingNotes || number != 2)) {
                        pActivity.h_two = false
                        pActivity.findViewById<Button>(R.id.twoButton).setEnabled(true)
                        two_assignment(pActivity)
                    }
                    3 -> if (pActivity.h_three == true && (isTakingNotes || number != 3)) {
                        pActivity.h_three = false
                        pActivity.findViewById<Button>(R.id.threeButton).setEnabled(true)
                        three_assignment(pActivity)
                    }
                    4 -> if (pActivity.h_four == true && (isTakingNotes || number != 4)) {
                        pActivity.h_four = false
                        pActivity.findViewById<Button>(R.id.fourButton).setEnabled(true)
                        four_assignment(pActivity)
                    }
                    5 -> if (pActivity.h_five == true && (isTakingNotes || number != 5)) {
                        pActivity.h_five = false
                        pActivity.findViewById<Button>(R.id.fiveButton).setEnabled(true)
                        five_assignment(pActivity)
                    }
                    6 -> if (pActivity.h_six == true && (isTakingNotes || number != 6)) {
                        pActivity.h_six = false
                        pActivity.findViewById<Button>(R.id.sixButton).setEnabled(true)
                        six_assignment(pActivity)
                    }
                    7 -> if (pActivity.h_seven == true && (isTakingNotes || number != 7)) {
                        pActivity.h_seven = false
                        pActivity.findViewById<Button>(R.id.sevenButton).setEnabled(true)
                        seven_assignment(pActivity)
                    }
                    8 -> if (pActivity.h_eight == true && (isTakingNotes || number != 8)) {
                        pActivity.h_eight = false
                        pActivity.findViewById<Button>(R.id.eightButton).setEnabled(true)
                        eight_assignment(pActivity)
                    }
                    9 -> if (pActivity.h_nine == true && (isTakingNotes || number != 9)) {
                        pActivity.h_nine = false
                        pActivity.findViewById<Button>(R.id.nineButton).setEnabled(true)
                        nine_assignment(pActivity)
                    }
                }
            }

            // A note replaces any digit: the value becomes 0 first. The same key press then adds
            // the number to the notes or removes it, so pressing 3 twice leaves the notes as they
            // were.
            if (isTakingNotes) {
                cell.value = 0
                if (cell.notes.contains(number)) {

                    cell.notes.remove(number)

                } else {
                    cell.notes.add(number)
                }
                // The keypad highlight follows the toggled notes right away.
                highlightedKeysLiveData.setValue(cell.notes)
            } else {


                // With ar_notes on, number is removed from the notes of every cell in the same
                // row, column or square as the selected cell, including the selected cell itself.
                // Each other changed cell is recorded in undo_entry, together with the input
                // itself, so one undo restores them all; the selected cell's record is added last.
                if (pActivity.ar_notes){
                    for(c in board.cells){

                        // same row, same column or same block as the selected cell
                        if (c.row == selectedRow || c.col == selectedCol || (c.row / sqrtSize == selectedRow / sqrtSize && c.col / sqrtSize == selectedCol / sqrtSize)) {
                            if(c.notes.contains(number)){

                                // The condition reduces to: mistakes off, or number equal to the
                                // selected cell's solution. With the mistake limit on, a wrong
                                // digit leaves peer notes alone.
                                if(!pActivity.mist || (pActivity.mist && (pActivity.mist && number==board.getCell(selectedRow,selectedCol).val_solve))) {
                                    // Copies the peer's state before the note is removed, using
                                    // the same plus-and-remove copy as the selected cell's
                                    // snapshot, so the record does not change when the peer's
                                    // notes change later.
                                    val neighbour_value = c.value

                                    var neighbour_notes: MutableSet<Int> = mutableSetOf(0)
                                    neighbour_notes = neighbour_notes.plus(c.notes) as MutableSet<Int>
                                    neighbour_notes.remove(0)

                                    c.notes.remove(number)


                                    // `!==` compares identity. The selected cell's notes are still
                                    // cleared above, but its record comes from the snapshot taken
                                    // before this loop, which keeps the selected cell to a single
                                    // record.
                                    if (c !== cell) undo_entry.add(Pair(Pair(Pair<Int, Set<Int>>(neighbour_value, neighbour_notes), c.incorrect), c))
                                }
                            }
                        }

                    }
                }

                // The number is written even when it is wrong. The incorrect flag set earlier
                // stays until a correct entry clears it.
                board.getCell(selectedRow, selectedCol).value = number


                // b_just_filled marks only the latest filled cell. The flag is cleared on the cell
                // the board view reports as previously selected, if there is one, and set on this one.
                if(pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).pastSelectedRow>-1 && pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).pastSelectedCol>-1) board.getCell(pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).pastSelectedRow,pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).pastSelectedCol).b_just_filled=false
                board.getCell(selectedRow,selectedCol).b_just_filled=true


                // Two chains of four 40 ms steps, about 160 ms each, start together. Each step
                // holds a constant value, and the listeners only invalidate the board view, so the
                // chains drive redraws during that time.
                var anim_set = AnimatorSet()
                var anim_set2 = AnimatorSet()
                var anims = ArrayList<Animator>()
                var anims2 = ArrayList<Animator>()
                for(i in 0..3) {

                    var animator = ValueAnimator().apply {
                        duration = 40
                        setEvaluator(FloatEvaluator())
                    }

                    var animator2 = ValueAnimator().apply {
                        duration = 40
                        setEvaluator(FloatEvaluator())
                    }
                    if (i == 0) {
                        animator.setFloatValues(10f,10f)
                        animator2.setFloatValues(3f,3f)
                    } else if (i == 1) {
                        animator.setFloatValues(12f,12f)
                        animator2.setFloatValues(3f,3f)
                    } else if (i == 2) {
                        animator.setFloatValues(13f,13f)
                        animator2.setFloatValues(3f,3f)
                    } else if (i == 3) {
                        animator.setFloatValues(14f,14f)
                        animator2.setFloatValues(0f,0f)
                    }

                    animator.addUpdateListener {
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).invalidate()
                    }
                    anims.add(animator)
                    animator2.addUpdateListener {
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).invalidate()
                    }
                    anims2.add(animator2)
                }
                anim_set.playSequentially(anims)
                anim_set.start()
                anim_set2.playSequentially(anims2)
                anim_set2.start()




                // This test matches the earlier mistake check. The flag was already set there, and
                // here the mistake count is shown. With b_show_ad on, the label carries the limit,
                // for example "Mistakes: 2/3"; otherwise it reads "Mistakes: 2".
                if (number != board.getCell(selectedRow, selectedCol).val_solve && !isTakingNotes ) {

                    board.getCell(selectedRow, selectedCol).incorrect = true



                    if(pActivity.mist==true){
                        pActivity.mistakesLiveData.setValue(pActivity.mistakes_counter)
                        if(pActivity.b_show_ad){pActivity.mistakes.setText("Mistakes: "+pActivity.mistakes_counter.toString()+"/3")}
                        else{pActivity.mistakes.setText("Mistakes: "+pActivity.mistakes_counter.toString())}

                    }

                }

                else{
                    // A correct entry: compete progress advances only outside notes mode.
                    if(!isTakingNotes && pActivity.bCompete) {

                        // meter counts correct entries in compete mode. percent is their share of
                        // numbers_to_delete in whole percent, rounded down. With 40 cells to fill,
                        // the 3rd correct entry gives 300 / 40 = 7. The bar then shows percent.
                        percent=(++meter*100)/pActivity.numbers_to_delete

                        // The bar leaves indeterminate mode and gets a range of 0 to 100.
                        // setProgress with false jumps straight to the new value without
                        // animating.
                        pActivity.progressBar.isIndeterminate=false
                        pActivity.progressBar.setMax(0)
                        pActivity.progressBar.setMax(100)
                        pActivity.progressBar.setProgress(percent,false)
                        percent1=Percent1(percent)

                    }

                    // These count correct cells in the selected row, column and block. Each is
                    // tested against 9 inside the loop, so a flag is set as soon as the ninth
                    // correct cell of that unit is seen.
                    var counter_row = 0
                    var counter_col = 0
                    var counter_block = 0

                    for (c in board.cells) {

                        if(c.row==selectedRow && c.value==c.val_solve){counter_row++}

                        if(counter_row==9){
                            pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimRow=true
                            pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCell=board.getCell(selectedRow,selectedCol)}

                        if(c.col==selectedCol && c.value==c.val_solve){counter_col++}
                        if(counter_col==9){
                            pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCol=true
                            pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCell=board.getCell(selectedRow,selectedCol)}

                        // Regular blocks compare block coordinates by integer division. Irregular
                        // blocks compare the block index that the board view's blockSet reports
                        // for both cells.
                        if (!bIrregular){
                            if(c.row/sqrtSize==selectedRow/sqrtSize && c.col/sqrtSize==selectedCol/sqrtSize && c.value==c.val_solve){
                                counter_block++}
                        }
                        else{
                            if (pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.which_block_index(c.row,c.col)==pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.which_block_index(selectedRow,selectedCol) && c.value==c.val_solve)
                            {counter_block++}
                        }


                        if(counter_block==9){
                            pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimBlock=true
                            pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCell=board.getCell(selectedRow,selectedCol)
                        }


                        // Once a row, column or block flag is set, a set of nine 50 ms steps
                        // plays, taking 450 ms. Its listeners call updateCells on every frame so
                        // the board view redraws the completed unit.
                        if((pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimRow || pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCol || pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimBlock)){

                            var color_sequential=AnimatorSet()
                            var color_row1=AnimatorSet()
                            var color_col1=AnimatorSet()
                            var color_block1=AnimatorSet()
                            var animators1=ArrayList<Animator>()
                            var animators2=ArrayList<Animator>()
                            var animators3=ArrayList<Animator>()
                            var animators_sequential=ArrayList<Animator>()

                            if(pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimRow) {
                                for (i in 0..8) {

                                    val animator = ValueAnimator()
                                    animator.setDuration(50)
                                    animator.setEvaluator(ArgbEvaluator())
                                    animator.setIntValues(
                                        R.color.white_cell,
                                        R.color.white_cell
                                    )

                                    animator.addUpdateListener {
                                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateCells(board.cells, pActivity)
                                    }

                                    animators1.add(animator)

                                }
                                color_row1.playSequentially(animators1)
                                color_row1.start()}

                            if(pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimCol) {

                                for (i in 0..8) {

                                    val animator = ValueAnimator()
                                    animator.setDuration(50)
                                    animator.setEvaluator(ArgbEvaluator())
                                    animator.setIntValues(
                                        R.color.white_cell,
                                        R.color.white_cell
                                    )

                                    animator.addUpdateListener {
                                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateCells(board.cells, pActivity)
                                    }


                                    animators2.add(animator)
                                }
                                color_col1.playSequentially(animators2)
                                color_col1.start()
                            }


                            if(pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bAnimBlock) {

                                for (i in 0..8) {

                                    val animator = ValueAnimator()
                                    animator.setDuration(50)
                                    animator.setEvaluator(ArgbEvaluator())
                                    animator.setIntValues(
                                        R.color.white_cell,
                                        R.color.white_cell
                                    )

                                    animator.addUpdateListener {
                                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateCells(board.cells, pActivity)
                                    }


                                    animators3.add(animator)
                                }
                                color_block1.playSequentially(animators3)
                                color_block1.start()

                            }

                        }

                    }

                    // A correct entry removes the wrong-entry mark that an earlier mistaken digit
                    // left on this cell.
                    board.getCell(selectedRow,selectedCol).incorrect=false
                }

                // Recounts each digit over cells whose incorrect flag is false, in non-note mode
                // only. Placing the ninth correct 6 gives counter6 = 9, which disables and blanks
                // the six button and sets h_six.
                if(pActivity.h_num){
                    var counter1 = 0
                    var counter2 = 0
                    var counter3 = 0
                    var counter4 = 0
                    var counter5 = 0
                    var counter6 = 0
                    var counter7 = 0
                    var counter8 = 0
                    var counter9 = 0

                    for (cell in board.cells) {

                        if (cell.value == 1) {
                            if(cell.incorrect==false){
                                counter1++}
                        }
                        if (cell.value == 2) {
                            if(cell.incorrect==false) {
                                counter2++}
                        }

                        if (cell.value == 3) {
                            if(cell.incorrect==false) {
                                counter3++}
                        }
                        if (cell.value == 4) {
                            if(cell.incorrect==false) {
                                counter4++}
                        }
                        if (cell.value == 5) {
                            if(cell.incorrect==false) {
                                counter5++}
                        }
                        if (cell.value == 6) {
                            if(cell.incorrect==false) {
                                counter6++}
                        }
                        if (cell.value == 7) {
                            if(cell.incorrect==false) {
                                counter7++}
                        }
                        if (cell.value == 8) {
                            if(cell.incorrect==false) {
                                counter8++}
                        }
                        if (cell.value == 9) {
                            if(cell.incorrect==false) {
                                counter9++}
                        }

                    }



                    if (counter1 == 9) {
                        pActivity.findViewById<Button>(R.id.oneButton).setEnabled(false)
                        pActivity.h_one = true
                        pActivity.findViewById<Button>(R.id.oneButton).setText("")
                    }
                    if (counter2 == 9) {
                        pActivity.findViewById<Button>(R.id.twoButton).setEnabled(false)
                        pActivity.h_two = true
                        pActivity.findViewById<Button>(R.id.twoButton).setText("")
                    }
                    if (counter3 == 9) {
                        pActivity.findViewById<Button>(R.id.threeButton).setEnabled(false)
                        pActivity.h_three = true
                        pActivity.findViewById<Button>(R.id.threeButton).setText("")
                    }
                    if (counter4 == 9) {
                        pActivity.findViewById<Button>(R.id.fourButton).setEnabled(false)
                        pActivity.h_four = true
                        pActivity.findViewById<Button>(R.id.fourButton).setText("")
                    }
                    if (counter5 == 9) {
                        pActivity.findViewById<Button>(R.id.fiveButton).setEnabled(false)
                        pActivity.h_five = true
                        pActivity.findViewById<Button>(R.id.fiveButton).setText("")
                    }
                    if (counter6 == 9) {
                        pActivity.findViewById<Button>(R.id.sixButton).setEnabled(false)
                        pActivity.h_six = true
                        pActivity.findViewById<Button>(R.id.sixButton).setText("")
                    }
                    if (counter7 == 9) {
                        pActivity.findViewById<Button>(R.id.sevenButton).setEnabled(false)
                        pActivity.h_seven = true
                        pActivity.findViewById<Button>(R.id.sevenButton).setText("")
                    }
                    if (counter8 == 9) {
                        pActivity.findViewById<Button>(R.id.eightButton).setEnabled(false)
                        pActivity.h_eight = true
                        pActivity.findViewById<Button>(R.id.eightButton).setText("")
                    }
                    if (counter9 == 9) {
                        pActivity.findViewById<Button>(R.id.nineButton).setEnabled(false)
                        pActivity.h_nine = true
                        pActivity.findViewById<Button>(R.id.nineButton).setText("")
                    }}
            }
            // This is set after notes changes too, so note toggles also reach observers.
            cellsLiveData.setValue(board.cells)


            // One undo entry covers the whole action, with peer records first and the selected
            // cell last. Pushing it clears redo, as delete does.
            undo_entry.add(Pair(Pair(Pair<Int,Set<Int>>(before_value,before_notes),before_isincorrect),cell))
            undoCellsData.add(undo_entry)
            redoCellsData.clear()



        }
    }

    /**
     * Fills the selected editable cell with its solution and makes it a starting cell. From then
     * on, delete and input return early for it, and undo and redo pass over it. No undo entry is
     * recorded.
     */
    fun hints(pActivity: PlaySudokuActivity){
        // With no selection the method does nothing, not even the sound.
        if(selectedRow!= -1 && selectedCol!= -1) {

            var cell = board.getCell(selectedRow, selectedCol)
            if (cell.isStartingCell == true) {
                return
            } else {
                // The sound plays only for the first hint, while hint_counter is still 1.
                if(pActivity.sound && hint_counter==1){pActivity.h_play.start()}

                // Trace from the default 1: the label changes, the counter drops to 0 and the cell
                // is filled. The next call sees 0 and returns. Values 2 and 3 skip this block and
                // fill without counting. Values above 3 match no branch and also fill.
                if (hint_counter != 3 && hint_counter != 2) {
                    if (hint_counter == 1) {
                        pActivity.findViewById<TextView>(R.id.hint_text).setText("Hint Off")
                        hint_counter--

                    } else if (hint_counter <= 0) return
                }
                cell=board.getCell(selectedRow,selectedCol)
                // Only the value changes. Notes and the incorrect flag keep their old values, and
                // the digit buttons are not rechecked here.
                cell.value=board.getCell(selectedRow,selectedCol).val_solve

                board.getCell(selectedRow,selectedCol).isStartingCell=true
                cellsLiveData.setValue(board.cells)
            }
        }
    }

    /**
     * Builds a fresh 81-cell board. Generated puzzles come from SudokuGenerator or
     * IrregularSudokuGenerator, stored puzzles from level or from a daily puzzle chosen by the
     * date. Generated games get their board at the end in one shared block. Level and daily paths
     * build their own board, because that block skips them. A last loop marks starting cells for
     * every path.
     */
    fun init_again(pActivity: PlaySudokuActivity) {
        // Every case except a daily challenge that is neither toughest nor a level goes down this
        // branch.
        if (!pActivity.is_daily_challenge || isToughest || pActivity.is_level) {
            // A toughest puzzle only outside daily and level play. This branch sets cells but
            // leaves the board to the shared block further down.
            if (isToughest && !pActivity.is_daily_challenge && !pActivity.is_level) {
                sudokugenerate = SudokuGenerator.getInstance(pActivity.numbers_to_delete, isToughest)
                // Cells are laid out row by row: i = 40 gives row 40 / 9 = 4 and col 40 % 9 = 4.
                // Each cell gets its own TextPaint.
                cells = List(81) { i ->
                    val row = i / 9
                    val col = i % 9
                    val value = sudokugenerate.mat[row][col]
                    val val_solve = sudokugenerate.matsolve[row][col]
                    val paint = TextPaint().apply {
                        style = Paint.Style.FILL
                        color = Color.parseColor("#037d50")
                        typeface = Typeface.create("Myriad Pro", Typeface.NORMAL)
                    }
                    Cell(row, col, value, val_solve, paint)
                }
            } else if (pActivity.is_level) {
                // The level number is stored before get_mats runs, and only then are the level's
                // mat and matsolve read into the cells.
                val level1 = level()
                level1.store_level_string(pActivity.level_number)
                level1.get_mats()
                cells = List(81) { i ->
                    val row = i / 9
                    val col = i % 9
                    val value = level1.mat[row][col]
                    val val_solve = level1.matsolve[row][col]
                    val paint = TextPaint().apply {
                        style = Paint.Style.FILL
                        color = Color.parseColor("#037d50")
                        typeface = Typeface.create("Myriad Pro", Typeface.NORMAL)
                    }
                    Cell(row, col, value, val_solve, paint)
                }
                // Non-zero clues become starting cells, which input, delete, hints, undo and redo
                // then leave untouched. Zeros stay editable.
                for (cell in cells) {
                    if (cell.value != 0) {
                        cell.isStartingCell = true
                    } else {
                        cell.isStartingCell = false
                    }
                }
                // The board view is flagged for its start animation before the new board is
                // published.
                pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).startAnimation = true
                pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).once_animation_done = true
                // Levels build and publish their board here, because the shared generated-game
                // block below excludes is_level.
                board = Board(9, cells)
                selectedCellLiveData.setValue(Pair(selectedRow, selectedCol))
                cellsLiveData.setValue(board.cells)
                isTakingNotesLiveData.setValue(isTakingNotes)
            } else if (bIrregular || isToughest || pActivity.is_daily_challenge || pActivity.is_level) {
                // Only an irregular game that is neither toughest nor daily gets new cells in this
                // branch.
                if (bIrregular && !isToughest && !pActivity.is_daily_challenge) {
                    irregularsudokugenerate = IrregularSudokuGenerator.getInstance(pActivity.numbers_to_delete)
                    cells = List(81) { i ->
                        val row = i / 9
                        val col = i % 9
                        val value = irregularsudokugenerate.mat[row][col]
                        val val_solve = irregularsudokugenerate.matsolve[row][col]
                        val paint = TextPaint().apply {
                            style = Paint.Style.FILL
                            color = Color.parseColor("#037d50")
                            typeface = Typeface.create("Myriad Pro", Typeface.NORMAL)
                        }
                        Cell(row, col, value, val_solve, paint)
                    }
                    for (cell in cells) {
                        if (cell.value != 0) {
                            cell.isStartingCell = true
                        } else {
                            cell.isStartingCell = false
                        }
                    }
                }
            } else {
                // Reached only when isToughest, bIrregular, is_level and the daily flag are all
                // false, so this asks for a regular puzzle with isToughest false.
                sudokugenerate = SudokuGenerator.getInstance(pActivity.numbers_to_delete, isToughest)
                cells = List(81) { i ->
                    val row = i / 9
                    val col = i % 9
                    val value = sudokugenerate.mat[row][col]
                    val val_solve = sudokugenerate.matsolve[row][col]
                    val paint = TextPaint().apply {
                        style = Paint.Style.FILL
                        color = Color.parseColor("#037d50")
                        typeface = Typeface.create("Myriad Pro", Typeface.NORMAL)
                    }
                    Cell(row, col, value, val_solve, paint)
                }
            }
        } else {
            // The US month abbreviation has three letters, so the text is the month, a space and a
            // two-digit day, and removeRange(0, 4) leaves just the day. A day of 17 gives 17 % 7 =
            // 3, so the same day number always picks the same puzzle.
            val date_n = SimpleDateFormat("MMM dd", Locale.US).format(Date())
            // the day of the month picks one of the seven stored daily puzzles
            when (date_n.removeRange(0, 4).toInt() % 7) {
                // Each case builds that day's stored puzzle object and hands it bIrregular before
                // fill_mats, so the puzzle is filled for the right block layout. Its grids are
                // then copied into this object's mat and matsolve.
                0 -> {
                    val zero1 = zero()
                    zero1.bIrregular = bIrregular
                    zero1.fill_mats()
                    for (r in 0..8) {
                        for (c in 0..8) {
                            // Copying element by element keeps this object's own arrays, which
                            // undo and redo read for daily games.
                            mat[r][c] = zero1.mat[r][c]
                            matsolve[r][c] = zero1.matsolve[r][c]
                        }
                    }
                    // For irregular daily play, the board view gets a new BlockSet. block_select
                    // and bBlock_select are set before generateBlockSet, and block_select differs
                    // between cases.
                    if (bIrregular) {
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet = BlockSet()
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 1
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
                    }
                }
                1 -> {
                    val one1 = one()
                    one1.bIrregular = bIrregular
                    one1.fill_mats()
                    for (r in 0..8) {
                        for (c in 0..8) {
                            mat[r][c] = one1.mat[r][c]
                            matsolve[r][c] = one1.matsolve[r][c]
                        }
                    }
                    if (bIrregular) {
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet = BlockSet()
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 0
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
                    }
                }
                2 -> {
                    val two1 = two()
                    two1.bIrregular = bIrregular
                    two1.fill_mats()
                    for (r in 0..8) {
                        for (c in 0..8) {
                            mat[r][c] = two1.mat[r][c]
                            matsolve[r][c] = two1.matsolve[r][c]
                        }
                    }
                    if (bIrregular) {
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet = BlockSet()
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 2
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
                    }
                }
                3 -> {
                    val three1 = three()
                    three1.bIrregular = bIrregular
                    three1.fill_mats()
                    for (r in 0..8) {
                        for (c in 0..8) {
                            mat[r][c] = three1.mat[r][c]
                            matsolve[r][c] = three1.matsolve[r][c]
                        }
                    }
                    if (bIrregular) {
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet = BlockSet()
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 1
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
                    }
                }
                4 -> {
                    val four1 = four()
                    four1.bIrregular = bIrregular
                    four1.fill_mats()
                    for (r in 0..8) {
                        for (c in 0..8) {
                            mat[r][c] = four1.mat[r][c]
                            matsolve[r][c] = four1.matsolve[r][c]
                        }
                    }
                    if (bIrregular) {
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet = BlockSet()
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 0
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
                    }
                }
                5 -> {
                    val five1 = five()
                    five1.bIrregular = bIrregular
                    five1.fill_mats()
                    for (r in 0..8) {
                        for (c in 0..8) {
                            mat[r][c] = five1.mat[r][c]
                            matsolve[r][c] = five1.matsolve[r][c]
                        }
                    }
                    if (bIrregular) {
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet = BlockSet()
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 0
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
                    }
                }
                6 -> {
                    val six1 = six()
                    six1.bIrregular = bIrregular
                    six1.fill_mats()
                    for (r in 0..8) {
                        for (c in 0..8) {
                            mat[r][c] = six1.mat[r][c]
                            matsolve[r][c] = six1.matsolve[r][c]
                        }
                    }
                    if (bIrregular) {
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet = BlockSet()
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 1
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
                    }
                }
            }
            // Daily cells are built from the copied grids: value from mat and val_solve from
            // matsolve.
            val list = List(81) { i ->
                val row = i / 9
                val col = i % 9
                val value = mat[row][col]
                val val_solve = matsolve[row][col]
                val paint = TextPaint().apply {
                    style = Paint.Style.FILL
                    color = Color.parseColor("#037d50")
                    typeface = Typeface.create("Myriad Pro", Typeface.NORMAL)
                }
                Cell(row, col, value, val_solve, paint)
            }
            cells = list
            for (cell in list) {
                if (cell.value != 0) {
                    cell.isStartingCell = true
                } else {
                    cell.isStartingCell = false
                }
            }
            pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).startAnimation = true
            pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).once_animation_done = true
            // The daily path builds and publishes its own board, because the generated-game block
            // below excludes daily challenges.
            board = Board(9, list)
            selectedCellLiveData.setValue(Pair(selectedRow, selectedCol))
            cellsLiveData.setValue(board.cells)
            isTakingNotesLiveData.setValue(isTakingNotes)
        }
        // Shared tail for generated games (toughest, irregular and regular). The clues become
        // starting cells with black text, the board view is flagged to animate, and the board is
        // built and published. Level and daily cells keep their TextPaint colour.
        if (!pActivity.is_daily_challenge && !pActivity.is_level) {
            for (cell in cells) {
                if (cell.value != 0) {
                    cell.isStartingCell = true
                    cell.textPaint.color = pActivity.resources.getColor(R.color.black)
                } else {
                    cell.isStartingCell = false
                }
            }
            pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).startAnimation = true
            pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).once_animation_done = true
            board = Board(9, cells)
            selectedCellLiveData.setValue(Pair(selectedRow, selectedCol))
            cellsLiveData.setValue(board.cells)
            isTakingNotesLiveData.setValue(isTakingNotes)
        }
        // Runs on every path and marks the starting cells of cells once more, whichever branch
        // filled it.
        for (cell in cells) {
            if (cell.value != 0) {
                cell.isStartingCell = true
            } else {
                cell.isStartingCell = false
            }
        }
    }

    fun nine_assignment(pActivity: PlaySudokuActivity) {
        pActivity.findViewById<Button>(R.id.nineButton).setText("9")
        if(pActivity.color_counter==0){pActivity.findViewById<Button>(R.id.nineButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
        else if(pActivity.color_counter==1){pActivity.findViewById<Button>(R.id.nineButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
        else if(pActivity.color_counter==2){pActivity.findViewById<Button>(R.id.nineButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
        else if(pActivity.color_counter==3){pActivity.findViewById<Button>(R.id.nineButton).setTextColor(pActivity.resources.getColor(R.color.bright_pink_purple_similar_cell))}
        else if(pActivity.color_counter==4){pActivity.findViewById<Button>(R.id.nineButton).setTextColor(pActivity.resources.getColor(R.color.bright_brown_orange_similar_cell))}
        else if(pActivity.color_counter==5){pActivity.findViewById<Button>(R.id.nineButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
    }

    fun one_assignment(pActivity: PlaySudokuActivity) {
        pActivity.findViewById<Button>(R.id.oneButton).setText("1")
        if(pActivity.color_counter==0){pActivity.findViewById<Button>(R.id.oneButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
        else if(pActivity.color_counter==1){pActivity.findViewById<Button>(R.id.oneButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
        else if(pActivity.color_counter==2){pActivity.findViewById<Button>(R.id.oneButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
        else if(pActivity.color_counter==3){pActivity.findViewById<Button>(R.id.oneButton).setTextColor(pActivity.resources.getColor(R.color.bright_pink_purple_similar_cell))}
        else if(pActivity.color_counter==4){pActivity.findViewById<Button>(R.id.oneButton).setTextColor(pActivity.resources.getColor(R.color.bright_brown_orange_similar_cell))}
        else if(pActivity.color_counter==5){pActivity.findViewById<Button>(R.id.oneButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
    }

    /**
     * Reapplies the newest redo entry. For each non-starting cell it copies the current state into
     * a new undo entry, writes the recorded state back and rechecks digit completion. The entry
     * then moves from the redo stack to the undo stack. Unlike a new input, redo leaves the older
     * redo entries in place.
     */
    fun redo(pActivity: PlaySudokuActivity) {

        if(pActivity.sound){pActivity.ic_play.start()}

        // The loop only counts entries. With an empty redo stack, the method returns after the
        // sound.
        var redo_count = 0
        for (item in redoCellsData) {

            redo_count++
        }
        if (redo_count == 0) {
            return
        }
        var undo_entry: ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>, Cell>> =
            ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>, Cell>>()
        // item.second is the live board cell, so its present state is what gets copied into
        // undo_entry for the undo stack.
        for (item in redoCellsData.last()) {

            var row = item.second.row
            var col = item.second.col

            var before_value = item.second.value

            var before_notes: MutableSet<Int> = mutableSetOf(0)
            before_notes = before_notes.plus(item.second.notes) as MutableSet<Int>
            before_notes.remove(0)

            var before_isincorrect = item.second.incorrect

            var cell = board.getCell(item.second.row, item.second.col)
            // A cell that became a starting cell after it was recorded, such as one filled by
            // hints, is skipped. Its value stays, and it gets no record in the new undo entry.
            if (cell.isStartingCell == true) continue

            // Before the value is replaced, a digit marked complete that this cell currently shows
            // is released, because the write may take away one of its nine places.
            if (pActivity.h_num==true && pActivity.h_one == true && cell.value == 1) {
                pActivity.findViewById<Button>(R.id.oneButton).setEnabled(true)
                pActivity.h_one = false
                one_assignment(pActivity)
            }

            else if (pActivity.h_num==true && pActivity.h_two == true && cell.value == 2) {
                pActivity.findViewById<Button>(R.id.twoButton).setEnabled(true)
                pActivity.h_two = false
                two_assignment(pActivity)
            }

            else if (pActivity.h_num==true && pActivity.h_three == true && cell.value == 3) {
                pActivity.findViewById<Button>(R.id.threeButton).setEnabled(true)
                pActivity.h_three = false
                three_assignment(pActivity)
            }

            else if (pActivity.h_num==true && pActivity.h_four == true && cell.value == 4) {
                pActivity.findViewById<Button>(R.id.fourButton).setEnabled(true)
                pActivity.h_four = false
                four_assignment(pActivity)
            }

            else if (pActivity.h_num==true && pActivity.h_five == true && cell.value == 5) {
                pActivity.findViewById<Button>(R.id.fiveButton).setEnabled(true)
                pActivity.h_five = false
                five_assignment(pActivity)
            }

            else if (pActivity.h_num==true && pActivity.h_six == true && cell.value == 6) {
                pActivity.findViewById<Button>(R.id.sixButton).setEnabled(true)
                pActivity.h_six = false
                six_assignment(pActivity)
            }

            else if (pActivity.h_num==true && pActivity.h_seven == true && cell.value == 7) {
                pActivity.findViewById<Button>(R.id.sevenButton).setEnabled(true)
                pActivity.h_seven = false
                seven_assignment(pActivity)
            }

            else if (pActivity.h_num==true && pActivity.h_eight == true && cell.value == 8) {
                pActivity.findViewById<Button>(R.id.eightButton).setEnabled(true)
                pActivity.h_eight = false
                eight_assignment(pActivity)
            }

            else if (pActivity.h_num==true && pActivity.h_nine == true && cell.value == 9) {
                pActivity.findViewById<Button>(R.id.nineButton).setEnabled(true)
                pActivity.h_nine = false
                nine_assignment(pActivity)
            }


            // The cell takes over the recorded notes set. That set was made with the
            // plus-and-remove copy when it was recorded, so the cast to MutableSet holds and no
            // other cell shares it.
            cell.value = item.first.first.first
            cell.notes = item.first.first.second as MutableSet<Int>
            cell.incorrect = item.first.second


            // Counts correct-looking digits on every other cell, then adds the restored cell only
            // if its restored value matches the solution. With eight correct 2s elsewhere and a
            // restored correct 2, counter2 reaches 9.
            var counter1 = 0
            var counter2 = 0
            var counter3 = 0
            var counter4 = 0
            var counter5 = 0
            var counter6 = 0
            var counter7 = 0
            var counter8 = 0
            var counter9 = 0


            for (c in board.cells) {

                if(!(c.row==row && c.col==col)){

                    if (c.value == 1) {
                        if (c.incorrect == false) {
                            counter1++
                        }
                    }
                    if (c.value == 2) {
                        if (c.incorrect == false) {
                            counter2++
                        }
                    }

                    if (c.value == 3) {
                        if (c.incorrect == false) {
                            counter3++
                        }
                    }
                    if (c.value == 4) {
                        if (c.incorrect == false) {
                            counter4++
                        }
                    }
                    if (c.value == 5) {
                        if (c.incorrect == false) {
                            counter5++
                        }
                    }
                    if (c.value == 6) {
                        if (c.incorrect == false) {
                            counter6++
                        }
                    }
                    if (c.value == 7) {
                        if (c.incorrect == false) {
                            counter7++
                        }
                    }
                    if (c.value == 8) {
                        if (c.incorrect == false) {
                            counter8++
                        }
                    }
                    if (c.value == 9) {
                        if (c.incorrect == false) {
                            counter9++
                        }
                    }
                }
            }

            // Daily challenges compare with this object's matsolve. Other modes compare with
            // the cell's own val_solve.
            if(pActivity.is_daily_challenge){

                if (item.first.first.first == 1) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter1++
                    }
                }

                if (item.first.first.first == 2) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter2++
                    }
                }

                if (item.first.first.first == 3) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter3++
                    }
                }

                if (item.first.first.first == 4) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter4++
                    }
                }

                if (item.first.first.first == 5) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter5++
                    }
                }

                if (item.first.first.first == 6) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter6++
                    }
                }

                if (item.first.first.first == 7) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter7++
                    }
                }

                if (item.first.first.first == 8) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter8++
                    }
                }

                if (item.first.first.first == 9) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter9++
                    }
                }
            }

            else {
                if (item.first.first.first == 1) {
                    if (item.first.first.first==cell.val_solve) {
                        counter1++
                    }
                }

                if (item.first.first.first == 2) {
                    if (item.first.first.first==cell.val_solve) {
                        counter2++
                    }
                }

                if (item.first.first.first == 3) {
                    if (item.first.first.first==cell.val_solve) {
                        counter3++
                    }
                }

                if (item.first.first.first == 4) {
                    if (item.first.first.first==cell.val_solve) {
                        counter4++
                    }
                }

                if (item.first.first.first == 5) {
                    if (item.first.first.first==cell.val_solve) {
                        counter5++
                    }
                }

                if (item.first.first.first == 6) {
                    if (item.first.first.first==cell.val_solve) {
                        counter6++
                    }
                }

                if (item.first.first.first == 7) {
                    if (item.first.first.first==cell.val_solve) {
                        counter7++
                    }
                }

                if (item.first.first.first == 8) {
                    if (item.first.first.first==cell.val_solve) {
                        counter8++
                    }
                }

                if (item.first.first.first == 9) {
                    if (item.first.first.first==cell.val_solve) {
                        counter9++
                    }
                }

            }

            // The digits are checked from 1 to 9, and only the first that reaches 9 is marked
            // complete and blanked.
            if (pActivity.h_num==true && counter1 == 9) {
                pActivity.findViewById<Button>(R.id.oneButton).setEnabled(false)
                pActivity.h_one = true
                pActivity.findViewById<Button>(R.id.oneButton).setText("")
            }
            else if (pActivity.h_num==true && counter2 == 9) {
                pActivity.h_two = true
                pActivity.findViewById<Button>(R.id.twoButton).setEnabled(false)
                pActivity.findViewById<Button>(R.id.twoButton).setText("")
            }
            else if (pActivity.h_num==true && counter3 == 9) {
                pActivity.h_three = true
                pActivity.findViewById<Button>(R.id.threeButton).setEnabled(false)
                pActivity.findViewById<Button>(R.id.threeButton).setText("")
            }
            else if (pActivity.h_num==true && counter4 == 9) {
                pActivity.h_four = true
                pActivity.findViewById<Button>(R.id.fourButton).setEnabled(false)
                pActivity.findViewById<Button>(R.id.fourButton).setText("")
            }
            else if (pActivity.h_num==true && counter5 == 9) {
                pActivity.h_five = true
                pActivity.findViewById<Button>(R.id.fiveButton).setEnabled(false)
                pActivity.findViewById<Button>(R.id.fiveButton).setText("")
            }
            else if (pActivity.h_num==true && counter6 == 9) {
                pActivity.h_six = true
                pActivity.findViewById<Button>(R.id.sixButton).setEnabled(false)
                pActivity.findViewById<Button>(R.id.sixButton).setText("")
            }
            else if (pActivity.h_num==true && counter7 == 9) {
                pActivity.findViewById<Button>(R.id.sevenButton).setEnabled(false)
                pActivity.h_seven = true
                pActivity.findViewById<Button>(R.id.sevenButton).setText("")
            }
            else if (pActivity.h_num==true && counter8 == 9) {
                pActivity.h_eight = true
                pActivity.findViewById<Button>(R.id.eightButton).setEnabled(false)
                pActivity.findViewById<Button>(R.id.eightButton).setText("")
            }
            else if (pActivity.h_num==true && counter9 == 9) {
                pActivity.h_nine = true

                pActivity.findViewById<Button>(R.id.nineButton).setEnabled(false)
                pActivity.findViewById<Button>(R.id.nineButton).setText("")
            }
            // This record holds the state from before the redo, so a later undo can return the
            // cell to it.
            undo_entry.add(Pair(Pair(Pair<Int,Set<Int>>(before_value,before_notes),before_isincorrect),cell))

        }
        // The new undo entry is pushed before the used redo entry is removed, which moves the
        // action to the undo stack.
        undoCellsData.add(undo_entry)

        redoCellsData.removeAt(redoCellsData.lastIndex)

        cellsLiveData.setValue(board.cells)
    }


    /**
     * Same as eight_assignment, for the seven button and label "7".
     */
    fun seven_assignment(pActivity: PlaySudokuActivity) {
        pActivity.findViewById<Button>(R.id.sevenButton).setText("7")
        if(pActivity.color_counter==0){pActivity.findViewById<Button>(R.id.sevenButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
        else if(pActivity.color_counter==1){pActivity.findViewById<Button>(R.id.sevenButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
        else if(pActivity.color_counter==2){pActivity.findViewById<Button>(R.id.sevenButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
        else if(pActivity.color_counter==3){pActivity.findViewById<Button>(R.id.sevenButton).setTextColor(pActivity.resources.getColor(R.color.bright_pink_purple_similar_cell))}
        else if(pActivity.color_counter==4){pActivity.findViewById<Button>(R.id.sevenButton).setTextColor(pActivity.resources.getColor(R.color.bright_brown_orange_similar_cell))}
        else if(pActivity.color_counter==5){pActivity.findViewById<Button>(R.id.sevenButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
    }


    /**
     * Same as eight_assignment, for the six button and label "6".
     */
    fun six_assignment(pActivity: PlaySudokuActivity) {
        pActivity.findViewById<Button>(R.id.sixButton).setText("6")
        if(pActivity.color_counter==0){pActivity.findViewById<Button>(R.id.sixButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
        else if(pActivity.color_counter==1){pActivity.findViewById<Button>(R.id.sixButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
        else if(pActivity.color_counter==2){pActivity.findViewById<Button>(R.id.sixButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
        else if(pActivity.color_counter==3){pActivity.findViewById<Button>(R.id.sixButton).setTextColor(pActivity.resources.getColor(R.color.bright_pink_purple_similar_cell))}
        else if(pActivity.color_counter==4){pActivity.findViewById<Button>(R.id.sixButton).setTextColor(pActivity.resources.getColor(R.color.bright_brown_orange_similar_cell))}
        else if(pActivity.color_counter==5){pActivity.findViewById<Button>(R.id.sixButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
    }

    /**
     * Same as eight_assignment, for the three button and label "3".
     */
    fun three_assignment(pActivity: PlaySudokuActivity) {
        pActivity.findViewById<Button>(R.id.threeButton).setText("3")
        if(pActivity.color_counter==0){pActivity.findViewById<Button>(R.id.threeButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
        else if(pActivity.color_counter==1){pActivity.findViewById<Button>(R.id.threeButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
        else if(pActivity.color_counter==2){pActivity.findViewById<Button>(R.id.threeButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
        else if(pActivity.color_counter==3){pActivity.findViewById<Button>(R.id.threeButton).setTextColor(pActivity.resources.getColor(R.color.bright_pink_purple_similar_cell))}
        else if(pActivity.color_counter==4){pActivity.findViewById<Button>(R.id.threeButton).setTextColor(pActivity.resources.getColor(R.color.bright_brown_orange_similar_cell))}
        else if(pActivity.color_counter==5){pActivity.findViewById<Button>(R.id.threeButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
    }


    /**
     * Same as eight_assignment, for the two button and label "2".
     */
    fun two_assignment(pActivity: PlaySudokuActivity) {
        pActivity.findViewById<Button>(R.id.twoButton).setText("2")
        if(pActivity.color_counter==0){pActivity.findViewById<Button>(R.id.twoButton).setTextColor(pActivity.resources.getColor(R.color.theme1_base_blue))}
        else if(pActivity.color_counter==1){pActivity.findViewById<Button>(R.id.twoButton).setTextColor(pActivity.resources.getColor(R.color.bright_yellow_green_lighter))}
        else if(pActivity.color_counter==2){pActivity.findViewById<Button>(R.id.twoButton).setTextColor(pActivity.resources.getColor(R.color.bright_blue_yellow))}
        else if(pActivity.color_counter==3){pActivity.findViewById<Button>(R.id.twoButton).setTextColor(pActivity.resources.getColor(R.color.bright_pink_purple_similar_cell))}
        else if(pActivity.color_counter==4){pActivity.findViewById<Button>(R.id.twoButton).setTextColor(pActivity.resources.getColor(R.color.bright_brown_orange_similar_cell))}
        else if(pActivity.color_counter==5){pActivity.findViewById<Button>(R.id.twoButton).setTextColor(pActivity.resources.getColor(R.color.black_sea_blue_similar_cell))}
    }

    /**
     * Reverts the newest action. Each non-starting cell in the last undo entry gets its recorded
     * value, notes and incorrect flag back. Its state before the undo is saved into a redo entry,
     * and digit completion is rechecked. The undo entry is then removed, so repeated calls walk
     * back through earlier actions one at a time.
     */
    fun undo(pActivity: PlaySudokuActivity) {

        if(pActivity.sound){pActivity.ic_play.start()}

        // The loop only counts entries. With an empty undo stack, nothing changes apart from the
        // sound.
        var undo_count = 0
        for (item in undoCellsData) {

            undo_count++
        }
        if (undo_count == 0) {
            return
        }
        var redo_entry: ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>, Cell>> =
            ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>, Cell>>()

        // Each record pairs a snapshot (value, notes, incorrect flag) with the board's Cell object
        // itself. item.second therefore shows the cell as it is now, not as it was when recorded.
        // Its current state is copied into redo_entry before the snapshot is written back.
        // redo_entry goes onto the redo stack, so redo can return the cell to exactly this state.
        for (item in undoCellsData.last()) {


            var row = item.second.row
            var col = item.second.col

            var before_value = item.second.value

            var before_notes: MutableSet<Int> = mutableSetOf(0)
            before_notes = before_notes.plus(item.second.notes) as MutableSet<Int>
            before_notes.remove(0)

            var before_isincorrect = item.second.incorrect

            var cell = board.getCell(item.second.row, item.second.col)
            // Cells that became starting cells after the action was recorded, as hints does, are
            // left as they are and are not added to redo_entry.
            if (cell.isStartingCell == true) continue


            // If the cell shows a digit that is marked complete, the digit is released before the
            // old value returns. Restoring 0 over a completed 9 re-enables the nine button.
            if (pActivity.h_num == true && pActivity.h_one == true && cell.value == 1) {
                pActivity.findViewById<Button>(R.id.oneButton).setEnabled(true)
                pActivity.h_one = false
                one_assignment(pActivity)
            } else if (pActivity.h_num == true && pActivity.h_two == true && cell.value == 2) {
                pActivity.findViewById<Button>(R.id.twoButton).setEnabled(true)
                pActivity.h_two = false
                two_assignment(pActivity)
            } else if (pActivity.h_num == true && pActivity.h_three == true && cell.value == 3) {
                pActivity.findViewById<Button>(R.id.threeButton).setEnabled(true)
                pActivity.h_three = false
                three_assignment(pActivity)
            } else if (pActivity.h_num == true && pActivity.h_four == true && cell.value == 4) {
                pActivity.findViewById<Button>(R.id.fourButton).setEnabled(true)
                pActivity.h_four = false
                four_assignment(pActivity)
            } else if (pActivity.h_num == true && pActivity.h_five == true && cell.value == 5) {
                pActivity.findViewById<Button>(R.id.fiveButton).setEnabled(true)
                pActivity.h_five = false
                five_assignment(pActivity)
            } else if (pActivity.h_num == true && pActivity.h_six == true && cell.value == 6) {
                pActivity.findViewById<Button>(R.id.sixButton).setEnabled(true)
                pActivity.h_six = false
                six_assignment(pActivity)
            } else if (pActivity.h_num == true && pActivity.h_seven == true && cell.value == 7) {
                pActivity.findViewById<Button>(R.id.sevenButton).setEnabled(true)
                pActivity.h_seven = false
                seven_assignment(pActivity)
            } else if (pActivity.h_num == true && pActivity.h_eight == true && cell.value == 8) {
                pActivity.findViewById<Button>(R.id.eightButton).setEnabled(true)
                pActivity.h_eight = false
                eight_assignment(pActivity)
            } else if (pActivity.h_num == true && pActivity.h_nine == true && cell.value == 9) {
                pActivity.findViewById<Button>(R.id.nineButton).setEnabled(true)
                pActivity.h_nine = false
                nine_assignment(pActivity)
            }


            // The cell takes the recorded value, notes set and incorrect flag. A record made by
            // handleInput for a cell that had notes restores those notes as well as the earlier
            // value.
            cell.value = item.first.first.first
            cell.notes = item.first.first.second as MutableSet<Int>
            cell.incorrect = item.first.second


            // Same recount as in redo: every other cell with a matching value and no incorrect
            // flag, plus the restored cell if its restored value matches the solution. Restoring 0
            // adds nothing.
            var counter1 = 0
            var counter2 = 0
            var counter3 = 0
            var counter4 = 0
            var counter5 = 0
            var counter6 = 0
            var counter7 = 0
            var counter8 = 0
            var counter9 = 0

            for (c in board.cells) {

                if (!(c.row == row && c.col == col)) {
                    if (c.value == 1) {
                        if (c.incorrect == false) {
                            counter1++
                        }
                    }
                    if (c.value == 2) {
                        if (c.incorrect == false) {
                            counter2++
                        }
                    }

                    if (c.value == 3) {
                        if (c.incorrect == false) {
                            counter3++
                        }
                    }
                    if (c.value == 4) {
                        if (c.incorrect == false) {
                            counter4++
                        }
                    }
                    if (c.value == 5) {
                        if (c.incorrect == false) {
                            counter5++
                        }
                    }
                    if (c.value == 6) {
                        if (c.incorrect == false) {
                            counter6++
                        }
                    }
                    if (c.value == 7) {
                        if (c.incorrect == false) {
                            counter7++
                        }
                    }
                    if (c.value == 8) {
                        if (c.incorrect == false) {
                            counter8++
                        }
                    }
                    if (c.value == 9) {
                        if (c.incorrect == false) {
                            counter9++
                        }
                    }
                }
            }

            // Daily challenges check against this object's matsolve, which init_again fills from
            // the stored puzzle. Every other mode checks against the cell's own val_solve.
            if(pActivity.is_daily_challenge){

                if (item.first.first.first == 1) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter1++
                    }
                }

                if (item.first.first.first == 2) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter2++
                    }
                }

                if (item.first.first.first == 3) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter3++
                    }
                }

                if (item.first.first.first == 4) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter4++
                    }
                }

                if (item.first.first.first == 5) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter5++
                    }
                }

                if (item.first.first.first == 6) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter6++
                    }
                }

                if (item.first.first.first == 7) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter7++
                    }
                }

                if (item.first.first.first == 8) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter8++
                    }
                }

                if (item.first.first.first == 9) {
                    if (item.first.first.first==matsolve[row][col]) {
                        counter9++
                    }
                }
            }
            else {
                if (item.first.first.first == 1) {
                    if (item.first.first.first==cell.val_solve) {
                        counter1++
                    }
                }

                if (item.first.first.first == 2) {
                    if (item.first.first.first==cell.val_solve) {
                        counter2++
                    }
                }

                if (item.first.first.first == 3) {
                    if (item.first.first.first==cell.val_solve) {
                        counter3++
                    }
                }

                if (item.first.first.first == 4) {
                    if (item.first.first.first==cell.val_solve) {
                        counter4++
                    }
                }

                if (item.first.first.first == 5) {
                    if (item.first.first.first==cell.val_solve) {
                        counter5++
                    }
                }

                if (item.first.first.first == 6) {
                    if (item.first.first.first==cell.val_solve) {
                        counter6++
                    }
                }

                if (item.first.first.first == 7) {
                    if (item.first.first.first==cell.val_solve) {
                        counter7++
                    }
                }

                if (item.first.first.first == 8) {
                    if (item.first.first.first==cell.val_solve) {
                        counter8++
                    }
                }

                if (item.first.first.first == 9) {
                    if (item.first.first.first==cell.val_solve) {
                        counter9++
                    }
                }
            }


            // The digits are checked from 1 to 9, and only the first that reaches 9 gets its flag
            // set and its button disabled and blanked.
            if (pActivity.h_num == true && counter1 == 9) {
                pActivity.findViewById<Button>(R.id.oneButton).setEnabled(false)
                pActivity.h_one = true
                pActivity.findViewById<Button>(R.id.oneButton).setText("")
            } else if (pActivity.h_num == true && counter2 == 9) {
                pActivity.findViewById<Button>(R.id.twoButton).setEnabled(false)
                pActivity.h_two = true
                pActivity.findViewById<Button>(R.id.twoButton).setText("")
            } else if (pActivity.h_num == true && counter3 == 9) {
                pActivity.findViewById<Button>(R.id.threeButton).setEnabled(false)
                pActivity.h_three = true
                pActivity.findViewById<Button>(R.id.threeButton).setText("")
            } else if (pActivity.h_num == true && counter4 == 9) {
                pActivity.findViewById<Button>(R.id.fourButton).setEnabled(false)
                pActivity.h_four = true
                pActivity.findViewById<Button>(R.id.fourButton).setText("")
            } else if (pActivity.h_num == true && counter5 == 9) {
                pActivity.findViewById<Button>(R.id.fiveButton).setEnabled(false)
                pActivity.h_five = true
                pActivity.findViewById<Button>(R.id.fiveButton).setText("")
            } else if (pActivity.h_num == true && counter6 == 9) {
                pActivity.findViewById<Button>(R.id.sixButton).setEnabled(false)
                pActivity.h_six = true
                pActivity.findViewById<Button>(R.id.sixButton).setText("")
            } else if (pActivity.h_num == true && counter7 == 9) {
                pActivity.findViewById<Button>(R.id.sevenButton).setEnabled(false)
                pActivity.h_seven = true
                pActivity.findViewById<Button>(R.id.sevenButton).setText("")
            } else if (pActivity.h_num == true && counter8 == 9) {
                pActivity.findViewById<Button>(R.id.eightButton).setEnabled(false)
                pActivity.h_eight = true
                pActivity.findViewById<Button>(R.id.eightButton).setText("")
            } else if (pActivity.h_num == true && counter9 == 9) {
                pActivity.findViewById<Button>(R.id.nineButton).setEnabled(false)
                pActivity.h_nine = true
                pActivity.findViewById<Button>(R.id.nineButton).setText("")
            }

            // The cell's state before the undo goes into the redo entry, so redo can put back
            // exactly what this undo removed.
            redo_entry.add(
                Pair(
                    Pair(Pair<Int, Set<Int>>(before_value, before_notes), before_isincorrect),
                    cell
                )
            )

        }



        // The redo entry is pushed before the undo entry is removed, so the action moves from one
        // stack to the other in a single call.
        redoCellsData.add(redo_entry)

        undoCellsData.removeAt(undoCellsData.lastIndex)
        cellsLiveData.setValue(board.cells)
    }

    /**
     * Selects (row, col) without checking for starting cells, which can also be selected. It
     * starts a shrinking offset animation on the new cell and, if the board view knows a previous
     * cell, a growing one on that cell. The board view redraws through updateCells, except in
     * daily-challenge mode.
     */
    fun updateSelectedCell(pActivity: PlaySudokuActivity,row: Int, col: Int){

        // The Cell is looked up before the selection changes and is used at the end to show its
        // notes in notes mode.
        val cell=board.getCell(row, col)
        selectedRow = row
        selectedCol = col

        selectedCellLiveData.setValue(Pair(row, col))


        val anims=ArrayList<Animator>()

        val anim_set = AnimatorSet()
        // fOffset steps through half, a quarter, an eighth and a sixteenth of the cell size, then
        // 0, each in 30 ms. With 80-pixel cells this gives 40, 20, 10, 5 and 0.
        for(i in 0..4) {
            var animator = ValueAnimator().apply {
                duration = 30
                setInterpolator(AccelerateInterpolator())
                setEvaluator(FloatEvaluator())
            }
            if(i==0) {animator.setFloatValues(pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).cellSizePixels / 2f)}
            else if(i==1){animator.setFloatValues(pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).cellSizePixels/4f)}
            else if(i==2){animator.setFloatValues(pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).cellSizePixels/8f)}
            else if(i==3){animator.setFloatValues(pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).cellSizePixels/16f)}
            else{animator.setFloatValues(0f)}
            animator.addUpdateListener{ valueAnimator ->
                pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).fOffset = valueAnimator.animatedValue as Float
                // In daily-challenge mode the offset is still stored, but updateCells is not
                // called from this animation.
                if (!pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bDailyChallenge){
                    pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateCells(board.cells,pActivity)
                }
            }
            anims.add(animator)
        }
        anim_set.playSequentially(anims)

        anim_set.start()


        // Runs only when the board view reports an earlier selection, that is, when both past
        // indices are at least 0.
        if(pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).pastSelectedRow>-1 && pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).pastSelectedCol>-1) {
            val anims2 = ArrayList<Animator>()

            val anim_set2 = AnimatorSet()
            // bOffset grows the other way in four 30 ms steps. With 80-pixel cells: 5, 10, 20,
            // then 40.
            for (i in 0..3) {
                var animator = ValueAnimator().apply {
                    duration = 30
                    setInterpolator(AccelerateInterpolator())
                    setEvaluator(FloatEvaluator())
                }
                if (i == 0){ animator.setFloatValues(pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).cellSizePixels/16f)}
                else if(i==1){animator.setFloatValues(pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).cellSizePixels/8f) }
                else if(i==2){animator.setFloatValues(pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).cellSizePixels/4f) }
                else { animator.setFloatValues(pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).cellSizePixels/2f) }
                animator.addUpdateListener { valueAnimator ->
                    pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bOffset =
                        valueAnimator.animatedValue as Float
                    if (!pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bDailyChallenge) {
                        pActivity.findViewById<SudokuBoardView>(R.id.sudokuBoardView)
                            .updateCells(board.cells, pActivity)
                    }
                }
                anims2.add(animator)
            }
            anim_set2.playSequentially(anims2)
            anim_set2.start()
        }
        // In notes mode the keypad switches to the new cell's notes. Outside notes mode the
        // highlighted keys are left as they were.
        if(isTakingNotes){highlightedKeysLiveData.setValue(cell.notes)}
    }


}
