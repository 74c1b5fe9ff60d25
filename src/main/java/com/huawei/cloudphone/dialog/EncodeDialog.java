/*
 * A dialog with four text fields for encoding settings: frame rate, bit rate, profile and GOP
 * size. The caller reads and fills them as raw strings and attaches handlers to its OK and cancel
 * buttons. Nothing here parses or checks a range, and neither button closes the dialog by itself.
 * The caller's handlers validate the strings and decide when to dismiss.
 */
package com.huawei.cloudphone.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.huawei.cloudphone.R;

public class EncodeDialog extends AppCompatDialog {
    public EncodeDialog(Context context) {
        super(context);
        // The layout is set in the constructor, so every findViewById below can find its field any
        // time after construction.
        setContentView(R.layout.dialog_encode);
    }

    public void setNegativeButton(View.OnClickListener listener) {
        findViewById(R.id.btn_cancel).setOnClickListener(listener);
    }

    public void setPositiveButton(View.OnClickListener listener) {
        findViewById(R.id.btn_ok).setOnClickListener(listener);
    }

    /**
     * Gives the typed text unparsed, for example "60", or an empty string for an empty field.
     * Turning it into a number is the caller's job.
     */
    private String getText(int id) {
        return this.<EditText>findViewById(id).getText().toString();
    }

    private void setText(int id, String text) {
        this.<EditText>findViewById(id).setText(text);
    }

    public String getFrameRate() {
        return getText(R.id.et_frame_rate);
    }

    public void setFrameRate(String frameRate) {
        setText(R.id.et_frame_rate, frameRate);
    }

    public String getBitRate() {
        return getText(R.id.et_bit_rate);
    }

    public void setBitRate(String bitRate) {
        setText(R.id.et_bit_rate, bitRate);
    }

    public String getProfile() {
        return getText(R.id.et_profile);
    }

    public void setProfile(String profile) {
        setText(R.id.et_profile, profile);
    }

    public String getGopSize() {
        return getText(R.id.et_gop_size);
    }

    public void setGopSize(String gopSize) {
        setText(R.id.et_gop_size, gopSize);
    }
}
