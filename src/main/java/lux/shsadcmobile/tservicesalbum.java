/*
 * Declares an empty class with no fields or methods.
 */
package lux.shsadcmobile;

public class tservicesalbum {

}
