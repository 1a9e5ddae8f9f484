/*
 * Shows the help page named in GV inside a WebView, loaded from the app's assets folder with
 * JavaScript enabled.
 */
package com.calvorix.EAnimalsLite;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class LoadAssetHTML extends Activity {
	WebView mWebView;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.assetview_main);
	    
	    String pageToGet = GV.getHelpPage();
	    
	    String spPathToUrl = "file:///android_asset/" + pageToGet;
	
        mWebView = (WebView) findViewById(R.id.webview);
        
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(spPathToUrl);
	}
}
