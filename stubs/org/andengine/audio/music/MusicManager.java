/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.audio.music;

/** Handed to the music factory; nothing is played, so it holds nothing. */
public class MusicManager {
}
