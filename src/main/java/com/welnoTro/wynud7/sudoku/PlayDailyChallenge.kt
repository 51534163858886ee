package com.welnoTro.wynud7.sudoku

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlayDailyChallengeViewModel

class PlayDailyChallenge : AppCompatActivity(), SudokuBoardView.OnTouchListener {

    private lateinit var viewModel: PlayDailyChallengeViewModel

    lateinit var popUpWindow: PopupWindow
    lateinit var play_popUp: PopupWindow
    private lateinit var pw: PopupWindow

    lateinit var MainActivity: ConstraintLayout
    lateinit var layout: View

    lateinit var anim_play: MediaPlayer
    lateinit var er_play: MediaPlayer
    lateinit var h_play: MediaPlayer
    lateinit var ic_play: MediaPlayer
    lateinit var num_play: MediaPlayer
    lateinit var select_play: MediaPlayer

    lateinit var one_display: ImageButton
    lateinit var two_display: ImageButton
    lateinit var three_display: ImageButton
    lateinit var four_display: ImageButton
    lateinit var five_display: ImageButton
    lateinit var six_display: ImageButton
    lateinit var seven_display: ImageButton
    lateinit var eight_display: ImageButton
    lateinit var nine_display: ImageButton
    lateinit var notesbutton_display: ImageButton
    private lateinit var numberButtons: List<ImageButton>

    // 0 is white, 1 is green, 2 is blue, 3 is purple, 4 is brown, 5 is dark
    private var color_counter = 3
    private var skins_counter = 0
    private var numbers_to_delete = 40
    private var notes_counter = 0
    private var timer_counter = 0
    private var mistakes_counter = 0
    /**
     * A MutableLiveData built with no argument holds no value, so its value reads null until one
     * is set.
     */
    private var mistakesLiveData = MutableLiveData<Int>()
    private var new_game_boolean = false
    private var set_settings_boolean = false
    private var bIrregular = false
    lateinit var mistakes : TextView

    var starttime = System.currentTimeMillis()
    var millis = System.currentTimeMillis() - starttime
    var seconds = 0
    var minutes = 0
    var hours = 0
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the runnable may touch views directly.
     */
    var timerHandler : Handler = Handler()
    private var mistakes_popup_boolean = false
    lateinit var mistakes_popUpWindow: PopupWindow

    private var b_show_ad = false

    private var sound = true
    private var mist = true
    private var h_num = true

    var b_timer = true
    private var ar_notes = true

    private var h_one = false
    private var h_two = false
    private var h_three = false
    private var h_four = false
    private var h_five = false
    private var h_six = false
    private var h_seven = false
    private var h_eight = false
    private var h_nine = false


    private var timerRunnable: Runnable = object: Runnable {
        override fun run() {
            millis = System.currentTimeMillis() - starttime
            // Everything is recomputed from starttime on each tick, so a late tick never drifts.
            // Example: millis 3723500 gives seconds 3723, minutes 62, seconds 3, then hours 1 and
            // minutes 2, shown as "01:02:03".
            seconds = (millis / 1000).toInt()
            minutes = seconds / 60
            seconds = seconds % 60
            hours = 0
            // Below one hour the hours field is left out, so 59:59 is followed by 01:00:00.
            if(minutes >= 60){
                hours = minutes / 60
                minutes = minutes % 60
                if(b_timer) {
                    findViewById<TextView>(R.id.timer).text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                }
            }else{
                if(b_timer) {
                    findViewById<TextView>(R.id.timer).text = String.format("%02d:%02d", minutes, seconds)
                }
            }
            // Reposting every 500 ms keeps the shown second at most half a second behind the
            // elapsed time; the runnable keeps rescheduling itself even when b_timer hides the
            // label.
            timerHandler.postDelayed(this, 500)
        }
    }

    private var bStart = true

