/*
 * Animates a dice roll: for 600 ms it ticks every 50 ms, stepping the DiceView through images 1 to
 * 5, then shows the final image.
 */
package app.ludo.ui;

import android.os.CountDownTimer;
import android.util.Log;

public final class DiceRollTimer extends CountDownTimer {
    public final DiceView diceView;
    public final int finalFace;
    public int currentFace = 0;

    public DiceRollTimer(final DiceView diceView, final int finalFace) {
        super(600, 50);
        this.diceView = diceView;
        this.finalFace = finalFace;
    }


    @Override
    public final void onFinish() {
        // The final image index is finalFace plus five; for example, finalFace 3 shows
        // faceBitmaps[8].
        currentFace= finalFace+5;
        diceView.setDiceImage(currentFace);
        Log.d("abcd onFinish0 ","ON Finish "+currentFace);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Cycle through the rolling faces 1..5
        currentFace++;
        // Wraps after 5, so starting from 0 the ticks show 1, 2, 3, 4, 5, 1, and so on.
        if(currentFace > 5){
            currentFace = 1;
        }
        Log.d("abcd onTick ","ON Tick "+ currentFace);

        diceView.setDiceImage(currentFace);
    }
}
