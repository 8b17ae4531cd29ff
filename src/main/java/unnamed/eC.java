package unnamed;

public final class eC {
    public static boolean Tran_Duc_Huy;
}
