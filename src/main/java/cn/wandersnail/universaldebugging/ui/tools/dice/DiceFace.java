/*
 * Picks and holds which of six face images a die shows, keeping the drawable id and its index in
 * faceIds side by side. A second table lists nine frames for a rolling animation.
 */
package cn.wandersnail.universaldebugging.ui.tools.dice;

import java.util.Random;

import cn.wandersnail.universaldebugging.ResourceIds;

public class DiceFace {
	public static final int[] faceIds = {
			ResourceIds.Drawable2.value1,
			ResourceIds.Drawable2.value2,
			ResourceIds.Drawable2.value3,
			ResourceIds.Drawable2.value4,
			ResourceIds.Drawable2.value5,
			ResourceIds.Drawable2.value6
	};
	public static final int[] rollFrames = {
			ResourceIds.Drawable2.roll1,
			ResourceIds.Drawable2.roll2,
			ResourceIds.Drawable2.roll3,
			ResourceIds.Drawable2.roll4,
			ResourceIds.Drawable2.roll5,
			ResourceIds.Drawable2.roll6,
			ResourceIds.Drawable2.roll7,
			ResourceIds.Drawable2.roll8,
			ResourceIds.Drawable2.roll9,
	};
	
	private int faceId;
	private int faceIndex;
	
	
	/**
	 * nextInt(6) yields 0 to 5, which covers every valid index into faceIds, so faceId always
	 * starts as faceIds[faceIndex].
	 */
	public DiceFace() {
		Random random = new Random();
		this.faceIndex = random.nextInt(6);
		faceId = faceIds[faceIndex];
	}

	public int getFaceId() {
		return faceId;
	}
	
	/**
	 * Changes only the index and leaves faceId as it is, so callers set both to keep them matched.
	 */
	public void setFaceIndex(int index) {
		this.faceIndex = index;
	}
	
	public int getFaceIndex(){
		return faceIndex;
	}
	
	public void setFaceId(int id) {
		faceId = id;
	}
	

}
