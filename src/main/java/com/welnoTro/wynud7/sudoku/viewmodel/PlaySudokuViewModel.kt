package com.welnoTro.wynud7.sudoku.viewmodel

import androidx.lifecycle.ViewModel

import com.welnoTro.wynud7.sudoku.game.sudokuGame

/**
 * Keeps the game of PlaySudokuActivity across the activity's recreation.
 */
class PlaySudokuViewModel : ViewModel() {
    val sudokuGame = sudokuGame()
}
