package com.zendalin.ludopunch;

import android.util.Log;

/**
 * LudoKey is the main class that represents a Ludo-key in the Ludo board
 */
public class LudoKey {

    private int ludoKeyId;
    private float postionX;
    public int index;
    //Position on x-axis of screen where Ludo-key shall be placed

    private float postionY;
    //Position on Y-axis of screen where Ludo-key shall be placed

    private float tempStartPositionX;
    /**
     * Set only by the constructor. setDefaultValuesForStartPosition copies these back into the
     * current position.
     */
    private float tempStartPositionY;
    /*initial position of the move, but as the ludo-key starts to move, this value gets changed and thus
    we store the initial position in these variables to reset the position */

    private int currentPathPostion = -1;

    private boolean isAnimating;
    private int moveNumber;

    private float homePositionX;
    //Position of the ludo-key at home location

    private float homepositionY;
     //Position of the ludo-key at home location

    private float animInterpolation;

    public boolean isReadyToSelection() {
        return isReadyToSelection;
    }

    /**
     * False until setReadyToSelection is called.
     */
    private boolean isReadyToSelection;
    private boolean resetToStart;

    /**
     * Constructor to initialize the ludo-key
     * @param x X-position of the Ludo-key
     * @param y Y-position of the Ludo-key
     * @param hPosX X-position of the home location
     * @param hPosY Y-position of the home location
     * @param id id of the Ludo-key
     */
    public LudoKey(final float x, final float y, final float hPosX, final float hPosY, final int id) {
        // The current position and the reset position both start at the constructor's coordinates.
        this.postionX = tempStartPositionX = x;
        this.postionY = tempStartPositionY = y;

        this.homePositionX = hPosX;
        this.homepositionY = hPosY;

        this.ludoKeyId = id;
    }

    /**
     * Same as the five-argument constructor; the last argument is not used.
     */
    public LudoKey(final float x, final float y, final float hPosX, final float hPosY, final int id, final int ignored) {
        this(x, y, hPosX, hPosY, id);
    }

    //Fetches ludokey's moveline's interpolator value
    public float getAnimInterpolation() {
        return this.animInterpolation;
    }

    public int getCurrentPathPostion() {
        return this.currentPathPostion;
    }

    //Fetches x-position of home location
    public float getHomePositionX() {
        return this.homePositionX;
    }

    //Fetches y-position of home location
    public float getHomePositionY() {
        return this.homepositionY;
    }

    //Fetches ludo-key id
    public int getLudoKeyId() {
        return this.ludoKeyId;
    }

    //Fetches ludo-key's move-number
    public int getMoveNumber() {
        return this.moveNumber;
    }

    //Fetches ludo-key's X-position
    public float getPostionX() {
        return this.postionX;
    }

    //Fetches ludo-key's Y-position
    public float getPostionY() {
        return this.postionY;
    }

    /**
    //Detects whether a ludo-key is moving from one location on the board to another or not
     */
    public boolean isAnimating() {
        return isAnimating;
    }
    /**
         * //Detects whether a ludo-key is out of the home or not
     */
    public boolean isOpen() {
        // Any value other than -1 counts as open, including positions of 56 and above.
        return this.currentPathPostion != -1;
    }

    /**
     * //Detects whether ludo-key has reached the final home from moveline or not
     */
    public boolean isReachedHome() {
        //checks for a path position of 56 or more because the last position of the ludo-key inside moveline is 56
        return this.currentPathPostion >= 56;
    }

    public void setAnimInterpolationValue(float newValue) {
        this.animInterpolation = newValue;
    }

    /**
     * Sets current position of the ludo-key on the moveline
     */
    public void setCurrentPathPostion(final int newPositon) {
        // No range check. setXYPostionAccToPathPositon indexes the path with this value, so it
        // must stay below the path length.
        this.currentPathPostion = newPositon;
    }

    /**
     * Resets only the screen position and path position. The home position, move number and flags
     * are left unchanged.
     */
    public void setDefaultValuesForStartPosition() {
        this.postionX = tempStartPositionX;
        this.postionY = tempStartPositionY;
        //-1 value assigned because in-moveline's position starts from 0
        this.currentPathPostion = -1;
    }

    /**
     * Sets new home position-X of the ludo-key entered from outside
     */
    public void setHomePositionX(final float c) {
        this.homePositionX = c;
    }

    /**
     * Sets new home position-Y of the ludo-key entered from outside
     */
    public void setHomepositionY(final float d) {
        this.homepositionY = d;
    }

    /**
     * Sets the isAnimating value of the ludo-key
     */
    public void setIsAnimating(final boolean isAnimating) {
        this.isAnimating = isAnimating;
    }


    /**
     * Sets ludo-key's id from outside
     */
    public void setLudoKeyId(final int newId) {
        this.ludoKeyId = newId;
    }

    /**
     * Sets ludo-key's move-number
     */
    public void setMoveNumber(final int moveNumber) {
        this.moveNumber = moveNumber;
    }

    /**
     * Sets ludo-key's X-position to wherever the location of the move-line at which the ludo-key currently is
     */
    public void setPostionX(final float newx) {
        // Logs every call at debug level.
        Log.d("serXPos", "serXPos "+newx);
        this.postionX = newx;

    }

    /**
     * Sets ludo-key's Y-position to wherever the location of the move-line at which the ludo-key currently is
     */
    public void setPostionY(final float newY) {
        Log.d("serYPos", "serYPos "+newY);
        this.postionY = newY;
    }

    public void setReadyToSelection(final boolean isready) {
        this.isReadyToSelection = isready;
    }

    /**
     * Only stored here; callers read it back through isResetToStart.
     */
    public void setResetToStart(final boolean resetToStart) {
        this.resetToStart = resetToStart;
    }

    public boolean isResetToStart() {

        return this.resetToStart;

    }

    /**
     * Example: position 3 takes coordinates from path[3][0] and path[3][1]. Any negative position,
     * not only -1, falls back to the start coordinates. A position at or past path.length throws
     * ArrayIndexOutOfBoundsException, and each row needs at least two entries.
     */
    public void setXYPostionAccToPathPositon(final float[][] path) {
        if (this.currentPathPostion >= 0) {
            this.postionX = path[this.currentPathPostion][0];
            this.postionY = path[this.currentPathPostion][1];
        } else {
            this.setDefaultValuesForStartPosition();

        }
    }
}
