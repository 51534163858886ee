/*
 * First page of the how-to-play sequence. Next opens How_To_Play2 and passes along the
 * move_back_to_main flag this page received, while skip only finishes this page. The flag just
 * travels through here; How_To_Play2 uses it to pick a settings screen.
 */
package com.welnoTro.wynud7.sudoku

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity

class How_To_Play : AppCompatActivity() {

    var number_of_wins = 0
    var best_time_millis_easy: Long = 0
    var best_time_millis_medium: Long = 0
    var best_time_millis_expert: Long = 0
    var best_time_millis_hard: Long = 0
    var best_time_millis_fast: Long = 0

    /**
     * Copied from the launching intent in onCreate and forwarded unchanged; stays false when the
     * extra is missing.
     */
    var move_back_to_main = false

    fun how_to_play2() {

        val intent = Intent(this, How_To_Play2::class.java)
        intent.putExtra("move_back_to_main", move_back_to_main)
        startActivity(intent)
    }

    fun move_to_play() {

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how__to__play)

        findViewById<ImageButton>(R.id.next).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                how_to_play2()
            }
        })

        // The launching intent must carry an extras bundle; with none, the !! throws and the
        // screen fails to open.
        val extras: Bundle = getIntent().getExtras()!!
        move_back_to_main = extras.getBoolean("move_back_to_main", move_back_to_main)

        findViewById<ImageButton>(R.id.skip).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                move_to_play()
            }
        })
    }
}
