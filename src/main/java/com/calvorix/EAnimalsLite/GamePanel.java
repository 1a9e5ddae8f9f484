package com.calvorix.EAnimalsLite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import background.GameBackground;

import java.io.IOException;
import java.util.ArrayList;

import soundManager.SoundManager;

import textManager.TextBlock;

/**
 * Surface view that owns the game thread. The thread calls update() and render() on this panel
 * each frame, and touches are mapped to fixed screen zones.
 */
public class GamePanel extends SurfaceView implements SurfaceHolder.Callback { 

	Canvas mCanvas;
	private GameThread thread;
	private GameBackground gameBackground;
	private Bitmap nextCharacter;
	private Bitmap speaker;
	private Rect DSC, DSL, DSR; // touch screen positions
	private Rect CS; // character screen position
	private Rect sourceRect; // which part of character is to be rendered
	private Paint textPaint;
	private Bitmap tempBitmap; // temp place holder
	private Bitmap spriteBitmap;
	private Bitmap temporaryBitmap;
	private SpriteHelper sprite;
	private Bitmap mBitmap;
	private int gameMode = 1;// game mode

	private static String fileName = GV.SPRITE_XML_FILE;   // xml file containing sprite information
	private static String currentCharacter; // holds the current character to be displayed
	private static ArrayList <String> imageNames;
	private MyXMLtoArrayParser arrayListOfImages;  // for sprite stuff
	private static TextBlock textBlock;
	private static boolean endOfGame = false;

	public GamePanel(Context context) {
		super(context);
		    // add the callback to the surface holder to intercept events
		    getHolder().addCallback(this);
		    
		    // ***** Define Touch Screen Locations ********

		 // One big rectangle to display the character image.
		CS = new Rect(25,
				GV.getScreenDisplayY() / 2 - ((GV.getScreenDisplayX() / 2) + 50),
				GV.getScreenDisplayX() - 25,
				GV.getScreenDisplayY() / 2 + ((GV.getScreenDisplayX() / 2) + 50));

		    // Every zone is computed once from GV's screen size. On a 480x800 screen, CS spans x
		    // 25..455 and y 110..690, and DSC spans x 192..288 and y 640..800.
		    DSC = new Rect((int)(GV.getScreenDisplayX() * 0.40),
		    		(int)(GV.getScreenDisplayY() * 0.80),
		    		(int)(GV.getScreenDisplayX() * 0.60),
		    		GV.getScreenDisplayY());	// bottom center: play sound
		    
		    // On 480x800, x 336..480 and y 640..750. It does not overlap DSC, so a tap triggers
		    // only one bottom action.
		    DSR = new Rect((int)(GV.getScreenDisplayX() * 0.70),
		    		(int)(GV.getScreenDisplayY() * 0.80),
		    		GV.getScreenDisplayX(), 
		    		GV.getScreenDisplayY() - 50);		// bottom right: speaker, say the name
		    
		    // On 480x800, x 0..96 and y 640..750.
		    DSL = new Rect(0,
		    		(int)(GV.getScreenDisplayY() * 0.80),
		    		(int)(GV.getScreenDisplayX() * 0.20),
		    		GV.getScreenDisplayY() - 50);		// bottom left: next character
		
		    
		// *** initialize sprite use ***
		SpriteHelper.loadSpriteData(context);
			
        // ********* Setup Text to be displayed ************** 
		textPaint = new Paint();
		// The text size is read from GV here, so GameStart must set it before creating this panel.
		textPaint.setTextSize(GV.getCustomTextSize());
		textPaint.setAntiAlias(true);
		textPaint.setFakeBoldText(true);
		textPaint.setTextAlign(Paint.Align.LEFT); // may want center or right
		textPaint.setColor(Color.RED);


		// gets an array list with all image names to pick from randomly.
		try {
			// imageNames must end up non-empty, because getNewCharacter at the end of this
			// constructor indexes into it.
			imageNames = MyXMLtoArrayParser.xmlToArray(context.getAssets().open(fileName));
		} catch (IOException e) {
			e.printStackTrace();
		}

		
    
		// ******  Get sprite sheet  **************
		spriteBitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.sprite_sheet);
		
