/*
 * Holds a shared external-storage folder path, computed once at class load.
 */
package lux.shsadcmobile;

import android.os.Environment;

public class Constant {
  public static String STORE_IN_FOLDER = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.examplestudio/examplestudio";
}
