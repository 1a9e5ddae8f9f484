/*
 * Shows a greeting with the stored user name and a list of menu entries read from a string array
 * resource. Tapping an entry either opens a dialog to enter a name or starts another activity. The
 * name is kept in the private preferences file "myPreferences" under "user_name". It is written
 * both when the dialog's Ok is pressed and whenever the activity pauses, and the name field
 * carries the value between those writes.
 */
package com.calvorix.EAnimalsLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

public class Settings extends Activity {
    SharedPreferences prefs;
	String name = ""; 
  	private static final String CARD_BACK_FILE = "card_back_image.jpg";
	private String[] menuList;
    
	protected boolean _active = true;
	protected int _splashTime = 1000;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_menu); // view/layout splash_menu.xml
		
		//Grab persistent data related when first created
		SharedPreferences prefs = getSharedPreferences("myPreferences", MODE_PRIVATE);
		// Falls back to "Wizard" when nothing is stored; because onPause saves this field, the
		// first pause persists the default too.
		name = prefs.getString("user_name", "Wizard");
		
		// Display persistent data
		TextView helloName = (TextView) findViewById(R.id.splashHello);
		helloName.setText("Hello " + name);
		
		// These labels drive the click handler, which matches them after removing spaces, so
		// resource text and the compared strings must stay in step.
		menuList = getResources().getStringArray(R.array.userPreferences);
		
		final ListView list = (ListView) findViewById(R.id.list);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String> (this,
                R.layout.splash_menu_item, menuList);
        list.setAdapter(adapter);

        registerForContextMenu(list);
        
        
        // View a clicked list item
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Removes every space and then compares ignoring case, so "Your Name" matches
				// "YourName"; a label matching none of the three does nothing.
				String menuItem = list.getItemAtPosition(position).toString().replaceAll(" ", "");
				
				if (menuItem.equalsIgnoreCase("YourName")) {
					editTextDialog();
					
					
					
				}	else if (menuItem.equalsIgnoreCase("SayIt")) {
					startActivity(new Intent(getApplicationContext(), VoiceRecognition.class));
		
				}
				else if (menuItem.equalsIgnoreCase("TypeIt")) {
			
					startActivity(new Intent(getApplicationContext(), TypeIt.class));
				}
			}
		});  // END - View a clicked list item

	}	// END onCreate
	
 
	@Override
	protected void onPause() {
		
		//save your value persistently
		SharedPreferences preferences = getSharedPreferences("myPreferences", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Saves whatever the name field holds now, including a value set by the dialog; commit
		// writes synchronously before the pause continues.
		editor.putString("user_name", name);
		editor.commit();
		super.onPause();
	}
	
	 @Override
	 protected void onResume() {
	        super.onResume();
	        
	 }	

	   	 
	public void editTextDialog() {
		// Final so the Ok listener can read the typed text after the dialog closes.
		final EditText input = new EditText(this);
		input.setSingleLine(true);
		input.setHint("Your Name");
		
		
		new AlertDialog.Builder(this)
				.setTitle("User Name")
				.setMessage("Used so app can talk to you.")
				.setView(input)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {								
							 
								// store the entered name
								name = input.getText().toString();
								
								
								// Persists right away instead of waiting for onPause; an empty
								// entry is stored as an empty string.
								SharedPreferences preferences = getSharedPreferences("myPreferences", MODE_PRIVATE);
								SharedPreferences.Editor editor = preferences.edit();
								editor.putString("user_name", name);
								editor.commit();

							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								// Canceled.								
								// do nothing
							}
						}).show();		 
	    
			}   // END - Alert Dialog Box Input
	   	
}
