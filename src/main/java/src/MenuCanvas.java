/*
 * Draws a splash page, a four-row menu and two info pages, and routes key and pointer input
 * between them through the screen field (0 splash, 1 menu, 2 help, 3 about). The menu highlight is
 * kept in selectedItem, where 1 to 4 are the menu rows and 0 and 5 are ad strips above and below
 * the list. Input handlers only change screen and selectedItem or call back into the Midlet to
 * start the game, exit or show the ad banner. paint reads that state and then asks for another
 * repaint, so the canvas keeps redrawing.
 */
package src;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * This class is used to handle the main menu and the options screens.
 * 
 */
public final class MenuCanvas extends Canvas {
	private Midlet midlet;
	/**
	 * Public so Midlet.commandAction can send the canvas back to the menu.
	 */
	public int screen = 0;
	/**
	 * Static, so it is shared by every instance; it is the y of the first menu row and also the
	 * height of the top and bottom ad strips.
	 */
	private static int  menuTop  = 50;
	private int itemCount = 4;
	/**
	 * Ranges 0 to 5; the key handler wraps between the two ends.
	 */
	private int selectedItem = 0;
	
	
	
	public MenuCanvas(Midlet m) {
		this.setFullScreenMode(true);
		midlet = m;
		screen = 0;
		selectedItem = 1;
		// For example, a screen 320 tall gives 50 and one 240 tall gives 35.
		if(this.getHeight() >= 320)
		{MenuCanvas.menuTop = 50;}else{MenuCanvas.menuTop = 35;}
	}
	
