/*
 * Acts as the MIDlet entry point, tying an ad library to the game's screens. startApp may send the
 * app key to a server whose JSON reply can turn ads on and stores that choice, then waits five
 * seconds. It then either opens the start interstitial or builds the screens and shows the menu.
 * Interstitials use a zone id and a showAt of start, mid or end, and banner callbacks store the
 * image or text that MenuCanvas draws. screenState records whether the menu or the game is
 * showing, so showMidAd can save the screen that resumeMainApp later restores.
 */
package src;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdCallback;
import unnamed.AdInterstitial;
import unnamed.AdListener;
import unnamed.AppRegistration;
import unnamed.JsonObject;
import unnamed.JsonParser;
import unnamed.VservBanner;

public class Midlet extends MIDlet implements AdListener, AdCallback,
		CommandListener {
	 
	/**
	 * 1 while the menu is showing, 2 while the game is showing; showMidAd reads it.
	 */
	public static int screenState = 0;
	public MenuCanvas menuScreen;
	public static final int MODE_MENU = 1;
	public static final int MODE_GAME = 2;
	public static int mode = MODE_MENU;
	/**
	 * Holds the images both canvases draw and the showAdBanner call.
	 */
	SplashScreen imageSet;
	private Timer timer;
	/**
	 * In milliseconds; it is the GameTickTask period.
	 */
	public static int timerPeriod = 200;
	public Displayable currentScreen;
	public VservBanner vservAdBanner; 
	/**
	 * Static and null until an image banner arrives; MenuCanvas checks it for null before drawing.
	 */
	public static Image adImage;
	public String strAdVser;
	public static boolean midAdsEnabled = true;
	private String appId = "YOUR_APP_ID";
	private String zoneId = "YOUR_ZONE_ID";
	private GameScreen gameScreen;
	/**
	 * Compared case-insensitively with "asha" to choose command-based navigation over the
	 * on-screen back button.
	 */
	public static String property = "other" ;
	/**
	 * Decides whether interstitials open at start and exit and whether banner content is kept.
	 */
	public static boolean adStatus = true;
	public static boolean ClickRatio = true;
	public static String status;
	private static String appKey = "YOUR_APP_KEY";	

	protected void startApp() {
		// getValue gives "" when the key is missing and null on a store error; "1".equals handles
		// both.
		if("1".equals(RecordStorage.getValue("stat"))){adStatus=true;}
		if(!adStatus){
			try {
				// The server is queried only while adStatus is false at this point; an I/O error
				// is printed and startup goes on.
				output(appKey);
			}		
			catch(IOException e){e.printStackTrace();}
		}
		try {
			// Blocks startApp for five seconds before anything is shown; an interruption is
			// ignored.
			Thread.sleep(5000);
		} catch (Exception e) {
		}
		if(adStatus)
		{
			Hashtable properties = new Hashtable();
			properties.put("zoneId",zoneId);
			properties.put("showAt","start");
			properties.put("viewMandatory","false");
			// proceedTime is "1" here, "15" for the mid ad and "30" for the exit ad.
			properties.put("proceedTime",""+1);
			new AdInterstitial(this, properties);
		}
		else{constructorMainApp();
		startMainApp();}

	}

	public void CustomerInfo(String data)
	{
		try {
			// Only a "status" of "true" in any case turns ads on and saves "1" under "stat"; any
			// other value leaves adStatus as it is, and any parse failure, including a missing
			// status, is caught and printed.
			JsonParser jp = new JsonParser(data);
			JsonObject jo = (JsonObject) jp.parse();
			status = (String) jo.get("status");
			if(status.equalsIgnoreCase("true")){adStatus=true;RecordStorage.setValue("stat", "1");}

		} catch (Exception e) {
			System.out.println("not working");
		}
	}


	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	public void resumeMainApp() {
		// Restores whichever screen showMidAd() saved; until showMidAd() runs this is null.
		Display.getDisplay(Midlet.this).setCurrent(currentScreen);
	}

	public void vservAdReceived(Object source) {
		if(adStatus)
		{
			// Content is kept only while adStatus is true; an image replaces adImage, text goes to
			// strAdVser, and other types are ignored.
			if(((VservBanner) source).getType().equals("image")){adImage = (Image)((VservBanner) source).getContent();}
			else if(((VservBanner) source).getType().equals("text"))		{strAdVser = (String)((VservBanner) source).getContent();
			}
		}
	}


	public void exitApp() {
		// With ads on, the end interstitial opens; otherwise the app quits at once.
		if(adStatus)
		{
			Hashtable properties = new Hashtable();
			properties.put("zoneId",zoneId);
			properties.put("showAt","end");
			properties.put("viewMandatory","false");
			properties.put("proceedTime",""+30);
			new AdInterstitial(this, properties);
		}
		else{quit();}

	}

	public void vservAdFailed(Object source) {
	}

	final void initVservBanner(){vservAdBanner=new VservBanner(this); 
	vservAdBanner.start();}

	public void quit() {
		destroyApp(false);
		notifyDestroyed();
	}

	public void constructorMainApp() {
		// Each call builds new screens, but the timer is created only once, so the tick task keeps
		// the first pair it was given.
		imageSet = new SplashScreen(this);
		menuScreen = new MenuCanvas(this);
		gameScreen = new GameScreen(this);
		if (timer == null) {
			this.timer = new Timer();
			timer.schedule(new GameTickTask(this, menuScreen, gameScreen), 10,
					timerPeriod);
		}
	}

	public void commandAction(Command command, Displayable displayable) {
		// Commands are handled only on "asha": a null command from the game returns to the menu,
		// and from the menu it exits on the list and otherwise goes back to the list.
		if(property.equalsIgnoreCase("asha"))
		{
			System.out.println("Command " + command); 
			if(command==null)
			{
				if(displayable==gameScreen) {showMenuScreen();
				}
				if(displayable==menuScreen)
				{
					if(menuScreen.screen == 1)
					{
						exitApp();
					}else{
						showMenuScreen();
						menuScreen.screen = 1;}

				}}
		}
	}

	final void showGameScreen() {
		// Set before the switch so a mid ad would resume the game.
		Midlet.screenState = 2;
		gameScreen.startGame();
		Display.getDisplay(this).setCurrent(gameScreen);
	}

	final void showMenuScreen() {
		Midlet.screenState = 1;
		Display.getDisplay(this).setCurrent(menuScreen);
	}

	/**
	 * Screen state must be set to the menu before anything reads it, since showMidAd() uses it to
	 * pick the resume screen.
	 */
	public void startMainApp() {
		Midlet.screenState = 1;
		Midlet.mode = Midlet.MODE_MENU;
		Hashtable properties = new Hashtable();
		properties.put("appId",appId);
		// Registers the app with appId and starts the banner fetch before the menu is shown.
		new AppRegistration(this, properties);
		vservAdBanner=new VservBanner(this);
		vservAdBanner.start();
		Display.getDisplay(this).setCurrent(menuScreen);

	}

	// Remembers the screen to resume and shows the mid-game interstitial
	public void showMidAd()
	{
		// If screenState is neither 1 nor 2, for example 0 before startMainApp, currentScreen
		// keeps its earlier value.
		if(screenState==1)
		{
			currentScreen = menuScreen;
		}
		else if(screenState == 2)
		{
			currentScreen = gameScreen;
		}
		Hashtable properties = new Hashtable();
		properties.put("zoneId",zoneId);
		properties.put("showAt","mid");
		properties.put("viewMandatory","false");
		properties.put("proceedTime",""+15);
		new AdInterstitial(this, properties);

	}

	//This method is used to make connnection with the server and to retrieve the status 

	private void output(String key)throws IOException{

		HttpConnection c = null;
		String URL = null;
		InputStream is = null;
		URL = "http://ads.example/index.php";

		OutputStream o = null;

		try {
			// Posts a form-encoded "app_id=" plus the key, then reads the whole reply.
			c = (HttpConnection)Connector.open(URL);
			c.setRequestMethod(HttpConnection.POST);
			c.setRequestProperty("User-Agent","Profile/MIDP-1.0 Confirguration/CLDC-1.0");
			c.setRequestProperty("Accept_Language","en-US");

			//Content-Type is must to pass parameters in POST Request
			c.setRequestProperty("Content-Type","application/x-www-form-urlencoded");

			o = c.openOutputStream();
			String str = "app_id="+key;
			o.write(str.getBytes());

			StringBuffer b = new StringBuffer();
			is = c.openDataInputStream();

			int ch;

			while ((ch = is.read()) != -1) {
				// Each byte is cast to a char, so only single-byte text comes through intact.
				b.append((char)ch); 
			}
			System.out.println(key+""+b.toString());
			// The reply is handed to CustomerInfo, which may turn ads on.
			CustomerInfo(b.toString());


			} finally {
				// Each close is null-checked because opening may fail partway; an exception from
				// close leaves this method.
				if (is != null) {
					is.close();
				}
				if (o != null) {
					o.close();
				}
				if (c != null) {
					c.close();
				}
			}
		}


	}
