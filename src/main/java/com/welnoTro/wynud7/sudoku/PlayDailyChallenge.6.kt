package com.welnoTro.wynud7.sudoku

import android.view.GestureDetector
import android.view.View
import android.view.animation.Animation
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdView
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlayDailyChallengeViewModel

/**
 * Play screen for the daily challenge. It receives board touches through
 * SudokuBoardView.OnTouchListener and keeps the button look and state in step with the selected
 * theme.
 */
class PlayDailyChallenge : AppCompatActivity(), SudokuBoardView.OnTouchListener {




    /**
     * Must be assigned before white_grey_listener runs, since that reads the hint count from it.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel : PlayDailyChallengeViewModel

    private var notes_counter = 0
    private var difficulty_val = 1
    private var dailyChallenge_level = 0
    private val dcHardMilestone = 9
    /**
     * Read from GlobalVar once, when the activity instance is constructed.
     */
    private var daysCompleted_A = GlobalVar.daysCompletedAddition
    private var autoerror_removal_counter = 0
    private lateinit var button_scale_up : Animation
    private lateinit var button_scale_up_reverse : Animation
    private lateinit var winningPopupLayout : View

    //high_lights

    private var h_num = true
    private var h_eight = false
    private var h_five = false
    private var h_four = false
    private var h_nine = false
    private var h_one = false
    private var h_seven = false
    private var h_six = false
    private var h_three = false
    private var h_two = false




    private var currentX = 0f
    private var currentY = 0f
    private var candidateX = 0f
    private var candidateY = 0f

    /**
     * One input action per digit button. Each must be assigned before it is invoked, or the
     * lateinit access throws.
     */
    private lateinit var proceedWithInputOneButton : () -> Unit
    private lateinit var proceedWithInputTwoButton : () -> Unit
    private lateinit var proceedWithInputThreeButton : () -> Unit
    private lateinit var proceedWithInputFourButton : () -> Unit
    private lateinit var proceedWithInputFiveButton : () -> Unit
    private lateinit var proceedWithInputSixButton : () -> Unit
    private lateinit var proceedWithInputSevenButton : () -> Unit
    private lateinit var proceedWithInputEightButton : () -> Unit
    private lateinit var proceedWithInputNineButton : () -> Unit


    private var allow_row_requirement_input = true
    private var allow_col_requirement_input = true
    private var allow_secBox_requirement_input = true
    private var allow_currentCell_requirement_input = true
    private var not_been_set_yet = true


    /**
     * Stays null until an ad view is attached, so every use needs a null check.
     */
    private var bannerAd: AdView? = null

    private lateinit var db: DailyChallengeDatabase
    private lateinit var dao: DailyChallengeDao

    private var black_theme = true

    private lateinit var sudokuBoardView : SudokuBoardView
    private lateinit var sudoku_grid_cell : SudokuGridCell



    lateinit var MainActivity : ConstraintLayout
    private lateinit var grid : SudokuCell

    private lateinit var gestureDetector: GestureDetector



    //-------------------------------------------------------------------------------------------------------------------

    //white/grey theme

    //Whenever theme changes, need to have function to set so colors are updated and work

