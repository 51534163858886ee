package com.welnoTro.wynud7.sudoku.view

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.back
import com.welnoTro.wynud7.sudoku.erase
import com.welnoTro.wynud7.sudoku.notes
import com.welnoTro.wynud7.sudoku.pause
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlaySudokuViewModel

/**
 * Game screen. It receives touches from the board and from the pause control, and restyles every
 * control when a colour theme is picked.
 */
class PlaySudokuActivity: AppCompatActivity(), SudokuBoardView.OnTouchListener, pause.OnTouchListener {

    lateinit var viewModel: PlaySudokuViewModel

    lateinit var MainActivity: ConstraintLayout
    lateinit var layout: View
    lateinit var mistakes: TextView
    lateinit var mistakes_popUpWindow: PopupWindow
    lateinit var ic_play: MediaPlayer

    /**
     * Zero means normal entry mode. Any other value is treated as notes mode by the theme code,
     * which then leaves digit buttons enabled and labelled as they are.
     */
    private var notes_counter = 0
    private var timer_counter = 0
    private var mistakes_counter = 0

    /**
     * A digit button is hidden only when h_num and that digit's own flag are both true. With h_num
     * false, all nine stay usable.
     */
    private var h_num = true
    private var h_one = false
    private var h_two = false
    private var h_three = false
    private var h_four = false
    private var h_five = false
    private var h_six = false
    private var h_seven = false
    private var h_eight = false
    private var h_nine = false
    private var mistakes_popup_boolean = false
    private var b_show_ad = true

    /**
     * Theme index. The game-over pop-up styles values 0 to 6 and 8, and leaves 7 or any other
     * value with the layout's own look. The default 4 gets the brown styling.
     */
    private var color_counter = 4

    private var sound:Boolean = true

