package com.obnerex.player;

/**
 * The activity-bound task a playlist entry ({@link unnamed.MediaChunk}) carries along, such as
 * the one {@link TorrentUtils#createTorrentSource} gives torrent entries.
 */
public interface PlaybackInfo {
}
