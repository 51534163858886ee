/*
 * Shows the raw resource external_osl_license as UTF-8 text in one TextView, reading the stream
 * into a byte array sized by available(); if opening or reading throws, the view shows a fixed
 * error message instead.
 */
package com.welnoTro.wynud7.sudoku

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

class External_OSL_license : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_external__o_s_l_license)

        val tv1 = findViewById<TextView>(R.id.mylargeText1)

        try {
            val inputStream = resources.openRawResource(R.raw.external_osl_license)
            val b = ByteArray(inputStream.available())
            inputStream.read(b)
            tv1.text = String(b, Charsets.UTF_8)
        }
        catch(e: Exception) {
            tv1.text = "Error: can't show terms."
        }
    }
}
