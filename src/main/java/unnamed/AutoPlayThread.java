package unnamed;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

public final class AutoPlayThread extends Thread {
 private static AutoPlayThread instance;
 public byte pendingByte;
 public static int counterLimit;
 public static int resetCounter;
 public static int bValue;
 private static int sessionId;
 public static int cooldownC;
 public static int repeatD;
 public static int tickE;
 public static int maxF;
 public static int pendingG;
 public static int hpH;
 public static int maxGold;
 public static int minLevel;
 public static int kCount;
 public static int lCount;
 public static int mCount;
 public static int maxRetries;
 public static int modeO;
 private static int failCount;
 public static int pL;
 public static int qCount;
 public static int rCount;
 public static int maxRetry2;
 public static int tCount;
 public static int zoneLock;
 public static int vCount;
 public static int wCount;
 public static byte petTarget;
 public static byte feedLimit;
 public static byte skillSlot;
 public static byte dailyD;
 private static byte lastPacketType;
 public static boolean skipFlag;
 public static boolean autoCatchEnabled;
 public static boolean autoBoostEnabled;
 public static boolean autoWaterEnabled;
 public static boolean autoSellEnabled;
 public static boolean autoBuyEnabled;
 public static boolean autoBattleEnabled;
 public static boolean autoQuestEnabled;
 public static boolean autoHarvestEnabled;
 public static boolean chatTriggerEnabled;
 private static boolean chatTriggered;
 public static boolean autoWaterHelp;
 public static boolean startupEnabled;
 public static boolean awaitingReply;
 public static boolean coolingDown;
 public static boolean autoPlantEnabled;
 public static boolean autoCollectEnabled;
 public static boolean autoCleanEnabled;
 public static boolean running;
 public static boolean autoNpcEnabled;
 public static boolean autoTradeEnabled;
 public static boolean autoEventEnabled;
 public static boolean filterEnabled;
 public static boolean autoSkillEnabled;
 public static boolean autoSpecialEnabled;
 public static boolean paused;
 public static boolean searchEnabled;
 public static boolean clockVisible;
 public static boolean[] enabledFlags;
 public static boolean[] pendingFlags;

private char[] upperAlphabet;
private char[] lowerAlphabet;
public static long shortDelay;
public static long longDelay;
public static long midDelay;
public static long tinyDelay;
public static long npcWait;
private static long lastNpcSearch;
public static long lastNpcFound;
private static int[] levelTable;
public static int[] actionCounts;
public static int counterX;
private Random random;
private long lastClockTick;
public static String statusText;
public static String keyword;
private static String serverHost;
private static String serverTitle;
public static TextUtil helper;
public static short lastShort;
public static short lastItemCode;
private static short currentQuest;
private String[] triggerKeys;
private String[] triggerReplies;
public static String[] urlParts;
public static String[] npcNameFilters;
private static String[] blacklist;
private static String[] whitelist;
private static Image backgroundImage;

static {
  helper = new TextUtil();

  new StringBuffer();
  String[] arrayOfString = new String[6];
  arrayOfString[0] = "http://service.example/fish/";
  arrayOfString[1] = "q.php?s=";
  arrayOfString[2] = "s.php?s=";
  arrayOfString[3] = "&k=";
  arrayOfString[4] = "&v=";
  arrayOfString[5] = ".txt";
  urlParts = arrayOfString;

  keyword = "than.tinh.yeu";
  npcNameFilters = TextUtil.split("than.tinh.yeu", ";");
  blacklist = TextUtil.split("www;. pro", ";");
  whitelist = TextUtil.split("upd;ates.example", ";");

  npcWait = 100L;
  searchEnabled = false;

  zoneLock = 0;
  counterLimit = 20;
  enabledFlags = new boolean[8];
  pendingFlags = new boolean[8];
  actionCounts = new int[8];

  levelTable = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 13, 14, 15, 16, 17, 23 };
  maxGold = 2000;
  minLevel = 5;

