/*
 * Builds the nine irregular regions of a 9x9 grid and answers which region holds a given row and
 * column. generateBlockSet picks one of three fixed layouts, either at random or from block_select
 * when bBlock_select was set first. It fills nine new Block objects through add and appends them
 * to blocks in order. which_block and which_block_index then scan blocks in that order and return
 * the first block containing the position, so a block's index in the list is its number minus one.
 */
package com.welnoTro.wynud7.sudoku.game;

import java.util.ArrayList;

public final class BlockSet
{
    /**
     * Regions in the order generateBlockSet appended them; each call appends nine more and never
     * clears the list, so lookups keep finding the earliest matching block.
     */
    private ArrayList<Block> blocks;
    /**
     * When true, generateBlockSet keeps the layout stored in block_select instead of drawing one,
     * so setBlock_select only takes effect after setBBlock_select(true).
     */
    private boolean bBlock_select;
    /**
     * Layout index; a random draw always gives 0, 1 or 2, the three values generateBlockSet
     * handles.
     */
    private int block_select;

    public BlockSet() {
        this.blocks= new ArrayList<Block>();
    }
    public final void add(Block b, int r, int c){
        // Appends a new cell, given r, c and 0 through fillValues, to the block's live list from
        // getC, so the block grows in place and nothing is returned.
        cell cel = new cell();
        cel.fillValues(r, c, 0);
        b.getC().add(cel);
    }
    // Builds one of three fixed irregular layouts of nine blocks over the 9x9 grid.
    public final void generateBlockSet() {
        if (!this.bBlock_select) {
            // randomGenerator(3) returns 0 to 2 here; for example a draw of 0.7 gives floor(2.1) =
            // 2, the third layout.
            this.block_select = this.randomGenerator(3);
        }

        Block b1 = new Block();
        Block b2 = new Block();
        Block b3 = new Block();
        Block b4 = new Block();
        Block b5 = new Block();
        Block b6 = new Block();
        Block b7 = new Block();
        Block b8 = new Block();
        Block b9 = new Block();

        if (this.block_select==0) {
            // Each layout below adds exactly nine cells to each of the nine blocks, 81 cells in
            // all; in layout 0 every row holds nine of them, so each position belongs to one
            // block.
            this.add(b1,0,0);
            this.add(b1,0,1);
            this.add(b1,0,2);
            this.add(b1, 1, 0);
            this.add(b1,1,1);
            this.add(b1, 2,  0);
            this.add(b1,2,1);
            this.add(b1,2,2);
            this.add(b1, 2, 3);
            this.add(b2,0,3);
            this.add(b2,0,4);
            this.add(b2,0,5);
            this.add(b2, 1, 2);
            this.add(b2,1,3);
            this.add(b2, 1,  4);
            this.add(b2, 1, 5);
            this.add(b2,2,4);
            this.add(b2,2,5);
            this.add(b3,0,6);
            this.add(b3,0,7);
            this.add(b3, 0, 8);
            this.add(b3,1,6);
            this.add(b3,1,7);
            this.add(b3, 1,  8);
            this.add(b3,2,6);
            this.add(b3,2,7);
            this.add(b3,3,6);
            this.add(b4, 3, 0);
            this.add(b4,3,1);
            this.add(b4,3,2);
            this.add(b4, 4, 0);
            this.add(b4,4,1);
            this.add(b4, 5,  0);
            this.add(b4,5,1);
            this.add(b4,5,2);
            this.add(b4,6,1);
            this.add(b5, 3, 3);
            this.add(b5,3,4);
            this.add(b5,3,5);
            this.add(b5, 4, 2);
            this.add(b5,4,3);
            this.add(b5, 4,  4);
            this.add(b5, 4, 5);
            this.add(b5,5,3);
            this.add(b5,5,4);
            this.add(b6, 2, 8);
            this.add(b6,3,7);
            this.add(b6,3,8);
            this.add(b6, 4, 6);
            this.add(b6,4,7);
            this.add(b6,4,8);
            this.add(b6,5,5);
            this.add(b6,5,6);
            this.add(b6,5,7);
            this.add(b7, 6, 0);
            this.add(b7,6,2);
            this.add(b7, 7, 0);
            this.add(b7, 7,  1);
            this.add(b7, 7, 2);
            this.add(b7,7,3);
            this.add(b7,8,0);
            this.add(b7,8,1);
            this.add(b7,8,2);
            this.add(b8, 6, 3);
            this.add(b8,6,4);
            this.add(b8,6,5);
            this.add(b8, 7, 4);
            this.add(b8,7,5);
            this.add(b8,7,6);
            this.add(b8,8,3);
            this.add(b8,8,4);
            this.add(b8,8,5);
            this.add(b9, 5, 8);
            this.add(b9,6,6);
            this.add(b9,6,7);
            this.add(b9, 6, 8);
            this.add(b9,7,7);
            this.add(b9, 7, 8);
            this.add(b9,8,6);
            this.add(b9,8,7);
            this.add(b9, 8, 8);
        }

        else if (this.block_select==1){
            this.add(b1,0,0);
            this.add(b1,0,1);
            this.add(b1,0,2);
            this.add(b1, 1, 0);
            this.add(b1,1,1);
            this.add(b1, 2,  0);
            this.add(b1,2,1);
            this.add(b1,2,2);
            this.add(b1, 3, 1);
            this.add(b2,0,3);
            this.add(b2,0,4);
            this.add(b2,1,2);
            this.add(b2,1,3);
            this.add(b2, 1,  4);
            this.add(b2, 1, 5);
            this.add(b2,2,3);
            this.add(b2,2,5);
            this.add(b2,3,5);
            this.add(b3,0,5);
            this.add(b3,0,6);
            this.add(b3, 0, 7);
            this.add(b3,0,8);
            this.add(b3,1,6);
            this.add(b3, 1,  7);
            this.add(b3, 1, 8);
            this.add(b3,2,6);
            this.add(b3,2,8);
            this.add(b4,3,0);
            this.add(b4,3,2);
            this.add(b4, 4, 0);
            this.add(b4,4,1);
            this.add(b4,4,2);
            this.add(b4, 4,  3);
            this.add(b4,5,0);
            this.add(b4,5,3);
            this.add(b4,5,2);
            this.add(b5, 2, 4);
            this.add(b5,3,3);
            this.add(b5,3,4);
            this.add(b5, 4, 4);
            this.add(b5,4,5);
            this.add(b5, 5,  4);
            this.add(b5, 5, 5);
            this.add(b5,6,4);
            this.add(b5,6,5);
            this.add(b6, 2, 7);
            this.add(b6,3,6);
            this.add(b6,3,7);
            this.add(b6, 3, 8);
            this.add(b6,4,6);
            this.add(b6,4,7);
            this.add(b6,4,8);
            this.add(b6,5,6);
            this.add(b6,5,8);
            this.add(b7, 5, 1);
            this.add(b7,6,0);
            this.add(b7, 6, 1);
            this.add(b7, 6,  2);
            this.add(b7, 7, 0);
            this.add(b7,7,1);
            this.add(b7,8,0);
            this.add(b7,8,1);
            this.add(b7,8,2);
            this.add(b8, 6, 3);
            this.add(b8,7,2);
            this.add(b8,7,3);
            this.add(b8, 7, 4);
            this.add(b8,7,5);
            this.add(b8,8,3);
            this.add(b8, 8,  4);
            this.add(b8, 8, 5);
            this.add(b8,8,6);
            this.add(b9, 5, 7);
            this.add(b9,6,6);
            this.add(b9,6,7);
            this.add(b9, 6, 8);
            this.add(b9,7,7);
            this.add(b9, 7, 8);
            this.add(b9,7,6);
            this.add(b9,8,7);
            this.add(b9, 8, 8);
        }

        else if (this.block_select==2) {
            this.add(b1,0,0);
            this.add(b1,0,1);
            this.add(b1,0,2);
            this.add(b1,1,0);
            this.add(b1,1,1);
            this.add(b1,2,0);
            this.add(b1, 2,  1);
            this.add(b1, 2, 2);
            this.add(b1,3,0);
            this.add(b2, 0, 3);
            this.add(b2,0,4);
            this.add(b2,0,5);
            this.add(b2, 1, 2);
            this.add(b2,1,3);
            this.add(b2, 1,  4);
            this.add(b2, 1, 5);
            this.add(b2,2,3);
            this.add(b2,2,4);
            this.add(b3,0,6);
            this.add(b3,0,7);
            this.add(b3, 0, 8);
            this.add(b3,1,6);
            this.add(b3,1,7);
            this.add(b3, 1,  8);
            this.add(b3,2,6);
            this.add(b3,2,8);
            this.add(b3,3,6);
            this.add(b4, 3, 1);
            this.add(b4,3,2);
            this.add(b4,4,0);
            this.add(b4, 4, 1);
            this.add(b4,4,2);
            this.add(b4, 4,  3);
            this.add(b4,5,0);
            this.add(b4,5,2);
            this.add(b4,6,2);
            this.add(b5, 2, 5);
            this.add(b5,3,3);
            this.add(b5,3,4);
            this.add(b5, 3, 5);
            this.add(b5,4,4);
            this.add(b5,4,5);
            this.add(b5, 5,  3);
            this.add(b5, 5, 4);
            this.add(b5,6,4);
            this.add(b6,2,7);
            this.add(b6,3,7);
            this.add(b6,3,8);
            this.add(b6, 4, 6);
            this.add(b6,4,7);
            this.add(b6, 4,  8);
            this.add(b6, 5, 6);
            this.add(b6,5,7);
            this.add(b6,5,8);
            this.add(b7,5,1);
            this.add(b7, 6, 0);
            this.add(b7,6,1);
            this.add(b7, 7, 0);
            this.add(b7, 7,  1);
            this.add(b7, 7, 2);
            this.add(b7,8,0);
            this.add(b7,8,1);
            this.add(b7,8,2);
            this.add(b8,5,5);
            this.add(b8, 6, 3);
            this.add(b8,6,5);
            this.add(b8, 7, 3);
            this.add(b8,7,4);
            this.add(b8, 7, 5);
            this.add(b8,7,6);
            this.add(b8,8,3);
            this.add(b8,8,4);
            this.add(b9, 6, 6);
            this.add(b9,6,7);
            this.add(b9, 6, 8);
            this.add(b9,7,7);
            this.add(b9, 7, 8);
            this.add(b9,8,5);
            this.add(b9,8,6);
            this.add(b9,8,7);
            this.add(b9, 8, 8);
        }
        else {
            // Only reachable when bBlock_select is true and block_select was set outside 0 to 2;
            // the nine new blocks are dropped and blocks keeps its earlier contents.
            return;
        }
        // Appending in order b1 to b9 fixes the indices that which_block_index reports: b1 is 0
        // and b9 is 8.
        this.blocks.add(b1);
        this.blocks.add(b2);
        this.blocks.add(b3);
        this.blocks.add(b4);
        this.blocks.add(b5);
        this.blocks.add(b6);
        this.blocks.add(b7);
        this.blocks.add(b8);
        this.blocks.add(b9);
    }
    public final boolean getBBlock_select() {
        return this.bBlock_select;
    }

