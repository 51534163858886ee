package com.welnoTro.wynud7.sudoku.view

import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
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
import com.welnoTro.wynud7.sudoku.erase
import com.welnoTro.wynud7.sudoku.game.PercentAdapter
import com.welnoTro.wynud7.sudoku.notes
import com.welnoTro.wynud7.sudoku.pause
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlaySudokuViewModel

/**
 * Activity that hosts a game screen and receives touches from both the board view and the pause
 * control.
 */
class PlaySudokuActivity : AppCompatActivity(), SudokuBoardView.OnTouchListener, pause.OnTouchListener
{  
    lateinit var viewModel: PlaySudokuViewModel
    private var mistakes_counter = 0
    private var notes_counter = 0
    private var timer_counter = 0
    private var skins_counter = 0
    private var level_number = 1
    private var current_level = 1

    private var set_settings_boolean = false

    private lateinit var pw: PopupWindow
    private var mistakes_popup_boolean = false
    private var mistakesLiveData: MutableLiveData<Int> = MutableLiveData()

    private var color_counter = 4
    private var numbers_to_delete = 40
    private lateinit var select_play: MediaPlayer
    lateinit var er_play: MediaPlayer
    lateinit var anim_play: MediaPlayer
    lateinit var h_play: MediaPlayer
    lateinit var ic_play: MediaPlayer
    lateinit var num_play: MediaPlayer
    lateinit var data_input_play: MediaPlayer
    private var bCompete = false
    private var bIrregular = false
    private var isToughest = false
    private var b_show_ad = true
    lateinit var adapter: PercentAdapter
    private var new_game_boolean: Boolean = false
    private var bGameOver: Boolean = false
    private var is_level: Boolean = false
    private var is_daily_challenge: Boolean = false

    lateinit var layout_progressBar: ConstraintLayout
    lateinit var params_progressBar:ConstraintLayout.LayoutParams
    lateinit var layout:View
    lateinit var progressBar: ProgressBar
    lateinit var progressBar2: ProgressBar
    lateinit var popUpWindow: PopupWindow
    lateinit var play_popUp: PopupWindow
    private lateinit var numberButtons: List<Button>

    private var h_one: Boolean = false
    private var h_two: Boolean = false
    private var h_three: Boolean = false
    private var h_four: Boolean = false
    private var h_five: Boolean = false
    private var h_six: Boolean = false
    private var h_seven: Boolean = false
    private var h_eight: Boolean = false
    private var h_nine: Boolean = false
    lateinit var MainActivity: ConstraintLayout
    lateinit var one_display: Button
    lateinit var two_display: Button
    lateinit var three_display: Button
    lateinit var four_display: Button
    lateinit var five_display: Button
    lateinit var six_display: Button
    lateinit var seven_display: Button
    lateinit var eight_display: Button
    lateinit var nine_display: Button
    lateinit var recyclerView: RecyclerView
    lateinit var mistakes: TextView
    lateinit var notesbutton_display: ImageButton
    lateinit var mistakes_popUpWindow: PopupWindow

    //Settings
    private var sound: Boolean = true
    private var mist: Boolean = true
    private var h_num: Boolean = true
    var b_timer: Boolean = true
    private var ar_notes: Boolean = true

    // Both values are taken when the activity object is built, so millis starts near zero.
    var starttime = System.currentTimeMillis()
    var millis = System.currentTimeMillis() - starttime
    var seconds = 0
    var minutes = 0
    var hours = 0

    /**
     * timerHandler schedules the ticks of the clock
     */
    var timerHandler = Handler()

