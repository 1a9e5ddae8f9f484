/*
 * Draws a caption near the top of the screen and, in game mode 666, a Game Over line lower down.
 * The caption and its visibility flag are static, so the setters change what every instance draws.
 */
package textManager;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.calvorix.EAnimalsLite.GV;

public class TextBlock {

	private static String currentText = "Speak and Spell";
	private static Boolean textOnOff = true;
	Paint textPaint = new Paint();

	// -----CONSTRUCTOR
	public TextBlock(){

		// Sets the shared GV size to 60 before reading it back, so anything that reads GV
		// afterwards also gets 60.
		GV.setCustomTextSize(60);
		textPaint.setTextSize(GV.getCustomTextSize());
		textPaint.setAntiAlias(true);
		textPaint.setFakeBoldText(true);
		textPaint.setTextAlign(Align.CENTER);	
		textPaint.setColor(Color.RED);

	}// END CONSTRUCTOR

	public void update(long gameTime) {
	}// END UPDATE


		public void draw(Canvas canvas) {
			
			if(textOnOff){
				// With centered alignment, x is the midpoint; on a 1080-pixel-wide screen it is
				// 540.
				canvas.drawText(currentText, GV.getScreenDisplayX()/2, GV.getScreenDisplayY()*.10f, textPaint);

			}
			// game mode 666 is the game-over state
			if(GV.getGameMode() == 666){
				canvas.drawText("Game Over", GV.getScreenDisplayX()/2, GV.getScreenDisplayY()*.70f, textPaint);
				}
				
			}// END DRAW
	//Set Text

	public static void setCurrentText(String txt){
		currentText = txt;
	}
	
	public static void setTextOnOff(boolean tf){
		textOnOff = tf;
	}

	public static boolean getTextOnOff(){
		return textOnOff;
	}


}// END CLASS
