/*
 * Shows one activity banner image cropped to fill the page and opens that activity's detail screen
 * on tap. newInstance puts the ActivityADItem into the arguments under item, and onCreate restores
 * it and sets up image loading. onCreateView then reads picurl and activityid from it without a
 * null check, so instances must come from newInstance.
 */
package com.telnozo.sdk.fuyao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.util.BitmapHelp;
import com.telnozo.qinghai.zangyu.R;
import com.telnozo.sdk.fuyao.shake.MyActivityDetailActivity;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;

public class ShowImageFragment extends Fragment {
    private static final String TAG = ShowImageFragment.class.getSimpleName();
	BitmapDisplayConfig mDisplayConfig = new BitmapDisplayConfig();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
        // Same limits and placeholders as the ad pages: the list image width and height, and
        // home_default while loading and on failure.
        mDisplayConfig.setBitmapMaxSize(new BitmapSize(getActivity().getResources().getDimensionPixelSize(
                R.dimen.huaxia_news_list_imgwidth), getActivity().getResources().getDimensionPixelSize(
                R.dimen.huaxia_news_list_imgheight)));

        mDisplayConfig.setLoadingDrawable(getActivity().getResources().getDrawable(
                R.drawable.home_default));
        mDisplayConfig.setLoadFailedDrawable(getActivity().getResources().getDrawable(
                R.drawable.home_default));
		if(bundle != null) {
			activityADItem = (ActivityADItem)bundle.getSerializable("item");
		}
	}
	public static ShowImageFragment newInstance(ActivityADItem item){
		  ShowImageFragment f = new ShowImageFragment();
		  Bundle args = new Bundle();
		  args.putSerializable("item", item);
		  f.setArguments(args);
		  return f;
	}
	private ActivityADItem activityADItem;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView()");
		ImageView imageView = new ImageView(getActivity());
		// CENTER_CROP keeps the aspect ratio and trims whatever overflows the view.
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		BitmapHelp
        .getBitmapUtils(getActivity().getApplicationContext())
        .display(imageView, activityADItem.picurl, mDisplayConfig);
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only activityid is passed, and the detail screen opens through the fragment's
				// own startActivity with no custom transition.
				Intent intent = new Intent(getActivity(), MyActivityDetailActivity.class);
				intent.putExtra("activityid", activityADItem.activityid);
				startActivity(intent);
			}
		});
		return imageView;
	}
}
