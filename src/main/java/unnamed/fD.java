package unnamed;

public final class fD {
    public static fD Tran_Duc_Huy_8 = new fD();

    public final void Tran_Duc_Huy(int key) {
    }

    public final void a(int key) {
        if (key == -7 && hf.a_2 != 0) {
            Session.getInstance().send(new Packet(19));
            hf.a_2 = 0;
        }
    }

    public static void g() {
        Session.getInstance().send(new Packet(18));
    }
}
