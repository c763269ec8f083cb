/*
 * Holds a live event's link and name for writing to the database.
 */
package lux.shsadcmobile;

public class Tlivealbum {

    public String Link;
    public String Name;

    public Tlivealbum(String Link ,String Name)
    {
        this.Link = Link ;
        this.Name = Name ;

    }
}
