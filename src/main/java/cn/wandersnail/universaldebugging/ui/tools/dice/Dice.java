/*
 * Holds the state of one die on screen: its face, a DiceBounds rectangle for the image, per-axis
 * path and orientation values, a rolling flag and the screen size it moves within. The position
 * and size setters pass straight through to the DiceBounds. Two dice collide when their rectangles
 * overlap. Other code drives the animation by reading and writing these fields.
 */
package cn.wandersnail.universaldebugging.ui.tools.dice;

import android.graphics.Bitmap;

public class Dice {
    /**
     * A new die starts with a DiceFace whose face has already been picked at random.
     */
    private DiceFace face = new DiceFace();
    private DiceBounds board;
    private int pathX;
    //X轴朝向
    private int orientationX;
    private int pathY;
    //Y轴朝向
    private int orientationY;
    private boolean rolling;
    private int screenWidth;
    private int screenHeight;

    /**
     * The bounds receive the full height passed in, but the stored screenHeight is 60 less, so the
     * two values differ by 60 after construction.
     */
    Dice(int screenWidth, int screenHeight, Bitmap bitmap) {
        board = new DiceBounds(screenWidth, screenHeight, bitmap);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight - 60;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setRolling(boolean rolling) {
        this.rolling = rolling;
    }

    public int getLeft() {
        return board.getWidth();
    }

    public void setPathY(int pathY) {
        this.pathY = pathY;
    }

    /**
     * Replaces the whole rectangle, so later setLeft, setTop, setPicWidth and setPicHeight calls
     * write into the new one.
     */
    public void setBoard(DiceBounds board) {
        this.board = board;
    }

    public DiceFace getFace() {
        return face;
    }

    public void setPathX(int pathX) {
        this.pathX = pathX;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Only the two bounds rectangles are compared; faces, rolling flags and orientations play no
     * part.
     */
    public boolean collidesWith(Dice dice) {
        return board.overlaps(dice.board);
    }

    public int getOrientationX() {
        return orientationX;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getTop() {
        return board.getX();
    }

    public void setFace(DiceFace face) {
        this.face = face;
    }

    public void setTop(int top) {
        board.setY(top);
    }

    public int getOrientationY() {
        return orientationY;
    }

    public boolean isRolling() {
        return rolling;
    }

    public void setOrientationX(int orientationX) {
        this.orientationX = orientationX;
    }

    public void setPicHeight(int picHeight) {
        board.setHeight(picHeight);
    }

    public int getPathY() {
        return pathY;
    }

    public int getPathX() {
        return pathX;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public DiceBounds getBoard() {
        return board;
    }

    public int getPicWidth() {
        return board.getY();
    }

    public int getPicHeight() {
        return board.getHeight();
    }

    public void setPicWidth(int picWidth) {
        board.setWidth(picWidth);
    }

    public void setLeft(int left) {
        board.setX(left);
    }

    public void setOrientationY(int orientationY) {
        this.orientationY = orientationY;
    }
}
