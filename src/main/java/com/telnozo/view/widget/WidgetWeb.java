/*
 * Wraps a WebView inside a FrameLayout that the host adds to its layout. The host forwards its
 * lifecycle, back key and activity results here. For full-screen video, the WebView is swapped for
 * the view the page supplies in the same FrameLayout; the back key or the page itself swaps it
 * back. File inputs start a chooser from the host Activity, so the host must pass its
 * onActivityResult here to deliver the picked files. Listeners report a finished page load, the
 * end of web history, and full-screen changes.
 */
package com.telnozo.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * 网页控件：网页后退、页面加载完成、网页视频全屏、网页选择文件
 */
public class WidgetWeb {
	public interface BackListener {
		/** 网页无法再后退 */
		void back();
	}

	public interface FinishedListener {
		void finished();
	}

	public interface FullScreenListener {
		void fullscreen();

		void smallscreen();
	}

	/**
	 * The host receives this request code in its onActivityResult and must not reuse it for its
	 * own requests.
	 */
	private static final int REQUEST_FILE = 9527;
	/**
	 * Public so the host can add it to its layout. It is the parent of both the WebView and any
	 * full-screen view.
	 */
	public final FrameLayout mMainView;
	private final Context mContext;
	private final WebView mWebView;
	/**
	 * Non-null exactly while a full-screen view is shown; other methods test it to know the
	 * current mode.
	 */
	private View mCustomView;
	private WebChromeClient.CustomViewCallback mCustomViewCallback;
	/**
	 * Pending file chooser callback, kept until onActivityResult answers it.
	 */
	private ValueCallback<Uri[]> mFileCallback;
	private BackListener mBackListener;
	private FinishedListener mFinishedListener;
	private FullScreenListener mFullScreenListener;

	/**
	 * @param url 不为空时立即加载
	 * @param zoom 是否可缩放
	 */
	public WidgetWeb(Context context, String url, boolean zoom) {
		mContext = context;
		mMainView = new FrameLayout(context);
		mWebView = new WebView(context);
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setBuiltInZoomControls(zoom);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// The listener is read at the moment each page finishes, so it may be set after
				// construction.
				if (mFinishedListener != null) {
					mFinishedListener.finished();
				}
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				mCustomView = view;
				mCustomViewCallback = callback;
				// The supplied view is added at full size, and the WebView is hidden beneath it.
				mMainView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				mWebView.setVisibility(View.GONE);
				if (mFullScreenListener != null) {
					mFullScreenListener.fullscreen();
				}
			}

			@Override
			public void onHideCustomView() {
				hideCustomView();
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
				mFileCallback = callback;
				((Activity) mContext).startActivityForResult(params.createIntent(), REQUEST_FILE);
				return true;
			}
		});
		mMainView.addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		if (url != null) {
			loadUrl(url);
		}
	}

	private void hideCustomView() {
		// Returns early when not in full screen, so repeated hide calls do nothing.
		if (mCustomView == null) {
			return;
		}
		mMainView.removeView(mCustomView);
		mCustomView = null;
		// The callback must be told so the page leaves its full-screen state.
		mCustomViewCallback.onCustomViewHidden();
		mWebView.setVisibility(View.VISIBLE);
		if (mFullScreenListener != null) {
			mFullScreenListener.smallscreen();
		}
	}

	public void loadUrl(String url) {
		mWebView.loadUrl(url);
	}

	public boolean canBack() {
		return mWebView.canGoBack();
	}

	/** 网页后退，无法后退时通知 BackListener */
	public void back() {
		// Unlike onKeyDown, this ignores full screen and calls BackListener once history is empty.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else if (mBackListener != null) {
			mBackListener.back();
		}
	}

	/** 返回键：先退出全屏，再网页后退；处理了返回 true */
	public boolean onKeyDown(int keyCode) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		if (mCustomView != null) {
			hideCustomView();
			return true;
		}
		if (mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		// Returning false lets the host handle the back key itself.
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_FILE && mFileCallback != null) {
			// parseResult gives null on cancel. The callback must still be answered, or later file
			// inputs on the page stop opening.
			mFileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
			// Cleared so that a later result with the same code is ignored.
			mFileCallback = null;
		}
	}

	public void onResume() {
		mWebView.onResume();
	}

	public void onPause() {
		mWebView.onPause();
	}

	public void onDestroy() {
		// The WebView is detached from its parent before it is destroyed.
		mMainView.removeAllViews();
		mWebView.destroy();
	}

	public void setBackListener(BackListener listener) {
		mBackListener = listener;
	}

	public void setFinishedListener(FinishedListener listener) {
		mFinishedListener = listener;
	}

	public void setFullScreenListener(FullScreenListener listener) {
		mFullScreenListener = listener;
	}
}
