/*
 * Robolectric tests that drive the main menu, New_Game, through its buttons and check the screens
 * and game state each button leads to: classic and irregular new games, levels, the daily
 * challenge, the toughest puzzle, compete, the no-ads purchase and continue. The tests start from
 * menu() and walk the activity chain with click and follow. They then read the
 * PlaySudokuActivity's view model as well as its views. Shared preferences carry state between
 * screens, such as the current level and b_show_ad, so some tests seed or read them directly.
 */
package com.welnoTro.wynud7.sudoku

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.welnoTro.wynud7.sudoku.game.SudokuGenerator
import com.welnoTro.wynud7.sudoku.game.five
import com.welnoTro.wynud7.sudoku.game.four
import com.welnoTro.wynud7.sudoku.game.one
import com.welnoTro.wynud7.sudoku.game.six
import com.welnoTro.wynud7.sudoku.game.three
import com.welnoTro.wynud7.sudoku.game.two
import com.welnoTro.wynud7.sudoku.game.zero
import com.welnoTro.wynud7.sudoku.view.PlaySudokuActivity
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The main menu's jobs, each started from New_Game as a user starts it. */
class MainMenuTest : AppTest() {

    /**
     * Runs after every test, so the paid state set in the no-ads test cannot carry into later
     * tests.
     */
    @After
    fun storeUnpaid() = BillingClient.setPaidForTests(false)

    /**
     * Opens the new-game popup on the menu and picks the difficulty, fast_text unless another is
     * given. It then follows the menu to the game it starts.
     */
    private fun newGame(menu: New_Game, difficulty: Int = R.id.fast_text): PlaySudokuActivity {
        pickNewGame(menu, difficulty)
        return follow(menu, PlaySudokuActivity::class.java)
    }

    /** Enters the right digit into the first [count] blank cells, by touching the board and the keypad. */
    private fun fill(game: PlaySudokuActivity, count: Int = 81) {
        val board = game.findViewById<SudokuBoardView>(R.id.sudokuBoardView)
        // The blanks are listed once, before any entry, so take(count) picks the first count
        // blanks in board order. Each blank is touched, then the keypad button for its val_solve
        // is clicked. digits starts at index 0, so digit 5 is digits[4].
        for (cell in game.viewModel.sudokuGame.board.cells.filter { it.value == 0 }.take(count)) {
            tap(board, cell)
            click(game, digits[cell.val_solve - 1])
        }
    }

    /**
     * Lists cell values in board order, with blanks as 0, so the list compares directly with
     * puzzle matrices flattened row by row.
     */
    private fun givens(game: PlaySudokuActivity) = game.viewModel.sudokuGame.board.cells.map { it.value }

    @Test
    fun irregularTabIsKeptAndTheNextNewGameFollowsIt() {
        // The tab is clicked on one menu and the game starts from a fresh menu(), so the choice
        // must outlast that menu.
        click(menu(), R.id.irregular_text)
        val game = newGame(menu())
        // The game model and the board view must both report an irregular board.
        assertTrue(game.viewModel.sudokuGame.bIrregular)
        assertTrue(game.findViewById<SudokuBoardView>(R.id.sudokuBoardView).getBIrregular())
        screenshot(game, "menu5-irregular-game")

        // Picking classic on yet another menu makes the next game regular again.
        click(menu(), R.id.classic_text)
        assertFalse(newGame(menu()).viewModel.sudokuGame.bIrregular)
    }

    /**
     * Loads level n the way a level object does, by storing n and then filling mat. It then
     * flattens the rows to compare them with givens.
     */
    private fun levelPuzzle(n: Int) = level().apply { store_level_string(n); get_mats() }.mat.flatMap { it.toList() }