  protected final void paint(Graphics g) {
	  if(screen == 0)
		{
			g.drawImage(midlet.imageSet.splashImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		}
	  else if(screen == 1)
		{
			// The highlight frame is drawn before menuBackground so the menu art lands over it;
			// row k sits at menuTop + (k-1) frame heights, so with menuTop 50 and a 40-pixel
			// frame, item 3 is at 130.
			g.drawImage(midlet.imageSet.gameBackground, 0, 0,
					Graphics.LEFT | Graphics.TOP);

			// selectedItem 0 and 5 draw no frame.
			if(selectedItem==1) {g.drawImage( midlet.imageSet.frameImage, 0, menuTop,Graphics.LEFT | Graphics.TOP);}
			else if(selectedItem==2) {g.drawImage( midlet.imageSet.frameImage, 0, menuTop+midlet.imageSet.frameImage.getHeight() ,Graphics.LEFT | Graphics.TOP);	}
			else if(selectedItem==3) {g.drawImage( midlet.imageSet.frameImage, 0, menuTop+ (2 * midlet.imageSet.frameImage.getHeight()) ,Graphics.LEFT | Graphics.TOP);	}
			else if(selectedItem==4) {g.drawImage( midlet.imageSet.frameImage, 0, menuTop+(3 * midlet.imageSet.frameImage.getHeight()),Graphics.LEFT | Graphics.TOP);}
			
			g.drawImage(midlet.imageSet.menuBackground, 0, 0,
					Graphics.LEFT | Graphics.TOP);
			
			paintImageAd(g);
		} else if (screen == 2) {
			g.drawImage(midlet.imageSet.gameBackground, 0, 0,Graphics.LEFT | Graphics.TOP);
			g.drawImage(midlet.imageSet.helpImage, 0, 0,Graphics.LEFT | Graphics.TOP);
			 paintImageAd(g);
			 paintBottomAd(g);
		} else if (screen == 3) {
			g.drawImage(midlet.imageSet.gameBackground, 0, 0,Graphics.LEFT | Graphics.TOP);
			g.drawImage(midlet.imageSet.aboutImage, 0, 0,Graphics.LEFT | Graphics.TOP);
			 paintImageAd(g);
			 paintBottomAd(g);
		}
		// Asking for a repaint inside paint schedules the next frame, which keeps the canvas
		// redrawing.
		this.repaint();
  }

	private void paintBottomAd(Graphics g) {
		// When property is "asha" in any case, the back button is not drawn; Midlet.commandAction
		// handles going back on those devices instead.
		if(!(Midlet.property.equalsIgnoreCase("asha")))
		g.drawImage(midlet.imageSet.backButtonImage, getWidth(), getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
		
	}

	/**
	 * Draws nothing until an image banner has arrived; the first draw is bottom-anchored at
	 * menuTop to fill the top strip, the second is top-anchored to fill the bottom strip.
	 */
	private void paintImageAd(Graphics g) {
		if(Midlet.adImage!=null)
		g.drawImage(Midlet.adImage, 0, menuTop, Graphics.LEFT | Graphics.BOTTOM);
		if(Midlet.adImage!=null)
		g.drawImage(Midlet.adImage, 0, this.getHeight()-menuTop, Graphics.LEFT | Graphics.TOP);
	}

	protected final void keyPressed(int keyCode) {
		if(screen ==0)
		  {
              // On the splash only -5 is handled; it shows the banner first when ClickRatio is
              // set.
              switch (keyCode) {        			
            			case -5:
            			{if(Midlet.ClickRatio){midlet.imageSet.showAdBanner();}screen =1;break;}
              }
		}
			else if(screen ==1)
		{
		 switch (keyCode) {
          // Wraps upward: from 1 the next press gives 0, and another press gives 5.
          case -1: if (selectedItem > 0) {selectedItem--;}else {selectedItem = 5;}break;
          // Wraps downward: from 4 it gives 5, and from 5 it gives 0.
          case -2:if (selectedItem > 4) {selectedItem = 0;}else {selectedItem++;}break;
          // Activates the highlighted item; both ad strips, 0 and 5, show the banner.
          case -5:	
          {	if(selectedItem==0){midlet.imageSet.showAdBanner();}
          else if(selectedItem==1){midlet.showGameScreen();}
          else if(selectedItem==2){screen = 2;}
          else if(selectedItem==3){screen = 3;}
          else if(selectedItem==4){midlet.exitApp();}
          else if(selectedItem==5){midlet.imageSet.showAdBanner();}
          }
		 }}else if (screen==2){
			 	switch (keyCode) {
			    // These keys return at once, so they do nothing on the info pages.
			    case -1:{return;}
			    case -2:{return;}  	
          case -5: {if (Midlet.ClickRatio) {midlet.imageSet.showAdBanner(); } break;}
          // -7 is the only key that returns to the menu list.
          case -7: {screen = 1;break;}
			 	}
			}else if (screen==3){
				 	switch (keyCode) {
            case -1:{return;}
            case -2:{return;}
            // Unlike the help page, the about page shows the banner without checking ClickRatio.
            case -5:{midlet.imageSet.showAdBanner();break;}
            case -7:{screen = 1;break;}
				 	}
				}
		
           }

	protected final void keyReleased(int keyCode) {

		this.repaint();
	}

	protected final void pointerPressed(int x,int y){
		
		repaint();
		
	}

	protected final void pointerReleased(int x, int y){
		
		// A tap anywhere on the splash opens the menu.
		if (screen == 0) {
			if(Midlet.ClickRatio){midlet.imageSet.showAdBanner();}
			screen = 1;
			
		} else if (screen == 1) {
			// Bounds are strict, so a tap at x 0 is ignored.
			if(x>0 && x<this.getWidth())
			{
				// Every range is strict, so a tap exactly on a boundary does nothing; with menuTop
				// 50 and a 40-pixel frame, y 60 starts the game, y 100 opens help and y 90 is
				// ignored.
				if(y<menuTop)
				{
					selectedItem = 0;
					midlet.imageSet.showAdBanner(); 
				}else if(y>this.getHeight()-menuTop){
					selectedItem = 5;
					midlet.imageSet.showAdBanner();
				}else if (y > menuTop && y < menuTop + midlet.imageSet.frameImage.getHeight())
				{
					selectedItem=1;
		         	midlet.showGameScreen();
		         	
		       	}else if (y > menuTop + midlet.imageSet.frameImage.getHeight() && y < menuTop + 2 * midlet.imageSet.frameImage.getHeight() )
		         {
		        	 screen = 2;selectedItem = 2;
		         }else if (y > menuTop + 2 * midlet.imageSet.frameImage.getHeight() && y < menuTop + 3 * midlet.imageSet.frameImage.getHeight() )
		         {
		        	 screen = 3;selectedItem = 3;
		         }
		         else if (y > menuTop + 3 * midlet.imageSet.frameImage.getHeight() && y < menuTop + 4 * midlet.imageSet.frameImage.getHeight() )
		         {
		        	 selectedItem=4;midlet.exitApp();
		         }
			}
			
		}else if (screen == 2)
		{
			// Only a tap in the back button's bottom-right rectangle returns to the menu; other
			// taps show the banner, and on "asha" taps do nothing.
			if(!(Midlet.property.equalsIgnoreCase("asha")))
				{	if(x > this.getWidth()-midlet.imageSet.backButtonImage.getWidth() && y > this.getHeight()-midlet.imageSet.backButtonImage.getHeight()){screen = 1;}else{midlet.imageSet.showAdBanner();}}
		}else if (screen == 3)
		{if(!(Midlet.property.equalsIgnoreCase("asha")))
			{if(x > this.getWidth()-midlet.imageSet.backButtonImage.getWidth() && y > this.getHeight()-midlet.imageSet.backButtonImage.getHeight())
		{screen = 1;}else{midlet.imageSet.showAdBanner();}
          }
		}
		// Repaints after any tap so the state change shows.
		repaint();

	}
	
}
