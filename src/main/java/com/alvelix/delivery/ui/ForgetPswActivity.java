/*
 * Resets a forgotten password in two steps: the user requests an SMS code for an 11-character
 * phone number, then submits that code with a new password typed twice. Requesting a code disables
 * the get-code button and starts a 60-second countdown, driven by repeated delayed messages on
 * mHandler; startCountDonw and stopCountDown share mCountdown and mStartCountDown to begin and end
 * it. Each request carries its own callback, which shows the result toast, closes the progress
 * dialog and, after a successful reset, finishes the activity. onCustomCreate wires the title bar
 * and calls initView, which attaches the click handlers.
 */
package com.alvelix.delivery.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bridge.network.api.IMain;
import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult;
import com.alvelix.delivery.bridge.network.bean.response.login.DefaultResult;
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter;
import com.alvelix.delivery.common.utils.ToastUtil2;
import com.alvelix.delivery.common.utils.KeyboardUtils;
import com.alvelix.delivery.common.utils.LogUtil;
import com.alvelix.delivery.common.utils.statusBar.StatusBarUtil;
import com.alvelix.delivery.ui.base.CustomActivity;
import com.alvelix.delivery.ui.widget.TitleBarView;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public class ForgetPswActivity extends CustomActivity {

    private TitleBarView mTitleBar;
    private EditText mAccount;
    private EditText mMsgCode;
    private EditText mPassword;
    private EditText mRepeatPassword;
    private Button mVercodeGet;
    private int mCountDown = 0;

    /**
     * Seconds left to show on the button; each tick shows the value and then decrements it, and
     * both start and stop put it back to 60.
     */
    private int mCountdown = 60;
    /**
     * Gate for the tick handler; once stopCountDown clears it, a message still in flight does
     * nothing.
     */
    private boolean mStartCountDown = false;
    /**
     * Built with the no-argument constructor while the activity is created, so it is bound to that
     * thread's looper, the main thread where the button it updates lives.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 0) {
                return;
            }

            if (mStartCountDown) {

                // Example: the first tick shows 60 and leaves 59, so the button counts from 60
                // down to 1 over about a minute, and the tick that finds 0 restores the button.
                if (mCountdown > 0) {
                    mVercodeGet.setText(mCountdown + "秒后重新获取");
                    mCountdown--;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                } else {

                    stopCountDown();
                }

            }

        }
    };

    private ImageView mCodeShow;
    private EditText mCode;
    private String mCodeStr;

    /**
     * Accepts 6 to 100 ASCII letters and digits that are neither all digits nor all letters. For
     * example, abc123 passes, while 123456, abcdef and any string containing a symbol fail.
     */
    public boolean checkNewPsw(String repeatPwd) {
        if (repeatPwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,100}$")) {
            return true;
        } else {
            return false;
        }

    }

    private void requestFocus(EditText view) {
        view.requestFocus();
        KeyboardUtils.popInputMethod(view);
    }

    /**
     * Validates in order: an account of exactly 11 characters, a non-empty code, a non-empty
     * password and repeat, equal passwords, then a length of at least 6. Each failure shows a
     * toast and returns before the progress dialog appears, and the first four also focus their
     * field and raise the keyboard. Fields are not trimmed.
     */
    protected void register() {

        String account = mAccount.getText().toString();
        if (TextUtils.isEmpty(account) || account.length() != 11) {
            ToastUtil2.showSingletonToast("请输入您的账号,账号是手机号");
            requestFocus(mAccount);
            return;
        }

        String code = mMsgCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil2.showSingletonToast("请输入短信验证码");
            requestFocus(mMsgCode);
            return;
        }

        String password = mPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil2.showSingletonToast("请输入新密码");
            requestFocus(mPassword);
            return;
        }

        String repeatPassword = mRepeatPassword.getText().toString();
        if (TextUtils.isEmpty(repeatPassword)) {
            ToastUtil2.showSingletonToast("请重新输入新密码");
            requestFocus(mRepeatPassword);
            return;
        }

        if (!password.equals(repeatPassword)) {
            ToastUtil2.showSingletonToast("两次输入的新密码不一样，请确认!");
            return;
        }

        if (repeatPassword.length() < 6) {
            ToastUtil2.showSingletonToast("请输入至少6位新密码");
            return;
        }
        mHelper.showProgressDialog("密码重置中");

        HashMap map = new HashMap<>();
        map.put("USERNAME", account);
        map.put("CODE", code);
        map.put("NEWPWD", password);
        // Task 100 uses its own callback. A successful reply closes the dialog and finishes; an
        // unsuccessful reply with a message shows that message; anything else, including a reply
        // that is not a CommonResult, shows the generic failure.
        requestDataPost(100, IMain.class, "forgetPwd", "USERNAME", map, new RequestCallbackAdapter() {
            @Override
            public void onDataError(int taskId, @Nullable Object msg) {
                ToastUtil2.showSingletonToast("密码重置失败，请重试");
                mHelper.dismissProgressDialog();
            }

            @Override
            public void onDataSuccess(int taskId, @Nullable Object msg) {
                if (msg != null && msg instanceof CommonResult) {
                    CommonResult result = (CommonResult) msg;
                    if (result.isSuccsssful()) {
                        mHelper.dismissProgressDialog();
                        ToastUtil2.showSingletonToast("密码重置成功");
                        finish();

                        return;
                    } else if (!TextUtils.isEmpty(result.msg)) {
                        mHelper.dismissProgressDialog();
                        ToastUtil2.showSingletonToast(result.msg);
                        return;
                    }
                }
                mHelper.dismissProgressDialog();
                ToastUtil2.showSingletonToast("密码重置失败，请重试");
            }
        }, false);
    }

    protected void initView() {
        mAccount = (EditText) findViewById(R.id.id_et_account);
        mMsgCode = (EditText) findViewById(R.id.id_et_vercode);
        mPassword = (EditText) findViewById(R.id.id_et_password);
        mRepeatPassword = (EditText) findViewById(R.id.id_et_repeat_psw);
        mVercodeGet = (Button) findViewById(R.id.tv_veri_code_get);

        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        mVercodeGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVericode();
            }
        });

    }


    /**
     * The tick message is queued before the count and flag are set. This works because the handler
     * runs it only after this method returns on the same thread, by which time mStartCountDown is
     * true and mCountdown is 60.
     */
    private void startCountDonw() {
        mVercodeGet.setEnabled(false);
        mVercodeGet.setTextSize(12);
        mHandler.sendEmptyMessage(0);
        mCountdown = 60;
        mStartCountDown = true;
    }

    /**
     * Removes any pending tick so the countdown cannot repost itself, restores the button's text,
     * size and enabled state, and resets the shared values so the next request starts from 60.
     */
    private void stopCountDown() {
        mVercodeGet.setEnabled(true);
        mVercodeGet.setTextSize(16);
        mVercodeGet.setText("获取验证码");
        mHandler.removeMessages(0);
        mCountdown = 60;
        mStartCountDown = false;
    }


    /**
     * The countdown starts before the request is sent, so the button is locked at once. A request
     * error stops the countdown and re-enables the button, while an unsuccessful reply only shows
     * a toast and lets the countdown run on.
     */
    private void getVericode() {

        String account = mAccount.getText().toString();
        if (TextUtils.isEmpty(account) || account.length() != 11) {
            ToastUtil2.showSingletonToast("请输入手机号码");
            requestFocus(mAccount);

            return;
        }
        startCountDonw();

        HashMap bridge = new HashMap<>();
        bridge.put("mobile", account);
        // type is sent as the string 3, not as a number.
        bridge.put("type", Integer.toString(3));
        LogUtil.INSTANCE.logD("FORGET", "AAAA");
        requestDataPost(11, IMain.class, "sendSms", "mobile", bridge, new RequestCallbackAdapter() {
            @Override
            public void onDataError(int taskId, @Nullable Object msg) {
                ToastUtil2.showSingletonToast("获取验证码失败，请重试");
                stopCountDown();
                LogUtil.INSTANCE.logD("FORGET", "CCCC");
            }

            @Override
            public void onDataSuccess(int taskId, @Nullable Object msg) {
                LogUtil.INSTANCE.logD("FORGET", "DDDD");
                if (msg instanceof CommonResult && ((CommonResult) msg).isSuccsssful()) {
                    LogUtil.INSTANCE.logD("FORGET", "EEEE");

                    return;
                }
                ToastUtil2.showSingletonToast("获取验证码失败，请重试");

            }
        }, false);
        LogUtil.INSTANCE.logD("FORGET", "BBBB");
    }


    /**
     * Activity-level handler for request errors: closes the dialog and shows the reset failure
     * toast.
     */
    @Override
    public void onDataError(int taskId, @Nullable Object msg) {
        super.onDataError(taskId, msg);
        mHelper.dismissProgressDialog();
        resetCode();
        ToastUtil2.showSingletonToast("密码重置失败，请重试");
    }


    /**
     * Expects a DefaultResult reply. Success shows a toast and finishes; a failure that carries a
     * message shows it through showCustomToast; otherwise, including a null reply, the generic
     * failure toast is shown.
     */
    @Override
    public void onDataSuccess(int taskId, @Nullable Object msg) {
        super.onDataSuccess(taskId, msg);
        mHelper.dismissProgressDialog();

        if (msg != null) {
            DefaultResult result = (DefaultResult) msg;
            if (result.isSuccsssful()) {
                ToastUtil2.showSingletonToast("密码重置成功");
                finish();
                return;
            } else if (!TextUtils.isEmpty(result.getMessage())) {

                showCustomToast(result.getMessage());
                resetCode();
                return;
            }
        }
        resetCode();
        ToastUtil2.showSingletonToast("密码重置失败，请重试");

    }

    private void resetCode() {
    }

    @Override
    public int getContentViewId() {
        // Supplies the layout for this screen; onCustomCreate sets no content view itself and
        // looks up its views in this layout.
        return R.layout.activity_forget;
    }

    @Override
    public void onCustomCreate(@Nullable Bundle savedInstanceState) {
        mTitleBar = (TitleBarView) findViewById(R.id.id_forget_titleBar);
        // Makes the status bar translucent, with the title bar as the header, before wiring the
        // back button and the form.
        StatusBarUtil.setTranslucentImageHeader(this, 0, mTitleBar);
        mTitleBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    @Override
    public void onRequestBegin(int taskId) {

    }

    @Override
    public void onRequestEnd(int taskId) {

    }
}
