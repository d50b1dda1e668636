/*
 * Shows one ad image stretched over the page and opens a destination when it is tapped.
 * newInstance stores the AdBean in the fragment arguments under item, onCreate reads it back and
 * prepares the image config, and onCreateView loads adBean.img and picks the click target from
 * adBean.type. onCreateView reads adBean without a null check, so instances must be created
 * through newInstance.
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
import com.telnozo.cms.ad.AdBean;
import com.telnozo.qinghai.zangyu.R;
import com.telnozo.tmain.ActivityMall;
import com.telnozo.tmain.ActivityWebDetail;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;

public class ShowADFragment extends Fragment {
    private static final String TAG = ShowADFragment.class.getSimpleName();
    BitmapDisplayConfig mDisplayConfig = new BitmapDisplayConfig();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
        // Runs in onCreate, where the fragment is already attached, so getActivity supplies
        // resources; caps bitmaps at the list image dimensions with home_default as placeholder
        // and failure image.
        mDisplayConfig.setBitmapMaxSize(new BitmapSize(getActivity().getResources().getDimensionPixelSize(
                R.dimen.huaxia_news_list_imgwidth), getActivity().getResources().getDimensionPixelSize(
                R.dimen.huaxia_news_list_imgheight)));

        mDisplayConfig.setLoadingDrawable(getActivity().getResources().getDrawable(
                R.drawable.home_default));
        mDisplayConfig.setLoadFailedDrawable(getActivity().getResources().getDrawable(
                R.drawable.home_default));
		if(bundle != null) {
			adBean = (AdBean)bundle.getSerializable("item");
		}
	}
	public static ShowADFragment newInstance(AdBean item){
		  ShowADFragment f = new ShowADFragment();
		  Bundle args = new Bundle();
		  args.putSerializable("item", item);
		  f.setArguments(args);
		  return f;
	}
	private AdBean adBean;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			Log.d(TAG, "onCreateView()");
		ImageView imageView = new ImageView(getActivity());
		// FIT_XY stretches the picture to the view bounds without keeping its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		BitmapHelp
        .getBitmapUtils(getActivity().getApplicationContext())
        .display(imageView, adBean.img, mDisplayConfig);
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Types 0 and 3 both open the web detail page with the ad's url and title, type 1
				// opens the mall with ismarket true, and any other type ignores the tap.
				switch (adBean.type) {
				case 0:
					 Intent intent = new Intent(getActivity(),
	                    		ActivityWebDetail.class);
	                    intent.putExtra("url", adBean.url);
	                    intent.putExtra("title", adBean.title);
	                    getActivity().startActivity(intent);
	                    // Each navigation slides the new screen in from the right and the current
	                    // one out to the left.
	                    getActivity().overridePendingTransition(
	                                    R.anim.slide_in_right,
	                                    R.anim.slide_out_left);
					break;
				case 1:
					getActivity().startActivity(new Intent(getActivity(),ActivityMall.class).putExtra("ismarket", true));
                    getActivity().overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left);
					break;
	             
				case 3:
					Intent intent1 = new Intent(getActivity(),
                    		ActivityWebDetail.class);
                    intent1.putExtra("url", adBean.url);
                    intent1.putExtra("title", adBean.title);
                    getActivity().startActivity(intent1);
                    getActivity().overridePendingTransition(
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_left);
					break; 
				}
			}
		});
		return imageView;
	}
}
