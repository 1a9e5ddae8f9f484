package com.calvorix.EAnimalsLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

/**
 * Entry screen: greets the user, shows the "What's new" dialog after an upgrade, and sends menu
 * picks to the other activities.
 */
public class SplashScreenWithMenu extends Activity{
	// Whether the splash screen is still active.
	protected boolean _active = true;
	
	// The number of milliseconds to display the splash screen.
	protected int _splashTime = 1000; // 1 second
	private DownloadManager download;
	
	// Variables for the "What's new" dialog box.
	private static final String PRIVATE_PREF = "myapp";
	private static final String VERSION_KEY = "version_number";
    
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_menu);
		init();
		// Get the stored user's name from SharedPreferences
		SharedPreferences myPreferences = getSharedPreferences("myPreferences", MODE_PRIVATE);
		// Same preferences file and key that TypeIt and VoiceRecognition read, though each screen
		// uses its own default name.
		String spUserName = myPreferences.getString("user_name", "Wizard"); // "Wizard" is the default value
		
		TextView helloName = (TextView) findViewById(R.id.splashHello);
		helloName.setText("Hello " + spUserName);
	
		splashMenu = getResources().getStringArray(R.array.splash_menu);
		final ListView list = (ListView)findViewById(R.id.list);

	    
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
	        R.layout.splash_menu_item,
	        splashMenu);
	        list.setAdapter(adapter);
			registerForContextMenu(list);
	    
	    
	    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Every click decodes the sprite sheet into SpriteHelper first. TypeIt and
			// VoiceRecognition cut their pictures from that bitmap, so it must be set before they
			// start.
			@Override
			public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
				
				// Load the sprite sheet bitmap into SpriteHelper
				SpriteHelper.setSpriteBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sprite_sheet));
				
				// Spaces are removed and case is ignored, so a menu entry "Hear It" matches
				// "HearIt". Entries that match none of the names below do nothing.
				String menuItem = list.getItemAtPosition(position).toString().replaceAll(" ", ""); // Get what was clicked and create a variable
																									// and delete all white space out
				
				if (menuItem.equalsIgnoreCase("HearIt")) {
				    startActivity(new Intent(getApplicationContext(), GameStart.class));
				}else if (menuItem.equalsIgnoreCase("SayIt")) {
				    startActivity(new Intent(getApplicationContext(), VoiceRecognition.class));
				}else if (menuItem.equalsIgnoreCase("TypeIt")) {
				    startActivity(new Intent(getApplicationContext(), TypeIt.class));
				}else if (menuItem.equalsIgnoreCase("Settings")) {
					startActivity(new Intent(getApplicationContext(), Settings.class));
				}else if (menuItem.equalsIgnoreCase("Help")) {
					// The page name goes through GV rather than the Intent, so it must be set
					// before the activity starts.
					GV.setHelpPage("Help.html");
					startActivity(new Intent(getApplicationContext(), LoadAssetHTML.class));
				}
				
			}
	    
	    });
	    
	    // ---Lock in the the orientation
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    
	    // ---Store the screen size
	  	DisplayMetrics dm = new DisplayMetrics();
	  	// Pixel width and height of the default display at this point are saved in GV.
	  	getWindowManager().getDefaultDisplay().getMetrics(dm);

	  	GV.setScreenDisplayX(dm.widthPixels);
	    GV.setScreenDisplayY(dm.heightPixels);
		
		callAdMob();
		
	} // onCreate ends
	
	/******Touching the screen ends the splash page wait*/
	@Override
	public boolean onTouchEvent(MotionEvent evt) 
	{
		// Only the initial press clears _active. Every touch event is consumed by returning true.
		if(evt.getAction() == MotionEvent.ACTION_DOWN) 
		{
			_active = false;
		}
		return true;
	}
	

	@Override
	protected void onResume() {		
	  super.onResume();
	  
	} // onResume ends 

	
	
	/******Menu entries loaded from the splash_menu string array */
	private String[] splashMenu;
	
    /******This is the code to store the version number for the "What's new" dialog box*/
	private void init() {
        // Tracks the last version the dialog was shown for, in its own "myapp" preferences file,
        // separate from "myPreferences".
        SharedPreferences sharedPref = getSharedPreferences(PRIVATE_PREF, MODE_PRIVATE);

        // Get the current saved version number on the phone
        int savedVersionNumber = sharedPref.getInt(VERSION_KEY, 0);
       
        // Get real version by using PackageManager and PackageInfo
        PackageInfo pi;
        // Stays 0 if the lookup fails. That can never exceed a saved value, so no dialog is shown
        // and nothing is stored.
        int currentVersionNumber = 0;
        
        try {
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersionNumber = pi.versionCode;
        }
        catch (Exception e) {
            // Keep version 0 if the package info is unavailable
        }
 
        // If the current version number is newer
        if (currentVersionNumber > savedVersionNumber) {
            // On a fresh install the saved value defaults to 0, so the dialog also appears on
            // first launch whenever versionCode is positive.
            showWhatsNewDialog();
           
            // Update the shared preferences with the current version code
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(VERSION_KEY, currentVersionNumber);
            // commit writes synchronously, so the new version is stored before onCreate continues
            // and the dialog is not shown again on the next start.
            editor.commit();
        }
    }
   
	/******This is the code to display the "What's new" dialog box*/
    private void showWhatsNewDialog() {
        
    	AlertDialog alert = new AlertDialog.Builder(this).create();
 
        alert.setTitle("What's new!");
        alert.setIcon(R.drawable.ic_launcher);
        alert.setMessage(this.getResources().getString(R.string.whatsNew));
 
        // The button only dismisses the dialog; the AlertDialog closes itself on click.
        alert.setButton(AlertDialog.BUTTON_POSITIVE,
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                    	// do nothing
                    }
                }
        );
        alert.show();
        
    }
    
 	/**
 	 * Gives a file URI only when getTempFile returns a file, which needs mounted external storage.
 	 */
 	private Uri getTempUri() {
 		return Uri.fromFile(getTempFile());
 	}
 	
 	/**
 	 * Places card_back_image.jpg in a folder named after the package on external storage. Returns
 	 * null when storage is not mounted.
 	 */
 	private File getTempFile() {
 		// If sdcard is available, create the file there. Otherwise return null.
 		final String TEMP_PHOTO_FILE_NAME = "card_back_image.jpg";
 		File f = null; 
 		if(isSDCARDMounted()) {
 			String thisAppName = getPackageName();
 			String directory = thisAppName;
 			String fs = "/";
 			
 			File sdCard = Environment.getExternalStorageDirectory();
 	        File dir = new File (sdCard.getAbsolutePath() + fs + directory);
 	        dir.mkdirs();
 			f = new File(Environment.getExternalStorageDirectory() + fs + directory, TEMP_PHOTO_FILE_NAME);
 			
 			try {
 				// Does nothing if the file already exists. An IOException is ignored, so the
 				// returned File may not exist on disk.
 				f.createNewFile();
 			} catch (IOException e) {

 			}
 		}  
 		
 		return f;
 	}
 	
 	
 	private boolean isSDCARDMounted(){
 		String status = Environment.getExternalStorageState();
 		
 		// Only MEDIA_MOUNTED counts; read-only storage returns false.
 		if(status.equals(Environment.MEDIA_MOUNTED))
 			return true;
 		return false;
 	}
 	

 	
 	private void callAdMob(){
 		// Call AdMob
			// Look up the AdView as a resource and load a request.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        // Requests from the emulator and from the device whose id is in test_phone_hash_tag are
        // marked as test requests.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(getResources().getString(R.string.test_phone_hash_tag)).build();
        adView.loadAd(adRequest);
 	}
    
    
} // End of Class

// End of File SplashScreenWithMenu.java
