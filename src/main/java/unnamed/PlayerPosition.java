/*
 * send writes the player avatar's coordinates as two shorts in packet 16.
 */
package unnamed;

import main.GameMidlet;

public final class PlayerPosition {
    public static int c;

    public static void send() {
        Session.getInstance().send(new Packet(16).putShort(GameMidlet.playerAvatar.x).putShort(GameMidlet.playerAvatar.y));
    }
}
