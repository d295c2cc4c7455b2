/*
 * Profile screen for the signed-in account. It shows cached account values, loads the server copy,
 * and lets the user change the avatar, nickname, gender, birthday, area and industry, open the
 * password screen or log out. Cached values come from the AccountService found through
 * ServiceFactory. Text edits go through EditNicknameActivity and return in onActivityResult. Other
 * changes post requests whose replies reach onDataSuccess and onDataError by id: 11 avatar, 12
 * gender, 13 initial load, 14 birthday. The avatar chain runs from a choice dialog through camera
 * or gallery, a clip screen and an upload, with mPhotoAction carried between steps.
 */
package com.alvelix.delivery.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bean.sp.AccountInfo;
import com.alvelix.delivery.biz.user.Gender;
import com.alvelix.delivery.bridge.network.NetworkManager;
import com.alvelix.delivery.bridge.network.api.IMain;
import com.alvelix.delivery.bridge.network.bean.response.login.UserIconResult;
import com.alvelix.delivery.bridge.network.bean.response.login.UserInfoResult;
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter;
import com.alvelix.delivery.capabilities.network.request.Request;
import com.alvelix.delivery.common.componentlib.ServiceFactory;
import com.alvelix.delivery.common.componentlib.service.api.AccountService;
import com.alvelix.delivery.common.service.Nav;
import com.alvelix.delivery.common.utils.KeyboardUtils;
import com.alvelix.delivery.common.utils.LogUtil;
import com.alvelix.delivery.common.utils.PermissionUtils;
import com.alvelix.delivery.common.utils.SimpleUtil;
import com.alvelix.delivery.common.utils.permission.model.PermissionsResult;
import com.alvelix.delivery.common.utils.permission.callback.PermissionsResultCallback;
import com.alvelix.delivery.ui.base.CustomActivity;
import com.alvelix.delivery.ui.widget.TitleBarView;
import com.alvelix.delivery.ui.widget.clip.ClipImageHelper;
import com.alvelix.delivery.ui.widget.edit.EditLineListener;
import com.alvelix.delivery.ui.widget.edit.EditUserInfoLineView;
import com.alvelix.delivery.ui.widget.ui.ConfirmDialogUtil;
import com.alvelix.delivery.ui.widget.dialog.DialogBuilders;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

/**
 * Acts as the EditLineListener for the gender, area, desc, password and birthday lines, so their
 * taps arrive in onLineClick; the nickname line gets its own anonymous listener instead.
 */
public class MyInfoActivity extends CustomActivity implements EditLineListener{
    private TitleBarView mTitleBar;

    private SimpleDraweeView mUserAvatar;
    /**
     * Only mGender, mBirthday, mArea, mIndustry and mExpired are written when replies arrive;
     * mExpired is display only and gets no listener.
     */
    private EditUserInfoLineView mGender,mBirthday,mArea,mIndustry,mExpired;

    private EditText mCode, mMark, mMobile;
    private EditUserInfoLineView mNickName;

    /**
     * Snapshot of the cached account taken in onCustomCreate. The edit intents read their starting
     * values from it, while the request methods fetch a fresh AccountInfo from the service on
     * every call.
     */
    AccountInfo accountInfo;
    /**
     * Last UserInfoResult from request 12, 13 or 14. It is replaced on each such reply, even one
     * that reports failure, and birthdayEdit reads CSRQ00 from it.
     */
    private UserInfoResult mResult;


    private EditText mName, mContact, mAddress;
    private ImageView mCodeShow;
    private String mCodeStr;