  petTarget = -1;
  feedLimit = 5;
  skillSlot = 5;

  running = true;
  filterEnabled = false;

  shortDelay = 2000L;
  longDelay = 3000L;
  midDelay = 1000L;
  tinyDelay = 500L;

  new Bootstrap();
}

public AutoPlayThread() {
  instance = this;
  upperAlphabet = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
      'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
  lowerAlphabet = new char[] { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q',
      'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z' };
  counterX = 0;
  random = new Random();
  // Each entry holds a trigger in [ch]...[/ch] and its reply in [da]...[/da]
  String[] entries = TextUtil.split(readResource("/AutoPhuThuy.clazz"), "[br]");
  triggerKeys = new String[entries.length];
  triggerReplies = new String[entries.length];
  for (int i = 0; i < entries.length; i++) {
    triggerKeys[i] = extractTag(entries[i], "ch");
    triggerReplies[i] = extractTag(entries[i], "da");
  }
  try {
    backgroundImage = Image.createImage("/GameHub/tranp.png");
  } catch (Exception exception) {}
}

public static AutoPlayThread getInstance() {
  if (instance == null) {
    instance = new AutoPlayThread();
  }
  return instance;
}

public final void render(Graphics paramGraphics) {
  paramGraphics.setColor(16711680);
  paramGraphics.setFont(Font.getFont(0, 1, 8));
  if (System.currentTimeMillis() - lastClockTick > 1000L) {
    World.tick((byte) 1);
    lastClockTick = System.currentTimeMillis();
  }
  drawStatus(paramGraphics);
}

private static void drawStatus(Graphics paramGraphics){
	if (!clockVisible) return;
	Calendar cal = Calendar.getInstance();

	String str = pad2((cal.get(Calendar.HOUR) + 11) % 12 + 1) + ":" + pad2(cal.get(Calendar.MINUTE)) + ":" + pad2(cal.get(Calendar.SECOND)) + (cal.get(Calendar.AM_PM) == Calendar.AM ? " AM" : " PM");
	MainCanvas.smallFont.drawString(paramGraphics, str, 5, 20, 0);

	if (GameMidlet.player.currencies[0] > 0){
		str = formatNumber((long) GameMidlet.player.currencies[0]) + " xu - " + formatNumber((long) GameMidlet.player.currencies[2]) + " lượng";
		MainCanvas.smallFont.drawString(paramGraphics, str, 5, 32, 0);
	}
}

public static void addMenu(Vector paramVector) {
  paramVector.addElement(new MenuItem("Auto đua Pet", new MenuAction(27)));
}

public static void runQuestStep() {
  if (QuestState.questId > 0) {
    QuestState.getInstance().refresh();
    currentQuest = QuestState.questId;
    if (QuestState.questDelay <= 0) {
      QuestState.getInstance().openTab(2);
      sleep(500L);
      Quest quest = (Quest)GameData.quests.elementAt(currentQuest - 1);
      int b = 0;
      for (; b < quest.itemIds.length; b++) {
        Item item;
        if (quest.itemIds[b] < 100) {
          item = QuestState.findItem(quest.itemIds[b]);
        } else {
          item = QuestState.findSpecialItem(quest.itemIds[b]);
        }

        if (item == null || item.count < quest.itemCounts[b])
          break;
      }

      if (b == quest.itemIds.length)
        QuestHandler.getInstance().submit(currentQuest);
    }
    QuestPanel.getInstance().update();
  }
}

private static String pad2(int paramInt) {
  String str = String.valueOf(paramInt);
  if (paramInt < 10) str = "0" + String.valueOf(paramInt);
  return str;
}