		// Start background (gradient)
		tempBitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.gold_gradient);	
        gameBackground = new GameBackground(tempBitmap, gameMode);
        
        // Bottom touch screen locations images for next character
        nextCharacter = BitmapFactory.decodeResource(this.getResources(),R.drawable.next);
        speaker = BitmapFactory.decodeResource(this.getResources(),R.drawable.speaker_on);
		
		// initialize displayed text
        textBlock = new TextBlock();
		
		
        // create the game loop thread
        thread = new GameThread(getHolder(), this);
		
        // make the GamePanel focusable so it can handle events
        setFocusable(true);
        
        // initialize first character from list to be displayed
        getNewCharacter(); // image name & displayed text using same name.
        
        
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Only a first finger going down matches ACTION_DOWN; moves, lifts and extra pointers fall
		// to default.
		switch(event.getAction() ) {
		case MotionEvent.ACTION_DOWN: // touching the screen
			// The top tenth of the screen toggles the text; on an 800-pixel-high screen that is y
			// below 80. The checks below are separate ifs, not else branches.
			if(event.getY() < GV.getScreenDisplayY() * .10f) {
				// touched the top of the screen: toggle text on/off
				if (TextBlock.getTextOnOff()) {
					TextBlock.setTextOnOff(false);
				} else {
					TextBlock.setTextOnOff(true);
				}

			}
		 
			if (DSC.contains((int) event.getX(),(int) event.getY())) {
				SoundManager.playSound(1, 1.0f);
			} 
				 
			if (DSL.contains((int) event.getX(),(int) event.getY()) ) {

				// The new character is chosen before the click sound plays.
				getNewCharacter();

				SoundManager.playSound(1, 1.0f);

			}
			 
			if ( DSR.contains((int) event.getX(),(int) event.getY()) ) {
				// The spoken name is the file name up to its last dot. A name with no dot makes
				// lastIndexOf return -1, and substring then throws.
				String tempText = currentCharacter.substring( 0, currentCharacter.lastIndexOf('.')) ;
				GameStart.sayIt(tempText);
				SoundManager.playSound(1, 1.0f);
				 
			}
			  
		break;
		default: // could not detect touch action break out.
			break; 
		} 

		// Every event is consumed, so later events of the same gesture keep arriving here.
		return true;
	}

	
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Nothing to do here
		
	}

	public void surfaceCreated(SurfaceHolder holder) {
        // A Thread can be started only once, so this panel's thread cannot be started by a second
        // surfaceCreated.
        thread.setRunning(true);
        thread.start();
		
	}


	public void surfaceDestroyed(SurfaceHolder holder) {
        boolean retry = true;
        // join returns only after run() ends, which needs setRunning(false). If interrupted, it
        // joins again.
        while (retry) {
            try {
                thread.join();
                retry = false;
            } catch (InterruptedException e) {}
        }
		
	}

	
	/**
	 * Runs on the game thread, both in normal frames and in catch-up frames without rendering.
	 */
	public void update(){
        gameBackground.update(System.currentTimeMillis(),
		    			10, 10);
        
        textBlock.update(System.currentTimeMillis());

        // GameStart sets this flag in onPause and onBackPressed; the game thread then ends the
        // loop and finishes the activity.
        if (endOfGame == true) { 
        	closeProject();
        }
        
	}
	
	
    /**
     * Later draws cover earlier ones: blue fill, background, text, character, then buttons. In
     * mode 1 the green background hides the blue entirely.
     */
    public void render(Canvas canvas) {
    	
   	 	// Start by drawing the BLUE screen 
		canvas.drawColor(Color.BLUE);
        
		// get the background gradient
		gameBackground.draw(canvas); 
		
		// display the text
		textBlock.draw(canvas);
		
		// ******** Where Character is displayed **********
		// Find position in array to hold character sprite.
		sourceRect = SpriteHelper.getSpriteRect(currentCharacter);

		// display character image
		canvas.drawBitmap(spriteBitmap, sourceRect  , CS,null);

	 	// Next Dingbat
		canvas.drawBitmap(nextCharacter, null, DSL, null);
    	
	 // Speaker Dingbat
	canvas.drawBitmap(speaker, null, DSR, null);
	}
	
	// Can check if our value has been updated or not.
    public static boolean getEndGame() {
    	return endOfGame;
    }
    /**
     * The flag is static and shared by every panel, so GameStart resets it to false before
     * creating a new one.
     */
    public static void setEndOfGame(boolean tf) {
    	endOfGame = tf;
    }
    
    public void closeProject() {
    	 thread.setRunning(false);
    	 ((Activity)getContext()).finish();
    }
    
    /*
     * Get a new character image to be displayed.
     * Also, it sets up the text to be displayed, which is exactly the same text as the character being displayed.
     * Data is loaded from an ArrayList which is filled at startup.
     */
    private static void getNewCharacter() {
        // randomNumber(size) gives 1..size, so the index runs 0..size-1; the list needs at least
        // 1 entry, because 0 makes nextInt(0) throw.
        currentCharacter = imageNames.get(GV.randomNumber(imageNames.size()) - 1);
        // For example, "cat.png" becomes the displayed text "cat".
        String tempText = currentCharacter.substring( 0, currentCharacter.lastIndexOf('.')) ;
        TextBlock.setCurrentText(tempText) ;
    }
}
