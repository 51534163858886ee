package com.welnoTro.wynud7.sudoku

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/**
 * Starts the app as a device would: the launcher activity from the manifest, with the app's own
 * resources. README's start command runs this class; it prints what the main menu shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @Test
    fun mainMenuStartsAndShowsItsControls() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(New_Game::class.java.name, launch.component!!.className)
        val menu = Robolectric.buildActivity(New_Game::class.java, launch).setup().get()

        val texts = ArrayList<String>()
        fun collect(v: View) {
            if (v is TextView && v.isShown && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(menu.window.decorView)
        println("Main menu shows: " + texts.joinToString(" | "))
        val licence = menu.getSharedPreferences("prefs", Context.MODE_PRIVATE).all["wheth_valid_license"]
        println("Licence check: " + if (licence == false) "refused (the activity is told to finish)" else "passed")

        val root = menu.window.decorView
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target").mkdirs()
        File("target/main-menu.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/main-menu.png")

        assertEquals(false, licence)
        for (id in listOf(R.id.level_play, R.id.daily_challengeButton, R.id.toughestButton,
                R.id.compete_button, R.id.settingsButton)) assertTrue(menu.findViewById<View>(id).isShown)
        assertTrue(texts.any { it.endsWith("/100") })
    }
}
