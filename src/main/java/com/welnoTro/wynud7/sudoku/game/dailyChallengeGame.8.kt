package com.welnoTro.wynud7.sudoku.game

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator

import androidx.lifecycle.o

import com.welnoTro.wynud7.sudoku.PlayDailyChallenge
import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView

/**
 * Holds the board, the selected cell and notes mode for a daily challenge game, and animates cell
 * selection on the SudokuBoardView.
 */
class dailyChallengeGame {
    private lateinit var board: Board
    private var selectedRow: Int = 0
    private var selectedCol: Int = 0
    private var isTakingNotes: Boolean = false

    private var selectedCellLiveData =
        o<Pair<Int, Int>>()
    private val highlightedKeysLiveData =
        o<Set<Int>>()

    fun updateSelectedCell(activity: PlayDailyChallenge, row: Int, col: Int) {
        // board is lateinit, so it must be set before any selection. Otherwise this throws
        // UninitializedPropertyAccessException.
        val cell = board.getCell(row, col)
        selectedRow = row
        selectedCol = col
        selectedCellLiveData.j(Pair(row, col))

        // zoom in and out selected cell
        val animators: ArrayList<Animator> = arrayListOf()
        val animatorSet = AnimatorSet()
        // Five 20 ms steps, about 100 ms in all, that shrink the selected cell's offset. With an
        // 80 px cell the targets are 40, 20, 10, 5 and then 0.
        for (i in 0..4) {
            val animator: ValueAnimator = ValueAnimator()
            animator.duration = 20
            animator.interpolator = AccelerateInterpolator()
            animator.setEvaluator(FloatEvaluator())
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
                animator.setFloatValues(0f)
            }
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    (activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView)
                        .setFOffset(animator.animatedValue as Float)
                    // Only daily-challenge boards get the cell data pushed again on each animation
                    // frame.
                    if((activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView).bDailyChallenge)
                        (activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView).updateCellsForDailyCh(
                            board.cells,
                            activity
                        )
                }
            })

            animators.add(animator)
        }
        // The steps run one after another. This set and the one for the previous cell start
        // together.
        animatorSet.playSequentially(animators)
        animatorSet.start()
        // also zoom out previously selected cell, if there is one
        if ((activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView).pastSelectedRow > -1 && (activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView).pastSelectedCol > -1) {


            // A past row or column of -1 means no cell was selected before, so there is nothing to
            // zoom out.
            val animators: ArrayList<Animator> = arrayListOf()
            val animatorSet = AnimatorSet()
            // Four 20 ms steps, 80 ms in all, that grow the previous cell's offset. With an 80 px
            // cell the targets are 5, 10, 20 and then 40.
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
                    animator.setFloatValues((activity.findViewById(R.id.sudokuBoardView) as SudokuBoardView).cellSizePixels / 2f)
                }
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
            animatorSet.playSequentially(animators)
            animatorSet.start()

        }

        // show notes of the selected cell if we are taking notes
        if (isTakingNotes) {
            // Outside notes mode the highlighted keys are left unchanged, not cleared.
            highlightedKeysLiveData.j(cell.notes)
        }
    }
}
