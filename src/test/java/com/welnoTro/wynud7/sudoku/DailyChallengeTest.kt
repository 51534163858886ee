/*
 * Drives the daily challenge screen under Robolectric. Each test opens it from the main menu with
 * the intent the menu sends, then plays through taps on the board and clicks on the keypad and
 * buttons. It checks the game state, texts, icons and stored preferences. Time checks pair a real
 * sleep with idling the main looper, so that both wall-clock time and posted work move on. The
 * screen field holds the controller of the screen opened last, which the lifecycle steps act on.
 */
package com.welnoTro.wynud7.sudoku

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.welnoTro.wynud7.sudoku.game.Cell
import com.welnoTro.wynud7.sudoku.game.five
import com.welnoTro.wynud7.sudoku.game.four
import com.welnoTro.wynud7.sudoku.game.one
import com.welnoTro.wynud7.sudoku.game.six
import com.welnoTro.wynud7.sudoku.game.three
import com.welnoTro.wynud7.sudoku.game.two
import com.welnoTro.wynud7.sudoku.game.zero
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit.MILLISECONDS

/** The daily challenge screen, opened from the main menu's daily challenge control. */
class DailyChallengeTest : AppTest() {
    /**
     * Set by open, so it refers to the screen opened last; a second open replaces it.
     */
    private lateinit var screen: ActivityController<PlayDailyChallenge>
    /**
     * Fetched on each use from the application's "prefs" file, the same file the screens write.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /** Main menu, the regular or irregular tab, then the daily challenge, with the intent the menu sends. */
    private fun open(irregular: Boolean = false): PlayDailyChallenge {
        val menu = menu()
        // The menu's irregular tab is picked first, so the screen opens in whatever mode the menu
        // passes on.
        if (irregular) click(menu, R.id.irregular_image)
        click(menu, R.id.daily_challengeButton)
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(PlayDailyChallenge::class.java.name, intent.component!!.className)
        screen = Robolectric.buildActivity(PlayDailyChallenge::class.java, intent).setup()
        // Lets work posted during creation run before the screen is inspected.
        idle()
        return screen.get()
    }

    /**
     * Takes the controller through stop and back to resume, as leaving the app and returning does,
     * so the state has to survive onStop and onRestart.
     */
    private fun leaveAndComeBack() { screen.pause().stop(); screen.restart(); screen.resume(); idle() }
    private val PlayDailyChallenge.game get() = viewModel.dailyChallengeGame
    private fun PlayDailyChallenge.board() = findViewById<SudokuBoardView>(R.id.sudokuBoardView)
    private fun PlayDailyChallenge.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun PlayDailyChallenge.icon(id: Int) =
        resources.getResourceEntryName(shadowOf(findViewById<ImageButton>(id).drawable).createdFromResId)
    /**
     * The first cell without a digit, in row-major order.
     */
    private fun PlayDailyChallenge.empty() = game.board.cells.first { it.value == 0 }
    private fun tap(d: PlayDailyChallenge, cell: Cell) = tap(d.board(), cell)

    /**
     * A digit goes to the selected cell, so the cell is tapped before the keypad button. digits[0]
     * is the button for 1.
     */
    private fun enter(d: PlayDailyChallenge, cell: Cell, digit: Int) { tap(d, cell); click(d, digits[digit - 1]) }

    private fun todaysPuzzle(irregular: Boolean): List<Int> {
        val tables = listOf({ zero().run { bIrregular = irregular; fill_mats(); mat } }, { one().run { bIrregular = irregular; fill_mats(); mat } },
            { two().run { bIrregular = irregular; fill_mats(); mat } }, { three().run { bIrregular = irregular; fill_mats(); mat } },
            { four().run { bIrregular = irregular; fill_mats(); mat } }, { five().run { bIrregular = irregular; fill_mats(); mat } },
            { six().run { bIrregular = irregular; fill_mats(); mat } })
        // The table is chosen by day of month modulo 7: on the 15th, 15 % 7 = 1 picks table one.
        // Its rows are flattened into one list, to compare in order with the board's cell values.
        return tables[Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 7]().flatMap { it.toList() }
    }

