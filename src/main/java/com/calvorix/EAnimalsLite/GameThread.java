package com.calvorix.EAnimalsLite;

import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

/**
 * Fixed-rate loop: 25 fps gives FRAME_PERIOD = 40 ms.
 */
public class GameThread extends Thread {
	private static final String TAG = "MyLog";
	private GamePanel gamePanel;
	
	private SurfaceHolder surfaceHolder;
    private boolean running;
    
    // desired # frames per second
    private static final int MAX_FPS = 25;
    // maximum # of frames to be skipped
    private static final int MAX_FRAME_SKIPS = 5;
    // the frames per second should translate into this # of milliseconds
    private static final int FRAME_PERIOD = (1000 / MAX_FPS);
    
    /**
     * Clearing this ends run() after the current frame.
     */
    public void setRunning(boolean value) {
        running = value;
    }
	
    public GameThread(SurfaceHolder surfaceHolder, GamePanel gamePanel) {
        this.surfaceHolder = surfaceHolder;
        this.gamePanel = gamePanel;
    }
    
    @Override
    public void run() {
        Canvas canvas;
        Log.d(TAG, "Starting game loop");
        
        long beginTime;		// the time when the cycle begun
        long timeDiff;		// the time it took for the cycle to execute
        int sleepTime;		// ms to sleep (<0 if we're behind)
        int framesSkipped;	// number of frames being skipped        
        
        while (running) {
            canvas = null;
            // try locking the canvas for exclusive pixel editing in the surface

            try {
                // Returns null when the surface is unavailable; the finally block unlocks only a
                // non-null canvas.
                canvas =  this.surfaceHolder.lockCanvas();
                synchronized (surfaceHolder) {
                    beginTime = System.currentTimeMillis();
                    framesSkipped = 0;	// resetting the frames skipped
                    // update game state 

                	this.gamePanel.update();
                    // render state to the screen
                	this.gamePanel.render(canvas);
                    // calculate how long did the cycle take

                    timeDiff = System.currentTimeMillis() - beginTime;
                    // calculate sleep time
                    sleepTime = (int)(FRAME_PERIOD - timeDiff);
                    
                    // For example, a 15 ms cycle sleeps 25 ms to fill the 40 ms frame.
                    if (sleepTime > 0) {
                        // if sleepTime > 0 we're OK
                        try {
                            // send the thread to sleep for a short period
                            // very useful for battery saving
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {}
                    }
                    
                    // For example, a 130 ms cycle gives sleepTime -90. The catch-up runs updates
                    // at -90, -50 and -10, then stops at +30, so 3 extra updates. There are never
                    // more than 5.
                    while (sleepTime < 0 && framesSkipped < MAX_FRAME_SKIPS) {
                        // we need to catch up
                    	this.gamePanel.update(); // update without rendering
                        sleepTime += FRAME_PERIOD;	// add frame period to check if in next frame
                        framesSkipped++;                                    }
                    
                }
            } finally {
                // in case of an exception the surface is not left in 
                // an inconsistent state
                if (canvas != null)  {
                    // Posting in finally releases the surface even when update or render throws.
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }	// end finally
        }
    }
}
