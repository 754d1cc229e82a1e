/*
 * TextWatcher that trims the field's content after each edit; only afterTextChanged acts, and the
 * other two callbacks are empty.
 */
package common.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Keeps an input within maxLength characters: longer text is cut back and a toast says so.
 */
public class MyTextWatcher implements TextWatcher {
    private final Activity mActivity;
    private final EditText mEditText;
    private final int mMaxLength;

    public MyTextWatcher(Activity activity, EditText editText, int maxLength) {
        mActivity = activity;
        mEditText = editText;
        mMaxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > mMaxLength) {
            // Deleting re-enters afterTextChanged, but the length then equals mMaxLength, so the
            // check fails and no loop occurs. Example: with a maximum of 10, a paste that makes 14
            // characters removes indexes 10 to 13.
            s.delete(mMaxLength, s.length());
            mEditText.setSelection(s.length());
            Toast.makeText(mActivity, "最多输入" + mMaxLength + "个字", Toast.LENGTH_SHORT).show();
        }
    }
}