// Formats a number with dots as thousands separators
public static String formatNumber(long paramLong) {
  String str = "";
  long groups = paramLong / 1000L + 1L;
  for (int b = 0; b < groups; b++) {
    if (paramLong < 1000L) {
      str = paramLong + str;
      break;
    }
    long b1;
    if ((b1 = paramLong % 1000L) == 0L) {
      str = ".000" + str;
    } else if (b1 < 10L) {
      str = "." + "00" + b1 + str;
    } else if (b1 < 100L) {
      str = "." + "0" + b1 + str;
    } else {
      str = "." + b1 + str;
    }
    paramLong /= 1000L;
  }

  return str;
}

public final void run() {
  sleep(800L);
  LoginState state = LoginState.getInstance();
  if (!state.loggedIn) {
    String str = httpGet("http://updates.example/files/avatar/version.html");
    try {
      if (extractTag(str, "sion").equals("0")) {
        String str1 = extractTag(str, "tb");
        MainCanvas.showAlert(str1);
      }
      blacklist = TextUtil.split(extractTag(str, "block"), ";");
      whitelist = TextUtil.split(extractTag(str, "unblock"), ";");
    } catch (Exception exception) {}
  }

  while (true) {
    int b;
    processPendingAction();
    if (autoSellEnabled) {
      if (AutoPlayThread.modeO == 1 && GameScreen.selectedAvatar != null) {
        for (int b1 = 0; b1 < World.actors.size(); b1++) {
          Actor actor;
          if ((actor = (Actor)World.actors.elementAt(b1)).type == 0) {
            Avatar avatar = (Avatar)actor;
            if (avatar.name.indexOf(Session.getInstance().account.userName) != -1)
              continue;
            if (avatar.name.indexOf(".") == -1) {
              NetworkService.getInstance().sendAction(60, avatar.id);
              if (++failCount >= maxRetries) {
                autoSellEnabled = false;
                failCount = 0;
                break;
              }
              sleep(500L);
            }
            sleep(200L);
          }
        }
      }
      if (AutoPlayThread.modeO == 2 && GameScreen.selectedAvatar != null) {
        NetworkService.getInstance().sendAction(60, GameScreen.selectedAvatar.id);
        if (++failCount >= maxRetries) {
          autoSellEnabled = false;
          failCount = 0;
        } else {
          sleep(500L);
        }
      }
    }

    if (autoHarvestEnabled) {
      if (AutoPlayThread.modeO == 1 && GameScreen.selectedAvatar != null) {
        for (int b1 = 0; b1 < World.actors.size(); b1++) {
          Actor actor;
          if ((actor = (Actor)World.actors.elementAt(b1)).type == 0) {
            Avatar avatar = (Avatar)actor;
            if (avatar.name.indexOf(Session.getInstance().account.userName) != -1)
              continue;
            if (avatar.name.indexOf(".") == -1) {
              GameService.getInstance().performAction(avatar.id, 102);
              if (++failCount >= AutoPlayThread.maxRetry2) {
                autoHarvestEnabled = false;
                failCount = 0;
                break;
              }
              sleep(1000L);
            }
            sleep(500L);
          }
        }
      }
      if (AutoPlayThread.modeO == 2 && GameScreen.selectedAvatar != null) {
        GameService.getInstance().performAction(GameScreen.selectedAvatar.id, 102);
        if (++failCount >= AutoPlayThread.maxRetry2) {
          autoHarvestEnabled = false;
          failCount = 0;
        } else {
          sleep(1000L);
        }
      }
    }

    b = 0;
    while (b < actionCounts[0] && pendingFlags[0] && GameScreen.selectedAvatar != null) {
      if (GameScreen.selectedAvatar != null) {
        NetworkService.getInstance().sendAction(71, GameScreen.selectedAvatar.id);
        b++;
        sleep(500L);
      }
    }
    pendingFlags[0] = false;
    b = 0;
    while (b < actionCounts[1] && pendingFlags[1]) {
      NetworkService.getInstance().sendAction(52, -1);
      b++;
      sleep(500L);
    }
    pendingFlags[1] = false;
    b = 0;
    while (b < actionCounts[2] && pendingFlags[2]) {
      NetworkService.getInstance().sendInteract(2000000097, (byte)0, 1);
      b++;
      sleep(500L);
    }
    pendingFlags[2] = false;
    b = 0;
    while (b < actionCounts[3] && pendingFlags[3]) {
      NetworkService.getInstance().sendAction(53, -1);
      b++;
      sleep(500L);
    }
    pendingFlags[3] = false;
    b = 0;
    while (b < actionCounts[4] && pendingFlags[4]) {
      NetworkService.getInstance().sendAction(48, -1);
      b++;
      sleep(500L);
    }
    pendingFlags[4] = false;

    if (autoSpecialEnabled)
      try {
        for (int b1 = 0; b1 < 6; b1++) {
          Pet pet;
          if ((pet = PetManager.getInstance().pets[b1]) != null && pet.cooldown <= 0 && pet.level >= minLevel) {
            PetManager.getInstance().pets[b1].cooldown = maxGold;
            NetworkService.getInstance().sendPetCommand(pet.id, maxGold);
            sleep(800L);
          }
        }
      } catch (Exception exception) {}

    if (enabledFlags[1] || enabledFlags[2])
      for (int b1 = 0; b1 < World.actors.size(); b1++) {
        Actor actor;
        if ((actor = (Actor)World.actors.elementAt(b1)).type == 0) {
          Avatar avatar = (Avatar)actor;
          if (avatar.name.indexOf(Session.getInstance().account.userName) != -1)
            continue;
          if (enabledFlags[1] && avatar.name.indexOf(".") == -1) {
            NetworkService.getInstance().sendAction(55, avatar.id);
            sleep(1000L);
          }
          if (enabledFlags[2] && avatar.name.indexOf(".") == -1) {
            NetworkService.getInstance().sendAction(56, avatar.id);
            sleep(1000L);
          }
          sleep(500L);
        }
      }

    if (enabledFlags[0])
      if (World.mapId != 0 && World.mapId != 11) {
        resetTo(11);
        sleep(2000L);
      } else {
        if (World.mapId == 11) {
          resetTo(0);
          sleep(2000L);
        }
        if (World.mapId == 0) {
          GameService.getInstance().sendChat("trung thu vui ve");
          sleep(1000L);
        }
      }

    if (enabledFlags[5]) {
      byte b1 = 5;
      NetworkService.getInstance().sendAction(46, -1);
      sleep(tinyDelay);
    }

    if (autoWaterEnabled && World.mapId != 17 && GameMidlet.petStatus.energy < feedLimit) {
      GameMidlet.petStatus.energy += 25;
      GameService.getInstance().useItem((short)5);
      sleep(300L);
    }
    if (autoWaterHelp && GameMidlet.petStatus.energy < feedLimit) {
      NetworkService.getInstance().sendAction(25, -1);
      sleep(300L);
    }

    if (autoCleanEnabled) {
      byte b2 = 4;
      GameScreen.pickUp();
      sleep(2000L);
    }

    if (autoNpcEnabled)
      if (autoNpcEnabled) {
        LoginState state2 = LoginState.getInstance();
        if (state2.loggedIn) {
          boolean npcFound = false;
          for (int b2 = 0; b2 < World.actors.size(); b2++) {
            Actor actor;
            if ((actor = (Actor)World.actors.elementAt(b2)).type == 0) {
              Avatar avatar = (Avatar)actor;
              String str = avatar.name;
              boolean bool = false;
              for (int b3 = 0; b3 < npcNameFilters.length; b3++) {
                if (str.indexOf(npcNameFilters[b3]) != -1) {
                  bool = true;
                  break;
                }
              }
              // A filtered or nameless avatar counts as the wanted NPC
              if (bool || avatar.name.length() < 2) {
                if (System.currentTimeMillis() - lastNpcSearch > 30000L) {
                  GameScreen.getInstance().addInfo("Đã tìm thấy NPC trong khu vực hiện tại.");
                  lastNpcSearch = System.currentTimeMillis();
                  lastNpcFound = System.currentTimeMillis();
                }

                if (searchEnabled) {
                  NetworkService.getInstance().sendInteract(avatar.id, (byte)0, 0);
                  sleep(npcWait);
                }
                npcFound = true;
                break;
              }
            }
          }
          if (!npcFound) {
            // Not found here: try the next zone, or move to a random map once all zones were tried
            if (counterX <= counterLimit) {
              GameService.getInstance().sendChat("k" + counterX);
              counterX++;
              lastNpcSearch = System.currentTimeMillis() - 29000L;
            } else {
              if (zoneLock == 0)
                resetTo(levelTable[random.nextInt(levelTable.length)]);
              counterX = resetCounter;
            }
            sleep(longDelay);
          }
        } else {
          // Log in again until the session is back
          while (!LoginState.getInstance().loggedIn) {
            sleep(2000L);
            GameScreen.logout();
            sleep(5000L);
            Session.getInstance().reconnect();
            NetworkService.getInstance().requestScene(9);
            MainCanvas.showAlert("Xin chờ giây lát...");
            sleep(3000L);
            GameService.getInstance().changeMap(levelTable[random.nextInt(levelTable.length)], -1);
          }
          sleep(longDelay);
        }
      }

    sleep(100L);
  }
}

