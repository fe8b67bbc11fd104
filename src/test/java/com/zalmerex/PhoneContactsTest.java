/*
 * Tests reading the phone's contacts. Before each test, a small provider answering from three
 * fixed people is registered under the contacts authority. Resources.LoadContactosTelefono then
 * fills the contact list, a map keyed by the normalised number, a directory grouped by first
 * letter and a comma-separated check string. A second test checks that the number lookups and
 * received pushes resolve names through the same provider.
 */
package com.zalmerex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneContactsTest {

	/** The host's contacts provider, in its place: three contacts with their numbers and e-mail. */
	public static class Contacts extends ContentProvider {
		/**
		 * Each person holds a contact id, a display name, a photo id, the number as typed and an
		 * e-mail, which is null when there is none; the empty name and the name starting with a
		 * digit exercise the directory's # group.
		 */
		static final Object[][] PEOPLE = { { 1L, "Ana Sol", 11L, "+34 600-111 222", "ana@mail.example" },
				{ 2L, "4 Runner", 12L, "(985) 123456", null }, { 3L, "", 13L, "611 222 333", null } };

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The cursor has exactly the columns asked for, so each row below is filled by column
			// name.
			MatrixCursor cursor = new MatrixCursor(projection);
			List<String> path = uri.getPathSegments();
			// The last path segment selects the query: the word contacts, emails or phones, or a
			// digit string for number lookups.
			String last = path.get(path.size() - 1);
			for (Object[] p : PEOPLE) {
				boolean match;
				if (path.size() == 1) // contacts: all of them; data by _id: no photo is stored
					match = last.equals("contacts");
				else if (path.size() == 2 && path.get(0).equals("data")) // phones or emails of one contact
					match = args[0].equals("" + p[0]) && !(last.equals("emails") && p[4] == null);
				else // phone_lookup/N or data/phones/filter/N
					match = last.equals(((String) p[3]).replaceAll("[^0-9]", "").replaceFirst("^34", ""));
				if (!match)
					continue;
				Object[] row = new Object[projection.length];
				for (int i = 0; i < row.length; i++)
					row[i] = projection[i].equals("_id") ? p[0] : projection[i].equals("display_name") ? p[1]
							: projection[i].equals("photo_id") ? p[2] : last.equals("emails") ? p[4] : p[3];
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void registerContacts() {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
	}

	@Test
	public void phoneContactsAreReadIntoTheListAndTheDirectory() throws Exception {
		ZalmeRexActivity activity = Support.launch();
		Support.await(() -> Resources._contactsLoaded);
		// The launch already loaded the contacts once, so the list and the check string are
		// cleared to see this call's result alone.
		Resources._listContactos.clear();
		Resources._strContactsCheck = "";

		Resources.LoadContactosTelefono(activity);

		assertEquals(3, Resources._listContactos.size());
		// The map key is the normalised number, while the number as typed is kept in
		// TelefonoInicial.
		Contacto ana = Resources._mapContactosTelefono.get("600111222");
		assertEquals("Ana Sol", ana.Nombre);
		assertEquals("ana@mail.example", ana.Correo);
		assertEquals("+34 600-111 222", ana.TelefonoInicial);
		assertEquals(1, ana.ContactId);
		assertEquals(ana, Resources._mapListinTelefonico.get("A").get(0));
		// A name starting with a digit and an empty name both fall under #, in the order the
		// provider returned them.
		assertEquals("4 Runner", Resources._mapListinTelefonico.get("#").get(0).Nombre);
		assertEquals("", Resources._mapListinTelefonico.get("#").get(1).Nombre);
		// The check string joins the normalised numbers with commas in provider order.
		assertEquals("600111222,985123456,611222333", Resources._strContactsCheck);
	}

	@Test
	public void lookUpsByNumberReadTheSameProvider() {
		Support.launch();
		// fetchThumbnailId returns the matching contact's photo id, 11 for Ana, and 0 for a number
		// no contact has.
		assertEquals(11, Utils.fetchThumbnailId(RuntimeEnvironment.getApplication().getContentResolver(), "600111222"));
		assertEquals(0, Utils.fetchThumbnailId(RuntimeEnvironment.getApplication().getContentResolver(), "699000000"));
		// With the provider in place, a received push names its sender by the matching contact's
		// display name instead of the number.
		Intent read = shadowOf(ReceiveTest.receive("600111222", "love_rose").contentIntent).getSavedIntent();
		assertEquals("Ana Sol", read.getStringExtra("user"));
	}
}