    /** Menu → levels → picks level [n] → plays it through → the winning page. */
    private fun winLevel(n: Int): winning_page {
        val menu = menu()
        click(menu, R.id.level_play)
        val levels = follow(menu, LevelActivity::class.java)
        val list = levels.findViewById<ListView>(R.id.level_list)
        // Levels are numbered from 1 and list rows from 0, so level n is row n - 1, clicked with a
        // view the adapter builds.
        list.performItemClick(list.adapter.getView(n - 1, null, list), n - 1, 0)
        val game = follow(levels, PlaySudokuActivity::class.java)
        // Before anything is filled, the game must show exactly level n's givens.
        assertEquals(levelPuzzle(n), givens(game))
        fill(game)
        val won = follow(game, winning_page::class.java)
        // After a level win, the page's new-game button reads GO TO NEXT LEVEL. Clicking it starts
        // the next game, which callers follow from the returned page.
        assertEquals("GO TO NEXT LEVEL", won.findViewById<Button>(R.id.new_game_button2).text)
        click(won, R.id.new_game_button2)
        return won
    }

    @Test
    fun levelIsPickedPlayedWonAndTheNextLevelFollows() {
        // With nothing stored, the counter reads 1/100. After winning level 1 the next game must
        // hold level 2, and the counter must read 2/100.
        assertEquals("1/100", menu().findViewById<TextView>(R.id.level_date).text)
        val next = follow(winLevel(1), PlaySudokuActivity::class.java)
        assertEquals(levelPuzzle(2), givens(next))
        screenshot(next, "menu5-level2")
        assertEquals("2/100", menu().findViewById<TextView>(R.id.level_date).text)
    }

    @Test
    fun theLastLevelWonStaysTheLast() {
        // current_level is committed as 100 before the menu reads it. Winning level 100 must then
        // replay level 100, and the counter must stay at 100/100.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt("current_level", 100).commit()
        assertEquals(levelPuzzle(100), givens(follow(winLevel(100), PlaySudokuActivity::class.java)))
        assertEquals("100/100", menu().findViewById<TextView>(R.id.level_date).text)
    }

    @Test
    fun dailyChallengeOpensTodaysPuzzle() {
        val menu = menu()
        click(menu, R.id.daily_challengeButton)
        val daily = follow(menu, PlayDailyChallenge::class.java)
        // The daily puzzle is chosen by day of month modulo 7. For example, the 23rd gives 23 % 7
        // = 2, which is puzzle two. The test recomputes the same choice from today's date.
        val day = SimpleDateFormat("dd", Locale.getDefault()).format(Date()).toInt()
        val today = when (day % 7) {
            0 -> zero().apply { fill_mats() }.mat
            1 -> one().apply { fill_mats() }.mat
            2 -> two().apply { fill_mats() }.mat
            3 -> three().apply { fill_mats() }.mat
            4 -> four().apply { fill_mats() }.mat
            5 -> five().apply { fill_mats() }.mat
            else -> six().apply { fill_mats() }.mat
        }
        assertEquals(today.flatMap { it.toList() }, daily.viewModel.dailyChallengeGame.board.cells.map { it.value })
        screenshot(daily, "menu5-daily")
    }

    @Test
    fun toughestStartsTheToughestPuzzle() {
        val menu = menu()
        click(menu, R.id.toughestButton)
        val game = follow(menu, PlaySudokuActivity::class.java)
        // The game's solutions must match the generator's matsolve for these arguments, and 21
        // cells must be givens, which leaves 60 blanks.
        val toughest = SudokuGenerator.getInstance(35, true).matsolve
        assertEquals(toughest.flatMap { it.toList() }, game.viewModel.sudokuGame.board.cells.map { it.val_solve })
        assertEquals(21, givens(game).count { it != 0 })
        screenshot(game, "menu5-toughest")
    }

