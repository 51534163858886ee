/*
 * Records a row and column (i, j) with its own copy of an integer list, so later changes to that
 * list leave vals unchanged.
 */
package com.welnoTro.wynud7.sudoku.game;

import java.util.ArrayList;

public class impl_vals {
    int i, j;

    ArrayList<Integer> vals;

    impl_vals(int row, int column, ArrayList<Integer> all_vals_list) {

        this.i = row;
        this.j = column;

        vals = new ArrayList<>();
        for (int index = 0; index < all_vals_list.size(); index++)
            vals.add(all_vals_list.get(index));
    }
}
