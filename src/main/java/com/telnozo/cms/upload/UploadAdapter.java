/*
 * Binds a list of UploadBean items to rows that show a title, content text, a remotely loaded
 * picture and a selection checkbox. getView reads the static isShow flag to show or hide each
 * row's checkbox container. It reads the static isSelected map to restore each row's checked
 * state. Checkbox changes write back to isSelected and to the per-instance state map. Because
 * isShow is only read in getView, changing it affects visible rows only after they are rebound,
 * for example after notifyDataSetChanged.
 */
package com.telnozo.cms.upload;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.util.BitmapHelp;
import com.telnozo.qinghai.zangyu.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;

public class UploadAdapter extends BaseAdapter {
	private static final String TAG = "UploadAdapter";

	Activity mActivity;
	ArrayList<UploadBean> mMediaList;
	LayoutInflater mInflater = null;
	/**
	 * Holds only checked positions, each mapped to true; unchecking removes the key, so its size
	 * equals the number of checked rows.
	 */
	public HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();
	/**
	 * Shared by every row: caps decoded bitmaps at the list image width and height dimensions and
	 * shows home_default while loading and on failure.
	 */
	BitmapDisplayConfig mDisplayConfig = new BitmapDisplayConfig();
	/**
	 * Static, so every adapter instance shares one map; each constructor replaces it with a fresh
	 * one.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	// 是否显示编辑删除状态
	private static boolean isShow = false;

	public UploadAdapter(Activity activity, ArrayList<UploadBean> mediaList) {
		Log.i(TAG, "init");
		this.mActivity = activity;
		this.mMediaList = mediaList;
		this.mInflater = LayoutInflater.from(activity);
		mDisplayConfig.setBitmapMaxSize(new BitmapSize(mActivity.getResources()
				.getDimensionPixelSize(R.dimen.huaxia_news_list_imgwidth),
				mActivity.getResources().getDimensionPixelSize(
						R.dimen.huaxia_news_list_imgheight)));

		mDisplayConfig.setLoadingDrawable(mActivity.getResources().getDrawable(
				R.drawable.home_default));
		mDisplayConfig.setLoadFailedDrawable(mActivity.getResources()
				.getDrawable(R.drawable.home_default));

		isSelected = new HashMap<Integer, Boolean>();
		// 初始化数据
		initData();
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		UploadAdapter.isSelected = isSelected;
	}

	public static void isShow(boolean show) {
		isShow = show;
	}

	// 初始化isSelected的数据
	private void initData() {
		// Seeds false only for positions of the constructor's list; positions added later through
		// setMediaList have no key, and getView reads a missing key as unchecked through
		// Boolean.TRUE.equals.
		for (int i = 0; i < mMediaList.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	public void setMediaList(ArrayList<UploadBean> mediaList) {
		this.mMediaList = mediaList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mMediaList == null ? 0 : mMediaList.size();
	}

	@Override
	public UploadBean getItem(int position) {
		// Returns null for a null list or a position at or past the end; getView then skips
		// binding and returns the row as it was.
		return mMediaList != null && mMediaList.size() > position ? mMediaList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fushi_myuploads_item,
					null);
			holder = new ItemHolder();

			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		final UploadBean uploadbean = getItem(position);
		if (uploadbean != null) {
			
			holder.title.setText(uploadbean.title);
			holder.desc.setText(uploadbean.content);
			BitmapHelp
					.getBitmapUtils(mActivity.getApplicationContext())
					.display(holder.image, uploadbean.pic, mDisplayConfig);
			// 根据isShow来显示或隐藏选择框
			if (isShow) {
				holder.ly_check.setVisibility(View.VISIBLE);
			} else {
				holder.ly_check.setVisibility(View.GONE);
			}
			// The listener is replaced before setChecked below, so a state change on a recycled
			// row's box is written to this position; in the other order it would fire the previous
			// row's listener and overwrite that row's selection.
			holder.cb
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							getIsSelected().put(position, isChecked);
							if (isChecked) {
								state.put(position, isChecked);
							} else {
								state.remove(position);
							}
						}
					});
			// 根据isSelected来设置checkbox的选中状况
			holder.cb.setChecked(Boolean.TRUE.equals(getIsSelected().get(position)));
		}

		return convertView;
	}

	class ItemHolder {
		@ViewInject(R.id.title)
		TextView title;
		@ViewInject(R.id.desc)
		TextView desc;
		@ViewInject(R.id.image)
		ImageView image;
		@ViewInject(R.id.ck_select)
		CheckBox cb;

		@ViewInject(R.id.ly_check)
		LinearLayout ly_check;
	}

}
