/*
 * Robolectric tests for MainActivity. One test follows the launcher intent and the pick button.
 * The others feed a gallery result through pick, with PNG bytes or with garbage, and then check
 * the started activity, BITMAP, posi and the toasts. MyEditorTest reuses pick and redPhoto to
 * reach the editor.
 */
package wonder.memorableeffects.collectionphotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Any content Uri works here: the resolver shadow serves the registered stream for it, and the
	 * same Uri comes back as the result data.
	 */
	static final Uri PHOTO = Uri.parse("content://media/external/images/media/7");

	/** The README's start command: opens the activity that the launcher would. */
	@Test
	public void launcherOpensMainActivity() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity start = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertTrue(start instanceof MainActivity);
		start.findViewById(R.id.pick).performClick();
		assertEquals(Intent.ACTION_PICK, shadowOf(start).getNextStartedActivityForResult().intent.getAction());
	}

	/** Picks PHOTO, whose stream holds the given bytes, and returns the activity after the pick. */
	static ShadowActivity pick(byte[] photo, int resultCode) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main.getContentResolver()).registerInputStream(PHOTO, new ByteArrayInputStream(photo));
		main.findViewById(R.id.pick).performClick();
		ShadowActivity shadow = shadowOf(main);
		// Taking the pick intent off the queue here means a later getNextStartedActivity sees only
		// what onActivityResult started; handing the intent back runs onActivityResult as if the
		// gallery had answered.
		shadow.receiveResult(shadow.getNextStartedActivity(), resultCode, new Intent().setData(PHOTO));
		return shadow;
	}

	static byte[] redPhoto() {
		// A 400x600 all-red PNG, so a width of 400 and red at the centre pixel (200, 300) identify
		// the decoded photo later.
		Bitmap photo = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		return png.toByteArray();
	}

	@Test
	public void pickedPhotoOpensEditorWithLastFrame() {
		// Set before the pick, because MainActivity copies mSelectedItem into posi only when the
		// photo decodes.
		Util.mSelectedItem = 3;
		Intent next = pick(redPhoto(), Activity.RESULT_OK).getNextStartedActivity();
		assertEquals(MyEditor.class.getName(), next.getComponent().getClassName());
		assertEquals(400, MainActivity.BITMAP.getWidth());
		assertEquals(Color.RED, MainActivity.BITMAP.getPixel(200, 300));
		assertEquals(3, MainActivity.posi);
	}

	@Test
	public void cancelledOrUnreadablePickOpensNothing() {
		assertNull(pick(redPhoto(), Activity.RESULT_CANCELED).getNextStartedActivity());
		// A cancelled pick returns before any decode, so no toast has been shown yet.
		assertNull(ShadowToast.getLatestToast());
		assertNull(pick("not a photo".getBytes(), Activity.RESULT_OK).getNextStartedActivity());
		assertEquals("Sorry! This photo can't be read.", ShadowToast.getTextOfLatestToast());
	}
}
