/*
 * Draws one fixed placeholder line for the game menu in bold yellow text with a red shadow,
 * left-aligned at 20% of screen width and 55% of screen height.
 */
package textManager;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.calvorix.EAnimalsLite.GV;

public class GameMenu {

	Paint textPaint = new Paint();

	// -----CONSTRUCTOR
	public GameMenu(){

		// The size is read from GV only here, so later changes to the shared size leave this paint
		// unchanged.
		textPaint.setTextSize(GV.getCustomTextSize());
		textPaint.setShadowLayer(1.0f, 3.0f, 3.0f, Color.RED);
		textPaint.setAntiAlias(true);
		textPaint.setFakeBoldText(true);
		textPaint.setTextAlign(Align.LEFT);	
		textPaint.setARGB(255, 255, 255, 0);

	}// END CONSTRUCTOR

		public void draw(Canvas canvas) {
			canvas.drawText("Game menu goes here.", (float) (GV.getScreenDisplayX()*.20), GV.getScreenDisplayY()*.55f, textPaint);
		}// END DRAW

}// END CLASS
