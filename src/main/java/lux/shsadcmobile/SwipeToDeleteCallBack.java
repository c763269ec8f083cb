/*
 * Declares an empty public class with no fields or methods.
 */
package lux.shsadcmobile;

public class SwipeToDeleteCallBack{}
