/*
 * Holds one desk post as plain fields: details text, created time as an int, section, poster name
 * and subject. The empty constructor and the getter and setter pairs let a database snapshot be
 * mapped onto it. The five-argument constructor fills every field at once.
 */
package lux.shsadcmobile;

public class AlbumDesk {
	private String Details;
	private int createdDate;
	private String Section;
	private String Name;
	private String Subject;

	

	public AlbumDesk() {
    }

    public AlbumDesk(String Details, int createdDate, String Section, String Name, String Subject) {
        this.Details = Details;
        this.createdDate = createdDate;
        this.Section = Section;
        this.Name = Name;
        this.Subject = Subject;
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

    public void setcreateddate(int createdDate) {
        this.createdDate = createdDate;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String Section) {
        this.Section = Section;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }
}
