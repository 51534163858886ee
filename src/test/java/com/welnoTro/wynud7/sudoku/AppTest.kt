package com.welnoTro.wynud7.sudoku

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.welnoTro.wynud7.sudoku.game.Cell
import com.welnoTro.wynud7.sudoku.view.custom.SudokuBoardView
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** Base of the screen tests: the device's media, starting screens as the app does, clicks, screenshots. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {

    @Before
    fun deviceMedia() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
    }

    /** Starts the main menu as the launcher does. */
    fun menu(): New_Game = Robolectric.buildActivity(New_Game::class.java).setup().get()

    /** Starts the screen that [from] asked for last, with the intent the app itself sent. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
            ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
        if (intent.component?.className != type.name)
            throw AssertionError("${from.javaClass.simpleName} started ${intent.component?.className}, not ${type.name}")
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Clicks a view as a user's tap does, then lets posted work run. */
    fun click(activity: Activity, id: Int) = click(activity.findViewById<View>(id))

    fun click(view: View) {
        view.performClick()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The keypad's digit buttons, 1 first. */
    val digits = listOf(R.id.oneButton, R.id.twoButton, R.id.threeButton, R.id.fourButton,
        R.id.fiveButton, R.id.sixButton, R.id.sevenButton, R.id.eightButton, R.id.nineButton)

    /** A digit other than the cell's solution. */
    fun wrong(cell: Cell) = cell.val_solve % 9 + 1

    /** A finger down on [view] at (x, y). */
    fun touch(view: View, x: Float, y: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        idle()
    }

    /** A finger down on [cell] of the board. */
    fun tap(board: SudokuBoardView, cell: Cell) =
        touch(board, (cell.col + 0.5f) * board.cellSizePixels, (cell.row + 0.5f) * board.cellSizePixels)

    /** The menu's new game button, then [difficulty] in its popup. */
    fun pickNewGame(menu: New_Game, difficulty: Int) {
        click(menu, R.id.new_game_button)
        click(menu.popUpWindow.contentView.findViewById(difficulty))
    }

    /** Writes what [activity] shows to target/screens/[name].png. */
    fun screenshot(activity: Activity, name: String) {
        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
