package com.welnoTro.wynud7.sudoku

/**
 * The lazy initialiser of New_Game.mInterstitialAdUnitId.
 */
internal val NewGameInterstitialAdUnitId = { BuildConfig.FB_INTERSTITIAL_AD_PLACEMENT_ID }
