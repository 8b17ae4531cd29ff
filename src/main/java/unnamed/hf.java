package unnamed;

public final class hf {
    public static boolean b_3;
    public static boolean a_3 = true;
    public static byte a_2;
    public static boolean Tran_Duc_Huy_4;
    public static cP Tran_Duc_Huy_12 = cP.Tran_Duc_Huy();

    public static void Tran_Duc_Huy() {
        a_2 = 0;
        eC.Tran_Duc_Huy = false;
    }

    public static void Tran_Duc_Huy_3(int map) {
        AutoPlayThread.resetTo(map);
    }

    public static void Tran_Duc_Huy_4(long ms) {
        AutoPlayThread.sleep(ms);
    }

    public static void Tran_Duc_Huy_5(String text) {
        AutoPlayThread.showMessage(text);
    }
}
