/*
 * A screen where the signed-in user, whose mpno is read from UserManager, fills in an application
 * form and sees the state of an existing application. The form has six text fields and a picked
 * picture. Each onResume starts GetBusinessInfoTask, whose non-empty result replaces infoModel;
 * the status of the first record ("0", "1" or "2") then decides which views show and what the
 * fields hold. The submit button, guarded by isFastDoubleClick, either checks and sends a new
 * application or resends the existing record with its _id, both through SetBusinessTask.
 * onActivityResult keeps the picked picture as a bitmap and as Base64, and the pic flag tells
 * later steps whether to use that picture or the record's image URL.
 */
package com.telnozo.zero.third.menu.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.util.ActivityBase;
import com.telnozo.qinghai.zangyu.R;
import com.telnozo.sdk.fuyao.UserManager;
import com.telnozo.view.live.CircleImageView;
import com.telnozo.view.personal.ActivityImageSelect;
import com.telnozo.zero.third.menu.logic.BusinessUtils;
import com.telnozo.zero.third.menu.model.BusinessInfoModel;
import com.telnozo.zero.third.menu.view.BoToast;
import com.telnozo.zero.third.utils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/****
 * 商户申请界面
 */
public class ActivityBusinessApply extends ActivityBase {

    private TextView title;
    private TextView back;
    private EditText et_businessname;
    private EditText et_contacts;
    private EditText et_phone;
    private EditText et_address;
    private EditText et_applyingwhy;
    private EditText et_detaileinfo;
    private CircleImageView image;
    private Button btn_submit;
    private ImageView ly_image;
    /**
     * Set to true only in onActivityResult after a bitmap arrives and never cleared in this class,
     * so once a picture is picked it is shown and sent for the rest of this activity's life.
     */
    private boolean pic = false;
    /**
     * Read once in onCreate and not refreshed later; passed as the first getBusinessInfo argument
     * and the eighth SetBusiness argument.
     */
    private String mpno;
    private LinearLayout ly_jieguo;
    private TextView tv_jieguo, shenhe, jieguo;
    private View v1, v2;

    /**
     * Replaced only when a fetch returns a non-empty list. Until then the submit handler sees an
     * empty list and runs the new-application checks.
     */
    private BusinessInfoModel infoModel = new BusinessInfoModel();


    /**
     * Copies of the form values taken at submit time. They start empty, so with no record and no
     * typing a submit stops at the first check, on businessname.
     */
    private String businessname = "";
    private String contacts = "";
    private String phone = "";
    private String address = "";
    private String applyingwhy = "";
    private String detaileinfo = "";

    /**
     * Set by the watcher and never cleared. EditText.setText also fires afterTextChanged, so once
     * GetBusinessInfoTask fills the fields this turns true, and submit then reads the on-screen
     * text rather than the record.
     */
    private boolean isChanged = false;

