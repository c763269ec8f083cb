/*
 * Holds one news entry as read from the database: title, author, image URL, details text and a
 * creation time in epoch seconds. The Firebase list adapter in News builds instances from each
 * child, and News and NewsOne read the values through the getters.
 */
package lux.shsadcmobile;

/**
 * Custom object class to hold album information
 */
public class NewsAlbum {
    private String Title, Author, NewsImage, Details;
    private int createdDate;

    /**
     * Database deserialization needs this no-argument constructor to create the object before
     * filling it.
     */
    public NewsAlbum() {
    }

    public NewsAlbum(String Title, String Author, String NewsImage, int createdDate, String Details) {
        this.Title = Title;
        this.Author = Author;
        this.NewsImage = NewsImage;
        this.createdDate = createdDate;
        this.Details = Details;
    }

    public String gettitle() {
        return Title;
    }
    public void settitle(String Title) {
        this.Title = Title;
    }

    public String getauthor() {
        return Author;
    }
    public void setauthor(String Author) {
        this.Author = Author;
    }

    public int getcreateddate() {
        return createdDate;
    }
    public void setcreateddate(int createdDate) {
        this.createdDate = createdDate;
    }

    public String getdetails() {
        return Details;
    }
    public void setdetails(String Details) {
        this.Details = Details;
    }

    public String getnewsimage() {
        return NewsImage;
    }
    public void setnewsimage(String NewsImage) {
        this.NewsImage = NewsImage;
    }

}
