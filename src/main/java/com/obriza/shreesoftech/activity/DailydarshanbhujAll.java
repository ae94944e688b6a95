/*
 * Shows seven country groups in an expandable list and opens the daily darshan images of the
 * temple a child row names. onCreate sets up a fullscreen list with a header, the database and a
 * button back to Dailydarshanbhuj, then builds the groups from the static child lists and binds
 * them through MyExpandableListAdapter. A tap on a child row writes urlJsonObj and starts
 * DownloadJSON. DownloadJSON fetches the image paths off the UI thread, passes them on through
 * Constants.IMAGES and opens SimpleImageActivity. Bookmark buttons write the favourite flag
 * through Utility.setAsFav and mirror it on the Child so redrawn rows agree.
 */
package com.obriza.shreesoftech.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obriza.adaptor.Child;
import com.obriza.adaptor.Parent;
import com.obriza.database.helper.DatabaseHandler;
import com.obriza.helper.CheckNetworkConnection;
import com.obriza.helper.Constants;
import com.obriza.helper.JSONfunctions;
import com.obriza.helper.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
@SuppressLint("InflateParams")
public class DailydarshanbhujAll extends ExpandableListActivity{

	private static final int Bitmap = 0;
	/**
	 * Written by the adapter's getGroupId; it holds -1 at start and again whenever group 0 is
	 * asked for.
	 */
	private int ParentClickStatus=-1; 
	/**
	 * Written by the adapter's getChildId with the last child position it was asked for.
	 */
	private int ChildClickStatus=-1;
	private TextView list_title;
	private Child item;
	ArrayList<Child> data = new ArrayList<Child>();
	JSONObject jsonobject;
	JSONArray jsonarray;
	ProgressDialog progressDialog;
	private ArrayList<Parent> parents;
	/**
	 * Replaced with a new list at the start of every download and read in onPostExecute, so it
	 * only ever holds the urls of the latest run.
	 */
	private static ArrayList<String> imageUrls = new ArrayList<String>();
	JSONArray imagePaths;
	ArrayList<Parent> parentList;
	ImageView All;
	String curNiceDate;
	/**
	 * Set by the child row click handler just before DownloadJSON starts; doInBackground reads it,
	 * so it must be written first.
	 */
	String urlJsonObj;
	private static final String STR_CHECKED = " has Checked!";
	private static final String STR_UNCHECKED = " has unChecked!";
	/**
	 * Each Parent built in buildParents keeps the list object these fields hold at that moment, so
	 * adding to these lists later changes what its group shows.
	 */
	public static ArrayList<Child> gridArray_india = new ArrayList<Child>();
	public static ArrayList<Child> gridArray_australia = new ArrayList<Child>();
	public static ArrayList<Child> gridArray_england = new ArrayList<Child>();
	public static ArrayList<Child> gridArray_kenya = new ArrayList<Child>();
	public static ArrayList<Child> gridArray_uganda = new ArrayList<Child>();
	public static ArrayList<Child> gridArray_newzealand = new ArrayList<Child>();
	public static ArrayList<Child> gridArray_america = new ArrayList<Child>();
	DatabaseHandler dbHelper;
	
	
	@SuppressLint("NewApi")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar is hidden and fullscreen set only from API 14 on; older devices keep
		// their default window.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH){
    		getActionBar().hide();
    		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	}
		Drawable devider = getResources().getDrawable(R.drawable.line);
        // The lists are replaced before buildParents() runs, because each Parent keeps the list
        // object the static field holds at that moment; reassigning a field afterwards would not
        // reach the parents.
        gridArray_india = new ArrayList<Child>();
        gridArray_australia = new ArrayList<Child>();
        gridArray_england = new ArrayList<Child>();
    	gridArray_kenya = new ArrayList<Child>();
    	gridArray_uganda = new ArrayList<Child>();
    	gridArray_newzealand = new ArrayList<Child>();
    	gridArray_america = new ArrayList<Child>();
    	// The database is created before getall reads from it; the two calls depend on this order.
    	dbHelper = new DatabaseHandler(this);
        dbHelper.createDatabase();
        dbHelper.getall();
		getExpandableListView().setGroupIndicator(this.getResources().getDrawable(R.drawable.groupindicator));
		
        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable with the same drawable.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getExpandableListView().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.backgrounda));
        } else {
        	getExpandableListView().setBackground(this.getResources().getDrawable(R.drawable.backgrounda));
        }
        getExpandableListView().setDivider(devider);  
    	getExpandableListView().setChildDivider(devider);  
    	// Divider height is in pixels, so both group and child dividers are 1 px thick at any
    	// density.
    	getExpandableListView().setDividerHeight(1); 
    	
    	registerForContextMenu(getExpandableListView());
    	// Create the list header view
        LayoutInflater inflater = getLayoutInflater();
        // The list view is passed only for layout params; attachToRoot is false because
        // addHeaderView attaches the header itself.
        ViewGroup header = (ViewGroup)inflater.inflate(R.layout.header, getExpandableListView(), false);
        list_title = header.findViewById(R.id.list_title);
        
        list_title.setText("Darshans Worldwide");
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(),
				"SAMARN.TTF");
		list_title.setTypeface(font);
        All = header.findViewById(R.id.All);
		// The header button returns to Dailydarshanbhuj and finishes this screen so it is not left
		// on the back stack.
		All.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent call = new Intent(DailydarshanbhujAll.this,
						Dailydarshanbhuj.class);
				startActivity(call);
				finish();
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			}
		});
        // Add the layout header to the main list view
         
        getExpandableListView().addHeaderView(header, null, false);
        getExpandableListView().getResources().getDrawable(R.drawable.backgrounda);
        
        // Inflate this data into the template required for the MyExpandableListAdapter
       
        parentList = buildParents();

        // Load Hosts into the Expandable List
        loadParents(parentList);
	}
	/**
	 * Multiplies dips by the display density and adds 0.5 before the int cast, rounding to the
	 * nearest pixel; e.g. 45 dp at density 1.5 gives 67.5 + 0.5 = 68.
	 */
	public int GetPixelFromDips(float dips) {
	//	   Get the screen's density scale
	 
		final float scale = getResources().getDisplayMetrics().density;
		
	//	   Convert the dps to pixels, based on density scale
	 
	    return (int) (dips * scale + 0.5f);
	}
	
	/**
	 * Puts the group indicator near the right edge, from width-45dp to width-10dp, each time focus
	 * changes; at width 1080 and density 3 that is 945 to 1050 px.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		// Below API 18 only the absolute setIndicatorBounds exists; from 18 on the relative
		// version places the bounds by start and end.
		if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2){
			getExpandableListView().setIndicatorBounds(width-GetPixelFromDips(45),width - GetPixelFromDips(10));
		}else
		getExpandableListView().setIndicatorBoundsRelative(width-GetPixelFromDips(45),width - GetPixelFromDips(10));
	}
	/**
	 * A new instance runs for each tap on a child row and uses urlJsonObj as it stands at that
	 * moment.
	 */
	public class DownloadJSON extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is made once and only hidden after each run, so later runs show the same
			// dialog again.
			if (progressDialog == null) {
				progressDialog = Utility.createProgressDialog(DailydarshanbhujAll.this);
				progressDialog.show();
			} else {
				progressDialog.show();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {

			// A fresh list per run keeps urls from an earlier download out of this one.
			imageUrls = new ArrayList<String>();
			try {

				// Fetch the darshan JSON and collect the image urls
				if( CheckNetworkConnection.isConnectionAvailable(getApplicationContext())) 
				{
					jsonobject = JSONfunctions
							.getJSONfromURL(urlJsonObj);
					curNiceDate = jsonobject.getString("curNiceDate");
					// The date string is also kept in the static Constants.date, outside this
					// activity.
					Constants.date = curNiceDate;
					imagePaths = jsonobject.getJSONArray("images");
					
					for (int j = 0; j < imagePaths.length(); j++) {
						// Each path from the "images" array is appended to a fixed host to form an
						// absolute url.
						imageUrls.add("http://dd.temple.example/" + (String) imagePaths.get(j));
					}

				} else {
					// A dialog can be shown only from the UI thread.
					runOnUiThread(new Runnable() {
						public void run() {
							Utility.showAlertDialog(Utility.msg, false, DailydarshanbhujAll.this);
						}
					});
				}
			

			} catch (JSONException e) {
				// JSON errors are only logged; imageUrls keeps whatever urls were added before the
				// failure.
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Runs on the UI thread after doInBackground whatever its outcome. imageUrls holds the urls
		 * of this download, and is empty if it failed; then no images are opened.
		 */
		@Override
		protected void onPostExecute(Void args) {

			// Hidden rather than dismissed so the next run can show it again; onDestroy dismisses
			// it.
			progressDialog.hide();
			// With no connection, or a failure before the first url was added, the list is empty
			// and no image screen opens.
			if (imageUrls.isEmpty()) {
				return;
			}
			String urls[] = new String[imageUrls.size()];
			urls = imageUrls.toArray(urls);
			// The url array goes to the static Constants.IMAGES rather than into the intent, which
			// carries only fragment index 1.
			Constants.IMAGES = urls;

			Intent intent = new Intent(DailydarshanbhujAll.this,
					SimpleImageActivity.class);
			intent.putExtra(Constants.Extra.FRAGMENT_INDEX, 1);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
		}
	}

	/**
	 * Loops i from 1 to 7, so the list holds seven parents in fixed order and group 0 is India.
	 * Each parent gets a lower-case name, a display name, a shared subtitle and its static child
	 * list. The name picks drawables by resource name in the adapter, e.g. "newzealand" for the
	 * group icon and "settingnewzealand" for its child rows.
	 */
	private static ArrayList<Parent> buildParents() {
		ArrayList<Parent> list = new ArrayList<Parent>();
		for(int i=1;i<8;i++){
			final Parent parent = new Parent();
			if (i == 1) {
				
				parent.setName("india");
				parent.setText1("India");
				parent.setText2("Darshans Worldwide");
				parent.setChildren(gridArray_india);
			}else if (i == 2) {
				parent.setName("australia");
				parent.setText1("Australia");
				parent.setText2("Darshans Worldwide");
				parent.setChildren(gridArray_australia);
			}  else if (i == 3) {
				parent.setName("england");
				parent.setText1("England");
				parent.setText2("Darshans Worldwide");
				parent.setChildren(gridArray_england);
			}else if (i == 4) {
				parent.setName("kenya");
				parent.setText1("Kenya");
				parent.setText2("Darshans Worldwide");
				parent.setChildren(gridArray_kenya);
			}else if (i == 5) {
				parent.setName("uganda");
				parent.setText1("Uganda");
				parent.setText2("Darshans Worldwide");
				parent.setChildren(gridArray_uganda);
			}else if (i == 6) {
				parent.setName("newzealand");
				parent.setText1("New Zealand");
				parent.setText2("Darshans Worldwide");
				parent.setChildren(gridArray_newzealand);
			}else if (i == 7) {
				parent.setName("america");
				parent.setText1("America");
				parent.setText2("Darshans Worldwide");
				parent.setChildren(gridArray_america);
			}
			
			list.add(parent);
			
		}
       	return list;
		
	}	
    
    
    /**
     * A null argument returns early and leaves parents as it was. The first call creates and sets
     * the adapter; later calls keep the adapter and only notify it, because it reads the parents
     * field directly.
     */
    private void loadParents(ArrayList<Parent> newParents) {
        
    	if(newParents == null)
            return;

        parents = newParents;
                
        // Check for ExpandableListAdapter object
        if(this.getExpandableListAdapter() == null) {
            //Create ExpandableListAdapter Object
            // Set Adapter to ExpandableList Adapter
            this.setListAdapter(new MyExpandableListAdapter());
        }
        else {
            // Refresh ExpandableListView data 
            ((MyExpandableListAdapter)getExpandableListAdapter()).notifyDataSetChanged();
        }
    }

 
    /**
     * Reads the activity's parents field on every call and inflates a new row each time without
     * reusing convertView.
     */
    private class MyExpandableListAdapter extends BaseExpandableListAdapter 
    {
        private LayoutInflater inflater;
        
        public MyExpandableListAdapter() {
            // Create Layout Inflator
            inflater = LayoutInflater.from(DailydarshanbhujAll.this);      
        }
        
        // Return a child view
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parentView) {
            
        	
        	final Child child = parents.get(groupPosition).getChildren().get(childPosition);
        	final Parent parent = parents.get(groupPosition);
            // Inflate childrow.xml file for child rows
            convertView = inflater.inflate(R.layout.childrow, parentView, false);
               
            		
                     
            		TableRow tbltitle = convertView.findViewById(R.id.tbltitle);
                    // Get titles view and set the name From Child class object
            		TextView titles = convertView.findViewById(R.id.text1);
            		titles.setText(child.getTitle());
                    
                    // Get image view
            		ImageView img = convertView.findViewById(R.id.image);
                    final ToggleButton bookmark = convertView.findViewById(R.id.bookmark);
                    // Set image from resource
                    img.setImageResource(getResources().getIdentifier("com.obriza.shreesoftech.activity:drawable/setting" + parent.getName(), null, null));
                    // Only a flag of 1 shows the bookmarked icon; any other value shows the plain
                    // one.
                    if(child.getisfav() == 1){
						bookmark.setBackgroundResource(R.drawable.book);
					} else{
						bookmark.setBackgroundResource(R.drawable.unbook);
					}
                    tbltitle.setOnClickListener(new View.OnClickListener() {
						
					
						public void onClick(View v) {
							try{
							if (CheckNetworkConnection.isConnectionAvailable(getApplicationContext())) {
								// The url is the fixed query plus the child's title with spaces
								// turned into underscores, so a title "New Delhi" ends in
								// "mandir=New_Delhi".
								urlJsonObj = "http://dd.temple.example/?output=json&mandir=";
								urlJsonObj = urlJsonObj.concat(child.getTitle());
								urlJsonObj = urlJsonObj.replace(" ", "_");
								// A new task is made per tap because an AsyncTask instance can be
								// executed only once.
								new DownloadJSON().execute();
								} else {
									Utility.showAlertDialog(Utility.msg, false,
											DailydarshanbhujAll.this);
								}
							}catch (Exception e) {}
							
							}
					});
                    // Toggles the favourite: the new value goes to Utility.setAsFav as "0" or "1"
                    // with the id as a string, then the button and the Child's flag are updated to
                    // match.
                    bookmark.setOnClickListener(new View.OnClickListener() {
                    	
    					
						public void onClick(View v) {
							if(child.getisfav() == 1){
								Utility.setAsFav(getApplicationContext(), ""+child.getid(),"0" );
								bookmark.setBackgroundResource(R.drawable.unbook);
								child.setisfav(0);
    						} else{
    							Utility.setAsFav(getApplicationContext(), ""+child.getid(),"1" );
    							bookmark.setBackgroundResource(R.drawable.book);
    							child.setisfav(1);
    						}
							}
					});
                    
            return convertView;
        }



        // Return a group view
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parentView) {
                      
            // Get Parent object from present group
            final Parent parent = parents.get(groupPosition);
               
            // Inflate grouprow.xml file for parent rows
            convertView = inflater.inflate(R.layout.grouprow, parentView, false);
            
            // Get grouprow.xml file elements and set values
            TextView text1 = convertView.findViewById(R.id.text1);
            text1.setText(parent.getText1());
            ImageView image = convertView.findViewById(R.id.image);
            // The group icon is the drawable named exactly as the parent's name.
            image.setImageResource(getResources().getIdentifier("com.obriza.shreesoftech.activity:drawable/" + parent.getName(), null, null));
            
            return convertView;
        }
        
        
        /**
         * The id is the child position itself.
         */
        public long getChildId(int groupPosition, int childPosition) {
     
            
              if (ChildClickStatus!=childPosition){
                 ChildClickStatus = childPosition;
              }
                          
            return childPosition;
        }

        /**
         * The id is the group position itself.
         */
        public long getGroupId(int groupPosition) {
            
        	ParentClickStatus = groupPosition;
        	if (ParentClickStatus==0)
        		ParentClickStatus =-1;
        	
            return groupPosition;
        }

        public int getGroupCount() {
            return parents.size();
        }

        // Get Child's object  from specific parent position
        public Object getChild(int p, int c) {
            return parents.get(p).getChildren().get(c);
        }

        // Get Parent's object from specific position
        public Object getGroup(int p) {
            return parents.get(p);
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        public boolean hasStableIds() {
            return true;
        }

        // Get Number of Child in specific Parent 
        public int getChildrenCount(int groupPosition) {            
            
            int size=0;
            if(parents.get(groupPosition).getChildren() != null)
                size = parents.get(groupPosition).getChildren().size();
        
            return size;    
        }

        public void notifyDataSetChanged() {
            // Refresh List rows
            super.notifyDataSetChanged();
        }

        /**
         * The list counts as empty when parents is not yet set or holds no groups.
         */
        public boolean isEmpty() {
            return ((parents == null) || parents.isEmpty());
        }
        
        @Override
        public boolean areAllItemsEnabled()
        {
        	return true;
        }

    }
	/**
	 * The dialog is only hidden between downloads, so it is dismissed here with the screen.
	 */
	@Override
	protected void onDestroy() {
		// The dialog is only hidden between downloads; it goes with the screen.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Stops pending ImageLoader work, then returns to Dailydarshanbhuj with the slide animations
	 * reversed from the forward direction.
	 */
	@Override
	public void onBackPressed() {
		ImageLoader.getInstance().stop();
		Intent intent = new Intent(DailydarshanbhujAll.this, Dailydarshanbhuj.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.slide_out_left,
				R.anim.slide_in_right);
		super.onBackPressed();
	}
	
	
}
