/*
 * Robolectric tests for MyEditor, each reached through MainActivityTest.pick on a 400x600 red
 * photo. They cover the photo view under the chosen frame, the round trip through MyFrames and the
 * save, wallpaper, share and rate buttons. The rendered output is checked through editor.Fram and
 * for_save, which are not private, so the test can read them. Files land under Robolectric's
 * external storage directory.
 */
package wonder.memorableeffects.collectionphotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bornander.gestures.SandboxView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyEditorTest {

	/** Opens MyEditor as MainActivity does after a red photo is picked. */
	static MyEditor editor() {
		// Reuses the intent MainActivity started, so MyEditor is built just as after a real pick,
		// with MainActivity.BITMAP and posi already set.
		Intent open = MainActivityTest.pick(MainActivityTest.redPhoto(), Activity.RESULT_OK).getNextStartedActivity();
		return Robolectric.buildActivity(MyEditor.class, open).setup().get();
	}

	static int frameShown(MyEditor editor) {
		// Reads which drawable resource the front layout's background came from, that is, the
		// frame being shown.
		return shadowOf(editor.findViewById(R.id.layoutFront).getBackground()).getCreatedFromResId();
	}

	@Test
	public void opensOnPickedPhotoUnderFramePosi() {
		Util.mSelectedItem = 2;
		MyEditor editor = editor();
		FrameLayout back = editor.findViewById(R.id.layoutBack);
		assertTrue(back.getChildAt(0) instanceof SandboxView);
		assertEquals(MyFrames.frame_Images[2], frameShown(editor));
		editor.bm_forSave(editor.Fram);
		// Red at a quarter of the frame's width and height means the photo shows through the frame
		// at that point in the rendered for_save.
		assertEquals(Color.RED, editor.for_save.getPixel(editor.Fram.getWidth() / 4, editor.Fram.getHeight() / 4));
	}

	@Test
	public void framesButtonPicksFrame() {
		Util.mSelectedItem = 0;
		MyEditor editor = editor();
		editor.findViewById(R.id.inbutton1).performClick();
		ShadowActivity shadow = shadowOf(editor);
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		// The frames button starts MyFrames for a result, with request code 5.
		assertEquals(5, started.requestCode);

		MyFrames frames = Robolectric.buildActivity(MyFrames.class, started.intent).setup().get();
		ListView list = frames.findViewById(R.id.tech);
		// There are 19 rows, one per frame, and only row 0, the one matching mSelectedItem, gets
		// the listselector background.
		assertEquals(19, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(R.drawable.listselector, shadowOf(row.getBackground()).getCreatedFromResId());
		assertNull(list.getAdapter().getView(1, null, list).getBackground());

		// Clicking row 6 stores 6 in Util.mSelectedItem and finishes MyFrames. Its result is fed
		// back by hand, because Robolectric does not pass results between separately built
		// activities.
		shadowOf(list).performItemClick(6);
		assertTrue(frames.isFinishing());
		assertEquals(6, Util.mSelectedItem);
		shadow.receiveResult(started.intent, shadowOf(frames).getResultCode(), shadowOf(frames).getResultIntent());
		assertEquals(MyFrames.frame_Images[6], frameShown(editor));

		// A cancelled result with no data leaves frame 6 in place.
		shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertEquals(MyFrames.frame_Images[6], frameShown(editor));
	}

	@Test
	public void saveWritesNumberedJpegs() throws Exception {
		MyEditor editor = editor();
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Memorable Frames");
		dir.getParentFile().mkdirs();
		dir.createNewFile(); // a file where the folder goes: the write fails
		editor.findViewById(R.id.inbutton2).performClick();
		assertEquals("Sorry! An error occurred.", ShadowToast.getTextOfLatestToast());
		// With the blocking file gone, the next two saves succeed and are numbered image_0 and
		// image_1, in order.
		dir.delete();
		editor.findViewById(R.id.inbutton2).performClick();
		editor.findViewById(R.id.inbutton2).performClick();
		Bitmap saved = BitmapFactory.decodeFile(new File(dir, "image_0.jpg").getPath());
		// The saved JPEG matches the frame view's size in both dimensions.
		assertEquals(editor.Fram.getWidth(), saved.getWidth());
		assertEquals(editor.Fram.getHeight(), saved.getHeight());
		assertTrue(new File(dir, "image_1.jpg").exists());
		// The second file is also handed to the media scanner so that galleries can list it.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(dir, "image_1.jpg").getAbsolutePath()));
		assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wallpaperGetsRenderedFrame() {
		MyEditor editor = editor();
		editor.findViewById(R.id.inbutton3).performClick();
		// The shadow keeps the last bitmap set as the system wallpaper, so it can be compared with
		// the rendered frame.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(editor)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(editor.Fram.getWidth(), wallpaper.getWidth());
		assertEquals(Color.RED, wallpaper.getPixel(editor.Fram.getWidth() / 4, editor.Fram.getHeight() / 4));
		assertEquals("Wallpaper changed successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsRenderedFile() {
		MyEditor editor = editor();
		File file = new File(Environment.getExternalStorageDirectory(), "memorable.PNG");
		file.mkdirs(); // a folder where the file goes: the write fails
		editor.findViewById(R.id.inbutton5).performClick();
		// A failed write shows the error toast and starts no share.
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertEquals("Sorry! An error occurred.", ShadowToast.getTextOfLatestToast());
		file.delete();
		editor.findViewById(R.id.inbutton5).performClick();
		assertEquals(editor.Fram.getWidth(), BitmapFactory.decodeFile(file.getPath()).getWidth());
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The chooser wraps an ACTION_SEND that carries a file Uri to memorable.PNG, plus a fixed
		// subject and a store link as text.
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("Memorable Photo Frames", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=wonder.memorableeffects.collectionphotoframes",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensStorePage() {
		MyEditor editor = editor();
		editor.findViewById(R.id.inbutton4).performClick();
		// Rating is a plain ACTION_VIEW on the store's https page.
		Intent rate = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=wonder.memorableeffects.collectionphotoframes",
				rate.getDataString());
	}
}
