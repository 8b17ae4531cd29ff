package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

public class VersionFailureTest {
    @BeforeClass
    public static void start() throws Exception {
        Harness.answer = "404 Not Found";
        Harness.start();
    }

    @Test
    public void failedVersionRequestKeepsTheDefaultListsAndTheAutoThread() throws Exception {
        assertFalse(AutoPlayThread.isAllowed("www.host"));
        AutoPlayThread.actionCounts[1] = 1;
        new RepeatAction(1).perform();
        DataInputStream args = Harness.expect(2);
        assertEquals(52, args.readInt());
    }
}
