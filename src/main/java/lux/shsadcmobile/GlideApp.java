/*
 * Static entry point to Glide for this app: each method forwards to the matching Glide static
 * method and returns its result, so Glide's singleton holds all state. The with overloads cast the
 * returned RequestManager to GlideRequests, which throws ClassCastException unless Glide was set
 * up to produce GlideRequests instances.
 */
package lux.shsadcmobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Entry point of the Glide API for this app; every method delegates to {@link Glide}.
 *
 * @see GlideRequests
 */
public final class GlideApp  {
  /**
   * Private constructor: the class is only a holder for static methods.
   */
  private GlideApp() { }

  /** @see Glide#getPhotoCacheDir(Context) */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  /** @see Glide#getPhotoCacheDir(Context, String) */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /**
   * @see Glide#get(Context)
   */
  @NonNull
  public static Glide get(@NonNull Context context) {
    return Glide.get(context);
  }

  /**
   * Replaces Glide's singleton with the given instance; here and below, lint's warning about
   * calling test-only API is suppressed.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  /**
   * @see com.bumptech.glide.Glide#init(Context, GlideBuilder)
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    Glide.init(context, builder);
  }

  /**
   * Shuts down Glide's singleton so that a later get or init builds a new one.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    Glide.tearDown();
  }

  /**
   * @see Glide#with(Context)
   */
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  /**
   * @see Glide#with(Activity)
   */
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(FragmentActivity)
   */
  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(android.app.Fragment)
   */
  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(android.support.v4.app.Fragment)
   */
  @NonNull
  public static GlideRequests with(@NonNull android.support.v4.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(View)
   */
  @NonNull
  public static GlideRequests with(@NonNull View view) {
    // Given a View, Glide picks the request scope from the view's enclosing fragment or activity.
    return (GlideRequests) Glide.with(view);
  }
}
