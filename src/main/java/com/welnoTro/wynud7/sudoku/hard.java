package com.welnoTro.wynud7.sudoku;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Draws a 3x3 block of one-cell squares on a 5x5 grid, with the first seven filled and the other
 * two outlined.
 */
public final class hard extends medium {

  public hard(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 7);
  }
}
