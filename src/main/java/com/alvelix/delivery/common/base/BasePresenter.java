/*
 * Base class that holds a typed view and lets subclasses bind a model to it. Subclasses may also
 * hear when the view attaches to or detaches from a window. Whether the listener is registered is
 * decided once, in the constructor.
 */
package com.alvelix.delivery.common.base;

import android.view.View;

import com.alvelix.delivery.common.base.ui.BaseModel;
import com.alvelix.delivery.common.base.view.IView;

/**
  * Base implementation of view presenters.
 *
 * @param <V> The view type to present.
 * @param <M> The model type to display.
 */
public abstract class BasePresenter<V extends IView,M extends BaseModel>{

    protected V view;

    //View是否注册监听器
    protected boolean shouldObserveAttach() {
        // This is called from the base constructor, before subclass fields are set, so an override
        // must not depend on its own fields.
        return false;
    }

    public BasePresenter(V view) {
        this.view = view;

        if (shouldObserveAttach()) {
            // The view's getView() must return a non-null view here whenever attach observing is
            // enabled.
            this.view.getView().addOnAttachStateChangeListener(new AttachListener());
        }
    }

    protected void onViewAttachedToWindow(View attachedView) {}

    protected void onViewDetachedFromWindow(View detachedView) {}

    public void onDestroy() {}

    //绑定数据操作需要子类自己实现
    public abstract void bind(M model);

    /**
     * An inner class, so it can forward each attach event to the hooks of the presenter that
     * created it.
     */
    class AttachListener implements View.OnAttachStateChangeListener {
        @Override
        public void onViewAttachedToWindow(View view) {
            BasePresenter.this.onViewAttachedToWindow(view);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            BasePresenter.this.onViewDetachedFromWindow(view);
        }
    }
}
