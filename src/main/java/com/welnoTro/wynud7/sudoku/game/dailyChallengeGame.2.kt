package com.welnoTro.wynud7.sudoku.game

import android.widget.ImageButton
import androidx.lifecycle.o
import com.welnoTro.wynud7.sudoku.PlayDailyChallenge
import com.welnoTro.wynud7.sudoku.R

/**
 * Holds the board state and the note-taking toggle for a daily challenge game. The view work is
 * done on the PlayDailyChallenge screen passed to changeNoteTakingState, not on views owned here.
 */
class dailyChallengeGame() {

    val cells = o<List<Cell>>()

    val selectedCellLiveData = o<Pair<Int, Int>>()

    val isTakingNotesLiveData = o<Boolean>()

    val isAnswerCorrectLiveData = o<Boolean>()

    val isAnswerIncorrectLiveData = o<Boolean>()

    val isAnswerModifiableLiveData = o<Boolean>()

    val highlightedKeysLiveData = o<Set<Int>>()

    private lateinit var selectedCell: Pair<Int, Int>

    /**
     * Must be assigned before changeNoteTakingState gets past its selection check, since reading
     * an unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var board: Board

    private lateinit var solution: Solution

    private lateinit var completion: Completion

    /**
     * Starts false and flips only in changeNoteTakingState, after both of its early exits. It must
     * stay in step with p.notes_counter, which flips in the same call.
     */
    private var isTakingNotes: Boolean = false

    /**
     * Both coordinates start at 0. The guard in changeNoteTakingState treats -1 as "no cell
     * selected", so these defaults count as a selected cell at row 0, column 0.
     */
    private var selectedRow = 0
    private var selectedCol = 0

    private lateinit var numSelected: Cell

