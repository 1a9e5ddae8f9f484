package com.calvorix.EAnimalsLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses sprite elements into a map from name to {x, y, width, height}.
 */
public class MyXMLtoHashmapParser {

	/**
	 * After parsing, these hold the values of the last sprite read.
	 */
	public static int mX,mY;
	public static int mHeight,mWidth;
	public static String mName;
	private static HashMap<String, Integer[]> hm;

	
	/**
	 * Each call builds a new map. An XML or IO error stops parsing and returns the sprites read so
	 * far.
	 */
	public static HashMap xmlToHash(InputStream myIS) {
		hm = new HashMap<String, Integer[]>();
		try 
	    {
	        /* Create a new instance of the XML Pull Parser used for detecting events */
	        XmlPullParserFactory myXMLFactory = XmlPullParserFactory.newInstance();
	        XmlPullParser myParser = myXMLFactory.newPullParser();
	        
	        myParser.setInput(myIS, null);

	        int myEventType = myParser.getEventType();
	        while (myEventType != XmlPullParser.END_DOCUMENT) 
	        {
	        	switch (myEventType) 
	            {
	                // Only tags named "sprite", in any case, are read. Each needs integer height,
	                // width, x and y attributes; a NumberFormatException is not caught here.
	                case XmlPullParser.START_TAG:

	                    // Check which Tag we have
	                    if (myParser.getName().equalsIgnoreCase("sprite")) 
	                    {
	                    	// Now just get the associated values
	                    	mHeight = Integer.parseInt(myParser.getAttributeValue(null, "height"));
	                    	mWidth = Integer.parseInt(myParser.getAttributeValue(null, "width"));
	                    	mX = Integer.parseInt(myParser.getAttributeValue(null, "x"));
	                    	mY = Integer.parseInt(myParser.getAttributeValue(null, "y"));
	                    	mName = myParser.getAttributeValue(null, "name");

	                    	//now need to add data to hashmap to return
							// <Character name, x position, y position, width, height>
			            	Integer[] tempInt ={mX,mY,mWidth,mHeight};
			            	// A duplicate name replaces the earlier entry.
			            	hm.put(mName, tempInt);

	                    	
	                    }
	                    break;

	            }
	            // Get the next event
	            myEventType = myParser.next();
	        }
	    } 
	    catch (XmlPullParserException e){} 
	    catch (IOException e) {} 

		return(hm);
	}
	
	
}
