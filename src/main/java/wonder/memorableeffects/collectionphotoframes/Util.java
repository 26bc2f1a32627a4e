/*
 * Holds the last frame index picked in MyFrames, shared across activities.
 */
package wonder.memorableeffects.collectionphotoframes;

public class Util {
	public static int mSelectedItem = 0;
}