    /**
     * Switches note-taking mode on or off for the selected cell and redraws the notes button and
     * the digit keys for the current theme. The theme comes from p.skins_counter and
     * p.color_counter. p.notes_counter is read before it is flipped, so its value names the
     * transition under way: 0 means notes are being turned on, and 1 means they are being turned
     * off. Nothing changes but the sound when no cell is selected or the selected cell is a
     * starting cell.
     */
    fun changeNoteTakingState(p: PlayDailyChallenge) {
        // The sound is played before either guard, so a refused toggle still plays it.
        if (p.sound){
            p.ic_play.start()
        }
        // A -1 in either coordinate means nothing is selected. In that case the images, the
        // counter and isTakingNotes are all left as they were.
        if (selectedRow != -1 && selectedCol != -1) {

            // Notes cannot be toggled on a starting cell. Returning here leaves p.notes_counter
            // and isTakingNotes unflipped, so the two stay paired.
            if (board.getCell(selectedRow, selectedCol).isStartingCell)
                return


            //notes color change not selected

            if (p.notes_counter == 0 && p.skins_counter == 0 && p.color_counter == 0) {
                // This chain covers color_counter 0 only and picks the set by skins_counter. Here
                // notes_counter 0 with skins_counter 0 means notes are being switched on with the
                // default set. The notes-on icon and all nine digit displays get their plain
                // images, and no hiding rule is applied in this direction.
                p.notesbutton_display.setImageResource(R.drawable.notes_on)
                p.one_display.setImageResource(R.drawable.one1)
                p.two_display.setImageResource(R.drawable.two2)
                p.three_display.setImageResource(R.drawable.three3)
                p.four_display.setImageResource(R.drawable.four4)
                p.five_display.setImageResource(R.drawable.five5)
                p.six_display.setImageResource(R.drawable.six6)
                p.seven_display.setImageResource(R.drawable.seven7)
                p.eight_display.setImageResource(R.drawable.eight8)
                p.nine_display.setImageResource(R.drawable.nine9)
            } else if (p.notes_counter == 1 && p.skins_counter == 0 && p.color_counter == 0) {
                // Notes are being switched off with the default set. Every digit button is
                // re-evaluated here. A digit is hidden only when h_num and that digit's own flag
                // are both true: it is then disabled and shows empty_white. Otherwise it is
                // enabled and shows its digit image.
                p.notesbutton_display.setImageResource(R.drawable.notes_off)
                // With h_num false, all nine buttons are enabled again whatever the per-digit
                // flags hold.
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one1)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two2)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three3)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four4)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five5)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six6)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven7)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight8)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_white)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine9)
                }
            } else if (p.notes_counter == 0 && p.skins_counter == 1 && p.color_counter == 0) {
                // skins_counter 1 with color_counter 0 selects the grey set while notes are
                // switched on. skins_counter values other than 0 or 1 match nothing in this chain.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_grey)
                p.one_display.setImageResource(R.drawable.one_grey)
                p.two_display.setImageResource(R.drawable.two_grey)
                p.three_display.setImageResource(R.drawable.three_grey)
                p.four_display.setImageResource(R.drawable.four_grey)
                p.five_display.setImageResource(R.drawable.five_grey)
                p.six_display.setImageResource(R.drawable.six_grey)
                p.seven_display.setImageResource(R.drawable.seven_grey)
                p.eight_display.setImageResource(R.drawable.eight_grey)
                p.nine_display.setImageResource(R.drawable.nine_grey)
            } else if (p.notes_counter == 1 && p.skins_counter == 1 && p.color_counter == 0) {
                // Grey set, notes being switched off. Hidden digits use empty_light_grey rather
                // than the empty_white blank of the default set.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_grey)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_grey)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_grey)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_grey)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_grey)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_grey)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_grey)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_grey)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_grey)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_light_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_grey)
                }
            }

            // This chain is independent of the one above and ignores skins_counter; it covers
            // color_counter 6 to 11. The three chains test disjoint color_counter values (0, then
            // 6 to 11, then 1 to 5), so at most one branch runs per call. Here color_counter 6
            // with notes being switched on applies the set2 green-white images.
            if (p.notes_counter == 0 && p.color_counter == 6) {
                p.notesbutton_display.setImageResource(R.drawable.notes_on_set2_green_white)
                p.one_display.setImageResource(R.drawable.one_set2_green_white)
                p.two_display.setImageResource(R.drawable.two_set2_green_white)
                p.three_display.setImageResource(R.drawable.three_set2_green_white)
                p.four_display.setImageResource(R.drawable.four_set2_green_white)
                p.five_display.setImageResource(R.drawable.five_set2_green_white)
                p.six_display.setImageResource(R.drawable.six_set2_green_white)
                p.seven_display.setImageResource(R.drawable.seven_set2_green_white)
                p.eight_display.setImageResource(R.drawable.eight_set2_green_white)
                p.nine_display.setImageResource(R.drawable.nine_set2_green_white)
            } else if (p.notes_counter == 1 && p.color_counter == 6) {
                // Every color in the 6 to 11 range uses the same empty_grey blank for hidden
                // digits. Only the enabled digit images differ between these colors.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_set2_green_white)

                // Same rule as the other "off" branches: h_num and the per-digit flag must both be
                // true to disable and blank the key.
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_green_white)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_green_white)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_green_white)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_green_white)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_green_white)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_green_white)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_green_white)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_green_white)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_green_white)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 7) {
                // color_counter 7, notes being switched on: set2 dark-green-base images for the
                // notes button and all nine displays.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_set2_dark_green_base)
                p.one_display.setImageResource(R.drawable.one_set2_dark_green_base)
                p.two_display.setImageResource(R.drawable.two_set2_dark_green_base)
                p.three_display.setImageResource(R.drawable.three_set2_dark_green_base)
                p.four_display.setImageResource(R.drawable.four_set2_dark_green_base)
                p.five_display.setImageResource(R.drawable.five_set2_dark_green_base)
                p.six_display.setImageResource(R.drawable.six_set2_dark_green_base)
                p.seven_display.setImageResource(R.drawable.seven_set2_dark_green_base)
                p.eight_display.setImageResource(R.drawable.eight_set2_dark_green_base)
                p.nine_display.setImageResource(R.drawable.nine_set2_dark_green_base)
            } else if (p.notes_counter == 1 && p.color_counter == 7) {
                // color_counter 7, notes being switched off. Hidden digits use empty_grey, and
                // visible ones use the dark-green-base images.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_set2_dark_green_base)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_dark_green_base)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_dark_green_base)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_dark_green_base)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_dark_green_base)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_dark_green_base)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_dark_green_base)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_dark_green_base)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_dark_green_base)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_dark_green_base)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 8) {
                // color_counter 8, notes being switched on: set2 purple-base images. This set is
                // separate from the plain purple set chosen by color_counter 3.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_set2_purple_base)
                p.one_display.setImageResource(R.drawable.one_set2_purple_base)
                p.two_display.setImageResource(R.drawable.two_set2_purple_base)
                p.three_display.setImageResource(R.drawable.three_set2_purple_base)
                p.four_display.setImageResource(R.drawable.four_set2_purple_base)
                p.five_display.setImageResource(R.drawable.five_set2_purple_base)
                p.six_display.setImageResource(R.drawable.six_set2_purple_base)
                p.seven_display.setImageResource(R.drawable.seven_set2_purple_base)
                p.eight_display.setImageResource(R.drawable.eight_set2_purple_base)
                p.nine_display.setImageResource(R.drawable.nine_set2_purple_base)
            } else if (p.notes_counter == 1 && p.color_counter == 8) {
                // color_counter 8, notes being switched off. Hidden digits use empty_grey, not the
                // empty_purple blank used by color_counter 3.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_set2_purple_base)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_purple_base)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_purple_base)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_purple_base)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_purple_base)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_purple_base)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_purple_base)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_purple_base)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_purple_base)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_purple_base)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 9) {
                // color_counter 9, notes being switched on: set2 green-yellow images.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_set2_green_yellow)
                p.one_display.setImageResource(R.drawable.one_set2_green_yellow)
                p.two_display.setImageResource(R.drawable.two_set2_green_yellow)
                p.three_display.setImageResource(R.drawable.three_set2_green_yellow)
                p.four_display.setImageResource(R.drawable.four_set2_green_yellow)
                p.five_display.setImageResource(R.drawable.five_set2_green_yellow)
                p.six_display.setImageResource(R.drawable.six_set2_green_yellow)
                p.seven_display.setImageResource(R.drawable.seven_set2_green_yellow)
                p.eight_display.setImageResource(R.drawable.eight_set2_green_yellow)
                p.nine_display.setImageResource(R.drawable.nine_set2_green_yellow)
            } else if (p.notes_counter == 1 && p.color_counter == 9) {
                // color_counter 9, notes being switched off, using the shared empty_grey blank.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_set2_green_yellow)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_green_yellow)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_green_yellow)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_green_yellow)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_green_yellow)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_green_yellow)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_green_yellow)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_green_yellow)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_green_yellow)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_green_yellow)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 10) {
                // color_counter 10, notes being switched on: set2 brown images.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_set2_brown)
                p.one_display.setImageResource(R.drawable.one_set2_brown)
                p.two_display.setImageResource(R.drawable.two_set2_brown)
                p.three_display.setImageResource(R.drawable.three_set2_brown)
                p.four_display.setImageResource(R.drawable.four_set2_brown)
                p.five_display.setImageResource(R.drawable.five_set2_brown)
                p.six_display.setImageResource(R.drawable.six_set2_brown)
                p.seven_display.setImageResource(R.drawable.seven_set2_brown)
                p.eight_display.setImageResource(R.drawable.eight_set2_brown)
                p.nine_display.setImageResource(R.drawable.nine_set2_brown)
            } else if (p.notes_counter == 1 && p.color_counter == 10) {
                // color_counter 10, notes being switched off, using the shared empty_grey blank.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_set2_brown)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_brown)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_brown)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_brown)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_brown)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_brown)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_brown)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_brown)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_brown)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_brown)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 11) {
                // color_counter 11, notes being switched on: set2 black-pink images. This is the
                // highest color_counter any branch handles.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_set2_black_pink)
                p.one_display.setImageResource(R.drawable.one_set2_black_pink)
                p.two_display.setImageResource(R.drawable.two_set2_black_pink)
                p.three_display.setImageResource(R.drawable.three_set2_black_pink)
                p.four_display.setImageResource(R.drawable.four_set2_black_pink)
                p.five_display.setImageResource(R.drawable.five_set2_black_pink)
                p.six_display.setImageResource(R.drawable.six_set2_black_pink)
                p.seven_display.setImageResource(R.drawable.seven_set2_black_pink)
                p.eight_display.setImageResource(R.drawable.eight_set2_black_pink)
                p.nine_display.setImageResource(R.drawable.nine_set2_black_pink)
            } else if (p.notes_counter == 1 && p.color_counter == 11) {
                // color_counter 11, notes being switched off, using the shared empty_grey blank.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_set2_black_pink)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_set2_black_pink)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_set2_black_pink)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_set2_black_pink)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_set2_black_pink)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_set2_black_pink)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_set2_black_pink)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_set2_black_pink)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_set2_black_pink)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_set2_black_pink)
                }
            }

            // The third chain covers color_counter 1 to 5, again without looking at skins_counter.
            // Some values match no branch in any chain: a color_counter outside 0 to 11, color 0
            // with a skins_counter other than 0 or 1, or a notes_counter other than 0 or 1. For
            // those, no image changes, and only the counter and isTakingNotes are flipped below.
            // Here color_counter 1 with notes being switched on applies the yellow set.
            if (p.notes_counter == 0 && p.color_counter == 1) {
                p.notesbutton_display.setImageResource(R.drawable.notes_on_yellow)
                p.one_display.setImageResource(R.drawable.one_yellow)
                p.two_display.setImageResource(R.drawable.two_yellow)
                p.three_display.setImageResource(R.drawable.three_yellow)
                p.four_display.setImageResource(R.drawable.four_yellow)
                p.five_display.setImageResource(R.drawable.five_yellow)
                p.six_display.setImageResource(R.drawable.six_yellow)
                p.seven_display.setImageResource(R.drawable.seven_yellow)
                p.eight_display.setImageResource(R.drawable.eight_yellow)
                p.nine_display.setImageResource(R.drawable.nine_yellow)
            } else if (p.notes_counter == 1 && p.color_counter == 1) {
                // For colors 1, 2, 3 and 5, the blank for hidden digits matches the theme color.
                // Here that is empty_yellow.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_yellow)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_yellow)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_yellow)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_yellow)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_yellow)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_yellow)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_yellow)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_yellow)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_yellow)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_yellow)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_yellow)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 2) {
                // color_counter 2, notes being switched on: blue images.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_blue)
                p.one_display.setImageResource(R.drawable.one_blue)
                p.two_display.setImageResource(R.drawable.two_blue)
                p.three_display.setImageResource(R.drawable.three_blue)
                p.four_display.setImageResource(R.drawable.four_blue)
                p.five_display.setImageResource(R.drawable.five_blue)
                p.six_display.setImageResource(R.drawable.six_blue)
                p.seven_display.setImageResource(R.drawable.seven_blue)
                p.eight_display.setImageResource(R.drawable.eight_blue)
                p.nine_display.setImageResource(R.drawable.nine_blue)
            } else if (p.notes_counter == 1 && p.color_counter == 2) {
                // color_counter 2, notes being switched off. Hidden digits use empty_blue.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_blue)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_blue)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_blue)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_blue)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_blue)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_blue)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_blue)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_blue)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_blue)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_blue)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_blue)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 3) {
                // color_counter 3, notes being switched on: plain purple images.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_purple)
                p.one_display.setImageResource(R.drawable.one_purple)
                p.two_display.setImageResource(R.drawable.two_purple)
                p.three_display.setImageResource(R.drawable.three_purple)
                p.four_display.setImageResource(R.drawable.four_purple)
                p.five_display.setImageResource(R.drawable.five_purple)
                p.six_display.setImageResource(R.drawable.six_purple)
                p.seven_display.setImageResource(R.drawable.seven_purple)
                p.eight_display.setImageResource(R.drawable.eight_purple)
                p.nine_display.setImageResource(R.drawable.nine_purple)
            } else if (p.notes_counter == 1 && p.color_counter == 3) {
                // color_counter 3, notes being switched off. Hidden digits use empty_purple.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_purple)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_purple)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_purple)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_purple)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_purple)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_purple)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_purple)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_purple)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_purple)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_purple)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_purple)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 4) {
                // color_counter 4, notes being switched on: bgrey images.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_bgrey)
                p.one_display.setImageResource(R.drawable.one_bgrey)
                p.two_display.setImageResource(R.drawable.two_bgrey)
                p.three_display.setImageResource(R.drawable.three_bgrey)
                p.four_display.setImageResource(R.drawable.four_bgrey)
                p.five_display.setImageResource(R.drawable.five_bgrey)
                p.six_display.setImageResource(R.drawable.six_bgrey)
                p.seven_display.setImageResource(R.drawable.seven_bgrey)
                p.eight_display.setImageResource(R.drawable.eight_bgrey)
                p.nine_display.setImageResource(R.drawable.nine_bgrey)
            } else if (p.notes_counter == 1 && p.color_counter == 4) {
                // color_counter 4, notes being switched off. This is the one color in the 1 to 5
                // chain whose hidden digits use empty_grey rather than a blank named after the
                // theme.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_bgrey)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_bgrey)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_bgrey)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_bgrey)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_bgrey)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_bgrey)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_bgrey)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_bgrey)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_bgrey)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_grey)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_bgrey)
                }
            } else if (p.notes_counter == 0 && p.color_counter == 5) {
                // color_counter 5, notes being switched on: red images.
                p.notesbutton_display.setImageResource(R.drawable.notes_on_red)
                p.one_display.setImageResource(R.drawable.one_red)
                p.two_display.setImageResource(R.drawable.two_red)
                p.three_display.setImageResource(R.drawable.three_red)
                p.four_display.setImageResource(R.drawable.four_red)
                p.five_display.setImageResource(R.drawable.five_red)
                p.six_display.setImageResource(R.drawable.six_red)
                p.seven_display.setImageResource(R.drawable.seven_red)
                p.eight_display.setImageResource(R.drawable.eight_red)
                p.nine_display.setImageResource(R.drawable.nine_red)
            } else if (p.notes_counter == 1 && p.color_counter == 5) {
                // color_counter 5, notes being switched off. Hidden digits use empty_red.
                p.notesbutton_display.setImageResource(R.drawable.notes_off_red)
                if(p.h_num && p.h_one){
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.oneButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.oneButton).setImageResource(R.drawable.one_red)
                }
                if(p.h_num && p.h_two){
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.twoButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.twoButton).setImageResource(R.drawable.two_red)
                }
                if(p.h_num && p.h_three){
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.threeButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.threeButton).setImageResource(R.drawable.three_red)
                }
                if(p.h_num && p.h_four){
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fourButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fourButton).setImageResource(R.drawable.four_red)
                }
                if(p.h_num && p.h_five){
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.fiveButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.fiveButton).setImageResource(R.drawable.five_red)
                }
                if(p.h_num && p.h_six){
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sixButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sixButton).setImageResource(R.drawable.six_red)
                }
                if(p.h_num && p.h_seven){
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.sevenButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.sevenButton).setImageResource(R.drawable.seven_red)
                }
                if(p.h_num && p.h_eight){
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.eightButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.eightButton).setImageResource(R.drawable.eight_red)
                }
                if(p.h_num && p.h_nine){
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(false)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.empty_red)
                }
                else{
                    p.findViewById<ImageButton>(R.id.nineButton).setEnabled(true)
                    p.findViewById<ImageButton>(R.id.nineButton).setImageResource(R.drawable.nine_red)
                }
            }
            // The counter must be flipped after the image chains, because they read it as the
            // state before the toggle. Incrementing and then taking the remainder by 2 flips it: 0
            // becomes 1, and 1 becomes 2 and then 0. Other stored values are folded back into 0 or
            // 1; for example 2 becomes 3 and then 1.
            p.notes_counter++
            p.notes_counter = p.notes_counter % 2

            // The cell is looked up again after the guards so its notes can be published below.
            val cell = board.getCell(selectedRow, selectedCol)
            // Flipped in the same call as p.notes_counter. Counter 1 pairs with isTakingNotes true
            // only as long as both started at 0 and false and neither is changed elsewhere on its
            // own.
            isTakingNotes = !isTakingNotes
            // The new mode is handed to isTakingNotesLiveData through j.
            isTakingNotesLiveData.j(isTakingNotes)
            // In note mode, the selected cell's notes are handed over as the highlighted keys.
            // Leaving note mode hands over an empty set, so no key stays highlighted from the
            // previous mode.
            highlightedKeysLiveData.j(
                if (isTakingNotes) cell.notes
                else setOf()

            )
        }

    }
}
