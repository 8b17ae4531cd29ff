/*
 * MainCanvas calls this key hook before its normal handling. Releasing -7 while rodState is
 * nonzero sends packet 19 and zeroes rodState; pull sends packet 18.
 */
package unnamed;

public final class KeyHandler {
    public static KeyHandler instance = new KeyHandler();

    public final void keyPressed(int key) {
    }

    public final void keyReleased(int key) {
        if (key == -7 && Fishing.rodState != 0) {
            Session.getInstance().send(new Packet(19));
            Fishing.rodState = 0;
        }
    }

    public static void pull() {
        Session.getInstance().send(new Packet(18));
    }
}
