/*
 * Each row action reports in steps, start and then success or error, and these callbacks take no
 * argument, so they do not say which row it was; only onClick carries the entity.
 */
package com.alvelix.delivery.biz.load;

/**
 * What a paged list screen hears from its LoadPresenter when a row is clicked, or a row's
 * delete, collect, edit or copy request starts, succeeds or fails.
 */
public interface IEvent<M> {
    void onClick(M entity);

    void onDeleteStart();

    void onDeleteSuccess();

    void onDeleteError();

    void onCollectStart();

    void onCollectSuccess();

    void onCollectError();

    void onUnCollectStart();

    void onUnCollectSuccess();

    void onUnCollectError();

    void onEditStart();

    void onEditSuccess();

    void onEditError();

    void onCopyStart();

    void onCopySuccess();

    void onCopyError();
}