    /**
     * timerRunnable is for postDelayed so that it creates a delay between every tic of the clock
     */
    private var timerRunnable: Runnable = object : Runnable {
        // Elapsed time is always recomputed from starttime rather than added up per tick, so late
        // or missed ticks never build up drift. A change to the system clock shifts it, because
        // currentTimeMillis follows wall time.
        override fun run() {
            millis = System.currentTimeMillis() - starttime
            val elapsedSeconds = (millis / 1000).toInt()
            minutes = elapsedSeconds / 60
            seconds = elapsedSeconds % 60
            // Reset on every tick because hours is derived fresh from the elapsed total, not
            // carried over.
            hours = 0
            // For example, 3725 s gives 62 minutes and 5 seconds, then 1 hour and 2 minutes, shown
            // as "1H 2M 5S".
            if (minutes >= 60) {
                hours = minutes / 60
                minutes %= 60
                if (b_timer)
                    findViewById<TextView>(R.id.level).text = String.format("%dH %dM %dS", hours, minutes, seconds)
            } else {
                // Under an hour the label drops the hour part: 45 s shows "45S", and 125 s shows
                // "2M 5S".
                if (b_timer && elapsedSeconds < 60)
                    findViewById<TextView>(R.id.level).text = String.format("%dS", seconds)
                if (b_timer && elapsedSeconds >= 60)
                    findViewById<TextView>(R.id.level).text = String.format("%dM %dS", minutes, seconds)
            }
            // A half-second period means each whole-second change shows up within 0.5 s. The
            // runnable always reposts itself, so it keeps running while b_timer is false; only the
            // label update is skipped.
            timerHandler.postDelayed(this, 500) /// this is 0.5 seconds
        }
    }

    private var bStart: Boolean = true
    private var appID = "YOUR_APP_ID"
    private var appSignature = "YOUR_APP_SIGNATURE"

