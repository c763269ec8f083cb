package lux.shsadcmobile;

/**
 * Fields are capitalised to match the "Name" and "Section" keys queried elsewhere.
 */
public class Tdeskalbum {
    public String Details;
    public int createdDate;
    public String Name;
    public String Subject;
    public String Section;
    public Tdeskalbum(String Details, int createdDate,String Name,String Subject,String Section) {
        this.Details = Details;
        this.createdDate = createdDate;
        this.Name = Name;
        this.Subject = Subject;
        this.Section = Section;
    }
}
