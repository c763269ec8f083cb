/*
 * Holds one entry of the heartersCorner node as the Firebase database client maps it for Corner's
 * list. Corner shows its title, main picture, created date and organization, and passes the
 * created date on to CornerOne. Category is the field the category tabs filter on.
 */
package lux.shsadcmobile;

public class CornerAlbum {
    private String Title, Author, MainPic;
    /**
     * Seconds since the epoch, as Corner's setdate expects when it computes the age.
     */
    private int createdDate;
    private String Details, Category, Organization;

    /**
     * The empty constructor lets the Firebase client create an instance before filling it from a
     * snapshot.
     */
    public CornerAlbum(){

    }
    public CornerAlbum(String Title, String Author, String MainPic, int createdDate, String Details, String Category, String Organization){
        this.Title = Title;
        this.Author = Author;
        this.MainPic = MainPic;
        this.createdDate = createdDate;
        this.Details = Details;
        this.Category = Category;
        this.Organization = Organization;
    }

    public String gettitle(){
        return Title;
    }

    public void settitle(String Title){
        this.Title = Title;
    }

    public String getauthor(){
        return Author;
    }

    public void setauthor(String Author){
        this.Author = Author;
    }

    public int getcreateddate() {
        return createdDate;
    }

    public void setcreateddate(int createdDate) {
        this.createdDate = createdDate;
    }

    public String getdetails(){
        return Details;
    }

    public void setdetails(String Details){
        this.Details = Details;
    }

    public String getmainpic(){
        return MainPic;
    }

    public void setmainpic(String MainPic){
        this.MainPic = MainPic;
    }

    public String getcategory(){
        return Category;
    }

    public void setcategory(String Category){
        this.Category = Category;
    }

    public String getorganization(){
        return Organization;
    }

    public void setorganization(String Organization){
        this.Organization = Organization;
    }
}
