package ads.autopublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MentalMathGameTest
{
    /**
     * Reads a row as a number with cell 0 as the units. Cells 1, 0, 3 from the top index down give
     * 103.
     */
    private static int number(MentalMathGame game, int row, int cells)
    {
        int value = 0;
        for (int i = cells - 1; i >= 0; i--)
            value = value * 10 + game.getCellValue(row, i);
        return value;
    }

    @Test
    public void additionRowsAddUpAndTheResultIsHidden()
    {
        // Three cells per operand; the sum gets a fourth cell for the carry, so 999 + 999 = 1998
        // fits.
        MentalMathGame game = new MentalMathGame(3, 1);
        for (int round = 0; round < 20; round++)
        {
            game.generateRandom();
            assertEquals(game.operandA, number(game, 1, 3));
            assertEquals(game.operandB, number(game, 2, 3));
            assertEquals(game.operandA + game.operandB, game.result);
            assertEquals(game.result, number(game, 3, 4));
            // the last units digits are not drawn again
            int unitsA = game.getCellValue(1, 0), unitsB = game.getCellValue(2, 0);
            game.generateRandom();
            // The new units digit of A differs from both units digits of the round before.
            assertTrue(game.getCellValue(1, 0) != unitsA && game.getCellValue(1, 0) != unitsB);
        }
        // not incognito: every result cell is hidden and the focus is on the first of them
        assertEquals(2, game.getCellState(3, 0));
        for (int i = 1; i < 4; i++)
            assertEquals(1, game.getCellState(3, i));
        assertEquals(0, game.getCellState(1, 0));
    }

    @Test
    public void subtractionNeverGoesBelowZero()
    {
        MentalMathGame game = new MentalMathGame(2, 2);
        for (int round = 0; round < 50; round++)
        {
            game.generateRandom();
            assertTrue(game.operandA >= game.operandB);
            assertEquals(game.operandA - game.operandB, game.result);
        }
    }

    @Test
    public void mixedModeAlternatesStartingWithSubtraction()
    {
        // Type 0 alternates, and the first round is a subtraction.
        MentalMathGame game = new MentalMathGame(1, 0);
        game.generateRandom();
        assertEquals(game.operandA - game.operandB, game.result);
        game.generateRandom();
        assertEquals(game.operandA + game.operandB, game.result);
    }

    @Test
    public void incognitoHidesOneCellInEachColumn()
    {
        MentalMathGame game = new MentalMathGame(4, 3);
        game.setRandomHiding(true);
        game.generateRandom();
        assertEquals(game.operandA * game.operandB, game.result);
        for (int i = 0; i < 4; i++)
        {
            int hidden = 0;
            for (int row = 1; row <= 3; row++)
                if (game.getCellState(row, i) >= 1)
                    hidden++;
            assertEquals(1, hidden);
        }
        // Cell 4 exists only in the result row, so its column's hidden cell is there.
        assertTrue(game.getCellState(3, 4) >= 1);
    }

    @Test
    public void tenTimesTenIsWrittenInTheCellsThereAre()
    {
        MentalMathGame[] games = {new MentalMathGame(1, 4), new MentalMathGame(2, 4)};
        for (MentalMathGame game : games)
        {
            game.multiplierDigit = 10;
            game.cycleCounter = 9; // the sequence's next factor is 10
            game.generateRandom();
        }
        // two cells: ten tens; three: 1, 0, 0
        assertEquals('A', games[0].getCellValue(3, 1));
        assertEquals(0, games[0].getCellValue(3, 0));
        assertEquals(100, number(games[1], 3, 3));
    }

    @Test
    public void outOfRangeCellsGiveErrorCodes()
    {
        MentalMathGame game = new MentalMathGame(1, 1);
        // A row past 3 gives -10, and an index past the row's cells gives -12.
        assertEquals(-10, game.getCellState(4, 0));
        assertEquals(-12, game.getCellState(2, 5));
        assertEquals('Y', game.getCellValue(3, 9));
    }
}
