package com.welnoTro.wynud7.sudoku.view

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.welnoTro.wynud7.sudoku.New_Game
import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.back
import com.welnoTro.wynud7.sudoku.erase
import com.welnoTro.wynud7.sudoku.notes
import com.welnoTro.wynud7.sudoku.pause
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlaySudokuViewModel


/**
 * The game screen. It holds per-game state (mistakes, notes mode, theme index, hint flags),
 * recolours the whole layout for a theme, and passes the solved flag, time and mistakes on to
 * New_Game.
 */
class PlaySudokuActivity : AppCompatActivity() , SudokuBoardView.OnTouchListener , pause.OnTouchListener {

    lateinit var viewModel: PlaySudokuViewModel
    private var mistakes_counter = 0
    /**
     * 0 means notes mode is off. This value decides whether the theme change also refreshes the
     * digit buttons' enabled state and labels.
     */
    private var notes_counter = 0
    private var new_game_boolean = false
    /**
     * Theme index. The white theme sets it to 0 and saves it under "color_counter".
     */
    private var color_counter = 4
    private var sound = true
    private var timer_counter = 0
    /**
     * Evaluated once, when the activity object is constructed. back() sends this stored value and
     * never recomputes it, so the elapsed time it carries is fixed at construction.
     */
    private var millis = System.currentTimeMillis() - starttime
    private var skins_counter = 0
    private var isToughest = false
    private var bIrregular = false
    /**
     * h_num gates h_one through h_nine. All nine digit flags start false, so every digit button
     * begins enabled.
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
    /**
     * Played by back() only while sound is true.
     */
    lateinit var ic_play : MediaPlayer
    /**
     * mistakes and MainActivity are lateinit. The theme functions read them, so calling those
     * functions before both are assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mistakes : TextView
    lateinit var MainActivity : ConstraintLayout

    @SuppressLint("SetTextI18n")
    private fun white_click_listener()
    {
        color_counter = 0
        findViewById<TextView>(R.id.level).setTextColor(resources.getColor(R.color.theme1_base_blue_light))
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and statusBarColor only exist from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            val window: Window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // statusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
            // FLAG_TRANSLUCENT_STATUS is cleared, so these flag changes must come before the
            // colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = resources.getColor(R.color.theme1_base_blue_light)
        }
        window.navigationBarColor = resources.getColor(R.color.white)
        val sharedPrefs = getSharedPreferences("prefs", MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        // Saves the theme index to the "prefs" file under "color_counter". apply() updates memory
        // at once and writes to disk in the background.
        editor.putInt("color_counter", color_counter)
        editor.apply()
        // Keeps the board view's own colour_counter in step with the value that was just saved.
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).color_counter = 0
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellTextPaint.color = resources.getColor(R.color.theme1_base_blue_light)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color = resources.getColor(R.color.white)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thickLinePaint.color =resources.getColor(R.color.theme1_base_blue1)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).thinLinePaint.color =resources.getColor(R.color.theme1_base_blue_light)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).startingCellCirclePaint.color =resources.getColor(R.color.theme1_similar_cell)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).textPaint.color = resources.getColor(R.color.theme1_text)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).noteTextPaint.color = resources.getColor(R.color.theme1_text)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).selectedCellPaint.color =  resources.getColor(R.color.theme1_selected_cell1)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).conflictingCellPaint.color = resources.getColor(R.color.theme1_block)
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).similarCellPaint.color= resources.getColor(R.color.white_similar_cell3)
        // This runs after every board paint has been set, so anything it renders uses the new
        // theme colours.
        updateCells(viewModel.sudokuGame.board.cells)
        MainActivity.setBackgroundColor(resources.getColor(R.color.white))
        mistakes.setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.white))
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.white)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.white))
        // Changing a Paint colour does not redraw the view that uses it. Without invalidate() the
        // pause control keeps its old colour until something else triggers a draw.
        findViewById<pause>(R.id.pause_timer).invalidate()
        findViewById<Button>(R.id.oneButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.twoButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.threeButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.fourButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.fiveButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.sixButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.sevenButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.eightButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.nineButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<notes>(R.id.Notes).paint.color =  resources.getColor(R.color.theme1_base_blue_symbols)
        findViewById<erase>(R.id.Erase).paint.color = resources.getColor(R.color.theme1_base_blue_symbols)
        findViewById<TextView>(R.id.undo_text).setTextColor(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<TextView>(R.id.redo_text).setTextColor(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<TextView>(R.id.notes_text).setTextColor(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<TextView>(R.id.erase_text).setTextColor(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<TextView>(R.id.hint_text).setTextColor(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<ImageButton>(R.id.Undo).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.Redo).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.Hint).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.Paint_specific).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.settingsButton).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ImageButton>(R.id.Redo).setColorFilter(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<ImageButton>(R.id.Undo).setColorFilter(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<ImageButton>(R.id.Hint).setColorFilter(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<ImageButton>(R.id.Paint_specific).setColorFilter(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<ImageButton>(R.id.settingsButton).setColorFilter(resources.getColor(R.color.theme1_base_blue_symbols))
        findViewById<back>(R.id.Back).paint.color = resources.getColor(R.color.theme1_base_blue_symbols)
        // When notes_counter is 0, each digit button is re-enabled and relabelled from the hint
        // flags. Otherwise only the text colour changes, and the buttons keep their current
        // enabled state and labels.
        if(notes_counter ==0)
        {
            // A button is disabled and blanked only when h_num and its own flag are both true. In
            // every other case it gets its digit back and is enabled.
            if(h_num && h_one) {findViewById<Button>(R.id.oneButton).isEnabled = false; findViewById<Button>(R.id.oneButton).setText("")}
            else { findViewById<Button>(R.id.oneButton).isEnabled = true; findViewById<Button>(R.id.oneButton).setText("1"); findViewById<Button>(R.id.oneButton).setTextColor(
                    resources.getColor(R.color.theme1_base_blue1))}
            if(h_num && h_two) {findViewById<Button>(R.id.twoButton).isEnabled = false; findViewById<Button>(R.id.twoButton).setText("")}
            else { findViewById<Button>(R.id.twoButton).isEnabled = true; findViewById<Button>(R.id.twoButton).setText("2"); findViewById<Button>(R.id.twoButton).setTextColor(
                    resources.getColor(R.color.theme1_base_blue1))}
            if(h_num && h_three) {findViewById<Button>(R.id.threeButton).isEnabled = false; findViewById<Button>(R.id.threeButton).setText("")}
            else { findViewById<Button>(R.id.threeButton).isEnabled = true; findViewById<Button>(R.id.threeButton).setText("3"); findViewById<Button>(R.id.threeButton).setTextColor(
                    resources.getColor(R.color.theme1_base_blue1))}
            if(h_num && h_four) {findViewById<Button>(R.id.fourButton).isEnabled = false; findViewById<Button>(R.id.fourButton).setText("")}
            else { findViewById<Button>(R.id.fourButton).isEnabled = true; findViewById<Button>(R.id.fourButton).setText("4"); findViewById<Button>(R.id.fourButton).setTextColor(
                    resources.getColor(R.color.theme1_base_blue1))}
            if(h_num && h_five) {findViewById<Button>(R.id.fiveButton).isEnabled = false; findViewById<Button>(R.id.fiveButton).setText("")}
            else { findViewById<Button>(R.id.fiveButton).isEnabled = true; findViewById<Button>(R.id.fiveButton).setText("5"); findViewById<Button>(R.id.fiveButton)
                .setTextColor(resources.getColor(R.color.theme1_base_blue1))}
            if(h_num && h_six) {findViewById<Button>(R.id.sixButton).isEnabled = false; findViewById<Button>(R.id.sixButton).setText("")}
            else { findViewById<Button>(R.id.sixButton).isEnabled = true; findViewById<Button>(R.id.sixButton).setText("6"); findViewById<Button>(R.id.sixButton).setTextColor(
                    resources.getColor(R.color.theme1_base_blue1))}
            if(h_num && h_seven) {findViewById<Button>(R.id.sevenButton).isEnabled = false; findViewById<Button>(R.id.sevenButton).setText("")}
            else { findViewById<Button>(R.id.sevenButton).isEnabled = true; findViewById<Button>(R.id.sevenButton).setText("7"); findViewById<Button>(R.id.sevenButton)
                .setTextColor(resources.getColor(R.color.theme1_base_blue1))}
            if(h_num && h_eight) {findViewById<Button>(R.id.eightButton).isEnabled = false; findViewById<Button>(R.id.eightButton).setText("")}
            else { findViewById<Button>(R.id.eightButton).isEnabled = true; findViewById<Button>(R.id.eightButton).setText("8"); findViewById<Button>(R.id.eightButton)
                .setTextColor(resources.getColor(R.color.theme1_base_blue1))}
            if(h_num && h_nine) {findViewById<Button>(R.id.nineButton).isEnabled = false; findViewById<Button>(R.id.nineButton).setText("")}
            else { findViewById<Button>(R.id.nineButton).isEnabled = true; findViewById<Button>(R.id.nineButton).setText("9"); findViewById<Button>(R.id.nineButton)
                .setTextColor(resources.getColor(R.color.theme1_base_blue1))}
        }
        else
        {
            findViewById<Button>(R.id.oneButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
            findViewById<Button>(R.id.twoButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
            findViewById<Button>(R.id.threeButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
            findViewById<Button>(R.id.fourButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
            findViewById<Button>(R.id.fiveButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
            findViewById<Button>(R.id.sixButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
            findViewById<Button>(R.id.sevenButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
            findViewById<Button>(R.id.eightButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
            findViewById<Button>(R.id.nineButton).setTextColor(
                resources.getColor(R.color.theme1_base_blue1))
        }

        // Notes, Erase and Back only had their Paint objects recoloured above, so each one is
        // invalidated to show the new colour.
        findViewById<erase>(R.id.Erase).invalidate()
        findViewById<notes>(R.id.Notes).invalidate()
        findViewById<back>(R.id.Back).invalidate()
    }
    @SuppressLint("SetTextI18n")
    private fun white_grey_listener()
    {
        // Unlike the white theme, this saves nothing to prefs and does not touch the board view's
        // colour_counter. On the board view it changes only borderLinePaint.
        MainActivity.setBackgroundColor(resources.getColor(R.color.grey_background))
        window.navigationBarColor = resources.getColor(R.color.grey_background)
        mistakes.setTextColor(resources.getColor(R.color.grey_background))
        findViewById<TextView>(R.id.timer).setTextColor(resources.getColor(R.color.grey_background))
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).borderLinePaint.color = resources.getColor(R.color.grey_background)
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.grey_background)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<pause>(R.id.pause_timer).invalidate()
        findViewById<Button>(R.id.oneButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<Button>(R.id.twoButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<Button>(R.id.threeButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<Button>(R.id.fourButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<Button>(R.id.fiveButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<Button>(R.id.sixButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<Button>(R.id.sevenButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<Button>(R.id.eightButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<Button>(R.id.nineButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<notes>(R.id.Notes).paint.color =  resources.getColor(R.color.theme1_base_blue_light)
        findViewById<erase>(R.id.Erase).paint.color = resources.getColor(R.color.theme1_base_blue_light)
        findViewById<ImageButton>(R.id.Hint).setColorFilter(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<ImageButton>(R.id.Redo).setColorFilter(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<ImageButton>(R.id.Undo).setColorFilter(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<ImageButton>(R.id.Paint_specific).setColorFilter(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<ImageButton>(R.id.settingsButton).setColorFilter(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<ImageButton>(R.id.Hint).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.Undo).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.Redo).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.Paint_specific).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.settingsButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<TextView>(R.id.undo_text).setTextColor(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<TextView>(R.id.redo_text).setTextColor(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<TextView>(R.id.notes_text).setTextColor(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<TextView>(R.id.erase_text).setTextColor(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<TextView>(R.id.hint_text).setTextColor(resources.getColor(R.color.theme1_base_blue_light))
        findViewById<back>(R.id.Back).paint.color = resources.getColor(R.color.theme1_base_blue_light)
        // These custom views were recoloured through their Paint objects, so they need
        // invalidate() to redraw.
        findViewById<notes>(R.id.Notes).invalidate()
        findViewById<erase>(R.id.Erase).invalidate()
        findViewById<back>(R.id.Back).invalidate()
      }
    fun back()
    {
        if(sound) ic_play.start()
        // The p_timer() call only happens when both timer_counter and skins_counter are 0.
        if(timer_counter ==0 && skins_counter == 0) p_timer()
        val intent = Intent(this, New_Game::class.java)
        // Counts the cells whose value equals val_solve. For example, 80 matching cells leave the
        // flag false, and 81 set it true.
        var counter =0
        for (cell in viewModel.sudokuGame.board.cells) {

            if (cell.value == cell.val_solve) counter++
            else {
                // Any mismatched cell resets the flag, so a true value left from an earlier call
                // to back() is cleared unless the board is still fully solved.
                new_game_boolean = false
            }
        }
        // every one of the 81 cells holds its solved value
        if (counter == 81) {
            new_game_boolean = true
        }
        val sharedPrefs = getSharedPreferences("prefs", MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        // These flags are written before startActivity. apply() updates the in-memory prefs at
        // once, so a read of "prefs" in this process sees the new values even before the disk
        // write finishes.
        editor.putBoolean("bIrregular", bIrregular)
        editor.putBoolean("isToughest", isToughest)
        editor.apply()
        // The extras use the keys "new_game_boolean", "millis" and "mistakes", and any reader must
        // use the same keys.
        intent.putExtra("new_game_boolean",new_game_boolean)
        intent.putExtra("millis",millis)
        intent.putExtra("mistakes",mistakes_counter)
        startActivity(intent)
    }
}
