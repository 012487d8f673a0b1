/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.extension.tmx.util.exception;

/** A map that can't be read. */
public class TMXLoadException extends RuntimeException {
    public TMXLoadException(Throwable pCause) {
        super(pCause);
    }
}
