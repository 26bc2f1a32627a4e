/*
 * Lists the frame drawables and returns the tapped one's index to the calling activity.
 * frame_Images is the shared index space: MyEditor shows frame_Images[pos] for the "id" extra this
 * activity returns with RESULT_OK. Util.mSelectedItem keeps the last pick across launches, so the
 * list scrolls to it and that row gets a highlight background.
 */
package wonder.memorableeffects.collectionphotoframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MyFrames extends Activity {

	/**
	 * 19 entries, indices 0..18; index 7 holds memorable_9, so the index and the drawable number
	 * part ways from there on.
	 */
	static int[] frame_Images = {R.drawable.memorable_1,R.drawable.memorable_2,R.drawable.memorable_3,R.drawable.memorable_4,R.drawable.memorable_5,R.drawable.memorable_6,R.drawable.memorable_7,R.drawable.memorable_9,R.drawable.memorable_10,R.drawable.memorable_11,R.drawable.memorable_12,R.drawable.memorable_13,R.drawable.memorable_14,R.drawable.memorable_15,R.drawable.memorable_16,R.drawable.memorable_17,R.drawable.memorable_18,R.drawable.memorable_19,R.drawable.memorable_20};
	
    static int item;
	private StartAppAd startAppAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		startAppAd = new StartAppAd(this);
		
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.my_frames);
		
		ListView listView = (ListView) findViewById(R.id.tech);
		listView.setAdapter(new ImageAdapter(this));
		// Scrolls to the frame picked last time, or to the first when none has been picked yet.
		listView.setSelection(Util.mSelectedItem);
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
					View v, int position, long id) {
				 
				// Stored before finishing so the next launch reopens at this row and highlights
				// it.
				Util.mSelectedItem=position;
				Intent full = new Intent(MyFrames.this, MyEditor.class);
				full.putExtra("id", position);
				// setResult must precede finish for the result to reach MyEditor.onActivityResult.
				setResult(RESULT_OK, full);
				finish();
			}
		});
		
	} 
	@Override
	public void onPause() {
	   super.onPause();
	   startAppAd.onPause();
	}
	   
	@Override
	public void onResume() {
	   super.onResume();
	   startAppAd.onResume();
	}
	
	@Override
	public void onBackPressed() {
	   startAppAd.onBackPressed();
	   super.onBackPressed();
	}


/**
 * The item and id of each row are its position, which doubles as the frame_Images index.
 */
public class ImageAdapter extends BaseAdapter{

	private Context context;
	
	
	public ImageAdapter(Context c) {
		context = c;
	}
	
	public int getCount() {
		return frame_Images.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row and decodes the full drawable, without reusing convertView.
        View rowView = inflater.inflate(R.layout.row, parent, false);
        ImageView rowImage = (ImageView) rowView.findViewById(R.id.gridrow);
        
        // Only the selected row gets the listselector background; the others keep the row layout's
        // default.
        if(Util.mSelectedItem==position)
			{
				rowImage.setBackgroundResource(R.drawable.listselector);
			}
		Bitmap BitmapOrg = BitmapFactory.decodeResource(context.getResources(), frame_Images[position]);
        rowImage.setImageBitmap(BitmapOrg);
		
		return rowView;
		
	}
}
}
