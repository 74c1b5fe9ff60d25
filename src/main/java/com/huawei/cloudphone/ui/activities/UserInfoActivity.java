/*
 * Lets the user pick streaming options, toggle three boolean preferences, edit four encoder
 * parameters and log out, keeping most choices in the SPUtil store. initView binds the views,
 * loads the option label arrays from resources and restores the encode mode index and the checkbox
 * states. setListener dereferences those bound views, so it needs initView to have run first; it
 * then routes taps to onClick and toggles to onCheckedChanged. Each option row opens a
 * single-choice dialog that writes the picked index back to a field and its label to a text view.
 * The encode parameter row opens a reused EncodeDialog whose positive button validates and saves
 * its four integers in turn.
 */
package com.huawei.cloudphone.ui.activities;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.huawei.cloudphone.MyApplication;
import com.huawei.cloudphone.R;
import com.huawei.cloudphone.dialog.EncodeDialog;
import com.huawei.cloudphone.util.CastUtil;
import com.huawei.cloudphone.util.ClickUtil;
import com.huawei.cloudphone.util.SPUtil;
import com.huawei.cloudphone.util.ToastUtil;
import com.huawei.cloudphone.util.ViewUtil;
import com.huawei.cloudphone.widget.TopBar;
import com.huawei.cloudphonesdk.utils.LogUtil;

/**
 * Acts as the click listener for the option rows and the logout button, and as the checked-change
 * listener for the three checkboxes, so each callback dispatches on the view id.
 */
