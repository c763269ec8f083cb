/*
 * Holds one gallery album: main picture, photographer, title and creation time. The Firebase
 * database maps each "gallery" child into it through the no-argument constructor and the lowercase
 * getter and setter pairs, whose names give the property keys.
 */
package lux.shsadcmobile;

public class GalleryAlbum {
    private String MainPic;
    private String Photographer;
    private String albumTitle;
    private int createdDate;

    public GalleryAlbum() {
    }
    public GalleryAlbum(String MainPic,String Photographer, String albumTitle, int createdDate) {
        this.MainPic = MainPic;
        this.Photographer = Photographer;
        this.albumTitle = albumTitle;
        this.createdDate = createdDate;
    }

    public String getmainpic() {
        return MainPic;
    }
    public void setmainpic(String MainPic) { this.MainPic = MainPic; }

    public String getphotographer() {
        return Photographer;
    }
    public void setphotographer(String Photographer) { this.Photographer = Photographer; }

    /**
     * The creation time is in unix seconds, which MyViewHolder.setdate turns into relative text.
     */
    public int getcreateddate() {
        return createdDate;
    }
    public void setcreateddate(int createdDate) {
        this.createdDate = createdDate;
    }

    public String getalbumtitle() {
        return albumTitle;
    }
    public void setalbumtitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }
}
