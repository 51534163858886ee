package com.welnoTro.wynud7.sudoku.view

import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.easy
import com.welnoTro.wynud7.sudoku.expert
import com.welnoTro.wynud7.sudoku.fast
import com.welnoTro.wynud7.sudoku.game.Cell
import com.welnoTro.wynud7.sudoku.hard
import com.welnoTro.wynud7.sudoku.medium
import com.welnoTro.wynud7.sudoku.pause
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.winning_page

/**
 * Activity that hosts the board and receives touches from the board view and the pause control;
 * elapsed time, mistakes and theme are held here as plain counters.
 */
class PlaySudokuActivity : AppCompatActivity(), SudokuBoardView.OnTouchListener, pause.OnTouchListener {
    private var mistakes_counter = 0
    private var skins_counter = 0
    private var timer_counter = 0
    /**
     * Theme index: 0 to 5 each pick one accent colour in new_game_click_listener, and 4 is the
     * starting theme. Any other value leaves the popup's default colours.
     */
    private var color_counter = 4
    lateinit var ic_play: MediaPlayer
    lateinit var anim_play: MediaPlayer
    lateinit var popUpWindow: PopupWindow
    private var numbers_to_delete = 40
    /**
     * starttime and millis are both set at construction, so millis starts at or near zero.
     */
    private var starttime = System.currentTimeMillis()
    /**
     * Elapsed play time in ms. It is sent to the winning page and saved on a win.
     */
    private var millis = System.currentTimeMillis() - starttime
    lateinit var mistakes: TextView
    private var timerHandler = Handler()
    lateinit var layout: View
    lateinit var mistakes_popUpWindow: PopupWindow
    private lateinit var numberButtons: List<Button>
    private var bIrregular = false
    private var sound = true
    private fun new_game_click_listener() {
        if (sound) ic_play.start()
        mistakes_counter = 0
        mistakes.text = "Mistakes: 0/3"
        // mistakes_popUpWindow is lateinit. If it was never assigned, this throws
        // UninitializedPropertyAccessException.
        mistakes_popUpWindow.dismiss()
        val new_game = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout: View = new_game.inflate(R.layout.new_game_popup, null)
        // A new popup replaces popUpWindow on every call. ok_click_listener dismisses only the
        // latest one.
        popUpWindow = PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        popUpWindow.animationStyle = R.anim.new_game_popup
        popUpWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0)

