package com.calvorix.EAnimalsLite;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

import soundManager.SoundManager;

/**
 * Entry activity. It sets GV values, sound and text-to-speech, then shows the game panel.
 */
public class GameStart extends Activity implements TextToSpeech.OnInitListener {

	int zValue ;  // not currently used
	String TAG = "GameStart";
	String firstWords = "Hello";
    public static int xValue;  // not currently used
    public static int yValue;  // not currently used

    
	Sensor accelSensor;  // Accelerometer sensor
	SensorManager sensors; // sensor manager
	private static TextToSpeech mTts;

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPreferences prefs = getSharedPreferences("myPreferences", MODE_PRIVATE);
		String res = prefs.getString("user_name", "wiz kid");
		firstWords = "Hello " + res;  

		
		// Set Custom Text Size 
		// This must run before the GamePanel is created below, because the panel reads the text
		// size in its constructor.
		GV.setCustomTextSize(getApplicationContext().getResources().getDimensionPixelSize(R.dimen.custom_text_size));
		
		// remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must come before setContentView, which otherwise throws.
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN );
		
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// set screen to portrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);			

		// An earlier onPause may have left the static flag true; without this reset, the new panel
		// would close on its first update.
		GamePanel.setEndOfGame(false);
		
		// ******************  Sounds Setup *****************
		SoundManager.getInstance();
        SoundManager.initSounds(this);
        SoundManager.loadSounds();
         
        // ****** Text To Speech Setup ****                                  
        mTts = new TextToSpeech(this, this);

		// The GamePanel constructor sizes its rectangles from GV's screen size and picks the first
		// character.
		setContentView(new GamePanel(this));
	}

    
    
    
   
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
	        // Reads values 0 to 2, so the event needs at least three values.
	        for(float f : event.values)
	        {
	                this.xValue = (int)event.values[0];
	                this.yValue = (int)event.values[1];
	                this.zValue = (int)event.values[2];
	        }

	}

	
	@Override
	protected void onPause() {
		// Any pause ends the game: the flag makes the game thread call closeProject, and the
		// activity finishes.
		GamePanel.setEndOfGame(true);
		finish();
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		 // Sounds are released before the flag is set and the activity finishes.
		 SoundManager.cleanup();
		GamePanel.setEndOfGame(true);
		finish();
		super.onBackPressed();
	}
	
	@Override
	public void onInit(int status) {
        // Called asynchronously after the engine starts. The greeting is spoken only if US English
        // is usable.
        if (status == TextToSpeech.SUCCESS) {
            // Set preferred language to US english.
            // Note that a language may not be available, and the result will indicate this.
            int result = mTts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
            		|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e(TAG, "Language is not available.");
            
            } else {

                sayIt(firstWords);
            }
          
        } else {
            // Initialization failed.
            Log.e(TAG, "Could not initialize TextToSpeech.");
        }
    }
	
	/**
	 * Uses the static engine created in onCreate. QUEUE_FLUSH drops any speech still queued.
	 */
	public static void sayIt(String tempString) {
	    mTts.speak(tempString,
	            TextToSpeech.QUEUE_FLUSH, // Flush any pending speech
	            null);
	}
	
	@Override
	public void onDestroy() {
	    // Don't forget to shutdown tts!
	    if (mTts != null) {
	        // stop halts current speech before shutdown releases the engine.
	        mTts.stop(); 
	    	mTts.shutdown();
	    }
	    super.onDestroy();
	}
}
