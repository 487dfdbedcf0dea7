/*
 * After every edit, copies the hidden EditText's text into a row of box TextViews. It then tells
 * the listener either that input is still partial or, once the length matches the box count, what
 * the full code is.
 */
package com.yd.base.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvalor.read.R;

/**
 * The 4-digit code input: four boxes showing the digits typed into a hidden field ({@code et_code}
 * on top of them); the 4th digit tells {@link OnInputListener#onSuccess}.
 */
public class PhoneCode extends FrameLayout {

    private final EditText input;
    private final LinearLayout boxes;
    private OnInputListener onInputListener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so the views already sit under this layout when
        // findViewById runs.
        LayoutInflater.from(context).inflate(R.layout.yd_view_phone_code, this, true);
        input = findViewById(R.id.et_code);
        boxes = findViewById(R.id.ll_code_boxes);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Box i shows character i or stays blank: typing 12 with four boxes gives 1, 2,
                // blank, blank. Every child of the box row must be a TextView.
                for (int i = 0; i < boxes.getChildCount(); i++) {
                    ((TextView) boxes.getChildAt(i)).setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // The boxes update even when no listener is set.
                if (onInputListener == null) {
                    return;
                }
                // Any other length, including an empty field after deleting, reports onInput.
                if (s.length() == boxes.getChildCount()) {
                    onInputListener.onSuccess(s.toString());
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        onInputListener = listener;
    }

    public String getPhoneCode() {
        // Returns the current text, whether it is complete or not.
        return input.getText().toString();
    }

    public interface OnInputListener {
        void onInput();

        void onSuccess(String code);
    }
}
