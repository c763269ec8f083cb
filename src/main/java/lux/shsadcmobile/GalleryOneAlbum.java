package lux.shsadcmobile;

/**
 * One photo under gallery/<key>/Photos. Firebase fills it through the no-argument
 * constructor and setImg.
 */
public class GalleryOneAlbum {
    private String img;

    public GalleryOneAlbum() {

    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