    /**
     * Applies the black sea blue colour theme to the board and controls and stores it in the preferences
     */
    private fun black_sea_blue_click_listener()
    {

        // 5 identifies this theme. The same number is saved to preferences and handed to the board
        // view below, so all three must stay equal.
        color_counter = 5
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.black_sea_blue_symbols))

        // statusBarColor exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {


            val window: Window = window

            // The window must draw the system bar backgrounds, and translucent status must be
            // cleared, or the status bar colour set below is ignored.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)



            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.statusBarColor = resources.getColor(R.color.status_bar_dark)

        }

        window.navigationBarColor = resources.getColor(R.color.status_bar_dark)

        // Mode 0 is MODE_PRIVATE. The theme number is kept under "prefs"/"color_counter", and
        // whatever reads it back must use the same file and key.
        val sharedPreferences: SharedPreferences = this.getSharedPreferences("prefs", 0)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()

        editor.putInt("color_counter", color_counter)

        // apply() writes to disk asynchronously, but the in-memory preferences update at once.
        editor.apply()
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).color_counter = 5
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellTextPaint.color =
            resources.getColor(R.color.off_white1)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color =
            resources.getColor(R.color.black)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thickLinePaint.color =
            resources.getColor(R.color.black_sea_blue)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thinLinePaint.color =
            resources.getColor(R.color.theme_red_block)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellCirclePaint.color =
            resources.getColor(R.color.black_blue_starting_color)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).textPaint.color =
            resources.getColor(R.color.black_sea_blue_similar_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).noteTextPaint.color =
            resources.getColor(R.color.white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).selectedCellPaint.color =
            resources.getColor(R.color.black_sea_blue_selected_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).conflictingCellPaint.color =
            resources.getColor(R.color.theme_red_block)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).similarCellPaint.color =
            resources.getColor(R.color.black_sea_blue_similar_cell_actual)

        // This comes after every board paint is assigned, so the cell update sees the new theme
        // colours.
        updateCells(viewModel.sudokuGame.board.cells)

        mistakes.setTextColor(resources.getColor(R.color.black1))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.black1))
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.black1)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor((resources.getColor(R.color.black1)))
        // Changing a Paint's colour does not make a custom view redraw, so invalidate() is needed
        // for the new colour to show.
        findViewById<pause>(R.id.pause_timer).invalidate()

        MainActivity.setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.oneButton).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.twoButton).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.threeButton).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.fourButton).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.fiveButton).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.sixButton).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.sevenButton).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.eightButton).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<Button>(R.id.nineButton).setBackgroundColor(resources.getColor(R.color.black1))

        findViewById<ImageButton>(R.id.Redo).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<ImageButton>(R.id.Undo).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<ImageButton>(R.id.Hint).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<ImageButton>(R.id.Paint_specific).setBackgroundColor(resources.getColor(R.color.black1))
        findViewById<ImageButton>(R.id.settingsButton).setBackgroundColor(resources.getColor(R.color.black1))

        findViewById<ImageButton>(R.id.Redo).setColorFilter(resources.getColor(R.color.black_sea_blue_symbols))
        findViewById<ImageButton>(R.id.Undo).setColorFilter(resources.getColor(R.color.black_sea_blue_symbols))
        findViewById<ImageButton>(R.id.Hint).setColorFilter(resources.getColor(R.color.black_sea_blue_symbols))
        findViewById<ImageButton>(R.id.Paint_specific).setColorFilter(resources.getColor(R.color.black_sea_blue_symbols))
        findViewById<ImageButton>(R.id.settingsButton).setColorFilter(resources.getColor(R.color.black_sea_blue_symbols))

        findViewById<notes>(R.id.Notes).paint.color = resources.getColor(R.color.black_sea_blue_symbols)

        findViewById<erase>(R.id.Erase).paint.color = resources.getColor(R.color.black_sea_blue_symbols)

        findViewById<TextView>(R.id.undo_text).setTextColor(resources.getColor(R.color.black_sea_blue_symbols))
        findViewById<TextView>(R.id.redo_text).setTextColor(resources.getColor(R.color.black_sea_blue_symbols))
        findViewById<TextView>(R.id.notes_text).setTextColor(resources.getColor(R.color.black_sea_blue_symbols))
        findViewById<TextView>(R.id.erase_text).setTextColor(resources.getColor(R.color.black_sea_blue_symbols))
        findViewById<TextView>(R.id.hint_text).setTextColor(resources.getColor(R.color.black_sea_blue_symbols))

        findViewById<back>(R.id.Back).paint.color = resources.getColor(R.color.black_sea_blue_symbols)

        // Only when notes_counter is 0 are enable state and label rebuilt. A digit button is
        // disabled and blanked when h_num is on and that digit's flag is set; otherwise it is
        // re-enabled with its digit restored.
        if (notes_counter == 0)
        {
            if (h_num && h_one)
            {
                findViewById<Button>(R.id.oneButton).isEnabled = false
                // An empty label hides the digit while the button keeps its place in the layout.
                findViewById<Button>(R.id.oneButton).text = ""
            }
            else{
                findViewById<Button>(R.id.oneButton).isEnabled = true
                findViewById<Button>(R.id.oneButton).text = "1"
                findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.better_white4))
            }
            if (h_num && h_two)
            {
                findViewById<Button>(R.id.twoButton).isEnabled = false
                findViewById<Button>(R.id.twoButton).text = ""
            }
            else{
                findViewById<Button>(R.id.twoButton).isEnabled = true
                findViewById<Button>(R.id.twoButton).text = "2"
                findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.better_white4))
            }
            if (h_num && h_three)
            {
                findViewById<Button>(R.id.threeButton).isEnabled = false
                findViewById<Button>(R.id.threeButton).text = ""
            }
            else{
                findViewById<Button>(R.id.threeButton).isEnabled = true
                findViewById<Button>(R.id.threeButton).text = "3"
                findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.better_white4))
            }
            if (h_num && h_four)
            {
                findViewById<Button>(R.id.fourButton).isEnabled = false
                findViewById<Button>(R.id.fourButton).text = ""
            }
            else{
                findViewById<Button>(R.id.fourButton).isEnabled = true
                findViewById<Button>(R.id.fourButton).text = "4"
                findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.better_white4))
            }
            if (h_num && h_five)
            {
                findViewById<Button>(R.id.fiveButton).isEnabled = false
                findViewById<Button>(R.id.fiveButton).text = ""
            }
            else{
                findViewById<Button>(R.id.fiveButton).isEnabled = true
                findViewById<Button>(R.id.fiveButton).text = "5"
                findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.better_white4))
            }
            if (h_num && h_six)
            {
                findViewById<Button>(R.id.sixButton).isEnabled = false
                findViewById<Button>(R.id.sixButton).text = ""
            }
            else{
                findViewById<Button>(R.id.sixButton).isEnabled = true
                findViewById<Button>(R.id.sixButton).text = "6"
                findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.better_white4))
            }
            if (h_num && h_seven)
            {
                findViewById<Button>(R.id.sevenButton).isEnabled = false
                findViewById<Button>(R.id.sevenButton).text = ""
            }
            else{
                findViewById<Button>(R.id.sevenButton).isEnabled = true
                findViewById<Button>(R.id.sevenButton).text = "7"
                findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.better_white4))
            }
            if (h_num && h_eight)
            {
                findViewById<Button>(R.id.eightButton).isEnabled = false
                findViewById<Button>(R.id.eightButton).text = ""
            }
            else{
                findViewById<Button>(R.id.eightButton).isEnabled = true
                findViewById<Button>(R.id.eightButton).text = "8"
                findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.better_white4))
            }
            if (h_num && h_nine)
            {
                findViewById<Button>(R.id.nineButton).isEnabled = false
                findViewById<Button>(R.id.nineButton).text = ""
            }
            else{
                findViewById<Button>(R.id.nineButton).isEnabled = true
                findViewById<Button>(R.id.nineButton).text = "9"
                findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.better_white4))
            }


        }
        else
        {
            findViewById<Button>(R.id.oneButton).setTextColor(resources.getColor(R.color.better_white4))
            findViewById<Button>(R.id.twoButton).setTextColor(resources.getColor(R.color.better_white4))
            findViewById<Button>(R.id.threeButton).setTextColor(resources.getColor(R.color.better_white4))
            findViewById<Button>(R.id.fourButton).setTextColor(resources.getColor(R.color.better_white4))
            findViewById<Button>(R.id.fiveButton).setTextColor(resources.getColor(R.color.better_white4))
            findViewById<Button>(R.id.sixButton).setTextColor(resources.getColor(R.color.better_white4))
            findViewById<Button>(R.id.sevenButton).setTextColor(resources.getColor(R.color.better_white4))
            findViewById<Button>(R.id.eightButton).setTextColor(resources.getColor(R.color.better_white4))
            findViewById<Button>(R.id.nineButton).setTextColor(resources.getColor(R.color.better_white4))

        }

        // These custom views read their paint colour only when drawing, so they are redrawn here
        // after the recolouring above.
        findViewById<erase>(R.id.Erase).invalidate()
        findViewById<notes>(R.id.Notes).invalidate()
        findViewById<back>(R.id.Back).invalidate()

    }

    // Serialises the board as one string. Cells are separated by ';' and fields by ','. Each cell
    // has row, col, value, val_solve, text colour, incorrect and isStartingCell, followed by its
    // notes.
    private fun boardCellstoString():String
    {
        // A cell at row 2, col 3, value 0, val_solve 7, colour -1, not incorrect, not starting,
        // with notes 1 and 4 gives "2,3,0,7,-1,false,false,1,4".
        var myRowData = ""
        for (cell in viewModel.sudokuGame.board.cells)
        {
            myRowData+= cell.row.toString()
            myRowData+= ","

            myRowData+= cell.col.toString()
            myRowData+= ","

            myRowData+= cell.value.toString()
            myRowData+= ","

            myRowData+= cell.val_solve.toString()
            myRowData+= ","

            // The colour is a signed ARGB Int, so opaque colours come out as negative numbers.
            myRowData+= cell.textPaint.color.toString()
            myRowData+= ","

            myRowData+= cell.incorrect.toString()
            myRowData+= ","

            myRowData+= cell.isStartingCell.toString()
            myRowData+= ","

            // The number of notes varies from cell to cell, so a reader must treat every field
            // from the eighth on as a note.
            for (x in cell.notes) // this is a list of all the notes
            {
                myRowData+= x
                myRowData+= ","
            }
            // There is always a trailing comma here, because isStartingCell is followed by one
            // even when notes is empty.
            myRowData = myRowData.dropLast(1) /// remove the last comma
            myRowData+= ";"
        }

        // With no cells, dropLast on the empty string returns an empty string, not an error.
        myRowData = myRowData.dropLast(1) /// remove the last semicolon
        return myRowData
    }

}
