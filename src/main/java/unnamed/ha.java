package unnamed;

public final class ha {
    public static String[] Tran_Duc_Huy_3 = { "", "", "", "" };
    public static String[] b = new String[0];
}
