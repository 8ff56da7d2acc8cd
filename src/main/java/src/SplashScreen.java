/*
 * Full-screen Canvas that loads the splash, menu, about, help, back-button and frame images when
 * it is constructed. It scales each to the canvas size and keeps them in public fields for other
 * screens, while its own paint draws nothing. scaleImage is the static resize routine that
 * GameScreen also uses. showAdBanner shows the midlet's banner only when ads are on and the banner
 * has loaded.
 */
package src;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Canvas
{
  
     public Image gameBackground;
     public Image splashImage;
     public Image menuBackground;
     public Image aboutImage;
     public Image helpImage;
     public Image backButtonImage;
     public Image frameImage;
    private int canvasWidth;
    private Midlet midlet;

    public final void addCommand(Command command)
    {
        super.addCommand(command);
    }
    public SplashScreen(Midlet midlet)  {
     
        this.gameBackground =null; 
        this.splashImage =null; 
        this.menuBackground =null; 
        this.aboutImage =null; 
        this.helpImage =null; 
        this.backButtonImage =null; 
        this.frameImage =null; 
        this.canvasWidth = 0;

        int screenHeight = getHeight();
        this.canvasWidth = getWidth();
        this.midlet = midlet;
        this.setFullScreenMode(true);

        // Each image has its own try, so a missing file leaves only its field null and logs the
        // error.
        try {
        System.out.println("1");
            this.splashImage = scaleImage(Image.createImage("/images/splash.png"), this.canvasWidth, getHeight());
		} catch (IOException ioe) {
            ioe.printStackTrace();
        }

        try {
        System.out.println("2");
			this.gameBackground = scaleImage(Image.createImage("/images/bg1.png"), this.canvasWidth, getHeight());
		} catch (IOException ioe) {
            ioe.printStackTrace();
        }
        try {
            scaleImage(Image.createImage("/images/scoreboard.png"), (int)(this.canvasWidth * 0.4166666666666667D), (int)(getHeight() * 0.15625D));
		} catch (IOException ioe) {
            ioe.printStackTrace();
        }
        try {
        System.out.println("6");
			this.menuBackground = scaleImage(Image.createImage("/images/bg.png"), this.canvasWidth, getHeight());
		} catch (IOException ioe) {
            ioe.printStackTrace();
        }
        try {
        System.out.println("7");
			this.aboutImage = scaleImage(Image.createImage("/images/About.png"), this.canvasWidth, getHeight());
		} catch (IOException ioe) {
            ioe.printStackTrace();
        }
        try {
        System.out.println("8");
			this.helpImage = scaleImage(Image.createImage("/images/help.png"), this.canvasWidth, getHeight());
		} catch (IOException ioe) {
            ioe.printStackTrace();
        }
        try {
        System.out.println("9");
			// The back button is about 1/5 of the width by 1/8 of the height, which is 50x40 on
			// 240x320.
			this.backButtonImage = scaleImage(Image.createImage("/images/back.png"), (int)(0.20833333333333334D * this.canvasWidth), (int)(0.125D * getHeight()));
		} catch (IOException ioe) {
            ioe.printStackTrace();
        }
        try {
        System.out.println("10");
			// Full width by 3/16 of the height, which is 240x60 on 240x320.
			this.frameImage = scaleImage(Image.createImage("/images/frame.png"), this.canvasWidth, (int)(0.1875D * getHeight()));
		} catch (IOException ioe) {
            ioe.printStackTrace();
        }
        System.out.println("11");
        System.out.println("12");
    }
    

    
    // Nearest-neighbour resize using 16.16 fixed-point ratios
    public static Image scaleImage(Image image, int maxWidth, int maxHeight)
    {
        int curWidth = image.getWidth();
        int curHeight = image.getHeight();


        // Both buffers hold one ARGB int per pixel, so a 240x320 target needs 76,800 ints
        // alongside the source copy.
        int[] rgbData = new int[curWidth * curHeight];
        int[] newRgbData = new int[maxWidth * maxHeight];

        image.getRGB(rgbData, 0, curWidth, 0, 0, curWidth, curHeight);


        // The ratios hold source pixels per target pixel in 16.16 fixed point: scaling a 480-wide
        // source to 240 gives 131072, which is 2.0, so target x 10 reads source x 20. maxWidth and
        // maxHeight must be positive, since they are divisors here.
        int xRatio = (curWidth << 16) / maxWidth;
        int yRatio = (curHeight << 16) / maxHeight;

        int dstOffset = 0;


        for (int y = 0; y < maxHeight; y++)
        {

            // The row offset is computed once per target row, and the shift drops the fraction, so
            // each target row takes the source row at or before its exact position.
            int srcOffset = (y * yRatio >> 16) * curWidth;

            for (int x = 0; x < maxWidth; x++)
            {
                newRgbData[(dstOffset++)] = rgbData[(srcOffset + (x * xRatio >> 16))];
            }
        }


        // Passing true keeps each pixel's alpha, so transparent areas stay transparent after
        // scaling.
        return Image.createRGBImage(newRgbData, maxWidth, maxHeight, true);
    }

    protected final void paint(Graphics g)
    {
    }

    public final void showAdBanner()
    {
    	// Both the global ad flag and the banner's loaded state must be true; otherwise the call
    	// does nothing.
    	if(Midlet.adStatus && midlet.vservAdBanner.loaded)
    	{
	    	this.midlet.vservAdBanner.show();
	    	
    	}
    }
}