    @Test
    fun competeSignsInThenTheBarShowsTheShareSolved() {
        val menu = menu()
        click(menu, R.id.compete_button)
        // Compete passes through Login1Activity, and the game is followed from the login screen,
        // not from the menu.
        val login = follow(menu, Login1Activity::class.java)
        val game = follow(login, PlaySudokuActivity::class.java)
        val bar = game.findViewById<ProgressBar>(R.id.progress_bar)
        assertEquals(View.VISIBLE, bar.visibility)
        val blanks = givens(game).count { it == 0 }
        fill(game, 7)
        // The bar shows the filled share as an integer percent. With 60 blanks, 7 filled gives 7 *
        // 100 / 60 = 11.
        assertEquals(7 * 100 / blanks, bar.progress)
        screenshot(game, "menu5-compete")
    }

    @Test
    fun competeAfterALevelOrTheDailyChallengeIsANewGeneratedGame() {
        // Levels and the daily challenge are opened first, without being followed, so that neither
        // mode carries over into compete.
        click(menu(), R.id.level_play)
        click(menu(), R.id.daily_challengeButton)
        val menu = menu()
        click(menu, R.id.compete_button)
        val game = follow(follow(menu, Login1Activity::class.java), PlaySudokuActivity::class.java)
        assertFalse(game.is_level || game.is_daily_challenge)
        // A generated game has exactly numbers_to_delete blank cells.
        assertEquals(game.numbers_to_delete, givens(game).count { it == 0 })
    }

    @Test
    fun noAdsIsRefusedUnpaidAndWhenPaidStopsTheAds() {
        val menu = menu()
        click(menu, R.id.no_adButton)
        // Unpaid, the purchase is refused: the toast reads Purchase Canceled and ads stay on.
        assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast())
        assertTrue(menu.b_show_ad)

        BillingClient.setPaidForTests(true)
        click(menu, R.id.no_adButton)
        assertEquals("Item Purchased", ShadowToast.getTextOfLatestToast())
        // Paid, b_show_ad is saved as false. The log is then cleared so that only messages from
        // the next game are checked, and no interstitial may be logged.
        assertFalse(menu.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("b_show_ad", true))
        ShadowLog.clear()
        val game = newGame(menu())
        assertFalse(ShadowLog.getLogs().any { it.msg == "Interstitial ad displayed." })
        assertFalse(game.b_show_ad)
    }

    @Test
    fun continueAfterALevelGoesOnAsAnOrdinaryGame() {
        val menu = menu()
        click(menu, R.id.level_play)
        val levels = follow(menu, LevelActivity::class.java)
        val list = levels.findViewById<ListView>(R.id.level_list)
        // Row 0 is level 1.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val level = follow(levels, PlaySudokuActivity::class.java)
        assertTrue(level.is_level)
        // Back from a level, then Continue, must resume as an ordinary game rather than a level.
        click(level, R.id.Back)
        val home = follow(level, New_Game::class.java)
        click(home, R.id.continue_game_button)
        assertFalse(follow(home, PlaySudokuActivity::class.java).is_level)
    }

    @Test
    fun continueIsDisabledWhenTheWinningPageAsksAndEnabledByANewGame() {
        val game = newGame(menu(), R.id.breezy_text)
        fill(game)
        val won = follow(game, winning_page::class.java)
        click(won, R.id.home_button)
        // The home button's intent is built into a real New_Game, so any extras it carries reach
        // the menu. Continue must be off there.
        val intent = shadowOf(won).nextStartedActivity
        assertEquals(New_Game::class.java.name, intent.component!!.className)
        val home = Robolectric.buildActivity(New_Game::class.java, intent).setup()
        fun continueEnabled(menu: New_Game) = menu.findViewById<Button>(R.id.continue_game_button).isEnabled
        assertFalse(continueEnabled(home.get()))
        screenshot(home.get(), "menu5-continue-off")
        home.pause().stop()
        // A second menu built without that intent still has Continue off, so the disabled state
        // outlasts the intent. Starting a new game from this menu turns Continue back on for the
        // next menu.
        val again = Robolectric.buildActivity(New_Game::class.java).setup()
        assertFalse(continueEnabled(again.get()))
        newGame(again.get())
        again.pause().stop()
        assertTrue(continueEnabled(menu()))
    }
}
