/*
 * Thin subclass of Glide's RequestBuilder that only forwards its four arguments to the superclass
 * constructor; the constructor has no access modifier, so only code in lux.shsadcmobile can call
 * it.
 */
package lux.shsadcmobile;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Glide's generated request class: the RequestBuilder that GlideRequests.as makes.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
