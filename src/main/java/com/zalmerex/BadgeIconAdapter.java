/*
 * Renders each BadgeIcon as a row that shows its name, its company's name or "N/A", and its image
 * resource, reusing recycled row views when the list supplies one.
 */
package com.zalmerex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class BadgeIconAdapter extends ArrayAdapter<BadgeIcon> implements SpinnerAdapter {
	private ArrayList<BadgeIcon> items;
	private Context mContext = null;

	public BadgeIconAdapter(Context context, int textViewResourceId, ArrayList<BadgeIcon> items) {
		// Passing lblName lets the base class fill dropdown rows, which this class does not
		// override, with each icon's toString, which is its name.
		super(context, textViewResourceId, R.id.lblName, items);
		this.items = items;
		this.mContext = context;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {

			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			v = vi.inflate(R.layout.simple_layout, null);

		}
		final BadgeIcon o = items.get(position);
		// For a null item the view is returned unchanged, so a recycled row keeps the previous
		// icon's contents.
		if (o != null) {
			v.setTag(o);
			TextView tt = (TextView) v.findViewById(R.id.lblName);
			tt.setTypeface(ZalmeRexActivity.getAppTypeface());
			tt.setText(o.getName());

			TextView tt1 = (TextView) v.findViewById(R.id.lblDescription);
			tt1.setTypeface(ZalmeRexActivity.getAppTypeface());

			if (o.getCompany() != null)
				tt1.setText(o.getCompany().name);
			else
				tt1.setText("N/A");
			ImageView iv = (ImageView) v.findViewById(R.id.imgIcon);
			iv.setImageResource(o.getResid());
		}
		return v;
	}

}
