/*
 * Keeps the cell objects of one region of the grid in a list and finds them by row and column with
 * a linear scan that compares getR and getC. contains answers yes or no, while which_cell and
 * which_cell_index give the match or, when nothing matches, the entry or index at position 0.
 */
package com.welnoTro.wynud7.sudoku.game;

import java.util.ArrayList;

public final class Block
{
    private ArrayList<cell> cells;

    public Block() {
        this.cells= new ArrayList<cell>();
    }
    public final boolean contains(int r,int c){
        // The index is tested before it is raised, so a miss ends right after the last entry; with
        // three entries i goes 0, 1, 2 and the test 2 == 2 returns false.
        int lastCellIndex = cells.size() - 1;
        if (0<=lastCellIndex) {
            int i = 0;
            while (cells.get(i).getR()!= r || cells.get(i).getC()!= c) {
                if (i++ == lastCellIndex)
                    return false;
            }
            return true;
        } else
            return false;
    }

    public final ArrayList<cell> getC() {
        // Returns the live list, so BlockSet.add grows this block through it.
        return this.cells;
    }

    public final void setC(ArrayList<cell> cells) {
        this.cells = cells;
    }

    // Falls back to the first cell when no cell matches the position.
    public final cell which_cell(int r, int c) {
        int lastCellIndex = cells.size() - 1;
        if (0<=lastCellIndex) {
            int i = 0;
            while (cells.get(i).getR()!= r || cells.get(i).getC()!= c) {
                if (i++ == lastCellIndex) {
                    return this.cells.get(0);
                }
            }
            return this.cells.get(i);
        } else {
            return this.cells.get(0);
        }
    }
    public final int which_cell_index(int r,int c){
        int lastCellIndex=cells.size()-1;
        int i=0;
        if(0<=lastCellIndex){
            while(cells.get(i).getR()!=r || cells.get(i).getC()!=c){
                if(i++ == lastCellIndex)
                    return 0;
            }
            return i;
        }
        else
            return 0;
    }
}
