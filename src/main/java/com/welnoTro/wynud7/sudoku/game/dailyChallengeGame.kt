package com.welnoTro.wynud7.sudoku.game

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import androidx.lifecycle.o
import com.welnoTro.wynud7.sudoku.PlayDailyChallenge
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds the day's puzzle and its solution from the current day of month, then wraps them in a 9x9
 * board.
 */
class dailyChallengeGame {
    private var selectedCellLiveData = o<Pair<Int, Int>>()
    private var cellsLiveData = o<List<Cell>>()
    private val isTakingNotesLiveData = o<Boolean>()
    private val highlightedKeysLiveData = o<Set<Int>>()
    var mat: Array<IntArray>
    var matsolve: Array<IntArray>
    private lateinit var undoCellsData: java.util.ArrayList<java.util.ArrayList<Pair<Pair<Pair<Int,
            Set<Int>>, Boolean>, Cell>>>
    private lateinit var redoCellsData: java.util.ArrayList<java.util.ArrayList<Pair<Pair<Pair<Int,
            Set<Int>>, Boolean>, Cell>>>
    private var selectedRow: Int = -1
    private var selectedCol: Int = -1
    private var hint_counter: Int = 3
    private var isTakingNotes= false
    private var numbers_to_delete: Int = 40
    private var sqrtSize = 3
    var bIrregular : Boolean = false
    lateinit var sudokugenerate: SudokuGenerator
    lateinit var irregularsudokugenerate: IrregularSudokuGenerator
    lateinit var cells: List<Cell>
    private lateinit var board: Board
    fun bringAd(p: PlayDailyChallenge): Boolean {

        return false
    }
    init {
        mat = Array(9) { IntArray(9) }
        matsolve = Array(9) { IntArray(9) }
        undoCellsData=java.util.ArrayList<java.util.ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>,
                Cell>>>()
        redoCellsData=java.util.ArrayList<java.util.ArrayList<Pair<Pair<Pair<Int, Set<Int>>, Boolean>,
                Cell>>>()
        selectedRow=-1
        selectedCol=-1
        hint_counter = 3
        numbers_to_delete = 40
        val sdf = SimpleDateFormat("MMM dd", Locale.getDefault())
        val currentDate = sdf.format(Date())
        // drop the month part ("MMM ") and keep the day of month
        val newsdf = currentDate.removeRange(0, 4)
        // Maps the day of month onto one of seven fixed puzzle sets; day 15 gives 15 % 7 = 1 and
        // uses one(), while days 7, 14, 21 and 28 give 0.
        val datnumbr = (newsdf.toInt() % 7)
        if(datnumbr==0){
            var a1 = zero()
            // bIrregular is read here during construction, so it still holds its initial false;
            // setting it afterwards does not change the chosen puzzle.
            a1.bIrregular=bIrregular
            a1.fill_mats()
            // Copies values element by element, so later edits to mat or matsolve leave the source
            // object's arrays unchanged.
            for (i in 0..8) {
                for (j in 0..8) {
                    mat[i][j] = a1.mat[i][j]
                    matsolve[i][j] = a1.matsolve[i][j]
                }
            }
            if(bIrregular){

            }
        }
        else if(datnumbr==1){
            var a1 = one()
            a1.bIrregular=bIrregular
            a1.fill_mats()
            for (i in 0..8) {
                for (j in 0..8) {
                    mat[i][j] = a1.mat[i][j]
                    matsolve[i][j] = a1.matsolve[i][j]
                }
            }
        }
        else if(datnumbr==2){
            var a1 = two()
            a1.bIrregular=bIrregular
            a1.fill_mats()
            for (i in 0..8) {
                for (j in 0..8) {
                    mat[i][j] = a1.mat[i][j]
                    matsolve[i][j] = a1.matsolve[i][j]
                }
            }
        }
        else if(datnumbr==3){
            var a1 = three()
            a1.bIrregular=bIrregular
            a1.fill_mats()
            for (i in 0..8) {
                for (j in 0..8) {
                    mat[i][j] = a1.mat[i][j]
                    matsolve[i][j] = a1.matsolve[i][j]
                }
            }
        }
        else if(datnumbr==4){
            var a1 = four()
            a1.bIrregular=bIrregular
            a1.fill_mats()
            for (i in 0..8) {
                for (j in 0..8) {
                    mat[i][j] = a1.mat[i][j]
                    matsolve[i][j] = a1.matsolve[i][j]
                }
            }
        }
        else if(datnumbr==5){
            var a1 = five()
            a1.bIrregular=bIrregular
            a1.fill_mats()
            for (i in 0..8) {
                for (j in 0..8) {
                    mat[i][j] = a1.mat[i][j]
                    matsolve[i][j] = a1.matsolve[i][j]
                }
            }
        }
        else if(datnumbr==6){
            var a1 = six()
            a1.bIrregular=bIrregular
            a1.fill_mats()
            for (i in 0..8) {
                for (j in 0..8) {
                    mat[i][j] = a1.mat[i][j]
                    matsolve[i][j] = a1.matsolve[i][j]
                }
            }
        }
        // Walks the board row by row; i = 10 gives row 10 / 9 = 1 and column 10 % 9 = 1.
        val cells = (0 until 9 * 9).map { i ->
            val row = i / 9
            val col = i % 9
            val value = mat[row][col]
            val solveval =  matsolve[row][col]
            Cell(
                row = row,
                col = col,
                value = value,
                solveval = solveval,
                textPaint = TextPaint().apply {
                    style = Paint.Style.FILL
                    color = Color.parseColor("#037d50")
                    typeface = Typeface.create("Myriad Pro", Typeface.NORMAL)
                }
            )
        }

        // A nonzero value at start is a given digit and is marked as a starting cell; zero means
        // the cell is empty.
        cells.forEach { cell ->
            if (cell.value != 0) {
                cell.startingCell = true
            }
        }


            board= Board(9, cells)
        // The selection starts as (-1, -1), outside the 0..8 range, so no cell is selected at
        // first.
        selectedCellLiveData.j(Pair(selectedRow, selectedCol))
        cellsLiveData.j(board.cells)
        isTakingNotesLiveData.j(isTakingNotes)

    }
}
