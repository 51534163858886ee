/*
 * Checks the puzzle generators, both solvers, the block layouts and the seven daily tables against
 * sudoku rules on the plain JVM. assertValidSolution proves a full grid legal, taking blocks from
 * a layout or from the standard 3×3 split. assertAgrees checks that every given matches the
 * solution and counts the blanks. copy gives each solver its own rows, so the generator's grids
 * stay as they were.
 */
package com.welnoTro.wynud7.sudoku.game

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The puzzle rules the generators, solvers, block layouts and daily tables carry. */
class PuzzleRulesTest {

    /**
     * With no layout, cell (4,7) gives 4/3*3 + 7/3 = 3 + 2, so it is in block 5 of the standard
     * split.
     */
    private fun blockOf(layout: BlockSet?, r: Int, c: Int) =
        layout?.which_block_index(r, c) ?: (r / 3 * 3 + c / 3)

    /** Every row, column and block of a full grid holds 1..9 once. */
    private fun assertValidSolution(solve: Array<IntArray>, layout: BlockSet?) {
        // Keys such as "r3", "c5" and "b2" each collect their digits, and add returns false on a
        // repeat. With 81 values in 1..9 and no repeats, every group of nine holds each digit
        // once.
        val groups = HashMap<String, MutableSet<Int>>()
        for (r in 0..8) for (c in 0..8) {
            val v = solve[r][c]
            assertTrue("cell $r,$c holds $v", v in 1..9)
            for (key in listOf("r$r", "c$c", "b" + blockOf(layout, r, c)))
                assertTrue("$v twice in $key", groups.getOrPut(key) { HashSet() }.add(v))
        }
    }

    /** Each given stands at its solution's place; returns the number of blanks. */
    private fun assertAgrees(mat: Array<IntArray>, solve: Array<IntArray>): Int {
        var blanks = 0
        for (r in 0..8) for (c in 0..8) {
            if (mat[r][c] == 0) blanks++ else assertEquals("cell $r,$c", solve[r][c], mat[r][c])
        }
        return blanks
    }

    /**
     * Cloning each of the 9 rows copies the ints, so changes to the copy leave mat unchanged.
     */
    private fun copy(mat: Array<IntArray>) = Array(9) { mat[it].clone() }

    @Test
    fun regularPuzzleHasTheBlanksAskedForAndOneSolution() {
        for (k in listOf(25, 55)) {
            val g = SudokuGenerator.getInstance(k, false)
            assertValidSolution(g.matsolve, null)
            assertEquals(k, assertAgrees(g.mat, g.matsolve))
            // The result is read as the number of solutions; a proper puzzle has exactly 1.
            assertEquals(1, SudokuSolution().SolveSudoku(0, 0, copy(g.mat), 0))
        }
    }

    @Test
    fun irregularPuzzleHasTheBlanksAskedForAndOneSolution() {
        val g = IrregularSudokuGenerator.getInstance(40)
        assertValidSolution(g.matsolve, g.blockset)
        assertEquals(40, assertAgrees(g.mat, g.matsolve))
        assertEquals(1, IrregularSudokuSolution().SolveSudoku(g.blockset, 0, 0, copy(g.mat), 0))
    }

