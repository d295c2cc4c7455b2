/*
 * Provides a full-screen dialog shell with a title, a slot for subclass content, a primary confirm
 * button, an optional secondary confirm button and a close icon. Text, title and listener setters
 * can be called before or after creation. They store a field that onCreate applies and update the
 * view if it already exists. onCreate sets the layout, stretches the window, inserts the subclass
 * layout and wires the buttons. It then calls onCustomCreate followed by initData.
 */
package com.alvelix.delivery.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.common.utils.LogUtil;

public abstract class BaseFullDialog extends Dialog {
    private String titleStr;
    public Button positiveBtn;
    public Button subPositiveBtn;
    private ImageView negativeBtn;
    private String subPositiveBtnStr;
    private String positiveBtnStr;
    private String negativeBtnStr;
    private TextView titleView;
    private LinearLayout content;

    private Context context;



    public BaseFullDialog(@NonNull Context context) {
        super(context, R.style.simple_full_dialog);
        this.context = context;
    }

    public BaseFullDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.simple_full_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_full_simple);
        // The window is resized to match its parent in both directions, which makes the dialog
        // full-screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        titleView = (TextView)findViewById(R.id.title);
        content =   (LinearLayout)findViewById(R.id.content);

        titleView.setText(titleStr);

        // A value of 0 means the subclass adds no content.
        if ( getCustomLayout() != 0) {
            LayoutInflater.from(this.context).inflate(getCustomLayout(), content, true);
        }
        positiveBtn = (Button) findViewById(R.id.positive);
        subPositiveBtn = (Button)findViewById(R.id.sub_positive);
        // Nothing later in this class re-enables touch-outside cancelling, so it stays off.
        setCanceledOnTouchOutside(false);
        // The secondary button keeps the visibility the layout gives it unless non-empty text was
        // set before creation; setSubPositiveText after creation shows it directly.
        if(!TextUtils.isEmpty(subPositiveBtnStr)) {
            subPositiveBtn.setVisibility(View.VISIBLE);
            subPositiveBtn.setText(subPositiveBtnStr);
        }

        subPositiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the primary button, the secondary button does not call syncValue before
                // its listener.
                if (onSubPositiveListener != null) {
                    onSubPositiveListener.onClick(null);
                }
            }
        });

        positiveBtn.setText(positiveBtnStr);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a positive listener the click is ignored and syncValue is skipped; with
                // one, syncValue runs first.
                if (onPositiveListener != null) {
                    syncValue();
                    onPositiveListener.onClick(null);
                }
            }
        });

        negativeBtn =  (ImageView) findViewById(R.id.negative);
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the dismissing default assigned below applies whenever no
                // listener was set.
                if (onNegativeListener != null) {
                    onNegativeListener.onClick();
                }
            }
        });

        // A caller's negative listener replaces dismissal, so it must dismiss the dialog itself if
        // the close icon should close it.
        if (onNegativeListener == null) {
            onNegativeListener = new OnNegativeListener() {
                @Override
                public void onClick() {
                    dismiss();
                }
            };
        }

        onCustomCreate(savedInstanceState);
        initData();

    }

    //数据初始化
    public void initData() {

    }

    protected void parseBundle(Bundle savedInstanceState) {

    }
    //设置布局
    public abstract int getCustomLayout();

    //自定义初始化方法
    public abstract void onCustomCreate(Bundle savedInstanceState);

    //确认按钮点事件响应处理接口
    private OnPositiveListener onPositiveListener;

    //取消按钮点事件响应处理接口
    private OnNegativeListener onNegativeListener;

    //副确认按钮点事件响应处理接口
    private OnSubPositiveListener onSubPositiveListener;

    //同步值，确认回调前调用
    public void syncValue() {

    }

    //绑定确认按钮的点击事件
    public void setOnPositiveListener(OnPositiveListener onPositiveListener) {
        this.onPositiveListener = onPositiveListener;
    }

    //绑定取消按钮的点击事件
    public void setOnNegativeListener(OnNegativeListener onNegativeListener) {
        this.onNegativeListener = onNegativeListener;
    }

    /**
     * Resolving the text now lets onCreate show the button with it later; if the view already
     * exists, it is made visible immediately.
     */
    public void setSubPositiveText(int resId) {
        this.subPositiveBtnStr =  context.getResources().getString(resId);
        if (subPositiveBtn != null) {
            subPositiveBtn.setVisibility(View.VISIBLE);
            subPositiveBtn.setText(resId);
        }
    }

    /**
     * Any text, even empty, makes an existing button visible here, whereas onCreate shows it only
     * for non-empty text.
     */
    public void setSubPositiveText(String text) {
        this.subPositiveBtnStr = text;

        if (this.subPositiveBtn != null) {
            subPositiveBtn.setVisibility(View.VISIBLE);
            subPositiveBtn.setText(this.subPositiveBtnStr);
        }



    }



    /**
     * positiveBtnStr has no default in this class, so without a call to one of these setters
     * onCreate sets the primary button's text to null, which TextView shows as empty.
     */
    public void setPositiveText(int  resId) {
        this.positiveBtnStr = context.getResources().getString(resId) ;
        if (positiveBtn!= null) {
            positiveBtn.setText(resId);
        }
    }

    public void setPositiveText(String positiveText) {
        this.positiveBtnStr = positiveText ;
        if (positiveBtn!= null) {
            positiveBtn.setText(positiveText);
        }
    }

    //确认的点击事件接口定义
    public interface OnPositiveListener {
        public void onClick(Object object);
    }

    //取消的点击事件接口定义
    public interface OnNegativeListener {
        public void onClick();
    }

    //副确认的点击事件接口定义
    public interface OnSubPositiveListener {
        public void onClick(Object object);
    }
    public void setOnSubPositiveListener(OnSubPositiveListener onSubPositiveListener) {
        this.onSubPositiveListener = onSubPositiveListener;
    }

    @Override
    public void setTitle(int titleStr)
    {  this.titleStr = context.getResources().getString(titleStr) ;

        if (titleView != null) {
            titleView.setText(titleStr);
        }
    }

    /**
     * Logs the title only when the view exists, that is after creation; before that it just stores
     * the title for onCreate.
     */
    public void setTitle(String titleStr)
    {
        this.titleStr = titleStr;

        if (titleView != null) {
            LogUtil.INSTANCE.logD("ADBVD","setTitle "+titleStr);
            titleView.setText(titleStr);
        }


    }
}
