/*
 * Plays a 3x3 sliding puzzle cut from a picture: initialize slices the picture into eight pieces
 * in order, and shuffle mixes them with random legal slides. A touch beside the blank slides a
 * piece in and reports the move count through puzzleZig.setScore. Once the board is in order
 * again, touches stop, the count goes to puzzleZig.setBestScore and, when Mainzig.numsound is 1,
 * puzzleZig's finish sound plays. Everything except the private helpers does nothing before
 * initialize.
 */
package com.dorvino.shfa.zigzag.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.dorvino.shfa.zigzag.ui.Mainzig;
import com.dorvino.shfa.zigzag.ui.puzzleZig;

import java.util.Random;

/**
 * A square board of SIZE x SIZE cells cut from a picture. board[cell] holds the piece shown in that
 * cell; piece EMPTY is the blank one, and the board is in order when board[cell] == cell.
 */
public class PuzzleBoardView extends View {
    private static final int SIZE = 3;
    /**
     * This is piece 8 here; that piece gets no bitmap and is drawn as the blank.
     */
    private static final int EMPTY = SIZE * SIZE - 1;
    private final Random random = new Random();
    private Bitmap[] pieces;
    private int[] board;
    private int cellSize;
    private int moves;

    public PuzzleBoardView(Context context) {
        super(context);
    }

    /**
     * Call this after layout: cellSize is the smaller side over 3, so 1080x1500 gives 360 and a
     * 1080x1080 square.
     */
    public void initialize(Bitmap bitmap) {
        cellSize = Math.min(getWidth(), getHeight()) / SIZE;
        Bitmap square = Bitmap.createScaledBitmap(bitmap, cellSize * SIZE, cellSize * SIZE, true);
        pieces = new Bitmap[EMPTY];
        board = new int[SIZE * SIZE];
        for (int cell = 0; cell < board.length; cell++) {
            board[cell] = cell;
            if (cell != EMPTY) {
                pieces[cell] = Bitmap.createBitmap(square, cell % SIZE * cellSize, cell / SIZE * cellSize, cellSize, cellSize);
            }
        }
        setMoves(0);
    }

    /** Mixes the board with random legal moves, so that it can always be solved. */
    public void shuffle() {
        if (board == null) {
            return;
        }
        // There are at least 200 attempts, and more while the board is still in order, so it never
        // ends solved. An attempt that leaves the board or wraps across a row edge is skipped but
        // still counted.
        for (int step = 0; step < 200 || isSolved(); step++) {
            int empty = emptyCell();
            int cell = empty + new int[]{-1, 1, -SIZE, SIZE}[random.nextInt(4)];
            if (besideEach(cell, empty)) {
                swap(cell, empty);
            }
        }
        setMoves(0);
        setClickable(true);
    }

    public void solve() {
        if (board == null) {
            return;
        }
        for (int cell = 0; cell < board.length; cell++) {
            board[cell] = cell;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (board == null || !isClickable() || event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // A touch at (400, 800) with cellSize 360 gives column 1, row 2, cell 7.
        int column = (int) event.getX() / cellSize;
        int row = (int) event.getY() / cellSize;
        int empty = emptyCell();
        if (column >= SIZE || row >= SIZE || !besideEach(row * SIZE + column, empty)) {
            return false;
        }
        swap(row * SIZE + column, empty);
        setMoves(moves + 1);
        if (isSolved()) {
            setClickable(false);
            puzzleZig.setBestScore(moves);
            if (Mainzig.numsound == 1) {
                puzzleZig.finissound.start();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (board == null) {
            return;
        }
        for (int cell = 0; cell < board.length; cell++) {
            if (board[cell] != EMPTY) {
                canvas.drawBitmap(pieces[board[cell]], cell % SIZE * cellSize, cell / SIZE * cellSize, null);
            }
        }
    }

    private void setMoves(int count) {
        moves = count;
        puzzleZig.setScore(moves);
        invalidate();
    }

    private int emptyCell() {
        int cell = 0;
        // Relies on exactly one cell holding EMPTY, which holds because the board only changes by
        // swaps and full resets.
        while (board[cell] != EMPTY) {
            cell++;
        }
        return cell;
    }

    private boolean besideEach(int cell, int other) {
        // Rows plus columns must differ by one, which rules out wraps: cells 2 and 3 are at
        // distance 3.
        return cell >= 0 && cell < board.length
                && Math.abs(cell / SIZE - other / SIZE) + Math.abs(cell % SIZE - other % SIZE) == 1;
    }

    private void swap(int cell, int other) {
        int piece = board[cell];
        board[cell] = board[other];
        board[other] = piece;
    }

    private boolean isSolved() {
        for (int cell = 0; cell < board.length; cell++) {
            if (board[cell] != cell) {
                return false;
            }
        }
        return true;
    }
}
