/*
 * Text input layout whose error message is stretched to the full width and aligned to the end
 * side.
 */
package com.midelin.app.shared.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midelin.app.R;
import com.google.android.material.textfield.TextInputLayout;

public class AlignTextInputLayout extends TextInputLayout {

    public AlignTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);

        // Looked up after super so the adjustment is applied to whatever error view exists now;
        // the null check skips it when none is found.
        TextView errorView = findViewById(R.id.textinput_error);
        if (errorView != null) {
            // Match-parent width gives the text room, so end gravity can push it to the far edge.
            errorView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            errorView.setGravity(Gravity.END);
        }
    }

}