    @Test
    fun opensOnTodaysPuzzleWithTheDateAndARunningClock() {
        for (irregular in listOf(false, true)) {
            val d = open(irregular)
            assertEquals(todaysPuzzle(irregular), d.game.board.cells.map { it.value })
            assertEquals(irregular, d.board().bIrregular)
            // the layout each weekday's irregular puzzle is made for
            if (irregular) assertEquals(listOf(1, 0, 2, 1, 0, 0, 1)[Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 7],
                d.board().blockSet.block_select)
            assertEquals(SimpleDateFormat("MMM dd", Locale.getDefault()).format(Date()), d.text(R.id.level))
            screenshot(d, if (irregular) "daily-irregular" else "daily-regular")
        }
        // The real sleep moves wall-clock time past one second, and idling then runs the clock's
        // posted updates. The pattern accepts 1 to 9 seconds, so a slow run still passes.
        Thread.sleep(1100)
        ShadowLooper.idleMainLooper(600, MILLISECONDS)
        assertTrue(screen.get().text(R.id.timer), screen.get().text(R.id.timer).matches(Regex("00:0[1-9]")))
    }

    @Test
    fun aSelectedCellTakesDigitsNotesErasureUndoAndRedo() {
        val d = open()
        val cell = d.empty()
        // wrong gives solution % 9 + 1, which never equals the solution: 9 gives 1 and 4 gives 5.
        enter(d, cell, wrong(cell))
        assertTrue(cell.incorrect)
        assertEquals("Mistakes: 1/3", d.text(R.id.mistakes))
        // The cell stays selected, so the correct digit replaces the wrong one and clears its
        // mark.
        click(d, digits[cell.val_solve - 1])
        assertEquals(cell.val_solve, cell.value)
        assertFalse(cell.incorrect)
        click(d, R.id.deleteButton)
        assertEquals(0, cell.value)
        // In notes mode, digits 2 and 4 toggle notes instead of setting a value.
        click(d, R.id.notesButton)
        click(d, digits[1]); click(d, digits[3])
        assertEquals(setOf(2, 4), cell.notes)
        click(d, R.id.undoButton)
        assertEquals(setOf(2), cell.notes)
        click(d, R.id.redoButton)
        assertEquals(setOf(2, 4), cell.notes)
        // back through erase, the right digit and the wrong one to the empty cell
        click(d, R.id.undoButton); click(d, R.id.undoButton); click(d, R.id.undoButton)
        assertEquals(cell.val_solve, cell.value)
        click(d, R.id.undoButton); click(d, R.id.undoButton)
        // The mistake mark goes with the undone digit, and no notes are left.
        assertEquals(Triple(0, false, setOf<Int>()), Triple(cell.value, cell.incorrect, cell.notes))
        // a given digit stays as it is
        val given = d.game.board.cells.first { it.isStartingCell }
        // The tap still selects the given cell, but its digit is left as it was.
        enter(d, given, wrong(given))
        assertEquals(given.val_solve, given.value)
    }

    @Test
    fun undoAndRedoFollowTheLatestStepsAndLeaveHintedCells() {
        val d = open()
        // The first three empty cells in row-major order.
        val (a, b, c) = d.game.board.cells.filter { it.value == 0 }
        enter(d, a, a.val_solve)
        click(d, R.id.undoButton)
        enter(d, b, b.val_solve)
        // A new step after an undo drops the redo history, so redo does not bring back a's digit.
        click(d, R.id.redoButton)
        assertEquals(0, a.value)
        // a digit that clears its own cell's note is redone whole
        tap(d, c)
        click(d, R.id.notesButton)
        click(d, digits[c.val_solve - 1])
        click(d, R.id.notesButton)
        // Notes mode is off again, so the solution digit is entered over the cell's own note of
        // that digit.
        click(d, digits[c.val_solve - 1])
        click(d, R.id.undoButton)
        assertEquals(Pair(0, setOf(c.val_solve)), Pair(c.value, c.notes.toSet()))
        click(d, R.id.redoButton)
        assertEquals(c.val_solve, c.value)
        // c is still selected; after the hint, undo leaves c's value in place.
        click(d, R.id.hintButton)
        click(d, R.id.undoButton)
        assertEquals(c.val_solve, c.value)
    }

