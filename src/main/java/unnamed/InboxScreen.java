/*
 * Mail screen that lists messages stored as "id. title (host)" strings, 14 pixels apart from y 60.
 * ScreenAction 2 opens it, and key -7 returns to the game screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InboxScreen extends Drawable {
    private static InboxScreen instance = new InboxScreen();
    Vector messages = new Vector();

    public static InboxScreen getInstance() {
        return instance;
    }

    public void addMessage(int id, String title, String host) {
        messages.addElement(id + ". " + title + " (" + host + ")");
    }

    public void paint(Graphics g) {
        g.setColor(0);
        MainCanvas.smallFont.drawString(g, "Hộp thư", 5, 44, 0);
        for (int i = 0; i < messages.size(); i++) {
            MainCanvas.smallFont.drawString(g, (String) messages.elementAt(i), 5, 60 + i * 14, 0);
        }
    }
}
