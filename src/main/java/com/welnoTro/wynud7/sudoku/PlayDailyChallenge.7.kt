package com.welnoTro.wynud7.sudoku

import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlayDailyChallengeViewModel

/**
 * Daily challenge play screen; it also receives touches from SudokuBoardView through its
 * OnTouchListener.
 */
class PlayDailyChallenge : AppCompatActivity(), SudokuBoardView.OnTouchListener {

    private lateinit var viewModel: PlayDailyChallengeViewModel
    lateinit var num_play: MediaPlayer
    lateinit var anim_play: MediaPlayer
    lateinit var h_play: MediaPlayer
    lateinit var ic_play: MediaPlayer
    lateinit var er_play: MediaPlayer
    lateinit var select_play: MediaPlayer
    lateinit var mistakes_popUpWindow: PopupWindow
    lateinit var play_popUp: PopupWindow
    lateinit var popUpWindow: PopupWindow
    lateinit var mistakes: TextView
    lateinit var eight_display: ImageButton
    lateinit var five_display: ImageButton
    lateinit var four_display: ImageButton
    lateinit var nine_display: ImageButton
    lateinit var one_display: ImageButton
    lateinit var seven_display: ImageButton
    lateinit var notesbutton_display: ImageButton
    lateinit var MainActivity: ConstraintLayout
    lateinit var layout: View
    var color_counter = 3
    var numbers_to_delete = 40
    var notes_counter = 0
    var sound = true
    var h_one = false
    var h_two = false
    var h_three = false
    var h_four = false
    var h_five = false
    var h_six = false
    var h_seven = false
    var h_eight = false
    var h_nine = false
    var mist = true
    var b_timer = true
    var h_num = true
    var bIrregular = false
    var ar_notes = true
    var bStart = true
    var b_show_ad = false
    var hours = 0
    var minutes = 0
    var seconds = 0
    var mistakes_counter = 0
    var new_game_boolean = false
    var set_settings_boolean = false
    var skins_counter = 0
    var timer_counter = 0
    var mistakesLiveData = MutableLiveData<Int>()
    /**
     * Computed once when the activity object is created; it does not change as time passes.
     */
    var millis = System.currentTimeMillis() - starttime

    /**
     * Applies the yellow theme to the status bar, board paints, timer, background and buttons, and
     * saves it as colour choice 1.
     */
    private fun yellow_click_listener() {

        color_counter = 1
        val level = findViewById<TextView>(R.id.level)
        level.setTextColor(resources.getColor(R.color.theme_yellow_green))
        // statusBarColor exists only from API 21, so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = this.window
            // Let the window draw the status bar background so it can take the theme colour
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS alone is not enough while the status bar is
            // translucent, so the translucent flag is cleared before the colour is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.theme_yellow_green)
        }
        // Colour choice 1 is stored under "color_counter" in "prefs" so it survives leaving the
        // screen; apply() writes in the background and reports no failure.
        val settings = getSharedPreferences("prefs", MODE_PRIVATE)
        val editor = settings.edit()
        editor.putInt("color_counter",color_counter)
        editor.apply()
        val sudokuBoardView: SudokuBoardView = findViewById(R.id.sudokuBoardView)
        // The board's own color_counter is set before the paints and before updateCells, so the
        // refresh sees the new theme.
        sudokuBoardView.color_counter = 1
        sudokuBoardView.startingCellTextPaint.color = resources.getColor(R.color.theme_yellow_green)
        sudokuBoardView.borderLinePaint.color = resources.getColor(R.color.theme_yellow_green)
        sudokuBoardView.thickLinePaint.color = resources.getColor(R.color.theme_yellow_green)
        sudokuBoardView.thinLinePaint.color = resources.getColor(R.color.theme_yellow_green)
        sudokuBoardView.textPaint.color = resources.getColor(R.color.theme_yellow_yellow)
        sudokuBoardView.noteTextPaint.color = resources.getColor(R.color.theme_yellow_yellow)
        sudokuBoardView.selectedCellPaint.color =
            resources.getColor(R.color.theme_yellow_selected_cell)
        sudokuBoardView.conflictingCellPaint.color = resources.getColor(R.color.theme_yellow_block)
        sudokuBoardView.similarCellPaint.color = resources.getColor(R.color.theme_yellow_similar_cell)
        // Cells are refreshed after every paint has its new colour, so none is drawn with the old
        // theme.
        updateCells(viewModel.dailyChallengeGame.board.cells)

