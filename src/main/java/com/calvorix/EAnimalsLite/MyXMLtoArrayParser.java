package com.calvorix.EAnimalsLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses sprite elements into a list of their names, in document order.
 */
public class MyXMLtoArrayParser {

	/**
	 * An XML or IO error stops parsing and returns the names read so far.
	 */
	public static ArrayList<String> xmlToArray(InputStream myIS) {
		ArrayList<String> names = new ArrayList<String>();
		try 
	    {
	        XmlPullParser myParser = XmlPullParserFactory.newInstance().newPullParser();
	        myParser.setInput(myIS, null);

	        int myEventType = myParser.getEventType();
	        while (myEventType != XmlPullParser.END_DOCUMENT) 
	        {
	            // Only tags named "sprite", in any case, are read.
	            if (myEventType == XmlPullParser.START_TAG
	            		&& myParser.getName().equalsIgnoreCase("sprite")) 
	            {
	            	names.add(myParser.getAttributeValue(null, "name"));
	            }
	            myEventType = myParser.next();
	        }
	    } 
	    catch (XmlPullParserException e){} 
	    catch (IOException e) {} 

		return(names);
	}
}
