/*
 * Lets a signed-in user change the password and request an SMS code. The submit button runs
 * resetPsw, which checks the old, new and repeated entries in a fixed order, then posts them with
 * the stored account's token. The code button runs getVericode, which starts a Handler-driven
 * countdown that keeps the button disabled. The countdown state (coutdown, starCountdown) is
 * shared by startCountDonw, stopCountDown and the Handler. Password results are handled by an
 * inline callback, and the activity's own onDataSuccess and onDataError overrides form a second
 * path that expects a DefaultResult.
 */
package com.alvelix.delivery.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bean.sp.AccountInfo;
import com.alvelix.delivery.bridge.network.api.IMain;
import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult;
import com.alvelix.delivery.bridge.network.bean.response.login.DefaultResult;
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter;
import com.alvelix.delivery.common.componentlib.ServiceFactory;
import com.alvelix.delivery.common.componentlib.service.api.AccountService;
import com.alvelix.delivery.common.utils.ToastUtil2;
import com.alvelix.delivery.common.utils.KeyboardUtils;
import com.alvelix.delivery.common.utils.SecurityUtil;
import com.alvelix.delivery.common.utils.SimpleUtil;
import com.alvelix.delivery.ui.base.CustomActivity;
import com.alvelix.delivery.ui.widget.TitleBarView;
import com.alvelix.delivery.ui.widget.ui.ConfirmDialogUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.shiro.crypto.hash.SimpleHash;
import org.jetbrains.annotations.Nullable;

public class ChangePswActivity extends CustomActivity {
    private TitleBarView mTitleBar;

    private EditText mAccount;
    private EditText mOldPsw;
    private EditText mMsgCode;
    private EditText mCode;
    private ImageView mCodeShow;
    private EditText mPassword;
    private EditText mRepeatPassword;
    private Button mVercodeGet;

    private int mCountDown = 0;
    /**
     * Seconds left on the SMS-code button; set back to 60 whenever the countdown starts or stops.
     */
    private int coutdown = 60;
    /**
     * Gate for the Handler: a tick that arrives after stopCountDown sees false and does nothing.
     */
    private boolean starCountdown = false;
    private String codeStr;

