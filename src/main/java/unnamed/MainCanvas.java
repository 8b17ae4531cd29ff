/*
 * Full-screen canvas with a render-loop thread. Each tick updates the current screen, repaints,
 * then sleeps Drawable.delay ms. Layers are painted in order: white background, current screen,
 * menu, popup, then AutoPlayThread overlays, so later layers cover earlier ones. Each key press
 * goes first to KeyHandler, then to one of: the popup, the menu, the game screen, or the -7 back
 * action.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MainCanvas extends Canvas implements Runnable {
    /**
     * Set once in the constructor; Menu and Popup read it for layout.
     */
    public static int screenWidth;
    public static GameFont smallFont = new GameFont();
    public static Drawable currentScreen = GameScreen.getInstance();

    public MainCanvas() {
        setFullScreenMode(true);
        screenWidth = getWidth();
        new Thread(this).start();
    }

    public void run() {
        // The loop never exits, so this thread runs for the life of the app.
        while (true) {
            currentScreen.update();
            repaint();
            AutoPlayThread.sleep(Drawable.delay);
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        currentScreen.paint(g);
        Menu.getInstance().paint(g);
        if (Popup.shown) {
            Popup.instance.paint(g);
        }
        AutoPlayThread.getInstance().render(g);
        AutoPlayThread.drawTopBar(g);
    }

    /**
     * The popup appears on the next frame, and any key press closes it.
     */
    public static void showAlert(String text) {
        Popup.instance.text = text;
        Popup.shown = true;
    }

    public static void resetView() {
        currentScreen = GameScreen.getInstance();
        Popup.instance.close(0);
    }

    protected void keyPressed(int key) {
        KeyHandler.instance.keyPressed(key);
        // An open popup consumes the key by closing, so the menu and screen never see that press.
        if (Popup.shown) {
            Popup.instance.close(0);
        } else if (Menu.getInstance().items != null) {
            Menu.getInstance().keyPressed(key, getGameAction(key));
        } else if (currentScreen == GameScreen.getInstance()) {
            GameScreen.getInstance().keyPressed(key, getGameAction(key));
        } else if (key == -7) {
            resetView();
        }
    }

    protected void keyReleased(int key) {
        KeyHandler.instance.keyReleased(key);
    }
}
