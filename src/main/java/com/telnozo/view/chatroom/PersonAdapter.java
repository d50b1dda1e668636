/*
 * Feeds an AdapterView with chat room users: callers pass it lists or single UserBean items, and
 * every change path ends in notifyDataSetChanged. getView binds each row's name and avatar. The
 * list is capped at 1000 entries by dropping the oldest from the front after each load or add.
 * Avatars load through one BitmapDisplayConfig built once in the constructor.
 */
package com.telnozo.view.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.widget.ImageViewCheckRecycle;
import com.telnozo.chatroom.UserBean;
import com.telnozo.qinghai.zangyu.R;
import com.telnozo.sdk.fuyao.UserManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室用户列表适配器
 * 
 */
public class PersonAdapter extends BaseAdapter {
	
	private Context mContext = null;
	/**
	 * Held by reference: setData keeps the caller's list itself, so later adds, trims and
	 * clearData change that same list object.
	 */
	private List<UserBean> mData = null;
	/**
	 * Built once and reused by every row, so all avatars share the same size cap and placeholder
	 * drawables.
	 */
	private  BitmapDisplayConfig mBitmapDisplayConfig = null;
	
	public PersonAdapter (Context context) {
		mContext = context;
		mBitmapDisplayConfig = new BitmapDisplayConfig();
		// Converts 30dp to pixels with rounding, e.g. density 2.0 gives 60.5, cast down to 60, and
		// density 1.5 gives 45.5, cast to 45.
		int px30 = (int) (mContext.getResources().getDisplayMetrics().density * 30.0f + 0.5f); 
		mBitmapDisplayConfig.setBitmapMaxSize(new BitmapSize(px30, px30));
		// The same un_login drawable is shown while loading and on failure, so a failed avatar
		// looks the same as one still loading.
		mBitmapDisplayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.un_login));
		mBitmapDisplayConfig.setLoadingDrawable(mContext.getResources().getDrawable(R.drawable.un_login));
	}
	
	public void setData (List<UserBean> list) {
		mData = list;
		// checkTooMore trims and notifies only when the list is non-null, so the null branch below
		// is what refreshes the view after setData(null); each call thus notifies once.
		checkTooMore();
		if (mData == null) {
			notifyDataSetChanged();
		}
	}
	
	public void addDataList (ArrayList<UserBean> list) {
		// Null or empty input is ignored and triggers no refresh; otherwise the list is created on
		// first use.
		if (list != null && list.size() > 0) {
			if (mData == null) {
				mData = new ArrayList<UserBean>();
			}
			mData.addAll(list);
			checkTooMore();
		}
	}
	
	public void addDataItem (UserBean item) {
		if (item != null) {
			if (mData == null) {
				mData = new ArrayList<UserBean>();
			}
			mData.add(item);
			checkTooMore();
		}
	}
	
	/** 超过1000条时移除最早的数据 */
	private void checkTooMore () {
		if (mData != null) {
			// Removes from the head, so the oldest entries go first: 1003 items take three
			// removals to get down to 1000.
			while (mData.size() > 1000) {
				mData.remove(0);
			}
			notifyDataSetChanged();
		}
	}
	
	public List<UserBean> getData () {
		return mData;
	}
	
	public void clearData () {
		if (mData != null) {
			// Clears in place rather than dropping the reference, so a list passed to setData is
			// emptied for its owner too; with no list, nothing is notified.
			mData.clear();
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		// Inflates only when there is no recycled row; the holder rides in the view's tag, so
		// reused rows skip inflation and injection.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.chatroom_person_item, null);
			holder = new ItemHolder();
			ViewUtils.inject(holder, convertView);
			// Circle shape and placeholder are set only on a new row, since recycled rows keep
			// them.
			holder.leftHeadimg.mCircle = true;
			holder.leftHeadimg.srcDrawbleResId = R.drawable.un_login;
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		
		// A position outside the list leaves a recycled row showing its previous content.
		if (mData != null && position >= 0 && position < mData.size()) {
			UserBean userBean = mData.get(position);
			if (userBean != null) {
				// A missing name, or the text "null" in any case, falls back to the signed-in
				// user's nickname, or to an empty string when no user info is available.
				holder.leftName.setText(userBean.name != null && !"null".equalsIgnoreCase(userBean.name) ? userBean.name : (UserManager.getManager().getUserInfo() != null ? UserManager.getManager().getUserInfo().nickname : ""));
				holder.leftHeadimg.setImageUrlAndDisplayConfig(userBean.headimg, mBitmapDisplayConfig);
			}
		}
		return convertView;
	}
	
	private class ItemHolder {
		@ViewInject(R.id.left_headimg)
		ImageViewCheckRecycle leftHeadimg = null;
		@ViewInject(R.id.left_name)
		TextView leftName = null;
		@ViewInject(R.id.left_text)
		TextView leftText = null;
	}
}
