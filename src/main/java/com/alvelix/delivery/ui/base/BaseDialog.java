/*
 * Provides a centered dialog shell with a title, a slot for subclass content, a confirm button and
 * cancel controls. Setters for title, button texts, listeners and exit behaviour may be called
 * before or after creation. Each stores its value in a field that onCreate applies, and also
 * updates the view when it already exists. onCreate inflates the layout, inserts the subclass
 * layout and wires the buttons. It then calls onCustomCreate and initData in that order, so both
 * can find the subclass views.
 */
package com.alvelix.delivery.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvelix.delivery.R;
import com.alvelix.delivery.common.utils.LogUtil;

public abstract class BaseDialog extends Dialog {
    private String titleStr;
    public Button positiveBtn;
    private ImageView negativeBtn;
    private Button negativeBtn1;
    private TextView titleView;
    private LinearLayout content;
    private String positiveBtnStr = "确定";
    private String negativeBtnStr = "取消";

    /**
     * Only takes effect if called before the dialog is created, because onCreate is the only place
     * that reads negtiveBelow.
     */
    public void setNegativeBelow(boolean negtiveBelow) {
        this.negtiveBelow = negtiveBelow;
    }

    public boolean negtiveBelow = false;
    /**
     * When false, the close icon is hidden, touches outside do not cancel and onKeyDown swallows
     * every key.
     */
    private boolean  canExit = true;
    private Context context;



    public BaseDialog(@NonNull Context context) {
        super(context, R.style.simple_dialog);
        this.context = context;
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.simple_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple);

        titleView = (TextView)findViewById(R.id.title);
        content =   (LinearLayout)findViewById(R.id.content);

        titleView.setText(titleStr);

        // A getCustomLayout of 0 means no subclass content; otherwise the layout is inflated
        // straight into the content container.
        if ( getCustomLayout() != 0) {
            LayoutInflater.from(this.context).inflate(getCustomLayout(), content, true);
        }
        positiveBtn = (Button) findViewById(R.id.positive);

        // This false is overwritten a few lines later by canExit(canExit), so touch-outside
        // cancelling ends up following the canExit flag, which is true by default.
        setCanceledOnTouchOutside(false);

        positiveBtn.setText(positiveBtnStr);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no positive listener the click does nothing and syncValue is not called;
                // with one, syncValue runs first so the listener sees the synced values.
                if (onPositiveListener != null) {
                    syncValue();
                    onPositiveListener.onClick(null);
                }
            }
        });

        negativeBtn =  (ImageView) findViewById(R.id.negative);
        negativeBtn1 =  (Button) findViewById(R.id.negative1);
        negativeBtn1.setText(negativeBtnStr);
        canExit(canExit);
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so the dismissing default assigned
                // below still applies to these clicks.
                if (onNegativeListener != null) {
                    onNegativeListener.onClick();
                }
            }
        });


        negativeBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNegativeListener != null) {
                    onNegativeListener.onClick();
                }
            }
        });

        // With negtiveBelow true the text button replaces the close icon; otherwise the icon shows
        // only when canExit is true and the text button stays hidden.
        if (negtiveBelow){
            negativeBtn.setVisibility(View.GONE);
            negativeBtn1.setVisibility(View.VISIBLE);
        }else {
            negativeBtn.setVisibility(canExit ? View.VISIBLE : View.GONE);
            negativeBtn1.setVisibility(View.GONE);
        }
        // A caller-supplied negative listener replaces dismissal entirely, so it must call dismiss
        // itself if the dialog should close.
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
    public OnPositiveListener onPositiveListener;

    //取消按钮点事件响应处理接口
    private OnNegativeListener onNegativeListener;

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

    //确认的点击事件接口定义
    public interface OnPositiveListener {
        public void onClick(Object object);
    }

    //取消的点击事件接口定义
    public interface OnNegativeListener {
        public void onClick();
    }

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

    public void setNegativeText(int  resId) {
        this.negativeBtnStr = context.getResources().getString(resId) ;
        if (negativeBtn1 != null) {
            negativeBtn1.setText(resId);
        }
    }

    public void setNegativeText(String negativeText) {
        this.negativeBtnStr = negativeText ;
        if (negativeBtn1 != null) {
            negativeBtn1.setText(negativeText);
        }
    }

    /**
     * Applies the flag at once to the close icon and to touch-outside cancelling; onKeyDown reads
     * the stored flag on every key event.
     */
    public void canExit(boolean exit) {
        this. canExit  =  exit;
        if (negativeBtn != null) {
            negativeBtn.setVisibility(exit? View.VISIBLE: View.GONE);
        }

        setCanceledOnTouchOutside(exit);
    }

    @Override
    public void setTitle(int titleStr)
    {  this.titleStr = context.getResources().getString(titleStr) ;

        if (titleView != null) {
            titleView.setText(titleStr);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true marks the event as handled, so the back key cannot close the dialog while
        // exits are disabled.
        if (!canExit) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void setTitle(String titleStr)
    {
        this.titleStr = titleStr;

        if (titleView != null) {
            LogUtil.INSTANCE.logD("ADBVD","setTitle "+titleStr);
            titleView.setText(titleStr);
        }


    }
}
