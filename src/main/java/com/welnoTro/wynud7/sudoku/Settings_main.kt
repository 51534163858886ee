/*
 * Settings screen, locked to portrait, that sends the user on to the tutorial, a new game or the
 * About screen. The game and tutorial intents both carry the win count and five best-time values
 * under keys named after the fields. The tutorial intent also sets move_back_to_main to true, so
 * How_To_Play3 returns here rather than to Settings_primary. The action bar's home item just
 * finishes the activity.
 */
package com.welnoTro.wynud7.sudoku

import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity

class Settings_main : AppCompatActivity() {
    lateinit var ic_play: MediaPlayer


    var return_data = Intent()


    /**
     * Copied into intent extras by complete() and h_to_play(), and each key matches its field's
     * name.
     */
    var number_of_wins = 0
    var best_time_millis_fast: Long = 0
    var best_time_millis_easy: Long = 0
    var best_time_millis_medium: Long = 0
    var best_time_millis_hard: Long = 0
    var best_time_millis_expert: Long = 0


    fun about_play() {
        val go_to_about = Intent(this, About::class.java)
        startActivity(go_to_about)
    }

    fun complete() {
        val go_to_game = Intent(this, New_Game::class.java)
        go_to_game.putExtra("number_of_wins", number_of_wins)
        go_to_game.putExtra("best_time_millis_fast", best_time_millis_fast)
        go_to_game.putExtra("best_time_millis_easy", best_time_millis_easy)
        go_to_game.putExtra("best_time_millis_medium", best_time_millis_medium)
        go_to_game.putExtra("best_time_millis_hard", best_time_millis_hard)
        go_to_game.putExtra("best_time_millis_expert", best_time_millis_expert)


        startActivity(go_to_game)
    }

    fun h_to_play() {
        val go_to_tutorial = Intent(this, How_To_Play::class.java)
        // How_To_Play3 reads this flag and passes it on when the user steps back. On done, it
        // opens Settings_main rather than Settings_primary.
        go_to_tutorial.putExtra("move_back_to_main", true)
        go_to_tutorial.putExtra("number_of_wins", number_of_wins)
        go_to_tutorial.putExtra("best_time_millis_fast", best_time_millis_fast)
        go_to_tutorial.putExtra("best_time_millis_easy", best_time_millis_easy)
        go_to_tutorial.putExtra("best_time_millis_medium", best_time_millis_medium)
        go_to_tutorial.putExtra("best_time_millis_hard", best_time_millis_hard)
        go_to_tutorial.putExtra("best_time_millis_expert", best_time_millis_expert)

        startActivity(go_to_tutorial)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this activity in portrait whatever the device's rotation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setContentView(R.layout.activity_settings_main)

        ic_play = MediaPlayer.create(this, R.raw.notes_onclick)



        val help_ic = findViewById<ImageButton>(R.id.help_btn)

        help_ic.setOnClickListener { h_to_play() }


        val play_ic = findViewById<Button>(R.id.done_ic)

        play_ic.setOnClickListener { complete() }


        val about_ic = findViewById<ImageButton>(R.id.about_btn)

        about_ic.setOnClickListener { about_play() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Handles the action bar's up/home item by closing this activity and returning true to
            // mark the event as consumed; any other item falls through to the superclass.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