    /**
     * True only for 6 to 100 ASCII letters and digits that are neither all digits nor all letters;
     * e.g. "abc123" passes, while "123456", "abcdef" and "abc_12" fail.
     */
    public boolean checkNewPsw(String regexStr) {
        return regexStr.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,100}$");
    }

    /**
     * Moves focus to the field and opens the soft keyboard on it, so the user lands on the entry
     * the validation message pointed at.
     */
    private void requestFocus(EditText editText) {
        editText.requestFocus();
        KeyboardUtils.popInputMethod(editText);
    }

    /**
     * Each failed check shows a dialog and returns before any network work. Because the checks run
     * in this order, only the first failure is reported.
     */
    protected void resetPsw() {
        String oldPsw = mOldPsw.getText().toString();
        if (TextUtils.isEmpty(oldPsw)) {

            ConfirmDialogUtil.showMessage("请输入密码");
            requestFocus(mOldPsw);
            return;
        }


        // msgCode holds the new password read from mPassword; mMsgCode is not read in this method.
        String msgCode = mPassword.getText().toString();
        if (TextUtils.isEmpty(msgCode)) {

            ConfirmDialogUtil.showMessage("请输入新密码");
            requestFocus(mPassword);
            return;
        }

        String code = mRepeatPassword.getText().toString();


        String psw = msgCode;

        if (TextUtils.isEmpty(code)) {

            ConfirmDialogUtil.showMessage("请重新输入新密码");
            requestFocus(mRepeatPassword);
            return;
        }

        if (!psw.equals(code)) {

            ConfirmDialogUtil.showMessage("两次输入的新密码不一样，请确认!");
            return;
        }
        // code already equals psw here, so this sets a minimum of 6 characters for the new
        // password; e.g. "ab12" is rejected, and "ab1234" moves on to the old/new comparison.
        if (code.length() < 6) {
            ConfirmDialogUtil.showMessage("请输入至少6位新密码");
            return;
        }
        if (oldPsw.equals(psw)) {

            ConfirmDialogUtil.showMessage("新旧密码不能相同");
            return;
        }
        // The dialog stays up until one of the callback branches below dismisses it.
        mHelper.showProgressDialog("密码重置中");


        // The account info is dereferenced without a null check, so a signed-in account is
        // required before submitting.
        AccountService accountService = (AccountService) ServiceFactory.findServiceByInterface(AccountService.class.getName());
        AccountInfo accountInfo = accountService.getAccountInfo();
        String token = accountInfo.getToken();
        String userName = accountInfo.getAccount();


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("TOKEN", token);
        params.put("USERNAME", accountInfo.getAccount());


        // The old password goes through a two-step digest. Shiro's SimpleHash first runs SHA-1
        // over the user name, with the old password as salt. Its hex form is then MD5-hashed
        // together with today's date as yyyyMMdd and the literal ",car,". Because the date is part
        // of the input, the PASSWORD value changes from day to day.
        SimpleHash simpleHash = new SimpleHash("SHA-1", userName, oldPsw);
        String md5StrDJ = simpleHash.toString();
        String date = SimpleUtil.INSTANCE.getCurrentYearDate("yyyyMMdd");
        String pswMD5Str = SecurityUtil.INSTANCE.md5(md5StrDJ + date + ",car,");
        params.put("PASSWORD", pswMD5Str);
        params.put("NEWPWD", psw);

        // Request code 100 identifies this call; the inline callback decides the outcome, and
        // every branch dismisses the progress dialog before showing its message.
        requestDataPost(100, IMain.class, "setPwd", "TOKEN", params, new RequestCallbackAdapter() {
            @Override
            public void onDataError(int requestCode, Object data) {
                ConfirmDialogUtil.showMessage("密码重置失败，请重试");
                mHelper.dismissProgressDialog();
            }

            @Override
            public void onDataSuccess(int requestCode, Object data) {

                // A successful CommonResult closes the screen. A failed one with a non-empty msg
                // shows that text as a toast. Anything else, including null or another type, falls
                // through to the generic failure dialog.
                if (data != null && data instanceof CommonResult) {
                    CommonResult result = (CommonResult) data;
                    if (result.isSuccsssful()) {
                        mHelper.dismissProgressDialog();
                        ConfirmDialogUtil.showMessage("密码重置成功");
                        ChangePswActivity.this.finish();
                        return;
                    } else if (!TextUtils.isEmpty(result.msg)) {
                        mHelper.dismissProgressDialog();
                        ToastUtil2.showSingletonToast(result.msg);
                        return;
                    }
                }
                mHelper.dismissProgressDialog();
                ConfirmDialogUtil.showMessage("密码重置失败，请重试");
            }
        });
    }

    /**
     * Binds the form fields and wires three clicks: back finishes the screen, submit runs
     * resetPsw, and the code button runs getVericode.
     */
    protected void initView() {

        mTitleBar = findViewById(R.id.main_title_bar);
        mTitleBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAccount = findViewById(R.id.id_et_account);
        mOldPsw = findViewById(R.id.id_et_old_password);
        mMsgCode = findViewById(R.id.id_et_vercode);
        mPassword = findViewById(R.id.id_et_password);
        mRepeatPassword = findViewById(R.id.id_et_repeat_psw);
        mVercodeGet = findViewById(R.id.tv_veri_code_get);

        View submitTv = findViewById(R.id.tv_submit);

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPsw();
            }
        });

        mVercodeGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVericode();
            }
        });
    }

    /**
     * Disables and greys the button, then queues the first tick. That tick is handled only after
     * this method returns on the main thread, so coutdown and starCountdown are already set when
     * it runs.
     */
    private void startCountDonw() {
        mVercodeGet.setEnabled(false);
        mVercodeGet.setTextSize(12);

        mHandler.sendEmptyMessage(0);
        coutdown = 60;
        mVercodeGet.setTextColor(Color.parseColor("#ff888888"));
        starCountdown = true;
    }

    /**
     * Restores the enabled look and label, drops any pending tick and clears the flag, so a later
     * countdown starts fresh.
     */
    private void stopCountDown() {
        mVercodeGet.setEnabled(true);
        mVercodeGet.setTextSize(16);
        mVercodeGet.setTextColor(Color.parseColor("#ff323232"));
        mVercodeGet.setText("获取验证码");
        mHandler.removeMessages(0);
        coutdown = 60;
        starCountdown = false;
    }

    /**
     * The countdown starts before the request is sent, so repeated taps are blocked at once. An
     * error response re-enables the button through stopCountDown, while an unsuccessful result
     * only shows a dialog and leaves the countdown running.
     */
    private void getVericode() {

        AccountService accountService = (AccountService) ServiceFactory.findServiceByInterface(AccountService.class.getName());
        AccountInfo accountInfo = accountService.getAccountInfo();

        startCountDonw();
        HashMap<String, String> params = new HashMap<>();
        // The account name is sent as the mobile number, with type fixed to 1.
        params.put("mobile", accountInfo.getAccount());
        params.put("type", Integer.toString(1));

        requestDataPost(11, IMain.class, "sendSms", "mobile", params, new RequestCallbackAdapter() {
            @Override
            public void onDataError(int requestCode, Object data) {
                ConfirmDialogUtil.showMessage("获取验证码失败，请重试");
                stopCountDown();
            }

            @Override
            public void onDataSuccess(int requestCode, Object data) {
                if (data instanceof CommonResult) {
                    CommonResult result = (CommonResult) data;
                    if (result.isSuccsssful()) {

                        return;
                    }
                }
                ConfirmDialogUtil.showMessage("获取验证码失败，请重试");
            }
        });
    }

    @Override
    public void onCustomCreate(@Nullable Bundle savedInstanceState) {
        mTitleBar = findViewById(R.id.main_title_bar);
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_change;
    }

    // Ticks the verification-code countdown once per second while it is running
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Each tick shows the remaining seconds, decrements the count and re-posts itself 1000
            // ms later. Starting from 60, the first tick shows 60 and the 60th shows 1. The 61st
            // tick then finds 0 and calls stopCountDown, about 60 seconds after the start.
            if (msg.what == 0) {
                if (!starCountdown) {
                    return;
                }
                if (coutdown > 0) {

                    mVercodeGet.setText(coutdown + "秒后重新获取");
                    coutdown--;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                } else {

                    stopCountDown();
                }
            }
        }
    };

    /**
     * Left empty because resetPsw shows its own progress dialog and its callbacks dismiss it.
     */
    @Override
    public void onRequestBegin(int requestCode) {

    }

    @Override
    public void onRequestEnd(int requestCode) {

    }

    /**
     * Activity-level error path: dismisses the dialog and shows the same failure message as the
     * inline callback.
     */
    @Override
    public void onDataError(int requestCode, Object data) {
        super.onDataError(requestCode, data);
        mHelper.dismissProgressDialog();
        resetCode();
        ConfirmDialogUtil.showMessage("密码重置失败，请重试");
    }

    private void resetCode() {

    }

    /**
     * Activity-level success path: a non-null payload is cast to DefaultResult without a type
     * check, so it must be that type. Success finishes the screen, a failure with a message shows
     * it as a toast, and anything else shows the generic failure dialog.
     */
    @Override
    public void onDataSuccess(int requestCode, Object data) {
        super.onDataSuccess(requestCode, data);
        mHelper.dismissProgressDialog();
        if (data != null) {

            DefaultResult result = (DefaultResult) data;
            if (result.isSuccsssful()) {
                ConfirmDialogUtil.showMessage("密码重置成功");
                finish();
                return;
            } else if (!TextUtils.isEmpty(result.getMessage())) {

                showCustomToast(result.getMessage());
                resetCode();
                return;
            }
        }
        resetCode();
        ConfirmDialogUtil.showMessage("密码重置失败，请重试");
    }

}
