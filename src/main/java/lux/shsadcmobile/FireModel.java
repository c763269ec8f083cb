/*
 * Holds the same five post fields as DeskAlbum: text, creation time, section, name and subject. It
 * can only be built empty and then filled through its setters, which is the form the database
 * needs to map a child onto it.
 */
package lux.shsadcmobile;

public class FireModel {
    private String Details;
    private  int createdDate;
    private String Section;
    private String Name;
    private String Subject;
    public FireModel(){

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
