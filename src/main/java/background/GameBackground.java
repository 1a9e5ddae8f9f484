package background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.calvorix.EAnimalsLite.GV;

public class GameBackground {

	private Bitmap bitmap; // the bitmap to be displayed

	private static int x; // coordinates
	private static int y;
	private static int spriteWidth;
	private static int spriteHeight;
	private static int currentFrame;

	private int frameNr; // numbers of frames in case of animation

	private long frameTicker; // the time of the last frame update
	private int framePeriod; // milliseconds between each frame (1000/fps)

	private Rect rect;
	private int gameMode = 1; // default game mode

	public GameBackground(Bitmap bmp, int mode) {
		bitmap = bmp;
		// The rect is sized from GV's screen size once, here, so GV must hold the screen size
		// before construction; later changes do not resize it.
		gameMode = mode;

		// initialize the Rect object to be the size of the screen
		this.rect = new Rect(0, 0, GV.getScreenDisplayX(),
				GV.getScreenDisplayY());
	}

	public void update(long gameTime, float xValue, float yValue) {
	}

	/**
	 * The mode is read from GV on every draw, not from the value passed to the constructor. Mode 1
	 * fills the canvas with solid green; any other mode stretches the bitmap over the full-screen
	 * rect.
	 */
	public void draw(Canvas canvas) {
		if (GV.getGameMode() == 1)
			canvas.drawColor(Color.GREEN);
		else
			canvas.drawBitmap(bitmap, null, rect, null);
	}
}