    /**
     * One watcher is shared by all six fields and only afterTextChanged acts, so a change to any
     * one field marks the whole form as changed.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            isChanged = true;
        }
    };

    /**
     * Static, so the two-second click window is shared by every instance of this screen in the
     * process.
     */
    private static long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_business_apply);
        mpno = UserManager.getManager().getUserInfo().mpno;

        // Both helpers look up views in the layout, so they must run after setContentView.
        initTitle();
        initView();
    }

    /**
     * Icons whose drawables are swapped by the fetch and submit results; the three statuses and a
     * successful submit each pick their own pair.
     */
    ImageView image2, image3;

    private void initView() {
        image = (CircleImageView) findViewById(R.id.image);
        ly_image = (ImageView) findViewById(R.id.ly_image);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);

        tv_jieguo = (TextView) findViewById(R.id.tv_jieguo);

        et_businessname = (EditText) findViewById(R.id.et_businessname);
        et_contacts = (EditText) findViewById(R.id.et_contacts);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_address = (EditText) findViewById(R.id.et_address);
        et_applyingwhy = (EditText) findViewById(R.id.et_applyingwhy);
        et_detaileinfo = (EditText) findViewById(R.id.et_detaileinfo);

        // The watchers are attached before any fetch result arrives, so the later setText calls
        // from GetBusinessInfoTask count as changes.
        et_businessname.addTextChangedListener(watcher);
        et_contacts.addTextChangedListener(watcher);
        et_phone.addTextChangedListener(watcher);
        et_address.addTextChangedListener(watcher);
        et_applyingwhy.addTextChangedListener(watcher);
        et_detaileinfo.addTextChangedListener(watcher);

        ly_jieguo = (LinearLayout) findViewById(R.id.ly_jieguo);
        shenhe = (TextView) findViewById(R.id.shenhe);
        jieguo = (TextView) findViewById(R.id.jieguo);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);

        // Opens the picker. The bitmap comes back through onActivityResult under
        // REQUESTCODE_SELECT_IMAGE, and the return also triggers onResume and a fresh fetch.
        ly_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityBusinessApply.this, ActivityImageSelect.class);
                startActivityForResult(intent, REQUESTCODE_SELECT_IMAGE);
            }
        });

        /****
         * 提交
         */
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within two seconds of the last accepted one are dropped before any field is
                // read.
                if (!isFastDoubleClick()) {
                    // The values come from the typed text if any field was edited, otherwise from
                    // the fetched first record. With neither, the strings keep the values they
                    // already held.
                    if (isChanged) {
                        businessname = et_businessname.getText().toString();
                        contacts = et_contacts.getText().toString();
                        phone = et_phone.getText().toString();
                        address = et_address.getText().toString();
                        applyingwhy = et_applyingwhy.getText().toString();
                        detaileinfo = et_detaileinfo.getText().toString();
                    } else if (!infoModel.list.isEmpty()) {
                        businessname = infoModel.list.get(0).name;
                        contacts = infoModel.list.get(0).nickname;
                        phone = infoModel.list.get(0).phone;
                        address = infoModel.list.get(0).ads;
                        applyingwhy = infoModel.list.get(0).cause;
                        detaileinfo = infoModel.list.get(0).desc;
                    }
                    jieguo.setTextColor(getResources().getColor(R.color.c_news_text_sub_title));
                    ly_jieguo.setVisibility(View.GONE);
                    // No record yet, so this is a new application. Fields are checked in form
                    // order and only the first empty one is reported, then a picked picture is
                    // required. For example, with the name and contacts filled but the phone
                    // empty, only the phone message shows and nothing is sent.
                    if (infoModel.list.isEmpty()) {
                        if (businessname.isEmpty()) {
                            BoToast.makeText(getApplicationContext(), "\u0f58\u0f49\u0f58\u0f0b\u0f63\u0f66\u0f0b\u0f5a\u0f7c\u0f44\u0f0b\u0f41\u0fb1\u0f72\u0f58\u0f0b\u0f58\u0f72\u0f44\u0f0b\u0f66\u0f9f\u0f7c\u0f44\u0f0b\u0f56\u0f62\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f74\u0f62\u0f0b\u0f58\u0f72\u0f0b\u0f62\u0f74\u0f44\u0f0b\u0f0d", 1000).show();
                        } else if (contacts.isEmpty()) {
                            BoToast.makeText(getApplicationContext(), "\u0f60\u0f56\u0fb2\u0f7a\u0f63\u0f0b\u0f42\u0f4f\u0f74\u0f42\u0f0b\u0f58\u0f72\u0f60\u0f72\u0f0b\u0f58\u0f72\u0f44\u0f0b\u0f66\u0f9f\u0f7c\u0f44\u0f0b\u0f56\u0f62\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f74\u0f62\u0f0b\u0f58\u0f72\u0f0b\u0f62\u0f74\u0f44\u0f0b\u0f0d ", 1000).show();
                        } else if (phone.isEmpty()) {
                            BoToast.makeText(getApplicationContext(), "\u0f60\u0f56\u0fb2\u0f7a\u0f63\u0f0b\u0f42\u0f4f\u0f74\u0f42\u0f0b\u0f58\u0f72\u0f60\u0f72\u0f0b\u0f41\u0f0b\u0f54\u0f62\u0f0b\u0f66\u0f9f\u0f7c\u0f44\u0f0b\u0f56\u0f62\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f74\u0f62\u0f0b\u0f58\u0f72\u0f0b\u0f62\u0f74\u0f44\u0f0b\u0f0d", 1000).show();
                        } else if (address.isEmpty()) {
                            BoToast.makeText(getApplicationContext(), "\u0f60\u0f56\u0fb2\u0f7a\u0f63\u0f0b\u0f42\u0f4f\u0f74\u0f42\u0f0b\u0f66\u0f0b\u0f42\u0f53\u0f66\u0f0b\u0f66\u0f9f\u0f7c\u0f44\u0f0b\u0f56\u0f62\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f74\u0f62\u0f0b\u0f58\u0f72\u0f0b\u0f62\u0f74\u0f44\u0f0b\u0f0d", 1000).show();
                        } else if (applyingwhy.isEmpty()) {
                            BoToast.makeText(getApplicationContext(), "\u0f62\u0f7a\u0f0b\u0f5e\u0f74\u0f60\u0f72\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f0b\u0f62\u0f90\u0fb1\u0f7a\u0f53\u0f0b\u0f66\u0f9f\u0f7c\u0f44\u0f0b\u0f56\u0f62\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f74\u0f62\u0f0b\u0f58\u0f72\u0f0b\u0f62\u0f74\u0f44\u0f0b\u0f0d", 1000).show();
                        } else if (detaileinfo.isEmpty()) {
                            BoToast.makeText(getApplicationContext(), "\u0f5e\u0f72\u0f56\u0f0b\u0f55\u0fb2\u0f60\u0f72\u0f0b\u0f42\u0f53\u0f66\u0f0b\u0f5a\u0f74\u0f63\u0f0b\u0f66\u0f9f\u0f7c\u0f44\u0f0b\u0f56\u0f62\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f74\u0f62\u0f0b\u0f58\u0f72\u0f0b\u0f62\u0f74\u0f44\u0f0b\u0f0d", 1000).show();
                        } else if (!pic) {
                            BoToast.makeText(getApplicationContext(), "\u0f60\u0f51\u0fb2\u0f0b\u0f54\u0f62\u0f0b\u0f61\u0f62\u0f0b\u0f66\u0fa4\u0f7a\u0f63\u0f0b\u0f56\u0fb1\u0f0b\u0f62\u0f7c\u0f42\u0f66\u0f0d", 1000).show();
                        } else {
                            // Order matters: SetBusinessTask passes the nine values by position to
                            // BusinessUtils.SetBusiness as the six form values, the Base64 image,
                            // mpno, then the record id, which is empty here.
                            new SetBusinessTask().execute(businessname, contacts, phone, address, applyingwhy, detaileinfo, bigbase64, mpno, "");
                        }
                    } else {
                        // A record exists, so no emptiness checks run. The first record's status
                        // chooses the layout and whether to resend. Submit is hidden first, so any
                        // status other than "0", "1" or "2" leaves it hidden and sends nothing.
                        btn_submit.setVisibility(View.GONE);
                        ly_jieguo.setVisibility(View.GONE);
                        // Status "1": submit and the picker stay hidden, the fields are refilled,
                        // and no request is sent.
                        if (infoModel.list.get(0).status.equals("1")) {
                            btn_submit.setVisibility(View.GONE);
                            shenhe.setTextColor(getResources().getColor(R.color.red));
                            shenhe.setText("\u0f5e\u0f72\u0f56\u0f0b\u0f56\u0f64\u0f7a\u0f62\u0f0d");
                            jieguo.setText("\u0f5e\u0f72\u0f56\u0f0b\u0f56\u0f64\u0f7a\u0f62\u0f0b\u0f58\u0f47\u0f74\u0f42\u0f0b\u0f60\u0f56\u0fb2\u0f66\u0f0d");
                            jieguo.setTextColor(getResources().getColor(R.color.c_news_text_sub_title));

                            v1.setBackgroundColor(getResources().getColor(R.color.red));
                            v2.setBackground(getResources().getDrawable(R.drawable.bg_business));
                            et_businessname.setText(businessname);
                            et_contacts.setText(contacts);
                            et_phone.setText(phone);
                            et_address.setText(address);
                            et_applyingwhy.setText(applyingwhy);
                            et_detaileinfo.setText(detaileinfo);

                            // The record's image URL is loaded unless a picture was picked in this
                            // session, in which case the local bitmap is shown instead.
                            if (!pic) {
                                ImageLoader.getInstance().displayImage(infoModel.list.get(0).img, image);
                            } else {
                                image.setImageBitmap(mHeadImg);
                            }
                            ly_image.setVisibility(View.GONE);
                        } else if (infoModel.list.get(0).status.equals("2")) {
                            btn_submit.setVisibility(View.VISIBLE);
                            ly_jieguo.setVisibility(View.GONE);
                            shenhe.setTextColor(getResources().getColor(R.color.red));
                            shenhe.setText("\u0f5e\u0f72\u0f56\u0f0b\u0f56\u0f64\u0f7a\u0f62\u0f0d");

                            jieguo.setText("\u0f46\u0f7c\u0f42\u0f0b\u0f58\u0f46\u0f53\u0f0b\u0f58\u0f0b\u0f50\u0f7c\u0f56\u0f0d");
                            jieguo.setTextColor(getResources().getColor(R.color.red));

                            v1.setBackgroundColor(getResources().getColor(R.color.red));
                            v2.setBackgroundColor(getResources().getColor(R.color.red));
                            et_businessname.setText(businessname);
                            et_contacts.setText(contacts);
                            et_phone.setText(phone);
                            et_address.setText(address);
                            et_applyingwhy.setText(applyingwhy);
                            et_detaileinfo.setText(detaileinfo);

                            ly_image.setVisibility(View.VISIBLE);
                            ly_jieguo.setVisibility(View.VISIBLE);
                            tv_jieguo.setText("\u0f5e\u0f72\u0f56\u0f0b\u0f56\u0f64\u0f7a\u0f62\u0f0b\u0f46\u0f7c\u0f42\u0f0b\u0f58\u0f46\u0f53\u0f0b\u0f58\u0f0b\u0f50\u0f7c\u0f56\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f0b\u0f58\u0f5a\u0f53\u0f0d:\uff1a" + infoModel.list.get(0).reject);
                            // An empty image string is sent when no new picture was picked. The
                            // record _id goes in the last position, where a new application passes
                            // an empty string.
                            if (!pic) {
                                new SetBusinessTask().execute(businessname, contacts, phone, address, applyingwhy, detaileinfo, "", mpno, infoModel.list.get(0)._id);
                            } else {
                                new SetBusinessTask().execute(businessname, contacts, phone, address, applyingwhy, detaileinfo, bigbase64, mpno, infoModel.list.get(0)._id);
                            }
                            btn_submit.setText("\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f56\u0f45\u0f7c\u0f66\u0f0b\u0f61\u0f62\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0d");
                        } else if (infoModel.list.get(0).status.equals("0")) {
                            btn_submit.setVisibility(View.VISIBLE);
                            shenhe.setTextColor(getResources().getColor(R.color.red));
                            shenhe.setText("\u0f5e\u0f72\u0f56\u0f0b\u0f56\u0f64\u0f7a\u0f62\u0f0d");
                            jieguo.setText("\u0f46\u0f7c\u0f42\u0f0b\u0f58\u0f46\u0f53\u0f0b\u0f50\u0f7c\u0f56\u0f0b\u0f5f\u0f72\u0f53\u0f0d");
                            jieguo.setTextColor(getResources().getColor(R.color.red));
                            v1.setBackgroundColor(getResources().getColor(R.color.red));
                            v2.setBackgroundColor(getResources().getColor(R.color.red));
                            et_businessname.setText(businessname);
                            et_contacts.setText(contacts);
                            et_phone.setText(phone);
                            et_address.setText(address);
                            et_applyingwhy.setText(applyingwhy);
                            et_detaileinfo.setText(detaileinfo);

                            ly_image.setVisibility(View.VISIBLE);
                            ly_jieguo.setVisibility(View.GONE);
                            btn_submit.setText("\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f56\u0f45\u0f7c\u0f66\u0f0b\u0f61\u0f62\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0d");

                            if (!pic) {
                                new SetBusinessTask().execute(businessname, contacts, phone, address, applyingwhy, detaileinfo, "", mpno, infoModel.list.get(0)._id);
                            } else {
                                new SetBusinessTask().execute(businessname, contacts, phone, address, applyingwhy, detaileinfo, bigbase64, mpno, infoModel.list.get(0)._id);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns true when less than 2000 ms have passed since the last accepted click, and only an
     * accepted click moves lastClickTime. For example, after a click accepted at 10000, a tap at
     * 11500 is dropped (1500 < 2000) and one at 12100 is accepted (2100), so fast repeated taps do
     * not extend the window.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Sets the title text, makes back finish the activity, and passes up_line to
     * changeSubTitleColor from ActivityBase.
     */
    private void initTitle() {
        title = (TextView) findViewById(R.id.title);
        back = (TextView) findViewById(R.id.back);
        title.setText("\u0f58\u0f49\u0f58\u0f0b\u0f63\u0f66\u0f0b\u0f5a\u0f7c\u0f44\u0f0b\u0f41\u0fb1\u0f72\u0f58\u0f0b\u0f62\u0f7a\u0f0b\u0f5e\u0f74\u0f0d");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        changeSubTitleColor(findViewById(R.id.up_line));
    }

    /**
     * Matched in onActivityResult; any other code, or a result other than RESULT_OK, goes straight
     * to super.
     */
    public static final int REQUESTCODE_SELECT_IMAGE = 8285;
    private Bitmap mHeadImg = null;
    /**
     * Empty until a picture is picked, then the Base64 form of mHeadImg, sent as the seventh
     * SetBusiness argument.
     */
    private String bigbase64 = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUESTCODE_SELECT_IMAGE == requestCode && resultCode == RESULT_OK) {
            // The picker returns the bitmap in the "data" parcelable extra. A null bitmap leaves
            // mHeadImg, bigbase64 and pic unchanged.
            Bitmap bmp = data.getParcelableExtra("data");
            if (bmp != null) {
                // The bitmap is passed to BitmapUtils with 200 and 200, and that one result is
                // both shown and encoded, so the preview and the upload use the same image.
                mHeadImg = BitmapUtils.bmpFromFile(bmp, 200, 200);
                image.setImageBitmap(mHeadImg);

                bigbase64 = BitmapUtils.imgToBase64(null, mHeadImg, null);
                Log.i("BitmapBase64", bigbase64);
                // Set only after both the bitmap and its Base64 form are stored, so any code that
                // sees pic as true finds both ready.
                pic = true;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the picker. When a record exists, its
        // values replace any text typed before the picker opened.
        new GetBusinessInfoTask().execute(mpno, "");
    }

    /**
     * Sends the form on a background thread; onPostExecute runs on the UI thread and switches to
     * the submitted layout when the result is "1".
     */
    class SetBusinessTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            // All nine parameters are forwarded in order and indexes up to 8 are read, so every
            // caller must pass exactly this many values.
            return BusinessUtils.SetBusiness(params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only "1" counts as success. Any other string shows the second toast and leaves the
            // form as it was.
            if (result.equals("1")) {
                v1.setBackgroundColor(getResources().getColor(R.color.red));
                v2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_business));
                shenhe.setTextColor(getResources().getColor(R.color.red));
                shenhe.setText("\u0f5e\u0f72\u0f56\u0f0b\u0f56\u0f64\u0f7a\u0f62\u0f0d");
                jieguo.setText("\u0f5e\u0f72\u0f56\u0f0b\u0f56\u0f64\u0f7a\u0f62\u0f0b\u0f58\u0f47\u0f74\u0f42\u0f0b\u0f60\u0f56\u0fb2\u0f66\u0f0d");
                jieguo.setTextColor(getResources().getColor(R.color.c_news_text_sub_title));
                image2.setImageResource(R.drawable.ic_hezuoshanghu_two_pre);
                image3.setImageResource(R.drawable.ic_hezuoshanghu_three);
                btn_submit.setVisibility(View.GONE);

                // The fields become non-focusable so they can no longer be edited. Hiding ly_image
                // below also removes the way to pick a new picture.
                et_businessname.setFocusable(false);
                et_contacts.setFocusable(false);
                et_phone.setFocusable(false);
                et_address.setFocusable(false);
                et_applyingwhy.setFocusable(false);
                et_detaileinfo.setFocusable(false);
                ly_image.setFocusable(false);

                ly_jieguo.setVisibility(View.GONE);
                ly_image.setVisibility(View.GONE);

                // Without a picture picked here, the image already shown stays.
                if (pic) {
                    image.setImageBitmap(mHeadImg);
                }
                BoToast.makeText(ActivityBusinessApply.this, "\u0f62\u0f7a\u0f0b\u0f5e\u0f74\u0f0b\u0f66\u0fa4\u0fb2\u0f51\u0f0b\u0f5f\u0f72\u0f53\u0f0b\u0f54\u0f66\u0f0b\u0f5e\u0f72\u0f56\u0f0b\u0f56\u0f64\u0f7a\u0f62\u0f0b\u0f63\u0f0b\u0f66\u0f92\u0f74\u0f42\u0f0b\u0f62\u0f7c\u0f42\u0f66\u0f0d", 1000).show();
            } else {
                BoToast.makeText(ActivityBusinessApply.this, "\u0f62\u0f7a\u0f0b\u0f5e\u0f74\u0f0b\u0f61\u0f62\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f58\u0f0b\u0f50\u0f74\u0f56\u0f0d", 1000).show();
            }
        }
    }


    /**
     * Fetches the application record for mpno in the background; only the first entry of the
     * returned list is used.
     */
    class GetBusinessInfoTask extends AsyncTask<String, String, BusinessInfoModel> {
        @Override
        protected BusinessInfoModel doInBackground(String... params) {
            return BusinessUtils.getBusinessInfo(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(BusinessInfoModel result) {
            super.onPostExecute(result);
            // An empty list leaves infoModel and the whole screen untouched, so the blank form
            // stays as a new application.
            if (!result.list.isEmpty()) {
                infoModel = result;
                // Status "1": the fields are filled from the record, submit and the picker are
                // hidden, and image3 gets ic_hezuoshanghu_three.
                if (infoModel.list.get(0).status.equals("1")) {
                    btn_submit.setVisibility(View.GONE);
                    shenhe.setTextColor(getResources().getColor(R.color.red));
                    shenhe.setText("\u0f5e\u0f72\u0f56\u0f0b\u0f56\u0f64\u0f7a\u0f62\u0f0d");
                    jieguo.setText("\u0f5e\u0f72\u0f56\u0f0b\u0f56\u0f64\u0f7a\u0f62\u0f0b\u0f58\u0f47\u0f74\u0f42\u0f0b\u0f60\u0f56\u0fb2\u0f66\u0f0d");
                    jieguo.setTextColor(getResources().getColor(R.color.c_news_text_sub_title));
                    v1.setBackgroundColor(getResources().getColor(R.color.red));
                    v2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_business));
                    image2.setImageResource(R.drawable.ic_hezuoshanghu_two_pre);
                    image3.setImageResource(R.drawable.ic_hezuoshanghu_three);
                    et_businessname.setText(infoModel.list.get(0).name);
                    et_contacts.setText(infoModel.list.get(0).nickname);
                    et_phone.setText(infoModel.list.get(0).phone);
                    et_address.setText(infoModel.list.get(0).ads);
                    et_applyingwhy.setText(infoModel.list.get(0).cause);
                    et_detaileinfo.setText(infoModel.list.get(0).desc);

                    // A bitmap picked in this session takes priority over the record's stored
                    // image URL.
                    if (!pic) {
                        ImageLoader.getInstance().displayImage(infoModel.list.get(0).img, image);
                    } else {
                        image.setImageBitmap(mHeadImg);
                    }

                    ly_image.setVisibility(View.GONE);
                } else if (infoModel.list.get(0).status.equals("2")) {
                    btn_submit.setVisibility(View.VISIBLE);
                    shenhe.setTextColor(getResources().getColor(R.color.red));
                    shenhe.setText("\u0f5e\u0f72\u0f56\u0f0b\u0f56\u0f64\u0f7a\u0f62\u0f0d");
                    jieguo.setText("\u0f46\u0f7c\u0f42\u0f0b\u0f58\u0f46\u0f53\u0f0b\u0f58\u0f0b\u0f50\u0f7c\u0f56\u0f0d");
                    jieguo.setTextColor(getResources().getColor(R.color.red));
                    v1.setBackgroundColor(getResources().getColor(R.color.red));
                    v2.setBackgroundColor(getResources().getColor(R.color.red));
                    image2.setImageResource(R.drawable.ic_hezuoshanghu_two_pre);
                    image3.setImageResource(R.drawable.ic_shanghuxinxi_three_pre);
                    et_businessname.setText(infoModel.list.get(0).name);
                    et_contacts.setText(infoModel.list.get(0).nickname);
                    et_phone.setText(infoModel.list.get(0).phone);
                    et_address.setText(infoModel.list.get(0).ads);
                    et_applyingwhy.setText(infoModel.list.get(0).cause);
                    et_detaileinfo.setText(infoModel.list.get(0).desc);

                    if (!pic) {
                        ImageLoader.getInstance().displayImage(infoModel.list.get(0).img, image);
                    } else {
                        image.setImageBitmap(mHeadImg);
                    }

                    ly_image.setVisibility(View.VISIBLE);
                    ly_jieguo.setVisibility(View.VISIBLE);
                    tv_jieguo.setText("\u0f5e\u0f72\u0f56\u0f0b\u0f56\u0f64\u0f7a\u0f62\u0f0b\u0f46\u0f7c\u0f42\u0f0b\u0f58\u0f46\u0f53\u0f0b\u0f58\u0f0b\u0f50\u0f7c\u0f56\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f62\u0f92\u0fb1\u0f74\u0f0b\u0f58\u0f5a\u0f53\u0f0d:\uff1a" + infoModel.list.get(0).reject);
                    btn_submit.setText("\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f56\u0f45\u0f7c\u0f66\u0f0b\u0f61\u0f62\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0d");
                } else if (infoModel.list.get(0).status.equals("0")) {
                    btn_submit.setVisibility(View.VISIBLE);
                    shenhe.setTextColor(getResources().getColor(R.color.red));
                    shenhe.setText("\u0f5e\u0f72\u0f56\u0f0b\u0f56\u0f64\u0f7a\u0f62\u0f0d");
                    jieguo.setText("\u0f46\u0f7c\u0f42\u0f0b\u0f58\u0f46\u0f53\u0f0b\u0f50\u0f7c\u0f56\u0f0b\u0f5f\u0f72\u0f53\u0f0d");
                    jieguo.setTextColor(getResources().getColor(R.color.red));
                    v1.setBackgroundColor(getResources().getColor(R.color.red));
                    v2.setBackgroundColor(getResources().getColor(R.color.red));
                    image2.setImageResource(R.drawable.ic_hezuoshanghu_two_pre);
                    image3.setImageResource(R.drawable.ic_shanghuxinxi_three_pre);
                    et_businessname.setText(infoModel.list.get(0).name);
                    et_contacts.setText(infoModel.list.get(0).nickname);
                    et_phone.setText(infoModel.list.get(0).phone);
                    et_address.setText(infoModel.list.get(0).ads);
                    et_applyingwhy.setText(infoModel.list.get(0).cause);
                    et_detaileinfo.setText(infoModel.list.get(0).desc);

                    if (!pic) {
                        ImageLoader.getInstance().displayImage(infoModel.list.get(0).img, image);
                    } else {
                        image.setImageBitmap(mHeadImg);
                    }
                    ly_image.setVisibility(View.VISIBLE);
                    ly_jieguo.setVisibility(View.GONE);
                    btn_submit.setText("\u0f56\u0f66\u0f90\u0fb1\u0f62\u0f0b\u0f56\u0f45\u0f7c\u0f66\u0f0b\u0f61\u0f62\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0d");
                }
            }
        }
    }
}
