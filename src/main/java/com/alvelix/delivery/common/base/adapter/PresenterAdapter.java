package com.alvelix.delivery.common.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvelix.delivery.common.base.BasePresenter;
import com.alvelix.delivery.common.base.ui.BaseModel;
import com.alvelix.delivery.common.base.view.IView;

/**
 * Base implementation of an adapter that delegates to a {@link IView} to provide the view
 * which will be displayed on screen. This class provides default view recycling by retaining
 * and re-using the presenter instances that are bound to each visible view.
 *
 * @param <M> The data model type that will be displayed.
 *
 * @see BasePresenter
 */
@SuppressWarnings("unchecked")
public abstract class PresenterAdapter<M extends BaseModel> extends
        BaseListAdapter<PresenterAdapter.PresenterViewHolder, M> {

    /**
     * Each holder keeps the presenter it was created with, and recycled holders reuse it on
     * rebinding.
     */
    @Override
    public PresenterViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        IView view = createView(container, viewType);
        BasePresenter presenter = createPresenter(view, viewType);
        // createView must return an IView whose getView() is non-null, or the ViewHolder cannot be
        // built.
        return new PresenterViewHolder(view.getView(), presenter);
    }

    @Override
    public void onBindViewHolder(PresenterViewHolder holder, int position) {
        // A null presenter from createPresenter means the view is never bound.
        if (holder.presenter != null) {
            // getItem can return null at an out-of-range position, so bind() may get a null model.
            M model = getItem(position);
            bindPresenter(holder.presenter, model);
        }
    }

    /**
     * Creates a view for the given type.
     *
     * @param parent The view's parent.
     * @param viewType The view type as defined by {@link #getItemViewType(int)}.
     * @return The view.
     */
    protected abstract IView createView(ViewGroup parent, int viewType);

    /**
     * Creates a presenter for the given view and type.
     *
     * @param view The view.
     * @param viewType The view type as defined by {@link #getItemViewType(int)}.
     * @return The presenter instance for the given view.
     * @see #createView(ViewGroup, int)
     */
    protected abstract BasePresenter createPresenter(IView view, int viewType);


    /**
     * Binds the model to the presenter. By default this delegates to
     * {@link BasePresenter#bind(BaseModel)}, but you can override this for custom
     * binding behavior.
     *
     * @param presenter The presenter that should be updated with the given model.
     * @param presentedModel The data model to bind.
     */
    protected void bindPresenter(BasePresenter presenter, M presentedModel) {
        //noinspection unchecked
        presenter.bind(presentedModel);
    }

    /**
     * Holds a reference to the presenter's view.
     */
    public static final class PresenterViewHolder extends RecyclerView.ViewHolder {
        /** The presenter bound to this ViewHolder. */
        public final BasePresenter presenter;

        /**
         * Creates a new instance of this class holding the given view and
         * associating the {@code presenter} with it as the {@link #presenter}.
         *
         * @param viewToHold The view to hold.
         * @param presenter The presenter to associate with.
         */
        public PresenterViewHolder(View viewToHold, BasePresenter presenter) {
            super(viewToHold);
            this.presenter = presenter;
        }
    }
}