        val fast_text = layout.findViewById<TextView>(R.id.fast_text)
        val easy_text = layout.findViewById<TextView>(R.id.easy_text)
        val medium_text = layout.findViewById<TextView>(R.id.medium_text)
        val hard_text = layout.findViewById<TextView>(R.id.hard_text)
        val expert_text = layout.findViewById<TextView>(R.id.expert_text)
        val fast_shape = layout.findViewById<fast>(R.id.Fast)
        val easy_shape = layout.findViewById<easy>(R.id.Easy)
        val medium_shape = layout.findViewById<medium>(R.id.Medium)
        val hard_shape = layout.findViewById<hard>(R.id.Hard)
        val expert_shape = layout.findViewById<expert>(R.id.Expert)
        if (color_counter == 0) {
            fast_shape.paint.color = resources.getColor(R.color.theme1_base_blue)
            easy_shape.paint.color = resources.getColor(R.color.theme1_base_blue)
            medium_shape.paint.color = resources.getColor(R.color.theme1_base_blue)
            hard_shape.paint.color = resources.getColor(R.color.theme1_base_blue)
            expert_shape.paint.color = resources.getColor(R.color.theme1_base_blue)
            fast_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
            easy_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
            medium_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
            hard_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
            expert_text.setTextColor(resources.getColor(R.color.theme1_base_blue))
        } else if (color_counter == 1) {
            fast_shape.paint.color = resources.getColor(R.color.theme_yellow_green)
            easy_shape.paint.color = resources.getColor(R.color.theme_yellow_green)
            medium_shape.paint.color = resources.getColor(R.color.theme_yellow_green)
            hard_shape.paint.color = resources.getColor(R.color.theme_yellow_green)
            expert_shape.paint.color = resources.getColor(R.color.theme_yellow_green)
            fast_text.setTextColor(resources.getColor(R.color.theme_yellow_green))
            easy_text.setTextColor(resources.getColor(R.color.theme_yellow_green))
            medium_text.setTextColor(resources.getColor(R.color.theme_yellow_green))
            hard_text.setTextColor(resources.getColor(R.color.theme_yellow_green))
            expert_text.setTextColor(resources.getColor(R.color.theme_yellow_green))
        } else if (color_counter == 2) {
            fast_shape.paint.color = resources.getColor(R.color.theme_blue_base)
            easy_shape.paint.color = resources.getColor(R.color.theme_blue_base)
            medium_shape.paint.color = resources.getColor(R.color.theme_blue_base)
            hard_shape.paint.color = resources.getColor(R.color.theme_blue_base)
            expert_shape.paint.color = resources.getColor(R.color.theme_blue_base)
            fast_text.setTextColor(resources.getColor(R.color.theme_blue_base))
            easy_text.setTextColor(resources.getColor(R.color.theme_blue_base))
            medium_text.setTextColor(resources.getColor(R.color.theme_blue_base))
            hard_text.setTextColor(resources.getColor(R.color.theme_blue_base))
            expert_text.setTextColor(resources.getColor(R.color.theme_blue_base))
        } else if (color_counter == 3) {
            fast_shape.paint.color = resources.getColor(R.color.theme_purple_purple)
            easy_shape.paint.color = resources.getColor(R.color.theme_purple_purple)
            medium_shape.paint.color = resources.getColor(R.color.theme_purple_purple)
            hard_shape.paint.color = resources.getColor(R.color.theme_purple_purple)
            expert_shape.paint.color = resources.getColor(R.color.theme_purple_purple)
            fast_text.setTextColor(resources.getColor(R.color.theme_purple_purple))
            easy_text.setTextColor(resources.getColor(R.color.theme_purple_purple))
            medium_text.setTextColor(resources.getColor(R.color.theme_purple_purple))
            hard_text.setTextColor(resources.getColor(R.color.theme_purple_purple))
            expert_text.setTextColor(resources.getColor(R.color.theme_purple_purple))
        } else if (color_counter == 5) {
            fast_shape.paint.color = resources.getColor(R.color.theme_red_base)
            easy_shape.paint.color = resources.getColor(R.color.theme_red_base)
            medium_shape.paint.color = resources.getColor(R.color.theme_red_base)
            hard_shape.paint.color = resources.getColor(R.color.theme_red_base)
            expert_shape.paint.color = resources.getColor(R.color.theme_red_base)
            fast_text.setTextColor(resources.getColor(R.color.theme_red_base))
            easy_text.setTextColor(resources.getColor(R.color.theme_red_base))
            medium_text.setTextColor(resources.getColor(R.color.theme_red_base))
            hard_text.setTextColor(resources.getColor(R.color.theme_red_base))
            expert_text.setTextColor(resources.getColor(R.color.theme_red_base))
        } else if (color_counter == 4) {
            fast_shape.paint.color = resources.getColor(R.color.theme2_base_red)
            easy_shape.paint.color = resources.getColor(R.color.theme2_base_red)
            medium_shape.paint.color = resources.getColor(R.color.theme2_base_red)
            hard_shape.paint.color = resources.getColor(R.color.theme2_base_red)
            expert_shape.paint.color = resources.getColor(R.color.theme2_base_red)
            fast_text.setTextColor(resources.getColor(R.color.theme2_base_red))
            easy_text.setTextColor(resources.getColor(R.color.theme2_base_red))
            medium_text.setTextColor(resources.getColor(R.color.theme2_base_red))
            hard_text.setTextColor(resources.getColor(R.color.theme2_base_red))
            expert_text.setTextColor(resources.getColor(R.color.theme2_base_red))
        }
        // Each difficulty text starts its own game. The shapes above are only tinted and take no
        // clicks.
        layout.findViewById<TextView>(R.id.fast_text).setOnClickListener(View.OnClickListener { view -> fast_game() })
        layout.findViewById<TextView>(R.id.easy_text).setOnClickListener(View.OnClickListener { view -> easy_game() })
        layout.findViewById<TextView>(R.id.medium_text).setOnClickListener(View.OnClickListener { view -> medium_game() })
        layout.findViewById<TextView>(R.id.hard_text).setOnClickListener(View.OnClickListener { view -> hard_game() })
        layout.findViewById<TextView>(R.id.expert_text).setOnClickListener(View.OnClickListener { view -> expert_game() })
    }

    private fun ok_click_listener() {
        if (sound) ic_play.start()
        skins_counter = 0
        // Closing the popup resumes a paused game. A running timer is left untouched.
        if (timer_counter == 1) p_timer()
        if (color_counter == 0) white_click_listener()
        popUpWindow.dismiss()
    }

    private fun open_winning_activity() {
        val play_winning = Intent(this@PlaySudokuActivity,
                winning_page::class.java)
        // millis is a Long extra, so the receiver must read it as a Long.
        play_winning.putExtra("millis", millis)
        play_winning.putExtra("numbers_to_delete", numbers_to_delete)
        play_winning.putExtra("sound", sound)
        startActivity(play_winning)
        // finish() takes this board off the back stack, so Back does not return to it from the
        // winning page.
        finish()
    }

    private fun p_timer() {
        if (sound) ic_play.start()
        // timer_counter 0 means running and 1 means paused. The callback work here reads the state
        // before the toggle below, so swapping these two blocks would invert pause and resume.
        if (timer_counter == 0)
            timerHandler.removeCallbacks(timerRunnable)
        else if (timer_counter == 1) {
            // Moving starttime back by the time already played makes timing go on from the paused
            // value. For example, if millis is 90000 at resume, starttime becomes now - 90000, and
            // five seconds later the elapsed time is 95000.
            starttime = System.currentTimeMillis() - millis
            timerHandler.postDelayed(timerRunnable, 0)
        }
        if (timer_counter == 0) {
            // Only theme 0 gets an extra repaint on pause and resume. The other themes need
            // nothing here.
            if (color_counter == 0) white_grey_listener()
            timer_counter = 1
            findViewById<SudokuBoardView>(R.id.sudokuBoardView).setPause(true)
        } else if (timer_counter == 1) {
            if (color_counter == 0) white_click_listener()
            timer_counter = 0
            findViewById<SudokuBoardView>(R.id.sudokuBoardView).setPause(false)
        }
        // Redraw after setPause so the board shows the new pause state at once.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).redraw()
    }

    /**
     * Resume-only form of p_timer. It does nothing while the timer is already running, whereas
     * p_timer always toggles.
     */
    private fun play_timer() {
        if (timer_counter == 1) {
            if (sound) ic_play.start()
            starttime = System.currentTimeMillis() - millis
            timerHandler.postDelayed(timerRunnable, 0)
            if (color_counter == 0) white_click_listener()
            timer_counter = 0
            findViewById<SudokuBoardView>(R.id.sudokuBoardView).setPause(false)
            findViewById<SudokuBoardView>(R.id.sudokuBoardView).redraw()
        }
    }

    private fun setUpRecyclerView() {
    }

    /**
     * Returns null and does nothing when cells is null.
     */
    private fun updateCells(cells: List<Cell>?): Unit? = cells?.let {
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateCells(it, this@PlaySudokuActivity)
        // count the cells that hold their solution value; all 81 means the board is solved
        var flag = 0
        for (cell in it) {
            if (cell.value == cell.val_solve) flag++
        }
        // A win bumps the stored win count and saves the settings of this game.
        if (flag == 81) {
            if (sound) anim_play.start()
            val preferences = getSharedPreferences("prefs", MODE_PRIVATE)
            // With no saved count the default is 0, so the first win stores 1.
            var wins = preferences.getInt("number_of_wins", 0)
            wins++
            val edit = preferences.edit()
            edit.putInt("number_of_wins", wins)
            edit.putInt("color_counter", color_counter)
            edit.putLong("millis", millis)
            edit.putInt("numbers_to_delete", numbers_to_delete)
            edit.putBoolean("sound", sound)
            edit.putBoolean("bIrregular", bIrregular)
            // apply() writes asynchronously. A read of "prefs" right after still sees the new
            // values through the same SharedPreferences instance.
            edit.apply()
        }
    }

    /**
     * first and second are passed on unchanged to the board view.
     */
    private fun updateSelectedCellUI(cell: Pair<Int, Int>?): Unit? = cell?.let {
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).updateSelectedCellUI(it.first, it.second)
    }

    private fun updateHighlightedKeys(set: Set<Int>?): Unit? = set?.let {
        // Button index i stands for digit i + 1, so the first button is digit 1.
        for (i in numberButtons.indices) {
            if (it.contains(i + 1)) ContextCompat.getColor(this, R.color.colorPrimary)
        }
    }

    private fun updateNoteTakingUI(isNoteTaking: Boolean?): Unit? = isNoteTaking?.let {
    }
}
