/*
 * Checks client rules on the running client: dot-grouped number formatting, the allow and block
 * lists from the Harness page, and item lookup by id. Harness.start is shared so those lists are
 * loaded.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
    }

    @Test
    public void formatNumberGroupsThousandsWithDots() {
        // Groups of three digits from the right are joined by dots, and inner groups keep their
        // zeros, as 005 and 020 in the last case show.
        assertEquals("999", AutoPlayThread.formatNumber(999));
        assertEquals("1.000", AutoPlayThread.formatNumber(1000));
        assertEquals("1.005.020.300", AutoPlayThread.formatNumber(1005020300L));
    }

    @Test
    public void allowListWinsOverBlockList() {
        // A host containing an allowed entry passes even when it ends with a blocked one, and an
        // unlisted host is allowed.
        assertTrue(AutoPlayThread.isAllowed("good.host.bad.host"));
        assertFalse(AutoPlayThread.isAllowed("bad.host"));
        assertTrue(AutoPlayThread.isAllowed("other.host"));
    }

    @Test
    public void findByIdFindsTheItemOrNone() {
        // findById returns the stored object itself, checked with assertSame, and null when no id
        // matches.
        Vector items = new Vector();
        for (int id = 1; id <= 3; id++) {
            Item item = new Item();
            item.id = (short) id;
            items.addElement(item);
        }
        assertSame(items.elementAt(2), Item.findById(items, 3));
        assertNull(Item.findById(items, 4));
    }
}
