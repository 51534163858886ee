package com.welnoTro.wynud7.sudoku.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.welnoTro.wynud7.sudoku.game.dailyChallengeGame

/**
 * Keeps the game of PlayDailyChallenge across the activity's recreation, with the time it last
 * counted and whether it is a new game.
 */
class PlayDailyChallengeViewModel : ViewModel() {
    val dailyChallengeGame = dailyChallengeGame()
    val _isNewGame = MutableLiveData<Boolean>()
    var timeElapsed = 0

    // Keeps the elapsed time, in milliseconds.
    fun calculateAndSetTimeElapsed(time: Int) {
        timeElapsed = time
    }
}