    @Test
    fun aCompletedDigitClearedForNotesIsOfferedAgain() {
        val d = open()
        val digit = d.empty().val_solve
        // The digit is placed in every empty cell whose solution it is, so its keypad button turns
        // off.
        for (cell in d.game.board.cells.filter { it.value == 0 && it.val_solve == digit }) enter(d, cell, digit)
        val button = d.findViewById<ImageButton>(digits[digit - 1])
        assertFalse(button.isEnabled)
        click(d, R.id.notesButton)
        // digits[digit % 9] is the next digit's button, wrapping 9 round to 1. The test expects
        // that noting it in the last filled cell frees the completed digit again.
        click(d, digits[digit % 9])
        click(d, R.id.notesButton)
        assertTrue(button.isEnabled)
    }

    @Test
    fun threeHintsCountDownThenTheRewardedAdGivesOneAndThreeMore() {
        val d = open()
        val counts = ArrayList<Int>()
        val icons = ArrayList<String>()
        repeat(5) {
            val cell = d.empty()
            tap(d, cell)
            click(d, R.id.hintButton)
            assertEquals(cell.val_solve, cell.value)
            counts.add(d.game.hint_counter)
            // Keeps the part of the icon's resource name after its first underscore.
            icons.add(d.icon(R.id.hintButton).split('_')[1])
        }
        // Three hints count down 2, 1, 0. The fourth, with none left, goes through the rewarded ad
        // and leaves 3. The fifth leaves 2.
        assertEquals(listOf(2, 1, 0, 3, 2), counts)
        assertEquals(listOf("2", "1", "ad"), icons.take(3))
        assertEquals("2", icons[4])
    }

