package com.welnoTro.wynud7.sudoku.view

import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.back
import com.welnoTro.wynud7.sudoku.erase
import com.welnoTro.wynud7.sudoku.notes
import com.welnoTro.wynud7.sudoku.pause
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlaySudokuViewModel

class PlaySudokuActivity : AppCompatActivity(), SudokuBoardView.OnTouchListener, pause.OnTouchListener {

    private var new_game_boolean = false
    lateinit var viewModel: PlaySudokuViewModel
    private var bIrregular = false
    private var is_daily_challenge = false
    /**
     * The default of 40 matches the "EASY" label chosen below.
     */
    private var numbers_to_delete = 40
    private var isToughest = false
    private var starttime = System.currentTimeMillis()
    private var millis = System.currentTimeMillis() - starttime

    private var timer_counter = 0
    private var select_play : MediaPlayer? = null
    lateinit var num_play : MediaPlayer
    lateinit var er_play : MediaPlayer
    lateinit var ic_play : MediaPlayer
    lateinit var anim_play : MediaPlayer
    lateinit var h_play : MediaPlayer
    lateinit var data_input_play : MediaPlayer
    lateinit var mistakes : TextView
    private lateinit var numberButtons : List<Button>
    private  var bCompete = false
    private var b_show_ad = true
    lateinit var MainActivity: ConstraintLayout

    private var is_level = false
    private var level_number = 1
    private var current_level = 1
    /**
     * The default of 4 selects white in the color mapping in onCreate.
     */
    private var color_counter = 4

    lateinit var two_display: Button
    lateinit var three_display : Button
    lateinit var four_display : Button
    lateinit var five_display : Button
    lateinit var six_display : Button

    lateinit var nine_display : Button
    lateinit var seven_display : Button
    lateinit var eight_display : Button

    lateinit var one_display : Button

    lateinit var layout: View


    /**
     * With no looper argument, this binds to the creating thread's looper. Because the activity is
     * constructed on the main thread, posted runnables run on it.
     */
    private var timerHandler = Handler()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        setContentView(R.layout.activity_play_sudoku)
        disableHardwareRendering(findViewById<View>(R.id.sudokuBoardView) as SudokuBoardView)

        val i = intent
        val b = i.extras
        // The `!!` means the starting intent must carry extras, or this throws. The flag defaults
        // to false when the key is absent.
        new_game_boolean = b!!.getBoolean("new_game_boolean",false)

        // Each read falls back to the field's initial value, so a key that is missing from "prefs"
        // keeps the default declared above.
        val sharedPreferences = getSharedPreferences("prefs", AppCompatActivity.MODE_PRIVATE)
        bIrregular = sharedPreferences.getBoolean("bIrregular", bIrregular)
        bCompete = sharedPreferences.getBoolean("bCompete", bCompete)
        isToughest = sharedPreferences.getBoolean("isToughest", isToughest)
        b_show_ad = sharedPreferences.getBoolean("b_show_ad", b_show_ad)
        is_level = sharedPreferences.getBoolean("islevel",is_level)
        level_number = sharedPreferences.getInt("currently_playing_level", level_number)
        current_level = sharedPreferences.getInt("current_level", current_level)
        bIrregular = sharedPreferences.getBoolean("bIrregular", bIrregular)
        is_daily_challenge = sharedPreferences.getBoolean("is_daily_challenge", is_daily_challenge)
        numbers_to_delete = sharedPreferences.getInt("numbers_to_delete", numbers_to_delete)

        // Only these six counts set a label. Any other value leaves whatever text the layout
        // already has.
        when (numbers_to_delete) {
            55 -> {
                findViewById<TextView>(R.id.level).text = "EXPERT"
            }
            50 -> {
                findViewById<TextView>(R.id.level).text = "HARD"
            }
            45 -> {
                findViewById<TextView>(R.id.level).text = "MEDIUM"
            }
            40 -> {
                findViewById<TextView>(R.id.level).text = "EASY"
            }
            35 -> {
                findViewById<TextView>(R.id.level).text = "FAST"
            }
            25 -> {
                findViewById<TextView>(R.id.level).text = "BREEZY"
            }
        }

        findViewById<pause>(R.id.pause_timer).setEnabled(false)

        // This comes after the difficulty labels so that it overrides them.
        if(isToughest) findViewById<TextView>(R.id.level).text = "TOUGHEST SUDOKU"

        color_counter = sharedPreferences.getInt("color_counter", color_counter)

