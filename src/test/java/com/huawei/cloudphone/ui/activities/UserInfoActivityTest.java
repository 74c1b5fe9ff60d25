/*
 * Robolectric tests of the settings screen. They cover the decode-method and encode-mode choice
 * dialogs, the fast-click guard, three checkboxes kept in preferences, the encode-parameter dialog
 * with its validation and cancel behaviour, logout, and the back button. Each test resets
 * ClickUtil's static timestamp and opens a fresh activity. Every click helper first moves the
 * Robolectric clock a second forward so that ClickUtil lets the tap through.
 */
package com.huawei.cloudphone.ui.activities;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.huawei.cloudphone.MyApplication;
import com.huawei.cloudphone.R;
import com.huawei.cloudphone.model.UserBean;
import com.huawei.cloudphone.util.ClickUtil;
import com.huawei.cloudphone.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    /**
     * The encode dialog's field ids in the order that enter fills them and that kept reads their
     * stored values: frame rate, bit rate, profile, GOP size.
     */
    private static final int[] FIELDS = {R.id.et_frame_rate, R.id.et_bit_rate, R.id.et_profile, R.id.et_gop_size};

    private UserInfoActivity mActivity;

    @Before
    public void setUp() throws Exception {
        // The static last click time outlives a test; Robolectric's clock restarts.
        Field lastClickTime = ClickUtil.class.getDeclaredField("sLastClickTime");
        lastClickTime.setAccessible(true);
        // With zero, any clock reading of 500 ms or more lets the next tap through, which click's
        // one-second advance ensures.
        lastClickTime.setLong(null, 0);
        mActivity = open();
    }

    private static UserInfoActivity open() {
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    // Clicks after the fast-click window, and gives the latest dialog
    private static Dialog click(Activity activity, int id) {
        // Each call adds a second, so taps made through click are always at least 1000 ms apart,
        // twice the 500 ms window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static ListView choices(Activity activity, int rowId) {
        // The row tap is expected to open an AlertDialog with a single-choice list; the cast fails
        // if it opens anything else.
        return ((AlertDialog) click(activity, rowId)).getListView();
    }

    private static void enter(Dialog dialog, int buttonId, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            dialog.<EditText>findViewById(FIELDS[i]).setText(values[i]);
        }
        dialog.findViewById(buttonId).performClick();
    }

    private static String kept() {
        // Reads the keys frameRate, bitRate, proFile and gopSize, with 0 for a missing key, joined
        // by spaces. For example, 60 and 5 stored with the others missing give "60 5 0 0".
        return SPUtil.getInt("frameRate", 0) + " " + SPUtil.getInt("bitRate", 0) + " " + SPUtil.getInt("proFile", 0) + " "
                + SPUtil.getInt("gopSize", 0);
    }

    @Test
    public void choicesShowAndOnlyEncodeModeIsKept() {
        // performItemClick(null, 1, 1) picks the second entry as a tap on it would, without
        // needing a row view.
        choices(mActivity, R.id.ll_decode_method).performItemClick(null, 1, 1);
        // Picking an entry is expected to show its label in the row's text view at once.
        assertEquals("软解码", mActivity.<TextView>findViewById(R.id.tv_decode_method).getText().toString());
        choices(mActivity, R.id.ll_encode_mode).performItemClick(null, 1, 1);
        assertEquals("可变码率", mActivity.<TextView>findViewById(R.id.tv_encode_moel).getText().toString());

        // A second instance starts from the stored preferences. The encode mode comes back at
        // position 1, while the decode method starts at 0 again, so only the encode mode is
        // expected to be stored.
        UserInfoActivity reopened = open();
        assertEquals(1, choices(reopened, R.id.ll_encode_mode).getCheckedItemPosition());
        assertEquals(0, choices(reopened, R.id.ll_decode_method).getCheckedItemPosition());
    }

    @Test
    public void secondTapWithinFastClickWindowIsIgnored() {
        // The first click moves the clock forward. The second comes at the same reading, within
        // 500 ms, so it is dropped and only one dialog has been shown.
        click(mActivity, R.id.ll_definition);
        mActivity.findViewById(R.id.ll_definition).performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void checkboxesAreKeptAndRestored() {
        int[] ids = {R.id.cb_showFps, R.id.cb_auto_update, R.id.cb_start_log};
        String[] keys = {"showFps", "autoUpdate", "startLog"};
        // The checkboxes are clicked with no clock advance, so the test passes only if these taps
        // do not go through ClickUtil.
        for (int id : ids) {
            mActivity.findViewById(id).performClick();
        }
        UserInfoActivity reopened = open();
        for (int i = 0; i < ids.length; i++) {
            // The key name labels a failure. Both the stored flag and the checkbox restored in the
            // new instance must be true.
            assertTrue(keys[i], SPUtil.getBoolean(keys[i], false) && reopened.<CheckBox>findViewById(ids[i]).isChecked());
        }
    }

    @Test
    public void encodeParametersAreKeptInOrderAndCancelRefills() {
        // A profile of 66 is stored first to show that the save replaces it: after the failed OK,
        // the profile reads 0.
        SPUtil.putInt("proFile", 66);
        Dialog dialog = click(mActivity, R.id.ll_encode_parameter);
        // Values are stored in field order and the first bad one stops the save. Frame rate 60 and
        // bit rate 5 are stored, the empty profile leaves 0 in place of 66, and gop size 29 is
        // below the range named in the toast, so it is not stored and the dialog stays open.
        enter(dialog, R.id.btn_ok, "60", "5", "", "29");
        assertEquals("gopSize范围为30~3000", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("60 5 0 0", kept());

        // 3000, the top of the range, is accepted and stored, and the dialog closes. The empty
        // profile still reads 0.
        enter(dialog, R.id.btn_ok, "60", "5", "", "3000");
        assertFalse(dialog.isShowing());
        assertEquals("60 5 0 3000", kept());

        // The test keeps using the first dialog object, so the screen is expected to reuse one
        // encode dialog and refill it from what is stored when it reopens.
        click(mActivity, R.id.ll_encode_parameter);
        // Cancel drops the typed 30, 1, 77 and 30 and closes the dialog. It is expected to put the
        // stored values back, with the empty profile shown as empty text and not as 0.
        enter(dialog, R.id.btn_cancel, "30", "1", "77", "30");
        assertFalse(dialog.isShowing());
        String[] refilled = {"60", "5", "", "3000"};
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(refilled[i], dialog.<TextView>findViewById(FIELDS[i]).getText().toString());
        }
    }

    @Test
    public void logoutClearsSignedInUser() throws Exception {
        // The signed-in user and the userInfo flag are set first, so the logout can be seen to
        // clear both.
        MyApplication.instance.setUserBean(new UserBean());
        SPUtil.putBoolean("userInfo", true);
        click(mActivity, R.id.btn_logout);

        // MyApplication has no getter for the user, so the field is read by reflection.
        Field userBean = MyApplication.class.getDeclaredField("mUserBean");
        userBean.setAccessible(true);
        assertNull(userBean.get(MyApplication.instance));
        assertFalse(SPUtil.getBoolean("userInfo", false));
    }

    @Test
    public void leftButtonClosesScreen() {
        // Unlike on the main screen, this screen's back button finishes it.
        mActivity.findViewById(R.id.btn_back).performClick();
        assertTrue(mActivity.isFinishing());
    }
}
