package com.calvorix.EAnimalsLite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Static holder for the shared sprite sheet bitmap and the name-to-position map parsed from XML.
 * All callers share one copy.
 */
public class SpriteHelper {

	
    /**
	 * Sprite name mapped to its position and size on the sprite sheet.
	 */
	private static HashMap<String, Integer[]> hm; // 4 ints returned for positioning bitmaps

	
	/**
	 * Load the sprite data from the given XML asset file into the map.
	 * 
	 */
	public static void loadSpriteData(Context context, String XMLFileName) {
		
		
		// Reset first, so a file that fails to open leaves an empty map rather than the previous
		// one.
		hm = new HashMap<String, Integer[]>();
		
		try {
				InputStream is = context.getAssets().open(XMLFileName); // Load from assets instead
				hm = MyXMLtoHashmapParser.xmlToHash(is);
		} catch(IOException e) {
			Log.d("XML", "onCreate(): parse() failed");		}
	
	}

	private static Bitmap spriteBitmap;
	
	/**
	 * Set the sprite sheet bitmap.
	 * 
	 * @param bm
	 */
	public static void setSpriteBitmap(Bitmap bm){
		spriteBitmap = bm;
				
	}
	
	public static Bitmap getSpriteBitmap(){
		return spriteBitmap;
				
	}
	
	private static String fileName = GV.SPRITE_XML_FILE; // The sprite data file in assets

	public static void loadSpriteData(Context context){
		// Same reset as loadSpriteData(context, XMLFileName), but this always reads sprite_sheet.xml.
		hm = new HashMap<String, Integer[]>();
				
				try {
					InputStream is = context.getAssets().open(fileName); // Load from assets instead
					hm = MyXMLtoHashmapParser.xmlToHash(is);
					
				} catch(IOException e) {
					Log.d("XML", "onCreate(): parse() failed");			
				}
		
	}
	
	
	/**
	 * Get the rect of the named sprite on the sprite sheet.
	 * Call with: Rect spriteSourceRect = SpriteHelper.getSpriteRect("turtle");
	 * 
	 * @param spriteName
	 * @return
	 */
	public static Rect getSpriteRect(String spriteName){
		// spriteName must be a key in a loaded map. Values are {x, y, width, height}.
		Integer[] result = hm.get(spriteName);

		int sx = result[0];
		int sy = result[1];
		int sw = result[2];
		int sh = result[3];
		// Rect takes right and bottom, so {10, 20, 30, 40} gives Rect(10, 20, 40, 60).
		return new Rect(sx, sy, sx + sw, sy + sh );
	}
	
	/**
	 * Get the full list of names of sprite names.
	 * 
	 * @return
	 */
	public static String[] getArrayOfKeys(){
		// Names come out in HashMap iteration order, which is not defined.
		Object[] keys = hm.keySet().toArray();
		String[] result = new String[keys.length];
		
		for (int i = 0;i < keys.length; i++) {
                result[i] = (String)keys[i];
              }
		return result;
	}
	
	/**
	 * Save the bitmap to the SD card.
	 * Call with the bitmap.
	 * 
	 * @param newBitmap
	 */
	public static void saveBitmapToSDcard(Bitmap newBitmap){
		
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// JPEG at quality 40, compressed into memory before the file is touched.
		newBitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
				
		// The calvorix folder is created when missing. Each call overwrites the same file.
		File f = new File(Environment.getExternalStorageDirectory() + "/calvorix/" + GV.IMAGE_FILE_NAME + GV.FILE_TYPE);
		f.getParentFile().mkdirs();
 
		try {
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		//write the bytes in file
		FileOutputStream fo = null;
		try {
			fo = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (fo != null) {
			try {
				fo.write(bytes.toByteArray());
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					fo.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
}

// End of File SpriteHelper.java
