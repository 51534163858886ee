/*
 * Holder whose constructor reads from the hosting PlaySudokuActivity: it saves that activity's
 * progressBar progress in per and resets the activity's progress_bar2.
 */
package com.welnoTro.wynud7.sudoku.game

import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.welnoTro.wynud7.sudoku.R
import com.welnoTro.wynud7.sudoku.view.PlaySudokuActivity

class PercentAdapter{

    class PercentHolder : RecyclerView.ViewHolder {
        lateinit var progressBar2: ProgressBar
        var per:Int
        lateinit var p: PlaySudokuActivity

        constructor(itemView: View) : super(itemView) {
            // This cast fails unless itemView's context is a PlaySudokuActivity.
            p = itemView.context as PlaySudokuActivity
            per = p.progressBar.progress
            // This bar is looked up on the activity, not on itemView, and is set to a determinate
            // range of 0–100 starting at 0.
            progressBar2 = (p.findViewById<View>(R.id.progress_bar2) as ProgressBar).
                apply{
                    isIndeterminate = false
                    visibility = ProgressBar.VISIBLE
                    max = 100
                    progress = 0
                }
        }

    }
}
