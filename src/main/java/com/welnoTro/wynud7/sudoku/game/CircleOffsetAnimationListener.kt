/*
 * Animation update listener that copies each animated Float into the board view's circle_offset,
 * then has the view refresh its cells. It uses the daily-challenge path when bDailyChallenge is
 * set.
 */
package com.welnoTro.wynud7.sudoku.game

import android.animation.ValueAnimator

import com.welnoTro.wynud7.sudoku.PlayDailyChallenge
import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView

class CircleOffsetAnimationListener(val challenge: PlayDailyChallenge
): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator?) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does. Any other value
        // type makes this cast throw ClassCastException.
        challenge.findViewById<SudokuBoardView>(R.id.sudokuBoardView).circle_offset = animator?.animatedValue as Float
        if (!challenge.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bDailyChallenge) {
            challenge.findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateCells(
                challenge.findViewById<SudokuBoardView>(R.id.sudokuBoardView).cells, challenge.findViewById<SudokuBoardView>(R.id.sudokuBoardView).playSudokuActivity )
        } else challenge.findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateCellsForDailyCh(
            challenge.findViewById<SudokuBoardView>(R.id.sudokuBoardView).cells, challenge.findViewById<SudokuBoardView>(R.id.sudokuBoardView).playDailyChallenge )
    }

}