    /**
     * Accepts 6 to 100 ASCII letters and digits that are neither all digits nor all letters:
     * abc123 passes, 123456 and abcdef fail the lookaheads, and ab1 is too short. A null psw
     * throws.
     */
    public boolean checkNewPsw(String psw) {
        String pattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,100}$";
        return psw.matches(pattern);
    }

    private void requestFocus(EditText view) {
        view.requestFocus();
        KeyboardUtils.popInputMethod(view);
    }

    protected void next() {
        String phone = this.mName.getText().toString();
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            Nav.from(this).toUri("mybank://login/register?__register_mobile__=" + phone);
        } else {
            mHelper.toast("请输入手机号码", 0);
            this.requestFocus(this.mName);
        }
    }

    @Override
    public void onCustomCreate(@Nullable Bundle bundle) {
        // accountInfo must be set before the lines below, because they take their initial text and
        // avatar from it.
        AccountService service = (AccountService) ServiceFactory.
                findServiceByInterface(AccountService.class.getName());
        accountInfo = service.getAccountInfo();
        this.mTitleBar = (TitleBarView) this.findViewById(com.alvelix.delivery.R.id.title_bar);
        this.mTitleBar.setOnBackListener(new View.OnClickListener() {
            public void onClick(View view) {
                MyInfoActivity.this.finish();
            }
        });
        View view = this.findViewById(com.alvelix.delivery.R.id.user_avatar_line);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder builder = DialogBuilders.createBuilder(MyInfoActivity.this);
                // Item 0 is the camera and item 1 the gallery. The label stored in mPhotoAction is
                // later handed to the clip screen, which echoes it back on cancel to decide
                // whether to reopen the camera.
                builder.setItems(new String[]{"拍照上传", "本地上传"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            MyInfoActivity.this.mPhotoAction = "重拍";
                            // The camera only starts after the permission request in
                            // requestCameraPermission succeeds.
                            requestCameraPermission();
                        } else {
                            MyInfoActivity.this.mPhotoAction = "取消";
                            ClipImageHelper.launchImagePicker(MyInfoActivity.this);
                        }

                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        mNickName = (EditUserInfoLineView) this.findViewById(com.alvelix.delivery.R.id.edit_nickname);
        mNickName.setValueText(accountInfo.getRealname());
        mGender = (EditUserInfoLineView) this.findViewById(com.alvelix.delivery.R.id.edit_gender);
        mGender.setValueText(accountInfo.getGender());

        LogUtil.INSTANCE.logD("EditUserInfoLineView", "mNickName setEditUserInfoLineListener hash " + mNickName.hashCode());
        // Taps on the nickname line are handled here, not in the activity's onLineClick. The
        // edited value returns with request code 1983 to onActivityResult.
        mNickName.setEditUserInfoLineListener(new EditLineListener() {
            @Override
            public void onLineClick(EditUserInfoLineView v) {
                LogUtil.INSTANCE.logD("EditUserInfoLineView", "edit_nickname click ");
                Intent intent = new Intent(MyInfoActivity.this, EditNicknameActivity.class);
                intent.putExtra("__title__", "昵称");
                intent.putExtra("__type__", 0);
                intent.putExtra("__value__", accountInfo.getRealname());
                MyInfoActivity.this.startActivityForResult(intent, 1983);
            }

            @Override
            public void onLineDone(EditUserInfoLineView v) {

            }

            @Override
            public void onLineResult(int i, Intent intent,
                                     EditUserInfoLineView v) {

            }
        });
        LogUtil.INSTANCE.logD("EditUserInfoLineView", "mNickName setEditUserInfoLineListener end hash " + mNickName.hashCode());

        // Gender taps go to onLineClick, which opens the choice dialog.
        mGender.setEditUserInfoLineListener(this);

        this.mUserAvatar = (SimpleDraweeView) this.findViewById(com.alvelix.delivery.R.id.user_avatar);
        this.mUserAvatar.setImageURI(accountInfo.getHeadicon());

        EditUserInfoLineView editArea = (EditUserInfoLineView) this.findViewById(com.alvelix.delivery.R.id.edit_area);
        editArea.setEditUserInfoLineListener(this);
        EditUserInfoLineView editDesc = (EditUserInfoLineView) this.findViewById(com.alvelix.delivery.R.id.edit_desc);
        editDesc.setEditUserInfoLineListener(this);
        EditUserInfoLineView editPsw = (EditUserInfoLineView) this.findViewById(com.alvelix.delivery.R.id.edit_psw);
        editPsw.setEditUserInfoLineListener(this);

        LogUtil.INSTANCE.logD("MyInfoActivity", "set edit_logout click");
        // Logout is confirmed through showDialog before any request is sent.
        findViewById(R.id.edit_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.INSTANCE.logD("MyInfoActivity", "edit_logout click");
                showDialog();
            }
        });

        // mArea and mIndustry look up the same edit_area and edit_desc views registered above. The
        // fields are kept so that results and replies can update these lines later.
        mBirthday = (EditUserInfoLineView) this.findViewById(com.alvelix.delivery.R.id.edit_birthday);
        mArea = (EditUserInfoLineView) this.findViewById(com.alvelix.delivery.R.id.edit_area);
        mIndustry = (EditUserInfoLineView) this.findViewById(com.alvelix.delivery.R.id.edit_desc);
        mBirthday.setEditUserInfoLineListener(this);
        mExpired = (EditUserInfoLineView) this.findViewById(com.alvelix.delivery.R.id.edit_expire);

    }

    /**
     * Logout confirmation. The account is removed locally right after the logout request is
     * issued, without waiting for its reply. Either reply then opens the login screen.
     */
    private void showDialog() {
        Log.e("SSS", "showDialog 注销登录");
        // The first listener runs the logout; the second only dismisses the dialog.
        ConfirmDialogUtil.showConfirmDialog(MyInfoActivity.this, "注销登录", "确定要注销登录现有账号吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AccountService service = (AccountService) ServiceFactory.
                        findServiceByInterface(AccountService.class.getName());
                AccountInfo accountInfo = service.getAccountInfo();
                HashMap<String, String> map = new HashMap<>();
                map.put("TOKEN", accountInfo.getToken());
                // Id 105 is answered through its own callback adapter, and the activity's
                // onDataSuccess has no branch for it. Both outcomes finish this screen and open
                // login with _no_back_ set.
                requestDataPost(105, IMain.class, "logout",
                        "TOKEN", map,new RequestCallbackAdapter(){
                            @Override
                            public void onDataSuccess(int requestId, Object data) {
                                showCustomToast("注销成功");
                                finish();
                                Nav.from(MyInfoActivity.this).toUri("decor://main/login?_no_back_=true");
                            }

                            @Override
                            public void onDataError(int requestId, Object data) {
                                showCustomToast("注销失败");
                                finish();
                                Nav.from(MyInfoActivity.this).toUri("decor://main/login?_no_back_=true");
                            }
                        }, false);
                service.removeAccountInfo();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Relies on showGenderDialog listing the male label first: which 0 picks male and any other
     * index picks female. The line text changes at once, before changeGender's request is
     * answered.
     */
    class GenderChoiceListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == 0) {
                mGender.setValueText("男");
                changeGender("男");
            } else {
                mGender.setValueText("女");
                changeGender("女");
            }
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.user__edit_profile;
    }

    /**
     * Dispatches on the view id. Nickname, area and industry each open EditNicknameActivity with a
     * title, a __type__ of 0, 1 or 2 and the current value. Each uses its own request code (1983,
     * 1999, 2000), which onActivityResult uses to pick the target line and service setter.
     */
    @Override
    public void onLineClick(EditUserInfoLineView v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.edit_nickname:
                LogUtil.INSTANCE.logD("EditUserInfoLineView", "edit_nickname click " + v.hashCode());
                intent = new Intent(MyInfoActivity.this, EditNicknameActivity.class);
                intent.putExtra("__title__", "昵称");
                intent.putExtra("__type__", 0);
                intent.putExtra("__value__", accountInfo.getRealname());
                MyInfoActivity.this.startActivityForResult(intent, 1983);
                break;
            case R.id.edit_gender:
                showGenderDialog();
                break;
            case R.id.edit_birthday:
                birthdayEdit();
                break;
            case R.id.edit_area:
                intent = new Intent(MyInfoActivity.this, EditNicknameActivity.class);
                intent.putExtra("__title__", "地区");
                intent.putExtra("__type__", 1);
                intent.putExtra("__value__", accountInfo.getArea());
                MyInfoActivity.this.startActivityForResult(intent, 1999);
                break;
            case R.id.edit_desc:
                intent = new Intent(MyInfoActivity.this, EditNicknameActivity.class);
                intent.putExtra("__title__", "行业");
                intent.putExtra("__type__", 2);
                intent.putExtra("__value__", accountInfo.getIndustry());
                MyInfoActivity.this.startActivityForResult(intent, 2000);
                break;
            // The password change is a route with no result, so nothing returns to this screen.
            case R.id.edit_psw:
                Nav.from(MyInfoActivity.this).toUri("decor://main/change_password");
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until mResult holds info, so a tap before a reply carrying info has arrived is
     * ignored. A null CSRQ00 is passed to getDates as an empty string.
     */
    private void birthdayEdit() {
        if (mResult != null && mResult.info != null) {
            int[] nums = SimpleUtil.INSTANCE.getDates(mResult.info.CSRQ00 == null ? "" : mResult.info.CSRQ00);
            // nums[1] is decremented because the picker uses zero-based months, mirroring the +1
            // applied in onDateSet.
            CalendarDatePickerDialogFragment calendarDatePickerDialogFragment = new CalendarDatePickerDialogFragment()
                    .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                        @Override
                        public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                            // The picker reports a zero-based month, so one is added before
                            // changeBirthday formats it.
                            changeBirthday(year, monthOfYear + 1, dayOfMonth);
                        }
                    })
                    .setFirstDayOfWeek(Calendar.SUNDAY)
                    .setPreselectedDate(nums[0], nums[1] - 1, nums[2])
                    .setDoneText("确定")
                    .setCancelText("取消")
                    .setThemeCustom(R.style.MyCustomBetterPickersDialogs);
            calendarDatePickerDialogFragment.show(getSupportFragmentManager(), "FRAG_TAG_DATE_PICKER");
        }
    }

    /**
     * Items are built from genderLabel in male, then female order, the order GenderChoiceListener
     * expects.
     */
    private void showGenderDialog() {
        AlertDialog.Builder builder = DialogBuilders.createBuilder(this);
        builder.setItems(new String[]{
                        this.genderLabel(Gender.Male.name()),
                        this.genderLabel(Gender.Female.name())},
                new GenderChoiceListener());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Any value other than Female (case ignored) maps to the male label, and so does null, because
     * equalsIgnoreCase(null) is false.
     */
    private String genderLabel(String value) {
        return "Female".equalsIgnoreCase(value) ? "女" : "男";
    }


    /**
     * CAMERA and WRITE_EXTERNAL_STORAGE must both be granted. A partial grant counts as a denial
     * and only shows a toast.
     */
    private void requestCameraPermission() {
        PermissionUtils.requestPermissions(this, new PermissionsResultCallback() {
            @Override
            public void permissionsResult(PermissionsResult result) {
                if (result.getGrantedAll()) {
                    ClipImageHelper.startCameraCapture(MyInfoActivity.this);
                } else {
                    ConfirmDialogUtil.showToast("拍照需要拍照和存储权限");
                }
            }
        }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Clipped image taken from the 1989 result and kept for uploadAvatar.
     */
    private File mAvatarFile;
    /**
     * Label of the chosen or returned photo action, passed to the clip screen so its cancel result
     * can say whether to retake.
     */
    private String mPhotoAction;

    /**
     * Handles two kinds of result. The edit screens (1983, 1999, 2000) return text under
     * __nickname__ for nickname, area and industry. The avatar chain runs 1988 or 1990, then the
     * clip screen, then 1989. Edit results update only the line and the cached service value; no
     * request is sent from here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("SSS", "onActivityResult i " + requestCode);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1983) {
                String nickName = data.getStringExtra("__nickname__");
                Log.e("SSS", "__nickname__ " + nickName);
                mNickName.setValueText(nickName);
                AccountService service = (AccountService) ServiceFactory.
                        findServiceByInterface(AccountService.class.getName());
                service.setRealname(nickName);
            } else if (requestCode == 1999) {
                String nickName = data.getStringExtra("__nickname__");
                Log.e("SSS", "__nickname__ " + nickName);
                mArea.setValueText(nickName);
                AccountService service = (AccountService) ServiceFactory.
                        findServiceByInterface(AccountService.class.getName());
                service.setArea(nickName);
            } else if (requestCode == 2000) {
                String nickName = data.getStringExtra("__nickname__");
                Log.e("SSS", "__nickname__ " + nickName);
                mIndustry.setValueText(nickName);
                AccountService service = (AccountService) ServiceFactory.
                        findServiceByInterface(AccountService.class.getName());
                service.setIndustry(nickName);
            }else{
                switch (requestCode){
                    // The braces scope this file variable so that case 1990 can declare its own.
                    case 1988:{
                        // Gallery pick; a null file ends the chain with no message.
                        File file = ClipImageHelper.getSelectedImageFromResult(requestCode, resultCode, data);
                        if (file != null) {
                            ClipImageHelper.startClip(this, file, this.mPhotoAction);
                        }
                    }
                    break;
                    case 1990:
                        // Camera capture; like the gallery case, the image goes to the clip screen
                        // with the current mPhotoAction.
                        File file = ClipImageHelper.getCameraImageFromResult(requestCode,resultCode,data);
                        if (file != null) {
                            Log.e("SSS", "file " + file.getAbsolutePath());
                            ClipImageHelper.startClip(this, file, this.mPhotoAction);
                        }
                        break;
                    case 1989:
                        // Clipped result: null shows a failure toast, otherwise the file is
                        // uploaded.
                        mAvatarFile = ClipImageHelper.getClippedImageFromResult(requestCode,resultCode,data);
                        if (mAvatarFile == null) {
                            ConfirmDialogUtil.showToast("选取失败");
                        } else {
                            uploadAvatar();
                        }
                        break;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
            // the clip screen returns the text of its left button: retake or cancel
            this.mPhotoAction = data.getStringExtra("__extra_left_photo_text__");
            // A retake relaunches the camera directly, without requesting permissions again; a
            // cancel does nothing.
            if ("重拍".equalsIgnoreCase(this.mPhotoAction)) {
                ClipImageHelper.startCameraCapture(this);
            } else if ("取消".equalsIgnoreCase(this.mPhotoAction)) {

            }
        }

    }

    /**
     * The clipped file is shown as the avatar before the upload. If request 11 later fails, only a
     * toast is shown and the preview stays.
     */
    private void uploadAvatar() {

        if (this.mAvatarFile != null) {
            this.mUserAvatar.setImageURI(Uri.fromFile(this.mAvatarFile));
            submit(mAvatarFile.getAbsolutePath());
        }

    }

    /**
     * Loads the server profile as request 13, keyed by the account name. The reply fills the
     * gender, birthday, area, industry and expiry lines and the cached service values.
     */
    @Override
    protected void initData() {
        AccountService service = (AccountService) ServiceFactory.
                findServiceByInterface(AccountService.class.getName());
        AccountInfo accountInfo = service.getAccountInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("USERNAME", accountInfo.getAccount());
        requestDataPost(13, IMain.class, "getUserBaseInfo",
                "USERNAME", map);
    }

    /**
     * Builds a dash-separated date with zero padding: year Y, month 3, day 7 gives Y-03-07, and
     * month 11, day 25 gives Y-11-25. The string is sent as CSRQ00 in request 14, and the line
     * updates only when the reply succeeds.
     */
    private void changeBirthday(int year, int month, int dayOfMonth){
        StringBuilder builder = new StringBuilder();
        builder.append(year).append("-");
        if(month < 10){
            builder.append("0");
        }
        builder.append(month).append("-");
        if(dayOfMonth < 10){
            builder.append("0");
        }
        builder.append(dayOfMonth);
        AccountService service = (AccountService) ServiceFactory.
                findServiceByInterface(AccountService.class.getName());
        AccountInfo accountInfo = service.getAccountInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("USERNAME", accountInfo.getAccount());
        map.put("TOKEN", accountInfo.getToken());
        map.put("CSRQ00", builder.toString());
        requestDataPost(14, IMain.class, "saveUserBaseInfo",
                "USERNAME", map);
    }

    /**
     * Sends the chosen label as XB0000 in request 12. On success, the cached gender is taken from
     * the reply's XB0000, not from this argument.
     */
    private void changeGender(String gender) {
        AccountService service = (AccountService) ServiceFactory.
                findServiceByInterface(AccountService.class.getName());
        AccountInfo accountInfo = service.getAccountInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("USERNAME", accountInfo.getAccount());
        map.put("TOKEN", accountInfo.getToken());
        map.put("XB0000", gender);
        requestDataPost(12, IMain.class, "saveUserBaseInfo",
                "USERNAME", map);
    }

    /**
     * Posts request 11 with the account name and token. The string from getImgStr is URL-encoded
     * under IMGSTR, and the file suffix goes under HZM000.
     */
    private void submit(String cutPhotoPath) {
        AccountService service = (AccountService) ServiceFactory.
                findServiceByInterface(AccountService.class.getName());
        AccountInfo accountInfo = service.getAccountInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("USERNAME", accountInfo.getAccount());
        map.put("TOKEN", accountInfo.getToken());
        String suffix = SimpleUtil.INSTANCE.getSuffix(cutPhotoPath);
        String photo64 = SimpleUtil.INSTANCE.getImgStr(cutPhotoPath);
        map.put("IMGSTR",SimpleUtil.INSTANCE.getURLEncoderString(photo64));
        map.put("HZM000", suffix);
        requestDataPost(11, IMain.class, "setUserPhoto",
                "TOKEN", map);
    }

    @Override
    public void onRequestBegin(int requestId) {
        Log.e("PING", "onRequestBegin  ");
    }

    @Override
    public void onRequestEnd(int requestId) {
        Log.e("PING", "onRequestEnd  ");
    }

    /**
     * Only request 11 reports errors to the user, telling a missing network apart from other
     * failures. Errors for 12, 13 and 14 produce no message.
     */
    @Override
    public void onDataError(int requestId, Object data) {
        if (requestId == 11) {
            // Request.Status values are compared by identity, so the instanceof check only guards
            // against other data types.
            if (data instanceof Request.Status && data == Request.Status.NO_NETWORK) {
                ConfirmDialogUtil.showToast("无网络");
            } else {
                ConfirmDialogUtil.showToast("更新失败");
            }
        }
    }

    /**
     * Matches the ids passed to requestDataPost. Ids 11, 12 and 14 toast success or failure; id 13
     * stays silent when it fails.
     */
    @Override
    public void onDataSuccess(int requestId, Object data) {
        Log.e("PING", "onDataSuccess ");
        if (requestId == 11) {
            // A reply that is not a successful UserIconResult falls through to the failure toast.
            // On success, the tplj value is passed through NetworkManager's getUrl and stored as
            // the cached head icon.
            if (data instanceof UserIconResult) {
                UserIconResult result = (UserIconResult) data;
                if (result != null && result.isSuccsssful()) {
                    AccountService service = (AccountService) ServiceFactory.
                            findServiceByInterface(AccountService.class.getName());
                    service.setHeadIcon(NetworkManager.getInstance().getUrl(result.tplj));
                    ConfirmDialogUtil.showToast("更新成功");
                    return;
                }
            }
            ConfirmDialogUtil.showToast("更新失败");
        } else if (requestId == 12) {
            // Only the cached gender is updated here; the line already shows the label set by
            // GenderChoiceListener.
            if (data instanceof UserInfoResult) {
                mResult = (UserInfoResult) data;

                if (mResult != null && mResult.isSuccsssful()) {
                    AccountService service = (AccountService) ServiceFactory.
                            findServiceByInterface(AccountService.class.getName());
                    service.setGender(mResult.info.XB0000);
                    ConfirmDialogUtil.showToast("更新成功");
                    return;
                }
            }
            ConfirmDialogUtil.showToast("更新失败");
        }else if(requestId == 13){
            // Unlike 12 and 14, this branch also requires info to be non-null before it reads the
            // fields.
            if (data instanceof UserInfoResult) {
                mResult = (UserInfoResult) data;
                if (mResult != null && mResult.isSuccsssful() && mResult.info != null) {
                    AccountService service = (AccountService) ServiceFactory.
                            findServiceByInterface(AccountService.class.getName());
                    service.setGender(mResult.info.XB0000);
                    service.setBirthday(mResult.info.CSRQ00);
                    service.setArea(mResult.info.DQ0000);
                    service.setIndustry(mResult.info.HY0000);
                    mGender.setValueText(mResult.info.XB0000);
                    mBirthday.setValueText(mResult.info.CSRQ00);
                    mArea.setValueText(mResult.info.DQ0000);
                    mIndustry.setValueText(mResult.info.HY0000);
                    // The expiry comes from the cached account, not from this reply.
                    mExpired.setValueText(service.getAccountInfo().getExpiredtime());
                }
            }
        }else if(requestId == 14){
            // The birthday line changes only here, after a successful reply, with the CSRQ00 value
            // the server returns.
            if (data instanceof UserInfoResult) {
                mResult = (UserInfoResult) data;
                if (mResult != null && mResult.isSuccsssful()) {
                    AccountService service = (AccountService) ServiceFactory.
                            findServiceByInterface(AccountService.class.getName());
                    service.setBirthday(mResult.info.CSRQ00);
                    mBirthday.setValueText(mResult.info.CSRQ00);
                    ConfirmDialogUtil.showToast("更新成功");
                    return;
                }
            }
            ConfirmDialogUtil.showToast("更新失败");
        }
    }

    /**
     * Left empty: edit results arrive through onActivityResult, not through this callback.
     */
    @Override
    public void onLineResult(int requestCode, Intent data, EditUserInfoLineView view) {

    }

    /**
     * Left empty; no line in this screen relies on a done action.
     */
    @Override
    public void onLineDone(EditUserInfoLineView view) {

    }
}
