/*
 * Shows a dialog that lists every icon from BadgeWarehouse. When a row is tapped, it reports the
 * row's position as a string to the listener, stores the position in selectedIcon and closes.
 */
package com.zalmerex;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

public class BadgeIconSelector extends Dialog {
	public static EditText mComment = null;

	private ReadyListener readyListener;
	private Context context;
	private BadgeIconAdapter mAdapter;
	private BadgeWarehouse bw = new BadgeWarehouse();
	/**
	 * Stays -1 until a row is chosen, then holds the list position rather than a resource ID.
	 */
	public int selectedIcon = -1;
	private String name;

	public BadgeIconSelector(Context context, String name, ReadyListener readyListener) {
		super(context);
		this.context = context;
		this.name = name;
		this.readyListener = readyListener;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.icon_selector);

		setTitle(R.string.select_icon);

		mAdapter = new BadgeIconAdapter(context, R.layout.simple_layout, bw.getIconArrayList());
		ListView lv = (ListView) findViewById(R.id.lvIconSelector);
		lv.setAdapter(mAdapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The listener runs before selectedIcon is updated, so reading it inside ready
				// still gives the previous value, -1 on the first pick.
				BadgeIconSelector.this.readyListener.ready(String.valueOf(position));
				BadgeIconSelector.this.selectedIcon = position;
				BadgeIconSelector.this.dismiss();

			}
		});
	}

	public static interface ReadyListener {
		public void ready(String name);
	}
}
