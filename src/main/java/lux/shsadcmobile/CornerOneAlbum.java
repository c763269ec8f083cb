/*
 * Holds one image reference from the database. The empty constructor and the img accessors let the
 * database fill it.
 */
package lux.shsadcmobile;

public class CornerOneAlbum {
    private String img;
    public CornerOneAlbum(){

    }
    public CornerOneAlbum(String img) {
        this.img = img;
    }

    public String getimg() {
        return img;
    }

    public void setimg(String img) {
        this.img = img;
    }

}
