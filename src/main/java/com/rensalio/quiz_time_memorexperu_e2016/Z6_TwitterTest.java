/*
 * Screen that builds an HTML page inline with Twitter share buttons loaded from its widget script.
 * The text of the first button includes the current actual IQ and the link from getMarketURL. The
 * page is shown in a WebView that becomes the whole content view.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import android.os.Bundle;
import android.webkit.WebView;

public class Z6_TwitterTest extends Tool3_main{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WebView webview = new WebView(this);
		String webPage = "<!DOCTYPE html>"+
				"<html><head><title>Tweet</title><meta http-equiv='Content-Type' content='text/html; charset=UTF-8'><script src='http://platform.twitter.com/widgets.js'></script></head><body><a href='http://twitter.com/share?text=My score is "+ this.getActualIQ()+" at&amp;url="+this.getMarketURL()+"&amp;via=The stupid test' class='twitter-share-button'>Tweet</a><div><a href='https://dev.twitter.com/docs/tweet-button'>More info</a></div><div><a href='http://twitter.com/share' class='twitter-share-button'data-url='http://dev.twitter.com/pages/tweet_button'data-via='your_screen_name'data-text='Checking out this page about Tweet Buttons'data-related='sampleuser:Sample,otheruser'data-count='vertical'>Tweet</a></div></body></html>";
		// The page is passed as data with a UTF-8 text/html type instead of being loaded from a
		// URL.
		webview.loadData(webPage, "text/html", "utf-8");
		setContentView(webview);
	}
}
