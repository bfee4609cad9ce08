/*
 * Builds an AudioFocusRequest.Builder by passing the given focus gain straight to its constructor.
 */
package audio;

import android.media.AudioFocusRequest;

public final class FocusRequestFactory {

    public static AudioFocusRequest.Builder createBuilder(final int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

}
