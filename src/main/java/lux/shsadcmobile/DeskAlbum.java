/*
 * Holds one post read from a section node under teachersDesk: its text, creation time, section,
 * poster name and subject. The empty constructor lets the database create instances and fill them
 * through the setters. The full constructor sets all five fields at once.
 */
package lux.shsadcmobile;

public class DeskAlbum {
    private String Details;
    /**
     * Seconds since the epoch, which is how Desk's row holder reads it.
     */
    private  int createdDate;
    private String Section;
    private String Name;
    private String Subject;
    public DeskAlbum(){

    }
    public DeskAlbum( String Details, int createdDate, String Section, String Name , String Subject){
        this.Details=Details;
        this.createdDate=createdDate;
        this.Section= Section;
        this.Name=Name;
        this.Subject= Subject;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String Details) {
        this.Details = Details;

    }
    public int getcreateddate() {
        return createdDate;
    }

    public void setcreateddate(int name) {
        createdDate = name;
    }
    public String getSection() {
        return Section;
    }

    public void setSection(String name) {
        Section = name;
    }
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
    public String getSubject() {
        return Subject;
    }

    public void setSubject(String name) {
        Subject = name;
    }


}
