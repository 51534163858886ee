package com.welnoTro.wynud7.sudoku

/**
 * The lazy initialiser of New_Game.appId.
 */
internal val NewGameAppId = { "YOUR_APP_ID" }
