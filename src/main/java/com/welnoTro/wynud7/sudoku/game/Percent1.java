/*
 * Holds a single int, per, which stays zero unless a value is given to the constructor.
 */
package com.welnoTro.wynud7.sudoku.game;

public class Percent1 {
    public int per;

    public Percent1() {
    }

    public Percent1(int percent1) {
        this.per = percent1;
    }

    public int getPer() {
        return this.per;
    }
}
