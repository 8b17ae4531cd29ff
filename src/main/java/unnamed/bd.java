package unnamed;

public final class bd {
    public static int k = 100;
}
