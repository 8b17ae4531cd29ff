package unnamed;

public final class gf {
    public static int Tran_Duc_Huy_2;
}
