package ads.autopublish;

import static ads.autopublish.GameBoard.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import theteacher.additionandsubstraction.InterfazJuego;
import theteacher.additionandsubstraction.R;

/** Each game job, played by tapping the board views. */
@RunWith(RobolectricTestRunner.class)
public class GameControllerTest
{
    private static int background(View view)
    {
        // The drawable is identified by the resource id it was created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String digitLabels(GameController game)
    {
        String labels = "";
        // Text views 0 to 9 are the digit buttons.
        for (int d = 0; d < 10; d++)
            labels += text(game, d).getText();
        return labels;
    }

    @Test
    public void typedAnswerRevealsDigitsAndEndsTheRound() throws Exception
    {
        // Arguments are type, digits, incognito, time limit and fail limit. Limits of -1 show as
        // -/- in the history line.
        GameController game = start(1, 2, 0, -1, -1).gameEngine;
        MentalMathGame sum = game.engine;
        // the bar under the rows keeps its image's proportions (30 x 45)
        View bar = image(game, "ivImgSigIgual");
        // Height = width × 45 / 30, so a width of 60 gives a height of 90.
        assertEquals(bar.getLayoutParams().width * 45 / 30, bar.getLayoutParams().height);
        // A tap on a hidden result cell focuses it (state 2) and leaves the others hidden (state
        // 1).
        image(game, "ivImgF3Dig1").performClick();
        assertEquals(2, sum.getCellState(3, 1));
        assertEquals(1, sum.getCellState(3, 0));

        // (right + 1) % 10 is always another digit; right 9 gives 0.
        int right = sum.getCellValue(3, 1), wrong = (right + 1) % 10;
        text(game, wrong).performClick();
        assertEquals(View.INVISIBLE, text(game, wrong).getVisibility());
        assertEquals(WRONG, lastSound(game), 0f);
        text(game, right).performClick();
        assertEquals(0, sum.getCellState(3, 1));
        assertEquals(RIGHT, lastSound(game), 0f);

        while (!game.roundOver)
            text(game, sum.getCellValue(sum.focusSet, sum.focusIndex)).performClick();
        assertEquals(View.VISIBLE, image(game, "ivImgSiguiente").getVisibility());
        assertEquals(View.INVISIBLE, text(game, 0).getVisibility());
        assertEquals(1, history().size());
        // Expected history line: hh:mm time, then A:+:B:result, then one free field, -/- for time,
        // -/- for fails, and true.
        String line = "\\d\\d:\\d\\d;" + sum.operandA + ":\\+:" + sum.operandB + ":" + sum.result + ";[^;]+;-/-;-/-;true;";
        assertTrue(history().get(0), history().get(0).matches(line));

        image(game, "ivImgSiguiente").performClick();
        assertFalse(game.roundOver);
        assertEquals(View.INVISIBLE, image(game, "ivImgSiguiente").getVisibility());
        // The next round puts the focus on the first result cell again.
        assertEquals(2, sum.getCellState(3, 0));
    }

    @Test
    public void multipleChoiceJudgesEachButtonAndEndsOnTheRightOne() throws Exception
    {
        GameController game = start(1, 3, 0, -1, -1).gameEngine;
        // as the config dialog applies mode -1 on close, with the engine's digit count
        game.applyConfig(-1, game.digitCount, 0, -1, -1, 0);
        assertEquals(1, game.engine.getDigitCount());
        Set<String> answers = new HashSet<>();
        // Buttons 13 to 16 are the four choices, all different.
        for (int b = 13; b <= 16; b++)
            answers.add(text(game, b).getText().toString());
        assertEquals(4, answers.size());
        // The wrong button is the one after the right one, wrapping from 16 to 13.
        TextView right = text(game, 13 + game.correctIndex), wrong = text(game, 13 + (game.correctIndex + 1) % 4);
        assertEquals(String.valueOf(game.engine.result), right.getText().toString());

        wrong.performClick();
        assertEquals(R.drawable.result_wrong_bg, background(wrong));
        assertEquals(WRONG, lastSound(game), 0f);
        assertFalse(game.roundOver);
        right.performClick();
        assertEquals(R.drawable.result_right_bg, background(right));
        assertEquals(RIGHT, lastSound(game), 0f);
        assertTrue(game.roundOver);
        assertEquals(View.VISIBLE, image(game, "ivImgSiguiente").getVisibility());
        assertEquals(View.INVISIBLE, right.getVisibility());
        assertTrue(history().get(0).endsWith(";true;"));
    }

    @Test
    public void timeLimitCountsDownTimeoutEndsTheRoundAndTheNextStartsAtItsLimit() throws Exception
    {
        GameController game = start(1, 1, 0, -1, -1).gameEngine;
        // as the config dialog applies a 5 s limit on close
        game.applyConfig(1, 1, 0, 5, -1, 0);
        assertEquals("T: 5", label(game, "tvInfoTimeMaxPerm"));
        // The countdown runs on real time, so this waits for the first second to pass.
        await(() -> label(game, "tvInfoTimeMaxPerm").equals("T: 4"));
        assertFalse(game.roundOver);
        await(() -> game.roundOver);
        assertEquals("T: 0", label(game, "tvInfoTimeMaxPerm"));
        // Text 12 is the time label; timing out gives it the alert background.
        assertEquals(R.drawable.label_alert_bg, background(text(game, 12)));
        assertEquals(View.VISIBLE, image(game, "ivImgSiguiente").getVisibility());

        // the round is over: a cell tap brings no digit buttons back
        image(game, "ivImgF3Dig0").performClick();
        assertEquals(View.INVISIBLE, text(game, 0).getVisibility());
        assertEquals(1, history().size());
        // The history records 0 seconds left out of the 5 s limit.
        assertTrue(history().get(0).endsWith(";0/5;-/-;false;"));

        // the next timed round starts at its limit again
        image(game, "ivImgSiguiente").performClick();
        assertEquals("T: 5", label(game, "tvInfoTimeMaxPerm"));
    }

    @Test
    public void failLimitCountsWrongAnswersAndEndsTheRound() throws Exception
    {
        GameController game = start(1, 1, 0, -1, 2).gameEngine;
        int right = game.engine.getCellValue(3, 0);
        assertEquals("F: 0/2", label(game, "tvInfoNumFallosPerm"));
        // (right + 1) % 10 and (right + 2) % 10 are two different wrong digits.
        text(game, (right + 1) % 10).performClick();
        assertEquals("F: 1/2", label(game, "tvInfoNumFallosPerm"));
        assertFalse(game.roundOver);
        text(game, (right + 2) % 10).performClick();
        assertEquals("F: 2/2", label(game, "tvInfoNumFallosPerm"));
        // The second wrong answer reaches the limit of 2 and ends the round.
        assertTrue(game.roundOver);
        assertEquals(R.drawable.label_alert_bg, background(text(game, 11)));
        assertEquals(View.VISIBLE, image(game, "ivImgSiguiente").getVisibility());
        assertTrue(history().get(0).endsWith(";-/-;2/2;false;"));
    }

    @Test
    public void controlsChangeDigitsModeAndHiding() throws Exception
    {
        GameController game = start(1, 1, 0, -1, -1).gameEngine;
        image(game, "ivBtMasDig").performClick();
        assertEquals(2, game.engine.getDigitCount());
        assertEquals("2", label(game, "tvNumDigAct"));
        image(game, "ivBtMenosDig").performClick();
        assertEquals(1, game.engine.getDigitCount());

        image(game, "ivBtCambIncognitaPantalla").performClick();
        assertTrue(game.engine.randomHiding);
        image(game, "ivBtCambCalPantalla").performClick();
        assertEquals(2, game.engine.gameType);
        image(game, "ivBtCambCalPantalla").performClick();
        image(game, "ivBtCambCalPantalla").performClick();
        // Three taps move the mode from 1 to 4. Mode 4 turns random hiding off and shows the
        // choice buttons in place of the digits.
        assertEquals(4, game.engine.gameType);
        assertFalse(game.engine.randomHiding);
        assertEquals(View.VISIBLE, text(game, 13).getVisibility());
        assertEquals(View.INVISIBLE, text(game, 0).getVisibility());

        // In mode 4 the plus button raises multiplierDigit, and the digits label shows the new
        // value.
        int table = game.engine.multiplierDigit;
        image(game, "ivBtMasDig").performClick();
        assertEquals(table + 1, game.engine.multiplierDigit);
        assertEquals(String.valueOf(table + 1), label(game, "tvNumDigAct"));
        image(game, "ivBtCambIncognitaPantalla").performClick();
        assertTrue(game.engine.randomDigits);
    }

    @Test
    public void elementSetSpinnerReloadsElementsAndDigitLabels() throws Exception
    {
        InterfazJuego ij = start(1, 1, 0, -1, -1);
        GameController game = ij.gameEngine;
        image(game, "ivBtCambConfigGame").performClick();
        // savedConfigIndex becomes 0 once the config dialog is up.
        await(() -> game.savedConfigIndex == 0);
        Spinner sets = ij.mainDialog.findViewById(R.id.spinner_idioma);
        assertEquals(3, sets.getCount());

        String[] digits = {"", "๐๑๒๓๔๕๖๗๘๙", "٠١٢٣٤٥٦٧٨٩"};
        for (int set = 1; set <= 2; set++)
        {
            sets.setSelection(set);
            // Steps the looper one task at a time, up to 100, so the selection handler runs.
            for (int i = 0; i < 100 && game.savedConfigIndex != set; i++)
                shadowOf(Looper.getMainLooper()).runOneTask();
            // once the load thread has closed its loading dialog, the labels still wait for the UI thread
            for (int i = 0; i < 2000 && ij.infoDialogShown; i++)
                Thread.sleep(2);
            String labels = digits[set];
            // Checked before waiting, to show the labels change only after the load, on the UI
            // thread.
            assertNotEquals(labels, digitLabels(game));
            await(() -> digitLabels(game).equals(labels));
            assertEquals(labels, digitLabels(game));
            ElementConfigLoader loader = game.gameDataLoader;
            // The last element id is the set's own element written by GameBoard.
            assertEquals(set == 1 ? "th" : "ar", loader.elementIds.get(loader.elementIds.size - 1));
        }
    }
}
