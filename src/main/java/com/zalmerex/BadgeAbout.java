/*
 * Shows the about screen. It loads the about layout and gives every label the app-wide typeface
 * from ZalmeRexActivity. Three labels open web addresses stored in string resources when tapped.
 */
package com.zalmerex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class BadgeAbout extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call, or each lookup returns null and the
        // following setTypeface call throws.
        setContentView(R.layout.about);

        TextView tvTitle = (TextView)findViewById(R.id.lblTitle);
        tvTitle.setTypeface(ZalmeRexActivity.getAppTypeface());
        
        TextView tvDeveloped = (TextView)findViewById(R.id.lblDeveloped);
        tvDeveloped.setTypeface(ZalmeRexActivity.getAppTypeface());
        
        TextView tvCopyright = (TextView)findViewById(R.id.lblCopyright);
        tvCopyright.setTypeface(ZalmeRexActivity.getAppTypeface());

        TextView tvFindUs = (TextView)findViewById(R.id.lblFindUs);
        tvFindUs.setTypeface(ZalmeRexActivity.getAppTypeface());

        TextView tvOrganicUrl = (TextView)findViewById(R.id.lblOrganicUrl);
        tvOrganicUrl.setTypeface(ZalmeRexActivity.getAppTypeface());
        // Opens the organicsoftware_url string resource with ACTION_VIEW, letting the system pick
        // the handling app; startActivity throws ActivityNotFoundException when nothing can handle
        // it.
        tvOrganicUrl.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.organicsoftware_url)));
                startActivity(browserIntent);
            }
        });

        TextView tvFollowUs = (TextView)findViewById(R.id.lblFollowUs);
        tvFollowUs.setTypeface(ZalmeRexActivity.getAppTypeface());

        TextView tvTwitter = (TextView)findViewById(R.id.lblTwitter);
        tvTwitter.setTypeface(ZalmeRexActivity.getAppTypeface());
        // Same pattern as the site link, using the organicsoftware_twitter resource.
        tvTwitter.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.organicsoftware_twitter)));
                startActivity(browserIntent);
            }
        });

        TextView tvFacebook = (TextView)findViewById(R.id.lblFacebook);
        tvFacebook.setTypeface(ZalmeRexActivity.getAppTypeface());
        // Same pattern again, using the organicsoftware_facebook resource.
        tvFacebook.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.organicsoftware_facebook)));
                startActivity(browserIntent);
            }
        });

        // The two thanks labels only take the typeface; their text comes from the layout.
        TextView tvThanks = (TextView)findViewById(R.id.lblThanks);
        tvThanks.setTypeface(ZalmeRexActivity.getAppTypeface());
        
        TextView tvThanks2 = (TextView)findViewById(R.id.lblThanks2);
        tvThanks2.setTypeface(ZalmeRexActivity.getAppTypeface());
    }
    
 
}