public static void resetTo(int paramInt)
{
  try {
    MainCanvas.resetView();
    GameScreen.closeMenus();
    World.selectedIndex = -1;
    GameService.getInstance().changeMap(paramInt, -1);
    sleep(2000L);
  } catch (Exception exception) {}
}

public static void sleep(long paramLong) {
  try {
    Thread.sleep(paramLong);
  } catch (Exception exception) {}
}

public final boolean containsKeyword(String paramString) {
  if (!filterEnabled) return false;

  String str = paramString;
  AutoPlayThread autoPlayThread = this;
  StringBuffer stringBuffer = new StringBuffer();
  for (int b = 0; b < str.length(); b++) {
    char c;
    int b1 = -1;
    for (int b2 = 0; b2 < autoPlayThread.upperAlphabet.length; b2++) {
      if ((c = str.charAt(b)) == autoPlayThread.upperAlphabet[b2])
        b1 = b2;
    }
    if (b1 != -1) {
      stringBuffer.append(autoPlayThread.lowerAlphabet[b1]);
    } else {
      stringBuffer.append(str.charAt(b));
    }
  }
  String str1 = stringBuffer.toString();

  new WordFilter(-1);
  String[] arrayOfString = new String[WordFilter.badWords.length + WordFilter.extraWords.length];
  for (int b2 = 0; b2 < WordFilter.badWords.length; b2++) {
    arrayOfString[b2] = WordFilter.badWords[b2];
  }

  for (int b3 = 0; b3 < WordFilter.extraWords.length; b3++)
    arrayOfString[WordFilter.badWords.length + b3] = WordFilter.extraWords[b3];

  int b4 = 0;
  for (int b5 = 0; b5 < arrayOfString.length; b5++) {
    if (str1.indexOf(arrayOfString[b5]) != -1)
      b4++;
  }

  if (b4 != 0)
    return true;
  return false;
}

