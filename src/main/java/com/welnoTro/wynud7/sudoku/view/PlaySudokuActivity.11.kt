package com.welnoTro.wynud7.sudoku.view

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.game.PercentAdapter
import com.welnoTro.wynud7.sudoku.pause
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlaySudokuViewModel

class PlaySudokuActivity : AppCompatActivity(), SudokuBoardView.OnTouchListener, pause.OnTouchListener {
    lateinit var adapter: PercentAdapter
    lateinit var viewModel: PlaySudokuViewModel
    var bIrregular: Boolean = false
    var isToughest: Boolean = false

    var bCompete: Boolean = false
    lateinit var progressBar: ProgressBar
    lateinit var popUpWindow: PopupWindow
    lateinit var play_popUp: PopupWindow
    lateinit var recyclerView: RecyclerView
    lateinit var notesbutton_display: ImageButton

    var mistakes_counter = 0

    var mistakesLiveData : MutableLiveData<Int> = MutableLiveData()
    lateinit var progressBar2: ProgressBar

    var b_show_ad = true

    var timerHandler: Handler = Handler()

    private var mistakes_popup_boolean = false
    lateinit var mistakes_popUpWindow: PopupWindow
    var timer_counter = 0




    var minutes = 0
    var seconds = 0
    var hours = 0

    var starttime = System.currentTimeMillis()
    var millis = System.currentTimeMillis() - starttime

    var sound = true
    var mist = true
    var h_num = true
    var b_timer = true
    var ar_notes = true
    var bStart = true
    var current_level = 1
    var skins_counter = 0
    var color_counter = 4

    var numbers_to_delete = 40

    //Declare mediaplayers
    lateinit var data_input_play : MediaPlayer
    var select_play: MediaPlayer? = null
    lateinit var num_play: MediaPlayer
    lateinit var ic_play : MediaPlayer
    lateinit var er_play : MediaPlayer
    lateinit var h_play : MediaPlayer
    lateinit var anim_play : MediaPlayer

    lateinit var mistakes: TextView

    //Initialize buttons
    lateinit var five_display: Button
    lateinit var four_display: Button
    lateinit var one_display: Button
    lateinit var three_display: Button
    lateinit var nine_display: Button
    lateinit var two_display: Button
    lateinit var seven_display: Button
    lateinit var eight_display: Button
    lateinit var six_display: Button


    //Initialize highlights
    var h_one = false
    var h_three = false
    var h_two =  false
    var h_four =  false
    var h_five = false
    var h_six = false
    var h_seven = false
    var h_eight = false
    var h_nine = false

    lateinit var params_progressBar: ConstraintLayout.LayoutParams
    var bGameOver = false
    var notes_counter = 0
    lateinit var layout_progressBar : ConstraintLayout
    lateinit var layout : View
    var new_game_boolean = false
    var set_settings_boolean = false
    var is_daily_challenge = false
    lateinit var MainActivity: ConstraintLayout

    var level_number = 1

    var is_level = false

    override fun onStart() {
        super.onStart()
        val bCompete = bCompete

        //Load saved preferences
        val prefs: SharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)

        val saved_millis = prefs.getLong("millis", 0)
        val saved_timer_counter = prefs.getInt("timer_counter",0)
        val saved_color_counter = prefs.getInt("color_counter",color_counter)
        val saved_irregular = prefs.getBoolean("bIrregular",bIrregular)
        val saved_toughest = prefs.getBoolean("isToughest",isToughest)
        viewModel.sudokuGame.bIrregular = saved_irregular
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).bIrregular = saved_irregular

        // Values 0 to 5 each select a colour theme, and any other value applies none. With nothing
        // stored, the current color_counter is used.
        if(saved_color_counter == 1)
            bright_yellow_green_click_listener()
        else if(saved_color_counter == 2)
            bright_blue_click_listener()
        else if(saved_color_counter == 3)
            bright_pink_purple_click_listener()
        else if(saved_color_counter == 4)
            bright_brown_orange_click_listener()
        else if(saved_color_counter == 5)
            black_sea_blue_click_listener()
        else if(saved_color_counter == 0)
            white_click_listener()
        if(!saved_toughest) {

            val cells_string = prefs.getString("Cells", "")
            // An empty string means no board was saved. A new game request also skips restoring
            // the old board.
            if (cells_string != "" && !new_game_boolean) {
                getBoardCellsfromString(cells_string)
                updateCells(viewModel.sudokuGame.board.cells)
                if (saved_irregular) {
                    val block_select = prefs.getInt("block_select", 0)
                    viewModel.sudokuGame.irregularsudokugenerate.blockset.block_select =
                        block_select
                    viewModel.sudokuGame.irregularsudokugenerate.blockset.bBlock_select = true
                    // Blocks are cleared first so generateBlockSet rebuilds the saved layout
                    // rather than adding to the previous blocks.
                    viewModel.sudokuGame.irregularsudokugenerate.blockset.blocks.clear()
                    viewModel.sudokuGame.irregularsudokugenerate.blockset.generateBlockSet()
                }
            }
        }
        else{
            // Toughest games keep their board under a separate key, so a toughest game never
            // overwrites the regular saved board.
            val cells_string = prefs.getString("Toughest_Cells", "")
            if(cells_string!="" && !new_game_boolean) {
                getBoardCellsfromString(cells_string)
                updateCells(viewModel.sudokuGame.board.cells)
            }
        }

        // Backdates the start so elapsed time resumes from the saved millis. For example, 90000
        // saved gives a start 90 seconds before now.
        starttime = System.currentTimeMillis() - saved_millis

        // When the launching intent carries "start_time", it replaces the value restored from
        // prefs. The extras must be non-null here or this line throws.
        starttime = intent.extras!!.getLong("start_time", starttime)

        // The timer runnable is posted only when the saved timer_counter is 0. Any other value
        // leaves the clock stopped until play_timer is called.
        if(saved_timer_counter == 0)
            timerHandler.postDelayed(timerRunnable, 0)


        b_show_ad = prefs.getBoolean("b_show_ad",b_show_ad)
        mistakes.setText("Mistakes: $mistakes_counter/3")
    }
    override fun onStop() {
        super.onStop()
        val prefs: SharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val edit = prefs.edit()
        edit.putLong("millis", millis)
        edit.putInt("timer_counter",timer_counter)
        edit.putInt("color_counter",color_counter)
        edit.putBoolean("isToughest",isToughest)
        edit.putBoolean("b_show_ad",b_show_ad)
        edit.putInt("numbers_to_delete",numbers_to_delete)
        edit.putBoolean("bIrregular",bIrregular)
        // block_select is stored only for irregular boards, matching the read in onStart.
        if(bIrregular)
            edit.putInt("block_select",viewModel.sudokuGame.irregularsudokugenerate.blockset.block_select)
        edit.putInt("mistakes",mistakes_counter)
        // The board goes under the same key onStart reads for the current mode.
        if(isToughest)
            edit.putString("Toughest_Cells",boardCellstoString())
        else
            edit.putString("Cells",boardCellstoString())
        // apply() writes in the background, so onStop does not wait on storage.
        edit.apply()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // A touch restarts the timer only while the mistakes popup is closed and skins_counter is
        // 0. The event is always reported as handled.
        if(!mistakes_popup_boolean && skins_counter == 0)
            play_timer()
        return true
    }


}
