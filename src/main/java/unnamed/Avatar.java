/*
 * Player sprite drawn as its name text at its x,y position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Avatar extends Actor {
    public String name;
    public int id;

    public void paint(Graphics graphics) {
        MainCanvas.smallFont.drawString(graphics, name, x, y, 0);
    }
}
