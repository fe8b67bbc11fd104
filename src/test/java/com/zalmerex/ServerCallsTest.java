/*
 * Tests of the network calls against the local app server. signedIn() stores a user, launches the
 * app and waits until that user is signed in. The tests then call NetRequests, NetParse, Resources
 * and Utils directly. They check both what the server records and the app's shared state for
 * contact checks, mails, scores and ads. They also cover refused logins, malformed answers and an
 * unreachable server.
 */
package com.zalmerex;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import appserver.AppServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

	/** Launches the app with a stored user and waits for its sign-in at the server. */
	private AppServer signedIn() throws Exception {
		AppServer server = Support.server();
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ZalmeRex", 0);
		prefs.edit().putString("tlf", "600999000").putString("token", "t-3").putString("password", "pw").commit();
		Support.launch();
		Support.await(() -> Resources._contactoLoaded);
		return server;
	}

	@Test
	public void checkMailScoreAndAdsCallsReachTheServerAndReadItsAnswers() throws Exception {
		AppServer server = signedIn();
		// Registers a second account whose status is then set on the server side, so the contact
		// check has someone to report on.
		NetRequests.LoginRequest("600222333", "t-4", "pw4");
		server.accounts.get("600222333").status = "Busy";
		Contacto gil = new Contacto();
		gil.Active = false;
		Resources._mapContactosTelefono.put("600222333", gil);
		// The check string lists one registered number and one number the server does not know.
		Resources._strContactsCheck = "600222333,600444555";

		Resources.LoadContactosCheck();
		assertTrue(Resources._contactsChecked);
		// The check marks the known contact active and copies its status; the unknown number does
		// not stop the check from completing.
		assertTrue(gil.Active);
		assertEquals("Busy", gil.LineaEstado);

		AppServer.Account me = server.accounts.get("600999000");
		gil.Correo = "gil@mail.example";
		// Both calls run on their own threads and report under the signed-in user's account, so
		// the test waits until both records arrive.
		Utils.threadEnviaMail(gil);
		Utils.threadPuntuacion(1, 2, 3, 4);
		Support.await(() -> me.mails.size() == 1 && me.drinks.size() == 1);
		assertEquals("gil@mail.example", me.mails.get(0).get("dest"));
		Map<String, String> drink = me.drinks.get(0);
		// The four score arguments arrive in order as invited, drunk, bottles and perfects.
		assertEquals("1|2|3|4", drink.get("invited") + "|" + drink.get("drunk") + "|" + drink.get("bottles") + "|" + drink.get("perfects"));

		assertFalse(NetParse.ParseAds(NetRequests.AdsRequest()));
	}

	@Test
	public void refusedOrMalformedAnswersLeaveTheAppStateAlone() throws Exception {
		signedIn();
		int id = Resources._contactoPropio.Id;
		// A wrong password makes ParseLogin return false and leaves the own contact's Id as it
		// was.
		assertFalse(NetParse.ParseLogin(NetRequests.LoginRequest("600999000", "t-3", "wrong")));
		assertEquals(id, Resources._contactoPropio.Id);

		Resources._contactsChecked = false;
		// With a bad stored password, the check is refused and _contactsChecked stays false.
		Resources._contactoPropio.Password = "not the secret";
		Resources.LoadContactosCheck();
		assertFalse(Resources._contactsChecked);

		assertFalse(NetParse.ParseCheck("<html>busy</html>"));
		// An answer that cannot be parsed makes ParseCheck return false and record a message
		// starting with EXCEPTION.
		assertTrue(NetParse._lastMessage.startsWith("EXCEPTION"));
	}

	@Test
	public void anUnreachableServerShowsAToast() throws Exception {
		signedIn();
		// Stopping and clearing the shared server makes the next call fail to connect.
		Support.server.stop();
		Support.server = null;
		ShadowToast.reset();

		Utils.threadEnviaMail(new Contacto());

		Support.await(() -> ShadowToast.getLatestToast() != null);
		// A failed connection reaches the user as a toast carrying the app's connection-error
		// text.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ha sido imposible conectarse al servicio"));
	}
}