public static String statusMessage(boolean paramBoolean) {
  if (paramBoolean) {
    return "Đã kích hoạt ";
  }
  return "Đã vô hiệu hóa ";
}

public static void showMessage(String paramString) {
  MainCanvas.showAlert(paramString);
}

public static void onChatMessage(String paramString) {
  if (paramString.indexOf("Bạn đã bị biến thành zombie") != -1) {
    if (enabledFlags[3])
      NetworkService.getInstance().sendAction(57, -1);
    if (enabledFlags[4]) {
      NetworkService.getInstance().sendAction(58, -1);
    }
  }
}

public static void idle() {}

public final boolean handleChat(String paramString) {
  if (!chatTriggerEnabled) return false;

  for (int b = 0; b < triggerKeys.length; b++) {
    if (paramString.indexOf(this.triggerKeys[b]) != -1) {
      NetworkService.getInstance().sendText(6, (byte)0, this.triggerReplies[b]);
      chatTriggered = false;
      return true;
    }
  }
  NetworkService.getInstance().sendText(6, (byte)0, " ");
  chatTriggered = false;
  return true;
}

public static void checkChatTrigger(String paramString1, String paramString2) {
  if (!chatTriggerEnabled) return;

  if (paramString1.indexOf("bac.thay.phu.thuy") != -1 && paramString2.indexOf("chơi bắt đầu") != -1)
    chatTriggered = true;
}

