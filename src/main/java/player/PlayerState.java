/*
 * Seven player states; ordinals run from Unknown at 0 to Error at 6.
 */
package player;

public enum PlayerState {
    Unknown,
    Idle,
    Buffering,
    Ready,
    Playing,
    Ended,
    Error;
}
