package dates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DateValidatorTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void dayIsMarkedOnlyWhenItsHistoryFileExists() throws Exception
    {
        // The name is the prefix plus year-month-day without zero padding: 5 August 2025 becomes
        // "2025-8-5".
        new File(dir.getRoot(), "HistoGameSyR_2025-8-5").createNewFile();
        DateValidator history = new DateValidator(dir.getRoot().getPath(), "HistoGameSyR_");
        // Arguments are day, month, year; any part that differs finds no file.
        assertTrue(history.isMarked(5, 8, 2025));
        assertFalse(history.isMarked(6, 8, 2025));
        assertFalse(history.isMarked(5, 7, 2025));
    }
}
