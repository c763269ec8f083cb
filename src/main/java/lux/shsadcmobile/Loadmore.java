/*
 * Declares one callback, onLoadMore, taking no arguments and returning nothing, for implementers
 * to define.
 */
package lux.shsadcmobile;

public interface Loadmore {

    void onLoadMore();
}
