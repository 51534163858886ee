/*
 * Produces an irregular 9x9 Sudoku puzzle and its solution. fillValues picks a block layout
 * through blockSet, fills matArray by backtracking cell by cell in row-major order, copies the
 * filled grid into matsolve and then clears up to kDigits cells in removeKDigits. Each digit
 * written to or cleared from matArray is also set on the matching cell in blockSet, because
 * CheckIfSafe checks rows and columns in matArray but the block in those cells. getInstance,
 * static or through Companion, constructs an instance with kDigits and runs fillValues before
 * returning it.
 */
package com.welnoTro.wynud7.sudoku.game;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IrregularSudokuGenerator {
    /**
     * Holder of getInstance; the static getInstance on the class forwards to it.
     */
    public static final Companion Companion = new Companion(null);
    private int block_num;
    private int kDigits;
    private int gridSize;
    private int subGridSize;
    private int[][] matArray;
    private int[][] matsolve;
    private BlockSet blockSet;

    public static IrregularSudokuGenerator getInstance(int kDigits) {
        return Companion.getInstance(kDigits);
    }

    public IrregularSudokuGenerator(int kDigits) {
        this.kDigits = kDigits;
        this.gridSize = 9;
        // Integer square root of 9, so 3; here only getSRN and setSRN read or write it.
        this.subGridSize = (int) Math.sqrt(9);
        this.matArray = new int[gridSize][gridSize];
        this.matsolve = new int[gridSize][gridSize];
        this.blockSet = new BlockSet();
    }

    //check if safe to put in cell
    public final boolean CheckIfSafe(int i, int j, int num) {
        // Row and column are read from matArray, the block from the values held in that block's
        // cells, so both copies must be kept in step.
        return unUsedInRow(i, num)
                && unUsedInCol(j, num)
                && unUsedInBox(blockSet.which_block(i, j), num);
    }

    public final boolean fillAll(int i, int j) {
        // Moves past the end of a row to the start of the next one; for example (3, 9) becomes (4,
        // 0).
        if (j > 8 && i < 9) {
            i++;
            j = 0;
        }
        // Row 9 means all 81 cells are filled, which ends the recursion with success.
        if (i > 8 || j > 8) {
            return true;
        }
        // Digits are tried in rising order with no randomness, so starting from an empty grid the
        // result depends only on the chosen layout.
        for (int num = 1; num <= gridSize; num++) {
            if (CheckIfSafe(i, j, num)) {
                matArray[i][j] = num;
                blockSet.which_block(i, j).which_cell(i, j).setNum(num);
                if (fillAll(i, j + 1)) {
                    return true;
                }
                // Both copies are cleared on backtrack so later checks don't see the abandoned
                // digit.
                matArray[i][j] = 0;
                blockSet.which_block(i, j).which_cell(i, j).setNum(0);
            }
        }
        return false;
    }

    public final void fillBox(Block b) {
        int lastCellIndex = b.getC().size() - 1;
        if (lastCellIndex < 0) {
            return;
        }
        int i = 0;
        while (true) {
            // Draws 1 to 9 and keeps drawing for the same cell until a digit passes; i moves on
            // only after a write.
            int digit = randomGenerator(9);
            if (CheckIfSafe(b.getC().get(i).getR(), b.getC().get(i).getC(), digit)) {
                b.getC().get(i).setNum(digit);
                matArray[b.getC().get(i).getR()][b.getC().get(i).getC()] = digit;
                if (i == lastCellIndex)
                    break;
                i++;
            }
        }
    }

    public final void fillValues() {
        this.blockSet.generateBlockSet();
        fillAll(0, 0);
        // matsolve takes the full grid before any removal, so it keeps the solution.
        for (int i = 0; i <= 8; i++)
            for (int j = 0; j <= 8; j++)
                matsolve[i][j] = matArray[i][j];

        removeKDigits();
    }

    public final int getBlock_num() {
        return block_num;
    }

    public final BlockSet getBlockset() {
        return blockSet;
    }

    public final int getK() {
        return kDigits;
    }

    public final int[][] getMat() {
        return matArray;
    }

    public final int[][] getMatsolve() {
        return matsolve;
    }

    public final int getN() {
        return gridSize;
    }

    public final int getSRN() {
        return subGridSize;
    }

    public final int randomGenerator(int a) {
        // Gives 1 to a; with a = 81 the draw is 1 to 81.
        return (int) Math.floor(Math.random() * a + 1);
    }

    // Clears cells one by one; after the first nine removals a removal is undone
    // when the puzzle no longer has exactly one solution. When every clue left is needed,
    // kDigits can't be reached, so after many undone removals a new layout and grid are made.
    public final void removeKDigits() {
        int count = kDigits;
        int countcheck = 9;
        int undone = 0;
        while (count != 0) {
            // cellid 40 gives (4, 4); cellid 81 gives i = 9, j = 0 and is folded onto (8, 0).
            int cellid = randomGenerator(gridSize * gridSize);
            int i = cellid / gridSize;
            int j = cellid % 9;
            if (i == 9)
                i -= 1;
            int prev = matArray[i][j];
            // Already empty cells are skipped without counting, so count only drops on a real
            // removal.
            if (matArray[i][j] != 0) {
                count--;
                countcheck--;
                matArray[i][j] = 0;
                blockSet.which_block(i, j).which_cell(i, j).setNum(0);

                // countcheck reaches 0 on the ninth removal; from then on each removal runs
                // SolveSudoku, and any result other than 1 restores the digit and both counters.
                if (countcheck <= 0 && new IrregularSudokuSolution().SolveSudoku(blockSet, 0, 0, matArray, 0) != 1) {
                    matArray[i][j] = prev;
                    blockSet.which_block(i, j).which_cell(i, j).setNum(prev);
                    count++;
                    countcheck++;
                    if (++undone == 100) {
                        // The fresh grid and layout feed a new fillValues, which overwrites
                        // matsolve and runs its own removeKDigits; returning stops this loop from
                        // working on the replaced state.
                        matArray = new int[gridSize][gridSize];
                        blockSet = new BlockSet();
                        fillValues();
                        return;
                    }
                }
            }
        }
    }

    public final void setBlock_num(int block_num) {
        this.block_num = block_num;
    }

    public final void setBlockset(BlockSet blockset) {
        this.blockSet = blockset;
    }

    public final void setK(int kDigits) {
        this.kDigits = kDigits;
    }

    public final void setMat(int[][] mat) {
        this.matArray = mat;
    }

    public final void setMatsolve(int[][] matsolve) {
        this.matsolve = matsolve;
    }

    public final void setN(int gridSize) {
        this.gridSize = gridSize;
    }

    public final void setSRN(int subGridSize) {
        this.subGridSize = subGridSize;
    }

    public final boolean unUsedInBox(Block b, int num) {
        int lastCellIndex = b.getC().size() - 1;
        for (int i = 0; i <= lastCellIndex; i++) {
            // Reads the block cells' numbers through getNum, not matArray.
            if (b.getC().get(i).getNum() == num) {
                return false;
            }
        }
        return true;
    }

    //check in the column for existence
    public final boolean unUsedInCol(int j, int num) {
        for (int i = 0; i < gridSize; i++) {
            if (matArray[i][j] == num) {
                return false;
            }
        }
        return true;
    }

    //check in the row for existence
    public final boolean unUsedInRow(int i, int num) {
        for (int j = 0; j < gridSize; j++) {
            if (matArray[i][j] == num) {
                return false;
            }
        }
        return true;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final IrregularSudokuGenerator getInstance(int kDigits) {
            // The returned instance already holds a puzzle in matArray and its solution in
            // matsolve.
            IrregularSudokuGenerator instance = new IrregularSudokuGenerator(kDigits);
            instance.fillValues();
            return instance;
        }
    }
}