    private fun white_grey_listener(){

        // Entry point for the white/grey theme: every themed view is recoloured here, so it must
        // run again after any theme switch. The root layout is looked up afresh on each call
        // rather than cached.
        MainActivity = findViewById<View>(R.id.activity_main) as ConstraintLayout
        MainActivity.setBackgroundColor(resources.getColor(R.color.grey_background))


        // Only the paint colour of the pause view changes here, which does not by itself trigger a
        // redraw.
        findViewById<pause>(R.id.pause_timer).paint.color = resources.getColor(R.color.theme1_base_blue)
        findViewById<pause>(R.id.pause_timer).setBackgroundColor(resources.getColor(R.color.grey_background))
        // Forces the pause view to redraw with the new paint colour; without this it keeps the old
        // colour until something else invalidates it.
        findViewById<pause>(R.id.pause_timer).invalidate()

        //button colors



        findViewById<ImageButton>(R.id.oneButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.twoButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.threeButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.fourButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.fiveButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.sixButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.sevenButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.eightButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.nineButton).setBackgroundColor(resources.getColor(R.color.grey_background))

        findViewById<ImageButton>(R.id.undoButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.redoButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.deleteButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.notesButton).setBackgroundColor(resources.getColor(R.color.grey_background))
        findViewById<ImageButton>(R.id.hintButton).setBackgroundColor(resources.getColor(R.color.grey_background))


        //pictures


        findViewById<ImageButton>(R.id.skinsButton).setImageResource(R.drawable.paint_grey)

        findViewById<ImageButton>(R.id.backButton).setImageResource(R.drawable.back_grey)
        findViewById<ImageButton>(R.id.settingsButton).setImageResource(R.drawable.settings_grey)


        findViewById<ImageButton>(R.id.deleteButton).setImageResource(R.drawable.erase_grey)
        findViewById<ImageButton>(R.id.undoButton).setImageResource(R.drawable.undo_grey)
        findViewById<ImageButton>(R.id.redoButton).setImageResource(R.drawable.redo_grey)


        // The hint icon follows hint_counter from 3 down to 0. Any other value matches no branch
        // and leaves the previous icon in place.
        if(viewModel.dailyChallengeGame.hint_counter == 3){

            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_3_grey)


        } else if (viewModel.dailyChallengeGame.hint_counter == 2){
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_2_grey)

        }else if (viewModel.dailyChallengeGame.hint_counter == 1){

            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_1_grey)

        }else if (viewModel.dailyChallengeGame.hint_counter == 0){

            // With no hints left, the hint button shows the ad variant of the icon.
            findViewById<ImageButton>(R.id.hintButton).setImageResource(R.drawable.hint_ad_grey)

        }




        // notes_counter of 0 means notes mode is off. Only in that case does the per-digit
        // highlight state decide whether each digit button is usable.
        if(notes_counter == 0){
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_off_grey)

            // When h_num is on and this digit's flag is set, the button is disabled and drawn
            // empty so the digit cannot be entered. Otherwise it is re-enabled with its normal
            // icon. The same rule repeats for digits two to nine.
            if(h_num && h_one) {
                findViewById<ImageButton>(R.id.oneButton).isEnabled = false
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_light_grey)
            }else {
                findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_grey)

            }



            if(h_num && h_two) {
                findViewById<ImageButton>(R.id.twoButton).isEnabled = false
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_light_grey)
            }else {

                findViewById<ImageButton>(R.id.twoButton).isEnabled = true
                findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_grey)
            }




            if(h_num && h_three) {
                findViewById<ImageButton>(R.id.threeButton).isEnabled = false
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_light_grey)
            }else {

                findViewById<ImageButton>(R.id.threeButton).isEnabled = true
                findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_grey)
            }



            if(h_num && h_four) {
                findViewById<ImageButton>(R.id.fourButton).isEnabled = false
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_light_grey)
            }else {

                findViewById<ImageButton>(R.id.fourButton).isEnabled = true
                findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_grey)
            }



            if(h_num && h_five) {
                findViewById<ImageButton>(R.id.fiveButton).isEnabled = false
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_light_grey)
            }else {

                findViewById<ImageButton>(R.id.fiveButton).isEnabled = true
                findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_grey)
            }



            if(h_num && h_six) {
                findViewById<ImageButton>(R.id.sixButton).isEnabled = false
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_light_grey)
            }else {

                findViewById<ImageButton>(R.id.sixButton).isEnabled = true
                findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_grey)
            }



            if(h_num && h_seven) {
                findViewById<ImageButton>(R.id.sevenButton).isEnabled = false
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_light_grey)
            }else {

                findViewById<ImageButton>(R.id.sevenButton).isEnabled = true
                findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_grey)
            }



            if(h_num && h_eight) {
                findViewById<ImageButton>(R.id.eightButton).isEnabled = false
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_light_grey)
            }else {

                findViewById<ImageButton>(R.id.eightButton).isEnabled = true
                findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_grey)
            }



            if(h_num && h_nine) {
                findViewById<ImageButton>(R.id.nineButton).isEnabled = false
                findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_light_grey)
            }else {

                findViewById<ImageButton>(R.id.nineButton).isEnabled = true
                findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_grey)
            }





        }else {
            // In notes mode every digit gets its normal icon whatever its highlight flag. This
            // branch does not touch isEnabled, so each button keeps whatever enabled state it had
            // before.
            findViewById<ImageButton>(R.id.notesButton).setImageResource(R.drawable.notes_on_grey)

            findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_grey)
            findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_grey)
            findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_grey)
            findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_grey)
            findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_grey)
            findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_grey)
            findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_grey)
            findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_grey)
            findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_grey)
        }

    }

}
