/*
 * Draws a rotatable 15-by-15-cell Ludo board with player names, flags, pieces and finishing
 * badges, and turns taps into piece selections. onLayout sets the cell size and vertical margin
 * that every drawing and hit-test step uses, so it must run before onDraw or onTouchEvent can
 * place anything sensibly. onDraw reads the shared game state from EventBus's turnManager and
 * groups resting pieces by board cell. It hands each piece to drawPiece, which picks the color
 * set, frame, scale and offset. Taps made while the current player may select are matched to a
 * piece's cell and passed to onPieceSelected.
 */
package app.ludo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zendalin.ludopunch.LudoKey;
import com.zendalin.ludopunch.R;

import app.ludo.callbacks.LudoKeyAnimator;
import app.ludo.callbacks.TurnManager;
import app.ludo.events.EventBus;
import app.ludo.resources.GameResources;
import app.ludo.resources.LudoUtils;
import app.ludo.resources.NamedValue;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class LudoBoardView extends View {

    /**
     * Board art and the three finishing-place badges, decoded once in the constructor.
     */
    public Bitmap boardBackground, winnerBoard1, winnerBoard2, winnerBoard3;
    public Paint bitmapPaint;
    public TextPaint textPaint;

    /**
     * Side of one board cell in pixels, set to width/15 in onLayout; both values are equal because
     * the board is square.
     */
    public float cellHeight, cellWidth;
    /**
     * Decoded flag bitmaps, filled lazily by onDraw the first time each player's flag is drawn.
     */
    public HashMap<String, Bitmap> flagBitmapCache = new HashMap<String, Bitmap>();

    /**
     * Degrees the board art is rotated by. -90, -180 and -270 also remap which token color each
     * colorIndex gets in drawPiece, and any other value is treated like 0.
     */
    public int boardRotation;

    /**
     * Frame sets for each token color, 15 entries each. Entry 0 is the resting image and higher
     * entries are the frames shown while a piece can be selected.
     */
    public Bitmap[] pieceBitmapsFirst = new Bitmap[15];
    public Bitmap[] pieceBitmapsSecond = new Bitmap[15];
    public Bitmap[] pieceBitmapsThird = new Bitmap[15];
    public Bitmap[] pieceBitmapsFourth = new Bitmap[15];
    /**
     * Vertical gap between the view's top and the square board, half of the extra height that
     * onMeasure adds; pieces, flags and touch coordinates are shifted by it.
     */
    public float heightMargin;

    /**
     * Does nothing here; a subclass overriding it receives the piece's index in the current
     * player's keys, its path position and the rolled number.
     */
    public void onPieceSelected(int keyIndex, int pathPosition, int diceNumber) {
        // Called when the current player taps a selectable piece
    }

    /**
     * Sets up the paints and decodes every bitmap up front, so construction needs the drawables
     * and GameResources token arrays with at least 15 ids each.
     */
    public LudoBoardView(Context context, int boardRotation) {
        super(context);
        this.boardRotation = boardRotation;
        // Makes sure the framework calls onDraw for this view.
        setWillNotDraw(false);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        if (boardBackground == null) {
            boardBackground = BitmapFactory.decodeResource(getResources(), R.drawable.ludo_bg);
            winnerBoard1 = BitmapFactory.decodeResource(getResources(), R.drawable.winner_board_1);
            winnerBoard2 = BitmapFactory.decodeResource(getResources(), R.drawable.winner_board_2);
            winnerBoard3 = BitmapFactory.decodeResource(getResources(), R.drawable.winner_board_3);

            // Each color array is filled index by index from the matching GameResources id list.
            for (int i = 0; i < pieceBitmapsFirst.length; i++) {
                pieceBitmapsFirst[i] = BitmapFactory.decodeResource(getResources(),
                        GameResources.blueTokens[i]);
            }
            for (int i = 0; i < pieceBitmapsSecond.length; i++) {
                pieceBitmapsSecond[i] = BitmapFactory.decodeResource(getResources(),
                        GameResources.greenTokens[i]);
            }
            for (int i = 0; i < pieceBitmapsThird.length; i++) {
                pieceBitmapsThird[i] = BitmapFactory.decodeResource(getResources(),
                        GameResources.redTokens[i]);
            }
            for (int i = 0; i < pieceBitmapsFourth.length; i++) {
                pieceBitmapsFourth[i] = BitmapFactory.decodeResource(getResources(),
                        GameResources.yellowTokens[i]);
            }
        }
    }

    /**
     * Draws the piece at index i of a group, either the pieces sharing one cell or the animating
     * list; currentPlayerVector.get(i) must be that piece's owner, so the two vectors are
     * parallel. yOffset only moves stacked, non-selectable open pieces.
     */
    public final void drawPiece(Canvas canvas, Vector<LudoKey> piecesInStepVector,
            Vector<LudoKeyAnimator> currentPlayerVector, int i, float yOffset) {
        LudoKey key = piecesInStepVector.get(i);
        Bitmap[] pieceBitmaps;

        // pick the token set matching the player's color for the current board rotation
        if (boardRotation == -90) {
            // At -90 every color shifts one seat: colorIndex 1 gets green tokens, 2 yellow, 3 blue
            // and anything else red.
            if (currentPlayerVector.get(i).colorIndex == 1) {
                pieceBitmaps = pieceBitmapsSecond;
            } else if (currentPlayerVector.get(i).colorIndex == 2) {
                pieceBitmaps = pieceBitmapsFourth;
            } else if (currentPlayerVector.get(i).colorIndex == 3) {
                pieceBitmaps = pieceBitmapsFirst;
            } else {
                pieceBitmaps = pieceBitmapsThird;
            }
        } else if (boardRotation == -180) {
            if (currentPlayerVector.get(i).colorIndex == 1) {
                pieceBitmaps = pieceBitmapsFourth;
            } else if (currentPlayerVector.get(i).colorIndex == 2) {
                pieceBitmaps = pieceBitmapsFirst;
            } else if (currentPlayerVector.get(i).colorIndex == 3) {
                pieceBitmaps = pieceBitmapsThird;
            } else {
                pieceBitmaps = pieceBitmapsSecond;
            }
        } else if (boardRotation == -270) {
            if (currentPlayerVector.get(i).colorIndex == 1) {
                pieceBitmaps = pieceBitmapsFirst;
            } else if (currentPlayerVector.get(i).colorIndex == 2) {
                pieceBitmaps = pieceBitmapsThird;
            } else if (currentPlayerVector.get(i).colorIndex == 3) {
                pieceBitmaps = pieceBitmapsSecond;
            } else {
                pieceBitmaps = pieceBitmapsFourth;
            }
        } else {
            // Rotation 0 and any unlisted rotation: colorIndex 1 gets red tokens, 2 green, 3
            // yellow and anything else blue.
            if (currentPlayerVector.get(i).colorIndex == 1) {
                pieceBitmaps = pieceBitmapsThird;
            } else if (currentPlayerVector.get(i).colorIndex == 2) {
                pieceBitmaps = pieceBitmapsSecond;
            } else if (currentPlayerVector.get(i).colorIndex == 3) {
                pieceBitmaps = pieceBitmapsFourth;
            } else {
                pieceBitmaps = pieceBitmapsFirst;
            }
        }

        // Selectable pieces cycle through frames; other pieces, and any frame of 15 or more, keep
        // the resting image.
        Bitmap pieceBitmap = pieceBitmaps[0];
        if (key.isReadyToSelection()) {
            if (currentPlayerVector.get(i).frame < 15) {
                pieceBitmap = pieceBitmaps[currentPlayerVector.get(i).frame];
            }
        }
        // Selectable pieces bob vertically by up to 17% of a cell, scaled by fadeSteps for the
        // current frame, so frame must also be a valid fadeSteps index.
        float fadeYOffset = 0.0f;
        if (key.isReadyToSelection()) {
            fadeYOffset = cellHeight * 0.17f
                    * GameResources.fadeSteps[currentPlayerVector.get(i).frame];
        }

        Matrix matrix = new Matrix();

        // Open pieces sit at their board cell, lifted by 0.2 cell; closed ones use their home cell
        // with no lift. Example with 72px cells: position (6, 8) gives (432, 561.6).
        float startX = key.getPostionX() * cellWidth;
        float startY = key.getPostionY() * cellHeight - cellHeight * 0.2f;
        if (!key.isOpen()) {
            startX = (float) key.getHomePositionX() * cellWidth;
            startY = (float) key.getHomePositionY() * cellHeight;
        }

        // Horizontal spread between stacked pieces as a fraction of piece width: 0.24 for one or
        // two pieces, 0.47 for three, 0.5 for four and 0.55 for five or more.
        float multiPlayerOffset = 0.24f;
        if (piecesInStepVector.size() == 3) {
            multiPlayerOffset = 0.47f;
        }
        if (piecesInStepVector.size() == 4) {
            multiPlayerOffset = 0.5f;
        } else if (piecesInStepVector.size() >= 5) {
            multiPlayerOffset = 0.55f;
        }

        float scaleX, scaleY;
        // Selectable pieces are drawn a full cell wide, or 1.1 cells when alone, so they stand
        // out; the height factor 1.1765 is applied in every branch.
        if (key.isReadyToSelection()) {
            if (piecesInStepVector.size() > 1) {
                scaleX = ((cellWidth * 1.0f) / (float) pieceBitmap.getWidth());
                scaleY = ((cellHeight * 1.0f) / (float) pieceBitmap.getHeight()) * 1.1765f;
            } else {
                scaleX = ((cellWidth * 1.1f) / (float) pieceBitmap.getWidth());
                scaleY = ((cellHeight * 1.1f) / (float) pieceBitmap.getHeight()) * 1.1765f;
            }
        } else {
            // animInterpolation is folded into a triangle that peaks at 0.5, then shifted into the
            // range 1 to 1.5, so a moving piece grows and then shrinks. Example: 0.8 folds to 0.2,
            // giving a factor of 1.2.
            float multiplier = key.getAnimInterpolation();
            if (multiplier > 0.50f) {
                multiplier = (0.5f - (multiplier - 0.5f));
            }
            multiplier = multiplier + 1;
            // Stacked pieces share 1.6 cells of width before the multiplier: two pieces get 0.8
            // cell each and four get 0.4 cell.
            if (piecesInStepVector.size() > 1) {
                scaleX = (((cellWidth * 1.6F) / (float) pieceBitmap.getWidth()) / (float) piecesInStepVector
                        .size())
                        * multiplier;
                scaleY = (((cellHeight * 1.6F) / (float) pieceBitmap.getHeight()) / (float) piecesInStepVector
                        .size())
                        * 1.1765f
                        * multiplier;
            } else {
                // A lone piece is exactly one cell wide before the multiplier, since the division
                // is by 1.
                scaleX = ((cellWidth / (float) pieceBitmap.getWidth()) / (float) piecesInStepVector
                        .size())
                        * multiplier;
                scaleY = ((cellHeight / (float) pieceBitmap.getHeight()) / (float) piecesInStepVector
                        .size())
                        * 1.1765f
                        * multiplier;
            }
        }

        matrix.preScale(scaleX, scaleY);

        // Final on-screen size, used below to centre the piece in its cell.
        float pieceWidth = scaleX * pieceBitmap.getWidth();
        float pieceHeight = scaleY * pieceBitmap.getHeight();

        if (key.isOpen()) {

            // Stacked resting pieces run left to right, each shifted by i times the spread
            // fraction of a piece width. The +0.2 cell undoes the lift in startY, and yOffset
            // separates the rows.
            if ((piecesInStepVector.size() > 1 && !key.isReadyToSelection())) {
                matrix.postTranslate(startX + (pieceWidth * i * multiPlayerOffset), yOffset
                        + heightMargin + (startY - (pieceHeight - cellHeight) / 2)
                        + (cellHeight * 0.2f));
            } else {
                // Selectable or lone pieces are centred in the cell and step 0.2 cell right per
                // index, with the bobbing offset added.
                matrix.postTranslate(startX - (pieceWidth - cellWidth) / 2
                        + ((cellWidth * 0.2f) * i),
                        startY - (pieceHeight - cellHeight) / 2 + heightMargin + fadeYOffset);
            }

            Log.d("abcd1 draw ", "draw " + key.getPostionX() + " " + key.getPostionY());
        } else {
            // Closed pieces are placed at the home cell's top-left corner.
            matrix.postTranslate(startX, startY + fadeYOffset + heightMargin);
        }
        canvas.drawBitmap(pieceBitmap, matrix, bitmapPaint);
        matrix.reset();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Log.d("ondraw", "on draw start ");
        Matrix matrix = new Matrix();

        // The three calls act on each bitmap point in reverse order. preTranslate first centres
        // the bitmap on the view, then the point is rotated about the centre and scaled about the
        // centre. Both scale factors divide the view width, so the board fills the width even when
        // the art is not square.
        matrix.preRotate(boardRotation, getWidth() / 2f, getHeight() / 2f);
        matrix.postScale((float) getWidth() / boardBackground.getWidth(),
                (float) getWidth() / boardBackground.getHeight(), getWidth() / 2f,
                getHeight() / 2f);
        matrix.preTranslate((getWidth() - boardBackground.getWidth()) / 2f,
                (getHeight() - boardBackground.getHeight()) / 2f);

        canvas.drawBitmap(boardBackground, matrix, bitmapPaint);

        // Shared game state; null until a game exists.
        TurnManager turnManager = EventBus.getInstance().turnManager;
        if (turnManager == null) {
            return;
        }
        LudoKeyAnimator[] mixedPlayers = turnManager.players;
        // The current player goes first, so its pieces take the lowest indices in every shared
        // cell. The copy fills the array only when currentPlayer is one of turnManager.players.
        LudoKeyAnimator[] players = new LudoKeyAnimator[mixedPlayers.length];
        // make current player the first in
        // the list
        players[0] = EventBus.getInstance().turnManager.currentPlayer;
        int k = 1;
        for (int i = 0; i < mixedPlayers.length; i++) {
            if (mixedPlayers[i] != players[0]) {
                players[k] = mixedPlayers[i];
                k++;
            }
        }

        // Name text is half a cell high.
        textPaint.setTextSize(cellHeight * 0.5f);

        for (int j = 0; j < players.length; j++) {
            LudoKeyAnimator currentPlayer = players[j];

            // Names longer than 3.5 cells are cut with an ellipsis.
            CharSequence buddyNameTruncated = TextUtils.ellipsize(currentPlayer.name, textPaint,
                    cellWidth * 3.5f, TextUtils.TruncateAt.END);

            float buddyTextPositionX = 0;
            float buddyTextPositionY = 0;

            // Half of the truncated name's width, subtracted below so names are centred on column
            // 3 or 12.
            float buddyTextWidth = (textPaint.measureText(buddyNameTruncated.toString()) / 2);

            float buddyFlagX = 0;
            float buddyFlagY = 0;

            // colorIndex picks the screen corner: 1 bottom-left, 2 top-left, 3 top-right and 4
            // bottom-right. Other values put the name at the origin.
            switch (currentPlayer.colorIndex) {
                case 1:
                    buddyTextPositionX = cellWidth * 3f - buddyTextWidth;
                    buddyTextPositionY = getHeight() - cellHeight * 0.95f;

                    buddyFlagX = cellWidth * 3f - buddyTextWidth;
                    buddyFlagY = getHeight() - cellHeight * 0.5f - heightMargin;
                    break;
                case 2:
                    buddyTextPositionX = cellWidth * 3f - buddyTextWidth;
                    buddyTextPositionY = cellHeight * 1.15f + bitmapPaint.getTextSize();

                    buddyFlagX = cellWidth * 3f - buddyTextWidth;
                    buddyFlagY = cellHeight * 0.5f + heightMargin;
                    break;
                case 3:
                    buddyTextPositionX = cellWidth * 12f - buddyTextWidth;
                    buddyTextPositionY = cellHeight * 1.15f + bitmapPaint.getTextSize();

                    buddyFlagX = cellWidth * 12f - buddyTextWidth;
                    buddyFlagY = cellHeight * 0.5f + heightMargin;
                    break;
                case 4:
                    buddyTextPositionX = cellWidth * 12f - buddyTextWidth;
                    buddyTextPositionY = getHeight() - cellHeight * 0.95f;

                    buddyFlagX = cellWidth * 12f - buddyTextWidth;
                    buddyFlagY = getHeight() - cellHeight * 0.5f - heightMargin;
                    break;
                default:
                    buddyTextPositionX = 0;
                    buddyTextPositionY = 0;
                    break;
            }

            // With a country set, the flag sits left of the name and both are shifted right so the
            // pair stays centred.
            if (currentPlayer.country != null) {
                NamedValue namedValue = LudoUtils.findByNameOrCode(currentPlayer.country);
                // The flag is 0.9 cell wide and 0.6633 of that high; the padding is 7% of the flag
                // width.
                float flagHeight = cellWidth * 0.9f * 0.6633f;
                float flagWidth = cellWidth * 0.9f;
                float flagLeftPadding = 0.07f * flagWidth;

                // Example with 72px cells: the flag is 64.8px wide and the padding about 4.5px.
                // The flag's right edge lands 27.9px right of the centred start and the text
                // begins 36.9px right of it, leaving a gap of two paddings.
                buddyFlagX += -flagLeftPadding;
                buddyFlagX += cellWidth * 0.9f / 2.0f;
                // The cache is keyed by playerId, not by country, so the first flag decoded
                // for a player is kept even if the country changes later.
                Bitmap imageReturn = flagBitmapCache.get(currentPlayer.playerId);
                if (imageReturn == null) {
                    imageReturn = BitmapFactory.decodeResource(getResources(), namedValue.flagResId);
                    flagBitmapCache.put(currentPlayer.playerId, imageReturn);
                } else {
                    Log.d("flagBit", "imageReturn from Hash");
                }

                canvas.drawBitmap(imageReturn, null, new RectF(buddyFlagX - cellWidth * 0.9f,
                        buddyFlagY - flagHeight / 2.0f, buddyFlagX, buddyFlagY + flagHeight / 2.0f),
                        bitmapPaint);

                canvas.drawText(buddyNameTruncated.toString(),
                        buddyTextPositionX + flagLeftPadding + (cellWidth * 0.9f / 2.0f),
                        buddyTextPositionY, textPaint);

            } else {
                canvas.drawText(buddyNameTruncated.toString(), buddyTextPositionX,
                        buddyTextPositionY, textPaint);
            }
        }

        // Resting pieces grouped by their "x-y" cell. Each value holds two parallel vectors:
        // owners at index 0 and pieces at index 1.
        HashMap<String, Object[]> piecesByStep = new HashMap<String, Object[]>();

        Vector<LudoKey> tempPiecesInStepVector = null, tempMoveKeyVector = new Vector<LudoKey>();
        Vector<LudoKeyAnimator> currentPlayersVector = null, tempMovePlayerVector = new Vector<LudoKeyAnimator>();

        for (int j = 0; j < players.length; j++) {
            LudoKeyAnimator currentPlayer = players[j];
            LudoKey[] keys = currentPlayer.keys;

            // Animating pieces stay out of the groups and are drawn after all of them, so a moving
            // piece is drawn over the resting ones.
            for (LudoKey key : keys) {
                if (key.isAnimating()) {
                    tempMovePlayerVector.add(currentPlayer);
                    tempMoveKeyVector.add(key);
                } else {

                    Object[] playerKeysByStepArray = piecesByStep.get(key.getPostionX() + "-"
                            + key.getPostionY());
                    // A new cell gets fresh vectors, while an existing cell appends to the vectors
                    // it already stores.
                    if (null == playerKeysByStepArray) {
                        playerKeysByStepArray = new Object[2];
                        tempPiecesInStepVector = new Vector<LudoKey>();
                        currentPlayersVector = new Vector<LudoKeyAnimator>();
                    } else {
                        currentPlayersVector = (Vector<LudoKeyAnimator>) playerKeysByStepArray[0];
                        tempPiecesInStepVector = (Vector<LudoKey>) playerKeysByStepArray[1];
                    }
                    currentPlayersVector.add(currentPlayer);
                    tempPiecesInStepVector.add(key);

                    playerKeysByStepArray[0] = currentPlayersVector;
                    playerKeysByStepArray[1] = tempPiecesInStepVector;
                    piecesByStep
                            .put(key.getPostionX() + "-" + key.getPostionY(), playerKeysByStepArray);
                }
            }
        }

        // HashMap iteration order is unspecified, so cells are drawn in no fixed order.
        for (Map.Entry<String, Object[]> set : piecesByStep.entrySet()) {

            Object[] stepObjects = set.getValue();

            currentPlayersVector = (Vector<LudoKeyAnimator>) stepObjects[0];
            tempPiecesInStepVector = (Vector<LudoKey>) stepObjects[1];
            int countReadyToSelectKey = 0;
            for (LudoKey key : tempPiecesInStepVector) {
                if (key.isReadyToSelection()) {
                    countReadyToSelectKey++;
                }
            }
            Log.d("countReadyToSelectKey", "size " + countReadyToSelectKey);

            float offset = 0.0f;
            // The first countReadyToSelectKey entries of the cell are drawn with no vertical
            // offset.
            for (int i = 0; i < countReadyToSelectKey; i++) {
                drawPiece(canvas, tempPiecesInStepVector, currentPlayersVector, i, offset);
            }

            // A cell holding more than two pieces, none of them selectable, splits them into two
            // rows a tenth of a cell above and below.
            if (countReadyToSelectKey == 0 && tempPiecesInStepVector.size() > 2) {
                offset = cellHeight * 0.1f;
            }
            // Entries after the first count alternate rows. count+1, count+3 and so on go up and
            // are drawn first; count, count+2 and so on go down and are painted over them.
            // Example: four resting pieces put indices 1 and 3 up and 0 and 2 down.
            for (int i = countReadyToSelectKey + 1; i < tempPiecesInStepVector.size(); i += 2) {
                drawPiece(canvas, tempPiecesInStepVector, currentPlayersVector, i, -offset);
            }
            for (int i = countReadyToSelectKey; i < tempPiecesInStepVector.size(); i += 2) {
                drawPiece(canvas, tempPiecesInStepVector, currentPlayersVector, i, offset);
            }

        }
        Log.d("keyVectormatching", "size " + tempMoveKeyVector.size());
        // Animating pieces use their own parallel vectors and no vertical offset.
        for (int i = 0; i < tempMoveKeyVector.size(); i++) {
            drawPiece(canvas, tempMoveKeyVector, tempMovePlayerVector, i, 0.0f);
        }

        textPaint.setTextSize(cellHeight * 0.5f);

        // Finishing badges cover a 4-by-4-cell block in each player's corner.
        for (int j = 0; j < players.length; j++) {
            LudoKeyAnimator currentPlayer = players[j];
            float textPositionX = 0.0f, textPositionY = 0.0f;
            switch (currentPlayer.colorIndex) {
                case 1:
                    textPositionX = cellWidth * 1f;
                    textPositionY = cellHeight * 10.6f;
                    break;
                case 2:
                    textPositionX = cellWidth * 1f;
                    textPositionY = cellHeight * 1.6f;
                    break;
                case 3:
                    textPositionX = cellWidth * 10f;
                    textPositionY = cellHeight * 1.6f;
                    break;
                case 4:
                    textPositionX = cellWidth * 10f;
                    textPositionY = cellHeight * 10.6f;
                    break;
            }
            int gameStatus = currentPlayer.gameStatus;

            Bitmap boardSideImage = null;
            // Status 1 always shows the first badge. Status 2 needs more than two players and
            // status 3 more than three, so a two-player game shows only the first-place badge.
            if (gameStatus == 1) {
                boardSideImage = winnerBoard1;
            } else if (gameStatus == 2 && players.length > 2) {
                boardSideImage = winnerBoard2;
            } else if (gameStatus == 3 && players.length > 3) {
                boardSideImage = winnerBoard3;
            }

            if (boardSideImage != null) {
                canvas.drawBitmap(boardSideImage, null, new RectF(textPositionX, textPositionY,
                        textPositionX + cellWidth * 4f, textPositionY + cellHeight * 4f),
                        bitmapPaint);
            }
        }


    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int deviceSize = MeasureSpec.getSize(widthMeasureSpec);
        // The width fills the available space and the height is 8% larger. Example: 1080 wide
        // gives 1166 high.
        setMeasuredDimension(deviceSize, (int) (MeasureSpec.getSize(widthMeasureSpec) * 1.08f));

    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: a 1080 by 1166 view gives 72px cells and a heightMargin of 43.
        cellHeight = getWidth() / 15.0f;
        cellWidth = getWidth() / 15.0f;

        heightMargin = (getHeight() - getWidth()) / 2.0f;
        Log.d("heightMargin", "heightMargin " + heightMargin);

    }

    public float getCellHeight() {
        return cellHeight;
    }

    public float getCellWidth() {
        return cellWidth;
    }

    /**
     * A value set here lasts only until the next onLayout recomputes it from the width.
     */
    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        int eventAction = event.getAction();

        if (eventAction == MotionEvent.ACTION_DOWN) {
            TurnManager turnManager = EventBus.getInstance().turnManager;
            // With no game in progress there is nothing to select.
            if (turnManager == null) {
                return true;
            }
            LudoKeyAnimator currentPlayer = turnManager.currentPlayer;
            // Taps are ignored while the current player's turn is played automatically.
            if (currentPlayer.autoStart) {
                return true;
            }
            // Converts the tap into cell indices after removing the top margin. Example with 72px
            // cells and a margin of 43: (200, 400) becomes cell (2, 4).
            int x = (int) event.getX();
            int y = (int) (event.getY() - heightMargin);
            int stepX = (int) (x / cellWidth);
            int stepY = (int) (y / cellHeight);

            LudoKey[] keys = currentPlayer.keys;

            // Taps count only while the current player's animating flag is set, and the first key
            // in array order that matches wins.
            if (currentPlayer.animating) {
                for (int i = 0; i < keys.length; i++) {
                    LudoKey key = keys[i];
                    // A closed piece matches when its home position is less than one cell from the
                    // tapped cell on both axes; an open piece needs an exact cell match.
                    if (!key.isOpen() && key.isReadyToSelection()
                            && Math.abs(key.getHomePositionX() - stepX) < 1
                            && Math.abs(key.getHomePositionY() - stepY) < 1) {
                        onPieceSelected(i, key.getCurrentPathPostion(), currentPlayer.rolledNumber);
                        return true;
                    } else if (key.isReadyToSelection() && key.getPostionX() == stepX
                            && key.getPostionY() == stepY) {
                        onPieceSelected(i, key.getCurrentPathPostion(), currentPlayer.rolledNumber);
                        return true;

                    }
                }
            }

        }
        return true;

    }
}
