/*
 * Drives the login, registration, forgotten-password and profile-edit screens under Robolectric,
 * typing into fields and clicking views as a user would. Each test seeds users in server.store,
 * acts through the screens, then checks toasts, started intents and finishing screens. The
 * logged-in user is checked both in AppConfig and in the preferences that SPUtil reads. Helpers
 * such as login, click, waitFor, waitForToast and nextStarted are inherited from AppTest.
 */
package com.ralvonia.gooohi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralvonia.gooohi.activity.ForgotPwdActivity;
import com.ralvonia.gooohi.activity.LoginActivity;
import com.ralvonia.gooohi.activity.RegisteActivity;
import com.ralvonia.gooohi.activity.ReleaseSTableActivity;
import com.ralvonia.gooohi.activity.UserEditActivity;
import com.ralvonia.gooohi.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        // Searches from the decor view, so any view in the window is found through the View
        // overload.
        return text(a.getWindow().getDecorView(), id);
    }

    private static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types mobile and password into the login screen and taps the login button. */
    private static LoginActivity logIn(String mobile, String pwd) {
        LoginActivity login = openLogin();
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_user_pwd, pwd);
        click(login, R.id.bt_login);
        return login;
    }

    /**
     * A login counts only when the uid matches in memory and in the saved preferences. A login
     * that is not saved fails here.
     */
    private static void assertLoggedInAs(String mobile) {
        String uid = server.store.byMobile(mobile).uid;
        assertEquals(uid, AppConfig.user.getUser().getUid());
        assertEquals(uid, SPUtil.getUserInfo(RuntimeEnvironment.getApplication()).getUser().getUid());
    }

    /** J2: the right password logs in (the field upper-cases and strips), keeps the user, closes; remember me. */
    @Test
    public void logInKeepsUserClosesScreenAndRemembersFields() throws Exception {
        server.store.addUser("13920000001", "SECRET1");
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cb_remeber_me)).setChecked(true);
        type(login, R.id.et_mobile, "13920000001");
        // The input is typed in lowercase with punctuation; the field keeps it upper-cased with
        // those marks removed, which is the password the store holds.
        type(login, R.id.et_user_pwd, "se!cret.1");
        assertEquals("SECRET1", text(login, R.id.et_user_pwd));
        click(login, R.id.bt_login);

        // The login answer arrives asynchronously, so state is checked only after the toast
        // appears.
        waitForToast("\u767b\u5f55\u6210\u529f");
        assertLoggedInAs("13920000001");
        assertTrue(login.isFinishing());

        // On a fresh login screen, the remembered mobile and password must already be filled in.
        LoginActivity again = openLogin();
        ((CheckBox) again.findViewById(R.id.cb_remeber_me)).setChecked(true);
        assertEquals("13920000001", text(again, R.id.et_mobile));
        assertEquals("SECRET1", text(again, R.id.et_user_pwd));
    }

    /** J2 refusals: empty field and wrong length before any call, the server's wrong-password message, QQ. */
    @Test
    public void logInRefusesBadInput() throws Exception {
        server.store.addUser("13920000002", "SECRET2");
        LoginActivity login = openLogin();
        type(login, R.id.et_mobile, "13920000002");
        // Only the mobile is filled in, so the empty-field check is the one that fires.
        click(login, R.id.bt_login);
        waitForToast("\u624b\u673a\u53f7\u6216\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        // A ten-digit mobile fails the length check, and the mobile field is cleared afterwards.
        type(login, R.id.et_mobile, "1392000000");
        type(login, R.id.et_user_pwd, "SECRET2");
        click(login, R.id.bt_login);
        waitForToast("\u624b\u673a\u53f7\u7801\u957f\u5ea6\u4e0d\u6b63\u786e");
        assertEquals("", text(login, R.id.et_mobile));
        // No dialog has been shown, consistent with both refusals happening before any request.
        assertNull(ShadowDialog.getLatestDialog());

        // A new login screen with a wrong password gets the server's wrong-password toast, and no
        // user is kept.
        logIn("13920000002", "WRONG2");
        waitForToast("密码错误");
        assertNull(AppConfig.user);

        // The QQ button on the first screen ends in the failure toast.
        click(login, R.id.imv_qq);
        waitForToast("\u767b\u5f55\u5931\u8d25");
    }

    /** J3: code for a new mobile, register, automatic login, profile edit opens; a taken mobile is refused. */
    @Test
    public void registerLogsInAndOpensProfileEdit() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_register);
        // The register screen is built from the intent the login screen started.
        RegisteActivity reg = Robolectric.buildActivity(RegisteActivity.class, nextStarted(login)).setup().get();
        type(reg, R.id.et_register_mobile, "13920000003");
        click(reg, R.id.btn_verify_code);
        waitForToast("请查收验证码");
        type(reg, R.id.et_register_pwd, "secret3");
        type(reg, R.id.et_confirm_pwd, "secret3");
        // The verification code is read back from server.store, as recorded for that mobile.
        type(reg, R.id.et_verify_code, server.store.lastCode("13920000003"));
        click(reg, R.id.btn_confirm_registe);

        // Registration ends by starting the next screen after its automatic login, so the test
        // waits for that start.
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        assertTrue(reg.isFinishing());
        Intent edit = nextStarted(reg);
        assertEquals(UserEditActivity.class.getName(), edit.getComponent().getClassName());
        // A password typed in lowercase is stored upper-cased.
        assertEquals("SECRET3", server.store.byMobile("13920000003").password);
        assertLoggedInAs("13920000003");
        UserEditActivity editor = Robolectric.buildActivity(UserEditActivity.class, edit).setup().get();
        // The nickname field fills in once the profile loads, as the prefix 用户 followed by the
        // uid.
        waitFor(() -> ("用户" + AppConfig.user.getUser().getUid()).equals(text(editor, R.id.et_user_center_name)));

        // A second register screen is refused as soon as a code is requested for the same mobile.
        RegisteActivity again = Robolectric.buildActivity(RegisteActivity.class).setup().get();
        type(again, R.id.et_register_mobile, "13920000003");
        click(again, R.id.btn_verify_code);
        waitForToast("该手机号已注册");
    }

    /** J4: code for a registered mobile, confirm it, set a new password, then log in with it. */
    @Test
    public void forgotPasswordSetsNewOneToLogInWith() throws Exception {
        server.store.addUser("13920000004", "OLDPWD4");
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget_pwd);
        ForgotPwdActivity fgt = Robolectric.buildActivity(ForgotPwdActivity.class, nextStarted(login)).setup().get();
        type(fgt, R.id.et_user_mobile, "13920000004");
        click(fgt, R.id.btn_verify_code);
        waitForToast("请注意查收验证码");
        type(fgt, R.id.et_confirm_code, server.store.lastCode("13920000004"));
        click(fgt, R.id.btn_commit_changepwd);
        waitForToast("验证码正确");
        // Once the code is accepted, the new-password fields become visible.
        assertEquals(View.VISIBLE, fgt.findViewById(R.id.et_usernew_pwd).getVisibility());
        type(fgt, R.id.et_usernew_pwd, "newpwd4");
        type(fgt, R.id.et_userconfirm_pwd, "newpwd4");
        click(fgt, R.id.btn_commit_change);

        waitForToast("密码修改成功，请登录");
        assertTrue(fgt.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(fgt).getComponent().getClassName());
        // The new password is typed in lowercase and still logs in, because the login field
        // upper-cases it.
        logIn("13920000004", "newpwd4");
        waitForToast("\u767b\u5f55\u6210\u529f");
        assertLoggedInAs("13920000004");
    }

    /** J5: saved nickname, area, gender and signature come back and are used at once; a changed password logs in. */
    @Test
    public void profileEditSavesInfoAndChangesPassword() throws Exception {
        // Logs in through the inherited helper, which registers the user with this password first.
        login("13920000005", "OLDPWD5");
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        waitFor(() -> text(edit, R.id.et_user_center_name).startsWith("用户"));
        type(edit, R.id.et_user_center_name, "小五");
        type(edit, R.id.tv_user_center_addr, "杭州");
        type(edit, R.id.et_user_center_sign, "你好");
        click(edit, R.id.tv_user_center_gender);
        // Choosing the girl button in the gender dialog selects female.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_girl).performClick();
        click(edit, R.id.btn_confirm);
        waitForToast("保存成功");
        // a table's summary shows the new gender at once
        ReleaseSTableActivity posted = Robolectric.buildActivity(ReleaseSTableActivity.class,
                new Intent().putExtra("invitetimestr", "1900000000")).setup().get();
        // The female icon appears on a release screen opened right after saving, so the new gender
        // is used without logging in again.
        waitFor(() -> posted.findViewById(R.id.iv_female).getVisibility() == View.VISIBLE);

        // A fresh editor loads the saved values back from the server.
        UserEditActivity again = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        waitFor(() -> "小五".equals(text(again, R.id.et_user_center_name)));
        assertEquals("杭州", text(again, R.id.tv_user_center_addr));
        assertEquals("你好", text(again, R.id.et_user_center_sign));
        assertEquals("女", text(again, R.id.tv_user_center_gender));

        // An old password typed in lowercase matches the stored upper-case one.
        type(again, R.id.et_old_pwd, "oldpwd5");
        type(again, R.id.et_new_pwd, "newpwd5");
        click(again, R.id.btn_ok);
        waitForToast("密码修改成功");
        // The in-memory user is cleared so the next login starts from no user.
        AppConfig.user = null;
        logIn("13920000005", "newpwd5");
        waitForToast("\u767b\u5f55\u6210\u529f");
        assertLoggedInAs("13920000005");
    }
}
