/*
 * Shows a dialog that lists the shared saved contacts as "Name <address>" lines and, when one is
 * tapped, passes that contact's address to the opener's ReadyListener and closes itself. The label
 * list and the copied contact list are built in the same order, so one list position indexes both.
 */
package com.zalmerex;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * A dialog listing the saved contacts of Resources._listContactos. A click hands that contact's
 * address to the listener and closes the dialog.
 */
public class BadgeUserSelector extends Dialog {

	private ReadyListener readyListener;
	private Context context;

	public BadgeUserSelector(Context context, String name, ReadyListener readyListener) {
		super(context);
		this.context = context;
		this.readyListener = readyListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_selector);

		setTitle(R.string.select_user);

		// Copying the shared list keeps the click positions lined up with the labels even if
		// Resources._listContactos changes while the dialog is open.
		final ArrayList<Contacto> contactos = new ArrayList<Contacto>(Resources._listContactos);
		ArrayList<String> labels = new ArrayList<String>();
		for (Contacto c : contactos)
			labels.add(c.Nombre + " <" + c.Correo + ">");

		ListView lv = (ListView) findViewById(R.id.lvUserSelector);
		lv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels));

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position comes from the adapter built on labels, which matches contactos
				// index for index; the listener receives the contact's Correo.
				BadgeUserSelector.this.readyListener.readyUser(contactos.get(position).Correo);
				BadgeUserSelector.this.dismiss();
			}
		});
	}

	/**
	 * Implemented by whoever opens the dialog to receive the chosen address; it is called once per
	 * tap, just before the dialog closes.
	 */
	public static interface ReadyListener {
		public void readyUser(String name);
	}
}
