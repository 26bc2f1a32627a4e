/*
 * Lets the user pick an image from the gallery and decodes it into the static BITMAP. When that
 * works, it copies the current frame index from Util.mSelectedItem into the static posi and starts
 * MyEditor. A read error or an undecodable photo shows a toast and opens nothing.
 */
package wonder.memorableeffects.collectionphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Start screen: picks a photo from the gallery into BITMAP and opens MyEditor on it, with the
 * frame last picked in MyFrames as posi.
 */
public class MainActivity extends Activity {
	public static Bitmap BITMAP;
	public static int posi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		findViewById(R.id.pick).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(pick, 1);
			}
		});
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches the pick started above; a cancelled result or any other request
		// is ignored.
		if (resultCode == RESULT_OK && requestCode == 1) {
			try (InputStream photo = getContentResolver().openInputStream(data.getData())) {
				BITMAP = BitmapFactory.decodeStream(photo);
			} catch (IOException e) {
				// A read error and a stream that BitmapFactory cannot decode both end in null, so
				// the one check below covers both.
				BITMAP = null;
			}
			if (BITMAP == null) {
				Toast.makeText(getApplicationContext(), "Sorry! This photo can't be read.",
						Toast.LENGTH_SHORT).show();
				return;
			}
			posi = Util.mSelectedItem;
			startActivity(new Intent(MainActivity.this, MyEditor.class));
		}
	}
}
