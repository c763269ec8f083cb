package lux.shsadcmobile;

/**
 * Fields are capitalised to match the "Name", "Section" and "Uid" keys queried elsewhere. Uid is
 * the poster's user ID, which decides who may delete the post.
 */
public class Tdeskalbum {
    public String Details;
    public int createdDate;
    public String Name;
    public String Subject;
    public String Section;
    public String Uid;
    public Tdeskalbum(String Details, int createdDate,String Name,String Subject,String Section,String Uid) {
        this.Details = Details;
        this.createdDate = createdDate;
        this.Name = Name;
        this.Subject = Subject;
        this.Section = Section;
        this.Uid = Uid;
    }
}
