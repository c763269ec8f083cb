/*
 * Plain holder for two strings, img and file_name. Both stay null until Firebase sets them, and
 * the getter and setter names decide which keys are read.
 */
package lux.shsadcmobile;

/**
 * One photo under gallery/<key>/Photos. Firebase fills it through the no-argument
 * constructor and the setters.
 */
public class GalleryOneAlbum {
    private String img;
    private String file_name;

    public GalleryOneAlbum() {

    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
