/*
 * Robolectric tests that play regular and irregular games through PlaySudokuActivity's real views.
 * The board is touched cell by cell, the keypad, Notes, Undo, Redo, Erase, Hint and timer controls
 * are clicked, and then the cell objects in the view model are checked. Games are built from the
 * menu's started intent through newGameController, so a test can also pause and stop a game when
 * it leaves it. The later tests pin down the rules the user jobs rest on: how mistakes are counted
 * and cleared, what undo and redo restore, when a keypad digit hides, and how best time and wins
 * are kept in shared preferences.
 */
package com.welnoTro.wynud7.sudoku

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.welnoTro.wynud7.sudoku.game.Cell
import com.welnoTro.wynud7.sudoku.view.PlaySudokuActivity
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The regular game, from the main menu to the winning page, played through its real views. */
class RegularGameTest : AppTest() {

    /** Menu (its irregular tab when asked) → new game → the difficulty picked in the popup. */
    private fun newGameController(difficulty: Int, irregular: Boolean = false): ActivityController<PlaySudokuActivity> {
        val menu = menu()
        if (irregular) click(menu, R.id.irregular_text)
        pickNewGame(menu, difficulty)
        // Building from the menu's started intent gives the game whatever extras the menu set. The
        // controller is returned so callers can pause and stop the game.
        return Robolectric.buildActivity(PlaySudokuActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
    }

    private fun newGame(difficulty: Int, irregular: Boolean = false) = newGameController(difficulty, irregular).get()

    /**
     * Blanks are the cells whose value is 0 at the time of the call, so a call after some entries
     * returns fewer cells.
     */
    private fun PlaySudokuActivity.blanks() = viewModel.sudokuGame.board.cells.filter { it.value == 0 }

    private fun board(game: PlaySudokuActivity) = game.findViewById<SudokuBoardView>(R.id.sudokuBoardView)

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun select(game: PlaySudokuActivity, cell: Cell) = tap(board(game), cell)

    private fun enter(game: PlaySudokuActivity, cell: Cell, digit: Int) {
        select(game, cell)
        click(game, digits[digit - 1])
    }

    /** Fills every blank with its solution, then lets the board's closing animation run. */
    private fun solve(game: PlaySudokuActivity) {
        for (cell in game.blanks()) enter(game, cell, cell.val_solve)
        // Advances the main looper by one second so that delayed work posted after the last digit
        // runs before the caller follows to the winning page.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * The root layout's background must be a plain ColorDrawable; the theme test compares its
     * colour.
     */
    private fun background(game: PlaySudokuActivity) = (game.findViewById<View>(R.id.activity_main).background as ColorDrawable).color

    private fun shot(popup: View, name: String) {
        // A popup has its own view tree, so the bitmap is drawn from the popup's root view. The
        // target/screens folder must already exist, or opening the file throws.
        val root = popup.rootView
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target/screens/$name.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun newGameOfEachDifficultyHasItsBlanksOnTheBoardTheTabSays() {
        // Each tab must leave its own count of blanks: 25 for Breezy, 35 for Fast, then steps of 5
        // up to 55 for Expert.
        for ((difficulty, blanks) in listOf(R.id.breezy_text to 25, R.id.fast_text to 35, R.id.easy_text to 40,
                R.id.medium_text to 45, R.id.hard_text to 50, R.id.expert_text to 55)) {
            val game = newGame(difficulty)
            assertEquals(blanks, game.blanks().size)
            assertFalse(board(game).bIrregular)
        }
        val game = newGame(R.id.medium_text, irregular = true)
        val blocks = board(game).blockSet
        assertEquals(45, game.blanks().size)
        assertTrue(board(game).bIrregular)
        // In the classic layout, cell i lies in block i / 27 * 3 + i % 9 / 3. For example, cell 40
        // (row 4, column 4) gives 1 * 3 + 4 / 3 = 4. An irregular board must put at least one cell
        // in a different block.
        assertTrue((0 until 81).any { blocks.which_block_index(it / 9, it % 9) != it / 27 * 3 + it % 9 / 3 })
        screenshot(game, "game-irregular")
    }

    @Test
    fun cellTakesDigitsNotesEraseUndoRedoAndOneHint() {
        val game = newGame(R.id.easy_text)
        // Five distinct blanks, taken before any entry.
        val (a, b, c, d, e) = game.blanks()
        // A wrong digit stays in the cell, is flagged incorrect and counts as mistake 1 of 3.
        enter(game, a, wrong(a))
        assertEquals(wrong(a), a.value)
        assertTrue(a.incorrect)
        assertEquals("Mistakes: 1/3", text(game.window.decorView, R.id.mistakes))
        click(game, R.id.Undo)
        assertEquals(0, a.value)
        click(game, R.id.Redo)
        assertEquals(wrong(a), a.value)
        // After Erase the cell stays selected, so the keypad digit goes straight into it.
        click(game, R.id.Erase)
        assertEquals(0, a.value)
        click(game, digits[a.val_solve - 1])
        assertEquals(a.val_solve, a.value)
        assertFalse(a.incorrect)

        select(game, b)
        click(game, R.id.Notes)
        assertEquals("Notes On", text(game.window.decorView, R.id.notes_text))
        // With notes on, digits toggle notes and leave the value 0. Pressing nine twice turns it
        // off again, which leaves the notes 1 and 5.
        click(game, R.id.oneButton)
        click(game, R.id.fiveButton)
        click(game, R.id.nineButton)
        click(game, R.id.nineButton)
        assertEquals(setOf(1, 5), b.notes)
        assertEquals(0, b.value)
        click(game, R.id.Notes)
        assertEquals("Notes Off", text(game.window.decorView, R.id.notes_text))

        select(game, c)
        // The first hint fills c with its solution. A second hint in the same game leaves d at 0.
        click(game, R.id.Hint)
        assertEquals(c.val_solve, c.value)
        select(game, d)
        click(game, R.id.Hint)
        assertEquals(0, d.value)

        // e is left wrong and b is selected again so the screenshot shows a mistake, notes and a
        // selection. The looper is idled first so that posted work has run.
        enter(game, e, wrong(e))
        select(game, b)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screenshot(game, "game-board")
    }

    @Test
    fun pauseViewAndTimerPauseAndResumeTheClock() {
        val game = newGame(R.id.easy_text)
        // The clock counts as ticking while the timer runnable is queued on the handler.
        fun ticking() = game.timerHandler.hasCallbacks(game.getTimerRunnable()!!)
        assertTrue(ticking())
        touch(game.findViewById(R.id.pause_timer), 1f, 1f)
        assertFalse(ticking())
        val paused = game.millis
        // The 1.1 s sleep while paused must not be counted. On resume, millis must have grown by
        // less than 1000 ms over the paused value.
        Thread.sleep(1100)
        screenshot(game, "game-paused")
        click(game, R.id.timer)
        assertTrue(ticking())
        assertTrue(game.millis - paused < 1000)
        // The timer control pauses too, and touching the pause view resumes the clock from there.
        click(game, R.id.timer)
        assertFalse(ticking())
        touch(game.findViewById(R.id.pause_timer), 1f, 1f)
        assertTrue(ticking())
    }

    @Test
    fun skinsPopupRecoloursTheScreenAndTheThemeIsKept() {
        val game = newGame(R.id.easy_text)
        click(game, R.id.Paint_specific)
        val skins = game.popUpWindow.contentView
        // Each swatch is paired with the background colour it must set. Red, which gives black1,
        // is clicked last, so black1 is the theme the next game must start with.
        for ((swatch, colour) in listOf(R.id.yellow to R.color.bright_yellow_green_base, R.id.blue to R.color.bright_blue_yellow_base,
                R.id.purple to R.color.bright_pink_purple_base, R.id.grey to R.color.bright_brown_orange_base,
                R.id.white to R.color.white, R.id.red to R.color.black1)) {
            click(skins.findViewById(swatch))
            assertEquals(game.getColor(colour), background(game))
        }
        click(skins.findViewById(R.id.ok))
        assertFalse(game.popUpWindow.isShowing)
        // A new game must open with the theme that was in place when OK closed the popup.
        val next = newGame(R.id.easy_text)
        assertEquals(game.getColor(R.color.black1), background(next))
        screenshot(next, "game-theme-kept")
    }

    @Test
    fun settingsResultIsAppliedOnReturn() {
        val game = newGame(R.id.easy_text)
        click(game, R.id.settingsButton)
        // Settings is opened for a result, and SettingsAgain is built from that request. The
        // mistakes switch is turned off, and done finishes the screen.
        val request = shadowOf(game).nextStartedActivityForResult
        val settings = Robolectric.buildActivity(SettingsAgain::class.java, request.intent).setup().get()
        click(settings, R.id.mistakes_switch)
        click(settings, R.id.done)
        assertTrue(settings.isFinishing)
        // Robolectric does not deliver the result by itself, so receiveResult hands
        // SettingsAgain's result code and intent back to the game.
        shadowOf(game).receiveResult(request.intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        idle()
        // With mistakes off, the counter text is empty and a wrong digit is not counted.
        assertEquals("", text(game.window.decorView, R.id.mistakes))
        val cell = game.blanks()[0]
        enter(game, cell, wrong(cell))
        assertEquals(0, game.mistakes_counter)
    }

    @Test
    fun backLeadsToTheMenuWhereContinueBringsBackBoardTimeAndMistakes() {
        val controller = newGameController(R.id.easy_text)
        val game = controller.get()
        val (a, b) = game.blanks()
        enter(game, a, a.val_solve)
        enter(game, b, wrong(b))
        // One right digit and one wrong digit are entered. The 1.1 s sleep plus the idled looper
        // must bring millis to at least 1000.
        Thread.sleep(1100)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val played = game.millis
        assertTrue(played >= 1000)
        click(game, R.id.Back)
        val menu = follow(game, New_Game::class.java)
        // The old game is paused and stopped, as happens when the menu covers it, before Continue
        // is checked.
        controller.pause().stop()
        assertTrue(menu.findViewById<Button>(R.id.continue_game_button).isEnabled)
        click(menu, R.id.continue_game_button)
        val again = follow(menu, PlaySudokuActivity::class.java)
        assertEquals(game.viewModel.sudokuGame.board.cells.map { it.value }, again.viewModel.sudokuGame.board.cells.map { it.value })
        // Time resumes from the played value, less than 1 s above it, so the clock is neither
        // reset nor advanced by the visit to the menu.
        assertTrue(again.millis in played until played + 1000)
        assertEquals("Mistakes: 1/3", text(again.window.decorView, R.id.mistakes))
    }

    @Test
    fun thirdMistakeOpensGameOverWithSecondChanceOrANewGame() {
        val game = newGame(R.id.easy_text)
        val blanks = game.blanks()
        // Three wrong digits open the game-over popup. Second chance closes it and takes one
        // mistake back, to 2/3, and play goes on.
        for (cell in blanks.take(3)) enter(game, cell, wrong(cell))
        val over = game.mistakes_popUpWindow
        assertTrue(over.isShowing)
        shot(over.contentView, "game-over")
        click(over.contentView.findViewById(R.id.second_chance))
        assertFalse(over.isShowing)
        assertEquals("Mistakes: 2/3", text(game.window.decorView, R.id.mistakes))
        enter(game, blanks[3], blanks[3].val_solve)
        assertEquals(blanks[3].val_solve, blanks[3].value)

        // The next wrong digit is the third mistake again. New game in that popup opens the
        // difficulty popup, where Hard gives 50 blanks and a reset counter.
        enter(game, blanks[4], wrong(blanks[4]))
        assertTrue(game.mistakes_popUpWindow.isShowing)
        click(game.mistakes_popUpWindow.contentView.findViewById(R.id.new_game))
        assertFalse(game.mistakes_popUpWindow.isShowing)
        click(game.popUpWindow.contentView.findViewById(R.id.hard_text))
        val next = follow(game, PlaySudokuActivity::class.java)
        assertEquals(50, next.blanks().size)
        assertEquals("Mistakes: 0/3", text(next.window.decorView, R.id.mistakes))
    }

    @Test
    fun solvedBoardOpensWinningPageWithTimeBestTimeAndWins() {
        val game = newGame(R.id.breezy_text)
        solve(game)
        val win = follow(game, winning_page::class.java)
        // The game finishes itself once the winning page starts.
        assertTrue(game.isFinishing)
        val page = win.window.decorView
        assertEquals("Breezy", text(page, R.id.win_level))
        // On a first win, the best time equals the time just played.
        assertEquals(text(page, R.id.time_actual_text), text(page, R.id.best_time_actual_text))
        assertEquals("You scored 1 wins in total", text(page, R.id.win1_text))
        screenshot(win, "winning-page")
        click(win, R.id.new_game_button2)
        // The winning page's new-game button opens the difficulty popup, and Expert must give 55
        // blanks.
        click(win.popUpWindow.contentView.findViewById(R.id.expert_text))
        assertEquals(55, follow(win, PlaySudokuActivity::class.java).blanks().size)
    }

    // Rules the jobs rest on

    @Test
    fun wrongDigitIsMarkedAndCountedAndOnlyTheRightDigitClearsItsNotes() {
        val game = newGame(R.id.easy_text)
        val blanks = game.blanks()
        // a is the first blank that shares its row with another blank, so inRow is a blank whose
        // notes a's digits can clear.
        val a = blanks.first { b -> blanks.any { it !== b && it.row == b.row } }
        val inRow = blanks.first { it !== a && it.row == a.row }
        // inRow gets notes for a's right digit and for the wrong digit before a is entered.
        select(game, inRow)
        click(game, R.id.Notes)
        click(game, digits[a.val_solve - 1])
        click(game, digits[wrong(a) - 1])
        click(game, R.id.Notes)
        enter(game, a, wrong(a))
        assertTrue(a.incorrect)
        assertEquals(1, game.mistakes_counter)
        // A wrong digit in a leaves the matching note in its row untouched.
        assertEquals(setOf(a.val_solve, wrong(a)), inRow.notes)
        enter(game, a, a.val_solve)
        assertFalse(a.incorrect)
        assertEquals(1, game.mistakes_counter)
        // The right digit clears only its own digit from the row's notes.
        assertEquals(setOf(wrong(a)), inRow.notes)
        // a wrong digit over the right one is undone to the right one, unmarked; a given takes no mistake
        enter(game, a, wrong(a))
        click(game, R.id.Undo)
        assertEquals(Pair(a.val_solve, false), Pair(a.value, a.incorrect))
        // The counter stays at 2. The wrong digit entered over the right one counted as a mistake
        // and undo did not take it back, and a given cell takes no mistake.
        val given = game.viewModel.sudokuGame.board.cells.first { it.isStartingCell }
        enter(game, given, wrong(given))
        assertEquals(Pair(false, 2), Pair(given.incorrect, game.mistakes_counter))
    }

    @Test
    fun undoAndRedoFollowTheLatestStepsAndLeaveHintedCells() {
        val game = newGame(R.id.easy_text)
        val (a, b, c) = game.blanks()
        enter(game, a, a.val_solve)
        click(game, R.id.Undo)
        // Entering into b after undoing a starts a new step, so Redo must not bring back a's
        // digit.
        enter(game, b, b.val_solve)
        click(game, R.id.Redo)
        assertEquals(0, a.value)
        // a digit that clears its own cell's note is redone whole
        select(game, c)
        click(game, R.id.Notes)
        click(game, digits[c.val_solve - 1])
        click(game, R.id.Notes)
        // The digit is entered over its own note. Undo restores both the empty value and the note.
        click(game, digits[c.val_solve - 1])
        click(game, R.id.Undo)
        assertEquals(Pair(0, setOf(c.val_solve)), Pair(c.value, c.notes.toSet()))
        click(game, R.id.Redo)
        assertEquals(c.val_solve, c.value)
        // Undo after Hint leaves c at its solution.
        click(game, R.id.Hint)
        click(game, R.id.Undo)
        assertEquals(c.val_solve, c.value)
    }

    @Test
    fun digitCompletedWithNumberHidingOnHidesItsButtonUntilOneIsErased() {
        val game = newGame(R.id.easy_text)
        val digit = game.blanks()[0].val_solve
        val places = game.blanks().filter { it.val_solve == digit }
        val button = game.findViewById<Button>(digits[digit - 1])
        // All but the last place get the digit, and then the digit also goes into a cell that
        // needs another digit. Its button must stay enabled while one place is still wrong.
        for (cell in places.dropLast(1)) enter(game, cell, digit)
        val elsewhere = game.blanks().first { it.val_solve != digit }
        enter(game, elsewhere, digit)
        assertTrue(button.isEnabled)
        // Erase clears the wrong copy, which is still selected. Filling the last place then
        // completes the digit, which hides its button and empties its text.
        click(game, R.id.Erase)
        enter(game, places.last(), digit)
        assertFalse(button.isEnabled)
        assertEquals("", button.text.toString())
        // Erasing the selected last place offers the digit again, with its own text.
        click(game, R.id.Erase)
        assertTrue(button.isEnabled)
        assertEquals("$digit", button.text.toString())
        // cleared for notes, the digit is offered again too
        enter(game, places.last(), digit)
        click(game, R.id.Notes)
        // digit % 9 indexes the next digit's button, with 9 wrapping to index 0. Entering it as a
        // note clears the cell's value, so the digit is one short again.
        click(game, digits[digit % 9])
        assertTrue(button.isEnabled)
        assertEquals("$digit", button.text.toString())
    }

    @Test
    fun undoAfterAWrongEntryEmptiesTheCellInIrregularAndLevelGames() {
        val irregular = newGame(R.id.easy_text, irregular = true)
        // The level game is reached from a separate menu, which is stopped before the level list
        // is followed.
        val menu = Robolectric.buildActivity(New_Game::class.java).setup()
        click(menu.get(), R.id.level_play)
        menu.pause().stop()
        val levels = follow(menu.get(), LevelActivity::class.java)
        val list = levels.findViewById<ListView>(R.id.level_list)
        list.performItemClick(list.getChildAt(0), 0, 0)
        val level = follow(levels, PlaySudokuActivity::class.java)
        // In both modes, undoing a wrong digit entered into a blank leaves the cell empty, and
        // redo brings the digit back.
        for (game in listOf(irregular, level)) {
            val cell = game.blanks()[0]
            enter(game, cell, wrong(cell))
            click(game, R.id.Undo)
            assertEquals(0, cell.value)
            click(game, R.id.Redo)
            assertEquals(wrong(cell), cell.value)
        }
    }

    @Test
    fun slowerWinKeepsTheBestTimeAndAddsToTheWins() {
        val prefs = menu().getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // The best time is seeded as 1 ms and the wins as 4. The slower real win must keep the 1
        // ms record, shown as 00:00, and raise the wins to 5.
        prefs.edit().putLong("best_time_millis_breezy", 1).putInt("number_of_wins", 4).commit()
        val game = newGame(R.id.breezy_text)
        solve(game)
        val page = follow(game, winning_page::class.java).window.decorView
        assertEquals("00:00", text(page, R.id.best_time_actual_text))
        assertEquals(1L, prefs.getLong("best_time_millis_breezy", 0))
        assertEquals("You scored 5 wins in total", text(page, R.id.win1_text))
    }
}
