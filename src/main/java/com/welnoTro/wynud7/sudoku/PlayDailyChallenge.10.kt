package com.welnoTro.wynud7.sudoku

import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.welnoTro.wynud7.sudoku.game.Cell
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import com.welnoTro.wynud7.sudoku.viewmodel.PlayDailyChallengeViewModel

/**
 * Activity for the daily challenge board. It also receives touches from SudokuBoardView through
 * its OnTouchListener. State that must outlive the screen goes through
 * PlayDailyChallengeViewModel.
 */
class PlayDailyChallenge : AppCompatActivity(),SudokuBoardView.OnTouchListener {





    /**
     * sound gates the click sound in p_timer and settings_page.
     */
    private var sound = true
    /**
     * mist controls both the board's mistake display and the mistakes label.
     */
    private var mist = true
    /**
     * h_num chooses between disabling completed digit buttons and re-enabling all nine.
     */
    private var h_num = true
    private var b_timer = true
    /**
     * b_show_ad switches the mistakes label to the "/3" form.
     */
    private var b_show_ad = false



    /**
     * h_one to h_nine record which digits set_settings has found with nine correct entries.
     */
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
     * set_settings changes digit buttons only while this is 0.
     */
    private var notes_counter = 0
    private var mistakes_counter = 0
    /**
     * Skin 0 is the only skin where set_settings starts the timer runnable and settings_page
     * pauses the timer.
     */
    private var skins_counter = 0
    /**
     * Starts at 3, the purple image set.
     */
    private var color_counter = 3
    lateinit var mistakes: TextView
    /**
     * Played on button actions when sound is on. It must be initialised before p_timer or
     * settings_page run.
     */
    lateinit var ic_play: MediaPlayer
    lateinit var viewModel: PlayDailyChallengeViewModel
    private var starttime = 0L
    private var millis: Long = System.currentTimeMillis() - starttime
    private var timerHandler = Handler()
    private var timer_counter = 0
    /**
     * Saves timing state when the activity goes away. viewModel must already be initialised here,
     * or the lateinit access throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The elapsed time is stored before _isNewGame is cleared, and the result of timeElapsed()
        // is narrowed to Int first.
        viewModel.calculateAndSetTimeElapsed(timeElapsed().toInt())
        viewModel._isNewGame.value = false
    }
    /**
     * Toggles the timer between running and paused. The click sound plays first, then the flag
     * flips and Timer gets the old state. Last, updateTimer refreshes the display from the final
     * flag value. Calling this twice in a row returns the flag to where it started, unless
     * canTimeStart blocks the restart.
     */
    fun p_timer() {
        if (sound) {
            ic_play.start()
        }

        viewModel._isTimerRunning = !(viewModel._isTimerRunning)
        // Timer receives the state from before the toggle. Pausing a running timer flips the flag
        // to false and passes true; starting a stopped one passes false.
        Timer(!(viewModel._isTimerRunning))
        if (viewModel._isTimerRunning) {
            // A start only holds when canTimeStart allows it. If canTimeStart is false, the flag
            // drops back to false right after being set true, and updateTimer sees it as stopped.
            viewModel._isTimerRunning = viewModel.canTimeStart
        }
        updateTimer()
    }
    /**
     * Applies the current settings to the screen in this order: board mistake display, timer
     * label, number button states and images, then the mistakes label. It rescans the board on
     * every call, so calling it again after moves picks up newly completed digits.
     */
    fun set_settings() {
        findViewById<SudokuBoardView>(R.id.sudokuBoardView).setMist(mist)
        // The timer runnable is posted only when the timer is on and skins_counter is 0. A delay
        // of 0 still runs it on a later pass of the main looper, not inside this call. With
        // b_timer true and another skin, the timer label is neither started nor cleared.
        if (b_timer) {
            if (skins_counter == 0) {
                timerHandler.postDelayed(timerRunnable, 0)
            }
        } else {
            // Timer off blanks the label, but does not remove any runnable already posted.
            findViewById<TextView>(R.id.timer).text = ""
        }
        if (h_num) {

            // If cells is null, every counter stays 0 and no digit is flagged. The h_ flags are
            // only ever set to true in this method, never cleared, so a digit stays flagged even
            // after its count drops below nine.
            val list = viewModel.dailyChallengeGame.board.cells as Iterable<Cell>?

            // Count the correct entries of each digit; a digit found nine times is complete
            var counterOne = 0
            var counterTwo = 0
            var counterThree = 0
            var counterFour = 0
            var counterFive = 0
            var counterSix = 0
            var counterSeven = 0
            var counterEight = 0
            var counterNine = 0
            // A cell counts only when its value matches and it is not marked incorrect. A wrong 5
            // on the board does not bring the 5 count closer to nine.
            list?.forEach { arr ->
                if (arr.value == 1 && !arr.incorrect) {
                    counterOne += 1
                }
                if (arr.value == 2 && !arr.incorrect) {
                    counterTwo += 1
                }
                if (arr.value == 3 && !arr.incorrect) {
                    counterThree += 1
                }
                if (arr.value == 4 && !arr.incorrect) {
                    counterFour += 1
                }
                if (arr.value == 5 && !arr.incorrect) {
                    counterFive += 1
                }
                if (arr.value == 6 && !arr.incorrect) {
                    counterSix += 1
                }
                if (arr.value == 7 && !arr.incorrect) {
                    counterSeven += 1
                }
                if (arr.value == 8 && !arr.incorrect) {
                    counterEight += 1
                }
                if (arr.value == 9 && !arr.incorrect) {
                    counterNine += 1
                }
            }
            // With notes_counter not 0, a complete digit is only flagged. Its button stays enabled
            // and keeps its image. Buttons are disabled and recoloured only when notes_counter is
            // 0.
            if (notes_counter != 0) {

                // Completion needs exactly nine correct entries. For example, eight correct fives
                // plus one incorrect five leaves counterFive at 8, and the five button stays
                // active.
                if (counterOne == 9) {
                    h_one = true
                }
                if (counterTwo == 9) {
                    h_two = true
                }
                if (counterThree == 9) {
                    h_three = true
                }
                if (counterFour == 9) {
                    h_four = true
                }
                if (counterFive == 9) {
                    h_five = true
                }
                if (counterSix == 9) {
                    h_six = true
                }
                if (counterSeven == 9) {
                    h_seven = true
                }
                if (counterEight == 9) {
                    h_eight = true
                }
                if (counterNine == 9) {
                    h_nine = true
                }
            } else {
                if (counterOne == 9) {
                    h_one = true

                    findViewById<ImageButton>(R.id.oneButton).isEnabled = false
                    // The colour index picks the drawable for the spent button. 0 gives white, 1
                    // yellow, 2 blue, 3 purple, 5 red, and 4 or 6 to 11 give grey. Any other value
                    // leaves the image as it was, but the button is still disabled.
                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                    }
                }
                if (counterTwo == 9) {
                    h_two = true

                    findViewById<ImageButton>(R.id.twoButton).isEnabled = false
                    // The same colour table is used for every digit button below, each keyed only
                    // on color_counter.
                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                    }
                }
                if (counterThree == 9) {
                    h_three = true

                    findViewById<ImageButton>(R.id.threeButton).isEnabled = false
                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                    }
                }
                if (counterFour == 9) {
                    h_four = true

                    findViewById<ImageButton>(R.id.fourButton).isEnabled = false
                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                    }
                }
                if (counterFive == 9) {
                    h_five = true

                    findViewById<ImageButton>(R.id.fiveButton).isEnabled = false
                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                    }
                }
                if (counterSix == 9) {
                    h_six = true

                    findViewById<ImageButton>(R.id.sixButton).isEnabled = false
                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                    }
                }
                if (counterSeven == 9) {
                    h_seven = true

                    findViewById<ImageButton>(R.id.sevenButton).isEnabled = false
                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                    }
                }
                if (counterEight == 9) {
                    // Here the button is disabled before the flag is set. Neither step reads the
                    // other, so the order has no effect.
                    findViewById<ImageButton>(R.id.eightButton).isEnabled = false
                    h_eight = true

                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                    }
                }
                if (counterNine == 9) {
                    h_nine = true

                    findViewById<ImageButton>(R.id.nineButton).isEnabled = false
                    if (color_counter == 0) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_white)
                    } else if (color_counter == 1) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_yellow)
                    } else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_blue)
                    } else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_purple)
                    } else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_red)
                    } else if (color_counter == 6) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 7) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 8) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 9) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 10) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    } else if (color_counter == 11) {
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                    }

                }
            }
        } else {
            // With digit highlighting off, the buttons are re-enabled and given their normal
            // images, but only when notes_counter is 0. Otherwise their enabled state and images
            // are left as they are.
            if (notes_counter == 0) {

                findViewById<ImageButton>(R.id.oneButton).isEnabled = true
                findViewById<ImageButton>(R.id.twoButton).isEnabled = true
                findViewById<ImageButton>(R.id.threeButton).isEnabled = true
                findViewById<ImageButton>(R.id.fourButton).isEnabled = true
                findViewById<ImageButton>(R.id.fiveButton).isEnabled = true
                findViewById<ImageButton>(R.id.sixButton).isEnabled = true
                findViewById<ImageButton>(R.id.sevenButton).isEnabled = true
                findViewById<ImageButton>(R.id.eightButton).isEnabled = true
                findViewById<ImageButton>(R.id.nineButton).isEnabled = true
                // skins_counter only matters for colour 0. Skin 0 gives the plain digit images and
                // skin 1 the light grey ones. Colour 0 with any other skin, or a colour above 5,
                // leaves the images unchanged even though the buttons are enabled.
                if (color_counter == 0 && skins_counter == 0) {
                    findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one1)
                    findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two2)
                    findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three3)
                    findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four4)
                    findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five5)
                    findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six6)
                    findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven7)
                    findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight8)
                    findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine9)
                } else if (color_counter == 0 && skins_counter == 1) {
                    findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_light_grey)
                    findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_light_grey)
                    findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_light_grey)
                    findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_light_grey)
                    findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_light_grey)
                    findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_light_grey)
                    findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_light_grey)
                    findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_light_grey)
                    findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_light_grey)
                }
                else{
                    // Colours 1 to 5 use the same image set whatever skins_counter holds.
                    if (color_counter == 1) {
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
                    else if (color_counter == 2) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_blue)
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_blue)
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_blue)
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_blue)
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_blue)
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_blue)
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_blue)
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_blue)
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_blue)
                    }
                    else if (color_counter == 3) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_purple)
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_purple)
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_purple)
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_purple)
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_purple)
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_purple)
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_purple)
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_purple)
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_purple)
                    }
                    else if (color_counter == 4) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_bgrey)
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_bgrey)
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_bgrey)
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_bgrey)
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_bgrey)
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_bgrey)
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_bgrey)
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_bgrey)
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_bgrey)
                    }
                    else if (color_counter == 5) {
                        findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_red)
                        findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_red)
                        findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_red)
                        findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_red)
                        findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_red)
                        findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_red)
                        findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_red)
                        findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_red)
                        findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_red)
                    }
                }

            }


        }

        // mist false empties the mistakes label. The board received the same flag at the start of
        // this method, so both stay in step.
        if (!mist) {
            mistakes.text = ""
        } else {
            // With b_show_ad, the count is shown against a cap of three, e.g. "Mistakes: 2/3".
            // Otherwise it reads "Mistakes: 2".
            if (b_show_ad) {
                mistakes.text = "Mistakes: " + mistakes_counter.toString() + "/3"
            } else {
                mistakes.text = "Mistakes: " + mistakes_counter.toString()
            }
        }

    }
    /**
     * Opens the settings screen for a result, playing the click sound first when sound is on.
     */
    fun settings_page() {
        if (sound) {
            ic_play.start()
        }
        // p_timer toggles rather than only pausing, so it is called only when timer_counter and
        // skins_counter are both 0. In any other state the timer is left as it is while settings
        // are open.
        if (timer_counter == 0 && skins_counter == 0) {
            p_timer()
        }
        val intent = Intent(this, Settings_primary::class.java)
        // millis is passed under the key "millis". Request code 1 is the value the settings result
        // comes back with.
        intent.putExtra("millis", millis)
        startActivityForResult(intent, 1)
    }
}
