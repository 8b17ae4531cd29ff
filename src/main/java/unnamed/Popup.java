/*
 * Single alert box: showAlert sets its text and shown, and close clears shown whatever its
 * argument. Paint wraps the text to the screen width minus 16. It then draws a pale box at y 60
 * whose height is the line count times the font height plus 8.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Popup extends Drawable {
    public static boolean shown;
    public static Popup instance = new Popup();
    public String text = "";

    public final void close(int button) {
        shown = false;
    }

    public void paint(Graphics g) {
        Vector lines = MainCanvas.smallFont.wrap(text, MainCanvas.screenWidth - 16);
        int height = MainCanvas.smallFont.height();
        g.setColor(0xFFFFCC);
        g.fillRect(4, 60, MainCanvas.screenWidth - 8, height * lines.size() + 8);
        g.setColor(0);
        g.drawRect(4, 60, MainCanvas.screenWidth - 8, height * lines.size() + 8);
        for (int i = 0; i < lines.size(); i++) {
            MainCanvas.smallFont.drawString(g, (String) lines.elementAt(i), 8, 64 + i * height, 0);
        }
    }
}
