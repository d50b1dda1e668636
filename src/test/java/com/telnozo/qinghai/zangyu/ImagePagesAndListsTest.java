/*
 * Checks the image pager pages and two list adapters in Robolectric. Pages are added to a plain
 * FragmentActivity host and clicked to see which screen they start and with what extras. The
 * adapters are driven directly through getView on a throwaway ListView. The member list is checked
 * for its own-user row, skipped entries and size cap, and the uploads list for its edit-mode check
 * boxes and remembered ticks.
 */
package com.telnozo.qinghai.zangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnozo.chatroom.UserBean;
import com.telnozo.cms.ad.AdBean;
import com.telnozo.cms.upload.UploadAdapter;
import com.telnozo.cms.upload.UploadBean;
import com.telnozo.sdk.fuyao.ActivityADItem;
import com.telnozo.sdk.fuyao.ShowADFragment;
import com.telnozo.sdk.fuyao.ShowImageFragment;
import com.telnozo.sdk.fuyao.UserManager;
import com.telnozo.sdk.fuyao.shake.MyActivityDetailActivity;
import com.telnozo.tmain.ActivityMall;
import com.telnozo.tmain.ActivityWebDetail;
import com.telnozo.view.chatroom.PersonAdapter;
import com.telnozo.view.fuyao.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePagesAndListsTest extends UserServiceTestBase {
	/**
	 * JUnit creates a new test instance for every test, so each test gets its own host activity.
	 */
	private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

	/** The page's own view; this support library wraps it in a NoSaveStateFrameLayout. */
	private static ImageView imageOf(Fragment page) {
		// Child 0 of that wrapper is the page's ImageView.
		return (ImageView) ((ViewGroup) page.getView()).getChildAt(0);
	}

	/** Shows the page as a pager would and clicks it; returns the screen it starts. */
	private Intent showAndClick(Fragment page) {
		// executePendingTransactions applies the commit at once, so getView is non-null for the
		// click that follows.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		imageOf(page).performClick();
		// Each call returns the next unread started intent, so calls and clicks pair up one to
		// one.
		return shadowOf(host).getNextStartedActivity();
	}

	private static AdBean ad(int type, String img) {
		AdBean ad = new AdBean();
		ad.type = type;
		ad.img = img;
		ad.url = "http://user.service.example/app/ad";
		ad.title = "Losar";
		return ad;
	}

	@Test
	public void adPageShowsItsPictureAndOpensByType() throws Exception {
		File file = File.createTempFile("adpic", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// A file: URL to a real 40x30 PNG, so the picture loader has something to decode.
		ShowADFragment page = ShowADFragment.newInstance(ad(0, "file://" + file.getPath()));
		Intent web = showAndClick(page);
		assertEquals(ActivityWebDetail.class.getName(), web.getComponent().getClassName());
		assertEquals("http://user.service.example/app/ad", web.getStringExtra("url"));
		assertEquals("Losar", web.getStringExtra("title"));
		ImageView image = imageOf(page);
		// The picture loads asynchronously. A drawable width equal to the file's 40 shows that
		// this file was displayed.
		waitUntil(() -> image.getDrawable().getIntrinsicWidth() == 40);

		// Type 1 opens the mall with ismarket set, and the page must still work with a null
		// picture.
		Intent mall = showAndClick(ShowADFragment.newInstance(ad(1, null)));
		assertEquals(ActivityMall.class.getName(), mall.getComponent().getClassName());
		assertEquals(true, mall.getBooleanExtra("ismarket", false));
	}

	@Test
	public void activityPageOpensItsDetail() {
		ActivityADItem item = new ActivityADItem();
		item.activityid = "a7";
		// Only the activity id is carried to the detail screen.
		Intent detail = showAndClick(ShowImageFragment.newInstance(item));
		assertEquals(MyActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("a7", detail.getStringExtra("activityid"));
	}

	private static UserBean member(String name) {
		UserBean user = new UserBean();
		user.name = name;
		return user;
	}

	@Test
	public void memberListShowsNamesAndKeepsTheNewestThousand() {
		UserInfo me = new UserInfo();
		me.nickname = "Me";
		// The stored user's nickname is expected as row 0.
		UserManager.getManager().updateUserInfo(me);
		ListView list = new ListView(host);
		PersonAdapter adapter = new PersonAdapter(host);
		list.setAdapter(adapter);
		List<UserBean> members = new ArrayList<UserBean>();
		for (int i = 0; i < 1000; i++) {
			members.add(member("u" + i));
		}
		// Makes the entry at index 1 nameless.
		members.set(1, member(null));
		adapter.setData(members);
		adapter.addDataItem(member("newest"));
		// Traced: 1000 members plus the added one make 1001 entries. With the own row at 0 and u2
		// at 1, both u0 and the nameless entry are gone, so the count stays 1000 and the newest
		// sits in the last row, 999.
		assertEquals(1000, adapter.getCount());
		assertEquals("Me", name(adapter.getView(0, null, list), R.id.left_name));
		assertEquals("u2", name(adapter.getView(1, null, list), R.id.left_name));
		assertEquals("newest", name(adapter.getView(999, null, list), R.id.left_name));
	}

	private static String name(View item, int id) {
		return ((TextView) item.findViewById(id)).getText().toString();
	}

	@Test
	public void uploadsListShowsItsItemsAndCheckBoxesOnlyWhenEditing() {
		UploadBean upload = new UploadBean();
		upload.title = "Horse race";
		upload.content = "Yushu, summer";
		ArrayList<UploadBean> uploads = new ArrayList<UploadBean>();
		uploads.add(upload);
		ListView list = new ListView(host);
		UploadAdapter adapter = new UploadAdapter(host, uploads);
		list.setAdapter(adapter);
		// isShow is static, so it applies to every UploadAdapter at once and is set explicitly
		// here.
		UploadAdapter.isShow(false);
		View item = adapter.getView(0, null, list);
		assertEquals("Horse race", name(item, R.id.title));
		assertEquals("Yushu, summer", name(item, R.id.desc));
		assertEquals(View.GONE, item.findViewById(R.id.ly_check).getVisibility());
		UploadAdapter.isShow(true);
		// The same item view is passed back as convertView, and the rebind must show the check
		// area.
		assertEquals(View.VISIBLE, adapter.getView(0, item, list).findViewById(R.id.ly_check).getVisibility());
	}

	@Test
	public void uploadTicksSurviveARebindAndALongerList() {
		ArrayList<UploadBean> uploads = new ArrayList<UploadBean>();
		uploads.add(new UploadBean());
		ListView list = new ListView(host);
		UploadAdapter adapter = new UploadAdapter(host, uploads);
		boolean[] changed = new boolean[1];
		// Records any notifyDataSetChanged, to prove that getView itself raises none.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changed[0] = true;
			}
		});
		View item = adapter.getView(0, null, list);
		assertFalse(changed[0]);
		((CheckBox) item.findViewById(R.id.ck_select)).setChecked(true);
		assertTrue(((CheckBox) adapter.getView(0, item, list).findViewById(R.id.ck_select)).isChecked());
		assertEquals(true, adapter.state.get(0));
		// A new list object, so setMediaList receives a different list rather than the one changed
		// in place.
		uploads = new ArrayList<UploadBean>(uploads);
		uploads.add(new UploadBean());
		adapter.setMediaList(uploads);
		// The added position must start unticked.
		assertFalse(((CheckBox) adapter.getView(1, null, list).findViewById(R.id.ck_select)).isChecked());
	}
}
