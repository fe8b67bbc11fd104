/*
 * Edit screen for a single badge action, used both to add one and to change one. onCreate picks
 * the mode from the intent extras, takes the object from the main activity's list or makes a blank
 * one, and fills the form. The icon picker dialog reports back through ready(), which updates the
 * preview and keySelected. On accept, SaveAction validates the name and inserts or updates the
 * row, and the screen closes only when it returns true. A banner and an interstitial ad load at
 * creation, and the interstitial is shown when the screen stops.
 */
package com.zalmerex;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BadgeActionForm extends Activity implements BadgeIconSelector.ReadyListener {
    
	private AdView adView;
	private InterstitialAd interstitial;
	
	/**
	 * Non-null after onCreate. In edit mode it is the very object held in the main activity's
	 * list; otherwise it is a fresh BadgeAction.
	 */
	private BadgeAction mAction = null;

	/**
	 * mNew makes SaveAction insert instead of update. mName keeps the name the entry had on
	 * opening; it is the update's WHERE key and tells a rename apart from an unchanged name.
	 */
	private boolean mNew = false;
	private String mName = "";
	
	private BadgeWarehouse bw = new BadgeWarehouse();
	
	BadgeIconAdapter mAdapter; 
	
	/**
	 * Key of the icon last chosen, saved as a decimal string in the file column, so 12 becomes
	 * "12".
	 */
	private int keySelected = 0;

	private void RefreshList()
	{
		BadgeSQLiteHelper dbh = new BadgeSQLiteHelper(this, "ZalmeRex", null, 1);
		SQLiteDatabase db = dbh.getWritableDatabase();
		
		if(db != null)
		{
			String[] columns = {"name","description","file","active"};
			
			Cursor cur = db.query("badges", columns, null, null, null, null, null);
			
			if(cur.isFirst())
			{
				do
				{
					BadgeAction action = new BadgeAction();
					action.setName(cur.getString(0));
					action.setText(cur.getString(1));
					action.setImage(cur.getString(2));
					
					// Only a stored 1 counts as active; any other integer reads as inactive.
					if(cur.getInt(3)==1)
						action.setActive(true);
					else
						action.setActive(false);
				}
				while(cur.moveToNext());
			}
			
			db.close();
		}
	}
	
	private void FillForm()
	{
		if(mAction!=null)
		{
			EditText eNameEdit = (EditText)findViewById(R.id.txtName);
			eNameEdit.setTypeface(ZalmeRexActivity.getAppTypeface());
			eNameEdit.setText(mAction.getName());

			mAdapter = new BadgeIconAdapter(this, R.layout.simple_layout,  bw.getIconArrayList());

			TextView tvName = (TextView)findViewById(R.id.lblTitle);
			tvName.setTypeface(ZalmeRexActivity.getAppTypeface());

			tvName = (TextView)findViewById(R.id.txtName);
			tvName.setTypeface(ZalmeRexActivity.getAppTypeface());
			tvName.setText(mAction.getName());
			
			tvName = (TextView)findViewById(R.id.txtText);
			tvName.setTypeface(ZalmeRexActivity.getAppTypeface());
			tvName.setText(mAction.getText());
			
			tvName = (TextView)findViewById(R.id.lblName);
			tvName.setTypeface(ZalmeRexActivity.getAppTypeface());
			
			tvName = (TextView)findViewById(R.id.lblText);
			tvName.setTypeface(ZalmeRexActivity.getAppTypeface());
			
			tvName = (TextView)findViewById(R.id.lblImage);
			tvName.setTypeface(ZalmeRexActivity.getAppTypeface());
			
			Button btnSelect = (Button)findViewById(R.id.btnSelectIcon);
			btnSelect.setTypeface(ZalmeRexActivity.getAppTypeface());
			// The dialog gets this activity as its ReadyListener, so the chosen icon arrives in
			// ready().
			btnSelect.setOnClickListener(new View.OnClickListener(){

				public void onClick(View v) {
					BadgeIconSelector bis = new BadgeIconSelector(BadgeActionForm.this,"Select",BadgeActionForm.this);
					bis.show();
				}});
			
			int key = 0;
			
			// A missing or non-numeric image string leaves key at 0, so "" gives 0 and "7" gives
			// 7. keySelected starts from this value, so saving without picking keeps the current
			// icon.
			try
			{
				key = Integer.parseInt(mAction.getImage());
			}
			catch(Exception ex)
			{}
			
			keySelected = key;
			
			BadgeIcon bi = bw.getIcon(key);
			
			ImageView iv = (ImageView) findViewById(R.id.imgIcon);
            iv.setImageResource(bi.getResid());
            
            TextView tvCompanyName = (TextView) findViewById(R.id.lblIconCompanyName);
            tvCompanyName.setTypeface(ZalmeRexActivity.getAppTypeface());
            // The company labels are filled only when the icon has a company; otherwise they keep
            // the layout's text.
            if(bi.getCompany()!=null)
            	tvCompanyName.setText(bi.getCompany().name);
            
            TextView tvCompanyURL = (TextView) findViewById(R.id.lblIconCompanyUrl);
            tvCompanyURL.setTypeface(ZalmeRexActivity.getAppTypeface());
            if(bi.getCompany()!=null)
            	tvCompanyURL.setText(bi.getCompany().url);
		}
	}

	/**
	 * Returns true when the write path ran, and false for a blank name, a duplicate name, a failed
	 * query or insert, or no database. Field values are copied into mAction before any check, so in
	 * edit mode the list object changes even when saving is refused.
	 */
	private boolean SaveAction()
	{
		EditText eTextBox = (EditText)findViewById(R.id.txtName);
		mAction.setName(eTextBox.getText().toString());
		eTextBox = (EditText)findViewById(R.id.txtText);
		mAction.setText(eTextBox.getText().toString());

		mAction.setImage(""+keySelected);
		
		if(!mAction.getName().trim().equals(""))
		{
			BadgeSQLiteHelper dbh = new BadgeSQLiteHelper(this, "ZalmeRex", null, 1);
			SQLiteDatabase db = dbh.getWritableDatabase();
			
			if(db != null)
			{
				ContentValues cv = new ContentValues();
				cv.put("name", mAction.getName());
				cv.put("description", mAction.getText());
				cv.put("file", mAction.getImage());
				// Active is always written as 1, so saving an edit also reactivates a badge that
				// was switched off in the list.
				cv.put("active", 1);
				
				if(mNew)
				{	
					try
					{	
						String[] columns = {"name","description","file","active"};
						
						// A new name must match no existing row. Any match shows name_exists and
						// refuses the save.
						Cursor cur = db.query("badges", columns, "name = ?", new String[] { mAction.getName() }, null, null, null);
						
						if(cur.getCount()>0)
						{
							int duration = Toast.LENGTH_SHORT;
							Toast toast = Toast.makeText(this, getString(R.string.name_exists), duration);
							toast.show();
							//Validate if dont have the same name
							cur.close();
							return false;
						}
						
						db.insertOrThrow("badges", null, cv);
						cur.close();
					}
					catch(Exception ex)
					{
						// Query or insert errors are logged and the form stays open.
						Log.i(getClass().getSimpleName(), ex.toString());
						db.close();
						return false;
					}
				}
				else
				{
					String[] columns = {"name","description","file","active"};
					
					Cursor cur = db.query("badges", columns, "name = ?", new String[] { mAction.getName() }, null, null, null);
					
					// In edit mode a match is refused only when the name changed. Keeping "Work"
					// matches its own row and passes, while renaming "Work" to an existing "Home"
					// is refused.
					if(cur.getCount()>0)
					{
						
						if(!mAction.getName().equals(mName))
						{	
							int duration = Toast.LENGTH_SHORT;
							Toast toast = Toast.makeText(this, getString(R.string.name_exists), duration);
							toast.show();
							//Validate if dont have the same name
							cur.close();
							return false;
						}
					}
					
					// The WHERE clause uses the original name, so a rename rewrites the row it
					// came from. For example, renaming "Work" to "Gym" updates the row still keyed
					// "Work".
					db.update("badges", cv, "name = ?", new String[] { mName });
					cur.close();
				}
				
				db.close();
				
				return true;
			}
			
			return false;
		}
		else
		{
			return false;
		}
	}

	
	/**
	 * Callback from BadgeIconSelector with the chosen icon key as text; Integer.parseInt throws
	 * NumberFormatException on non-numeric input. keySelected is set last, after the preview shows
	 * the new icon.
	 */
	public void ready(String name)
	{
		int key = Integer.parseInt(name);
		
		BadgeIcon bi = bw.getIcon(key);
		
		ImageView iv = (ImageView) findViewById(R.id.imgIcon);
        iv.setImageResource(bi.getResid());
        
        TextView tvCompanyName = (TextView) findViewById(R.id.lblIconCompanyName);
        tvCompanyName.setTypeface(ZalmeRexActivity.getAppTypeface());
        if(bi.getCompany()!=null)
        	tvCompanyName.setText(bi.getCompany().name);
        
        TextView tvCompanyURL = (TextView) findViewById(R.id.lblIconCompanyUrl);
        tvCompanyURL.setTypeface(ZalmeRexActivity.getAppTypeface());
        if(bi.getCompany()!=null)
        	tvCompanyURL.setText(bi.getCompany().url);
        
        keySelected = key;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add);
        
        // The starting intent must carry extras. getBoolean gives false when the edit key is
        // absent, and that opens the form for a new entry.
        Bundle extra = getIntent().getExtras();
        
        boolean bEdit = extra.getBoolean(BadgeConstants.SS_DETAILS_EDIT);
        
        if(bEdit)
        {
        	int iIndex = extra.getInt(BadgeConstants.SS_DETAILS_INDEX);
        	// The index is the row position stored by BadgeActionAdapter; an index outside the
        	// list throws IndexOutOfBoundsException.
        	mAction = ZalmeRexActivity.GetActionList().get(iIndex); 
        	mName = mAction.getName();
        	TextView editTitle = (TextView)findViewById(R.id.lblTitle);
        	editTitle.setText(getString(R.string.edit_action));
        }
        
        // Reached with null in add mode; the blank action with mNew set makes SaveAction insert.
        if(mAction == null)
        {
        	mAction = new BadgeAction();
        	mNew = true;
        }
    	
    	FillForm();
        
        Button btnOk = (Button)findViewById(R.id.btnAccept);
        btnOk.setOnClickListener(new View.OnClickListener()
        {
        	public void onClick(View v) 
        	{
        		// A refused save keeps the form open so the name can be corrected.
        		if(SaveAction())
    				finish();
        	}
        });
        
        Button btnCancel = (Button)findViewById(R.id.btnBack);
        btnCancel.setOnClickListener(new View.OnClickListener()
        {
        	public void onClick(View v) 
        	{
        		finish();
        	}
        }); 
        
        // Ad setup failures are only logged, so the form still works without ads.
        try
		{
	        AdRequest adRequest;
	        
	        LinearLayout layout = (LinearLayout)findViewById(R.id.layoutAdContainer);
			
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			
			layout.addView(adView);
			
			adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
			adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}
		catch(Exception ex)
		{
			Log.i(getClass().getSimpleName(), ex.toString());
		}
    }	
    
	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onDestroy()
	{
		// Guarded because ad setup may fail before adView is assigned.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onStop()
	{
		// The interstitial loaded in onCreate is shown when the screen stops, for example after
		// accept or cancel calls finish. It is skipped if loading has not finished.
		if (interstitial != null && interstitial.isLoaded()) 
		{
			interstitial.show();
		}
		
		super.onStop();
	}
}
