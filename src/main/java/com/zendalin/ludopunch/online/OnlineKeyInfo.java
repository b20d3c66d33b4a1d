/*
 * Holds four integers, kp1 to kp4, that start at -1 unless given through the four-argument
 * constructor, and is Serializable. OnlineMove keeps one instance per key string in its
 * onlinePlayersKeyInfo map.
 */
package com.zendalin.ludopunch.online;

import java.io.Serializable;

public class OnlineKeyInfo implements Serializable {
    private int kp1 = -1, kp2 = -1, kp3 = -1, kp4 = -1;

    /**
     * Leaves all four fields at their initial -1.
     */
    public OnlineKeyInfo() {
    }


    public OnlineKeyInfo(int kp1, int kp2, int kp3, int kp4) {
        this.kp1 = kp1;
        this.kp2 = kp2;
        this.kp3 = kp3;
        this.kp4 = kp4;
    }

    public int getKp1() {
        return kp1;
    }

    public int getKp2() {
        return kp2;
    }

    public int getKp3() {
        return kp3;
    }

    public int getKp4() {
        return kp4;
    }


    /**
     * Goes through the individual setters in kp1 to kp4 order, so each argument lands in the field
     * of the same position.
     */
    public void setAllKeysValues(int firstKeyPositon, int secondKeyPosition, int thirdKeyPosition, int fourthKeyPosition) {
        setKp1(firstKeyPositon);
        setKp2(secondKeyPosition);
        setKp3(thirdKeyPosition);
        setKp4(fourthKeyPosition);
    }

    public void setKp1(int firstKeyPosition) {
        this.kp1 = firstKeyPosition;
    }

    public void setKp2(int secondKeyPosition) {
        this.kp2 = secondKeyPosition;
    }

    public void setKp3(int thirdKeyPosition) {
        this.kp3 = thirdKeyPosition;
    }

    public void setKp4(int fourthKeyPosition) {
        this.kp4 = fourthKeyPosition;

    }

}
