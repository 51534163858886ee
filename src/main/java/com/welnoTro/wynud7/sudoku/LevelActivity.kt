/*
 * Shows one list row per level, from 1 up to the stored "current_level", and starts a new game on
 * the level tapped. The chosen level reaches the game screen through the shared "prefs" file. The
 * intent carries only the new-game flag and the start time.
 */
package com.welnoTro.wynud7.sudoku

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.welnoTro.wynud7.sudoku.view.PlaySudokuActivity

/** Lists the levels reached so far (prefs "current_level") and plays the one picked. */
class LevelActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_level)
        // With nothing stored this is 1, so only "Level 1" is listed.
        val current_level = getSharedPreferences("prefs", Context.MODE_PRIVATE).getInt("current_level", 1)
        val levelList = findViewById<ListView>(R.id.level_list)
        levelList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, List(current_level) { "Level ${it + 1}" })
        // Row positions start at 0, so row 0 plays level 1.
        levelList.setOnItemClickListener { _, _, position, _ -> level_play(position + 1) }
    }

    fun level_play(level_number: Int) {
        val editor = getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
        editor.putInt("currently_playing_level", level_number)
        editor.apply()
        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        intent.putExtra("new_game_boolean", true)
        intent.putExtra("start_time", System.currentTimeMillis())
        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        // Closing this screen means that back from the game skips the list.
        finish()
    }
}
