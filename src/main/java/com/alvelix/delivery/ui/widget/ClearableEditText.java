/*
 * A compound text field: a label, an EditText and a clear button inflated from one layout into
 * this FrameLayout. The clear button stays invisible while the text is empty and appears once
 * there is text. Tapping it empties the text, which hides the button again through the watcher.
 * XML attributes set the hint, a maximum length, the label and the starting text.
 */
package com.alvelix.delivery.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvelix.delivery.R;

public class ClearableEditText extends FrameLayout {


    private TextView labelView;
    private EditText editText;
    private View clearButton;

    public ClearableEditText(Context context) {
        super(context);
        initView(null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflated with a null parent, so the root's own layout_ attributes are not applied;
        // addView then gives it default FrameLayout parameters.
        View root = LayoutInflater.from(getContext()).inflate(
                R.layout.user__view_clearable_edit_text, null);
        addView(root);

        labelView = (TextView) root.findViewById(R.id.user__view_tv_label);
        editText = (EditText) root.findViewById(R.id.user__view_et_content);
        // Looked up on this view rather than on root; it is found because root was added as a
        // child just above.
        clearButton = findViewById(R.id.user__view_iv_clear);
        setupListeners();

        // Listeners are attached before attributes are applied, so starting text from XML fires
        // the watcher and shows the clear button.
        if (attrs != null) {
            applyStyledAttributes(attrs);
        }
    }

    private void applyStyledAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs,
                R.styleable.User__ClearableEditText);
        editText.setHint(array.getString(0));

        // The value is used as a character count for the length filter; with no attribute the
        // limit is 12 characters. setFilters replaces any filters already on the field.
        int ems = array.getInt(1, 12);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ems)});
        array.recycle();

        // A second styleable supplies the label and the starting text, read by positions 0 and 1.
        array = getContext().obtainStyledAttributes(attrs,
                R.styleable.User__Template_Common);
        labelView.setText(array.getString(0));
        editText.setText(array.getString(1));
        array.recycle();
    }

    public void setLable(String str) {
        labelView.setText(str);
    }

    private void setupListeners() {
        clearButton.setOnClickListener(new ClearClickListener());
        clearButton.setVisibility(INVISIBLE);
        editText.addTextChangedListener(new ClearTextWatcher());
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Replaces only the stored reference: the field shown in the layout stays, and the clear
     * button then empties the new field instead.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }


    class ClearTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change, including text set from attributes or by the clear button,
            // so visibility follows whether the text is empty.
            if (s.length() != 0) {
                clearButton.setVisibility(VISIBLE);
            } else {
                clearButton.setVisibility(INVISIBLE);
            }
        }
    }

    class ClearClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Setting empty text fires the watcher, which hides this button.
            editText.setText("");
        }
    }
}