        // Values 0 and 2 share dark blue, and 3 and 8 share purple. Any value outside 0–8 keeps
        // the layout's text color.
        when (color_counter){
            0 -> {
                findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.dark_blue))
            }
            1 ->{
                findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.dark_yellow))

            }
            2 -> {
                findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.dark_blue))
            }
            4 -> {
                findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.white))
            }
            3 , 8-> {
                findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.dark_purple))
            }
            6 -> {
                findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.dark_moon))
            }
            7 -> {
                findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.dark_light_blue))
            }
            5 -> {
                findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.dark_red))
            }
        }


        val j = intent
        val c = j.extras
        // The extras must be present here too. A missing "millis" key gives 0, so the timer starts
        // from zero.
        millis = c!!.getLong("millis",0)

        // Resume the timer from the elapsed time passed in by the caller
        starttime = System.currentTimeMillis() - millis

        MainActivity = findViewById<View>(R.id.activity_main) as ConstraintLayout

        ic_play = MediaPlayer.create(this, R.raw.plop_deep_on_fill)
        num_play = MediaPlayer.create(this, R.raw.concrete_knock)
        er_play = MediaPlayer.create(this, R.raw.broom_cut)
        h_play = MediaPlayer.create(this, R.raw.harp)
        select_play = MediaPlayer.create(this, R.raw.foot_cut)
        anim_play = MediaPlayer.create(this, R.raw.harp_long)
        data_input_play = MediaPlayer.create(this, R.raw.concrete_knock)
        mistakes = findViewById<View>(R.id.mistakes) as TextView

        // A zero delay still queues the runnable, so it runs only after onCreate returns.
        timerHandler!!.postDelayed(timerRunnable, 0)

        one_display = findViewById<View>(R.id.oneButton) as Button
        two_display = findViewById<View>(R.id.twoButton) as Button
        three_display = findViewById<View>(R.id.threeButton) as Button
        four_display = findViewById<View>(R.id.fourButton) as Button
        five_display = findViewById<View>(R.id.fiveButton) as Button
        six_display = findViewById<View>(R.id.sixButton) as Button
        seven_display = findViewById<View>(R.id.sevenButton) as Button
        eight_display = findViewById<View>(R.id.eightButton) as Button
        nine_display = findViewById<View>(R.id.nineButton) as Button

        if(timer_counter == 1) findViewById<View>(R.id.sudokuBoardView).setOnClickListener { play_timer() }
        else findViewById<SudokuBoardView>(R.id.sudokuBoardView).registerListener(this)

        findViewById<SudokuBoardView>(R.id.sudokuBoardView).setBIrregular(bIrregular)

        // The view model outlives activity recreation, so the game state is kept when the activity
        // is rebuilt.
        viewModel = ViewModelProviders.of(this).get(PlaySudokuViewModel::class.java)

        viewModel.sudokuGame.setBIrregular(bIrregular)
        viewModel.sudokuGame.setToughest(isToughest)

        viewModel.sudokuGame.init_again(this)

        if(bIrregular) findViewById<SudokuBoardView>(R.id.sudokuBoardView).setBlockSet(viewModel.sudokuGame.irregularsudokugenerate.blockset)


        // These observers follow this activity's lifecycle. LiveData delivers the current value
        // once the activity starts, so the board and keys are filled from the existing game state.
        viewModel.sudokuGame.selectedCellLiveData.observe(this, Observer { updateSelectedCellUI(it) })
        viewModel.sudokuGame.cellsLiveData.observe(this) { updateCells(it) }
        viewModel.sudokuGame.isTakingNotesLiveData.observe(this) { updateNoteTakingUI(it) }
        viewModel.sudokuGame.highlightedKeysLiveData.observe(this) { updateHighlightedKeys(it) }

        // These are the same nine buttons held in the one_display–nine_display fields, in
        // ascending order.
        numberButtons = listOf<Button>(findViewById(R.id.oneButton), findViewById(R.id.twoButton), findViewById(R.id.threeButton), findViewById(R.id.fourButton), findViewById(R.id.fiveButton), findViewById(R.id.sixButton), findViewById(R.id.sevenButton), findViewById(R.id.eightButton), findViewById(R.id.nineButton))

        // The index is zero-based, so the "1" button gets index 0 and the "9" button gets index 8.
        numberButtons.forEachIndexed { index: Int, button: Button ->
            button.setOnClickListener(NumberButtonClickListener(button, index,this))
        }

        findViewById<ImageButton>(R.id.Paint_specific).setOnClickListener {
            initiatePopupWindow()
        }

        findViewById<ImageButton>(R.id.settingsButton).setOnClickListener {
            settings_page()
        }

        // Each action is wired to both the icon and its text label, so a tap on either does the
        // same thing.
        findViewById<ImageButton>(R.id.Undo).setOnClickListener { viewModel.sudokuGame.undo(this) }
        findViewById<TextView>(R.id.undo_text).setOnClickListener { viewModel.sudokuGame.undo(this) }

        findViewById<ImageButton>(R.id.Redo).setOnClickListener { viewModel.sudokuGame.redo(this) }
        findViewById<TextView>(R.id.redo_text).setOnClickListener { viewModel.sudokuGame.redo(this) }

        findViewById<notes>(R.id.Notes).setOnClickListener { viewModel.sudokuGame.changeNoteTakingState(this)}
        findViewById<TextView>(R.id.notes_text).setOnClickListener { viewModel.sudokuGame.changeNoteTakingState(this)}

        findViewById<erase>(R.id.Erase).setOnClickListener { viewModel.sudokuGame.delete(this) }
        findViewById<TextView>(R.id.erase_text).setOnClickListener { viewModel.sudokuGame.delete(this) }

        findViewById<TextView>(R.id.timer).setOnClickListener {
            p_timer()
        }

        findViewById<pause>(R.id.pause_timer).registerListener(this)

        findViewById<ImageButton>(R.id.Hint).setOnClickListener { viewModel.sudokuGame.hints(this) }
        findViewById<TextView>(R.id.hint_text).setOnClickListener { viewModel.sudokuGame.hints(this) }

        findViewById<back>(R.id.Back).setOnClickListener { back() }

    }

    public override fun onPause() {
        super.onPause()
        // This stops the posted timer while the activity is not in the foreground. onResume posts
        // it again.
        timerHandler.removeCallbacks(timerRunnable)
    }

    override fun onPauseTouched(){
        p_timer()
    }

    public override fun onResume() {
        super.onResume()
        // The start time is rebased on millis so the count continues from the stored elapsed time.
        // For example, with millis = 90000 the timer resumes at 1:30.
        if(timer_counter == 0) {
            starttime = System.currentTimeMillis() - millis
            timerHandler.postDelayed(timerRunnable, 0)
        }
    }

}
