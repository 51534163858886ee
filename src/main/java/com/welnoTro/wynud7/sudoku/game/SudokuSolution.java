/*
 * Counts and fills solutions of a standard 9x9 grid with 3x3 boxes. SolveSudoku searches by
 * backtracking, uses isSafe as its candidate test and counts complete grids; its isToughest flag
 * decides whether tried values are wiped or kept. makeImplications works box by box from the
 * sectors table and fills cells whose box, row and column leave one candidate. It returns the
 * cells it filled so that undoImplications can clear them again.
 */
package com.welnoTro.wynud7.sudoku.game;

import java.util.ArrayList;

public class SudokuSolution {
    /**
     * Static and set to 9 only by the constructor, so an instance must have been made before the
     * static row and column checks scan anything.
     */
    static int N;
    boolean isToughest = false;
    /**
     * Each entry is {first row, end row, first column, end column} with exclusive ends, listed
     * down each column of boxes. Entry t starts at row (t%3)*3 and column (t/3)*3; for example,
     * entry 1 covers rows 3 to 5 and columns 0 to 2.
     */
    int[][] sectors = {new int[]{0, 3, 0, 3}, new int[]{3, 6, 0, 3}, new int[]{6, 9, 0, 3}, new int[]{0, 3, 3, 6}, new int[]{3, 6, 3, 6}, new int[]{6, 9, 3, 6}, new int[]{0, 3, 6, 9}, new int[]{3, 6, 6, 9}, new int[]{6, 9, 6, 9}};

    SudokuSolution() {
        N = 9;
    }

    /**
     * row and col are the box's top-left corner, which isSafe finds by rounding down to a multiple
     * of 3.
     */
    static boolean UsedInBox(int[][] grid, int row, int col, int num) {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                if (grid[i + row][j + col] == num) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean UsedInCol(int[][] grid, int col, int num) {
        for (int row = 0; row < N; row++) {
            if (grid[row][col] == num) {
                return true;
            }
        }
        return false;
    }

    static boolean UsedInRow(int[][] grid, int row, int num) {
        for (int col = 0; col < N; col++) {
            if (grid[row][col] == num) {
                return true;
            }
        }
        return false;
    }

    static boolean isSafe(int[][] grid, int row, int col, int num) {
        return !UsedInRow(grid, row, num) && !UsedInCol(grid, col, num) && !UsedInBox(grid, row - (row % 3), col - (col % 3), num) && grid[row][col] == 0;
    }

    // Counts the solutions of the grid; in the toughest mode the placed values are left in the grid.
    int SolveSudoku(int i, int j, int[][] grid, int count) {
        // i and j are replaced by the first empty cell in row-major order before either is read.
        boolean flag = false;
        int row = 0;
        while (true) {
            if (row >= 9) {
                break;
            }
            for (int col = 0; col < 9; col++) {
                if (grid[row][col] == 0) {
                    i = row;
                    j = col;
                    flag = true;
                    break;
                }
            }
            if (flag) {
                break;
            }
            row++;
        }
        if (!flag) {
            return count + 1;
        }
        for (int num = 1; num <= 9; num++) {
            if (isSafe(grid, i, j, num)) {
                grid[i][j] = num;
                count = SolveSudoku(i, j, grid, count);
            }
            // In toughest mode the value stays, so isSafe's empty-cell test turns down every later
            // number for this cell and the search takes the first safe value without trying
            // others.
            if (!this.isToughest) {
                grid[i][j] = 0;
            }
        }
        if (!this.isToughest) {
            grid[i][j] = 0;
        }
        return count;
    }

    // Fills every empty cell that has exactly one candidate left and returns the filled cells.
    ArrayList<impl> makeImplications(int[][] grid, int i, int j) {
        ArrayList<impl> arr = new ArrayList<>();
        // This list is not cleared between boxes, so each box pass also rechecks the cells
        // gathered from earlier boxes.
        ArrayList<impl_vals> undeterminedCells = new ArrayList<>();
        for (int t = 0; t < 9; t++) {
            ArrayList<Integer> list = new ArrayList<>();
            list.add(1);
            list.add(2);
            list.add(3);
            list.add(4);
            list.add(5);
            list.add(6);
            list.add(7);
            list.add(8);
            list.add(9);
            for (int row = this.sectors[t][0]; row < this.sectors[t][1]; row++) {
                for (int col = this.sectors[t][2]; col < this.sectors[t][3]; col++) {
                    if (grid[row][col] != 0) {
                        // remove(Object) with an Integer removes by value rather than by index,
                        // leaving only the digits the box still lacks.
                        list.remove(Integer.valueOf(grid[row][col]));
                    }
                }
            }
            for (int row = this.sectors[t][0]; row < this.sectors[t][1]; row++) {
                for (int col = this.sectors[t][2]; col < this.sectors[t][3]; col++) {
                    if (grid[row][col] == 0) {
                        // The same list object is passed to every empty cell of this box.
                        undeterminedCells.add(new impl_vals(row, col, list));
                    }
                }
            }
            for (int c = 0; c < undeterminedCells.size(); c++) {
                impl_vals cell = undeterminedCells.get(c);
                ArrayList<Integer> usedInRow = new ArrayList<>();
                ArrayList<Integer> usedInCol = new ArrayList<>();
                for (int k = 0; k < 9; k++) {
                    if (grid[cell.i][k] != 0) {
                        usedInRow.add(Integer.valueOf(grid[cell.i][k]));
                    }
                    if (grid[k][cell.j] != 0) {
                        usedInCol.add(Integer.valueOf(grid[k][cell.j]));
                    }
                }
                // Works on a copy, so removing row and column digits leaves cell.vals as it was.
                ArrayList<Integer> newList = new ArrayList<>();
                for (int v = 0; v < cell.vals.size(); v++) {
                    newList.add(cell.vals.get(v));
                }
                for (int v = 0; v < usedInRow.size(); v++) {
                    // usedInRow.get returns an Integer, so this remove is also by value; a digit
                    // not in newList is simply ignored.
                    newList.remove(usedInRow.get(v));
                }
                for (int v = 0; v < usedInCol.size(); v++) {
                    newList.remove(usedInCol.get(v));
                }
                if (newList.size() == 1) {
                    int num = newList.get(0);
                    // The value is written into the grid at once, so later cells in this call see
                    // it in their row and column checks.
                    grid[cell.i][cell.j] = num;
                    arr.add(new impl(cell.i, cell.j, num));
                }
            }
        }
        return arr;
    }

    /**
     * Zeroes each cell named in arr, which undoes a makeImplications call when given the list it
     * returned.
     */
    void undoImplications(ArrayList<impl> arr, int[][] grid) {
        for (int c = 0; c < arr.size(); c++) {
            grid[arr.get(c).i][arr.get(c).j] = 0;
        }
    }
}