public class UserInfoActivity extends BaseActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = UserInfoActivity.class.getSimpleName();

    // Decode Method
    private static final int FLAG_DECODE_METHOD = 0;

    // Definition
    private static final int FLAG_DEFINITION = 1;

    // Resolution
    private static final int FLAG_RESOLUTION = 2;

    // encode Mode
    private static final int FLAG_CODE_MODE = 3;

    // Top bar
    private TopBar mTopBar;

    // Linear layout
    private LinearLayout mDecodeMethodLinearLayout;

    private LinearLayout mDefinitionLinearLayout;

    private LinearLayout mResolutionLinearLayout;

    private LinearLayout mEncodeModeLinearLayout;

    private LinearLayout mEncodeParamLinearLayout;

    // Text view display information
    private TextView mDecodeMethodTextView;

    private TextView mDefinitionTextView;

    private TextView mResolutionTextView;

    private TextView mEncodeModeTextView;

    private TextView mEncodeParamTextView;

    // Button
    private Button mLogoutButton;

    // Encode parameter dialog and item lists
    private EncodeDialog encodeDialog;

    /**
     * Labels for the single-choice dialogs, read from string array resources in initView; the
     * matching index fields point into these arrays.
     */
    private String[] mDecodeMethodArray;

    private String[] mDefinitionArray;

    private String[] mResolutionArray;

    private String[] mEncodeModeArray;

    // CheckBox
    private CheckBox mShowFpsCheckBox;

    private CheckBox mAutoUpdateCheckBox;

    private CheckBox mStartLogCheckBox;

    // Selected item indexes
    private int mDecodeMethodIndex;

    private int mDefinitionIndex;

    private int mResolutionIndex;

    /**
     * Only this index is restored from and written to the store, under "encodeMode"; the other
     * three start at zero each time the activity is created.
     */
    private int mEncodeModeIndex;

    /**
     * layout of this activity
     *
     * @return layout id
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        mTopBar = CastUtil.toTopBar(findViewById(R.id.tb_header));
        mDecodeMethodLinearLayout = CastUtil.toLinearLayout(findViewById(R.id.ll_decode_method));
        mDecodeMethodTextView = CastUtil.toTextView(findViewById(R.id.tv_decode_method));
        mDefinitionLinearLayout = CastUtil.toLinearLayout(findViewById(R.id.ll_definition));
        mDefinitionTextView = CastUtil.toTextView(findViewById(R.id.tv_definition));
        mResolutionLinearLayout = CastUtil.toLinearLayout(findViewById(R.id.ll_resolution));
        mResolutionTextView = CastUtil.toTextView(findViewById(R.id.tv_resolution));
        mLogoutButton = CastUtil.toButton(findViewById(R.id.btn_logout));
        mEncodeModeLinearLayout = CastUtil.toLinearLayout(findViewById(R.id.ll_encode_mode));
        mEncodeModeTextView = CastUtil.toTextView(findViewById(R.id.tv_encode_moel));
        mEncodeParamLinearLayout = CastUtil.toLinearLayout(findViewById(R.id.ll_encode_parameter));
        mEncodeParamTextView = CastUtil.toTextView(findViewById(R.id.tv_parameter));
        mShowFpsCheckBox = CastUtil.toCheckBox(findViewById(R.id.cb_showFps));
        mAutoUpdateCheckBox = CastUtil.toCheckBox(findViewById(R.id.cb_auto_update));
        mStartLogCheckBox = CastUtil.toCheckBox(findViewById(R.id.cb_start_log));

        mDecodeMethodArray = getResources().getStringArray(R.array.array_decode_method);
        mDefinitionArray = getResources().getStringArray(R.array.array_definition);
        mResolutionArray = getResources().getStringArray(R.array.array_resolution);
        mEncodeModeArray = getResources().getStringArray(R.array.array_encode_mode);

        // Default 0 selects the first encode mode entry when nothing has been saved yet.
        mEncodeModeIndex = SPUtil.getInt("encodeMode", 0);
        // Each flag defaults to false, so with nothing stored all three boxes start unchecked.
        mShowFpsCheckBox.setChecked(SPUtil.getBoolean("showFps", false));
        mAutoUpdateCheckBox.setChecked(SPUtil.getBoolean("autoUpdate", false));
        mStartLogCheckBox.setChecked(SPUtil.getBoolean("startLog", false));
    }

    @Override
    protected void setListener() {
        mTopBar.setOnTopBarClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onBackClicked(View view) {
                // Back closes the screen; the menu callback is empty, so menu taps do nothing.
                finish();
            }

            @Override
            public void onMenuClicked(View view) {
            }
        });
        // All five option rows and the logout button share this activity's onClick.
        mDecodeMethodLinearLayout.setOnClickListener(this);
        mDefinitionLinearLayout.setOnClickListener(this);
        mResolutionLinearLayout.setOnClickListener(this);
        mEncodeModeLinearLayout.setOnClickListener(this);
        mEncodeParamLinearLayout.setOnClickListener(this);
        mLogoutButton.setOnClickListener(this);
        mShowFpsCheckBox.setOnCheckedChangeListener(this);
        mAutoUpdateCheckBox.setOnCheckedChangeListener(this);
        mStartLogCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each toggle is saved at once under its own key, the same keys initView reads back.
        switch (compoundButton.getId()) {
            case R.id.cb_showFps:
                SPUtil.putBoolean("showFps", isChecked);
                break;
            case R.id.cb_auto_update:
                SPUtil.putBoolean("autoUpdate", isChecked);
                break;
            case R.id.cb_start_log:
                SPUtil.putBoolean("startLog", isChecked);
                break;
            default:
                LogUtil.info(TAG, "onCheckedChanged: ignored");
        }
    }

    @Override
    public void onClick(View view) {
        // Returns early when ClickUtil reports a fast repeat click, so rapid taps do not stack
        // several dialogs.
        if (ClickUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_decode_method:
                // The current index is passed as the preselected item, so the dialog opens with
                // the last choice checked.
                showChooseDialog(FLAG_DECODE_METHOD, R.string.decode_method, mDecodeMethodArray, mDecodeMethodIndex, mDecodeMethodTextView);
                break;
            case R.id.ll_definition:
                showChooseDialog(FLAG_DEFINITION, R.string.definition, mDefinitionArray, mDefinitionIndex, mDefinitionTextView);
                break;
            case R.id.ll_resolution:
                showChooseDialog(FLAG_RESOLUTION, R.string.resolution, mResolutionArray, mResolutionIndex, mResolutionTextView);
                break;
            case R.id.ll_encode_mode:
                showChooseDialog(FLAG_CODE_MODE, R.string.encode_mode, mEncodeModeArray, mEncodeModeIndex, mEncodeModeTextView);
                break;
            case R.id.btn_logout:
                // Logging out only clears the stored user; the activity stays open.
                clearUserInfo();
                break;
            case R.id.ll_encode_parameter:
                showInputDialog();
                break;
            default:
        }
    }

    /**
     * Builds a new dialog on each call. flag selects which index field the choice writes back to,
     * index preselects an entry, and data supplies both the items and the label text. Example:
     * tapping item 2 in the resolution dialog sets mResolutionIndex to 2 and shows
     * mResolutionArray[2] in mResolutionTextView.
     */
    private void showChooseDialog(final int flag, int titleId, final String[] data, final int index, final TextView textView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(titleId);
        builder.setSingleChoiceItems(data, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (flag == FLAG_DECODE_METHOD) {
                    mDecodeMethodIndex = which;
                } else if (flag == FLAG_DEFINITION) {
                    mDefinitionIndex = which;
                } else if (flag == FLAG_RESOLUTION) {
                    mResolutionIndex = which;
                } else if (flag == FLAG_CODE_MODE) {
                    mEncodeModeIndex = which;
                    // Only the encode mode choice is persisted, so it survives the activity being
                    // recreated.
                    SPUtil.putInt("encodeMode", mEncodeModeIndex);
                }
                // which is the position of the tapped item in the same data array, so it is in
                // range.
                ViewUtil.setText(textView, data[which]);
                // Dismisses on the first tap, so no separate confirm button is needed.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void showInputDialog() {
        // The dialog is created once and reused, so values typed but not saved stay in its fields
        // until Cancel resets them.
        if (encodeDialog == null) {
            encodeDialog = new EncodeDialog(mActivity);
            encodeDialog.setTitle(R.string.encode_parameter);
            encodeDialog.setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel reloads the fields from the stored values before closing, discarding
                    // unsaved edits.
                    resetEncodeParam();
                    encodeDialog.cancel();
                }
            });
            encodeDialog.setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog stays open unless every field passes validation, because
                    // sendEncodeParam closes it only on success.
                    sendEncodeParam();
                }
            });
        }
        encodeDialog.show();
    }

    /**
     * Copies the four stored encoder values back into the dialog fields. A missing key reads as 0
     * and is shown as an empty field, matching how the save methods remove the key for empty
     * input; e.g. a stored bitRate of 5 shows "5", while no stored bitRate shows "".
     */
    private void resetEncodeParam() {
        int frameRate = SPUtil.getInt("frameRate", 0);
        int bitRate = SPUtil.getInt("bitRate", 0);
        // The key is spelled "proFile" here and in saveProfile, and both must match.
        int profile = SPUtil.getInt("proFile", 0);
        int gopSize = SPUtil.getInt("gopSize", 0);
        encodeDialog.setFrameRate(frameRate != 0 ? String.valueOf(frameRate) : "");
        encodeDialog.setBitRate(bitRate != 0 ? String.valueOf(bitRate) : "");
        encodeDialog.setProfile(profile != 0 ? String.valueOf(profile) : "");
        encodeDialog.setGopSize(gopSize != 0 ? String.valueOf(gopSize) : "");
    }

    private void clearUserInfo() {
        // Clears both the in-memory user and its stored copy under "userInfo".
        MyApplication.instance.setUserBean(null);
        SPUtil.removeKey("userInfo");
    }

    /**
     * Validates and stores the fields in the order frame rate, bit rate, profile, GOP size,
     * stopping at the first invalid one. Fields before the failing one are already written, so a
     * rejected bit rate still leaves a new frame rate saved.
     */
    private void sendEncodeParam() {
        if (!saveFrameRate()) {
            return;
        }
        if (!saveBitrate()) {
            return;
        }
        if (!saveProfile()) {
            return;
        }
        if (!saveGopSize()) {
            return;
        }
        // Reached only when all four fields were accepted.
        encodeDialog.cancel();
    }

    /**
     * Accepts only 30 or 60; empty input removes the key so no value is stored at all.
     */
    private boolean saveFrameRate() {
        String frameRateStr = encodeDialog.getFrameRate();
        if (!TextUtils.isEmpty(frameRateStr)) {
            int frameRate = Integer.parseInt(frameRateStr);
            // Example: 45 fails here, a toast shows, false is returned and sendEncodeParam stops
            // with the dialog still open.
            if (frameRate != 60 && frameRate != 30) {
                ToastUtil.showToast("frameRate只能取30或60");
                return false;
            }
            SPUtil.putInt("frameRate", frameRate);
        } else {
            // Removing the key rather than storing 0 lets resetEncodeParam show an empty field
            // next time.
            SPUtil.removeKey("frameRate");
        }
        return true;
    }

    private boolean saveBitrate() {
        String bitRateStr = encodeDialog.getBitRate();
        if (!TextUtils.isEmpty(bitRateStr)) {
            int bitRate = Integer.parseInt(bitRateStr);
            // Accepts 1 to 10 inclusive, and both out-of-range branches show the same message;
            // e.g. 10 is stored, 11 is rejected.
            if (bitRate < 1) {
                ToastUtil.showToast("bitRate范围为1~10");
                return false;
            } else if (bitRate > 10) {
                ToastUtil.showToast("bitRate范围为1~10");
                return false;
            }
            SPUtil.putInt("bitRate", bitRate);
        } else {
            SPUtil.removeKey("bitRate");
        }
        return true;
    }

    private boolean saveProfile() {
        String profileStr = encodeDialog.getProfile();
        if (!TextUtils.isEmpty(profileStr)) {
            int profile = Integer.parseInt(profileStr);
            // Accepts exactly 66, 77 or 100; any other number is rejected with a toast.
            if (profile != 66 && profile != 77 && profile != 100) {
                ToastUtil.showToast("profile 只能取66,77,100");
                return false;
            }
            SPUtil.putInt("proFile", profile);
        } else {
            SPUtil.removeKey("proFile");
        }
        return true;
    }

    private boolean saveGopSize() {
        String gopSizeStr = encodeDialog.getGopSize();
        if (!TextUtils.isEmpty(gopSizeStr)) {
            int gopSize = Integer.parseInt(gopSizeStr);
            // Accepts 30 to 3000 inclusive; e.g. 3000 is stored, 29 is rejected.
            if (gopSize < 30) {
                ToastUtil.showToast("gopSize范围为30~3000");
                return false;
            } else if (gopSize > 3000) {
                ToastUtil.showToast("gopSize范围为30~3000");
                return false;
            }
            SPUtil.putInt("gopSize", gopSize);
        } else {
            SPUtil.removeKey("gopSize");
        }
        return true;
    }
}
