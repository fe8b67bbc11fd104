package com.zalmerex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import appserver.AppServer;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("ZalmeRex", 0);

	private BadgeEmail signInScreen(String address, String password) {
		ZalmeRexActivity main = Support.launch();
		main.findViewById(R.id.btnSendBadge).performClick();
		BadgeEmail email = Robolectric.buildActivity(BadgeEmail.class, shadowOf(main).getNextStartedActivity()).setup().get();
		((TextView) email.findViewById(R.id.txtUser)).setText(address);
		((TextView) email.findViewById(R.id.txtPassword)).setText(password);
		return email;
	}

	@Test
	public void acceptStoresTheUserOpensSendRegistersWithGcmAndSignsInAtTheServer() throws Exception {
		AppServer server = Support.server();
		BadgeEmail email = signInScreen("bea@mail.example", "secret");
		email.findViewById(R.id.btnAccept).performClick();

		assertEquals("bea@mail.example", prefs.getString("tlf", ""));
		assertEquals("secret", prefs.getString("password", ""));
		assertTrue(email.isFinishing());
		ZalmeRexActivity main = (ZalmeRexActivity) ZalmeRexActivity.getAppActivity();
		assertEquals(BadgeSend.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		assertEquals(BadgeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		Intent registration = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();

		String token = GCMRegistrar.getRegistrationId(app);
		assertFalse(token.isEmpty());
		assertEquals(token, prefs.getString("token", ""));
		Support.await(() -> Resources._contactoLoaded);
		AppServer.Account account = server.accounts.get("bea@mail.example");
		assertEquals(token, account.token);
		assertEquals(account.id, Resources._contactoPropio.Id);
		assertEquals(account.secret, Resources._contactoPropio.Password);
	}

	@Test
	public void signInIsRefusedForAnEmptyFieldOrAMalformedAddress() {
		BadgeEmail email = signInScreen("bea@mail.example", "");
		email.findViewById(R.id.btnAccept).performClick();
		assertEquals(email.getString(R.string.missing_data), ShadowToast.getTextOfLatestToast());
		assertEquals("", prefs.getString("tlf", ""));
		assertFalse(email.isFinishing());

		email = signInScreen("bea.mail.example", "secret");
		email.findViewById(R.id.btnAccept).performClick();
		assertEquals(email.getString(R.string.bad_email), ShadowToast.getTextOfLatestToast());
		assertFalse(email.isFinishing());
		assertFalse(Utils.checkEmail("bea@mail"));
		assertFalse(Utils.checkEmail("to bea@mail.example"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Utils.md5(""));
	}

	@Test
	public void acceptSignsInAtTheServerWhenTheDeviceIsAlreadyRegistered() throws Exception {
		AppServer server = Support.server();
		BadgeEmail email = signInScreen("dan@mail.example", "secret");
		shadowOf(app).clearStartedServices();
		GCMRegistrar.register(app);
		Robolectric.buildIntentService(GCMIntentService.class, shadowOf(app).getNextStartedService()).create().handleIntent();

		email.findViewById(R.id.btnAccept).performClick();

		Support.await(() -> Resources._contactoLoaded);
		assertEquals(GCMRegistrar.getRegistrationId(app), server.accounts.get("dan@mail.example").token);
	}

	@Test
	public void forgotLabelOpensTheForgotPageWithTheAddress() {
		BadgeEmail email = signInScreen("bea+x@mail.example", "");
		email.findViewById(R.id.lblForgot).performClick();
		Intent forgot = shadowOf(email).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, forgot.getAction());
		assertEquals("bea+x@mail.example", forgot.getData().getQueryParameter("email"));
	}

	@Test
	public void startWithAStoredUserSignsInAndSendsTheFirstStartProfile() throws Exception {
		AppServer server = Support.server();
		prefs.edit().putString("tlf", "cris@mail.example").putString("token", "t-1").putString("password", "pw").commit();
		Resources._primerInicio = true;
		Resources._auxNombrePrimer = "Cris Mar";
		Resources._auxLemaPrimer = "Hello there";

		Support.launch();

		Support.await(() -> !Resources._primerInicio);
		AppServer.Account account = server.accounts.get("cris@mail.example");
		assertEquals("t-1", account.token);
		assertEquals("Cris Mar", account.name);
		assertEquals("Hello there", account.status);
		assertTrue(Resources._loginDone);
	}
}
