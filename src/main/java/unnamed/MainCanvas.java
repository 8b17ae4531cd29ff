package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MainCanvas extends Canvas implements Runnable {
    public static int screenWidth;
    public static GameFont smallFont = new GameFont();
    public static he currentScreen = GameScreen.getInstance();

    public MainCanvas() {
        setFullScreenMode(true);
        screenWidth = getWidth();
        new Thread(this).start();
    }

    public void run() {
        while (true) {
            currentScreen.update();
            repaint();
            AutoPlayThread.sleep(he.delay);
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        currentScreen.paint(g);
        am.Tran_Duc_Huy().paint(g);
        if (eH.b_5) {
            eH.a_4.paint(g);
        }
        AutoPlayThread.getInstance().render(g);
        AutoPlayThread.drawTopBar(g);
    }

    public static void showAlert(String text) {
        eH.a_4.text = text;
        eH.b_5 = true;
    }

    public static void resetView() {
        currentScreen = GameScreen.getInstance();
        eH.a_4.Tran_Duc_Huy(0);
    }

    protected void keyPressed(int key) {
        fD.Tran_Duc_Huy_8.Tran_Duc_Huy(key);
        if (eH.b_5) {
            eH.a_4.Tran_Duc_Huy(0);
        } else if (am.Tran_Duc_Huy().items != null) {
            am.Tran_Duc_Huy().keyPressed(key, getGameAction(key));
        } else if (currentScreen == GameScreen.getInstance()) {
            GameScreen.getInstance().keyPressed(key, getGameAction(key));
        } else if (key == -7) {
            resetView();
        }
    }

    protected void keyReleased(int key) {
        fD.Tran_Duc_Huy_8.a(key);
    }
}
