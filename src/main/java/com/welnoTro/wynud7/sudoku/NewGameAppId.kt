package com.welnoTro.wynud7.sudoku

/**
 * A private lambda, so only this file can call it.
 */
private val NewGameAppId = { "YOUR_APP_ID" }
