/*
 * Shows a scanned result in a WebView under a fixed title, with a back button that finishes the
 * activity. The caller passes "url" and "typeid" extras. With typeid 1, the default, the text is
 * HTML-escaped and shown as a link, with JavaScript enabled. With typeid 2, the string itself is
 * loaded as HTML markup with JavaScript off. Any other typeid leaves the page blank.
 */
package com.zbar.lib;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnozo.qinghai.zangyu.R;
import com.telnozo.sdk.fuyao.login.BaseActivity;

public class QCardWebViewActivity extends BaseActivity {

	private WebView webView;
	private TextView title;
	private TextView back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_qcard);
		webView = (WebView) findViewById(R.id.web_qcard);
		
		title = (TextView) findViewById(R.id.title);
		title.setText(R.string.saoyisao);
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		Intent intent = getIntent();
		int typeid = intent.getIntExtra("typeid", 1);
		String url = intent.getStringExtra("url");
		Log.i("WebViewActivity", url);
		if(typeid == 1){
			webView.getSettings().setJavaScriptEnabled(true);
			// Escaping turns quotes and angle brackets into entities, for example a'b becomes
			// a&#39;b, so the text cannot close the href attribute or add tags around the link.
			String safeUrl = TextUtils.htmlEncode(url);
			webView.loadDataWithBaseURL(null, "<a href ='"+safeUrl+"'>"+safeUrl+"<a/>", "text/html", "UTF-8", null);
		}else if(typeid == 2){
			webView.getSettings().setJavaScriptEnabled(false);
			// Here the extra is treated as page markup rather than an address, and it is loaded
			// with JavaScript disabled so scripts inside it do not run.
			webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
		}
	}
}
