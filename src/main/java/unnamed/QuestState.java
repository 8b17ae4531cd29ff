/*
 * Quest state set by Session: command 7 sets questId and questDelay, and command 8 replaces both
 * item lists. Instance methods send refresh (packet 12) and tab requests (packet 13 with one
 * byte); the finders return null for absent ids.
 */
package unnamed;

import java.util.Vector;

public final class QuestState {
    private static QuestState instance = new QuestState();
    public static short questId;
    public static int questDelay;
    public static Vector items = new Vector();
    public static Vector specialItems = new Vector();

    public static QuestState getInstance() {
        return instance;
    }

    public void refresh() {
        Session.getInstance().send(new Packet(12));
    }

    public void openTab(int tab) {
        Session.getInstance().send(new Packet(13).putByte(tab));
    }

    public static Item findItem(int id) {
        return Item.findById(items, id);
    }

    public static Item findSpecialItem(int id) {
        return Item.findById(specialItems, id);
    }
}
