/*
 * Callbacks that the owner of an EditUserInfoLineView implements; the line itself calls only
 * onLineClick, on a tap anywhere in the row.
 */
package com.alvelix.delivery.ui.widget.edit;

import android.content.Intent;

/**
 * Events of an EditUserInfoLineView.
 */
public interface EditLineListener {
    void onLineClick(EditUserInfoLineView view);

    void onLineDone(EditUserInfoLineView view);

    void onLineResult(int requestCode, Intent data, EditUserInfoLineView view);
}
