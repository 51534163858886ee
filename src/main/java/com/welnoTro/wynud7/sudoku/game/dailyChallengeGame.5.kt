package com.welnoTro.wynud7.sudoku.game

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.widget.ImageButton

import androidx.annotation.RequiresApi
import androidx.lifecycle.o

import com.welnoTro.wynud7.sudoku.PlayDailyChallenge
import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class dailyChallengeGame{
    //puzzle-2D, 9X9,
    private lateinit var mat: Array<IntArray>
    //mat solve-2D, 9X9
    private lateinit var matsolve: Array<IntArray>

    //board with cells
    private lateinit var  board: Board

    //is game notes mode on?
    private var isTakingNotes = false

    //LiveData, observable object - selected cell
    private var selectedCellLiveData = o<Pair<Int, Int>>()

    //row and col of selected cell
    private var selectedRow = 0
    private var selectedCol = 0

    //LiveData, observable object - list of cells
    private var cellsLiveData = o<List<Cell>>()

    //LiveData, observable object of is note mode
    private val isTakingNotesLiveData = o<Boolean>()

    //hints left
    private var hint_counter = 0;

    //if blockSets used
    private var bIrregular = false
    @RequiresApi(Build.VERSION_CODES.M)
    fun bringAd(p: PlayDailyChallenge):Boolean {
        // Returns false with nothing shown when no rewarded ad is loaded, and hints() then stops
        // without giving a hint.
        if (p.mRewardedAd != null) {
            // The reward callback runs only when the reward is earned, which may be after this
            // method has returned true. It sets hint_counter to 3, replacing whatever hints() set
            // in the meantime.
            p.mRewardedAd!!.show(p) { rewardItem ->
                if (p.sound) p.last_play.start();
                // color_counter values 0 to 11 each have an icon. Any other value leaves the icon
                // unchanged.
                if (p.color_counter == 0) {
                    if(p.skins_counter==0)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(
                        R.drawable.hint_ad
                    )
                    else p.findViewById<ImageButton>(R.id.hintButton).setImageResource(
                        R.drawable.hint_ad_light_grey
                    )
                } else if (p.color_counter == 1) {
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
                // A rewarded ad that has been shown is dropped and a new one is loaded, so the
                // next request has one ready.
                p.mRewardedAd = null;
                loadAd(p)
                hint_counter = 3;
            }
            return true;
        } else return false;
    }

    //Hints
    fun hints(p: PlayDailyChallenge) {
        // No hint is given when no cell is selected (row or column -1) or when the cell is a
        // given. A cell filled by a hint is marked as a given, so it cannot be hinted twice.
        if(selectedRow!=-1&&selectedCol!=-1&&!board.getCell(selectedRow, selectedCol).isStartingCell){
            if(p.sound)p.h_play.start()
            //true when the hint came with a rewarded ad, the counter is then not lowered
            var adShown = false
            // The icon shows how many hints remain after this one: at 3 it shows two left, at 2
            // one left, and at 1 the ad icon, because the counter then reaches 0.
            if(hint_counter==3) {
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
                // Colour 0 with skin 1 matches none of the branches above, since the first one
                // needs skin 0. This line sets its light grey icon.
                if(p.skins_counter==1&&p.color_counter==0)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_light_grey)
            }
            else if(hint_counter==2) {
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
                if(p.skins_counter==1&&p.color_counter==0)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_light_grey)
            } else if(hint_counter==1){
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
                if(p.skins_counter==1&&p.color_counter==0)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_light_grey)
            } else if(hint_counter<=0){
                //no hints left, a rewarded ad has to be shown first
                if(!bringAd(p)) return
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
                if(p.skins_counter==1&&p.color_counter==0)p.findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_light_grey)
                // The counter is set to 1 and adShown skips the decrement, so this path leaves one
                // hint on the counter until the reward callback sets it to 3.
                hint_counter=1
                adShown = true
            }

            // Hints given without an ad lower the counter: 3 goes to 2, 2 to 1, 1 to 0.
            if(!adShown)hint_counter--

            //cell has hint value
            board.getCell(selectedRow, selectedCol).value = board.getCell(selectedRow, selectedCol).val_solve
            // Marking the cell as a given blocks a second hint on it and makes it count as a given
            // like the puzzle's own cells.
            board.getCell(selectedRow, selectedCol).isStartingCell = true

            //update LiveData, board is updated
            cellsLiveData.j(board.getCells())
        }

    }

    fun init_again(p: PlayDailyChallenge){
        val sdf = SimpleDateFormat("MMM dd", Locale.getDefault())
        // Formats as month then day and drops the first four characters, leaving only the day of
        // month. If the month part is not three characters plus a space, parseInt below gets other
        // text and throws NumberFormatException. Example: "Mar 14" becomes "14".
        var currentDate = sdf.format(Date()).removeRange(0, 4)
        // The day of month modulo 7 picks one of seven fixed puzzles. Day 14 gives 0 and picks
        // zero(), day 15 gives 1 and picks one(). The same date always yields the same puzzle.
        if((Integer.parseInt(currentDate.toString())%7)==0){
            val week_zero = zero()
            // The flag is set before fill_mats runs, so it is already in place when the matrices
            // are filled.
            week_zero.bIrregular = bIrregular
            week_zero.fill_mats()
            // mat and matsolve must already hold 9x9 arrays before init_again runs. The values are
            // written into the existing arrays, not put in their place. Ints are copied one by
            // one, so later edits to mat never reach the weekday object.
            for(i in 0..8)for(j in 0..8){
                mat[i][j] = week_zero.mat[i][j]
                matsolve[i][j] = week_zero.matsolve[i][j]
            }
            // A new BlockSet replaces the old one each time. block_select is set in the same
            // branch as the puzzle, so a given puzzle always gets the same block layout.
            if(bIrregular){
                //generate blockSet
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet = BlockSet()
                // block_select and bBlock_select are set before generateBlockSet, which runs last.
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 1
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
            }
        }
        else if((Integer.parseInt(currentDate.toString())%7)==1){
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
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 0
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
            }
        }
        else if((Integer.parseInt(currentDate.toString())%7)==2){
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
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select = 2
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.bBlock_select = true
                p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.generateBlockSet()
            }
        }
        else if((Integer.parseInt(currentDate.toString())%7)==3){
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
        else if((Integer.parseInt(currentDate.toString())%7)==4){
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
        else if((Integer.parseInt(currentDate.toString())%7)==5){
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
        else if((Integer.parseInt(currentDate.toString())%7)==6){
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
        // Cell index i maps to row i / 9 and column i % 9. For example, i = 40 is row 4, column 4.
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
            Cell(row, col,
                value, val_solve,
                textPaint_made)
        }

        // Any cell with a value other than 0 counts as a given. 0 is the empty cell.
        cells.forEach { cell ->
            if (cell.value != 0)
                cell.isStartingCell = true
        }

        // Both animation flags are set before the board and cell list are published.
        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).startAnimation = true
        p.findViewById<SudokuBoardView>(R.id.sudokuBoardView).once_animation_done = true

        //board object created
        //cells is a List
        board = Board(9, cells)

        //LiveData updated with selected cells
        selectedCellLiveData.j(Pair(selectedRow, selectedCol))

        //LiveData updated with initial cell list
        cellsLiveData.j(board.getCells())

        //LiveData updated with "isTakingNotes" - false initially
        isTakingNotesLiveData.j(isTakingNotes)

    }

    fun isTakingNotesLiveData(): o<Boolean> {
        return isTakingNotesLiveData
    }
    fun getSelectedCellLiveData(): o<Pair<Int, Int>> = selectedCellLiveData
    fun getCellsLiveData(): o<List<Cell>> = cellsLiveData
}
