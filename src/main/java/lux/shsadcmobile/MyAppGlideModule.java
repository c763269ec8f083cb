/*
 * Subclasses Glide's AppGlideModule with an empty body, so no Glide options or components are
 * changed here.
 */
package lux.shsadcmobile;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {

}
