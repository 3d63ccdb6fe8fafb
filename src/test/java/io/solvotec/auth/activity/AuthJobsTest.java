package io.solvotec.auth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import app.prefs.PreferenceStore;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.netcore.bean.ChooseCountry;

import com.alibaba.android.arouter.launcher.ARouter;

import host.JobHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Identity auth: the know screen leads on, the form, the country pick, the face screens and the status screen. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
    private JobHost host;

    @Before
    public void start() throws Exception {
        host = new JobHost();
    }

    @After
    public void stop() {
        host.close();
    }

    private static Intent to(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void knowStartOpensTheAuthForm() throws Exception {
        PreferenceStore.put("key_user_token", "signed-in");
        AuthKnowActivity screen = JobHost.open(ARouter.getInstance().build("/auth/activity/authentication/know"));
        JobHost.apart(screen.getWindow().getDecorView(), R.id.btn_back, R.id.start_button);
        screen.getBinding().startButton.performClick();
        assertEquals(AuthActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
    }

    /** Each photo box says which side of the ID card it takes, and a tap on that word opens the camera for that side. */
    @Test
    public void authFormCardFrontOpensTheCamera() throws Exception {
        AuthActivity screen = JobHost.start(to(AuthActivity.class));
        View form = screen.getWindow().getDecorView();
        JobHost.shot(form, "AuthActivity");
        String[] words = {screen.getString(R.string.auth_card_front), screen.getString(R.string.auth_card_back)};
        String[] sides = {com.baidu.ocr.ui.camera.CameraActivity.CONTENT_TYPE_ID_CARD_FRONT, com.baidu.ocr.ui.camera.CameraActivity.CONTENT_TYPE_ID_CARD_BACK};
        for (int i = 0; i < 2; i++) {
            JobHost.tap(JobHost.text(form, words[i]));
            Intent camera = shadowOf(screen).getNextStartedActivity();
            assertEquals(sides[i], camera.getStringExtra(com.baidu.ocr.ui.camera.CameraActivity.KEY_CONTENT_TYPE));
        }
    }

    /** The form's nationality and its pick list are the backend's countries (44 first when it lists it); their loading dialog closes. */
    @Test
    public void authFormNationalityIsPickedFromTheBackendsCountries() throws Exception {
        AuthActivity screen = JobHost.start(to(AuthActivity.class));
        io.solvotec.application.view.activity.ScreensCLJobsTest.await(() -> "United Kingdom".contentEquals(screen.getBinding().nationality.getText()));
        // the list's loading dialog has closed, so the form takes a tap again
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        assertEquals(screen.getString(R.string.auth_name_hint), screen.getBinding().fullName.getHint().toString());
        assertEquals(screen.getString(R.string.auth_please_input_id_number), screen.getBinding().cardNum.getHint().toString());
        screen.getBinding().fullName.setText("Ann Lee");
        screen.getBinding().cardNum.setText("AB1234567");
        JobHost.apart(screen.getWindow().getDecorView(), R.id.title, R.id.view_341, R.id.view_343, R.id.title1, R.id.full_name,
                R.id.authIdLabel, R.id.card_num); // each field under its label
        JobHost.tap(screen.getBinding().title);
        AuthChooseCountryActivity pick = JobHost.start(shadowOf(screen).getNextStartedActivity());
        assertTrue(io.solvotec.application.view.activity.ScreensCLJobsTest.shows(pick.getBinding().recyclerView, "United States"));
    }

    /** Submit asks for the card's front first; with both photos from the camera and the name and number it uploads them and the face check opens. */
    @Test
    public void authFormSubmitUploadsTheIdCard() throws Exception {
        PreferenceStore.put("key_token", "token-ann");
        AuthActivity screen = JobHost.start(to(AuthActivity.class));
        io.solvotec.application.view.activity.ScreensCLJobsTest.await(() -> "United Kingdom".contentEquals(screen.getBinding().nationality.getText()));
        JobHost.apart(screen.getWindow().getDecorView(), R.id.view_907, R.id.help); // Submit under the form, clear of help
        JobHost.tap(screen.findViewById(R.id.view_907)); // Submit
        assertTrue(io.solvotec.application.view.activity.ScreensCLJobsTest.shows(ShadowToast.getLatestToast().getView(), screen.getString(R.string.auth_front_of_id_card)));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES); // what the camera sees
        pictures.mkdirs();
        android.widget.ImageView[] sides = {screen.getBinding().cardFront, screen.getBinding().cardBack};
        int[] colours = {android.graphics.Color.RED, android.graphics.Color.BLUE}; // each side's photo
        for (int i = 0; i < 2; i++) {
            File card = new File(pictures, "card" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(card)) {
                Bitmap photo = Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888);
                photo.eraseColor(colours[i]);
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            card.setLastModified(System.currentTimeMillis() + i * 1000L); // the newest is the capture
            JobHost.tap(sides[i]);
            Activity camera = JobHost.start(shadowOf(screen).getNextStartedActivity());
            shadowOf(screen).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        }
        for (int i = 0; i < 2; i++) { // each box shows its own side's photo
            android.widget.ImageView box = sides[i];
            int colour = colours[i];
            io.solvotec.application.view.activity.ScreensCLJobsTest.await(() -> {
                if (!(box.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
                    return false;
                }
                int shown = ((android.graphics.drawable.BitmapDrawable) box.getDrawable()).getBitmap().getPixel(8, 8);
                return Math.abs(android.graphics.Color.red(shown) - android.graphics.Color.red(colour))
                        + Math.abs(android.graphics.Color.blue(shown) - android.graphics.Color.blue(colour)) < 60;
            });
        }
        screen.getBinding().fullName.setText("Ann Lee");
        screen.getBinding().cardNum.setText("AB1234567");
        JobHost.tap(screen.findViewById(R.id.view_907));
        assertEquals(FaceLivenessExpActivity.class.getName(), JobHost.nextStarted().getComponent().getClassName());
        assertTrue(host.backend.posted("cas/api/kyc/certUpload").get(0).contains("AB1234567"));
    }

    @Test
    public void chooseCountryReturnsThePickedCountry() throws Exception {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(86);
        parcel.writeString("China");
        parcel.setDataPosition(0);
        Intent intent = to(AuthChooseCountryActivity.class).putParcelableArrayListExtra("countryList",
                new ArrayList<>(Arrays.asList(ChooseCountry.CREATOR.createFromParcel(parcel))));
        AuthChooseCountryActivity screen = JobHost.start(intent);
        screen.getBinding().recyclerView.getChildAt(0).performClick();
        assertEquals(86, shadowOf(screen).getResultIntent().getIntExtra("currentCountryId", 0));
    }

    @Test
    public void faceDetectAsksForTheCamera() throws Exception {
        AuthFaceDetectActivity screen = JobHost.start(to(AuthFaceDetectActivity.class));
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
    }

    @Test
    public void faceLivenessTimeoutShowsADialog() throws Exception {
        FaceLivenessExpActivity screen = JobHost.start(to(FaceLivenessExpActivity.class));
        screen.onLivenessCompletion(FaceStatusEnum.Error_Timeout, "timeout", null);
        assertNotNull(screen.getDialog());
    }

    @Test
    public void statusShowsSuccessForStatus3() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("status", 3);
        PreferenceStore.put("key_user_token", "signed-in");
        AuthStatusActivity screen = JobHost.open(ARouter.getInstance().build("/auth/activity/authentication/status").with(extras));
        assertEquals(screen.getString(R.string.auth_auth_success), screen.getBinding().statusText.getText().toString());
        assertEquals(View.VISIBLE, screen.getBinding().successLayout.getVisibility());
    }
}
