package com.welnoTro.wynud7.sudoku

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlayDailyChallengeViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PlayDailyChallenge : AppCompatActivity(), SudokuBoardView.OnTouchListener {
    var sound = true; private set
    lateinit var MainActivity: ConstraintLayout
    var skins_counter = 0; private set
    var timer_counter = 0; private set
    lateinit var layout: View
    private var numbers_to_delete = 40
    private var bIrregular = false
    private var b_show_ad = false
    private var set_settings_boolean = false
    private var new_game_boolean = false
    private var color_counter = 3
    private var mist = true
    private var h_num = true
    private var b_timer = true
    private var ar_notes = true

    private lateinit var numberButtons: List<ImageButton>
    private lateinit var viewModel: PlayDailyChallengeViewModel
    private val mistakesLiveData = MutableLiveData<Int>()

    public var starttime: Long = System.currentTimeMillis()
    /**
     * This is roughly 0 at construction because starttime is set at the same moment. onResume
     * subtracts it from the current time to carry elapsed time over.
     */
    private var millis: Long = System.currentTimeMillis() - starttime
    val timerHandler = Handler()


    // MediaPlayer
    lateinit var num_play: MediaPlayer
    lateinit var er_play: MediaPlayer
    lateinit var ic_play: MediaPlayer
    lateinit var h_play: MediaPlayer
    lateinit var anim_play: MediaPlayer
    lateinit var select_play: MediaPlayer

    // display
    lateinit var five_display: ImageButton
    lateinit var four_display: ImageButton
    lateinit var six_display: ImageButton
    lateinit var three_display: ImageButton
    lateinit var two_display: ImageButton
    lateinit var one_display: ImageButton
    lateinit var seven_display: ImageButton
    lateinit var eight_display: ImageButton
    lateinit var nine_display: ImageButton

    lateinit var notesbutton_display: ImageButton
    lateinit var mistakes: TextView

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs before the request code is checked, so every returning activity resumes the
        // timer when timer_counter is 1 and skins_counter is 0.
        if (timer_counter == 1 && skins_counter == 0) {
            p_timer()
        }

        // Settings are read only for request code 1 with RESULT_OK. Missing extras default to
        // true, except set_settings_boolean, which defaults to false.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                sound = data?.getBooleanExtra("sound", true) as Boolean
                mist = data?.getBooleanExtra("mistakes", true) as Boolean
                b_timer = data?.getBooleanExtra("timer", true) as Boolean
                h_num = data?.getBooleanExtra("h_num", true) as Boolean
                ar_notes = data?.getBooleanExtra("ar_notes", true) as Boolean
                findViewById<SudokuBoardView>(R.id.sudokuBoardView).setH_area(
                    data?.getBooleanExtra(
                        "h_area",
                        true
                    ) as Boolean
                )
                findViewById<SudokuBoardView>(R.id.sudokuBoardView).setH_scell(
                    data?.getBooleanExtra(
                        "h_scell",
                        true
                    ) as Boolean
                )
                set_settings_boolean =
                    data?.getBooleanExtra("set_settings_boolean", false) as Boolean
            }
        }
        // This runs for every result, cancelled ones included, so the current settings are
        // reapplied even when nothing changed.
        set_settings()
    }


    override fun onCellTouched(row: Int, column: Int) {
        viewModel.dailyChallengeGame.updateSelectedCell(this, row, column)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_play_sudoku)
        // Extras are required here: starting this activity without an extras Bundle throws on the
        // !! operator.
        new_game_boolean = intent.extras!!.getBoolean("new_game_boolean", false)
        // Each value is layered. The field default applies first, then the stored preference, then
        // the intent extra, which wins whenever it is present.
        bIrregular = getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean(
            "bIrregular", bIrregular
        )
        b_show_ad = getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean(
            "show_ad", b_show_ad
        )
        bIrregular = intent.extras!!.getBoolean("bIrregular", bIrregular)
        // Follows the same layering as bIrregular, starting from the field default of 40.
        numbers_to_delete = getSharedPreferences("prefs", Context.MODE_PRIVATE).getInt(
            "numbers_to_delete", numbers_to_delete
        )
        numbers_to_delete = intent.extras!!.getInt(
            "numbers_to_delete", numbers_to_delete
        )
        // The label shows the device's current day as a short month name and a two-digit day, in
        // the default locale.
        val date: String = SimpleDateFormat("MMM dd", Locale.getDefault()).format(Date())
        (findViewById<View>(R.id.level) as TextView).text = date

        color_counter =
            getSharedPreferences("prefs", Context.MODE_PRIVATE).getInt(
                "color_counter",
                color_counter
            )
        val level = (findViewById<TextView>(R.id.level))
        // Cases 0 and 2 share dark blue, and 3 and 8 share dark purple. Values outside 0..8 leave
        // the layout's own colour. The field default of 3 gives dark purple.
        when (color_counter) {
            0 -> {
                level.setTextColor(resources.getColor(R.color.dark_blue))
            }
            1 -> {
                level.setTextColor(resources.getColor(R.color.dark_yellow))
            }
            2 -> {
                level.setTextColor(resources.getColor(R.color.dark_blue))
            }
            3, 8 -> {
                level.setTextColor(resources.getColor(R.color.dark_purple))
            }
            4 -> {
                level.setTextColor(resources.getColor(R.color.white))
            }
            5 -> {
                level.setTextColor(resources.getColor(R.color.dark_red))
            }
            6 -> {
                level.setTextColor(resources.getColor(R.color.dark_moon))
            }
            7 -> {
                level.setTextColor(resources.getColor(R.color.dark_light_blue))
            }
        }



        MainActivity = findViewById<View>(R.id.activity_main) as ConstraintLayout
        ic_play = MediaPlayer.create(this, R.raw.plop_deep_on_fill)
        num_play = MediaPlayer.create(this, R.raw.plop_deep_on_fill)
        er_play = MediaPlayer.create(this, R.raw.erase)
        h_play = MediaPlayer.create(this, R.raw.harp)
        select_play = MediaPlayer.create(this, R.raw.small_switch_select)
        anim_play = MediaPlayer.create(this, R.raw.harp_long)
        mistakes = findViewById<View>(R.id.mistakes) as TextView
        timerHandler.postDelayed(timerRunnable, 0)
        notesbutton_display = findViewById<View>(2131231042) as ImageButton
        one_display = findViewById<View>(2131231053) as ImageButton
        two_display = findViewById<View>(2131231228) as ImageButton
        three_display = findViewById<View>(2131231205) as ImageButton
        four_display = findViewById<View>(2131230911) as ImageButton
        five_display = findViewById<View>(2131230907) as ImageButton
        six_display = findViewById<View>(2131231127) as ImageButton
        seven_display = findViewById<View>(2131231122) as ImageButton
        eight_display = findViewById<View>(2131230886) as ImageButton
        nine_display = findViewById<View>(2131231035) as ImageButton


        // Only one touch path is installed. Either a board click calls play_timer, or cell touches
        // reach onCellTouched through registerListener.
        if (timer_counter == 1) {
            findViewById<SudokuBoardView>(R.id.sudokuBoardView).setOnClickListener {
                play_timer()
            }
        } else {
            findViewById<SudokuBoardView>(R.id.sudokuBoardView).registerListener(this)
        }

        // bIrregular has its final value by now, after the intent override, so the view and the
        // game receive the same flag.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).setBIrregular(bIrregular)
        // ViewModelProviders keeps one PlayDailyChallengeViewModel per activity scope, but
        // init_again still runs on every onCreate.
        viewModel = ViewModelProviders.of(this).get(PlayDailyChallengeViewModel::class.java)


        viewModel.dailyChallengeGame.setBIrregular(bIrregular)
        viewModel.dailyChallengeGame.init_again(this)
        viewModel.dailyChallengeGame.selectedCellLiveData.observe(this, Observer { updateSelectedCellUI(it) })
        viewModel.dailyChallengeGame.cellsLiveData.observe(this, Observer { updateCells(it) })
        viewModel.dailyChallengeGame.isTakingNotesLiveData.observe(this, Observer { updateNoteTakingUI(it) })
        viewModel.dailyChallengeGame.highlightedKeysLiveData.observe(this, Observer { updateHighlightedKeys(it) })

        // Posting to mistakesLiveData is what reaches bringAd, and only while this activity is at
        // least started.
        mistakesLiveData.observe(this, Observer { bringAd(it) })

        numberButtons = listOf(
            findViewById<ImageButton>(R.id.oneButton),
            findViewById<ImageButton>(R.id.twoButton),
            findViewById<ImageButton>(R.id.threeButton),
            findViewById<ImageButton>(R.id.fourButton),
            findViewById<ImageButton>(R.id.fiveButton),
            findViewById<ImageButton>(R.id.sixButton),
            findViewById<ImageButton>(R.id.sevenButton),
            findViewById<ImageButton>(R.id.eightButton),
            findViewById<ImageButton>(R.id.nineButton)
        )
        numberButtons.forEachIndexed { index, button ->
            // Each button enters the digit one above its position in the list
            button.setOnClickListener {
                viewModel.dailyChallengeGame.handleInput(this, index + 1)
            }
        }

        findViewById<ImageButton>(R.id.skinsButton).setOnClickListener {
            initiatePopupWindow()
        }
        findViewById<ImageButton>(R.id.settingsButton).setOnClickListener {
            settings_page()
        }
        findViewById<ImageButton>(R.id.undoButton).setOnClickListener {
            viewModel.dailyChallengeGame.undo(this)
        }
        findViewById<ImageButton>(R.id.redoButton).setOnClickListener {
            viewModel.dailyChallengeGame.redo(this)
        }
        findViewById<ImageButton>(R.id.notesButton).setOnClickListener {
            viewModel.dailyChallengeGame.changeNoteTakingState(this)
        }
        findViewById<ImageButton>(R.id.deleteButton).setOnClickListener {
            viewModel.dailyChallengeGame.delete(this)
        }
        findViewById<TextView>(R.id.timer).setOnClickListener {
            p_timer()
        }
        findViewById<ImageButton>(R.id.hintButton).setOnClickListener {
            viewModel.dailyChallengeGame.hints(this)
        }
        findViewById<ImageButton>(R.id.backButton).setOnClickListener {
            back()
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the callback stops the ticks while the activity is not in the foreground.
        // onResume decides whether to restart them.
        timerHandler.removeCallbacks(timerRunnable)
    }

    override fun onResume() {
        super.onResume()
        if (timer_counter == 0) {
            // Rebasing starttime leaves the paused interval out of the count. For example, with
            // millis at 30000, starttime becomes now minus 30000, so the timer continues from 30
            // seconds.
            starttime = System.currentTimeMillis() - millis
            timerHandler.postDelayed(timerRunnable, 0)
        }
    }
}
