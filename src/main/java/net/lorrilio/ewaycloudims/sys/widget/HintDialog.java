/*
 * Shows a non-cancelable message dialog with a hint text, left and right text buttons, and an
 * optional multi-line input box whose length is capped and counted down. onCreate looks up the
 * views, and it runs when the dialog is first shown, so the setters and getters need show() or
 * create() first. Constructor flags decide whether the counter views and the input box are
 * visible. showKeyboard and chanseInput manage the soft keyboard around the box.
 */
package net.lorrilio.ewaycloudims.sys.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;

public class HintDialog extends Dialog {
    public TextView mTvDialogLeft;
    public TextView mTvDialogRight;
    public TextView mTvDialogHint;
    public EditText mEtDialogEdit;
    private TextView tvTextHint;
    private TextView tvHintNum;
    public Context mContext;
    /**
     * When true, onCreate makes the counter label and the remaining-count view visible; when false
     * they keep the visibility set in the layout.
     */
    private boolean ishow = false;
    /**
     * Maximum number of characters in the input box: 128 unless the constructor with an int limit
     * supplies another value.
     */
    private int mTotalNum = 128;

    public HintDialog(Context context) {
        super(context);
        mContext = context;
        this.setCancelable(false);
    }

    public HintDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        this.setCancelable(false);
    }

    public HintDialog(Context context, int theme, boolean ishow) {
        super(context, theme);
        mContext = context;
        this.ishow = ishow;
        this.setCancelable(false);
    }

    public HintDialog(Context context, int theme, boolean ishow, int mTotalNum) {

        super(context, theme);
        mContext = context;
        this.ishow = ishow;
        this.mTotalNum = mTotalNum;
        this.setCancelable(false);
    }

    /**
     * The second app's form: isEdit shows the input box from the start.
     */
    public HintDialog(Context context, int theme, boolean ishow, boolean isEdit) {
        // Delegates to the three-argument constructor, so cancelability and ishow are set the same
        // way; onCreate reads isEdit later.
        this(context, theme, ishow);
        this.isEdit = isEdit;
    }

    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_hint_widget_hintdialog);
        mTvDialogHint = (TextView) findViewById(R.id.tvDialogHint);
        mTvDialogLeft = (TextView) findViewById(R.id.tvDialogLeft);
        mTvDialogRight = (TextView) findViewById(R.id.tvDialogRight);
        mEtDialogEdit = (EditText) findViewById(R.id.etDialogEdit);
        tvTextHint = (TextView) findViewById(R.id.tvTextHint);
        tvHintNum = (TextView) findViewById(R.id.tvHintNum);
        if (ishow) {
            tvTextHint.setVisibility(View.VISIBLE);
            tvHintNum.setVisibility(View.VISIBLE);
        }
        // setEdit uses mEtDialogEdit, so it can only run after the findViewById calls above.
        if (isEdit) {
            setEdit();
        }
        mEtDialogEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mEtDialogEdit.setGravity(Gravity.TOP);
        mEtDialogEdit.setSingleLine(false);
        mEtDialogEdit.setHorizontallyScrolling(false);
        // Keeps the text within mTotalNum characters and writes the remaining count into tvHintNum
        // after every change.
        mEtDialogEdit.addTextChangedListener(new TextWatcher() {


            private int selectionStart;

            private int selectionEnd;

            //正文内容
            private CharSequence temp;

            //正文长度范围
            private int num = mTotalNum;//最大输入数

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //返回的即是输入的内容

                temp = s;

            }

            @Override

            public void afterTextChanged(Editable s) {

                // This value can be negative for a moment: with num 128 and 130 characters it
                // shows -2. The trim below edits the text, which fires the watcher again on the
                // shorter text.
                int number = num - s.length();

                tvHintNum.setText("" + number);

                selectionStart = mEtDialogEdit.getSelectionStart();

                Log.e("tests", "selectionStart：" + selectionStart);

                selectionEnd = mEtDialogEdit.getSelectionEnd();

                Log.e("tests", "selectionEnd：" + selectionEnd);


                // temp holds the same text that onTextChanged received. If the text is over the
                // limit with the cursor at the start, everything past num is cut. Otherwise the
                // range from one character before the cursor to the selection end is removed.
                // Example with num 5: typing X after ab in abcde gives abXcde with the cursor at
                // 3, so delete(2, 3) removes the X.
                if (temp.length() > num) {

                    if (selectionStart < 1) {
                        s.delete(num, s.length());
                    } else {
                        s.delete(selectionStart - 1, selectionEnd);
                    }

                    // Saves the selection end read before the deletion; setText re-runs this
                    // watcher on the trimmed text, then setSelection puts the cursor back there.
                    int tempSelection = selectionEnd;

                    mEtDialogEdit.setText(s);

                    mEtDialogEdit.setSelection(tempSelection);

                }

            }

        });

    }

    /**
     * Only changes visibility; it must run after onCreate, otherwise mEtDialogEdit is null.
     */
    public void setEdit() {
        mEtDialogEdit.setVisibility(View.VISIBLE);
    }

    //弹出键盘
    public void showKeyboard(final String inputMethod) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread.
        Handler handler = new Handler();

        // The runnable looks at the box only when it runs 50 ms later. It acts if onCreate has
        // created the box by then and does nothing otherwise.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mEtDialogEdit != null) {
                    mEtDialogEdit.setFocusable(true);
                    mEtDialogEdit.setFocusableInTouchMode(true);
                    mEtDialogEdit.requestFocus();
                    // "num" switches the box to signed decimal number input; any other value,
                    // including null, restores the multi-line text setup from onCreate.
                    if ("num".equals(inputMethod)) {
                        mEtDialogEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    } else {
                        mEtDialogEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);//输入多行
                        mEtDialogEdit.setGravity(Gravity.TOP);//设置内容顶部对齐
                        mEtDialogEdit.setSingleLine(false);//取消单行设置，自动换行
                        mEtDialogEdit.setHorizontallyScrolling(false);//关闭水平滚动

                    }

                    InputMethodManager inputManager = (InputMethodManager) mEtDialogEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mEtDialogEdit, 0);
                    // Puts the cursor after any text already in the box.
                    mEtDialogEdit.setSelection(mEtDialogEdit.getText().length());
                }
            }

        }, 50);
    }

    //EditText内容设置
    public void setEditContent(String str) {

        mEtDialogEdit.setText(str);
        // Puts the cursor after the text that was kept.
        mEtDialogEdit.setSelection(mEtDialogEdit.length());
    }

    /**
     * Toggles the soft keyboard: it shows the keyboard if hidden and hides it if shown, with
     * HIDE_NOT_ALWAYS passed as the hide flag.
     */
    public void chanseInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);

    }

    public String getEdit() {
        return mEtDialogEdit.getText().toString();
    }

    /**
     * Setting empty text fires the watcher, so the counter goes back to the full limit, for
     * example 128.
     */
    public void clearEdit() {
        mEtDialogEdit.setText("");
    }

    public void setEditHint(String text) {
        mEtDialogEdit.setHint(text);
    }

    /**
     * Also makes the hint view visible, so a hint that the layout hides appears once this is
     * called.
     */
    public void setDialogHint(String hint) {
        mTvDialogHint.setVisibility(View.VISIBLE);
        mTvDialogHint.setText(hint);
    }

    /**
     * Centers the hint vertically only, while setHintStyleJustCenter centers it on both axes.
     */
    public void setHintStyle() {
        mTvDialogHint.setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setHintStyleJustCenter() {
        mTvDialogHint.setGravity(Gravity.CENTER);
    }

    /**
     * The dialog is not cancelable, so these button listeners are the caller's way to close it by
     * calling dismiss().
     */
    public void setLeftOnClickListener(View.OnClickListener leftOnClickListener) {
        mTvDialogLeft.setOnClickListener(leftOnClickListener);
    }

    public void setLeftText(String text) {
        mTvDialogLeft.setText(text);
    }

    public void setRightOnClickListener(View.OnClickListener rightOnClickListener) {
        mTvDialogRight.setOnClickListener(rightOnClickListener);
    }

    public void setRightText(String text) {
        mTvDialogRight.setText(text);
    }

    public TextView getmTvDialogLeft() {
        return mTvDialogLeft;
    }

    public TextView getmTvDialogRight() {
        return mTvDialogRight;
    }
}
