package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class he {
    public int r;
    public int s;
    public static int delay;
    public byte state;
    public short timer;

    public void update() {
    }

    public void paint(Graphics graphics) {
    }

    static {
        delay = bd.k;
    }

    public he() {
        state = 0;
        timer = 0;
    }
}
