/*
 * Click handler that sends its zero-based index plus one (index 0 becomes 1) to the daily
 * challenge game's handleInput.
 */
package com.welnoTro.wynud7.sudoku

import android.view.View

internal class DailyChallengeClickListener(
    private val index: Int,
    private val challenge: PlayDailyChallenge
) : View.OnClickListener {
    override fun onClick(view: View) {
        challenge.viewModel.dailyChallengeGame.handleInput(challenge, index + 1)
    }
}
