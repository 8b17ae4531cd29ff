package unnamed;

public class Actor extends he {
    public byte type;
}
