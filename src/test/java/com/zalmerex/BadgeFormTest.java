/*
 * Robolectric tests of the badge add and edit form. Each test opens BadgeActionForm by replaying
 * the intent the main activity recorded, types into the form's fields and presses accept. It then
 * reads the badges table directly to check what was stored. rows() turns the whole table into one
 * name|description|file|active string, so each assertion checks every row at once, including rows
 * that should not have changed. The icon test also checks the selector dialog the form opens and
 * that the chosen key is stored in the file column.
 */
package com.zalmerex;

import static com.zalmerex.Support.text;
import static com.zalmerex.Support.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BadgeFormTest {

	/**
	 * Opens the same database the app uses (name ZalmeRex, version 1) and joins every row sorted
	 * by name; an empty table gives an empty string, so any extra or missing row shows in the
	 * comparison.
	 */
	private static String rows() {
		SQLiteDatabase db = new BadgeSQLiteHelper(RuntimeEnvironment.getApplication(), "ZalmeRex", null, 1).getReadableDatabase();
		Cursor cur = db.query("badges", new String[] { "name", "description", "file", "active" }, null, null, null, null, "name");
		StringBuilder out = new StringBuilder();
		while (cur.moveToNext())
			out.append(cur.getString(0)).append('|').append(cur.getString(1)).append('|').append(cur.getString(2)).append('|').append(cur.getInt(3)).append(';');
		cur.close();
		return out.toString();
	}

	/**
	 * Robolectric only records activity starts, so the form is built from the intent main last
	 * started; each caller clicks the button or menu item that opens the form first.
	 */
	private static BadgeActionForm form(ZalmeRexActivity main) {
		return Robolectric.buildActivity(BadgeActionForm.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void newButtonOpensTheFormWhoseAcceptInsertsAnActiveBadgeShownInTheList() {
		ZalmeRexActivity main = Support.launch();
		main.findViewById(R.id.btnNew).performClick();
		BadgeActionForm form = form(main);
		assertEquals(main.getString(R.string.add_action), text(form, R.id.lblTitle));

		type(form, R.id.txtName, "Water");
		type(form, R.id.txtText, "Drink a glass");
		form.findViewById(R.id.btnAccept).performClick();

		assertTrue(form.isFinishing());
		// A new badge with no icon chosen is stored with file 0 and active 1, and the text field
		// goes into the description column.
		assertEquals("Water|Drink a glass|0|1;", rows());
		main.RefreshList();
		assertEquals(1, ((ListView) main.findViewById(R.id.lvList)).getAdapter().getCount());
	}

	@Test
	public void addIsRefusedForABlankOrUsedName() {
		// Support.badge stores the name, the name plus " text", the given file key and the active
		// flag, as the rows() result below shows.
		Support.badge("Water", "3", 0);
		ZalmeRexActivity main = Support.launch();
		shadowOf(main).clickMenuItem(R.id.menuAdd);
		BadgeActionForm form = form(main);

		// A name made only of spaces counts as blank, so accept leaves the form open.
		type(form, R.id.txtName, "   ");
		form.findViewById(R.id.btnAccept).performClick();
		assertFalse(form.isFinishing());

		type(form, R.id.txtName, "Water");
		form.findViewById(R.id.btnAccept).performClick();
		assertFalse(form.isFinishing());
		assertEquals(form.getString(R.string.name_exists), ShadowToast.getTextOfLatestToast());
		// The refused attempts changed nothing: the table still holds only the seeded row.
		assertEquals("Water|Water text|3|0;", rows());
	}

	@Test
	public void tappingARowOpensItFilledAndAcceptUpdatesItUnderItsOldName() {
		Support.badge("Walk", "530", 0);
		Support.badge("Water", "3", 1);
		ZalmeRexActivity main = Support.launch();
		ListView lv = main.findViewById(R.id.lvList);
		// Position 1 is Water, the second badge seeded; clicking its row view opens the form in
		// edit mode.
		lv.getAdapter().getView(1, null, lv).performClick();
		BadgeActionForm form = form(main);

		assertEquals(form.getString(R.string.edit_action), text(form, R.id.lblTitle));
		assertEquals("Water", text(form, R.id.txtName));
		assertEquals("Water text", text(form, R.id.txtText));
		// Icon key 3 resolves to this drawable and to the company name and address checked below.
		assertEquals(R.drawable.ic_flag_aland, shadowOf(((ImageView) form.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());
		assertEquals("Icon Drawer", text(form, R.id.lblIconCompanyName));
		assertEquals("http://www.icondrawer.com/", text(form, R.id.lblIconCompanyUrl));

		// Renaming onto another badge's existing name is refused, just as it is when adding.
		type(form, R.id.txtName, "Walk");
		form.findViewById(R.id.btnAccept).performClick();
		assertFalse(form.isFinishing());
		assertEquals(form.getString(R.string.name_exists), ShadowToast.getTextOfLatestToast());

		type(form, R.id.txtName, "Drink");
		form.findViewById(R.id.btnAccept).performClick();
		assertTrue(form.isFinishing());
		// The update changed only the name and kept the description, file 3 and active 1, while
		// Walk is untouched.
		assertEquals("Drink|Water text|3|1;Walk|Walk text|530|0;", rows());
	}

	@Test
	public void iconSelectorListsEveryIconAndATapShowsAndKeepsIt() {
		ZalmeRexActivity main = Support.launch();
		main.findViewById(R.id.btnNew).performClick();
		BadgeActionForm form = form(main);
		form.findViewById(R.id.btnSelectIcon).performClick();

		ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lvIconSelector);
		// The selector holds 550 icons; positions 420 and 549 are spot checks of its order and of
		// the fields each row shows.
		assertEquals(550, lv.getAdapter().getCount());
		android.view.View face = lv.getAdapter().getView(420, null, lv);
		assertEquals("face_d01", ((TextView) face.findViewById(R.id.lblName)).getText().toString());
		assertEquals("Sample Designer", ((TextView) face.findViewById(R.id.lblDescription)).getText().toString());
		assertEquals("monster_zombie", ((BadgeIcon) lv.getAdapter().getItem(549)).getName());

		// Tapping position 530 closes the dialog and loads that icon into the form; the same
		// number is later stored in the file column.
		shadowOf(lv).performItemClick(530);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(R.drawable.ic_monster_ghost, shadowOf(((ImageView) form.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());
		assertEquals("Sample Designer", text(form, R.id.lblIconCompanyName));
		assertEquals("http://sample-designer.example/", text(form, R.id.lblIconCompanyUrl));

		type(form, R.id.txtName, "Boo");
		form.findViewById(R.id.btnAccept).performClick();
		// Empty text is stored as an empty description, and the chosen key 530 is stored as the
		// file.
		assertEquals("Boo||530|1;", rows());
	}
}
