package com.welnoTro.wynud7.sudoku.view

import android.view.View
import android.widget.Button

internal class NumberButtonClickListener(
    private val button: Button,
    private val index: Int,
    private val activity: PlaySudokuActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The index is zero-based and the game takes one-based input, so index 0 sends 1.
        activity.viewModel.sudokuGame.handleInput(activity, button, index + 1)
    }
}
