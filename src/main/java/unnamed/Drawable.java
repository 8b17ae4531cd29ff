/*
 * Base class for screens and sprites: position, state and timer fields plus no-op update and paint
 * hooks. The shared frame delay is copied once from Timing.frameDelay when the class loads.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Drawable {
    public int x;
    public int y;
    public static int delay;
    public byte state;
    public short timer;

    public void update() {
    }

    public void paint(Graphics graphics) {
    }

    static {
        delay = Timing.frameDelay;
    }

    public Drawable() {
        state = 0;
        timer = 0;
    }
}
