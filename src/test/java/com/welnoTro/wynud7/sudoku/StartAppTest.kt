/*
 * Launches the app as its launcher would under Robolectric and checks the main menu, then checks
 * that each drawn icon view measures square. The first test prints the menu's texts, the licence
 * flag from "prefs" and the screenshot path before asserting, so that output appears even when a
 * check fails.
 */
package com.welnoTro.wynud7.sudoku

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app as a device would: the launcher activity from the manifest, with the app's own
 * resources. README's start command runs this class; it prints what the main menu shows.
 */
class StartAppTest : AppTest() {

    @Test
    fun mainMenuStartsAndShowsItsControls() {
        val context = RuntimeEnvironment.getApplication()
        // The !! turns a package with no launcher entry into a NullPointerException here.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(New_Game::class.java.name, launch.component!!.className)
        // setup() runs create, start, postCreate, resume and visible, so the views exist before
        // the tree is walked.
        val menu = Robolectric.buildActivity(New_Game::class.java, launch).setup().get()

        val texts = ArrayList<String>()
        // Depth first; isShown also needs every ancestor visible, so text inside hidden groups is
        // skipped.
        fun collect(v: View) {
            if (v is TextView && v.isShown && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(menu.window.decorView)
        println("Main menu shows: " + texts.joinToString(" | "))
        // Read through all, so a missing key gives null: that prints "passed" but then fails the
        // check below, which expects false.
        val licence = menu.getSharedPreferences("prefs", Context.MODE_PRIVATE).all["wheth_valid_license"]
        println("Licence check: " + if (licence == false) "refused (the activity is told to finish)" else "passed")
        screenshot(menu, "main-menu")
        println("Screenshot: target/screens/main-menu.png")

        assertEquals(false, licence)
        for (id in listOf(R.id.level_play, R.id.daily_challengeButton, R.id.toughestButton,
                R.id.compete_button, R.id.settingsButton)) assertTrue(menu.findViewById<View>(id).isShown)
        assertTrue(texts.any { it.endsWith("/100") })
    }

    @Test
    fun drawnIconsMeasureAsTheSquareTheirParentAllows() {
        val width = MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY)
        // A view filling the allowed height would measure 40 by 500; expecting 40 by 40 checks
        // that height follows the exact width.
        val height = MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST)
        for (type in listOf(about_specific::class.java, back::class.java, border_top::class.java, breezy::class.java,
                classic::class.java, daily_challenge::class.java, easy::class.java, erase::class.java, expert::class.java,
                fast::class.java, irregular::class.java, medium::class.java, no_ad::class.java, notes::class.java,
                paint::class.java, pause::class.java, redo::class.java, settings::class.java, toughest::class.java, undo::class.java)) {
            // getConstructor finds only a public (Context, AttributeSet) constructor; a class
            // without one fails the test with NoSuchMethodException.
            val icon = type.getConstructor(Context::class.java, AttributeSet::class.java).newInstance(RuntimeEnvironment.getApplication(), null)
            icon.measure(width, height)
            assertEquals(type.simpleName, 40 to 40, icon.measuredWidth to icon.measuredHeight)
        }
    }
}
