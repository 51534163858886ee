/*
 * Opens the winning page as a won game would and checks the times, win count and confetti it
 * shows. win() writes the result to "prefs" before starting the page, so within one test the
 * stored best times and win count carry over from call to call.
 */
package com.welnoTro.wynud7.sudoku

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.jinatonic.confetti.ConfettiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The winning page, opened as a won game opens it. */
class WinningPageTest : AppTest() {

    /**
     * A win: the game stores the count, time, difficulty and mode in "prefs" (PlaySudokuActivity.updateCells),
     * then open_winning_activity starts the page with its extras.
     */
    private fun win(millis: Long, numbers_to_delete: Int, bIrregular: Boolean = false): winning_page {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // commit writes at once, before the page is created and reads the values. The count starts
        // from 0, so the expected totals of 1 and 6 need "prefs" empty at the start of each test.
        prefs.edit().putInt("number_of_wins", prefs.getInt("number_of_wins", 0) + 1).putLong("millis", millis)
            .putInt("numbers_to_delete", numbers_to_delete).putBoolean("bIrregular", bIrregular).commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), winning_page::class.java)
            .putExtra("millis", millis).putExtra("numbers_to_delete", numbers_to_delete).putExtra("sound", true)
        return Robolectric.buildActivity(winning_page::class.java, intent).setup().get()
    }

    private fun text(page: winning_page, id: Int) = page.findViewById<TextView>(id).text.toString()

    @Test
    fun wonGameShowsItsTimeAndConfettiFalls() {
        val page = win(125_000, 35)
        // 125 000 ms is 125 s, shown as "02:05"; with no earlier win of this kind the best time is
        // the same.
        assertEquals(listOf("Fast", "02:05", "02:05", "You scored 1 wins in total"),
            listOf(R.id.win_level, R.id.time_actual_text, R.id.best_time_actual_text, R.id.win1_text).map { text(page, it) })
        // The confetti starts 3.5 s in and falls for 10 s: look one second into it.
        val stage = page.findViewById<ViewGroup>(R.id.winning_page1)
        var falling: View? = null
        // 4500 ms is the 3.5 s start plus one second; the last child of the stage is the view
        // added most recently.
        stage.postDelayed({ falling = stage.getChildAt(stage.childCount - 1); screenshot(page, "winning-page-confetti") }, 4500)
        // Runs everything due within 4.5 s in time order: the confetti start first, then this
        // runnable. If the runnable never runs, falling stays null and the check fails.
        ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS)
        assertTrue(falling is ConfettiView)
    }

    @Test
    fun bestTimeIsKeptPerModeAndDifficulty() {
        win(100_000, 35)
        assertEquals("01:30", text(win(90_000, 35), R.id.best_time_actual_text))
        // The irregular win keeps its own best, 03:20, instead of the regular 01:30.
        assertEquals("03:20", text(win(200_000, 35, bIrregular = true), R.id.best_time_actual_text))
        // 3 725 000 ms is 1 h 2 min 5 s, so an hours field appears.
        assertEquals("01:02:05", text(win(3_725_000, 40), R.id.best_time_actual_text))
        assertEquals("00:50", text(win(50_000, 25), R.id.best_time_actual_text))
        // Slower than the stored 01:30 for 35 blanks, so the best stays 01:30; the 00:50 stored
        // for 25 blanks does not carry over.
        val page = win(95_000, 35)
        assertEquals(listOf("01:35", "01:30", "You scored 6 wins in total"),
            listOf(R.id.time_actual_text, R.id.best_time_actual_text, R.id.win1_text).map { text(page, it) })
    }
}