    @Test
    fun pauseStopsTheClockATouchResumesItAndBackLeadsToTheMenu() {
        val d = open()
        click(d, R.id.timer)
        // The screen's elapsed-time count when paused.
        val paused = d.millis
        Thread.sleep(1200)
        ShadowLooper.idleMainLooper(600, MILLISECONDS)
        assertEquals(paused, d.millis)
        screenshot(d, "daily-paused")
        // The touch lands 4 px inside the level text's top-left corner, found in window
        // coordinates because the activity dispatches touches by window position.
        val at = IntArray(2).also { d.findViewById<View>(R.id.level).getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        d.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 4f, at[1] + 4f, 0))
        Thread.sleep(300)
        ShadowLooper.idleMainLooper(600, MILLISECONDS)
        // The 1800 ms spent paused would exceed the upper bound. The bound leaves room only for
        // the 300 ms slept and the 600 ms idled after the touch, so the clock must resume from
        // where it stopped.
        assertTrue(d.millis > paused && d.millis < paused + 1400)
        click(d, R.id.backButton)
        assertEquals(New_Game::class.java.name, shadowOf(d).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSkinsMenuOffersSixThemesThatStay() {
        val d = open()
        click(d, R.id.skinsButton)
        assertTrue(d.popUpWindow.isShowing)
        for ((id, theme) in listOf(R.id.white to 0, R.id.yellow to 1, R.id.blue to 2, R.id.purple to 3, R.id.grey to 4, R.id.red to 5)) {
            // Each theme is clicked inside the popup's layout; the themes take 0 to 5 in the order
            // listed.
            click(d.layout.findViewById<View>(id))
            assertEquals(theme, d.board().color_counter)
            assertEquals(theme, prefs.getInt("color_counter", -1))
        }
        click(d.layout.findViewById<View>(R.id.ok))
        assertFalse(d.popUpWindow.isShowing)
        screenshot(d, "daily-red")
        // A fresh screen reads the theme back from the stored preference; 5 is the red theme
        // picked last.
        assertEquals(5, open().board().color_counter)
    }

    @Test
    fun settingsThroughBothSettingsScreensComeBackApplied() {
        val d = open()
        click(d, R.id.settingsButton)
        val toPrimary = shadowOf(d).nextStartedActivityForResult
        // The game screen is stopped while the settings screens are in front, as on a device.
        screen.pause().stop()
        val primary = Robolectric.buildActivity(Settings_primary::class.java, toPrimary.intent).setup().get()
        click(primary, R.id.set_settings)
        val toAgain = shadowOf(primary).nextStartedActivityForResult
        val again = Robolectric.buildActivity(SettingsAgain::class.java, toAgain.intent).setup().get()
        click(again, R.id.timer_switch)
        click(again, R.id.done)
        // Results are passed back by hand, innermost first: from SettingsAgain to
        // Settings_primary, then from Settings_primary to the game.
        shadowOf(primary).receiveResult(toAgain.intent, shadowOf(again).resultCode, shadowOf(again).resultIntent)
        screen.restart()
        // Delivered between restart and resume, the point at which Android hands a result to an
        // activity before it is back in front.
        shadowOf(d).receiveResult(toPrimary.intent, shadowOf(primary).resultCode, shadowOf(primary).resultIntent)
        screen.resume()
        ShadowLooper.idleMainLooper(600, MILLISECONDS)
        // With the timer switched off, the clock text is empty.
        assertEquals("", d.text(R.id.timer))
    }

    @Test
    fun theThirdMistakeOpensGameOverWithASecondChance() {
        val d = open()
        val cell = d.empty()
        // Each wrong digit in the same selected cell counts as a further mistake.
        repeat(3) { enter(d, cell, wrong(cell)) }
        assertTrue(d.mistakes_popUpWindow.isShowing)
        assertFalse(d.findViewById<View>(R.id.backButton).isEnabled)
        click(d.layout.findViewById<View>(R.id.second_chance))
        assertFalse(d.mistakes_popUpWindow.isShowing)
        // The second chance takes one mistake back, from 3 to 2.
        assertEquals("Mistakes: 2/3", d.text(R.id.mistakes))
        assertTrue(d.findViewById<View>(R.id.backButton).isEnabled)
    }

    @Test
    fun leavingAndComingBackKeepsTheBoardWithItsNotes() {
        val d = open()
        val filled = d.empty()
        enter(d, filled, filled.val_solve)
        tap(d, d.empty())
        click(d, R.id.notesButton)
        click(d, digits[2]); click(d, digits[6])
        // Value, notes and incorrect mark of every cell, in board order.
        val before = d.game.board.cells.map { Triple(it.value, it.notes.toSet(), it.incorrect) }
        leaveAndComeBack()
        assertEquals(before, d.game.board.cells.map { Triple(it.value, it.notes.toSet(), it.incorrect) })
    }

    @Test
    fun aSolvedBoardCountsAsOneWin() {
        val d = open(irregular = true)
        for (cell in d.game.board.cells.filter { it.value == 0 }) enter(d, cell, cell.val_solve)
        // Three seconds of idling let the win handling finish before the screenshot.
        ShadowLooper.idleMainLooper(3000, MILLISECONDS)
        screenshot(d, "daily-solved")
        leaveAndComeBack()
        // The win is counted once in "number_of_wins", even after leaving and returning.
        assertEquals(1, prefs.getInt("number_of_wins", 0))
    }

    // The screen keeps the menu's ad setting (b_show_ad): on, the game-over popup shows (above);
    // after the purchase, none, and leaving the screen changes the setting neither way.
    @Test
    fun theAdSettingIsTheMenusAndLeavingKeepsIt() {
        open()
        screen.pause().stop()
        // Opened from the menu with no purchase stored, the setting reads true.
        assertTrue(prefs.getBoolean("b_show_ad", false))
        prefs.edit().putBoolean("b_show_ad", false).commit()
        val d = open()
        val cell = d.empty()
        repeat(3) { enter(d, cell, wrong(cell)) }
        // With ads off, the count shows no limit and no game-over popup blocks the back button.
        assertEquals("Mistakes: 3", d.text(R.id.mistakes))
        assertTrue(d.findViewById<View>(R.id.backButton).isEnabled)
        screen.pause().stop()
        assertFalse(prefs.getBoolean("b_show_ad", true))
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun inAnotherLanguageTheDayOfMonthStillPicksThePuzzle() {
        // The German locale changes how the date is written, but the puzzle still follows the day
        // number.
        assertEquals(todaysPuzzle(false), open().game.board.cells.map { it.value })
    }
}
