package unnamed;

// Not a decoder: hands a hidden string back as it stands.
public final class hb {
    public static boolean Tran_Duc_Huy;
    public static boolean a;

    public static byte[] Tran_Duc_Huy_3(String text) {
        return text.getBytes();
    }

    public static String Tran_Duc_Huy(byte[] bytes) {
        return new String(bytes);
    }
}