    /**
     * The getColor(int) calls below use the deprecated single-argument form.
     */
    @Suppress("DEPRECATION")
    private fun blue_click_listener() {
        color_counter = 2
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.theme_blue_yellow))

        // statusBarColor exists from API 21. It only takes effect when the window draws the system
        // bar backgrounds and the status bar is not translucent.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val color1 = resources.getColor(R.color.theme_blue_base)
            window.statusBarColor = color1
        }

        // The chosen theme is stored under "color_counter" in the private "prefs" file, so it
        // survives a restart.
        val sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        // The block passed to editor.apply is Kotlin's scope function and only queues the put; the
        // trailing apply() is SharedPreferences.Editor.apply, which writes the change
        // asynchronously. Dropping it would lose the saved color.
        editor.apply {
            putInt("color_counter", color_counter)
        }.apply()

        // The board view receives the same color_counter so its own drawing matches the theme set
        // here.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).color_counter = color_counter
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).textPaint.color = resources.getColor(R.color.white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).noteTextPaint.color = resources.getColor(R.color.white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).selectedCellPaint.color = resources.getColor(R.color.theme_blue_selected_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).conflictingCellPaint.color = resources.getColor(R.color.theme_blue_block)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).similarCellPaint.color = resources.getColor(R.color.blue_similar_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellTextPaint.color = resources.getColor(R.color.theme_blue_yellow)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color = resources.getColor(R.color.theme_blue_yellow)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thickLinePaint.color = resources.getColor(R.color.theme_blue_yellow)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thinLinePaint.color = resources.getColor(R.color.theme_blue_yellow)

        updateCells(viewModel.dailyChallengeGame.board.cells)

        mistakes.setTextColor(resources.getColor(R.color.theme_blue_yellow))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.theme_blue_yellow))
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.theme_blue_yellow)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.theme_blue_base))
        findViewById<pause>(R.id.pause_timer).invalidate()
        MainActivity.setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.oneButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.twoButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.threeButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.fourButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.fiveButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.sixButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.sevenButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.eightButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.nineButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.undoButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.redoButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.deleteButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.notesButton).setBackgroundResource(R.drawable.blue)
        findViewById<ImageButton>(R.id.hintButton).setBackgroundResource(R.drawable.blue)

        findViewById<ImageButton>(R.id.skinsButton).setImageResource(R.drawable.paint_blue)
        findViewById<ImageButton>(R.id.backButton).setImageResource(R.drawable.back_blue)
        findViewById<ImageButton>(R.id.settingsButton).setImageResource(R.drawable.settings_blue)
        findViewById<ImageButton>(R.id.deleteButton).setImageResource(R.drawable.erase_blue)
        findViewById<ImageButton>(R.id.undoButton).setImageResource(R.drawable.undo_blue)
        findViewById<ImageButton>(R.id.redoButton).setImageResource(R.drawable.redo_blue)

        // Only hint counts 3 to 0 change the icon; any other value leaves the previous image in
        // place.
        if (viewModel.dailyChallengeGame.hint_counter == 3) {
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_3_blue)
        } else if(viewModel.dailyChallengeGame.hint_counter == 2){
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_blue)
        } else if(viewModel.dailyChallengeGame.hint_counter == 1){
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_blue)
        } else if(viewModel.dailyChallengeGame.hint_counter == 0){
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_blue)
        }

        // With notes off, a digit is blanked and disabled only when h_num and that digit's own h_
        // flag are both set. In notes mode every digit image is restored, but isEnabled is left as
        // it was.
        if (notes_counter == 0) {
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_off_blue)
            if(h_num && h_one) {
                findViewById<ImageButton>(R.id.oneButton).isEnabled = false
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_blue)
            } else{
                findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_blue)
            }
            if(h_num && h_two) {
                findViewById<ImageButton>(R.id.twoButton).isEnabled = false
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_blue)
            } else{
                findViewById<ImageButton>(R.id.twoButton).isEnabled = true
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_blue)
            }
            if(h_num && h_three) {
                findViewById<ImageButton>(R.id.threeButton).isEnabled = false
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_blue)
            } else{
                findViewById<ImageButton>(R.id.threeButton).isEnabled = true
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_blue)
            }
            if(h_num && h_four) {
                findViewById<ImageButton>(R.id.fourButton).isEnabled = false
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_blue)
            } else{
                findViewById<ImageButton>(R.id.fourButton).isEnabled = true
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_blue)
            }
            if(h_num && h_five) {
                findViewById<ImageButton>(R.id.fiveButton).isEnabled = false
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_blue)
            } else{
                findViewById<ImageButton>(R.id.fiveButton).isEnabled = true
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_blue)
            }
            if(h_num && h_six) {
                findViewById<ImageButton>(R.id.sixButton).isEnabled = false
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_blue)
            } else{
                findViewById<ImageButton>(R.id.sixButton).isEnabled = true
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_blue)
            }
            if(h_num && h_seven) {
                findViewById<ImageButton>(R.id.sevenButton).isEnabled = false
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_blue)
            } else{
                findViewById<ImageButton>(R.id.sevenButton).isEnabled = true
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_blue)
            }
            if(h_num && h_eight) {
                findViewById<ImageButton>(R.id.eightButton).isEnabled = false
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_blue)
            } else{
                findViewById<ImageButton>(R.id.eightButton).isEnabled = true
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_blue)
            }
            if(h_num && h_nine) {
                findViewById<ImageButton>(R.id.nineButton).isEnabled = false
                findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_blue)
                // The early return keeps the blank image on the nine button; otherwise the
                // nine_blue image set after the if/else would overwrite it.
                return
            } else{
                findViewById<ImageButton>(R.id.nineButton).isEnabled = true
            }
        } else{
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_on_blue)
            findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_blue)
            findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_blue)
            findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_blue)
            findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_blue)
            findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_blue)
            findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_blue)
            findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_blue)
            findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_blue)
        }
        // This runs in notes mode and when nine stays enabled, so the nine image is set once here
        // rather than inside each branch.
        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_blue)

    }

    /**
     * Each cell becomes row, col, value, val_solve, text color, incorrect, isStartingCell, then
     * its notes, joined by commas, and cells are joined by semicolons. Example: a cell 0,1 with
     * notes 2 and 7 ends in "...,true,2,7".
     */
    private fun boardCellstoString(): String{
        var boardcells: String = ""
        for (cell in viewModel.dailyChallengeGame.board.cells){
            boardcells += "${cell.row}"
            boardcells += ","
            boardcells += "${cell.col}"
            boardcells += ","
            boardcells += "${cell.value}"
            boardcells += ","
            boardcells += "${cell.val_solve}"
            boardcells += ","
            boardcells += "${cell.textPaint.color}"
            boardcells += ","
            boardcells += "${cell.incorrect}"
            boardcells += ","
            boardcells += "${cell.isStartingCell}"
            boardcells += ","
            for (i in cell.notes){
                boardcells += "${i}"
                boardcells += ","
            }
            // This drops the comma after the last note, or after isStartingCell when the cell has
            // no notes.
            boardcells = boardcells.dropLast(1)
            boardcells += ";"
        }
        // This drops the final semicolon. With no cells the string stays empty, because dropLast
        // on an empty string returns it unchanged.
        boardcells = boardcells.dropLast(1)
        return boardcells
    }

    // Shows the game-over popup once the given count reaches 3
    private fun bringAd(mistakesCount: Int?): Unit? {
        return mistakesCount?.let {
            if (it == 3 && b_show_ad) {
                p_timer()
                MainActivity = findViewById<View>(R.id.activity_main) as ConstraintLayout
                if (color_counter == 0) {
                    white_grey_listener()
                }
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // With a null parent the root layout params in the XML are ignored, so the popup
                // is given WRAP_CONTENT sizes explicitly below.
                layout = inflater.inflate(R.layout.game_over_daily_challenge, null)
                // The back button stays disabled while the game-over popup is open.
                findViewById<ImageButton>(R.id.backButton).isEnabled = false
                mistakes_popup_boolean = true
                mistakes_popUpWindow = PopupWindow(
                    layout,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                mistakes_popUpWindow.showAtLocation(layout, Gravity.CENTER, 0, 0)

                val second_chance = layout.findViewById<View>(R.id.second_chance) as ImageButton

                // Values 3 and 8 share the purple image and 4 and 6 share brown; any other value
                // keeps the image from the layout.
                if (color_counter == 1) {
                    second_chance.setImageResource(R.drawable.second_chance_green)
                } else if (color_counter == 3 || color_counter == 8) {
                    second_chance.setImageResource(R.drawable.second_chance_purple)
                } else if (color_counter == 4 || color_counter == 6) {
                    second_chance.setImageResource(R.drawable.second_chance_brown)
                } else if (color_counter == 5) {
                    second_chance.setImageResource(R.drawable.second_chance_black)
                } else if (color_counter == 0) {
                    second_chance.setImageResource(R.drawable.second_chance)
                } else if (color_counter == 2) {
                    second_chance.setImageResource(R.drawable.second_chance_blue)
                }

                second_chance.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        bringAd()
                    }
                })
            }
        }
    }


}
