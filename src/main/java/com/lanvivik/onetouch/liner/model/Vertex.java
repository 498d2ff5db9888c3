/*
 * One step of a level's solution path, whose state counts the passes still to draw, from 0 up to
 * initialState. Level creates the entries and sets initialState. showHint spends a pass and undo
 * gives one back, and both stop at their limits. For example, with initialState 2, two hints reach
 * 0, a third does nothing, and an undo returns the state to 1.
 */
package com.lanvivik.onetouch.liner.model;

/** A segment between two dots; its state is the passes left. */
public class Vertex {
    public enum Match { NO_EQUAL, EQUAL, REVERSED }

    private final int id;
    private final Tile start, end;
    // A one-way segment may only be drawn from start to end.
    public final boolean oneWay;
    // False for an entry that repeats the pass of an earlier segment (it has no line of its own).
    private final boolean filled;
    public int initialState;
    private int state;
    private boolean solved;
    /**
     * Scales the line width Board draws for this segment.
     */
    float sizeFactor = 1;

    public Vertex(int id, Tile start, Tile end, boolean oneWay, boolean filled) {
        this.id = id;
        this.start = start;
        this.end = end;
        this.oneWay = oneWay;
        this.filled = filled;
    }

    public int getId() { return id; }

    public Tile getStart() { return start; }

    public Tile getEnd() { return end; }

    public int getState() { return state; }

    public void setState(int state) { this.state = state; }

    public boolean isFilled() { return filled; }

    public void setSolved(boolean solved) { this.solved = solved; }

    public boolean isSolved() { return solved; }

    public void setSizeFactor(float f) { sizeFactor = f; }

    /** EQUAL when it runs from start to end, REVERSED (not strict only) when it runs back. */
    public Match compare(Tile start, Tile end, boolean strict) {
        // Dots are matched by identity, not by id, so only Tiles of the same board can match.
        if (start == this.start && end == this.end) return Match.EQUAL;
        if (!strict && start == this.end && end == this.start) return Match.REVERSED;
        return Match.NO_EQUAL;
    }

    /** Draws one pass of the hint path. */
    public void showHint() {
        if (state > 0) state--;
    }

    /** Gives back the last pass drawn. */
    public void undo() {
        if (state < initialState) state++;
    }
}