public static void processPendingAction() {
  if (!chatTriggerEnabled)
    return;
  if (chatTriggered && World.mapId == 58) {
    for (int b = 4; b < 10; b++) {
      NetworkService.getInstance().selectOption((short)b);
    }

    chatTriggered = false;
  }
}

private String readResource(String paramString) {
  try {
    InputStream inputStream = getClass().getResourceAsStream(paramString);
    byte[] arrayOfByte = new byte[inputStream.available()];
    inputStream.read(arrayOfByte);
    inputStream.close();
    return new String(arrayOfByte, "UTF-8");
  } catch (Exception exception) {
    return null;
  }
}

// Returns the text between [tag] and [/tag]
private static String extractTag(String paramString1, String paramString2) {
  String[] arrayOfString = { "[" + paramString2 + "]", "[/" + paramString2 + "]" };
  return paramString1.substring(paramString1.indexOf(arrayOfString[0]) + arrayOfString[0].length(), paramString1.indexOf(arrayOfString[1]));
}

public static long now() {
  return System.currentTimeMillis();
}

public static void drawTopBar(Graphics paramGraphics) {
  if (System.currentTimeMillis() - lastNpcFound > 2000L)
    return;
  int b = MainCanvas.screenWidth / 20;
  for (int b1 = 0; b1 < b; b1++) {
    paramGraphics.drawImage(backgroundImage, b1 * 20, 0, 20);
  }
}

// Returns the response body, or the exception text on failure
private static String httpGet(String paramString){
	try{
		HttpConnection httpConnection;
		if((httpConnection = (HttpConnection)Connector.open(paramString)).getResponseCode() != 200)
			throw new Exception("[error]");
		InputStream inputStream = ((InputConnection)httpConnection).openInputStream();
		StringBuffer stringBuffer = new StringBuffer();
		int i;
		while((i = inputStream.read()) != -1)
			stringBuffer.append((char)i);
		String string = new String(stringBuffer.toString().getBytes(), "UTF-8");
		inputStream.close();
		((Connection)httpConnection).close();
		return string;
	}
	catch(Exception localException)
	{
		return localException.toString();
	}
}

