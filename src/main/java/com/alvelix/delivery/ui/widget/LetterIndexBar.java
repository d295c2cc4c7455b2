/*
 * View that draws its letters in equal-height cells down its height and maps each touch position
 * to one of them. setLetters replaces the list and redraws. On every change of cell under the
 * finger, onTouchEvent notifies the listener, shows the letter in the optional LetterIndexFloat
 * and repaints that letter highlighted. Lifting or cancelling clears the highlight and hides the
 * float. touched holds the highlighted index, or -1 for none.
 */
package com.alvelix.delivery.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Column of initial letters beside a grouped list; touching or sliding over a letter reports it,
 * and shows it in the LetterIndexFloat when one is set.
 */
public class LetterIndexBar extends View {

    public interface OnLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener listener;
    private LetterIndexFloat letterIndexFloat;
    private int touched = -1;

    public LetterIndexBar(Context context) {
        this(context, null);
    }

    public LetterIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    /** The letters to show, top to bottom; with withTop a "#" (back to the top) comes first. */
    public void setLetters(List<String> letters, boolean withTop) {
        // The caller's list is copied, so later changes to it are not seen, and a null list throws
        // in addAll.
        this.letters.clear();
        if (withTop) {
            this.letters.add("#");
        }
        this.letters.addAll(letters);
        requestLayout();
        invalidate();
    }

    public List<String> getLetters() {
        return letters;
    }

    public void setLetterIndexFloat(LetterIndexFloat letterIndexFloat) {
        this.letterIndexFloat = letterIndexFloat;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        // For example, a height of 540 with 27 letters gives cells of 20 px.
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == touched ? Color.parseColor("#FF1E88E5") : Color.parseColor("#FF666666"));
            // The baseline is the cell centre plus a third of the text size; for cell 1 of 20 px
            // cells with 36 px text, that is y = 20 + 10 + 12 = 42.
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty() || getHeight() == 0) {
            return false;
        }
        // This uses the same cell size as onDraw: y 250 on a 540 px bar with 27 letters gives 250
        // / 540 * 27 = 12.5, so index 12. A finger dragged beyond either end clamps to the first
        // or last letter.
        int index = Math.max(0, Math.min(letters.size() - 1, (int) (event.getY() / getHeight() * letters.size())));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of cell notifies, so moving within one letter fires once.
                if (index != touched) {
                    touched = index;
                    if (letterIndexFloat != null) {
                        letterIndexFloat.show(letters.get(index));
                    }
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters.get(index));
                    }
                    invalidate();
                }
                // Returning true on DOWN keeps the following MOVE and UP events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = -1;
                if (letterIndexFloat != null) {
                    letterIndexFloat.hide();
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
