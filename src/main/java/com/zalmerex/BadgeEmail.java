/*
 * Collects an email address and password, checks them, and stores them both in the shared
 * Resources fields and in preferences under the keys "tlf" and "password". After storing them, it
 * opens the send screen through the main activity. It then checks the device's GCM registration:
 * it registers when none exists, and otherwise saves a changed registration ID as the token and
 * logs in with email, token and password. The forgot-password label opens a browser page with the
 * typed address in its query, and the back button just closes the screen.
 */
package com.zalmerex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

public class BadgeEmail extends Activity implements BadgeIconSelector.ReadyListener {
	private BadgeIconAdapter mAdapter;
	private BadgeWarehouse bw = new BadgeWarehouse();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email);

		final EditText et = (EditText) findViewById(R.id.txtUser);
		et.setTypeface(ZalmeRexActivity.getAppTypeface());

		final EditText etPassword = (EditText) findViewById(R.id.txtPassword);
		etPassword.setTypeface(ZalmeRexActivity.getAppTypeface());

		TextView tvTitle = (TextView) findViewById(R.id.lblTitle);
		tvTitle.setTypeface(ZalmeRexActivity.getAppTypeface());
		TextView tv = (TextView) findViewById(R.id.lblUser);
		tv.setTypeface(ZalmeRexActivity.getAppTypeface());
		TextView tv1 = (TextView) findViewById(R.id.lblPassword);
		tv1.setTypeface(ZalmeRexActivity.getAppTypeface());

		TextView tv2 = (TextView) findViewById(R.id.lblForgot);
		tv2.setTypeface(ZalmeRexActivity.getAppTypeface());

		tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String url = "https://www.app-host.example/Publico/ipc_forgot.php?email=" + Uri.encode(et.getText().toString());
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);

			}
		});

		TextView tv3 = (TextView) findViewById(R.id.lblDisclaimer);
		tv3.setTypeface(ZalmeRexActivity.getAppTypeface());
		TextView tv4 = (TextView) findViewById(R.id.lblDisclaimer2);
		tv4.setTypeface(ZalmeRexActivity.getAppTypeface());

		
		
		Button btnSelect = (Button) findViewById(R.id.btnAccept);
		btnSelect.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The shared fields are filled before any check, and each rejection below resets
				// both to empty; while the stored address is empty, ZalmeRexActivity sends its
				// Send button back to this screen.
				Resources._telefonoAlmacenado = et.getText().toString();
				Resources._passwordAlmacenado = etPassword.getText().toString();

				// Only exactly empty strings are rejected here, so a field holding just spaces
				// passes this test.
				if (Resources._telefonoAlmacenado.equals("") || Resources._passwordAlmacenado.equals("")) {
					Resources._telefonoAlmacenado="";
					Resources._passwordAlmacenado="";
					Toast toast = Toast.makeText(BadgeEmail.this, R.string.missing_data, Toast.LENGTH_LONG);
					toast.show();
					return;
				} else {
					
					
					// The format is checked before the credentials are committed. A malformed
					// address is reset like a missing field, and the return skips finish(), so the
					// screen stays open.
					if (!Utils.checkEmail(Resources._telefonoAlmacenado)) {
						Resources._telefonoAlmacenado="";
						Resources._passwordAlmacenado="";
						Toast toast = Toast.makeText(BadgeEmail.this, R.string.bad_email, Toast.LENGTH_LONG);
						toast.show();
						return; 
						
					}
					SharedPreferences.Editor editor = Resources._settings.edit();

					editor.putString("tlf", Resources._telefonoAlmacenado);
					editor.putString("password", Resources._passwordAlmacenado);

					// commit writes synchronously, so the values are stored before the next screen
					// opens.
					editor.commit();
					
					// Started through the main activity's context and instance rather than this
					// screen, which finishes at the end of the handler.
					Intent i = new Intent(ZalmeRexActivity.getAppContext(), BadgeSend.class);
					ZalmeRexActivity.getAppActivity().startActivity(i);

					GCMRegistrar.checkDevice(Resources._game);
					GCMRegistrar.checkManifest(Resources._game);

					// read GCM registration ID
					String regId = GCMRegistrar.getRegistrationId(Resources._game);
					// An empty ID means the device has no registration yet; register runs
					// asynchronously, and threadLogin is not called on this path.
					if (regId.equals("")) {
						GCMRegistrar.register(Resources._game, "YOUR_GCM_SENDER_ID");
						Log.v("TEST", "register ");
					} else {
						// Device is already registered on GCM
						if (!Resources._tokenAlmacenado.equals(regId)) {
							Resources._tokenAlmacenado = regId;
							SharedPreferences.Editor editor2 = Resources._settings.edit();

							editor2.putString("token", Resources._tokenAlmacenado);
							editor2.commit();
							Log.d("EDITOR", "tlf: "+Resources._telefonoAlmacenado);
						}
						Utils.threadLogin(Resources._telefonoAlmacenado, Resources._tokenAlmacenado, Resources._passwordAlmacenado);

						Log.v("TEST", "Already registered");
					}

				}
				// Reached only when the credentials were accepted; an empty field or a bad address
				// returns above and keeps the screen open.
				finish();
			}

		});
		Button btn = (Button) findViewById(R.id.btnBack);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Empty; present only to satisfy the listener interface.
	 */
	@Override
	public void ready(String name) {
	}

}
