/*
 * A singleton that forwards chat to GameService and sends shop packets 20, 21 and 22 through the
 * shared Session; sell and request write three ints in argument order, and sellAll writes one
 * byte.
 */
package unnamed;

public final class Shop {
    private static Shop instance = new Shop();

    public static Shop getInstance() {
        return instance;
    }

    public final void chat(String text) {
        GameService.getInstance().sendChat(text);
    }

    public final void sell(int npc, int x, int item) {
        Session.getInstance().send(new Packet(20).putInt(npc).putInt(x).putInt(item));
    }

    public final void request(int a, int b, int c) {
        Session.getInstance().send(new Packet(21).putInt(a).putInt(b).putInt(c));
    }

    public final void sellAll(int kind) {
        Session.getInstance().send(new Packet(22).putByte(kind));
    }
}