    @Test
    fun solverCountsEverySolution() {
        val g = SudokuGenerator.getInstance(30, false)
        val twoWays = copy(g.matsolve)
        // Blanking a rectangle whose corners hold two digits crosswise leaves two solutions.
        loop@ for (r1 in 0..8) for (r2 in 0..8) for (c1 in 0..8) for (c2 in 0..8) {
            // The rows share a band and the columns sit in different stacks, with digits a and b
            // crosswise at the corners. Swapping a and b keeps every row, column and block valid,
            // since each block holding two corners holds both digits. Equal corners on one row
            // would repeat a digit, so r1 and r2 always differ.
            if (r1 / 3 == r2 / 3 && c1 / 3 != c2 / 3 && twoWays[r1][c1] == twoWays[r2][c2] &&
                twoWays[r1][c2] == twoWays[r2][c1] && twoWays[r1][c1] != twoWays[r1][c2]) {
                for ((r, c) in listOf(r1 to c1, r1 to c2, r2 to c1, r2 to c2)) twoWays[r][c] = 0
                break@loop
            }
        }
        // Only a found rectangle leaves 4 blanks; if none is found the grid stays full and the
        // two-solution check is skipped.
        val blanks = twoWays.sumOf { row -> row.count { it == 0 } }
        if (blanks == 4) assertEquals(2, SudokuSolution().SolveSudoku(0, 0, twoWays, 0))
        // One blank in a full solution has only one possible fill.
        assertEquals(1, SudokuSolution().SolveSudoku(0, 0, copy(g.matsolve).also { it[4][4] = 0 }, 0))
    }

    @Test
    fun eachBlockLayoutCoversTheBoardWithNineBlocksOfNine() {
        for (select in 0..2) {
            val set = BlockSet()
            set.block_select = select
            set.bBlock_select = true
            set.generateBlockSet()
            assertEquals(9, set.blocks.size)
            val seen = HashSet<Int>()
            for (block in set.blocks) {
                assertEquals(9, block.c.size)
                // r*9 + c numbers the cells 0..80 uniquely, and add fails if two blocks share a
                // cell. Nine blocks of nine distinct cells reaching 81 cover the board.
                for (cel in block.c) assertTrue(seen.add(cel.r * 9 + cel.c))
            }
            assertEquals(81, seen.size)
            // Only the range is checked, not that the index names the block holding the cell.
            for (r in 0..8) for (c in 0..8) assertTrue(set.which_block_index(r, c) in 0..8)
        }
    }

    @Test
    fun eachDailyTableAgreesWithItsSolution() {
        // The layout each weekday's irregular puzzle is shown on (dailyChallengeGame.init_again).
        val layouts = listOf(1, 0, 2, 1, 0, 0, 1)
        // Each lambda builds a fresh table; fill_mats runs before mat and matsolve are read, and
        // the irregular ones set bIrregular first.
        val tables = listOf<() -> Pair<Array<IntArray>, Array<IntArray>>>(
            { zero().run { fill_mats(); mat to matsolve } }, { one().run { fill_mats(); mat to matsolve } },
            { two().run { fill_mats(); mat to matsolve } }, { three().run { fill_mats(); mat to matsolve } },
            { four().run { fill_mats(); mat to matsolve } }, { five().run { fill_mats(); mat to matsolve } },
            { six().run { fill_mats(); mat to matsolve } })
        val irregular = listOf<() -> Pair<Array<IntArray>, Array<IntArray>>>(
            { zero().run { bIrregular = true; fill_mats(); mat to matsolve } },
            { one().run { bIrregular = true; fill_mats(); mat to matsolve } },
            { two().run { bIrregular = true; fill_mats(); mat to matsolve } },
            { three().run { bIrregular = true; fill_mats(); mat to matsolve } },
            { four().run { bIrregular = true; fill_mats(); mat to matsolve } },
            { five().run { bIrregular = true; fill_mats(); mat to matsolve } },
            { six().run { bIrregular = true; fill_mats(); mat to matsolve } })
        for (day in 0..6) {
            val (mat, solve) = tables[day]()
            assertValidSolution(solve, null)
            // Greater than 0 checks only that some cell is blank, not the blank count.
            assertTrue(assertAgrees(mat, solve) > 0)
            val layout = BlockSet().apply { block_select = layouts[day]; bBlock_select = true; generateBlockSet() }
            val (imat, isolve) = irregular[day]()
            // The irregular solution must obey that day's layout, so a table paired with the wrong
            // layout fails here.
            assertValidSolution(isolve, layout)
            assertTrue(assertAgrees(imat, isolve) > 0)
        }
    }
}
