/*
 * Animation update listener that assigns its fixed index i to the board view's b_rowi on each
 * frame and then redraws the cells. The animated value is not used, so only the timing of the
 * frames matters.
 */
package com.welnoTro.wynud7.sudoku.game

import android.animation.ValueAnimator

import com.welnoTro.wynud7.sudoku.PlayDailyChallenge
import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView

import kotlin.jvm.internal.Ref.IntRef

class RowAnimationListener(private val i: Int,
                           val game: dailyChallengeGame,
                           val counterRow: IntRef,
                           val challenge: PlayDailyChallenge,
                           val counterCol: IntRef, val counterBlock: IntRef
): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator?) {
        challenge.findViewById<SudokuBoardView>(R.id.sudokuBoardView).b_rowi = i
        // Each frame looks the view up again by R.id.sudokuBoardView, so it must exist in the
        // challenge's layout. When bDailyChallenge is true, updateCellsForDailyCh runs with
        // playDailyChallenge; otherwise updateCells runs with playSudokuActivity.
        if (!challenge.findViewById<SudokuBoardView>(R.id.sudokuBoardView).bDailyChallenge) {
            challenge.findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateCells(
                challenge.findViewById<SudokuBoardView>(R.id.sudokuBoardView).cells, challenge.findViewById<SudokuBoardView>(R.id.sudokuBoardView).playSudokuActivity )
        } else challenge.findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateCellsForDailyCh(
            challenge.findViewById<SudokuBoardView>(R.id.sudokuBoardView).cells, challenge.findViewById<SudokuBoardView>(R.id.sudokuBoardView).playDailyChallenge )
    }
}
