/*
 * Holds one submitted concern with its time in epoch seconds; ServicesOne pushes it, and its
 * public fields become the keys of the written child.
 */
package lux.shsadcmobile;

public class ServicesAlbum {
    public String concern;
    public int createdDate;
    public String reason, name, section;

    public ServicesAlbum(String concern, int createdDate, String reason, String name, String section) {
        this.concern = concern;
        this.createdDate = createdDate;
        this.reason = reason;
        this.name = name;
        this.section = section;
    }
}
