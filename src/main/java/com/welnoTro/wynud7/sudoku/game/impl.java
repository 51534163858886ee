package com.welnoTro.wynud7.sudoku.game;

public class impl {
    int i, j, num;

    /**
     * One cell filled by makeImplications: its row, column and the value written there.
     */
    impl(int row, int column, int value) {

        this.i = row;
        this.j = column;
        this.num = value;
    }
}
