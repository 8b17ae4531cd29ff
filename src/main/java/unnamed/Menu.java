/*
 * A single on-screen list of MenuItems, closed whenever items is null. open replaces any current
 * list and resets the highlight to 0. Keys move the highlight with wrap-around, -7 closes the
 * menu, and FIRE runs the chosen action.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class Menu extends Drawable {
    private static Menu instance = new Menu();
    public Vector items;
    private int side;
    private int index;

    public static Menu getInstance() {
        return instance;
    }

    public final void open(Vector list, int menuSide) {
        items = list;
        side = menuSide;
        index = 0;
    }

    public void keyPressed(int key, int action) {
        int count = items.size();
        if (key == -7) {
            items = null;
        } else if (action == Canvas.UP) {
            // count is added first, so UP from 0 wraps to count-1.
            index = (index + count - 1) % count;
        } else if (action == Canvas.DOWN) {
            index = (index + 1) % count;
        } else if (action == Canvas.FIRE) {
            MenuItem item = (MenuItem) items.elementAt(index);
            // The list is cleared before perform runs, so an action that opens a new menu keeps
            // it.
            items = null;
            item.action.perform();
        }
    }

    public void paint(Graphics g) {
        if (items == null) {
            return;
        }
        int height = MainCanvas.smallFont.height() + 2;
        // Rows are half the screen width plus 20, placed at the left edge for side 0 and
        // right-aligned otherwise. The stack ends at y 200 and grows upward: 3 rows of height 14
        // start at y 158.
        int width = MainCanvas.screenWidth / 2 + 20;
        int x = side == 0 ? 0 : MainCanvas.screenWidth - width;
        int y = 200 - items.size() * height;
        for (int i = 0; i < items.size(); i++) {
            g.setColor(i == index ? 0xFF9900 : 0xDDDDDD);
            g.fillRect(x, y + i * height, width, height);
            g.setColor(0);
            MainCanvas.smallFont.drawString(g, ((MenuItem) items.elementAt(i)).label, x + 4, y + i * height + 1, 0);
        }
    }
}
