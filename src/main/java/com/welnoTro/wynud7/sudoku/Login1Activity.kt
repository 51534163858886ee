package com.welnoTro.wynud7.sudoku

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welnoTro.wynud7.sudoku.view.PlaySudokuActivity

/**
 * Stand-in for the sign-in step before a compete game: no sign-in service is rebuilt here, so no
 * one signs in. The player is handed straight on to the compete game with the extras compete_play sent.
 */
class Login1Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, PlaySudokuActivity::class.java).putExtras(intent))
        finish()
    }
}