public static void runRoutine(){

	if (startupEnabled){
		long l;
		sleep(1000L);
		NetworkService.getInstance().requestScene(8);
		if(!waitForState(-1)){
	        AutoScript.getInstance().stop();
	        return;
	    }
	    sleep(1000L);
	    if (World.mapId != -1)
	    	return;
	    NetworkService.getInstance().requestScene(9);
	    l = System.currentTimeMillis();
	    do{
	    	sleep(100L);
	      	if (World.mapId == 11){
	        	sleep(2000L);
	        	getInstance();
	        	resetTo(0);
	        	sleep(2000L);
	        	if (waitForState(0)){
	        		MainCanvas.showAlert("Tưới nước...");
	        		sleep(1000L);
	        		int i = findNpcId("phu.thuy");
	        		int j = findNpcId("noname");
	        		awaitingReply = true;
	        		NetworkService.getInstance().sendInteract(j, (byte)0, 0);
	        		if (!waitForReply()){
	        			AutoScript.getInstance().stop();
	    	            return;
	        		}
	        		MainCanvas.showAlert("Thu hoạch...");
	        		sleep(200L);
	        		awaitingReply = true;
	        		NetworkService.getInstance().sendInteract(j, (byte)0, 2);
	        		if (!waitForReply()){
	        			AutoScript.getInstance().stop();
	    	            return;
	        		}
	        		MainCanvas.showAlert("Góp bí...");
	        		sleep(200L);
	        		awaitingReply = true;
	        		NetworkService.getInstance().sendInteract(i, (byte)0, 0);
	        		if (!waitForReply()){
	        			AutoScript.getInstance().stop();
	    	            return;
	        		}
	        		sleep(1000L);
	        		NetworkService.getInstance().requestScene(8);
	        		if (!waitForState(-1)){
	                    AutoScript.getInstance().stop();
	                    return;
	    	        }
	        		sleep(1000L);
	        		if (World.mapId != -1)
	        			return;
	        		NetworkService.getInstance().requestScene(10);
	        		if (!waitForState(25)){
	        			AutoScript.getInstance().stop();
	    	            return;
	        		}
	        		return;
	        	}
	     	}
	    }while(System.currentTimeMillis() - l < 30000L);
	    AutoScript.getInstance().stop();
	}
}

// Waits up to 30 seconds for the given map
private static boolean waitForState(int paramInt){
	if (World.mapId != paramInt){
		long l;
		l = System.currentTimeMillis();
		do{
			sleep(100L);
	        if (World.mapId == paramInt){
	        	return true;
	        }
		}while(System.currentTimeMillis() - l < 30000L);
	    return false;
	}
	return true;
}

// Waits up to 30 seconds for awaitingReply to be cleared
private static boolean waitForReply()
{
	if(awaitingReply){
		long l;
		l = System.currentTimeMillis();
		do{
			sleep(100L);
	        if(!awaitingReply){
	        	return true;
	        }
		}while(System.currentTimeMillis() - l < 30000L);
	   return false;
	}
	return true;
}

private static int findNpcId(String paramString){
	for(int b = 0; b < World.actors.size(); b++){
		Actor actor = (Actor)World.actors.elementAt(b);
		if (actor.type != 0)
			continue;
		Avatar avatar = (Avatar)actor;
		if (avatar.name.indexOf(paramString) != -1)
			return avatar.id;
		if (paramString.equals("noname") && avatar.name.length() < 2)
			return avatar.id;
	}
	return -1;
}

// Whitelisted hosts win over blacklisted ones; anything else is allowed
public static boolean isAllowed(String paramString)
{
  int i = 0;
  for (i = 0; i < whitelist.length; i++) {
    if (paramString.indexOf(whitelist[i]) != -1)
      return true;
  }
  for (i = 0; i < blacklist.length; i++) {
    if (paramString.indexOf(blacklist[i]) != -1)
      return false;
  }
  return true;
}

public static void onPacket(Packet packet){
  try{
	  lastPacketType = packet.command;

      switch(packet.command){
        case -6:
        	sessionId = packet.reader.readInt();
        	serverTitle = packet.reader.readUTF();
        	serverHost = packet.reader.readUTF();

        	if (!isAllowed(serverHost)) return;
        	AutoScript.getInstance();
        	int id = sessionId; String str1 = serverHost; String str2 = serverTitle;
        	if (MainCanvas.currentScreen != InboxScreen.getInstance()) NotificationState.unreadCount++;
        	InboxScreen.getInstance().addMessage(id, str2, str1);
        	return;
      }
  } catch (Exception exception) {}
}

public static boolean isLoggedIn() {
  return LoginState.getInstance().loggedIn;
}
public static void hook() {}
}