        mistakes.setTextColor(resources.getColor(R.color.theme_yellow_green))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.theme_yellow_green))
        findViewById<pause>(R.id.pause_timer).paint.color =
            resources.getColor(R.color.theme_yellow_green)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(
            resources.getColor(
                R.color.theme_yellow_base
            )
        )
        // Setting the Paint colour does not request a redraw by itself, so the view is invalidated
        // to show the new colour.
        findViewById<pause>(R.id.pause_timer).invalidate()

        MainActivity.setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.oneButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.twoButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.threeButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.fourButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.fiveButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.sixButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.sevenButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.eightButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.nineButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.undoButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.redoButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.deleteButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.notesButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.hintButton).setBackgroundResource(R.drawable.yellow)
        findViewById<ImageButton>(R.id.skinsButton).setImageResource(R.drawable.paint_yellow)
        findViewById<ImageButton>(R.id.backButton).setImageResource(R.drawable.back_yellow)
        findViewById<ImageButton>(R.id.settingsButton).setImageResource(R.drawable.settings_yellow)
        findViewById<ImageButton>(R.id.deleteButton).setImageResource(R.drawable.erase_yellow)
        findViewById<ImageButton>(R.id.undoButton).setImageResource(R.drawable.undo_yellow)
        findViewById<ImageButton>(R.id.redoButton).setImageResource(R.drawable.redo_yellow)
        // Only hint_counter values 3 to 0 have an icon; any other value leaves the hint button
        // image as it was.
        if (viewModel.dailyChallengeGame.hint_counter == 3) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_3_yellow)
        } else if (viewModel.dailyChallengeGame.hint_counter == 2) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_yellow)
        } else if (viewModel.dailyChallengeGame.hint_counter == 1) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_yellow)
        } else if (viewModel.dailyChallengeGame.hint_counter == 0) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_yellow)
        }
        // notes_counter 0 means notes mode is off; only then can digit buttons be blanked and
        // disabled.
        if (notes_counter == 0) {
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_off_yellow)
            // When h_num is false, every digit button is enabled and shows its digit whatever its
            // h_ flag says.
            if (h_num) {
                // With h_num on, a set h_one blanks and disables button one; the same rule repeats
                // for two to nine below.
                if (h_one) {
                    findViewById<ImageButton>(R.id.oneButton).isEnabled = false
                    findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                    findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_yellow)
            }

            if (h_num) {
                if (h_two) {
                    findViewById<ImageButton>(R.id.twoButton).isEnabled = false
                    findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.twoButton).isEnabled = true
                    findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.twoButton).isEnabled = true
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_yellow)
            }

            if (h_num) {
                if (h_three) {
                    findViewById<ImageButton>(R.id.threeButton).isEnabled = false
                    findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.threeButton).isEnabled = true
                    findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.threeButton).isEnabled = true
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_yellow)
            }

            if (h_num) {
                if (h_four) {
                    findViewById<ImageButton>(R.id.fourButton).isEnabled = false
                    findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.fourButton).isEnabled = true
                    findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.fourButton).isEnabled = true
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_yellow)
            }

            if (h_num) {
                if (h_five) {
                    findViewById<ImageButton>(R.id.fiveButton).isEnabled = false
                    findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.fiveButton).isEnabled = true
                    findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.fiveButton).isEnabled = true
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_yellow)
            }

            if (h_num) {
                if (h_six) {
                    findViewById<ImageButton>(R.id.sixButton).isEnabled = false
                    findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.sixButton).isEnabled = true
                    findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.sixButton).isEnabled = true
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_yellow)
            }

            if (h_num) {
                if (h_seven) {
                    findViewById<ImageButton>(R.id.sevenButton).isEnabled = false
                    findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.sevenButton).isEnabled = true
                    findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.sevenButton).isEnabled = true
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_yellow)
            }

            if (h_num) {
                if (h_eight) {
                    findViewById<ImageButton>(R.id.eightButton).isEnabled = false
                    findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.eightButton).isEnabled = true
                    findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.eightButton).isEnabled = true
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_yellow)
            }

            if (h_num) {
                if (h_nine) {
                    findViewById<ImageButton>(R.id.nineButton).isEnabled = false
                    findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_yellow)
                } else {
                    findViewById<ImageButton>(R.id.nineButton).isEnabled = true
                    findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_yellow)
                }
            } else {
                findViewById<ImageButton>(R.id.nineButton).isEnabled = true
                findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_yellow)
            }
        } else {
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_on_yellow)
            findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_yellow)
            findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_yellow)
            findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_yellow)
            findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_yellow)
            findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_yellow)
            findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_yellow)
            findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_yellow)
            findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_yellow)
            findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_yellow)
        }
    }

    /**
     * Leaves for New_Game, saving bIrregular and passing whether the board is fully solved and
     * whether to show an ad.
     */
    fun back() {
        if (sound){
            ic_play.start()
        }
        // p_timer is called only when both timer_counter and skins_counter are zero.
        if (timer_counter == 0 && skins_counter == 0){
            p_timer()
        }
        val intentBack = Intent(this, New_Game::class.java)
        val settings = getSharedPreferences("prefs", MODE_PRIVATE)
        val editor = settings.edit()
        // bIrregular is saved before the new activity starts, so New_Game can read it from
        // "prefs".
        editor.putBoolean("bIrregular", bIrregular)
        editor.apply()
        // count holds the number of cells whose value equals val_solve; any mismatch also resets
        // new_game_boolean.
        var count = 0
        for (i in viewModel.dailyChallengeGame.board.cells) {
            if (i.value == i.val_solve){
                count += 1
            } else{
                new_game_boolean = false
            }
        }
        // Only a board with all 81 cells matching counts as solved; with 80 matching and one
        // wrong, count is 80 and new_game_boolean stays false.
        if (count == 81) {
            new_game_boolean = true
        }
        // New_Game reads these extras under the keys "new_game_boolean" and "show_ad".
        intentBack.putExtra(
            "new_game_boolean", new_game_boolean
        )
        intentBack.putExtra("show_ad", b_show_ad)
        startActivity(intentBack)
    }
}
