package com.welnoTro.wynud7.sudoku

/**
 * The lazy initialiser of New_Game.mInterstitialAdUnitId.
 */
internal val NewGameInterstitialAdUnitId = { "YOUR_PLACEMENT_ID" }