    /**
     * Applies the bright yellow-green theme (index 1) to the status bar, board paints, buttons and
     * labels. It also stores the index so it can be read back later.
     */
    @SuppressLint("ResourceType")
    private fun bright_yellow_green_click_listener() {
        color_counter = 1
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.better_white))
        if (Build.VERSION.SDK_INT >= 21) {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.dark_black)
        }
        window.navigationBarColor = resources.getColor(R.color.dark_black)
        // apply() writes asynchronously. The stored index may lag briefly if the process dies
        // straight after the tap.
        val prefs: SharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt("color_counter", color_counter)
        editor.apply()
        // The board keeps its own copy of the theme index, so both are set to 1 to stay in step.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).color_counter = 1
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellTextPaint.color =
            resources.getColor(
                R.color.off_white
            )
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color =
            resources.getColor(
                R.color.bright_yellow_green_base
            )
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thickLinePaint.color =
            resources.getColor(
                R.color.bright_yellow_green
            )
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thinLinePaint.color =
            resources.getColor(
                R.color.green_thin_line
            )
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).textPaint.color =
            resources.getColor(
                R.color.bright_yellow_green
            )
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).noteTextPaint.color =
            resources.getColor(R.color.bright_yellow_green)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).selectedCellPaint.color =
            resources.getColor(
                R.color.bright_yellow_green_selected_cell
            )
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).conflictingCellPaint.color =
            resources.getColor(
                R.color.theme_yellow_block
            )
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).similarCellPaint.color =
            resources.getColor(
                R.color.bright_green_similar_cell
            )
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellCirclePaint.color =
            resources.getColor(
                R.color.bright_green_starting_cell_circle
            )
        // Runs after all board paints are recoloured, so the redrawn cells pick up the new colours
        // rather than the old ones.
        updateCells(viewModel.sudokuGame.board.cells)
        mistakes.setTextColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<pause>(R.id.pause_timer).paint.color =
            resources.getColor(R.color.bright_yellow_green_base)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(
            resources.getColor(
                R.color.bright_yellow_green_base
            )
        )
        // Only the paint object was changed, which does not trigger a redraw by itself, so the
        // view is invalidated by hand.
        findViewById<pause>(R.id.pause_timer).invalidate()
        MainActivity.setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.oneButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.twoButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.threeButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.fourButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.fiveButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.sixButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.sevenButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.eightButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<Button>(R.id.nineButton).setBackgroundColor(resources.getColor(R.color.bright_yellow_green_base))
        findViewById<ImageButton>(R.id.Redo).setColorFilter(resources.getColor(R.color.bright_yellow_green_symbols))
        findViewById<ImageButton>(R.id.Undo).setColorFilter(resources.getColor(R.color.bright_yellow_green_symbols))
        findViewById<ImageButton>(R.id.Hint).setColorFilter(resources.getColor(R.color.bright_yellow_green_symbols))
        findViewById<ImageButton>(R.id.Paint_specific).setColorFilter(
            resources.getColor(
                R.color.bright_yellow_green_symbols
            )
        )
        findViewById<ImageButton>(R.id.settingsButton).setColorFilter(
            resources.getColor(
                R.color.bright_yellow_green_symbols
            )
        )
        findViewById<ImageButton>(R.id.Hint).setBackgroundColor(
            resources.getColor(
                R.color.bright_yellow_green_base
            )
        )
        findViewById<ImageButton>(R.id.Undo).setBackgroundColor(
            resources.getColor(
                R.color.bright_yellow_green_base
            )
        )
        findViewById<ImageButton>(R.id.Redo).setBackgroundColor(
            resources.getColor(
                R.color.bright_yellow_green_base
            )
        )
        findViewById<ImageButton>(R.id.Paint_specific).setBackgroundColor(
            resources.getColor(
                R.color.bright_yellow_green_base
            )
        )
        findViewById<ImageButton>(R.id.settingsButton).setBackgroundColor(
            resources.getColor(
                R.color.bright_yellow_green_base
            )
        )
        findViewById<back>(R.id.Back).paint.color =
            resources.getColor(R.color.bright_yellow_green_symbols)
        findViewById<notes>(R.id.Notes).paint.color =
            resources.getColor(R.color.bright_yellow_green_symbols)
        findViewById<erase>(R.id.Erase).paint.color =
            resources.getColor(R.color.bright_yellow_green_symbols)
        findViewById<TextView>(R.id.undo_text).setTextColor(resources.getColor(R.color.bright_yellow_green_symbols))
        findViewById<TextView>(R.id.redo_text).setTextColor(resources.getColor(R.color.bright_yellow_green_symbols))
        findViewById<TextView>(R.id.notes_text).setTextColor(resources.getColor(R.color.bright_yellow_green_symbols))
        findViewById<TextView>(R.id.erase_text).setTextColor(resources.getColor(R.color.bright_yellow_green_symbols))
        findViewById<TextView>(R.id.hint_text).setTextColor(resources.getColor(R.color.bright_yellow_green_symbols))
        // Recolouring must not undo the hidden or shown state of the digit buttons. In entry mode
        // that state is rebuilt from the h_ flags. In notes mode only the text colour is reset.
        if (notes_counter == 0) {
            // A hidden digit is disabled and blanked. Otherwise it is re-enabled with its numeral,
            // because an earlier state may have blanked it.
            if (h_num && h_one) {
                findViewById<Button>(R.id.oneButton).isEnabled = false
                findViewById<Button>(R.id.oneButton).text = ""
            } else {
                findViewById<Button>(R.id.oneButton).isEnabled = true
                findViewById<Button>(R.id.oneButton).text = "1"
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.better_white))
            }
            if (h_num && h_two) {
                findViewById<Button>(R.id.twoButton).isEnabled = false
                findViewById<Button>(R.id.twoButton).text = ""
            } else {
                findViewById<Button>(R.id.twoButton).isEnabled = true
                findViewById<Button>(R.id.twoButton).text = "2"
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.better_white))
            }
            if (h_num && h_three) {
                findViewById<Button>(R.id.threeButton).isEnabled = false
                findViewById<Button>(R.id.threeButton).text = ""
            } else {
                findViewById<Button>(R.id.threeButton).isEnabled = true
                findViewById<Button>(R.id.threeButton).text = "3"
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.better_white))
            }
            if (h_num && h_four) {
                findViewById<Button>(R.id.fourButton).isEnabled = false
                findViewById<Button>(R.id.fourButton).text = ""
            } else {
                findViewById<Button>(R.id.fourButton).isEnabled = true
                findViewById<Button>(R.id.fourButton).text = "4"
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.better_white))
            }
            if (h_num && h_five) {
                findViewById<Button>(R.id.fiveButton).isEnabled = false
                findViewById<Button>(R.id.fiveButton).text = ""
            } else {
                findViewById<Button>(R.id.fiveButton).isEnabled = true
                findViewById<Button>(R.id.fiveButton).text = "5"
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.better_white))
            }
            if (h_num && h_six) {
                findViewById<Button>(R.id.sixButton).isEnabled = false
                findViewById<Button>(R.id.sixButton).text = ""
            } else {
                findViewById<Button>(R.id.sixButton).isEnabled = true
                findViewById<Button>(R.id.sixButton).text = "6"
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.better_white))
            }
            if (h_num && h_seven) {
                findViewById<Button>(R.id.sevenButton).isEnabled = false
                findViewById<Button>(R.id.sevenButton).text = ""
            } else {
                findViewById<Button>(R.id.sevenButton).isEnabled = true
                findViewById<Button>(R.id.sevenButton).text = "7"
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.better_white))
            }
            if (h_num && h_eight) {
                findViewById<Button>(R.id.eightButton).isEnabled = false
                findViewById<Button>(R.id.eightButton).text = ""
            } else {
                findViewById<Button>(R.id.eightButton).isEnabled = true
                findViewById<Button>(R.id.eightButton).text = "8"
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.better_white))
            }
            if (h_num && h_nine) {
                findViewById<Button>(R.id.nineButton).isEnabled = false
                findViewById<Button>(R.id.nineButton).text = ""
            } else {
                findViewById<Button>(R.id.nineButton).isEnabled = true
                findViewById<Button>(R.id.nineButton).text = "9"
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.better_white))
            }
        } else {
            findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.better_white))
            findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.better_white))
            findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.better_white))
            findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.better_white))
            findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.better_white))
            findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.better_white))
            findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.better_white))
            findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.better_white))
            findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.better_white))
        }
        // These custom views draw with the paints recoloured above and need an explicit redraw,
        // just like the pause control.
        findViewById<notes>(R.id.Notes).invalidate()
        findViewById<erase>(R.id.Erase).invalidate()
        findViewById<back>(R.id.Back).invalidate()

    }

    // Shows the game-over pop-up once the third mistake is made
    private fun bringAd(mistakeCount: Int?): Unit? {
        // A null count makes this return null and do nothing. It fires only when the count is
        // exactly 3. A count that skips past 3 never shows the pop-up.
        return mistakeCount?.let {
            if (it == 3) {
                // When b_show_ad is false, a third mistake leaves the game without any pop-up.
                if (b_show_ad) {

                    p_timer()
                    // MainActivity is a lateinit property, and the theme code reads it. It is
                    // assigned here before the theme call below, because reading it unassigned
                    // throws UninitializedPropertyAccessException.
                    MainActivity = findViewById<View>(R.id.activity_main) as ConstraintLayout
                    if (color_counter == 0) {
                        white_grey_listener()
                    }
                    val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflated with no parent, so the root's layout params are dropped. The pop-up
                    // gets its WRAP_CONTENT size from the PopupWindow constructor instead.
                    layout = inflater.inflate(R.layout.game_over, null)
                    // Back stays disabled while the pop-up is up, and mistakes_popup_boolean marks
                    // that state. The second-chance path reverses both.
                    findViewById<back>(R.id.Back).isEnabled = false
                    mistakes_popup_boolean = true
                    // A new PopupWindow is made on every third mistake. The second-chance handler
                    // dismisses whichever one this property holds last.
                    mistakes_popUpWindow = PopupWindow(
                        layout,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    mistakes_popUpWindow.showAtLocation(layout, Gravity.CENTER, 0, 0)
                    val bringAdButton = layout.findViewById<View>(R.id.second_chance) as ImageButton
                    val newGameButton = layout.findViewById<View>(R.id.new_game) as Button
                    // Index 3 and 8 share the purple styling, and 4 and 6 share the brown. An
                    // unlisted index keeps the drawable and text colour from the game_over layout.
                    if (color_counter == 1) {
                        bringAdButton.setImageResource(R.drawable.second_chance_green)
                        newGameButton.setTextColor(resources.getColor(R.color.theme_yellow_green))
                    } else if (color_counter == 3 || color_counter == 8) {
                        bringAdButton.setImageResource(R.drawable.second_chance_purple)
                        newGameButton.setTextColor(resources.getColor(R.color.dark_purple))
                    } else if (color_counter == 4 || color_counter == 6) {
                        bringAdButton.setImageResource(R.drawable.second_chance_brown)
                        newGameButton.setTextColor(resources.getColor(R.color.theme2_base_brown))
                    } else if (color_counter == 5) {
                        bringAdButton.setImageResource(R.drawable.second_chance_black)
                        newGameButton.setTextColor(resources.getColor(R.color.theme_red_base))
                    } else if (color_counter == 0) {
                        bringAdButton.setImageResource(R.drawable.second_chance)
                        newGameButton.setTextColor(resources.getColor(R.color.theme1_base_blue))
                    } else if (color_counter == 2) {
                        bringAdButton.setImageResource(R.drawable.second_chance_blue)
                        newGameButton.setTextColor(resources.getColor(R.color.theme_blue_base))
                    }
                    // This calls the no-argument overload below, not this method again, so no
                    // recursion happens.
                    bringAdButton.setOnClickListener {
                        bringAd()
                    }
                    newGameButton.setOnClickListener {
                        new_game_click_listener()
                    }
                }
            }
        }
    }

    // Second chance: resumes the game with two mistakes and closes the pop-up
    private fun bringAd() {
        // ic_play is lateinit and must be assigned before this runs whenever sound is on.
        // Otherwise start() is never reached.
        if (sound) {
            ic_play.start()
        }
        // p_timer() is called only when timer_counter is 1, so a timer already in the other state
        // is left alone.
        if (timer_counter == 1) {
            p_timer()
        }
        // The count drops to 2, not 0, so the next mistake reaches 3 again and can show the pop-up
        // again. The label text is fixed to match this value.
        mistakes_counter = 2
        mistakes.text = "Mistakes: 2/3"
        mistakes_popUpWindow.dismiss()
        findViewById<back>(R.id.Back).isEnabled = true
        mistakes_popup_boolean = false
    }
}
