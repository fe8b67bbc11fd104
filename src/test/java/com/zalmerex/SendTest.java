/*
 * Tests of sending a badge. sendScreen() stores a signed-in user, launches the main screen and
 * opens BadgeSend from its Send button. The tests then fill in the recipient, subject, body and
 * icon and check what the local app server keeps for the recipient. They also check the refusal of
 * malformed addresses, saving a new contact to the users table and the shared list, and picking a
 * recipient from the user selector.
 */
package com.zalmerex;

import static com.zalmerex.Support.text;
import static com.zalmerex.Support.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import appserver.AppServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendTest {
	/**
	 * Kept so a test can read an activity start through the main screen after clicking a button on
	 * the send screen.
	 */
	private ZalmeRexActivity main;

	/** The main screen with a stored user, opened Send badge. */
	private BadgeSend sendScreen() throws Exception {
		// The server must be up before launch, since the launch signs in with the stored user.
		Support.server();
		// Here tlf holds an e-mail address; it is the sender the server records in the message's
		// from field.
		RuntimeEnvironment.getApplication().getSharedPreferences("ZalmeRex", 0).edit()
				.putString("tlf", "eva@mail.example").putString("token", "t-2").putString("password", "pw").commit();
		main = Support.launch();
		main.findViewById(R.id.btnSendBadge).performClick();
		return Robolectric.buildActivity(BadgeSend.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void acceptPostsTheBadgeAndTheServerKeepsItForTheRecipient() throws Exception {
		BadgeSend send = sendScreen();
		AppServer server = Support.server();
		// Sending needs the signed-in user's own contact, so the test waits for it to load.
		Support.await(() -> Resources._contactoLoaded);
		type(send, R.id.txtUser, "dan@mail.example");
		type(send, R.id.txtSubject, "Well done");
		type(send, R.id.txtBody, "You ran 5 km");
		send.findViewById(R.id.btnSelectIcon).performClick();
		// The icon at position 5 goes by the name flag_alderney, which the message carries as img.
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvIconSelector)).performItemClick(5);
		assertEquals("Icon Drawer", text(send, R.id.lblIconCompanyName));

		send.findViewById(R.id.btnAccept).performClick();

		assertTrue(send.isFinishing());
		// The post finishes after the screen closes, so the test waits until the server holds a
		// message for the recipient.
		Support.await(() -> server.messages.containsKey("dan@mail.example"));
		Map<String, String> message = server.messages.get("dan@mail.example").get(0);
		assertEquals("eva@mail.example", message.get("from"));
		assertEquals("Well done", message.get("sub"));
		assertEquals("You ran 5 km", message.get("body"));
		assertEquals("flag_alderney", message.get("img"));
	}

	@Test
	public void sendIsRefusedForAMalformedRecipient() throws Exception {
		BadgeSend send = sendScreen();
		// An address without @ is refused with the bad_email toast, and the screen stays open.
		type(send, R.id.txtUser, "dan at mail");
		send.findViewById(R.id.btnAccept).performClick();
		assertEquals(send.getString(R.string.bad_email), ShadowToast.getTextOfLatestToast());
		assertFalse(send.isFinishing());
	}

	@Test
	public void addUserSavesTheContactInTableAndList() throws Exception {
		BadgeSend send = sendScreen();
		Support.await(() -> Resources._contactsLoaded);
		send.findViewById(R.id.btnAddUser).performClick();
		// The new-user form is built from the start recorded after the add-user click.
		BadgeNewUser form = Robolectric.buildActivity(BadgeNewUser.class, shadowOf(main).getNextStartedActivity()).setup().get();

		type(form, R.id.txtUser, "Dan");
		type(form, R.id.txtEmail, "dan.mail.example");
		form.findViewById(R.id.btnAccept).performClick();
		assertEquals(form.getString(R.string.bad_email), ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		type(form, R.id.txtEmail, "dan@mail.example");
		form.findViewById(R.id.btnAccept).performClick();
		assertTrue(form.isFinishing());
		SQLiteDatabase db = new BadgeSQLiteHelper(form, "ZalmeRex", null, 1).getReadableDatabase();
		Cursor cur = db.query("users", new String[] { "name", "email" }, null, null, null, null, null);
		assertTrue(cur.moveToFirst());
		assertEquals("Dan", cur.getString(0));
		assertEquals("dan@mail.example", cur.getString(1));
		cur.close();
		List<Contacto> contacts = Resources._listContactos;
		// The saved contact is appended at the end of the shared list.
		assertEquals("dan@mail.example", contacts.get(contacts.size() - 1).Correo);
	}

	@Test
	public void userSelectorListsSavedContactsAndATapFillsTheRecipient() throws Exception {
		BadgeSend send = sendScreen();
		Support.await(() -> Resources._contactsLoaded);
		// The contact is added straight to the shared list after loading has finished, so the
		// selector shows exactly this one entry.
		Contacto dan = new Contacto();
		dan.Nombre = "Dan";
		dan.Correo = "dan@mail.example";
		Resources._listContactos.add(dan);

		send.findViewById(R.id.btnSelectUser).performClick();
		ListView users = ShadowDialog.getLatestDialog().findViewById(R.id.lvUserSelector);
		assertEquals(1, users.getAdapter().getCount());
		shadowOf(users).performItemClick(0);

		// The selector puts the contact's address, not its name, into the recipient field and
		// closes itself.
		assertEquals("dan@mail.example", text(send, R.id.txtUser));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
