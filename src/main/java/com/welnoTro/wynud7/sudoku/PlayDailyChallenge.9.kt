package com.welnoTro.wynud7.sudoku

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlayDailyChallengeViewModel

/**
 * Activity for the daily challenge board. Its state is saved to the "prefs" file in onStop and
 * read back in onStart, so the keys in both must match.
 */
class PlayDailyChallenge : AppCompatActivity(), SudokuBoardView.OnTouchListener {

    lateinit var notesbutton_display: ImageButton
    internal lateinit var viewModel: PlayDailyChallengeViewModel
    lateinit var one_display: ImageButton
    lateinit var two_display: ImageButton
    lateinit var three_display: ImageButton
    lateinit var four_display: ImageButton
    lateinit var five_display: ImageButton
    lateinit var six_display: ImageButton
    lateinit var seven_display: ImageButton
    lateinit var eight_display: ImageButton
    lateinit var nine_display: ImageButton
    lateinit var popUpWindow: PopupWindow
    lateinit var play_popUp: PopupWindow
    lateinit var mistakes_popUpWindow: PopupWindow
    lateinit var mistakes: TextView
    lateinit var MainActivity : ConstraintLayout
    lateinit var select_play: MediaPlayer
    lateinit var num_play: MediaPlayer
    var mistakes_counter: Int = 0
    var notes_counter: Int = 0
    var timer_counter: Int = 0
    var color_counter: Int = 3
    lateinit var anim_play: MediaPlayer
    lateinit var ic_play: MediaPlayer
    lateinit var er_play: MediaPlayer
    lateinit var h_play: MediaPlayer
    var set_settings_boolean = false
    var new_game_boolean = false
    var seconds = 0
    var hours = 0
    var minutes = 0
    private var mistakes_popup_boolean: Boolean = false
    var numbers_to_delete: Int = 40
    var skins_counter: Int = 0
    var mistakesLiveData: MutableLiveData<Int> = MutableLiveData()
    lateinit var layout: View

    var starttime: Long = System.currentTimeMillis()
    var millis: Long = System.currentTimeMillis() - starttime
    var timerHandler: Handler = Handler()
    var bIrregular: Boolean = false
    var sound = true
    var mist = true
    var h_num = true
    var b_timer = true
    var ar_notes = true
    var bStart = true

    var b_show_ad: Boolean = false
    var h_one = false
    var h_two = false
    var h_three = false
    var h_four = false
    var h_five = false
    var h_six = false
    var h_seven = false
    var h_eight = false
    var h_nine = false


    override fun onStart() {
        super.onStart()

        val prefs: SharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val prefsMillis: Long = prefs.getLong("millis", 0L)
        val prefs_timer_counter: Int = prefs.getInt("timer_counter", 0)
        // With no saved value this falls back to the field's initial 3, which applies the purple
        // skin.
        val prefs_color_counter: Int = prefs.getInt("color_counter", color_counter)
        val prefs_im: Boolean = prefs.getBoolean("bIrregular", bIrregular)

        // The game and the board view both get the irregular flag so they agree on the block
        // layout.
        viewModel.dailyChallengeGame.bIrregular = prefs_im
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).bIrregular = prefs_im
        // Values outside 0 to 5 apply no skin at all.
        if (prefs_color_counter == 1) yellow_click_listener()
        else if (prefs_color_counter == 2) blue_click_listener()
        else if (prefs_color_counter == 3) purple_click_listener()
        else if (prefs_color_counter == 4) grey_click_listener()
        else if (prefs_color_counter == 5) red_click_listener()
        else if (prefs_color_counter == 0) white_click_listener()
        val cells: String? = prefs.getString("Cells", "")
        // A missing or empty "Cells" string means there is no saved board. A new game also skips
        // the restore.
        if (cells != "" && !new_game_boolean) {
            getBoardCellsfromString(cells)
            updateCells(viewModel.dailyChallengeGame.board.cells)
            if (prefs_im) prefs.getInt("block_select", 0)
        }

        // Resume the timer from the saved elapsed time unless the intent supplies a start time
        starttime = System.currentTimeMillis() - prefsMillis
        // The activity must be started with extras, or the !! throws. A "start_time" extra
        // replaces the resumed start time.
        starttime = getIntent().getExtras()!!.getLong("start_time", starttime)

        // The timer restarts only while timer_counter is 0.
        if (prefs_timer_counter == 0 )  timerHandler.postDelayed(timerRunnable, 0)
        b_show_ad = prefs.getBoolean("show_ad", b_show_ad)
    }

    override fun onStop() {
        super.onStop()
        val prefs_opt: SharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val edit_prefs: SharedPreferences.Editor = prefs_opt.edit()
        edit_prefs.putLong("millis", millis)
        edit_prefs.putInt("timer_counter", timer_counter)
        edit_prefs.putInt("color_counter", color_counter)
        edit_prefs.putInt("numbers_to_delete", numbers_to_delete)
        edit_prefs.putBoolean("show_ad", b_show_ad)
        edit_prefs.putBoolean("bIrregular", bIrregular)
        // block_select is written only for irregular boards, matching the guarded read in onStart.
        if ( bIrregular ) edit_prefs.putInt("block_select", findViewById<SudokuBoardView>(R.id.sudokuBoardView).blockSet.block_select)
        edit_prefs.putString("Cells", boardCellstoString())
        edit_prefs.apply()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // A touch resumes the timer only when the mistakes popup is closed and skins_counter is 0.
        // The event is always consumed.
        if (!mistakes_popup_boolean && skins_counter == 0) {
            play_timer()
        }
        return true
    }


}
