package com.welnoTro.wynud7.sudoku.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.media.MediaPlayer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.game.Cell
import com.welnoTro.wynud7.sudoku.pause
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlaySudokuViewModel

class PlaySudokuActivity : AppCompatActivity(), SudokuBoardView.OnTouchListener, pause.OnTouchListener {

    lateinit var viewModel: PlaySudokuViewModel

    private var skins_counter = 0
    private var timer_counter = 0
    private var color_counter = 4

    private var sound = true

    lateinit var popUpWindow: PopupWindow
    lateinit var layout: View
    lateinit var ic_play: MediaPlayer

    private fun doAnimation(cells: List<Cell>) {

        var i: Int

        val sudokuBoardView = findViewById<SudokuBoardView>(R.id.sudokuBoardView)
        sudokuBoardView.setBAnimation(true)
        val animatorSet = AnimatorSet()
        var fadeIn: ValueAnimator
        val fadeOn = ValueAnimator()
        val animatorSetList = ArrayList<Animator>()
        i = 0


        // Builds nine steps, indexes 0 to 8, each lasting 50 ms, so the sequence runs about 450
        // ms.
        while (i <= 8)
        {
            fadeIn = ValueAnimator()
            fadeIn.duration = 50

            fadeIn.setEvaluator(ArgbEvaluator())

            when (i)
            {
                0-> run {
                     fadeIn.setIntValues(
                        R.color.grey_0,
                        R.color.grey_0
                    )
                }
                1-> run {
                    fadeIn.setIntValues(
                        R.color.white,
                        R.color.grey_1
                    )
                }
                2-> run {
                    fadeIn.setIntValues(
                        R.color.white,
                        R.color.grey_2
                    )
                }
                3-> run {
                    fadeIn.setIntValues(
                        R.color.white,
                        R.color.grey_3
                    )
                }
                4-> run {
                    fadeIn.setIntValues(
                        R.color.white,
                        R.color.grey_4
                    )
                }
                5-> run {
                    fadeIn.setIntValues(
                        R.color.white,
                        R.color.grey_5
                    )
                }
                6-> run {
                    fadeIn.setIntValues(
                        R.color.white,
                        R.color.grey_6
                    )
                }
                7-> run {
                    fadeIn.setIntValues(
                        R.color.white,
                        R.color.grey_7
                    )
                }
                8-> run {
                    fadeIn.setIntValues(
                        R.color.white,
                        R.color.grey_8
                    )
                }
            }

            // Copy i into a val so each listener keeps its own step number; a lambda capturing the
            // var would see its final value, 9.
            val index = i
            // Every frame passes this step's index, the current colour and the cells to the board.
            fadeIn.addUpdateListener {
                findViewById<SudokuBoardView>(R.id.sudokuBoardView).setA_i(
                    index
                )
                findViewById<SudokuBoardView>(R.id.sudokuBoardView).paint.color = it.animatedValue as Int
                findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateCells(cells, this)
            }

            animatorSetList.add(fadeIn)
            i++
        }



        // The steps run one after another in index order, not together.
        animatorSet.playSequentially(animatorSetList)
        animatorSet.start()

        animatorSet.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                // Opens the winning activity once the last step ends.
                open_winning_activity()

            }
        })

    }

    // Each ";"-separated record describes one cell as comma-separated fields:
    // row, column, value, solved value, text colour, incorrect flag, starting flag, then the notes.
    private fun getBoardCellsfromString(s: String?) {


        // Notes are appended from field 8 on, so old notes are cleared first or reloading would
        // add them twice.
        viewModel.sudokuGame.board.cells.forEach {

            it.notes.clear()
        }

        val lines = s?.split(";")?.map { it.trim() }
        var counter = 0
        var counter_column = 0
        if (lines != null) {
            // Records fill cells in order: record n goes to cells[n], and an empty record, such as
            // after a trailing ";", still uses up one cell.
            for (line in lines!!) {

                val columns = line.split(",").map { it.trim() }

                for (column in columns) {

                    counter_column++

                    if (counter_column == 1)
                    {
                        if (column.toIntOrNull() != null) {

                            viewModel.sudokuGame.board.cells[counter].row =
                                column.toIntOrNull()!!
                        }
                        else

                            viewModel.sudokuGame.board.cells[counter].row = counter / 9
                    }
                    else if (counter_column == 2)
                    {
                        if (column.toIntOrNull() != null) {
                            viewModel.sudokuGame.board.cells[counter].col =
                                column.toIntOrNull()!!
                        }
                        else

                            viewModel.sudokuGame.board.cells[counter].col = counter % 9


                    }
                    else if (counter_column == 3)
                    {
                        if (column.toIntOrNull() != null) {
                            viewModel.sudokuGame.board.cells[counter].value =
                                column.toIntOrNull()!!
                        }
                        else
                            viewModel.sudokuGame.board.cells[counter].value = 0

                    }
                    else if (counter_column == 4)
                    {
                        if (column.toIntOrNull() != null) {
                            viewModel.sudokuGame.board.cells[counter].val_solve =
                                column.toIntOrNull()!!
                        }

                    }
                    else if (counter_column == 5)
                    {
                        if (column.toIntOrNull() != null) {
                            viewModel.sudokuGame.board.cells[counter].textPaint.color =
                                column.toIntOrNull()!!
                        }

                    }
                    else if (counter_column == 6) {
                        // Only the exact text "false" clears the flag; any other text, even an
                        // empty field, sets it.
                        if (column == "false")
                            viewModel.sudokuGame.board.cells[counter].incorrect =
                                false
                        else viewModel.sudokuGame.board.cells[counter].incorrect =
                            true
                    }

                    else if (counter_column == 7) {
                        if (column == "false")
                            viewModel.sudokuGame.board.cells[counter].startingCell =
                                false
                        else viewModel.sudokuGame.board.cells[counter].startingCell =
                            true
                    }
                    else if (counter_column >= 8)
                    {
                        if (column.toIntOrNull() != null) {
                            viewModel.sudokuGame.board.cells[counter].notes.add(column.toIntOrNull()!!)

                        }

                    }

                }

                // Field numbering restarts for each record.
                counter_column = 0
                counter++

            }
        }


    }

    private fun initiatePopupWindow() {

        // skins_counter works as a guard: the popup opens only when it is 0, and setting it to 1
        // keeps repeated taps from opening a second one.
        if (skins_counter == 0) {
            if (sound) {

                ic_play.start()
            }

            skins_counter = 1

            // p_timer() runs only when timer_counter is 0, and white_grey_listener() only when
            // color_counter is 0, which starts at 4.
            if (timer_counter == 0)
                p_timer()

            if (color_counter == 0)
                white_grey_listener()

            val inflater = this
                .getSystemService(LAYOUT_INFLATER_SERVICE) as
                    LayoutInflater


            // Inflated with no parent, since the PopupWindow holds the layout.
            layout = inflater.inflate(R.layout.skins_menu, null)

            layout.animation =
                AnimationUtils.loadAnimation(this, R.anim.popupanim)


            popUpWindow = PopupWindow(
                layout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Shown centred on the window with no offset; the buttons are wired below, once the
            // popup is visible.
            popUpWindow.showAtLocation(layout, Gravity.CENTER, 0, 0)



            layout.findViewById<Button>(R.id.ok).setOnClickListener {
                ok_click_listener()

            }

            layout.findViewById<ImageButton>(R.id.yellow).setOnClickListener {
                bright_yellow_green_click_listener()

            }

            layout.findViewById<ImageButton>(R.id.blue).setOnClickListener {
                bright_blue_click_listener()

            }


            layout.findViewById<ImageButton>(R.id.purple).setOnClickListener {

                bright_pink_purple_click_listener()

            }

            layout.findViewById<ImageButton>(R.id.grey).setOnClickListener {
                bright_brown_orange_click_listener()
            }


            layout.findViewById<ImageButton>(R.id.red).setOnClickListener {
                black_sea_blue_click_listener()

            }

            layout.findViewById<ImageButton>(R.id.white).setOnClickListener {

                white_click_listener()
            }

        }



    }

}
