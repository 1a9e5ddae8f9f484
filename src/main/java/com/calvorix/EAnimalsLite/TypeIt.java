/*
 * Shows a random sprite cut from the shared sprite sheet and asks the user, by speech, to type its
 * name. onCreate greets the user by stored name, loads a sprite and wires the three buttons to
 * onClick. onClick checks the typed text, loads another sprite or speaks the answer. All speech
 * goes through a static TextToSpeech engine, and the greeting waits for onInit because the engine
 * starts asynchronously. loadRandomSprite needs SpriteHelper to already hold the sheet bitmap,
 * which the menu sets before starting this activity.
 */
package com.calvorix.EAnimalsLite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class TypeIt extends Activity implements View.OnClickListener, TextToSpeech.OnInitListener {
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
		
		// Set before the engine exists because onInit speaks it later, e.g. "wiz kid, do you know
		// what this is?" with the default name.
		firstWords = spUserName + ", do you know what this is?";
		
		setContentView(R.layout.type_it);
		
		mTts = new TextToSpeech(this, this);
				
		// Setup spell check button
		Button spellCheckButton = (Button) findViewById(R.id.btnCheckSpelling);
		
		// Setup Next button
		ImageButton nextButton = (ImageButton) findViewById(R.id.imgBtnNexttTypeIt1);
		
		// Setup sayIt button
		ImageButton speakerButton = (ImageButton) findViewById(R.id.imgBtnSpeakerTypeIt1);
		
		ImageView imgV1 = (ImageView) findViewById(R.id.imgViewTypeIt);

		try {
			// On IOException the sprite fields keep their old values, null on first load, so the
			// image view below is cleared.
			loadRandomSprite();
		} catch (IOException e) {
				e.printStackTrace();
		}
		
		imgV1.setImageBitmap(currentSprite);
				
				spellCheckButton.setOnClickListener(this);
	    	
	    	nextButton.setOnClickListener(this);
	    	speakerButton.setOnClickListener(this);
	} // End Of Function

	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnCheckSpelling) { // Spell Check Button
			
			EditText et = (EditText) findViewById(R.id.editText1);

			String textTyped = et.getText().toString();
		
			TextView tv1 = (TextView) findViewById(R.id.textViewTypeIt1);
			
			// The check is case-insensitive but does not trim, so "Turtle" matches "turtle" while
			// "turtle " with a trailing space is marked wrong.
			if (checkForMatch(textTyped, currentSpriteName)) {
				tv1.setTextColor(Color.GREEN);
				firstWords = "Excellent, " + textTyped + " is correct.";
				tv1.setText(firstWords);
				sayIt(firstWords);
			} else {
				tv1.setTextColor(Color.RED);
				firstWords = "Oops, " + textTyped + " is not correct.";
				tv1.setText(firstWords);
				sayIt(firstWords);
			}
						
		}
		
		if (v.getId() == R.id.imgBtnNexttTypeIt1) { // Next Button
			
			// Load the next sprite graphic
			try {
				loadRandomSprite();
			} catch (IOException e) {
					e.printStackTrace();
			}
			
			ImageView imgV1 = (ImageView) findViewById(R.id.imgViewTypeIt);
			imgV1.setImageBitmap(currentSprite);
			
			// Reset and clear the text
			TextView tv1 = (TextView) findViewById(R.id.textViewTypeIt1);
			tv1.setText(" ");
			
			// Resets to the question without the user's name, so only the first question is
			// personalised.
			firstWords = "Do you know what this is?";
			sayIt(firstWords);
			
		}
		
		if (v.getId() == R.id.imgBtnSpeakerTypeIt1) { // Speaker Button
			// Speaks and shows the expected name; the text colour left by the last check stays as
			// it was.
			sayIt(currentSpriteName );
			
			TextView tv1 = (TextView) findViewById(R.id.textViewTypeIt1);
			tv1.setText(currentSpriteName);
			
		}
		
	} 
	
	private void startVoiceRecognitionActivity() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
				"Speech recognition demo");
		startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
	}

	/**
	 * Rebuilds the name-to-rect map and the name list from the same asset on every call. The
	 * rect's right minus left gives back the stored width, so the cut copies exactly one sprite
	 * cell.
	 */
	private void loadRandomSprite() throws IOException {
		SpriteHelper.loadSpriteData(getBaseContext());

		imageNames = MyXMLtoArrayParser.xmlToArray(getBaseContext().getAssets().open(GV.SPRITE_XML_FILE)); // Load from assets instead
										
		// GV.randomNumber(n) gives 1..n, so the index runs 0..n-1, e.g. 0..9 for 10 names.
		int n = imageNames.size();
		int rn = GV.randomNumber(n) - 1;		
		// Get a random sprite
		Rect sp = SpriteHelper.getSpriteRect(imageNames.get(rn)); // Get a random image
		// The full name, with extension, is the map key; the stripped copy, e.g. "turtle.png" to
		// "turtle", is used for matching and speech. A name without '.' makes lastIndexOf return
		// -1 and substring throw.
		currentSpriteName = imageNames.get(rn);
		
		// Strip the .png or .jpg from the name 
		currentSpriteName = currentSpriteName.substring(0,currentSpriteName.lastIndexOf('.'));
			
		// Cut the sprite out of the full sprite sheet
		currentSprite = Bitmap.createBitmap(SpriteHelper.getSpriteBitmap(), sp.left, sp.top, sp.right - sp.left, sp.bottom - sp.top);
		
	}
	
	@Override
	public void onInit(int status) {
		if(status==TextToSpeech.SUCCESS) {
			// If US English data is missing or unsupported, only an error is logged and the
			// greeting is never spoken.
			int result = mTts.setLanguage(Locale.US);
			if (result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED)
				Log.e(TAG, "Language is not available.");
			else {
			// Say it
				sayIt(firstWords);
			}
		} else {
			Log.e(TAG, "Could not initialize TextToSpeech.");
		}
	}		
	
	/**
	 * QUEUE_FLUSH cuts off any speech in progress, so a quick click replaces the previous
	 * sentence.
	 */
	private static void sayIt(String sayIt) {
		mTts.speak(sayIt, TextToSpeech.QUEUE_FLUSH, null);
	}
	
	private static boolean checkForMatch(String typed, String expected) {
		return typed.equalsIgnoreCase(expected);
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
