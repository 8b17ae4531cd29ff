/*
 * Inventory entry whose id and count come from Session command 8. findById scans the list linearly
 * and returns the first match, or null.
 */
package unnamed;

import java.util.Vector;

public final class Item {
    public short id;
    public short extra;
    public byte kind;
    public int[] values = new int[2];
    public int count;
    public String text = "";

    public static Item findById(Vector items, int targetId) {
        int size = items.size();
        for (int index = 0; index < size; index++) {
            Item item;
            if ((item = (Item) items.elementAt(index)).id == targetId) {
                return item;
            }
        }
        return null;
    }
}
