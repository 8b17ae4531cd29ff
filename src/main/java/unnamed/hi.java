package unnamed;

public final class hi {
    public String label;
    public dX action;

    public hi(String label, dX action) {
        this.label = label;
        this.action = action;
    }
}
