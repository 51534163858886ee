package com.welnoTro.wynud7.sudoku

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity

/**
 * Final tutorial screen. Done returns to a settings screen, and Previous goes back to
 * How_To_Play2.
 */
class How_To_Play3 : AppCompatActivity() {

    var move_back_to_main = false

    var number_of_wins = 0
    var best_time_millis_fast: Long = 0
    var best_time_millis_easy: Long = 0
    var best_time_millis_medium: Long = 0
    var best_time_millis_hard: Long = 0
    var best_time_millis_expert: Long = 0

    fun done() {
        /* If user clicks the done button on the last screen of
        the tutorial then they will be sent back to the
        Settings activity that they came from. */
        var settings_intent: Intent
        // False returns to Settings_primary and true returns to Settings_main. The flag comes from
        // the extra read in onCreate.
        if (!move_back_to_main) {
            settings_intent = Intent(this, Settings_primary::class.java)
        } else {
            settings_intent = Intent(this, Settings_main::class.java)
        }
        startActivity(settings_intent)
    }

    fun how_to_play() {
        /* If user moves backwards in the tutorial */
        val start_tutorial = Intent(this, How_To_Play2::class.java)
        // Passing the flag back lets the earlier screen keep the same return target.
        start_tutorial.putExtra("move_back_to_main", move_back_to_main)

        // start your next activity
        startActivity(start_tutorial)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how__to__play3)

        val extras = intent.extras

        // Extras must be present. When the key is missing, the flag keeps its default of false.
        move_back_to_main = extras!!.getBoolean("move_back_to_main", move_back_to_main)

        val prev = findViewById<ImageButton>(R.id.previous)

        prev.setOnClickListener { how_to_play() }

        val done_ic = findViewById<ImageButton>(R.id.done_ic)

        done_ic.setOnClickListener { done() }
    }
}