    public final int getBlock_select() {
        return this.block_select;
    }

    public final ArrayList<Block> getBlocks() {
        // Returns the live list itself, so callers that edit it change what the lookups find.
        return this.blocks;
    }

    public final int randomGenerator(int a) {
        // Gives 0 to a - 1, since Math.random() is below 1; an a of 3 yields 0, 1 or 2.
        return (int)Math.floor(Math.random() * a);
    }

    public final void setBBlock_select(boolean bBlock_select) {
        this.bBlock_select = bBlock_select;
    }
    public final void setBlock_select(int block_select) {
        this.block_select = block_select;
    }
    public final void setBlocks(ArrayList<Block> blocks) {
        this.blocks = blocks;
    }

    // Falls back to the first block when no block holds the position.
    public final Block which_block(int r, int c) {
        int lastBlockIndex = this.blocks.size() - 1;
        if (0<=lastBlockIndex) {
            int i = 0;
            while (true) {
                // A block with no cells gives lastCellIndex -1 and is skipped without reading its
                // list.
                int lastCellIndex = blocks.get(i).getC().size() - 1;
                if (0<=lastCellIndex) {
                    int j = 0;
                    while (true) {
                        boolean found = blocks.get(i).getC().get(j).getR()== r && blocks.get(i).getC().get(j).getC()== c;
                        if (found) {
                            return this.blocks.get(i);
                        }
                        // j is compared before it is raised, so the inner loop stops after testing
                        // the last cell and the scan moves on to the next block.
                        if (j++ == lastCellIndex) {
                            break;
                        }
                    }
                }
                // After the last block misses, the first block is returned; use which_block_index
                // when a miss must be detected, since it reports -1.
                if (i++ == lastBlockIndex) {
                    return this.blocks.get(0);
                }
            }
        } else {
            return this.blocks.get(0);
        }

    }
    /**
     * Same nested scan as which_block but returns the list index; for example (2, 8) in layout 0
     * sits in b6 and gives 5, and -1 comes back when no block holds the position or the list is
     * empty.
     */
    public final int which_block_index(int r, int c) {
        int lastBlockIndex = this.blocks.size() - 1;
        if (0<=lastBlockIndex) {
            int i = 0;
            while (true) {
                int lastCellIndex = blocks.get(i).getC().size() - 1;
                if (0<=lastCellIndex) {
                    int j = 0;
                    while (true) {
                        boolean found = blocks.get(i).getC().get(j).getR()== r&& blocks.get(i).getC().get(j).getC()== c;
                        if (found) {
                            return i;
                        }
                        if (j++ == lastCellIndex) {
                            break;
                        }
                    }
                }
                if (i++ == lastBlockIndex)
                    return -1;
            }
        } else
            return -1;
    }
}
