/*
 * Edits one profile text field chosen by the caller. The "__type__" extra selects the key the
 * value is sent under, "__title__" labels the screen and "__value__" pre-fills the input. The
 * title bar's action runs validateAndSubmit, which checks the text before submit posts
 * saveUserBaseInfo with request code 11. Progress and results arrive through the overrides below.
 * On success the new text goes back to the caller under "__nickname__" with RESULT_OK.
 */
package com.alvelix.delivery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bean.sp.AccountInfo;
import com.alvelix.delivery.bridge.network.api.IMain;
import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult;
import com.alvelix.delivery.common.componentlib.ServiceFactory;
import com.alvelix.delivery.common.componentlib.service.api.AccountService;
import com.alvelix.delivery.common.utils.StringUtils;
import com.alvelix.delivery.ui.base.CustomActivity;
import com.alvelix.delivery.ui.widget.ClearableEditText;
import com.alvelix.delivery.ui.widget.TitleBarView;
import com.alvelix.delivery.ui.widget.ui.ConfirmDialogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

public class EditNicknameActivity extends CustomActivity {

    private TitleBarView mTitleBar;
    ClearableEditText editText;
    String mTitle;
    String mNickName;

    /**
     * Selects the field in submit (0, 1 or 2); read from the "__type__" extra, defaulting to 0.
     */
    int mType;

    /**
     * USERNAME always identifies the account, and mType picks NICK00, DQ0000 or HY0000 as the key
     * for the value. For any other mType, only USERNAME is sent.
     */
    private void submit(String str) {
        AccountService accountService = (AccountService) ServiceFactory.findServiceByInterface(AccountService.class.getName());
        AccountInfo accountInfo = accountService.getAccountInfo();

        HashMap<String, String> params = new HashMap<>();
        params.put("USERNAME", accountInfo.getAccount());

        if (mType == 0) {
            params.put("NICK00", str);
        } else if (mType == 1) {
            params.put("DQ0000", str);
        } else if (mType == 2) {

            params.put("HY0000", str);
        }

        requestDataPost(11, IMain.class, "saveUserBaseInfo", "USERNAME", params);
    }

    private void validateAndSubmit() {
        // The text is stored in mNickName before it is checked, so onDataSuccess returns exactly
        // what was submitted.
        mNickName = editText.getEditText().getText().toString();
        if (StringUtils.isBlank(mNickName)) {
            ConfirmDialogUtil.showMessage("用户名修改不成功：昵称不可以为空");
            return;
        }

        // Only Chinese characters, letters, digits and "_" are allowed
        String verName = "^[\\u4e00-\\u9fa5_a-zA-Z0-9]+$";
        Pattern pattern = Pattern.compile(verName);
        // The pattern is anchored at both ends, so find() succeeds only when every character
        // qualifies; e.g. "张三_01" passes, while "a b" fails on the space.
        if (!pattern.matcher(mNickName).find()) {
            ConfirmDialogUtil.showMessage("用户名修改不成功：只能使用中、英文及“_”哦");
            return;
        }

        submit(mNickName);
    }

    @Override
    public void onRequestBegin(int requestCode) {
        Log.e("PING", "onRequestBegin  ");
        // The progress dialog opens as soon as the request begins.
        mHelper.showProgressDialog("更新中");
    }

    @Override
    public void onRequestEnd(int requestCode) {
        Log.e("PING", "onRequestEnd  ");

    }

    @Override
    public void onDataError(int requestCode, Object data) {
        ConfirmDialogUtil.showMessage("更新失败");
    }

    @Override
    public void onDataSuccess(int requestCode, Object data) {
        Log.e("PING", "onDataSuccess ");
        // Only request code 11, the one submit uses, is handled; other codes are ignored.
        if (requestCode == 11) {
            if (data instanceof CommonResult) {
                CommonResult result = (CommonResult) data;
                if (result != null && result.isSuccsssful()) {
                    ConfirmDialogUtil.showMessage("更新成功");

                    // The submitted text goes back in the "__nickname__" extra for every type, not
                    // only for nicknames.
                    Intent intent = new Intent();
                    intent.putExtra("__nickname__", mNickName);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
            }
            ConfirmDialogUtil.showMessage("更新失败");
        }
    }

    @Override
    public void onCustomCreate(@Nullable Bundle savedInstanceState) {
        mTitleBar = (TitleBarView) findViewById(R.id.main_title_bar);

        editText = (ClearableEditText) findViewById(R.id.edit_nickname);

        mTitle = getIntent().getStringExtra("__title__");
        // mType falls back to 0, the NICK00 field, when the extra is absent.
        mType = getIntent().getIntExtra("__type__", 0);
        mTitleBar.setTitle("修改" + mTitle);
        editText.setLable(mTitle);

        String oldtext = getIntent().getStringExtra("__value__");
        editText.getEditText().setText(oldtext);
        editText.getEditText().requestFocus();
        // The tip view stays visible only for type 0.
        if (mType != 0) {
            View tvTip = findViewById(R.id.id_mark);
            tvTip.setVisibility(View.GONE);
        }

        mTitleBar.setOnActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSubmit();
            }
        });
        mTitleBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.user__activity_edit_nickname;
    }

    /**
     * Fixed name for the screen, returned whatever the value of mType.
     */
    public String getStatName() {
        return "修改昵称";
    }

}
