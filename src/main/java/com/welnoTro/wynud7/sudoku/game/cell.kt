/*
 * Holds r, c and num, which fillValues sets together; num defaults to 0.
 */
package com.welnoTro.wynud7.sudoku.game

class cell {
    var r: Int = 0
    var c: Int = 0
    var num:Int = 0

    fun fillValues(  r: Int,   c: Int, num: Int = 0){

        this.r = r; this.c = c; this.num = num

    }
}
