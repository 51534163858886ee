package com.welnoTro.wynud7.sudoku.view

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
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
import com.welnoTro.wynud7.sudoku.back
import com.welnoTro.wynud7.sudoku.game.PercentAdapter
import com.welnoTro.wynud7.sudoku.pause
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlaySudokuViewModel

class PlaySudokuActivity : AppCompatActivity(), SudokuBoardView.OnTouchListener, pause.OnTouchListener {



    lateinit var one_display: Button
    lateinit var two_display: Button
    lateinit var three_display: Button
    lateinit var four_display: Button
    lateinit var five_display: Button
    lateinit var six_display: Button
    lateinit var seven_display: Button
    lateinit var eight_display: Button
    lateinit var nine_display: Button

    lateinit var viewModel: PlaySudokuViewModel
    lateinit var mistakes: TextView

    var hours = 0
    var minutes = 0
    var seconds = 0
    var color_counter = 4
    var new_game_boolean = false
    var set_settings_boolean = false
    var mistakes_counter = 0
    var notes_counter = 0
    var mistakesLiveData = MutableLiveData<Int>()
    var numbers_to_delete = 40
    /**
     * Taken when this instance is created; every new-game launch passes this value on as
     * "start_time".
     */
    var starttime = System.currentTimeMillis()
    /**
     * Computed at construction right after starttime, so it starts near zero and holds no elapsed
     * time until it is reassigned.
     */
    var millis = System.currentTimeMillis() - starttime
    var current_level = 1

    /**
     * The no-argument constructor binds to the looper of the thread building the activity,
     * normally the main thread.
     */
    var timerHandler = Handler()

    lateinit var popUpWindow: PopupWindow
    lateinit var mistakes_popUpWindow: PopupWindow
    lateinit var play_popUp: PopupWindow
    lateinit var progressBar: ProgressBar
    lateinit var progressBar2: ProgressBar



    var sound = true
    var mist = true
    var h_num = true
    var timer_counter = 0
    var skins_counter = 0
    var ar_notes = true
    var b_show_ad = true

    lateinit var layout_progressBar: ConstraintLayout
    lateinit var params_progressBar: ConstraintLayout.LayoutParams



    var level_number = 1
    var isToughest = false
    var is_level = false
    var is_daily_challenge = false

     lateinit var anim_play: MediaPlayer
     lateinit var ic_play: MediaPlayer
     lateinit var h_play: MediaPlayer
     lateinit var num_play: MediaPlayer
     lateinit var er_play: MediaPlayer
     lateinit var data_input_play: MediaPlayer
    var select_play: MediaPlayer? = null

    lateinit var layout: View
    lateinit var MainActivity: ConstraintLayout


    var bCompete = false
    var bIrregular = false

    var h_one = false
    var h_two = false
    var h_three = false
    var h_four = false
    var h_five = false
    var h_six = false
    var h_seven = false
    var h_eight = false
    var h_nine = false

    var b_timer = true

    lateinit var notesbutton_display: ImageButton

    var bGameOver = false

    var bStart = true

    lateinit var recyclerView: RecyclerView

    lateinit var adapter: PercentAdapter


    fun disableHardwareRendering(v: View) {
        // A software layer makes this view draw without hardware acceleration.
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }





    fun easy_game() {

        if (sound)
            ic_play.start()

        findViewById<back>(R.id.Back).isEnabled = true

        // A new game starts a fresh instance of this activity rather than resetting the current
        // board.
        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        intent.putExtra("new_game_boolean", true)

        intent.putExtra("start_time", starttime)
        // Easy removes 40 cells. Medium, hard, expert and fast use 45, 50, 55 and 35.
        intent.putExtra("numbers_to_delete", 40)
        startActivity(intent)
        // Must follow startActivity so the slide animations replace the default transition for
        // this launch.
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        popUpWindow.dismiss()
    }

    fun medium_game() {
        if (sound)
            ic_play.start()

        findViewById<back>(R.id.Back).isEnabled = true


        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        intent.putExtra("new_game_boolean", true)

        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 45)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        popUpWindow.dismiss()
    }

    fun hard_game() {
        if (sound)
            ic_play.start()

        findViewById<back>(R.id.Back).isEnabled = true

        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        intent.putExtra("new_game_boolean", true)

        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 50)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)

        popUpWindow.dismiss()
    }

    fun expert_game() {
        if (sound)
            ic_play.start()

        findViewById<back>(R.id.Back).isEnabled = true

        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        intent.putExtra("new_game_boolean", true)

        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 55)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        popUpWindow.dismiss()
    }


    fun fast_game() {
        if (sound)
            ic_play.start()

        findViewById<back>(R.id.Back).isEnabled = true

        val intent = Intent(applicationContext, PlaySudokuActivity::class.java)
        new_game_boolean = true
        intent.putExtra("new_game_boolean", true)

        intent.putExtra("start_time", starttime)
        intent.putExtra("numbers_to_delete", 35)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
        popUpWindow.dismiss()
    }



    fun getTimerRunnable(): Runnable? {
        return timerRunnable
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Runs before the request code is checked, so it applies after any activity returns a
        // result, not only settings.
        if(timer_counter == 1 && skins_counter == 0) {
            p_timer()
        }

        // Result of the settings screen
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Missing extras fall back to true, so each of these switches defaults to on.
                sound = data!!.getBooleanExtra("sound", true)
                mist = data!!.getBooleanExtra("mistakes", true)
                b_timer = data!!.getBooleanExtra("timer", true)
                h_num = data!!.getBooleanExtra("h_num", true)
                ar_notes = data!!.getBooleanExtra("ar_notes", true)
                findViewById<SudokuBoardView>(R.id.sudokuBoardView).h_area = data!!.getBooleanExtra("h_area", true)
                findViewById<SudokuBoardView>(R.id.sudokuBoardView).h_scell = data!!.getBooleanExtra("h_scell", true)

                // Unlike the flags above, this one defaults to false when the extra is missing.
                set_settings_boolean = data!!.getBooleanExtra("set_settings_boolean", false)

            }
        }

        // Runs for every result, including cancelled ones, so the view reapplies whatever the
        // settings fields currently hold.
        set_settings()


    }


    override fun onCellTouched(row: Int, col: Int) {

        if(sound)
        {
            // The player may be null; the sound is then skipped, but the touch still updates the
            // selected cell.
            select_play?.start()
        }


        viewModel.sudokuGame.updateSelectedCell(this, row, col)
    }



}
