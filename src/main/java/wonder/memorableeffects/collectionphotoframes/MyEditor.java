/*
 * Shows a picture under a selectable frame and turns the composed result into a saved JPEG, a
 * wallpaper or a shared PNG. onCreate puts the bitmap from MainActivity.BITMAP into a SandboxView
 * beneath the frame at index MainActivity.posi, then wires five buttons. The frame button opens
 * MyFrames for a result, and onActivityResult swaps the frame drawable by the returned index.
 * Save, wallpaper and share each first call bm_forSave on layoutComplete, which renders into the
 * shared for_save field they then read. Lifecycle and back events are forwarded to StartAppAd, and
 * every button but the frame one also shows an ad.
 */
package wonder.memorableeffects.collectionphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.Toast;

import com.bornander.gestures.SandboxView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyEditor extends Activity {
	Bitmap from_uri;
	ImageView frontlay;
	FrameLayout imageBack,dragLayout,Fram;
	Button save, Frames, shareOn,wall,rate;
	SandboxView sandb;
	View view;
	/**
	 * for_save is overwritten by each bm_forSave call, so it only ever holds the latest render of
	 * layoutComplete.
	 */
	Bitmap for_save, thumbnail;
	private StartAppAd startAppAd;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		///////Hiding Action Bar/////
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView adds content, or Android throws,
		// so this stays above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		startAppAd = new StartAppAd(this);
		
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
        
		System.gc();
		setContentView(R.layout.my_editor);

		imageBack = (FrameLayout) findViewById(R.id.layoutBack);
		frontlay = (ImageView) findViewById(R.id.layoutFront);
		Frames = (Button) findViewById(R.id.inbutton1);
		save = (Button) findViewById(R.id.inbutton2);
		wall=(Button) findViewById(R.id.inbutton3);
		rate=(Button) findViewById(R.id.inbutton4);
		shareOn = (Button) findViewById(R.id.inbutton5);
		Fram=(FrameLayout) findViewById(R.id.layoutComplete);
		// The picture is added to layoutBack before the frame is set; both come from the layout
		// inflated just above.
		Dragview(MainActivity.BITMAP);
		// The initial frame is frame_Images[MainActivity.posi]; the array has 19 entries, so any
		// index outside 0..18 throws here.
		frontlay.setBackgroundResource(MyFrames.frame_Images[MainActivity.posi]);
		
		rate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startAppAd.showAd();
				   startAppAd.loadAd();
				Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=wonder.memorableeffects.collectionphotoframes")); 
				startActivity(rate);
			}
		});
		
		Frames.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent back = new Intent(MyEditor.this, MyFrames.class);
				// Request code 5 is the value onActivityResult checks to apply the picked frame.
				startActivityForResult(back, 5);
			}
		});
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The render and save run before the ad is shown, so the saved image reflects the
				// screen as it was at the click.
				savePhoto();
				startAppAd.showAd();
				   startAppAd.loadAd();

			}

		});
		wall.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startAppAd.showAd();
				   startAppAd.loadAd();
				set_wallpaper();
			}
		});

		shareOn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				share_editedImage();
				startAppAd.showAd();
				   startAppAd.loadAd();
			}
		});

	}
	///////////////Taking frame selected intent/////////////
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Both branches read the "id" extra that MyFrames sets along with RESULT_OK, defaulting to
		// 0, and show frame_Images at that index; other result codes leave the frame unchanged.
		if (resultCode == RESULT_OK && requestCode == 5) {
			int pos = data.getIntExtra("id", 0);

			frontlay.setBackgroundResource(MyFrames.frame_Images[pos]);
			Log.d("Hello","pos" +pos);
			
		}
		if(resultCode == RESULT_OK && requestCode==10){			
			
			int pos = data.getIntExtra("id", 0);

			frontlay.setBackgroundResource(MyFrames.frame_Images[pos]);
		}
		

	}
	///////////Drag View//////////////
	
	public void Dragview(Bitmap bm) {
	
		// dragLayout is the same view as imageBack, since both come from R.id.layoutBack; each
		// call adds another SandboxView on top without removing earlier ones.
		dragLayout = (FrameLayout) findViewById(R.id.layoutBack);
		view = sandb = new SandboxView(this, bm);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);


		view.setLayoutParams(params);
		dragLayout.addView(view);
		

	}

	//////////////////////Make a Bitmap of layout for set wallpaper and save///////////
	public void bm_forSave(View v) {
		// RGB_565 uses 2 bytes per pixel and has no alpha, so transparent areas render opaque; a
		// 1080x1080 view takes about 2.3 MB. Before layout the view's size is 0, and createBitmap
		// throws on a zero width or height.
		for_save = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.RGB_565);
		Canvas can = new Canvas(for_save);
		v.draw(can);
	}
	
	
	@SuppressLint("NewApi")
	private void savePhoto() {
		bm_forSave(Fram);
		 // The folder sits under DCIM on external storage; mkdirs leaves an existing folder as it
		 // is.
		 File dir = new File(((Environment.getExternalStorageDirectory() + File.separator + "DCIM")),"Memorable Frames");
		  dir.mkdirs();
		  final String imageFileName = "image_";
		  final String imageFileSuffix = ".jpg";
		  int imageNumber = 0;
		  // find a not used image id
		  File imageFile = new File(dir, imageFileName + imageNumber + imageFileSuffix);
		  // Probes image_0.jpg, image_1.jpg and so on up to the first free name, so with image_0
		  // and image_1 present the new file is image_2.jpg.
		  while (imageFile.exists()) {
		    imageNumber++;
		    imageFile = new File(dir, imageFileName + imageNumber + imageFileSuffix);
		  }

		  try {
		    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		    // The JPEG at quality 80 is built in memory and written in one call; the finally
		    // closes the file even when the write throws.
		    for_save.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
		    final FileOutputStream fo = new FileOutputStream(imageFile);
		    try {
		      fo.write(bytes.toByteArray());
		      fo.flush();
		    } finally {
		      fo.close();
		    }

		    // trigger the media scanner to force it to scan the SD card and find the new file
		    MediaScannerConnection.scanFile(this,
		        new String[]{imageFile.getAbsolutePath()}, null, null);
		  } catch (FileNotFoundException e) {
		    // On failure a toast is shown and the method returns early, skipping the success
		    // toast.
		    e.printStackTrace();
		    Toast.makeText(getApplicationContext(),
		        "Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
		    return;
		  } catch (IOException e) {
		    e.printStackTrace();
		    Toast.makeText(getApplicationContext(),
		        "Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
		    return;
		  }
		Toast.makeText(getApplicationContext(), "Saved successfully",
				Toast.LENGTH_SHORT).show();

	}

	/////////////////////////Set as Wall paper/////////////////
	
	
	public void set_wallpaper() {
		bm_forSave(Fram);
		try {
			Matrix matrix = new Matrix();
			// A turn of -360 degrees is a full rotation, so the copy keeps the original
			// orientation.
			matrix.postRotate(-360);
			
			// The filter flag smooths sampling when the matrix transforms the pixels.
			Bitmap  rotatedBitmap = Bitmap.createBitmap(for_save , 0, 0, for_save.getWidth(), for_save.getHeight(), matrix, true);
			// setBitmap can throw IOException, which is caught below and reported with a toast.
			WallpaperManager.getInstance(MyEditor.this).setBitmap(rotatedBitmap);
		} catch (IOException e) {

			Toast.makeText(getApplicationContext(),
					"Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
			return;
		}

		Toast.makeText(getApplicationContext(), "Wallpaper changed successfully",
				Toast.LENGTH_SHORT).show();
	}

	////// Share///////
	
	public void share_editedImage() {
		bm_forSave(Fram);
		
		String extStorageDirectory = Environment.getExternalStorageDirectory()
				.toString();
		// Each share writes to the same file at the storage root, replacing the previous one.
		File file = new File(extStorageDirectory, "memorable.PNG");
		
		try {
			FileOutputStream outStream = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality value 100 is ignored by compress.
				for_save.compress(Bitmap.CompressFormat.PNG, 100, outStream);
				outStream.flush();
			} finally {
				outStream.close();
			}
		} catch (FileNotFoundException e) {

			e.printStackTrace();
			Toast.makeText(getApplicationContext(),
					"Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
			return;
		} catch (IOException e) {

			e.printStackTrace();
			Toast.makeText(getApplicationContext(),
					"Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("image/png");
		email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });
		email.putExtra(android.content.Intent.EXTRA_SUBJECT, "Memorable Photo Frames");
		email.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=wonder.memorableeffects.collectionphotoframes");
		// The attached image is passed as a file URI to the PNG written above.
		email.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

		// The chooser lets the user pick the target app instead of using a default.
		startActivity(Intent.createChooser(email, "Share Image Via :"));
	}
	
	@Override
	public void onBackPressed() {
	   // Forwarded before super so the ad SDK handles the press before the activity finishes.
	   startAppAd.onBackPressed();
	   super.onBackPressed();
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

}
