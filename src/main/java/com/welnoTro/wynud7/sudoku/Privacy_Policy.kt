/*
 * Activity that loads the raw privacy_policy text into one TextView, and shows a fixed error
 * message instead if reading throws.
 */
package com.welnoTro.wynud7.sudoku

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/** Shows the Privacy Policy. Reads from a raw text resource. **/
class Privacy_Policy : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy__policy)

        val tv = findViewById<TextView>(R.id.mylargeText)

        try {
            val in_s = resources.openRawResource(R.raw.privacy_policy)

            // The buffer is sized from available() and filled by a single read; Kotlin's
            // String(ByteArray) decodes the bytes as UTF-8.
            val b = ByteArray(in_s.available())
            in_s.read(b)
            tv.text = String(b)
        } catch (e: Exception) {
            tv.text = "Error: can't show terms."
        }
    }
}
