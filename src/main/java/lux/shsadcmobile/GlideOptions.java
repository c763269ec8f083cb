package lux.shsadcmobile;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's generated options class: the RequestOptions type GlideRequests stores.
 */
public final class GlideOptions extends RequestOptions {
}
