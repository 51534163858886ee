/*
 * Counts the solutions of a 9x9 grid whose boxes need not be 3x3 squares. The box rule is checked
 * against the cells of a Block taken from a BlockSet, while rows and columns are checked on the
 * plain int grid. SolveSudoku keeps the grid and the block cells in step by writing every placed
 * value and every reset to both, and Companion holds the checks it calls. The width used by the
 * row and column checks is a static field that Companion can read and change for every caller.
 */
package com.welnoTro.wynud7.sudoku.game;

public final class IrregularSudokuSolution {
    public static final Companion Companion = new Companion();
    /**
     * Read and written through Companion.getN and setN; SolveSudoku's own scans stay fixed at nine
     * whatever this holds.
     */
    private static int N = 9;

    // Counts the solutions of the grid by backtracking, mirroring each placed value into the block set.
    public final int SolveSudoku(BlockSet blockSet, int row, int col, int[][] cells, int count) {
        // The row and col passed in are overwritten by the first empty cell found in row-major
        // order, so their incoming values are never read when an empty cell exists.
        boolean found = false;
        for (int r = 0; r <= 8; r++) {
            int c = 0;
            while (true) {
                if (c <= 8) {
                    if (cells[r][c] == 0) {
                        row = r;
                        col = c;
                        found = true;
                        break;
                    }
                    c++;
                } else {
                    break;
                }
            }
            if (found) {
                break;
            }
        }
        // No empty cell means every cell passed isSafe on the way here, so one more complete
        // solution is added to the running count.
        if (!found) {
            return count + 1;
        }
        for (int num = 1; num <= 9; num++) {
            if (Companion.isSafe(blockSet, cells, row, col, num)) {
                cells[row][col] = num;
                blockSet.which_block(row, col).which_cell(row, col).setNum(num);
                count = SolveSudoku(blockSet, row, col, cells, count);
            }
            // Resetting after each try, in both the grid and the block, puts everything back to
            // its entry state once the loop ends.
            cells[row][col] = 0;
            blockSet.which_block(row, col).which_cell(row, col).setNum(0);
        }
        cells[row][col] = 0;
        blockSet.which_block(row, col).which_cell(row, col).setNum(0);
        return count;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Scans the block's cells in order and returns true on the first one holding num; a block
         * with no cells gives false.
         */
        public final boolean UsedInBox(Block block, int num) {
            int last = block.getC().size() - 1;
            if (last >= 0) {
                int index = 0;
                while (block.getC().get(index).getNum() != num) {
                    if (index == last) {
                        return false;
                    }
                    index++;
                }
                return true;
            }
            return false;
        }

        public final boolean UsedInCol(int[][] grid, int col, int num) {
            int n = getN();
            for (int row = 0; row < n; row++) {
                if (grid[row][col] == num) {
                    return true;
                }
            }
            return false;
        }

        public final boolean UsedInRow(int[][] grid, int row, int num) {
            int n = getN();
            for (int col = 0; col < n; col++) {
                if (grid[row][col] == num) {
                    return true;
                }
            }
            return false;
        }

        public final int getN() {
            return IrregularSudokuSolution.N;
        }

        public final boolean isSafe(BlockSet blockSet, int[][] grid, int row, int col, int num) {
            // The empty-cell test comes last, so a filled cell is rejected even when num is
            // otherwise free in its row, column and block.
            return !UsedInRow(grid, row, num) && !UsedInCol(grid, col, num) && !UsedInBox(blockSet.which_block(row, col), num) && grid[row][col] == 0;
        }

        public final void setN(int n) {
            IrregularSudokuSolution.N = n;
        }
    }
}
