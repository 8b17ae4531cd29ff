package unnamed;

import main.GameMidlet;

public final class PlayerPosition {
    public static int c;

    public static void send() {
        Session.getInstance().send(new Packet(16).putShort(GameMidlet.Tran_Duc_Huy_10.r).putShort(GameMidlet.Tran_Duc_Huy_10.s));
    }
}
