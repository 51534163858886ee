/*
 * Shows the raw text resource term, decoded as UTF-8, in a scrolling text view, or a fixed error
 * message if opening or reading it throws.
 */
package com.welnoTro.wynud7.sudoku

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class Terms_of_Service : AppCompatActivity()  {
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_of__service)
        val tv = findViewById<TextView>(R.id.mylargeText)
        try {
            // printout text file
            val inputStream = resources.openRawResource(R.raw.term)
            val bytes: ByteArray
            // The buffer size comes from available(), and a single read() call fills it before
            // decoding.
            bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            tv.text = String(bytes, Charsets.UTF_8)
        } catch (e: Exception) {
            // error handling
            tv.text = "Error: can't show terms."
        }
    }
}
