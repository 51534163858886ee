/*
 * Second page of the how-to-play sequence, reached with the move_back_to_main flag in its extras.
 * Previous and next start fresh How_To_Play and How_To_Play3 instances carrying the flag, and skip
 * opens a settings screen chosen by it. None of these calls finish this activity, so each press
 * stacks a new screen above this one.
 */
package com.welnoTro.wynud7.sudoku

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity

class How_To_Play2 : AppCompatActivity() {

    var number_of_wins = 0
    var best_time_millis_easy: Long = 0
    var best_time_millis_medium: Long = 0
    var best_time_millis_expert: Long = 0
    var best_time_millis_hard: Long = 0
    var best_time_millis_fast: Long = 0

    /**
     * Chooses where skip goes: true opens Settings_main, false opens Settings_primary, which is
     * also the default when the extra is absent.
     */
    var move_back_to_main = false

    /**
     * Starts a new How_To_Play rather than returning to the earlier one, so the flag has to be
     * forwarded again for that page to pass it on.
     */
    fun how_to_play() {

        val intent = Intent(this, How_To_Play::class.java)
        intent.putExtra("move_back_to_main", move_back_to_main)
        startActivity(intent)
    }

    fun how_to_play3() {

        val intent = Intent(this, How_To_Play3::class.java)
        intent.putExtra("move_back_to_main", move_back_to_main)
        startActivity(intent)
    }

    fun move_to_play() {

        if (!move_back_to_main) {
            val intent = Intent(this, Settings_primary::class.java)
            startActivity(intent)
        }
        else {
            val intent = Intent(this, Settings_main::class.java)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how__to__play2)

        // Same precondition as How_To_Play: the intent must carry extras, or the !! throws before
        // any listener is set.
        val extras: Bundle = getIntent().getExtras()!!
        move_back_to_main = extras.getBoolean("move_back_to_main", move_back_to_main)

        findViewById<ImageButton>(R.id.previous).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                how_to_play()
            }
        })

        findViewById<ImageButton>(R.id.skip).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                move_to_play()
            }
        })

        findViewById<ImageButton>(R.id.next).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                how_to_play3()
            }
        })
    }
}
