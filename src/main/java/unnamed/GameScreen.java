/*
 * Main map view, and the key handler used when no popup or menu is open. Painting shows the map
 * id, the actors with a box around the selected avatar, a login hint, the latest info text, the
 * unread mail count and the bite-wait text. Static helpers send pick-up, close the menu and log
 * out.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameScreen extends Drawable {
    private static GameScreen instance = new GameScreen();
    public static Avatar selectedAvatar;
    /**
     * Holds only the latest text; addInfo replaces it.
     */
    String info = "";

    public static GameScreen getInstance() {
        return instance;
    }

    public void addInfo(String text) {
        info = text;
    }

    public void paint(Graphics g) {
        g.setColor(0);
        MainCanvas.smallFont.drawString(g, "Bản đồ " + World.mapId, 5, 44, 0);
        for (int i = 0; i < World.actors.size(); i++) {
            Actor actor = (Actor) World.actors.elementAt(i);
            actor.paint(g);
            if (actor == selectedAvatar) {
                // The selection box is 60x16 and starts 2 pixels above and left of the actor.
                g.drawRect(actor.x - 2, actor.y - 2, 60, 16);
            }
        }
        if (!LoginState.getInstance().loggedIn) {
            MainCanvas.smallFont.drawString(g, "Nhấn OK để đăng nhập", 5, 60, 0);
        }
        MainCanvas.smallFont.drawString(g, info, 5, 165, 0);
        if (NotificationState.unreadCount > 0) {
            MainCanvas.smallFont.drawString(g, "Thư: " + NotificationState.unreadCount, 5, 180, 0);
        }
        if (FishBite.waiting) {
            MainCanvas.smallFont.drawString(g, "Đang chờ cá cắn câu...", 5, 150, 0);
        }
    }

    public void keyPressed(int key, int action) {
        int count = World.actors.size();
        // Key -6 opens the root menu, MenuAction 0.
        if (key == -6) {
            new MenuAction(0).perform();
        } else if (action == Canvas.FIRE && !LoginState.getInstance().loggedIn) {
            Session.getInstance().reconnect();
        } else if ((action == Canvas.LEFT || action == Canvas.RIGHT) && count > 0) {
            // count is added before stepping, so the index never goes negative. From -1 after a
            // map load with count 3, RIGHT gives 0 and LEFT gives (-1+3-1)%3 = 1.
            World.selectedIndex = (World.selectedIndex + count + (action == Canvas.LEFT ? -1 : 1)) % count;
            selectedAvatar = (Avatar) World.actors.elementAt(World.selectedIndex);
        }
    }

    public static void pickUp() {
        Session.getInstance().send(new Packet(15));
    }

    public static void closeMenus() {
        Menu.getInstance().items = null;
    }

    /**
     * Closing the socket also ends the reader thread, whose catch clears loggedIn again while its
     * stream is still current.
     */
    public static void logout() {
        Session.getInstance().close();
        LoginState.getInstance().loggedIn = false;
    }
}
