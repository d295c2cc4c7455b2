/*
 * Collects a feedback message and a contact, posts them as one record, then uploads each photo
 * chosen in the photo grid against that record's ID, one request at a time. The title bar action
 * starts the chain through feedback(), which posts task 11. onDataSuccess receives the record ID
 * and calls submitImage, which posts task 12 for the photo at mCurrentImg and advances the index.
 * Each successful task 12 reply calls submitImage again until the index passes the last photo;
 * then the progress dialog closes and the activity finishes. A failed or unsuccessful reply ends
 * the chain with a failure toast.
 */
package com.alvelix.delivery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvelix.delivery.R;
import com.alvelix.delivery.bean.sp.AccountInfo;
import com.alvelix.delivery.biz.feedback.feedbackpost.model.PhotoGridModel;
import com.alvelix.delivery.biz.feedback.feedbackpost.model.PhotoItemModel;
import com.alvelix.delivery.biz.feedback.feedbackpost.model.PostExtraModel;
import com.alvelix.delivery.biz.feedback.feedbackpost.presenter.FeedbackPostPresenter;
import com.alvelix.delivery.biz.feedback.feedbackpost.presenter.PhotoGridPresenter;
import com.alvelix.delivery.biz.feedback.feedbackpost.view.FeedbackPostFragmentView;
import com.alvelix.delivery.bridge.network.api.IMain;
import com.alvelix.delivery.bridge.network.bean.response.FeedbackResult;
import com.alvelix.delivery.bridge.network.bean.response.base.CommonResult;
import com.alvelix.delivery.common.componentlib.ServiceFactory;
import com.alvelix.delivery.common.componentlib.service.api.AccountService;
import com.alvelix.delivery.common.utils.ToastUtil2;
import com.alvelix.delivery.common.utils.KeyboardUtils;
import com.alvelix.delivery.common.utils.SimpleUtil;
import com.alvelix.delivery.ui.base.CustomActivity;
import com.alvelix.delivery.ui.widget.MYTextView;
import com.alvelix.delivery.ui.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FeedbackActivity extends CustomActivity {

    private TitleBarView mTitleBar;
    private EditText mFeedbackContact;
    private EditText mFeedbackContent;
    private MYTextView mCharNum;
    /**
     * Created in onCreate around the layout's content view. It owns the photo grid whose selected
     * photos submitImage uploads, and it receives activity results, so it must exist before either
     * of those runs.
     */
    private FeedbackPostPresenter presenter;
    /**
     * Record ID taken from the saveFeedbackInfo reply; every image upload sends it as FEEDBACK_ID
     * so the photo is attached to that record.
     */
    private String mId;
    /**
     * Index of the next photo to upload in the selected list. It is reset to 0 whenever a new
     * feedback record is created, so every submission sends all selected photos.
     */
    private int mCurrentImg = 0;
    private EditText mTel;

    private void initTitleBar() {
        mTitleBar = (TitleBarView) findViewById(R.id.id_fb_titleBar);
        mTitleBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleBar.setSubTitle("完成");
        // Tapping the title bar action submits the form through feedback().
        mTitleBar.setOnActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedback();
            }
        });
    }

    /**
     * Both fields are checked after trimming, so input made only of spaces counts as empty; the
     * first empty field gets focus and a toast, and nothing is sent. Once sent, the progress
     * dialog stays open through the whole text-then-images chain and is closed only by
     * onDataSuccess, onDataError or submitImage.
     */
    private void feedback() {
        String contact = mFeedbackContact.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            mHelper.toast("请输入您的联系方式", Toast.LENGTH_SHORT);
            mFeedbackContact.requestFocus();
            return;
        }
        String content = mFeedbackContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            mHelper.toast("请输入您的问题和意见", Toast.LENGTH_SHORT);
            mFeedbackContent.requestFocus();
            return;
        }
        mHelper.showProgressDialog("提交中");

        // The token and account name are read from the account service at submit time, so they
        // belong to the current login.
        AccountInfo accountInfo = ((AccountService) ServiceFactory.findServiceByInterface(AccountService.class.getName())).getAccountInfo();

        String token = accountInfo.getToken();
        String account = accountInfo.getAccount();

        HashMap map = new HashMap<>();
        map.put("TOKEN", token);
        map.put("USERNAME", account);
        map.put("WZNR00", content);
        map.put("LXFS00", contact);
        // onDataSuccess matches task id 11 to recognise the record reply; the text goes under
        // WZNR00 and the contact under LXFS00.
        requestDataPost(11, IMain.class, "saveFeedbackInfo", "TOKEN", map);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("UI", "onActivityResult");
        // Passed on after the base handling; onCreate has already set presenter by the time any
        // result arrives.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // Both setup calls run after setContentView because they look up views in the inflated
        // layout.
        initTitleBar();
        initView();

        //View
        FeedbackPostFragmentView view = (FeedbackPostFragmentView) findViewById(R.id.content_view);
        //Presenter
        presenter = new FeedbackPostPresenter(view);


        PostExtraModel extra = new PostExtraModel();

        presenter.bind(extra);
        prepareExtra(extra);
        configurePostExtra(extra);
    }


    protected void initView() {
        mFeedbackContact = (EditText) findViewById(R.id.feedback_post_contact_et);
        mFeedbackContent = (EditText) findViewById(R.id.feedback_post_advice_et);
        mTel = (EditText) findViewById(R.id.id_et_tel);
        mFeedbackContact.requestFocus();

        // The contact field is prefilled with the logged-in account name, so feedback() passes its
        // contact check unless the user clears the field.
        AccountInfo accountInfo = ((AccountService) ServiceFactory.findServiceByInterface(AccountService.class.getName())).getAccountInfo();
        mFeedbackContact.setText(accountInfo.getAccount());

        mCharNum = (MYTextView) findViewById(R.id.activity_feedback_textview_characters);
        mCharNum.setText("0/200");
        mFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the current length over 200; for example, typing hello shows 5/200. It changes
            // only for non-empty text, and this watcher does not itself limit the input.
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    mCharNum.setText(text.length() + "/200");
                }
            }
        });
    }


    /**
     * Starts with an empty photo list and allows at most five selections.
     */
    private PhotoGridModel createPhotoGridModel() {
        PhotoGridModel model = new PhotoGridModel();
        model.setPhotoItemModelList(new ArrayList<PhotoItemModel>());
        model.setMaxSelectCount(5);
        return model;
    }


    private void configurePostExtra(PostExtraModel extra) {

    }

    private void prepareExtra(PostExtraModel extra) {
    }


    /**
     * Requires at least 10 characters of feedback and exactly 11 characters of phone number,
     * without trimming. On the first failure it focuses that field, raises the keyboard and
     * returns. When both checks pass, it only reads the token and user id.
     */
    protected void check() {
        String detail = mFeedbackContent.getText().toString();
        if (TextUtils.isEmpty(detail) || detail.length() < 10) {
            mFeedbackContent.requestFocus();
            KeyboardUtils.popInputMethod(mFeedbackContent);
            return;
        }

        String tel = mTel.getText().toString();
        if (TextUtils.isEmpty(tel) || tel.length() != 11) {
            mTel.requestFocus();
            KeyboardUtils.popInputMethod(mTel);
            return;
        }

        AccountInfo accountinfo = ((AccountService) ServiceFactory.findServiceByInterface(AccountService.class.getName())).getAccountInfo();
        String token = accountinfo.getToken();
        String userId = accountinfo.getUserid();
    }

    /**
     * An error on either the record request or an image upload closes the progress dialog and
     * shows a failure toast; the chain stops because no further upload is posted.
     */
    @Override
    public void onDataError(int taskId, @Nullable Object msg) {
        super.onDataError(taskId, msg);
        mHelper.dismissProgressDialog();
        mHelper.toast("提交失败，请重试", Toast.LENGTH_SHORT);
    }

    /**
     * Uploads one photo per call: it takes the path's suffix as the image type, converts the photo
     * at that path to a string with getImgStr, URL-encodes it, posts it as task 12 and advances
     * mCurrentImg. Example with three photos: the record reply sends index 0, and successful task
     * 12 replies send 1 and then 2; the fourth call finds 3 equal to the size and finishes. With
     * no photos selected, the first call finishes at once. It acts only when the grid presenter
     * exists.
     */
    private void submitImage() {

        PhotoGridPresenter photoGridPresenter = presenter.getPhotoGridPresenter();
        if (photoGridPresenter != null) {
            List<PhotoItemModel> selectedPhotos = photoGridPresenter.getSelectedPhotos();
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                if (mCurrentImg < selectedPhotos.size()) {
                    PhotoItemModel photoItemModel = selectedPhotos.get(mCurrentImg);
                    String path = photoItemModel.getUrl();
                    //获取图片类型
                    String imgTags = SimpleUtil.INSTANCE.getSuffix(path);
                    String picStr = SimpleUtil.INSTANCE.getImgStr(path);
                    //图片字串做 URL 编码
                    String str = SimpleUtil.INSTANCE.getURLEncoderString(picStr);
                    AccountInfo accountInfo = ((AccountService) ServiceFactory.findServiceByInterface(AccountService.class.getName())).getAccountInfo();
                    String token = accountInfo.getToken();
                    String account = accountInfo.getAccount();
                    HashMap map = new HashMap<>();
                    map.put("USERNAME", account);
                    map.put("TOKEN", token);
                    map.put("FEEDBACK_ID", mId);
                    map.put("IMGSTR", str);
                    map.put("HZM000", imgTags);
                    Log.e("MOMENT", "submit path " + path + ",suffix " + imgTags + ",IMGSTR " + str);
                    requestDataPost(12, IMain.class, "saveFeedbackInfoImg", "TOKEN", map);
                    // Advanced after posting, so the next call, made from the successful reply,
                    // picks the following photo.
                    mCurrentImg++;
                    Log.e("SOSO", "submitImage " + mCurrentImg);
                } else {
                    mHelper.dismissProgressDialog();
                    ToastUtil2.showSingletonToast("提交成功，谢谢您的反馈");
                    finish();
                }
            } else {
                mHelper.dismissProgressDialog();
                ToastUtil2.showSingletonToast("提交成功，谢谢您的反馈");
                finish();
            }
        }
    }

    @Override
    public void onDataSuccess(int taskId, @Nullable Object msg) {
        super.onDataSuccess(taskId, msg);
        if (taskId == 11) {
            FeedbackResult result = (FeedbackResult) msg;
            if (result != null && result.isSuccsssful()) {
                mId = result.ID;
                PhotoGridPresenter photoGridPresenter = presenter.getPhotoGridPresenter();
                if (!TextUtils.isEmpty(mId)) {
                    Log.e("SOSO", "onDataSuccess submitImage ");
                    mCurrentImg = 0;
                    submitImage();
                    return;
                }
            }
        } else if (taskId == 12){
            if (msg != null) {
                CommonResult result = (CommonResult) msg;
                if (result.isSuccsssful()) {
                    submitImage();
                    return;
                }
            }
        }
        mHelper.dismissProgressDialog();
        ToastUtil2.showSingletonToast("提交失败，请重试");
    }

    /**
     * Returns 0; onCreate sets the layout itself with setContentView.
     */
    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void onCustomCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onRequestBegin(int taskId) {
    }

    @Override
    public void onRequestEnd(int taskId) {

    }

    @Override
    protected void initData() {

    }

    public String getStatName() {
        return "意见反馈";
    }
}
