/*
 * Robolectric tests for the settings screens reached from a game, from the daily challenge and
 * from the main menu, and for the three-page tutorial and About with its legal pages. The tests
 * follow the activity each click starts and check where every control leads. Some tests click
 * again on a screen that has already started another one. SettingsAgain keeps its switches in a
 * preferences file named pref, while the theme counter lives in prefs, which the last test sets
 * for each of six themes.
 */
package com.welnoTro.wynud7.sudoku

import android.app.Activity
import android.content.Context
import android.widget.Switch
import android.widget.TextView
import com.welnoTro.wynud7.sudoku.view.PlaySudokuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Settings screens, the tutorial and About, each reached as the app reaches it. */
class SettingsAndInfoTest : AppTest() {

    /** Main menu → new game → Breezy → the board. */
    private fun game(): PlaySudokuActivity {
        val menu = menu()
        pickNewGame(menu, R.id.breezy_text)
        return follow(menu, PlaySudokuActivity::class.java)
    }

    /** Main menu → its settings control → Settings_main. */
    private fun settingsMain(): Settings_main {
        val menu = menu()
        click(menu, R.id.settingsButton)
        return follow(menu, Settings_main::class.java)
    }

    @Test
    fun gameSettingsSwitchesShowTheirSavedState() {
        val game = game()
        click(game, R.id.settingsButton)
        var settings = follow(game, SettingsAgain::class.java)
        val ids = intArrayOf(R.id.sound_switch, R.id.timer_switch, R.id.mistakes_switch, R.id.hide_num_switch,
            R.id.h_area_switch, R.id.h_inum_switch, R.id.ar_notes_switch)
        // Nothing saved yet: each switch shows its key's default, all on but "highlight area".
        assertEquals(listOf(true, true, true, true, false, true, true), ids.map { settings.findViewById<Switch>(it).isChecked })
        // Three switches are flipped and done saves them. Reopening from the same game must show
        // the flipped states.
        click(settings, R.id.sound_switch)
        click(settings, R.id.h_area_switch)
        click(settings, R.id.ar_notes_switch)
        screenshot(settings, "settings-again")
        click(settings, R.id.done)
        assertTrue(settings.isFinishing)

        click(game, R.id.settingsButton)
        settings = follow(game, SettingsAgain::class.java)
        assertEquals(listOf(false, true, true, true, true, true, false), ids.map { settings.findViewById<Switch>(it).isChecked })
        val saved = settings.getSharedPreferences("pref", Context.MODE_PRIVATE)
        // The values are read with a default of true, so this passes only if false is stored for
        // Sound and Ar_notes and true for H_area.
        assertEquals(listOf(false, true, false), listOf("Sound", "H_area", "Ar_notes").map { saved.getBoolean(it, true) })
    }

    @Test
    fun dailySettingsOpenTutorialAboutAndDoneLeadsBackToTheBoard() {
        val menu = menu()
        click(menu, R.id.daily_challengeButton)
        // The daily board is built with a controller so it can be paused and stopped once
        // Settings_primary covers it.
        val board = Robolectric.buildActivity(PlayDailyChallenge::class.java, shadowOf(menu).nextStartedActivity).setup()
        val daily = board.get()
        click(daily, R.id.settingsButton)
        val primary = follow(daily, Settings_primary::class.java)
        board.pause().stop()
        screenshot(primary, "settings-primary")

        click(primary, R.id.learn)
        // Opened from a game's settings, the tutorial has move_back_to_main false.
        assertFalse(follow(primary, How_To_Play::class.java).move_back_to_main)
        click(primary, R.id.about)
        follow(primary, About::class.java)
        // After Learn and About, done on the same primary screen must lead back to the daily
        // challenge.
        click(primary, R.id.done)
        screenshot(follow(primary, PlayDailyChallenge::class.java), "settings-primary-done")
    }

    @Test
    fun menuSettingsLeadToTutorialAboutAndTheMenu() {
        val main = settingsMain()
        screenshot(main, "settings-main")
        click(main, R.id.help_btn)
        // Opened from the menu's settings, move_back_to_main is true.
        assertTrue(follow(main, How_To_Play::class.java).move_back_to_main)
        click(main, R.id.about_btn)
        follow(main, About::class.java)
        click(main, R.id.done_ic)
        follow(main, New_Game::class.java)
    }

    @Test
    fun tutorialPagesLeadBackToTheSettingsScreenThatOpenedIt() {
        val menu = menu()
        click(menu, R.id.daily_challengeButton)
        val daily = follow(menu, PlayDailyChallenge::class.java)
        click(daily, R.id.settingsButton)
        val primary = follow(daily, Settings_primary::class.java)
        // The same walk runs for the daily challenge's Settings_primary and the menu's
        // Settings_main, which use different ids for their tutorial button.
        for (caller in listOf<Activity>(primary, settingsMain())) {
            click(caller, if (caller is Settings_main) R.id.help_btn else R.id.learn)
            val page1 = follow(caller, How_To_Play::class.java)
            click(page1, R.id.next)
            val page2 = follow(page1, How_To_Play2::class.java)
            click(page2, R.id.previous)
            // Going back from page 2 keeps the caller's move_back_to_main, which is true only for
            // Settings_main.
            assertEquals(caller is Settings_main, follow(page2, How_To_Play::class.java).move_back_to_main)
            click(page2, R.id.next)
            val page3 = follow(page2, How_To_Play3::class.java)
            screenshot(page3, "how-to-play3")
            click(page3, R.id.previous)
            follow(page3, How_To_Play2::class.java)
            // Skip on page 2 and done on page 3 open the caller's screen, which must start without extras.
            click(page2, R.id.skip)
            follow(page2, caller.javaClass)
            click(page3, R.id.done_ic)
            follow(page3, caller.javaClass)
            // Skip on page 1 finishes the page instead of only opening another screen.
            click(page1, R.id.skip)
            assertTrue(page1.isFinishing)
        }
    }

    @Test
    fun aboutInEachThemeOpensTermsPrivacyAndLicences() {
        val menu = menu()
        val pages = listOf(Triple(R.id.terms_of_service_button, Terms_of_Service::class.java, R.raw.term),
            Triple(R.id.privacy_policy_button, Privacy_Policy::class.java, R.raw.privacy_policy),
            Triple(R.id.external_osl_button, External_OSL_license::class.java, R.raw.external_osl_license))
        val colours = HashSet<Int>()
        // color_counter is committed as 0 to 5 before each About is opened. Every theme must give
        // a different game_text colour, six in all.
        for (theme in 0..5) {
            menu.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt("color_counter", theme).commit()
            click(menu, R.id.About_specific)
            val about = follow(menu, About::class.java)
            screenshot(about, "about-theme$theme")
            colours.add(about.findViewById<TextView>(R.id.game_text).currentTextColor)
            // Only themes 0 to 2 also open a legal page, one each, so each page is checked once.
            if (theme >= pages.size) continue
            val (link, type, raw) = pages[theme]
            click(about, link)
            // About finishes itself when it opens a page.
            assertTrue(about.isFinishing)
            val page = follow(about, type)
            val shown = page.findViewById<TextView>(if (type == External_OSL_license::class.java) R.id.mylargeText1 else R.id.mylargeText)
            // The page must show its raw resource read whole; the licence page shows it in
            // mylargeText1.
            assertEquals(page.resources.openRawResource(raw).bufferedReader().readText(), shown.text.toString())
            screenshot(page, type.simpleName)
        }
        assertEquals(6, colours.size)
    }
}
