package unnamed;

public final class cP {
    private static cP instance = new cP();

    public static cP Tran_Duc_Huy() {
        return instance;
    }

    public final void Tran_Duc_Huy(String text) {
        GameService.getInstance().sendChat(text);
    }

    public final void b(int npc, int x, int item) {
        Session.getInstance().send(new Packet(20).putInt(npc).putInt(x).putInt(item));
    }

    public final void a(int a, int b, int c) {
        Session.getInstance().send(new Packet(21).putInt(a).putInt(b).putInt(c));
    }

    public final void Tran_Duc_Huy(int kind) {
        Session.getInstance().send(new Packet(22).putByte(kind));
    }
}
