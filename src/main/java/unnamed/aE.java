package unnamed;

public final class aE {
    private static aE instance = new aE();

    public static aE Tran_Duc_Huy() {
        return instance;
    }

    public final void a() {
        Session.getInstance().send(new Packet(17));
    }
}
