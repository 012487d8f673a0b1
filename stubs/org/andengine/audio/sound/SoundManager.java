/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.audio.sound;

/** Handed to the sound factory; nothing is played, so it holds nothing. */
public class SoundManager {
}
