/*
 * Plain data holder for one concern: its text, the filer's name and a creation time, all filled in
 * by Firebase.
 */
package lux.shsadcmobile;

/**
 * One concern as ServicesAlbum writes it. Firebase fills it through the no-argument
 * constructor and the setters; createdDate is seconds since the epoch.
 */
public class ServicesAl {
    private String concern;
    private int createdDate;
    private String name;

    public ServicesAl() {

    }

    public String getConcern() {
        return concern;
    }

    public void setConcern(String concern) {
        this.concern = concern;
    }

    /**
     * Firebase takes the property name createddate from this getter and setter pair, not from the
     * private field, and the value must fit in an int.
     */
    public int getcreateddate() {
        return createdDate;
    }

    public void setcreateddate(int createdDate) {
        this.createdDate = createdDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
