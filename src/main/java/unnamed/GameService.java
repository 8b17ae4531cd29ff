/*
 * Singleton that encodes player commands as packets 8 to 11 and sends them through Session. The
 * commands are act on a target, chat text, use an item, and change map and zone.
 */
package unnamed;

public final class GameService {
    private static GameService instance = new GameService();

    public static GameService getInstance() {
        return instance;
    }

    public void performAction(int target, int action) {
        Session.getInstance().send(new Packet(8).putInt(target).putInt(action));
    }

    public void sendChat(String text) {
        Session.getInstance().send(new Packet(9).putUTF(text));
    }

    public void useItem(short item) {
        Session.getInstance().send(new Packet(10).putShort(item));
    }

    public void changeMap(int map, int zone) {
        Session.getInstance().send(new Packet(11).putInt(map).putInt(zone));
    }
}
