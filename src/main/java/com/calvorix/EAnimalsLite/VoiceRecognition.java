/*
 * Shows a random sprite from the shared sprite sheet and asks the user, by speech, to say its
 * name. onCreate greets the user by stored name, loads a sprite and wires the buttons. The speak
 * button launches the platform speech recognizer, whose answer returns in onActivityResult and is
 * compared with the sprite name. Next loads another sprite, and the speaker button reveals the
 * name. All speech goes through a static TextToSpeech engine that waits for onInit. The sheet
 * bitmap must already be set in SpriteHelper, as the menu does before starting this activity.
 */
package com.calvorix.EAnimalsLite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VoiceRecognition extends Activity implements View.OnClickListener, TextToSpeech.OnInitListener {
	private static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
	/**
	 * Static so the static sayIt can reach it; each onCreate replaces it with an engine bound to
	 * the newest instance.
	 */
	private static TextToSpeech mTts;
	
	Bitmap currentSprite;
	String currentSpriteName;
	Canvas mCanvas;
	private Rect sourceRect;
	private SpriteHelper sprite;
	private static ArrayList<String> imageNames;
	
	String TAG = "VoiceReconition";
	String firstWords = "Do you know what this is?";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
			
		// Get the stored user's name from SharedPreferences and inser into the first question
		SharedPreferences myPreferences = getSharedPreferences("myPreferences", MODE_PRIVATE);
		String spUserName = myPreferences.getString("user_name", "wiz kid"); // "wiz kid" is the default value
		
		// Set before the engine starts because onInit speaks it once ready, e.g. "wiz kid, do you
		// know what this is?" with the default name.
		firstWords = spUserName + ", do you know what this is?";
		
		setContentView(R.layout.voice_recognition);
		
		mTts = new TextToSpeech(this, this);
		
		Button speakButton = (Button) findViewById(R.id.btn_speak);
		
		ImageButton nextButton = (ImageButton) findViewById(R.id.imgBtnNexttVR1);
		ImageButton speakerButton = (ImageButton) findViewById(R.id.imgBtnSpeakerVR1);
		
		ImageView imgV1 = (ImageView) findViewById(R.id.imageView1);
		
		try {
			// On IOException currentSprite keeps its old value, null on first load, so the image
			// view is cleared.
			loadRandomSprite();
		} catch (IOException e) {
				e.printStackTrace();
		}
		
		imgV1.setImageBitmap(currentSprite);
				
		// Check to see if a recognition activity is present
	    	PackageManager pm = getPackageManager();
	    	// Asks for any activity that handles the recognize-speech intent. With none, the speak
	    	// button is disabled and relabelled instead of getting a listener, so it can never
	    	// launch the intent.
	    	List<ResolveInfo> activities = pm.queryIntentActivities(
	    			new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
	    	if (activities.size() != 0) {
				speakButton.setOnClickListener(this);
				
	      } else {	
	    		speakButton.setEnabled(false);
	    		speakButton.setText("Recognizer not present");
	    	}
	    	
	    	nextButton.setOnClickListener(this);
	    	speakerButton.setOnClickListener(this);
	} // End Of Function

	
	@Override
	public void onClick(View v) {
		// The three checks are independent ifs on the clicked view id, and each button matches
		// only one.
		if (v.getId() == R.id.btn_speak) { // Speak Button
			startVoiceRecognitionActivity();
		}
		
		if (v.getId() == R.id.imgBtnNexttVR1) { // Next Button
			
			// Load the next sprite graphic
			try {
				loadRandomSprite();
			} catch (IOException e) {
					e.printStackTrace();
			}
			
			ImageView imgV1 = (ImageView) findViewById(R.id.imageView1);
			imgV1.setImageBitmap(currentSprite);
			
			// Reset and clear the text
			TextView tv1 = (TextView) findViewById(R.id.textView1);
			
			tv1.setText(" ");
			
			// Resets to the question without the user's name, so only the first question is
			// personalised.
			firstWords = "Do you know what this is?";
			sayIt(firstWords);
			
		}
		
		if (v.getId() == R.id.imgBtnSpeakerVR1) { // Speaker Button
			// Speaks and shows the expected name; the text colour from the last answer stays as it
			// was.
			sayIt(currentSpriteName );
			
			TextView tv1 = (TextView) findViewById(R.id.textView1);
			tv1.setText(currentSpriteName);
			
		}
		
	} 
	
	/**
	 * The result comes back to onActivityResult tagged with VOICE_RECOGNITION_REQUEST_CODE, which
	 * is how it is told apart there.
	 */
	private void startVoiceRecognitionActivity() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
				"Speech recognition demo");
		startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result or any other request code skips the check and leaves the text
		// unchanged; super is still called.
		if (requestCode == VOICE_RECOGNITION_REQUEST_CODE && resultCode == RESULT_OK) {
			ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			
			TextView tv1 = (TextView) findViewById(R.id.textView1);
			
			// Only the first, top-ranked guess is compared, case-insensitively: "Turtle" matches
			// "turtle", but "a turtle" does not.
			if(matches.get(0).equalsIgnoreCase(currentSpriteName)){
				firstWords = "Excellent, " + matches.get(0) + " is correct.";
				tv1.setTextColor(Color.GREEN);
				tv1.setText(firstWords);
				sayIt(firstWords);
			} else {
				firstWords = "Oops, " + matches.get(0) + " is not correct.";
				tv1.setTextColor(Color.RED);
				tv1.setText(firstWords);
				sayIt(firstWords);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reloads the name-to-rect map and the name list from the same asset on each call.
	 * getSpriteRect turns the stored width and height into right and bottom, so right minus left
	 * gives back the width for the cut.
	 */
	private void loadRandomSprite() throws IOException {
		SpriteHelper.loadSpriteData(getBaseContext());

		imageNames = MyXMLtoArrayParser.xmlToArray(getBaseContext().getAssets().open(GV.SPRITE_XML_FILE)); // Load from assets instead
												
		// GV.randomNumber(n) gives 1..n, so the index runs 0..n-1, e.g. 0..9 for 10 names.
		int n = imageNames.size();
		int rn = GV.randomNumber(n) - 1;
		
		// Get a random sprite
		Rect sp = SpriteHelper.getSpriteRect(imageNames.get(rn)); // Get a random image
		// The full name is the map key; the stripped copy, e.g. "turtle.png" to "turtle", is what
		// the spoken answer must match. A name with no '.' makes lastIndexOf return -1 and
		// substring throw.
		currentSpriteName = imageNames.get(rn);
		
		// Strip the .png or .jpg from the name 
		currentSpriteName = currentSpriteName.substring(0,currentSpriteName.lastIndexOf('.'));
			
		// Cut the sprite out of the full sprite sheet
		currentSprite = Bitmap.createBitmap(SpriteHelper.getSpriteBitmap(), sp.left, sp.top, sp.right - sp.left, sp.bottom - sp.top);
		
	}
	
	@Override
	public void onInit(int status) {
		if(status==TextToSpeech.SUCCESS) {
			// If US English is missing or unsupported, only an error is logged and the first
			// question is never spoken.
			int result = mTts.setLanguage(Locale.US);
			if (result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED)
				Log.e(TAG, "Language is not available.");
			else {
			// Ask the first question
				sayIt(firstWords);
			}
		} else {
			Log.e(TAG, "Could not initialize TextToSpeech.");
		}
	}		
	
	/**
	 * QUEUE_FLUSH cuts off any speech in progress, so each new sentence replaces the old one.
	 */
	private static void sayIt(String sayIt) {
		mTts.speak(sayIt, TextToSpeech.QUEUE_FLUSH, null);
	}
	
	/**
	 * The engine is shut down before super.onDestroy; the static field keeps pointing at the
	 * stopped engine until the next onCreate.
	 */
	@Override
	public void onDestroy() {
		// Release the engine, which is bound to this activity.
		mTts.shutdown();
		super.onDestroy();
	}

}
