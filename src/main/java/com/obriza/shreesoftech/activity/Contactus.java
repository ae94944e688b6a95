/*
 * Shows fixed contact details and offers two shortcuts. onCreate fills the address, phone, fax,
 * email and web views with literal text, colours each label prefix black and bolds it with spans,
 * and loads a font from the app's assets for the title. One image asks for confirmation and then
 * calls a fixed number; the other opens a chooser of email apps addressed to a fixed recipient.
 */
package com.obriza.shreesoftech.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import eu.erikw.PullToRefreshListView;

public class Contactus extends Activity {
	
	private PullToRefreshListView listView;
	private ImageView directcall;
	private ImageView directemail;
	private TextView list_title;
	private TextView address;
	private TextView addresdetails;
	private TextView website;
	private TextView phone;
	private TextView fax;
	private TextView email;
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hiding the action bar and going full screen happen only on Ice Cream Sandwich or later;
		// older versions keep the theme's window.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {		
			getActionBar().hide();
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}		
		setContentView(R.layout.contact);
		list_title=findViewById(R.id.list_title);
		address=findViewById(R.id.addres);
		address.setText("Sample Temple");
		website=findViewById(R.id.website);
		addresdetails=findViewById(R.id.addresdetails);
		addresdetails.setText("Sample Temple \n Example Road, \n Opp. Central Station, \n Sample City, Pin 000000 \n Sample State.\n");
		phone=findViewById(R.id.phone);
		// The end index 7 covers exactly the seven characters of "Phone :", so the space after the
		// colon and the numbers keep the view's normal style.
		Spannable phoneSpan = new SpannableString("Phone : +00 (0) 0000 000001, 000002");
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLACK); // set color
		StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD); // set bold
        // style the "Phone :" label
        phoneSpan.setSpan(fcs, 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        phoneSpan.setSpan(bss, 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        phone.setText(phoneSpan);
		fax=findViewById(R.id.fax);
		// Here the range 0 to 6 covers "Fax : " including its trailing space, one character more
		// than the phone label's range.
		Spannable faxSpan = new SpannableString("Fax : +00 (0) 0000 000003");
		ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.BLACK); // set color
		StyleSpan bss1 = new StyleSpan(android.graphics.Typeface.BOLD); // set bold
		faxSpan.setSpan(fcs1, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		faxSpan.setSpan(bss1, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		fax.setText(faxSpan);
		email=findViewById(R.id.email);
		// The range 0 to 8 is "Email : " with its trailing space, and the text ends with a line
		// break.
		Spannable emailSpan = new SpannableString("Email : info@temple.example \n");
		ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.BLACK); // set color
		StyleSpan bss2 = new StyleSpan(android.graphics.Typeface.BOLD); // set bold
		emailSpan.setSpan(fcs2, 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		emailSpan.setSpan(bss2, 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		email.setText(emailSpan);
		// "web : " is also six characters, so 0 to 6 styles the label and its trailing space.
		Spannable websitespan = new SpannableString("web : www.temple.example");
		ForegroundColorSpan fcs5 = new ForegroundColorSpan(Color.BLACK); // set color
		StyleSpan bss5 = new StyleSpan(android.graphics.Typeface.BOLD); // set bold
		websitespan.setSpan(fcs5, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		websitespan.setSpan(bss5, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		website.setText(websitespan);
		directcall=findViewById(R.id.directcall);
		directemail=findViewById(R.id.directemail);
		list_title.setText("Contact Us");				
		// createFromAsset reads SAMARN.TTF from the app's assets and throws a RuntimeException if
		// the file is not there.
		Typeface font = Typeface.createFromAsset( getApplicationContext().getAssets(), "SAMARN.TTF" );
		list_title.setTypeface(font);
		directcall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(Contactus.this);
				dialog.setTitle("Phone Call");	
				dialog.setMessage("are you sure, want to make a call?");
				dialog.setIcon(android.R.drawable.ic_menu_call);
				// The No button has no listener, so choosing it only closes the dialog.
				dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// ACTION_CALL places the call at once without the dialer's own
						// confirmation and needs the CALL_PHONE permission, so this Yes button is
						// the user's only chance to cancel.
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:+0000000000001"));
						startActivity(callIntent);
					}
				}).setNegativeButton("No", null).show();
			}
		});
		directemail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String[] recipients = new String[]{"info@temple.example",};
				Intent email = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
				// setType clears the mailto: data given to the constructor, so apps are matched on
				// the message/rfc822 type alone and take the address from EXTRA_EMAIL.
				email.setType("message/rfc822");
				email.putExtra(Intent.EXTRA_EMAIL, recipients);
	            email.putExtra(Intent.EXTRA_SUBJECT, "");
	            email.putExtra(Intent.EXTRA_TEXT, "");
				// If no activity can take the chooser intent, startActivity throws
				// ActivityNotFoundException, which becomes a long toast instead of a crash.
				try {
					startActivity(Intent.createChooser(email, "Choose an email app..."));
				    } catch (ActivityNotFoundException ex) {
				   Toast.makeText(Contactus.this, "No email client installed.",Toast.LENGTH_LONG).show();
				  }
			}
		});
	}

}
