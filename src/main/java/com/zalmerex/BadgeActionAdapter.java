/*
 * Binds each BadgeAction to a smart_layout row, showing its name, its text, the company of its
 * icon and the icon itself. Tapping the row opens BadgeActionForm to edit that entry. The delete
 * button removes the badge's row and the toggle button flips its active flag. Both database
 * actions find the row in the "badges" table by badge name, then ask the main activity to rebuild
 * the list.
 */
package com.zalmerex;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BadgeActionAdapter extends ArrayAdapter<BadgeAction> {

    /**
     * This is the same list passed to the ArrayAdapter superclass, and getView reads it by
     * position.
     */
    private ArrayList<BadgeAction> items;
    
    private Context mContext = null;

    public BadgeActionAdapter(
            Context context, 
            int textViewResourceId, 
            ArrayList<BadgeAction> items) {
        super(context, textViewResourceId, items);
        this.items = items;
        mContext = context;
    }
 
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View v = convertView;
        // Rows are recycled and a non-null convertView is reused as it is, so every label is
        // re-bound and every listener replaced on each call, not only after inflation.
        if (v == null) 
        {
            LayoutInflater vi = 
                (LayoutInflater)mContext.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.smart_layout, null);
        }
        
        // A null item leaves the view untouched, so a recycled view keeps the previous item's
        // content and listeners.
        final BadgeAction o = items.get(position);
        if (o != null) 
        {
            //keep the position in the object
            v.setTag(position);
            
            //now we do some customization
            TextView tv = (TextView) v.findViewById(R.id.lblName);
            tv.setTypeface(ZalmeRexActivity.getAppTypeface());
            tv.setText(o.getName()); 
            
            tv = (TextView) v.findViewById(R.id.lblText);
            tv.setTypeface(ZalmeRexActivity.getAppTypeface());
            tv.setText(o.getText());

            tv = (TextView) v.findViewById(R.id.lblCompany);
            tv.setTypeface(ZalmeRexActivity.getAppTypeface());
            tv.setText(o.getAuxIcon().getCompany().name);
            
            // The index is read from the view's tag, not from the captured position.
            // BadgeActionForm looks it up in ZalmeRexActivity.GetActionList(), so that list must
            // share the adapter's order. The result returns to the main activity under request
            // code SS_DETAILS_ID.
            v.setOnClickListener(new View.OnClickListener() {	
    			
    			public void onClick(View v) 
    			{
    				Intent i = new Intent(ZalmeRexActivity.getAppContext(), BadgeActionForm.class);
    				
    				i.putExtra(BadgeConstants.SS_DETAILS_EDIT, true);
    				i.putExtra(BadgeConstants.SS_DETAILS_INDEX, ((Integer) v.getTag()).intValue());
    				
    				ZalmeRexActivity.getAppActivity().startActivityForResult(i, BadgeConstants.SS_DETAILS_ID);
    			}
    		});
            
            Button btnDelete = (Button) v.findViewById(R.id.btnDetele);
            btnDelete.setOnClickListener(new View.OnClickListener() {		
				
				public void onClick(View v) {
					
					// Opens database "ZalmeRex" version 1, as the form does. Deleting by name
					// removes every row with that name, and the form refuses duplicate names. The
					// list is refreshed even when no database was opened.
					BadgeSQLiteHelper dbh = new BadgeSQLiteHelper(ZalmeRexActivity.getAppContext(),"ZalmeRex", null, 1);
					SQLiteDatabase db = dbh.getWritableDatabase();
					
					if(db != null)
					{
						db.delete("badges", "name = ?", new String[] { o.getName() });
						db.close();
					}
					
					((ZalmeRexActivity) ZalmeRexActivity.getAppActivity()).RefreshList();
				}
			});
            
            Button btnToggle = (Button) v.findViewById(R.id.btnToogleActivate);
            
            // The button shows the opposite of the current state: an active badge gets
            // uncheck_button, offering to switch it off.
            if(o.isActive())
            {
        		btnToggle.setBackgroundResource(R.drawable.uncheck_button);
            }
            else
            {
        		btnToggle.setBackgroundResource(R.drawable.check_button);
            }
            
            btnToggle.setOnClickListener(new View.OnClickListener() {		
				
				public void onClick(View v) {
					
					BadgeSQLiteHelper dbh = new BadgeSQLiteHelper(ZalmeRexActivity.getAppContext(),"ZalmeRex", null, 1);
					SQLiteDatabase db = dbh.getWritableDatabase();
					
					if(db != null)
					{
						ContentValues cv = new ContentValues();
						
						// Branches on o, the item captured at bind time, and updates the database,
						// the button and the object so all three agree before the refresh. For
						// example, an active item writes 0, gets check_button and calls
						// setActive(false).
						if(o.isActive())
						{
							cv.put("active",0);
							db.update("badges", cv, "name = ?", new String[] { o.getName() });
							v.setBackgroundResource(R.drawable.check_button);
							o.setActive(false);
						}
						else
						{
							cv.put("active", 1);
							db.update("badges", cv, "name = ?", new String[] { o.getName() });
							v.setBackgroundResource(R.drawable.uncheck_button);
							o.setActive(true);
						}

						db.close();
					}
					
					((ZalmeRexActivity) ZalmeRexActivity.getAppActivity()).RefreshList();
				}
			});
            
            //load the drawable
            ImageView iv = (ImageView) v.findViewById(R.id.imgIcon);
            // The icon resource comes from the same aux icon that supplied the company name above.
            iv.setImageResource(o.getAuxIcon().getResid());
        }
        return v;
    }
}
