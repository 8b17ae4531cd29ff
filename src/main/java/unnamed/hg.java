package unnamed;

import java.util.Random;
import java.util.Vector;

import main.GameMidlet;

public final class hg implements Action {
    public static boolean autoMode;
    public static boolean sellingNhb;
    public static boolean sellingKcx;
    private static Random random = new Random();

    public final void perform() {
        Vector vector;
        (vector = new Vector()).addElement(new MenuItem(
                new StringBuffer().append(hf.b_3 ? "T\u1eaft" : "B\u1eadt").append(" Auto").toString(), new SettingsAction(57)));
        vector.addElement(new MenuItem("C\u00e0i \u0111\u1eb7t", new SettingsAction(58)));
        vector.addElement(new MenuItem("B\u00e1n ngay", new MenuAction(22)));
        Menu.getInstance().open(vector, 1);
    }

    public static void sell() {
        if (autoMode) {
            hf.Tran_Duc_Huy_12.Tran_Duc_Huy(2);
            hf.Tran_Duc_Huy_4(100L);
            return;
        }
        byte state = hf.a_2;
        if (hf.Tran_Duc_Huy_4 && state == 0 && Popup.shown) {
            hf.Tran_Duc_Huy_4(500L);
            eC.Tran_Duc_Huy = false;
            Popup.instance.close(0);
            hf.Tran_Duc_Huy_4(500L);
            return;
        } else if (hf.Tran_Duc_Huy_4 && (state == 1 || state == 2)) {
            hf.Tran_Duc_Huy_4(1000L);
            fD.Tran_Duc_Huy_8.Tran_Duc_Huy(-7);
            hf.Tran_Duc_Huy_4(200L);
            fD.Tran_Duc_Huy_8.a(-7);
            return;
        } else {
            if (hf.Tran_Duc_Huy_4 && (World.mapId == 9 || World.mapId == -1) && !autoMode) {
                hf.Tran_Duc_Huy_4(4800L);
                hf.Tran_Duc_Huy();
                hf.Tran_Duc_Huy_3(23);
                hf.Tran_Duc_Huy_4(2500L);
                if (World.mapId == 23) {
                    hf.Tran_Duc_Huy_4(3000L);
                    GameMidlet.Tran_Duc_Huy_10.r = 685;
                    GameMidlet.Tran_Duc_Huy_10.s = 56;

                    fs.l();
                    hf.Tran_Duc_Huy_4(1000L);
                }
            } else {
                if (hf.Tran_Duc_Huy_4 && b.Tran_Duc_Huy(23) && !autoMode) {
                    sellingKcx = true;
                    sellingNhb = true;
                    while (sellingKcx) {
                        if (World.mapId != 23) {
                            sellingKcx = false;
                            hf.Tran_Duc_Huy_5("Kh\u00f4ng th\u1ec3 b\u00e1n KCX");
                            break;
                        }

                        // Sell KCX
                        cP.Tran_Duc_Huy().b(gf.Tran_Duc_Huy_2, 0, 7);
                        hf.Tran_Duc_Huy_4(100L);
                    }
                    while (sellingNhb) {
                        if (World.mapId != 23) {
                            sellingNhb = false;
                            hf.Tran_Duc_Huy_5("Kh\u00f4ng th\u1ec3 b\u00e1n NHB");
                            break;
                        }

                        // Sell NHB
                        cP.Tran_Duc_Huy().b(gf.Tran_Duc_Huy_2, 0, 8);
                        hf.Tran_Duc_Huy_4(100L);
                    }

                    hf.Tran_Duc_Huy_4(5000L);
                    cP.Tran_Duc_Huy().a(3, 0, 0);
                    return;
                }
                if (!hf.Tran_Duc_Huy_4 && state == 2) {
                    hf.Tran_Duc_Huy_4(2400L);
                    fD.g();
                    bE.Tran_Duc_Huy().c(3);

                    fs.c = 2;
                    return;
                }
                if (!hf.Tran_Duc_Huy_4 && state == 1) {
                    hf.Tran_Duc_Huy_4(2400L);
                    aE.Tran_Duc_Huy().a();
                    eC.Tran_Duc_Huy = true;
                    hf.Tran_Duc_Huy_4(6000L);
                }
            }
        }
    }

    public static void enableAutoSell() {
        autoMode = true;
        hf.a_3 = false;
    }
}
