/*
 * Callback for the board's WIN, SHOW_ERROR and READY_FOR_END events and for each segment drawn.
 */
package com.lanvivik.onetouch.liner.model;

/** Receives the board's game events and every segment drawn. */
public interface GameEventListener {
    enum Event { WIN, SHOW_ERROR, READY_FOR_END }

    void onGameEvent(Event event);

    void onVertexSelected(Vertex vertex);
}
