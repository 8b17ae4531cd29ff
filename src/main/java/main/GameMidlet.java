/*
 * MIDlet entry point: startApp shows a new MainCanvas, and static fields hold state shared across
 * the program. Session writes into the player account, the player avatar and the pet record as
 * server packets arrive.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Account;
import unnamed.Avatar;
import unnamed.MainCanvas;
import unnamed.Pet;
import unnamed.Session;

public class GameMidlet extends MIDlet {
    public static GameMidlet instance;
    public static Avatar playerAvatar;
    /**
     * This is the same Account object that Session owns, so the name and currencies Session writes
     * show up here.
     */
    public static Account player = Session.getInstance().account;
    public static Pet petStatus = new Pet();

    public GameMidlet() {
        instance = this;
    }

    protected void startApp() {
        Display.getDisplay(this).setCurrent(new MainCanvas());
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
