/*
 * Adds a contact from a name and an email address. On accept it opens the local database and
 * rejects a malformed address. Otherwise it inserts a row into the users table with
 * allowProgrammed and ban set to 0, appends a matching Contacto to the shared contact list and
 * closes the screen.
 */
package com.zalmerex;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class BadgeNewUser extends Activity implements BadgeIconSelector.ReadyListener {
	private BadgeIconAdapter mAdapter;
	private BadgeWarehouse bw = new BadgeWarehouse();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_user);

		final EditText etUser = (EditText) findViewById(R.id.txtUser);
		etUser.setTypeface(ZalmeRexActivity.getAppTypeface());

		final EditText etEmail = (EditText) findViewById(R.id.txtEmail);
		etEmail.setTypeface(ZalmeRexActivity.getAppTypeface());

		TextView tvTitle = (TextView) findViewById(R.id.lblTitle);
		tvTitle.setTypeface(ZalmeRexActivity.getAppTypeface());
		
		TextView tv = (TextView) findViewById(R.id.lblUser);
		tv.setTypeface(ZalmeRexActivity.getAppTypeface());
		TextView tv1 = (TextView) findViewById(R.id.lblEmail);
		tv1.setTypeface(ZalmeRexActivity.getAppTypeface());

		Button btn = (Button) findViewById(R.id.btnBack);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Button btnAccept = (Button) findViewById(R.id.btnAccept);
		btnAccept.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				BadgeSQLiteHelper dbh = new BadgeSQLiteHelper(BadgeNewUser.this, "ZalmeRex", null, 1);
				SQLiteDatabase db = dbh.getWritableDatabase();
				// If no database is returned, nothing is checked or saved and the screen simply
				// closes.
				if (db != null) {
					// Only the address is validated, so an empty name is stored as is. On
					// rejection the database is closed and the screen stays open.
					if (!Utils.checkEmail(etEmail.getText().toString())) {
						Toast toast = Toast.makeText(BadgeNewUser.this, R.string.bad_email, Toast.LENGTH_LONG);
						toast.show();
						db.close();
						return;
						
					}
					ContentValues insertValues = new ContentValues();
					insertValues.put("name", etUser.getText().toString());
					insertValues.put("email", etEmail.getText().toString());
					insertValues.put("allowProgrammed", 0);
					insertValues.put("ban", 0);
					
					try {
						String[] ss = { "name", "email", "allowProgrammed", "ban"};
						// insert returns -1 on failure; that is only logged, and the contact is
						// still added to the in-memory list.
						if (db.insert("users", null, insertValues) < 0) {
							Log.i(getClass().getSimpleName(), "Error al insertar en la base de datos");
						}
						Contacto c = new Contacto();
						c.Nombre = etUser.getText().toString();
						c.Correo = etEmail.getText().toString();
						Resources._listContactos.add(c);
					} catch (Exception e) {
						Log.i(getClass().getSimpleName(), e.toString());
					}

					
					// Reached after the try block whether or not it threw, so the database is
					// closed on both outcomes.
					db.close();
					

				}
				
				finish();
			}
		});

		

	}

	@Override
	public void ready(String name) {

	}

}
