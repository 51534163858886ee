package com.welnoTro.wynud7.sudoku.view

import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.SettingsAgain
import com.welnoTro.wynud7.sudoku.pause
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlaySudokuViewModel

/**
 * Game screen: receives touch events from the board view and from the pause control, and applies
 * the choices returned from the settings screen.
 */
class PlaySudokuActivity : AppCompatActivity(),
    SudokuBoardView.OnTouchListener,
    pause.OnTouchListener {

    /**
     * Must be assigned before set_settings runs, since it reads the board cells through this.
     */
    lateinit var viewModel: PlaySudokuViewModel

    private var notes_counter: Int = 0
    private var timer_counter: Int = 0
    private var mistakes_counter: Int = 0
    private var skins_counter: Int = 0
    /**
     * Starts at 4, which set_settings maps to the theme2_base_red digit colour.
     */
    private var color_counter: Int = 4

    /**
     * These lateinit views and the player must be assigned before settings_page or set_settings
     * touches them, or access throws.
     */
    lateinit var mistakes: TextView
    lateinit var ic_play: MediaPlayer

    /**
     * Evaluated once, when the activity instance is created, and not recomputed before
     * settings_page sends it as the "millis" extra.
     */
    private var millis = System.currentTimeMillis() - starttime
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so timerRunnable
     * runs on the main thread.
     */
    private var timerHandler: Handler = Handler()

    private var h_one = false
    private var h_two = false
    private var h_three = false
    private var h_four = false
    private var h_five = false
    private var h_six = false
    private var h_seven = false
    private var h_eight = false
    private var h_nine = false

    private var sound = true
    private var mist = true
    private var h_num = true
    private var b_timer = true

    fun settings_page() {
        if (sound)
            ic_play.start()

        // p_timer is called only when both timer_counter and skins_counter are 0.
        if(timer_counter == 0 && skins_counter == 0)
            p_timer()

        val newIntent = Intent(this, SettingsAgain::class.java)
        newIntent.putExtra("millis",millis)
        // Request code 1 identifies this launch when the settings result comes back.
        startActivityForResult(newIntent,1)
    }

    /**
     * Applies the mist, b_timer and h_num flags to the board, the timer label, the digit buttons
     * and the mistakes label.
     */
    fun set_settings() {
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).setMist(mist)
        if (!b_timer)
            // With the timer off the level text is blanked and nothing is posted to the handler.
            findViewById<TextView>(R.id.level).text = ""
        else if(skins_counter == 0)
            // A zero delay still queues timerRunnable for the next looper pass rather than running
            // it inline. This happens only when skins_counter is 0.
            timerHandler.postDelayed(timerRunnable, 0)

        if (h_num) {
            val list = viewModel.sudokuGame.board.cells
            var counter_1 = 0
            var counter_2 = 0
            var counter_3 = 0
            var counter_4 = 0
            var counter_5 = 0
            var counter_6 = 0
            var counter_7 = 0
            var counter_8 = 0
            var counter_9 = 0
            // When the cell list is null every counter stays 0, so no digit is marked complete.
            if (list != null) {
                for (index in list) {
                    // Only cells not flagged incorrect count. For example, eight correct 5s plus
                    // one incorrect 5 give counter_5 = 8, and the 5 button stays active.
                    if (index.value == 1 && !index.incorrect)
                        counter_1++
                    if (index.value == 2 && !index.incorrect)
                        counter_2++
                    if (index.value == 3 && !index.incorrect)
                        counter_3++
                    if (index.value == 4 && !index.incorrect)
                        counter_4++
                    if (index.value == 5 && !index.incorrect)
                        counter_5++
                    if (index.value == 6 && !index.incorrect)
                        counter_6++
                    if (index.value == 7 && !index.incorrect)
                        counter_7++
                    if (index.value == 8 && !index.incorrect)
                        counter_8++
                    if (index.value == 9 && !index.incorrect)
                        counter_9++
                }
            }

            // When notes_counter is nonzero only the h_ flags are recorded, and the buttons keep
            // their current state.
            if (notes_counter == 0) {
                // A digit counts as complete only at exactly 9 correct placements. In this method
                // the matching h_ flag is only ever set to true, never back to false.
                if (counter_1 == 9) {
                    h_one = true
                    findViewById<Button>(R.id.oneButton).isEnabled = false
                    findViewById<Button>(R.id.oneButton).text = ""
                }
                if (counter_2 == 9) {
                    h_two = true
                    findViewById<Button>(R.id.twoButton).isEnabled = false
                    findViewById<Button>(R.id.twoButton).text = ""
                }
                if (counter_3 == 9) {
                    h_three = true
                    findViewById<Button>(R.id.threeButton).isEnabled = false
                    findViewById<Button>(R.id.threeButton).text = ""
                }
                if (counter_4 == 9) {
                    h_four = true
                    findViewById<Button>(R.id.fourButton).isEnabled = false
                    findViewById<Button>(R.id.fourButton).text = ""
                }
                if (counter_5 == 9) {
                    h_five = true
                    findViewById<Button>(R.id.fiveButton).isEnabled = false
                    findViewById<Button>(R.id.fiveButton).text = ""
                }
                if (counter_6 == 9) {
                    h_six = true
                    findViewById<Button>(R.id.sixButton).isEnabled = false
                    findViewById<Button>(R.id.sixButton).text = ""
                }
                if (counter_7 == 9) {
                    h_seven = true
                    findViewById<Button>(R.id.sevenButton).isEnabled = false
                    findViewById<Button>(R.id.sevenButton).text = ""
                }
                if (counter_8 == 9) {
                    findViewById<Button>(R.id.eightButton).isEnabled = false
                    h_eight = true
                    findViewById<Button>(R.id.eightButton).text = ""
                }
                if (counter_9 == 9) {
                    h_nine = true
                    findViewById<Button>(R.id.nineButton).isEnabled = false
                    findViewById<Button>(R.id.nineButton).text = ""
                }
            }
            else {
                if (counter_1 == 9)
                    h_one = true
                if (counter_2 == 9)
                    h_two = true
                if (counter_3 == 9)
                    h_three = true
                if (counter_4 == 9)
                    h_four = true
                if (counter_5 == 9)
                    h_five = true
                if (counter_6 == 9)
                    h_six = true
                if (counter_7 == 9)
                    h_seven = true
                if (counter_8 == 9)
                    h_eight = true
                if (counter_9 == 9)
                    h_nine = true
            }
        }
        else if (notes_counter == 0) {
            findViewById<Button>(R.id.oneButton).isEnabled = true
            findViewById<Button>(R.id.twoButton).isEnabled = true
            findViewById<Button>(R.id.threeButton).isEnabled = true
            findViewById<Button>(R.id.fourButton).isEnabled = true
            findViewById<Button>(R.id.fiveButton).isEnabled = true
            findViewById<Button>(R.id.sixButton).isEnabled = true
            findViewById<Button>(R.id.sevenButton).isEnabled = true
            findViewById<Button>(R.id.eightButton).isEnabled = true
            findViewById<Button>(R.id.nineButton).isEnabled = true
            findViewById<Button>(R.id.oneButton).text = "1"
            findViewById<Button>(R.id.twoButton).text = "2"
            findViewById<Button>(R.id.threeButton).text = "3"
            findViewById<Button>(R.id.fourButton).text = "4"
            findViewById<Button>(R.id.fiveButton).text = "5"
            findViewById<Button>(R.id.sixButton).text = "6"
            findViewById<Button>(R.id.sevenButton).text = "7"
            findViewById<Button>(R.id.eightButton).text = "8"
            findViewById<Button>(R.id.nineButton).text = "9"
            // The text colour depends on color_counter, and when color_counter is 0 it also
            // depends on skins_counter. If color_counter is 0 and skins_counter is neither 0 nor
            // 1, or if color_counter is outside 0..5, the colours are left unchanged.
            if (color_counter == 0 && skins_counter == 0) {
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.theme1_selected_cell))
            }
            else if(color_counter == 0 && skins_counter == 1) {
                // text colours are left unchanged for this combination
            }
            else if (color_counter == 1) {
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.theme_yellow_green))
            }
            else if (color_counter == 2) {
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.theme_blue_yellow))
            }
            else if (color_counter == 3) {
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.theme_purple_purple))
            }
            else if(color_counter == 4) {
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.theme2_base_red))
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.theme2_base_red))
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.theme2_base_red))
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.theme2_base_red))
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.theme2_base_red))
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.theme2_base_red))
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.theme2_base_red))
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.theme2_base_red))
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.theme2_base_red))
            }
            else if(color_counter == 5) {
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.theme_red_white))
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.theme_red_white))
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.theme_red_white))
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.theme_red_white))
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.theme_red_white))
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.theme_red_white))
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.theme_red_white))
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.theme_red_white))
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.theme_red_white))
            }
        }
        // The count is shown against a limit of 3 only while mist is true; otherwise the label is
        // emptied.
        mistakes.text = if (mist) {"Mistakes: " + mistakes_counter.toString() + "/3"} else ""
    }
}
