/*
 * Holds a 9×9 puzzle grid and its full solution grid as int matrices, where a 0 in the puzzle
 * marks a cell left blank and every nonzero puzzle digit equals the solution digit at the same row
 * and column. fill_mats writes one of two hard-coded pairs into whichever arrays the fields
 * currently reference, and the boolean flag picks the pair, so setBIrregular must be called before
 * fill_mats for the choice to take effect. The getters hand out the live arrays and the setters
 * swap in new ones, so callers and this object share the same grid storage.
 */
package com.welnoTro.wynud7.sudoku.game;

/**
 * Row index comes first in both matrices: mat[r][c] is row r, column c, with r and c each in 0..8.
 */
public final class two {
  /**
   * Defaults to false, so without a setBIrregular(true) call fill_mats loads the first pair.
   */
  private boolean bIrregular;

  /**
   * Puzzle grid: 0 means empty and digits 1–9 are givens. It is allocated at construction, so
   * fill_mats can write into it without any setup call.
   */
  private int[][] mat = new int[9][9];

  /**
   * Solution grid, which holds no zeros once fill_mats has run; its cells line up one-to-one with
   * mat.
   */
  private int[][] matsolve = new int[9][9];

  // Loads a fixed puzzle and its solution; the irregular flag selects the second pair.
  public final void fill_mats() {
    // Each branch assigns all 81 cells of both matrices, so any earlier contents are fully
    // overwritten, including a previous fill or values a caller wrote through getMat. The writes
    // go into the arrays in place, so an array passed to setMat with fewer than 9 rows or columns
    // makes this throw ArrayIndexOutOfBoundsException.
    if (!this.bIrregular) {
      // Row 0 of the first puzzle reads 8 9 6 _ 2 5 3 _ 7, with blanks at columns 3 and 7 that
      // matsolve fills with 1 and 4.
      this.mat[0][0] = 8;
      this.mat[0][1] = 9;
      this.mat[0][2] = 6;
      this.mat[0][3] = 0;
      this.mat[0][4] = 2;
      this.mat[0][5] = 5;
      this.mat[0][6] = 3;
      this.mat[0][7] = 0;
      this.mat[0][8] = 7;
      this.mat[1][0] = 0;
      this.mat[1][1] = 0;
      this.mat[1][2] = 3;
      this.mat[1][3] = 4;
      this.mat[1][4] = 0;
      this.mat[1][5] = 0;
      this.mat[1][6] = 0;
      this.mat[1][7] = 9;
      this.mat[1][8] = 0;
      this.mat[2][0] = 5;
      this.mat[2][1] = 0;
      this.mat[2][2] = 2;
      this.mat[2][3] = 0;
      this.mat[2][4] = 9;
      this.mat[2][5] = 0;
      this.mat[2][6] = 0;
      this.mat[2][7] = 8;
      this.mat[2][8] = 0;
      this.mat[3][0] = 1;
      this.mat[3][1] = 6;
      this.mat[3][2] = 8;
      this.mat[3][3] = 2;
      this.mat[3][4] = 5;
      this.mat[3][5] = 4;
      this.mat[3][6] = 0;
      this.mat[3][7] = 0;
      this.mat[3][8] = 0;
      this.mat[4][0] = 2;
      this.mat[4][1] = 0;
      this.mat[4][2] = 0;
      this.mat[4][3] = 0;
      this.mat[4][4] = 1;
      this.mat[4][5] = 0;
      this.mat[4][6] = 6;
      this.mat[4][7] = 0;
      this.mat[4][8] = 4;
      this.mat[5][0] = 4;
      this.mat[5][1] = 5;
      this.mat[5][2] = 9;
      this.mat[5][3] = 3;
      this.mat[5][4] = 6;
      this.mat[5][5] = 7;
      this.mat[5][6] = 8;
      this.mat[5][7] = 1;
      this.mat[5][8] = 0;
      this.mat[6][0] = 3;
      this.mat[6][1] = 8;
      this.mat[6][2] = 1;
      this.mat[6][3] = 5;
      this.mat[6][4] = 0;
      this.mat[6][5] = 0;
      this.mat[6][6] = 7;
      this.mat[6][7] = 6;
      this.mat[6][8] = 0;
      this.mat[7][0] = 6;
      this.mat[7][1] = 7;
      this.mat[7][2] = 0;
      this.mat[7][3] = 0;
      this.mat[7][4] = 3;
      this.mat[7][5] = 8;
      this.mat[7][6] = 0;
      this.mat[7][7] = 0;
      this.mat[7][8] = 0;
      this.mat[8][0] = 9;
      this.mat[8][1] = 2;
      this.mat[8][2] = 0;
      this.mat[8][3] = 0;
      this.mat[8][4] = 7;
      this.mat[8][5] = 0;
      this.mat[8][6] = 4;
      this.mat[8][7] = 0;
      this.mat[8][8] = 0;
      // The first solution obeys the usual 3×3 boxes; for example, rows 0–2 and columns 0–2 hold 8
      // 9 6 / 7 1 3 / 5 4 2, which are nine distinct digits.
      this.matsolve[0][0] = 8;
      this.matsolve[0][1] = 9;
      this.matsolve[0][2] = 6;
      this.matsolve[0][3] = 1;
      this.matsolve[0][4] = 2;
      this.matsolve[0][5] = 5;
      this.matsolve[0][6] = 3;
      this.matsolve[0][7] = 4;
      this.matsolve[0][8] = 7;
      this.matsolve[1][0] = 7;
      this.matsolve[1][1] = 1;
      this.matsolve[1][2] = 3;
      this.matsolve[1][3] = 4;
      this.matsolve[1][4] = 8;
      this.matsolve[1][5] = 6;
      this.matsolve[1][6] = 2;
      this.matsolve[1][7] = 9;
      this.matsolve[1][8] = 5;
      this.matsolve[2][0] = 5;
      this.matsolve[2][1] = 4;
      this.matsolve[2][2] = 2;
      this.matsolve[2][3] = 7;
      this.matsolve[2][4] = 9;
      this.matsolve[2][5] = 3;
      this.matsolve[2][6] = 1;
      this.matsolve[2][7] = 8;
      this.matsolve[2][8] = 6;
      this.matsolve[3][0] = 1;
      this.matsolve[3][1] = 6;
      this.matsolve[3][2] = 8;
      this.matsolve[3][3] = 2;
      this.matsolve[3][4] = 5;
      this.matsolve[3][5] = 4;
      this.matsolve[3][6] = 9;
      this.matsolve[3][7] = 7;
      this.matsolve[3][8] = 3;
      this.matsolve[4][0] = 2;
      this.matsolve[4][1] = 3;
      this.matsolve[4][2] = 7;
      this.matsolve[4][3] = 8;
      this.matsolve[4][4] = 1;
      this.matsolve[4][5] = 9;
      this.matsolve[4][6] = 6;
      this.matsolve[4][7] = 5;
      this.matsolve[4][8] = 4;
      this.matsolve[5][0] = 4;
      this.matsolve[5][1] = 5;
      this.matsolve[5][2] = 9;
      this.matsolve[5][3] = 3;
      this.matsolve[5][4] = 6;
      this.matsolve[5][5] = 7;
      this.matsolve[5][6] = 8;
      this.matsolve[5][7] = 1;
      this.matsolve[5][8] = 2;
      this.matsolve[6][0] = 3;
      this.matsolve[6][1] = 8;
      this.matsolve[6][2] = 1;
      this.matsolve[6][3] = 5;
      this.matsolve[6][4] = 4;
      this.matsolve[6][5] = 2;
      this.matsolve[6][6] = 7;
      this.matsolve[6][7] = 6;
      this.matsolve[6][8] = 9;
      this.matsolve[7][0] = 6;
      this.matsolve[7][1] = 7;
      this.matsolve[7][2] = 4;
      this.matsolve[7][3] = 9;
      this.matsolve[7][4] = 3;
      this.matsolve[7][5] = 8;
      this.matsolve[7][6] = 5;
      this.matsolve[7][7] = 2;
      this.matsolve[7][8] = 1;
      this.matsolve[8][0] = 9;
      this.matsolve[8][1] = 2;
      this.matsolve[8][2] = 5;
      this.matsolve[8][3] = 6;
      this.matsolve[8][4] = 7;
      this.matsolve[8][5] = 1;
      this.matsolve[8][6] = 4;
      this.matsolve[8][7] = 3;
      this.matsolve[8][8] = 8;
    } else {
      // Second pair, loaded only when bIrregular is true.
      this.mat[0][0] = 1;
      this.mat[0][1] = 0;
      this.mat[0][2] = 0;
      this.mat[0][3] = 0;
      this.mat[0][4] = 5;
      this.mat[0][5] = 6;
      this.mat[0][6] = 7;
      this.mat[0][7] = 0;
      this.mat[0][8] = 0;
      this.mat[1][0] = 4;
      this.mat[1][1] = 0;
      this.mat[1][2] = 1;
      this.mat[1][3] = 0;
      this.mat[1][4] = 8;
      this.mat[1][5] = 9;
      this.mat[1][6] = 2;
      this.mat[1][7] = 3;
      this.mat[1][8] = 0;
      this.mat[2][0] = 6;
      this.mat[2][1] = 0;
      this.mat[2][2] = 0;
      this.mat[2][3] = 0;
      this.mat[2][4] = 0;
      this.mat[2][5] = 0;
      this.mat[2][6] = 4;
      this.mat[2][7] = 9;
      this.mat[2][8] = 0;
      this.mat[3][0] = 0;
      this.mat[3][1] = 0;
      this.mat[3][2] = 2;
      this.mat[3][3] = 5;
      this.mat[3][4] = 4;
      this.mat[3][5] = 7;
      this.mat[3][6] = 0;
      this.mat[3][7] = 0;
      this.mat[3][8] = 8;
      this.mat[4][0] = 7;
      this.mat[4][1] = 8;
      this.mat[4][2] = 6;
      this.mat[4][3] = 0;
      this.mat[4][4] = 9;
      this.mat[4][5] = 3;
      this.mat[4][6] = 5;
      this.mat[4][7] = 0;
      this.mat[4][8] = 0;
      this.mat[5][0] = 5;
      this.mat[5][1] = 0;
      this.mat[5][2] = 9;
      this.mat[5][3] = 8;
      this.mat[5][4] = 0;
      this.mat[5][5] = 0;
      this.mat[5][6] = 3;
      this.mat[5][7] = 1;
      this.mat[5][8] = 0;
      this.mat[6][0] = 8;
      this.mat[6][1] = 1;
      this.mat[6][2] = 4;
      this.mat[6][3] = 6;
      this.mat[6][4] = 2;
      this.mat[6][5] = 5;
      this.mat[6][6] = 9;
      this.mat[6][7] = 0;
      this.mat[6][8] = 0;
      this.mat[7][0] = 0;
      this.mat[7][1] = 6;
      this.mat[7][2] = 7;
      this.mat[7][3] = 0;
      this.mat[7][4] = 0;
      this.mat[7][5] = 0;
      this.mat[7][6] = 8;
      this.mat[7][7] = 0;
      this.mat[7][8] = 2;
      this.mat[8][0] = 0;
      this.mat[8][1] = 0;
      this.mat[8][2] = 5;
      this.mat[8][3] = 3;
      this.mat[8][4] = 7;
      this.mat[8][5] = 8;
      this.mat[8][6] = 6;
      this.mat[8][7] = 0;
      this.mat[8][8] = 1;
      // This solution does not fit standard 3×3 boxes: rows 0–1, columns 0–2 hold 1 2 3 / 4 5 1,
      // which repeats 1. Even so, row 0 reads 1 through 9 in order and column 0 holds nine
      // distinct digits.
      this.matsolve[0][0] = 1;
      this.matsolve[0][1] = 2;
      this.matsolve[0][2] = 3;
      this.matsolve[0][3] = 4;
      this.matsolve[0][4] = 5;
      this.matsolve[0][5] = 6;
      this.matsolve[0][6] = 7;
      this.matsolve[0][7] = 8;
      this.matsolve[0][8] = 9;
      this.matsolve[1][0] = 4;
      this.matsolve[1][1] = 5;
      this.matsolve[1][2] = 1;
      this.matsolve[1][3] = 7;
      this.matsolve[1][4] = 8;
      this.matsolve[1][5] = 9;
      this.matsolve[1][6] = 2;
      this.matsolve[1][7] = 3;
      this.matsolve[1][8] = 6;
      this.matsolve[2][0] = 6;
      this.matsolve[2][1] = 7;
      this.matsolve[2][2] = 8;
      this.matsolve[2][3] = 2;
      this.matsolve[2][4] = 3;
      this.matsolve[2][5] = 1;
      this.matsolve[2][6] = 4;
      this.matsolve[2][7] = 9;
      this.matsolve[2][8] = 5;
      this.matsolve[3][0] = 9;
      this.matsolve[3][1] = 3;
      this.matsolve[3][2] = 2;
      this.matsolve[3][3] = 5;
      this.matsolve[3][4] = 4;
      this.matsolve[3][5] = 7;
      this.matsolve[3][6] = 1;
      this.matsolve[3][7] = 6;
      this.matsolve[3][8] = 8;
      this.matsolve[4][0] = 7;
      this.matsolve[4][1] = 8;
      this.matsolve[4][2] = 6;
      this.matsolve[4][3] = 1;
      this.matsolve[4][4] = 9;
      this.matsolve[4][5] = 3;
      this.matsolve[4][6] = 5;
      this.matsolve[4][7] = 2;
      this.matsolve[4][8] = 4;
      this.matsolve[5][0] = 5;
      this.matsolve[5][1] = 4;
      this.matsolve[5][2] = 9;
      this.matsolve[5][3] = 8;
      this.matsolve[5][4] = 6;
      this.matsolve[5][5] = 2;
      this.matsolve[5][6] = 3;
      this.matsolve[5][7] = 1;
      this.matsolve[5][8] = 7;
      this.matsolve[6][0] = 8;
      this.matsolve[6][1] = 1;
      this.matsolve[6][2] = 4;
      this.matsolve[6][3] = 6;
      this.matsolve[6][4] = 2;
      this.matsolve[6][5] = 5;
      this.matsolve[6][6] = 9;
      this.matsolve[6][7] = 7;
      this.matsolve[6][8] = 3;
      this.matsolve[7][0] = 3;
      this.matsolve[7][1] = 6;
      this.matsolve[7][2] = 7;
      this.matsolve[7][3] = 9;
      this.matsolve[7][4] = 1;
      this.matsolve[7][5] = 4;
      this.matsolve[7][6] = 8;
      this.matsolve[7][7] = 5;
      this.matsolve[7][8] = 2;
      this.matsolve[8][0] = 2;
      this.matsolve[8][1] = 9;
      this.matsolve[8][2] = 5;
      this.matsolve[8][3] = 3;
      this.matsolve[8][4] = 7;
      this.matsolve[8][5] = 8;
      this.matsolve[8][6] = 6;
      this.matsolve[8][7] = 4;
      this.matsolve[8][8] = 1;
    }
  }

  public final boolean getBIrregular() {
    return this.bIrregular;
  }

  /**
   * Returns the field's array itself, not a copy, so edits by the caller change this object's
   * puzzle, and a later fill_mats overwrites what the caller holds.
   */
  public final int[][] getMat() {
    return this.mat;
  }

  /**
   * Same sharing as getMat: the caller gets the live solution array, which fill_mats rewrites in
   * place.
   */
  public final int[][] getMatsolve() {
    return this.matsolve;
  }

  /**
   * Only changes which pair the next fill_mats call loads; grids that were already filled stay as
   * they are until then.
   */
  public final void setBIrregular(boolean bIrregular) {
    this.bIrregular = bIrregular;
  }

  /**
   * Stores the reference as given, and fill_mats will later write 81 values into it, so it needs
   * at least 9 rows of at least 9 ints. A null array makes the next fill_mats throw
   * NullPointerException.
   */
  public final void setMat(int[][] mat) {
    this.mat = mat;
  }

  /**
   * Stores the reference as given, with the same 9×9 and non-null needs as setMat; nothing checks
   * that it agrees with the puzzle in mat.
   */
  public final void setMatsolve(int[][] matsolve) {
    this.matsolve = matsolve;
  }
}
